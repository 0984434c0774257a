/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

/** An ad's remote end: V() returns the ad's metadata. */
public interface tm2 {
    Bundle V() throws RemoteException;
}
