package com.velvabex.gromoreadapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAd;
import com.velvabex.sdkmanager.ad.base.BaseSplashAd;

public class SplashAd extends BaseSplashAd {
    private GMAd mAd;

    /**
     * Must run before show, because mAd is null until then.
     */
    public void init(String adId) {
        mAd = new GMAd(adId);
        mAd.loadAd();
    }

    /**
     * A splash ad that has not loaded yet is skipped: the listener is closed at once.
     */
    public void show(Activity activity, AdListener adListener) {
        if (!mAd.isReady()) {
            adListener.onClosed();
            return;
        }
        mAd.showAd(activity, adListener::onClosed);
        // The next splash loads at once, so a later show may find it ready.
        mAd.loadAd();
    }
}
