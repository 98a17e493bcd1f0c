// Stand-in for the Google Mobile Ads SDK (not served by any registry here): it serves no ads.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
