package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's config-load callback (an ad service, not rebuilt). */
public interface GMSettingConfigCallback {
    void configLoad();
}
