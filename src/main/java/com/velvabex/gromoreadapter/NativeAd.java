package com.velvabex.gromoreadapter;

/**
 * A native ad is rendered by the SDK into a view, and placed like a banner.
 */
public class NativeAd extends BannerAd {
}
