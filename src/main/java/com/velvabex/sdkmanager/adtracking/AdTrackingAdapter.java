/*
 * Sets the calls a tracking adapter answers: reading the channel, and reporting init,
 * registration, purchases and key actions.
 */
package com.velvabex.sdkmanager.adtracking;

import android.app.Application;

public interface AdTrackingAdapter {
    String readChannel(Application applicationContext);

    void reportInit();

    void reportRegister(String method, boolean isSuccess);

    void reportPurchase(String productId, boolean isSuccess);

    void reportKeyAction(String keyAction);
}
