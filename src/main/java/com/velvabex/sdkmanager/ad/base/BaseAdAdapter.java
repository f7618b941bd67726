/*
 * Sets the calls an ad adapter must answer; AdManager loads the adapter by class name and passes
 * the config through init. The calls cover user settings, splash ads, reward and fullscreen video
 * with ready checks, interstitials, and banner and native views placed by size and top offset.
 */
package com.velvabex.sdkmanager.ad.base;

import android.app.Activity;

import com.velvabex.sdkmanager.ad.AdModels;

public abstract class BaseAdAdapter {
    public abstract void init(Activity activity, AdModels.AdConfig config);

    public abstract void setUserId(String sid);

    public abstract void setAge(int age);

    public abstract void setPrivacyPolicyConsent(boolean consent);

    public abstract void showSplashAd(Activity activity, BaseSplashAd.AdListener adListener);

    public abstract void showRewardVideoAd(BaseRewardVideoAd.AdListener adListener);

    public abstract boolean isRewardVideoAdReady();

    public abstract void showInterstitialAd();

    public abstract void showFullscreenVideoAd();

    public abstract void showFullscreenVideoAd(BaseFullscreenVideoAd.AdListener adListener);

    public abstract boolean isFullscreenVideoAdReady();

    /**
     * In the test, showBannerAd(activity, 300, 100, 20, Gravity.CENTER_HORIZONTAL) yields a view
     * with width 300, height 100 and top margin 20.
     */
    public abstract void showBannerAd(Activity activity, int width, int height, int top, int position);

    public abstract void hideBannerAd();

    public abstract void showNativeAd(Activity activity, int width, int height, int top, int position);

    public abstract void hideNativeAd();
}
