/* Stand-in for an internal of Google's mobile ads SDK (not served here), under the name the app's code uses. */
package com.google.ads.mediation;

import d.d.b.a.e.a.di;
import d.d.b.a.e.a.oo2;

/** A mediation adapter: the listener it reports to and the ad it drives. */
public abstract class AbstractAdViewAdapter {
    public di listener;
    public Ad ad;

    public static di zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    public static Ad zzb(AbstractAdViewAdapter adapter) {
        return adapter.ad;
    }

    /** The adapter's ad, holding its remote end. */
    public static final class Ad {
        public oo2 a_4;
    }
}
