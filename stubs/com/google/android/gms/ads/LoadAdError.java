/* Stand-in for the Google Mobile Ads SDK: only the members the app calls, no ad service behind it. */
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
