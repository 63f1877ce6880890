/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports once it has completed. */
public interface InitializationStatus {
}
