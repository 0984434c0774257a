/*
 * Static helpers for arithmetic, string building, reading a binder reply and building an
 * exception; none keeps state between calls.
 */
package app.util.common;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import d.d.b.a.b.k.e_2;

import org.xmlpull.v1.XmlPullParser;

public class CommonHelpers {
    /**
     * Shifts value by min, scales it and adds offset; for example value 5, min 2, scale 3, offset
     * 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float mapRange(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }

    /**
     * A null a counts as the four characters of "null", because String.valueOf turns null into
     * that text.
     */
    public static int addLength(String a, int b) {
        return String.valueOf(a).length() + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the builder's whole content, including anything it held before this call.
     */
    public static String appendBoth(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String message) {
        sb.append(parser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    /**
     * The size argument is only the starting capacity, not a limit; the builder itself is returned
     * so callers can keep appending.
     */
    public static StringBuilder buildFourStrings(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The exception is returned, not thrown, and carries neither the message nor the cause, which
     * only reach e_2.c1.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable t) {
        e_2.c1(message, t);
        return new RemoteException();
    }

    /**
     * The reply parcel is recycled right after its binder is read, so the caller must not touch it
     * afterwards.
     */
    public static IObjectWrapper readInterface(Parcel reply) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public static String concatWithInt(int size, String text, int value) {
        return new StringBuilder(size).append(text).append(value).toString();
    }

    public static String concatMixed(int size, String text, int value, String separator, int value2) {
        return new StringBuilder(size).append(text).append(value).append(separator).append(value2).toString();
    }

    public static String concatTwo(int size, String a, String b) {
        return new StringBuilder(size).append(a).append(b).toString();
    }

    public static String concatThree(int size, String a, String b, String c) {
        return new StringBuilder(size).append(a).append(b).append(c).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }
}
