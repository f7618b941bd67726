/*
 * Loads optional tracking integrations by reflection and forwards reporting calls to whichever
 * adapter loaded. initSDK tries three classes in turn, each in its own try block, so a missing
 * class is logged and skipped without stopping the rest. The first class becomes the shared static
 * adapter, and its channel is saved to the SDKManager MMKV store; the other two only get a static
 * init call. The report and readChannel methods do nothing, or return "", until initSDK has set
 * the adapter. reportToServer sends a GET with the stored OPEN_ID and USER_ID and maps the reply
 * to an integer for the listener.
 */
package com.velvabex.sdkmanager.adtracking;

import android.app.Application;
import android.content.Context;

import com.velvabex.sdkmanager.HttpUtils;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.SDKManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
public class AdTracking {

    private static final String TAG = "AdTracking";
    /**
     * Set only when the first reflective load in initSDK succeeds; while null, every forwarding
     * method below is a no-op and readChannel returns "".
     */
    private static AdTrackingAdapter adapter;

    public static void initSDK(Application applicationContext,InitCallback callback){
        try {
            Class<?> aClass = Class.forName("com.velvabex.sdk.bytedanceadtracking.ByteDanceAdTracking");
            adapter = (AdTrackingAdapter) aClass.newInstance();
            KLog.d(TAG,"ReadChannel:%s",adapter.readChannel(applicationContext));

            // Stored under CHANNEL_VALUE; the next log line reads the key back with default "" to
            // confirm the write.
            SDKManager.getMMKV().putString("CHANNEL_VALUE",adapter.readChannel(applicationContext));
            KLog.d(TAG,"Save Channel %s to local",SDKManager.getMMKV().getString("CHANNEL_VALUE",""));

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            KLog.i(TAG,e.toString());
        }
        try {
            Class<?> aClass = Class.forName("com.velvabex.sdk.adjusthelper.AdjustHelper");
            // getMethod finds only public methods, so a non-public or differently shaped init ends
            // in the catch and is only logged; the null receiver in invoke means it must be
            // static.
            Method method = aClass.getMethod("init");
            method.invoke(null);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                 InvocationTargetException e) {
            KLog.i(TAG,e.toString());
        }

        try {
            Class<?> aClass = Class.forName("com.velvabex.sdk.Tenjin.Tenjin");
            // Same pattern as above, but this static init takes a Context and receives the
            // Application.
            Method method = aClass.getMethod("init", Context.class);
            method.invoke(null,applicationContext);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                 InvocationTargetException e) {
            KLog.i(TAG,e.toString());
        }
        // Called after all three attempts whatever their outcome, and on the caller's thread, so
        // success here does not mean any integration loaded.
        callback.onSuccess();
    }

    public static String readChannel(Application applicationContext){
        if(adapter != null){
            return adapter.readChannel(applicationContext);
        }
        return "";
    }
    public interface InitCallback{
        public void onSuccess();
    }


    public static void reportToServer(int eventName,String keyAction,ReportListener listener){
        StringBuilder reportUrl = new StringBuilder();
        // Missing keys become empty values. Example: OPEN_ID "a", USER_ID "7", eventName 3 and
        // keyAction "x" give a query ending "?oaid=a&uid=7&event_type=3&key_action=x".
        reportUrl.append(String.format("https://reports.example/default/put/reportAndroid?oaid=%s&uid=%s&event_type=%d",SDKManager.getMMKV().getString("OPEN_ID",""),SDKManager.getMMKV().getString("USER_ID",""),eventName));
        // A null or empty keyAction leaves the parameter out, which the two-argument overload
        // relies on by passing "".
        if(keyAction != null && !keyAction.equals("")){
            reportUrl.append("&key_action=");
            reportUrl.append(keyAction);
        }
        KLog.d(TAG,"上报链接:"+reportUrl.toString());
        HttpUtils.httpGetWithAppid(reportUrl.toString(), new HttpUtils.HttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                KLog.d(TAG,"上报结果："+jsonObject.toString());
                try {
                    // The listener gets data when code is 0, -1 for any other code or an answer
                    // without an integer code or data, and -2 when the request fails.
                    if(jsonObject.getInt("code") == 0){
                        listener.onSuccess(jsonObject.getInt("data"));
                    }else{
                        listener.onSuccess(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onSuccess(-1);
                }
            }

            @Override
            public void onFail(JSONObject error) {
                try {
                    // Any exception thrown by the listener here is caught and dropped.
                    listener.onSuccess(-2);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Same report with no key_action parameter.
     */
    public static void reportToServer(int eventName,ReportListener listener){
        AdTracking.reportToServer(eventName,"",listener);
    }
    public interface ReportListener{
        public void onSuccess(int code);
    }
    public static void reportInit() {
        if(adapter != null){
            adapter.reportInit();
        }
    }

    public static void reportRegister(String method, boolean isSuccess) {
        if(adapter != null){
            adapter.reportRegister(method,isSuccess);
        }
    }

    public static void reportPurchase(String productId, boolean isSuccess) {
        if(adapter != null){
            adapter.reportPurchase(productId,isSuccess);
        }
    }

    public static void reportKeyAction(String keyAction) {
        if(adapter != null){
            adapter.reportKeyAction(keyAction);
        }
    }
}
