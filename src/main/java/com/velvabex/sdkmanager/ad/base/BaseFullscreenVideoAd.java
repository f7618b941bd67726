package com.velvabex.sdkmanager.ad.base;

/**
 * Holds only the listener type. FullscreenVideoAd passes onClosed straight to GMAd.showAd.
 */
public abstract class BaseFullscreenVideoAd {
    /**
     * Told when the video has ended and closed.
     */
    public interface AdListener {
        void onClosed();
    }
}
