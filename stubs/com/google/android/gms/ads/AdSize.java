/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's height in dp. */
public final class AdSize {
    final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** The standard banner height of 50 dp, across the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }
}
