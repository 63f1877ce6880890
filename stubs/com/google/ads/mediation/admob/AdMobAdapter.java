/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.ads.mediation.admob;

/** Names the network whose extras an ad request carries. */
public final class AdMobAdapter {
}
