/*
 * Rewarded-video callers get one result: shown, rewarded, and the amount.
 */
package com.velvabex.sdkmanager.ad.base;

public abstract class BaseRewardVideoAd {
    public interface AdListener {
        void onResult(boolean isShown, boolean isRewarded, int amount);
    }
}
