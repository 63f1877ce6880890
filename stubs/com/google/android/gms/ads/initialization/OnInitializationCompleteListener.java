/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
