/*
 * Forwards the tracking calls to ByteDance's AppLog and reads the channel through HumeSDK. Init
 * and key actions go as events with no parameters. Register and purchase attach the method or
 * product id, and whether it succeeded, as a JSON object.
 */
package com.velvabex.sdk.bytedanceadtracking;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.hume.readapk.HumeSDK;
import com.velvabex.sdkmanager.adtracking.AdTrackingAdapter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Tracking adapter for the ByteDance attribution SDK, loaded by AdTracking by class name.
 */
public class ByteDanceAdTracking implements AdTrackingAdapter {
    @Override
    public String readChannel(Application applicationContext) {
        return HumeSDK.getChannel(applicationContext);
    }

    @Override
    public void reportInit() {
        AppLog.onEventV3("init", null);
    }

    @Override
    public void reportRegister(String method, boolean isSuccess) {
        // Map.of throws NullPointerException on a null value, so method must not be null; the same
        // holds for productId below.
        AppLog.onEventV3("register", new JSONObject(Map.of("method", method, "is_success", isSuccess)));
    }

    @Override
    public void reportPurchase(String productId, boolean isSuccess) {
        AppLog.onEventV3("purchase", new JSONObject(Map.of("product_id", productId, "is_success", isSuccess)));
    }

    @Override
    public void reportKeyAction(String keyAction) {
        // The key action's text becomes the event name itself, so each action is its own event.
        AppLog.onEventV3(keyAction, null);
    }
}
