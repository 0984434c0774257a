/*
 * Pins the results of the CommonHelpers string and number helpers on fixed inputs, each checked by
 * exact equality.
 */
package app.util.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonHelpersTest {

    @Test
    public void stringHelpers() {
        assertEquals(10f, CommonHelpers.mapRange(5, 2, 3, 1), 0f);
        assertEquals(5, CommonHelpers.addLength("abc", 2));
        // A null string is expected to count as four characters, the length of "null".
        assertEquals(6, CommonHelpers.addLength(null, 2));
        StringBuilder sb = new StringBuilder("x");
        assertEquals("xab", CommonHelpers.appendBoth(sb, "a", "b"));
        // appendBoth is expected to change the builder it is given as well as return its text.
        assertEquals("xab", sb.toString());
        assertEquals("abcd", CommonHelpers.buildFourStrings(1, "a", "b", "c", "d").toString());
        assertEquals("p3:4", CommonHelpers.concatMixed(2, "p", 3, ":", 4));
        assertEquals("a" + "null" + "b", CommonHelpers.concatFragment("a", null, "b"));
    }
}
