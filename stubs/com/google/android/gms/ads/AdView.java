/* Stand-in for Google's mobile ads SDK (not served here): only what this app calls, no ad service. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain ViewGroup that holds the banner's settings and shows nothing. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Loads and shows nothing, unlike the SDK, which requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
