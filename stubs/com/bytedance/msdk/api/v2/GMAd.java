package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for GroMore's ad objects (an ad service, not rebuilt). An ad is ready once its load has
 * run on the main looper; a shown ad covers the activity with a plain grey view, is shown, grants a
 * reward of 1 and closes, and must be loaded again. A banner or native ad is its plain view.
 */
public class GMAd {
    private final String adUnitId;
    private boolean ready = false;
    private View adView;

    public GMAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("GMAd", "loaded " + adUnitId);
            ready = true;
        });
    }

    public boolean isReady() {
        return ready;
    }

    public View getAdView(Context context) {
        if (adView == null) {
            adView = new View(context);
            adView.setBackgroundColor(Color.GRAY);
        }
        return adView;
    }

    public void showAd(Activity activity, GMAdListener listener) {
        ready = false;
        View cover = getAdView(activity);
        activity.addContentView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVerify(1);
            ((ViewGroup) cover.getParent()).removeView(cover);
            listener.onAdClosed();
        });
    }
}
