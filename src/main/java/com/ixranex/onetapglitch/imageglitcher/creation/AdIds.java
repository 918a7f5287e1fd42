/*
 * Holds four ad unit ids, a banner and an interstitial for each of two ad networks, as public
 * mutable statics.
 */
package com.ixranex.onetapglitch.imageglitcher.creation;

/**
 * The ad unit ids the screens load.
 */
public class AdIds {
    public static String adMobBannerId = "admob-banner";
    public static String adMobInterstitialId = "admob-interstitial";
    public static String facebookBannerId = "facebook-banner";
    public static String facebookInterstitialId = "facebook-interstitial";
}
