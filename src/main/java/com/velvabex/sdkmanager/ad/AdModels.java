/*
 * Holds the ad settings that AdManager passes to the adapter's init.
 */
package com.velvabex.sdkmanager.ad;

public class AdModels {
    /**
     * An empty ad id leaves that ad type out.
     */
    public static class AdConfig {
        /**
         * Every String field starts empty rather than null, so a config made with new AdConfig()
         * can be read without null checks and names no ads.
         */
        public String appId = "";
        public String appKey = "";
        public String appSecret = "";
        public String splashAdId = "";
        public String rewardVideoAdId = "";
        public String fullscreenVideoAdId = "";
        public String interstitialAdId = "";
        public String bannerAdId = "";
        public String nativeAdId = "";
        public boolean enableDebug = false;
        public boolean enableCustomNativeAd = false;
    }
}
