package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's SDK entry (an ad service, not rebuilt). initialize posts the config load to
 * the main looper, so a callback registered right after it hears it and may unregister inside it.
 */
public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static GMConfigUserInfoForSegment userInfoForSegment;

    public static String getSdkVersion() {
        // Fixed text in this stub, while GroMore returns its real SDK version.
        return "stand-in";
    }

    public static void initialize(Context context, GMAdConfig config) {
        Log.d("GMMediationAdSdk", "initialize " + config.appId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                callback.configLoad();
            }
        });
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
        userInfoForSegment = userInfo;
    }

    public static GMConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfoForSegment;
    }
}
