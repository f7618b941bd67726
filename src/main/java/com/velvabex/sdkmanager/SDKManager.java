package com.velvabex.sdkmanager;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.adtracking.AdTracking;
import com.velvabex.sdkmanager.common.OpenIdHelper;

/**
 * The SDK's entry: the game's activity hands on its settings and lifecycle here, and
 * onActivityCreated starts the modules: ad tracking, the open id and the ads.
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static Activity mActivity;
    /**
     * Stays empty until setVelvabexAppid. httpGetWithAppid then sends an empty appid.
     */
    private static String velvabexAppid = "";
    private static boolean isNeedAskAge = false;

    public static void init(Activity activity) {
        mActivity = activity;
        // Must run before any getMMKV call, because MMKV.defaultMMKV fails before MMKV.initialize.
        MMKV.initialize(activity);
    }

    public static void setVelvabexAppid(String appid) {
        velvabexAppid = appid;
    }

    public static String getVelvabexAppid() {
        return velvabexAppid;
    }

    public static void enableLog(boolean enable) {
        KLog.setEnable(enable);
    }

    public static void needAskAge(boolean needAskAge) {
        isNeedAskAge = needAskAge;
    }

    public static MMKV getMMKV() {
        return MMKV.defaultMMKV();
    }

    /**
     * The activity the SDK shows its dialogs on.
     */
    public static Activity getActivity() {
        return mActivity;
    }

    public static void onActivityCreated(Activity activity) {
        // Every lifecycle entry records its activity, so that dialogs open on the current one.
        mActivity = activity;
        KLog.d(TAG, "start ad tracking, open id and ads");
        // The init event is left to the callback of AdTracking.initSDK instead of being sent here.
        AdTracking.initSDK(activity.getApplication(), AdTracking::reportInit);
        // The id is stored under OPEN_ID whenever the callback runs, which may be after
        // AdManager.init. If OpenIdHelper has no type set, the callback never runs.
        OpenIdHelper.getOpenId(activity, (openId, extra) -> {
            getMMKV().putString("OPEN_ID", openId);
            KLog.d(TAG, "Save OPEN_ID %s to local", openId);
        });
        // AdManager.setConfig must have been called before this, or the adapter gets a null
        // config.
        AdManager.init(activity);
    }

    public static void onActivityResume(Activity activity) {
        mActivity = activity;
    }

    public static void onActivityPause(Activity activity) {
        mActivity = activity;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mActivity = activity;
    }

    /**
     * Asks whether to leave the game, and finishes the activity on confirm. Always consumes the key.
     */
    public static boolean onBackPressed(Activity activity) {
        // The dialog opens on the activity last recorded, while finish applies to the activity
        // passed in.
        Utils.showModal("提示", "确定退出游戏吗？", "确定", "取消", isConfirm -> {
            if (isConfirm) {
                activity.finish();
            }
        });
        // Returns true at once, before the user has answered.
        return true;
    }
}
