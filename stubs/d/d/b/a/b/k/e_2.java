/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.b.k;

import android.util.Log;

/** The SDK's log. */
public final class e_2 {
    private static final String TAG = "Ads";

    private e_2() {
    }

    public static void l1(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void j1(String message) {
        Log.i(TAG, message);
    }

    public static void c1(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
