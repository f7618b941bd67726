package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's privacy settings (an ad service, not rebuilt). */
public abstract class GMPrivacyConfig {
    public abstract boolean isCanUsePhoneState();

    public abstract String getMacAddress();
}
