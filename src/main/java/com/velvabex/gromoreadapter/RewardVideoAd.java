/*
 * Wraps one GMAd for rewarded video. initWithActivity creates and loads it and keeps the activity
 * that show plays it on. show turns the SDK's callbacks into a single AdListener result by keeping
 * the amount from onRewardVerify until onAdClosed reports it.
 */
package com.velvabex.gromoreadapter;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.GMAdListener;
import com.velvabex.sdkmanager.ad.base.BaseRewardVideoAd;

public class RewardVideoAd extends BaseRewardVideoAd {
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

    /**
     * The listener hears the result when the video closes; an ad that is not ready gives
     * (false, false, 0) at once.
     */
    public void show(AdListener adListener) {
        if (!mAd.isReady()) {
            adListener.onResult(false, false, 0);
            return;
        }
        mAd.showAd(mActivity, new GMAdListener() {
            // Starts at 0, so a video closed before onRewardVerify gives (true, false, 0), while a
            // verified amount of 3 gives (true, true, 3).
            private int rewardAmount = 0;

            @Override
            public void onRewardVerify(int amount) {
                rewardAmount = amount;
            }

            @Override
            public void onAdClosed() {
                adListener.onResult(true, rewardAmount > 0, rewardAmount);
            }
        });
        // The next ad is requested as soon as this one has been handed to showAd.
        mAd.loadAd();
    }
}
