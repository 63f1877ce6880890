/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads;

/** Banner events; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
