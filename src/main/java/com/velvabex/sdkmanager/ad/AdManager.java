package com.velvabex.sdkmanager.ad;

import android.app.Activity;

import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.ad.base.BaseAdAdapter;

/**
 * The ad adapter is found by class name, so it may be left out of the build; a missing one is only
 * logged.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Null until setConfig, and init hands it on as it is.
     */
    private static AdModels.AdConfig mConfig;
    private static BaseAdAdapter mAdapter;

    public static void setConfig(AdModels.AdConfig config) {
        mConfig = config;
    }

    public static void init(Activity activity) {
        try {
            // The adapter is named as a string, so this module has no compile-time dependency on
            // the adapter.
            Class<?> aClass = Class.forName("com.velvabex.gromoreadapter.GroMoreAdapter");
            // Needs a public no-arg constructor. On a caught failure mAdapter keeps its previous
            // value, which is null at first, so callers of getAdapter must allow for null.
            mAdapter = (BaseAdAdapter) aClass.newInstance();
            mAdapter.init(activity, mConfig);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            KLog.i(TAG, e.toString());
        }
    }

    public static BaseAdAdapter getAdapter() {
        return mAdapter;
    }
}
