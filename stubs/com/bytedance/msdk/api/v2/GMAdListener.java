package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's ad listeners (an ad service, not rebuilt). */
public interface GMAdListener {
    default void onAdShow() {
    }

    default void onRewardVerify(int amount) {
    }

    void onAdClosed();
}
