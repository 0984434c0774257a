/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package d.d.b.a.e.a;

import android.os.Bundle;
import android.os.RemoteException;

/** The mediation listener: field a takes the ad's metadata. */
public final class di {
    public final MetadataSink a;

    public di(MetadataSink a) {
        this.a = a;
    }

    public interface MetadataSink {
        void X(Bundle metadata) throws RemoteException;
    }
}
