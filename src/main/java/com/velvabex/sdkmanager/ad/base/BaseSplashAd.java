/*
 * Splash callers get one close callback, whether the ad played or was skipped.
 */
package com.velvabex.sdkmanager.ad.base;

public abstract class BaseSplashAd {
    public interface AdListener {
        void onClosed();
    }
}
