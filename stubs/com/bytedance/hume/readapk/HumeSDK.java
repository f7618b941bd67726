package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * Stand-in for the ByteDance attribution SDK's channel reader (an ad service, not rebuilt): the app
 * is not packed with a channel block, and an APK without one has the channel "".
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
