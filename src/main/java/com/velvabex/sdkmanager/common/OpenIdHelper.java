package com.velvabex.sdkmanager.common;

import android.content.Context;

import com.velvabex.sdkmanager.KLog;

/**
 * Gets the device's open id of the type set. Each helper is found by class name, so it may be left
 * out of the build; a missing one is only logged.
 */
public class OpenIdHelper {
    private static final String TAG = "OpenIdHelper";
    /**
     * Null until setType. getOpenId then does nothing, and the callback never runs.
     */
    private static OpenIdType type;

    public enum OpenIdType {
        OAID
    }

    public interface Callback {
        void onResult(String openId, String extra);
    }

    public static void setType(OpenIdType openIdType) {
        type = openIdType;
    }

    public static void getOpenId(Context context, Callback callback) {
        if (type == OpenIdType.OAID) {
            try {
                Class<?> aClass = Class.forName("com.velvabex.oaidhelper.OAIDHelper");
                // invoke(null, ...) needs getOAID to be static and to take exactly (Context,
                // Callback). An exception thrown inside it arrives as InvocationTargetException
                // and is only logged.
                aClass.getMethod("getOAID", Context.class, Callback.class).invoke(null, context, callback);
            } catch (ReflectiveOperationException e) {
                KLog.i(TAG, e.toString());
            }
        }
    }
}
