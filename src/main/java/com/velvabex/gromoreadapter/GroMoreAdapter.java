/*
 * Connects the app's generic ad interface to a mediation SDK. init stores the activity and config,
 * starts the SDK with phone-state access off and an empty MAC address, creates the splash ad at
 * once, then registers a config callback. When the SDK reports its config loaded, that callback
 * builds each other ad type whose id is non-empty on the UI thread and unregisters itself. The
 * show, hide and readiness methods pass through to those ad objects; while an object is still null
 * (empty id, or config not yet loaded) they do nothing, report not ready or send a fallback
 * result.
 */
package com.velvabex.gromoreadapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.Utils;
import com.velvabex.sdkmanager.ad.AdModels;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;
import com.velvabex.sdkmanager.ad.base.BaseFullscreenVideoAd;
import com.velvabex.sdkmanager.ad.base.BaseRewardVideoAd;
import com.velvabex.sdkmanager.ad.base.BaseSplashAd;

public class GroMoreAdapter extends BaseAdAdapter {
    private static final String TAG = "GroMoreAdapter";
    /**
     * Set in init and read later by the config callback, so init must run before any deferred ad
     * is built.
     */
    private Activity mActivity;
    private AdModels.AdConfig mConfig;
    private SplashAd mSplashAd;
    private RewardVideoAd mRewardVideoAd;
    private FullscreenVideoAd mFullscreenVideoAd;
    private InterstitialAd mInterstitialAd;
    private BannerAd mBannerAd;
    private NativeAd mNativeAd;

    /**
     * Fires when the SDK has its config. It is registered only at the end of initAd, so it never
     * runs before mActivity and mConfig are set.
     */
    private final GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Ads are built on the stored activity's UI thread. An empty id string leaves that
            // field null, so the matching show and hide calls below skip it.
            mActivity.runOnUiThread(() -> {
                if (mConfig.rewardVideoAdId.length() > 0) {
                    mRewardVideoAd = new RewardVideoAd();
                    mRewardVideoAd.initWithActivity(mActivity, mConfig.rewardVideoAdId);
                }
                if (mConfig.interstitialAdId.length() > 0) {
                    mInterstitialAd = new InterstitialAd();
                    mInterstitialAd.initWithActivity(mActivity, mConfig.interstitialAdId);
                }
                if (mConfig.fullscreenVideoAdId.length() > 0) {
                    mFullscreenVideoAd = new FullscreenVideoAd();
                    mFullscreenVideoAd.initWithActivity(mActivity, mConfig.fullscreenVideoAdId);
                }
                if (mConfig.bannerAdId.length() > 0) {
                    mBannerAd = new BannerAd();
                    mBannerAd.initWithActivity(mActivity, mConfig.bannerAdId);
                }
                if (mConfig.nativeAdId.length() > 0) {
                    mNativeAd = new NativeAd();
                    mNativeAd.initWithActivity(mActivity, mConfig.nativeAdId);
                }
            });

            // Unregisters right after posting the block, so a later config load does not build the
            // ads a second time. The posted block may still be pending at this point.
            GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        }
    };

    @Override
    public void init(Activity activity, AdModels.AdConfig config) {
        // Both fields must be assigned before initAd, because the config callback reads them.
        this.mConfig = config;
        this.mActivity = activity;
        KLog.d(TAG, "SDK Version is %s", GMMediationAdSdk.getSdkVersion());
        GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }
        };

        // Debug logging and the ad-network test mode both follow the single enableDebug flag.
        GMAdConfig adConfig = new GMAdConfig.Builder()
                .setAppId(config.appId)
                .setAppName(Utils.getAppName(activity.getApplication()))
                .setDebug(config.enableDebug)
                .setOpenAdnTest(config.enableDebug)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //是否是付费用户
                        .setTitleBarTheme(-1)//落地页主题
                        .setAllowShowNotify(false) //是否允许sdk展示通知栏提示
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .build()).setPrivacyConfig(privacyConfig)
                .build();
        GMMediationAdSdk.initialize(activity.getApplication(), adConfig);

        // Runs after initialize, so the splash ad and the callback registration come after the SDK
        // is set up.
        initAd();
    }

    @Override
    public void setUserId(String sid) {
        // Wraps the id in a new segment-info object on each call and hands it to the SDK.
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(sid);
        GMMediationAdSdk.setUserInfoForSegment(userInfoForSegment);
    }

    @Override
    public void setAge(int age) {

    }

    @Override
    public void setPrivacyPolicyConsent(boolean consent) {

    }

    private void initAd() {
        // The splash ad, unlike the other types, is created right away instead of waiting for the
        // config callback.
        if (mConfig.splashAdId.length() > 0) {
            this.mSplashAd = new SplashAd();
            this.mSplashAd.init(mConfig.splashAdId);
        }

        // From here, mSettingConfigCallback takes over creation of every remaining ad type.
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
    }

    @Override
    public void showSplashAd(Activity activity, BaseSplashAd.AdListener adListener) {
        // With no splash ad, the listener is told the ad closed at once, so a caller waiting on
        // the splash can go on.
        if (this.mSplashAd != null) {
            activity.runOnUiThread(() -> this.mSplashAd.show(activity, adListener));
        } else {
            adListener.onClosed();
        }
    }

    @Override
    public void showRewardVideoAd(BaseRewardVideoAd.AdListener adListener) {
        if (this.mRewardVideoAd != null) {
            this.mRewardVideoAd.show(adListener);
        } else {
            // This is the fallback when no reward ad exists, for example an empty rewardVideoAdId
            // or a config that has not loaded yet.
            adListener.onResult(false, false, 0);
        }
    }

    @Override
    public boolean isRewardVideoAdReady() {
        // Returns false until the config callback has built the reward ad.
        if (this.mRewardVideoAd != null) {
            return this.mRewardVideoAd.isReadyToShow();
        }
        return false;
    }

    @Override
    public void showInterstitialAd() {
        // Does nothing when no interstitial ad exists. The fullscreen, banner and native calls
        // below behave the same way.
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.show();
        }
    }

    @Override
    public void showFullscreenVideoAd() {
        if (this.mFullscreenVideoAd != null) {
            this.mFullscreenVideoAd.show();
        }
    }

    @Override
    public void showFullscreenVideoAd(BaseFullscreenVideoAd.AdListener adListener) {
        // Unlike showRewardVideoAd, this sends nothing to the listener when no fullscreen ad
        // exists.
        if (this.mFullscreenVideoAd != null) {
            this.mFullscreenVideoAd.show(adListener);
        }
    }

    @Override
    public boolean isFullscreenVideoAdReady() {
        if (this.mFullscreenVideoAd != null) {
            return this.mFullscreenVideoAd.isReadyToShow();
        }
        return false;
    }

    @Override
    public void showBannerAd(Activity activity, int width, int height, int top, int position) {
        if (this.mBannerAd != null) {
            // Size and placement arguments are passed on unchanged.
            this.mBannerAd.show(activity, width, height, top, position);
        }
    }

    @Override
    public void hideBannerAd() {
        if (this.mBannerAd != null) {
            this.mBannerAd.hide();
        }
    }

    @Override
    public void showNativeAd(Activity activity, int width, int height, int top, int position) {
        if (this.mNativeAd != null) {
            this.mNativeAd.show(activity, width, height, top, position);
        }
    }

    @Override
    public void hideNativeAd() {
        if (this.mNativeAd != null) {
            this.mNativeAd.hide();
        }
    }
}
