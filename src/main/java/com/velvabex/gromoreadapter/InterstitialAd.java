package com.velvabex.gromoreadapter;

/**
 * An interstitial is shown as a fullscreen ad of its own id.
 */
public class InterstitialAd extends FullscreenVideoAd {
}
