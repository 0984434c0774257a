/*
 * Keeps an AbstractAdViewAdapter and, when J is called, forwards a Bundle fetched through it to
 * the object returned by AbstractAdViewAdapter.zza.
 */
package d.d.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.d.b.a.e.a.di;
import d.d.b.a.e.a.oo2;
import d.d.b.a.e.a.tm2;

import java.util.Objects;

public final class j extends d.d.b.a.a.d0.a {
    public final AbstractAdViewAdapter adapter;

    public j(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    // Passes the ad's metadata bundle on to the mediation listener.
    @Override
    public final void J() {
        // Nothing happens unless both zzb and zza return non-null for this adapter.
        if (AbstractAdViewAdapter.zzb(this.adapter) != null) {
            Object listener = AbstractAdViewAdapter.zza(this.adapter);
            if (listener != null) {
                // Starts as an empty Bundle so that, if the remote V call throws or e is null, an
                // empty Bundle is still passed on.
                Bundle bundle = new Bundle();
                oo2 ad = AbstractAdViewAdapter.zzb(this.adapter).a_4;
                Objects.requireNonNull(ad);
                try {
                    tm2 remote = ad.e;
                    bundle = remote != null ? remote.V() : new Bundle();
                } catch (RemoteException e) {
                    d.d.b.a.b.k.e_2.l1("#007 Could not call remote method.", e);
                }
                // Throws if not on the main thread, after the Bundle has been fetched but before
                // it is delivered.
                com.google.android.gms.common.internal.Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                d.d.b.a.b.k.e_2.j1("Adapter called onAdMetadataChanged.");
                try {
                    ((di) AbstractAdViewAdapter.zza(this.adapter)).a.X(bundle);
                } catch (RemoteException e2) {
                    d.d.b.a.b.k.e_2.l1("#007 Could not call remote method.", e2);
                }
            }
        }
    }
}
