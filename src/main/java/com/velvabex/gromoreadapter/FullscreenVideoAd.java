/*
 * Wraps one GMAd for fullscreen video: initWithActivity creates it, starts its load and keeps the
 * activity that show plays it on, so it must run before isReadyToShow or show.
 */
package com.velvabex.gromoreadapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAd;
import com.velvabex.sdkmanager.ad.base.BaseFullscreenVideoAd;

public class FullscreenVideoAd extends BaseFullscreenVideoAd {
    private Activity mActivity;
    private GMAd mAd;

    public void initWithActivity(Activity activity, String adId) {
        mActivity = activity;
        mAd = new GMAd(adId);
        mAd.loadAd();
    }

    public boolean isReadyToShow() {
        return mAd.isReady();
    }

    public void show() {
        show(() -> {
        });
    }

    /**
     * An ad that is not ready is not shown, and the listener is not called.
     */
    public void show(AdListener adListener) {
        if (mAd.isReady()) {
            // Passes onClosed through as the close callback and asks for the next ad right after
            // showAd.
            mAd.showAd(mActivity, adListener::onClosed);
            mAd.loadAd();
        }
    }
}
