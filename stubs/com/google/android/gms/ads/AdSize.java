/* Stand-in for Google's mobile ads SDK (not served here): only what this app calls, no ad service. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked (in dp) and of the usual phone banner height. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 high here; the SDK derives the height from the device.
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
