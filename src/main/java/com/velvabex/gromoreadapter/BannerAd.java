package com.velvabex.gromoreadapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMAd;

/**
 * Keeps at most one ad view on the activity. Hiding the view loads a new GMAd for the next show.
 */
public class BannerAd {
    private String mAdId;
    private GMAd mAd;
    private View mAdView;

    public void initWithActivity(Activity activity, String adId) {
        mAdId = adId;
        load();
    }

    private void load() {
        // Each load makes a new GMAd, so an ad that was shown is never shown again.
        // initWithActivity must run first, because mAd is null until then.
        mAd = new GMAd(mAdId);
        mAd.loadAd();
    }

    /**
     * width and height are in pixels; top is the distance in pixels from the top of the screen, and
     * position the horizontal Gravity (such as Gravity.CENTER_HORIZONTAL). An ad that has not loaded
     * yet is not shown, and one on the screen stays as it is.
     */
    public void show(Activity activity, int width, int height, int top, int position) {
        // Without the mAdView check, a second show would add a second view and lose the first, and
        // hide could no longer remove it.
        if (!mAd.isReady() || mAdView != null) {
            return;
        }
        // TOP is added so that topMargin counts from the top of the screen. For example, top=20
        // puts the ad 20 px down, centred by CENTER_HORIZONTAL.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | position);
        params.topMargin = top;
        mAdView = mAd.getAdView(activity);
        activity.addContentView(mAdView, params);
    }

    /**
     * Takes the ad's view off the activity and loads the next ad.
     */
    public void hide() {
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            // Cleared before load so that the next show passes the guard above.
            mAdView = null;
            load();
        }
    }
}
