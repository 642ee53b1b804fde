// Stand-in for Google's interstitial ad type, which no registry here serves: Passages only
// declares a field of it, and ad services are not rebuilt.
package com.google.android.gms.ads;

public class InterstitialAd {
}
