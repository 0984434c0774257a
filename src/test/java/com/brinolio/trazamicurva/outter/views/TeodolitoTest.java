/*
 * Robolectric tests of the theodolite method. enter fills the dialog opened from the home screen
 * and returns the intent it started. The station list of TeodolitoCurvaActivity is then laid out
 * by hand and read row by row.
 */
package com.brinolio.trazamicurva.outter.views;

import static com.brinolio.trazamicurva.outter.views.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adeler.trazacurvas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeodolitoTest {

    @Test
    public void listsTheStationsWithChordAndDeflection() {
        Intent started = enter(home(), R.id.teodolitoIB, "TeodolitoDialogFragment",
                R.id.radioET, "50", R.id.betaET, "30", R.id.cadenaPCET, "100", R.id.distanciasET, "10");
        TeodolitoCurvaActivity activity = start(TeodolitoCurvaActivity.class, started);
        RecyclerView list = activity.findViewById(R.id.pointsRV);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(3, list.getChildCount());
        // Worked numbers for R 50, β 30° and 10 m spacing: the arc is 50·π/6 = 26.18, so PT is
        // 126.18. Each chord spans the arc since the previous station (100·sin 0.1 = 9.98; last
        // 6.18). Each deflection is the arc from PC over 2R in radians: 0.1 rad = 5°43'46", rising
        // to half of 30°.
        String[][] expected = {{"110.00", "9.98", "5°43'46\""}, {"120.00", "9.98", "11°27'33\""}, {"126.18", "6.18", "15°00'00\""}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.pointNameTV)).getText().toString());
            assertEquals("Cuerda " + expected[i][1] + "  Deflexión " + expected[i][2],
                    ((TextView) row.findViewById(R.id.pointLengDeflexTV)).getText().toString());
        }
    }

    @Test
    public void emptyFieldGivesAToastAndStartsNothing() {
        MainActivity home = home();
        // The null shows that an empty β stops the flow before any activity starts.
        assertNull(enter(home, R.id.teodolitoIB, "TeodolitoDialogFragment",
                R.id.radioET, "50", R.id.betaET, "", R.id.cadenaPCET, "100", R.id.distanciasET, "10"));
        assertEquals(home.getString(R.string.no_empty_data_allowed), ShadowToast.getTextOfLatestToast());
    }
}
