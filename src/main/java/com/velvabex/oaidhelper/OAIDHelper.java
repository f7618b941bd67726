/*
 * Gets the device's OAID through the MdidSdkHelper SDK and delivers it through
 * OpenIdHelper.Callback, with empty strings on failure. getOAID first runs initEnvironment, which
 * loads the native msaoaidsec library and sets up a certificate. It tries a bundled asset first
 * and, if InitCert rejects that, a file fetched over HTTP. The static isCertInit flag is shared
 * across calls, so once a certificate is accepted, later calls skip this setup. A failed or empty
 * download shows a retry dialog, and every answer to it starts another request.
 */
package com.velvabex.oaidhelper;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.velvabex.sdkmanager.HttpUtils;
import com.velvabex.sdkmanager.KLog;
import com.velvabex.sdkmanager.Utils;
import com.velvabex.sdkmanager.common.OpenIdHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONObject;

public class OAIDHelper {
    private static final String TAG = "OAIDHelper";
    /**
     * Set only from InitCert results inside the not-yet-initialized branch, so once it is true it
     * stays true for the process.
     */
    private static boolean isCertInit = false;

    public static void getOAID(Context context, OpenIdHelper.Callback callback) {
        initEnvironment(context, success -> {
            if (success) {
                MdidSdkHelper.setGlobalTimeout(5000);

                // The supplier lambda may run later than this call. It always passes an empty
                // second value, and a null supplier yields two empty strings.
                int errorCode = MdidSdkHelper.InitSdk(context, KLog.isLogEnabled(), supplier -> {
                    if (supplier == null) {
                        KLog.w(TAG, "onSupport: supplier is null");
                        callback.onResult("", "");
                        return;
                    }

                    callback.onResult(supplier.getOAID(),"");
                });

                // The return code decides who answers the callback. For the codes logged as async
                // delay and sync ok, the supplier lambda does it; for the error codes listed here,
                // an empty result is sent directly.
                if (errorCode == 1008614) {
                    KLog.d(TAG, "result delay (async)");
                } else if (errorCode == 1008615) {
                    KLog.w(TAG, "sdk call error");
                    callback.onResult("", "");
                } else if (errorCode == 1008613) {
                    KLog.w(TAG, "failed to load config file");
                    callback.onResult("", "");
                } else if (errorCode == 1008611) {
                    KLog.w(TAG, "manufacturer not supported");
                    callback.onResult("", "");
                } else if (errorCode == 1008612) {
                    KLog.w(TAG, "device not supported");
                    callback.onResult("", "");
                } else if (errorCode == 1008616) {
                    KLog.w(TAG, "cert not init or check not pass");
                    callback.onResult("", "");
                } else if (errorCode == 1008610) {
                    KLog.d(TAG, "result ok (sync)");
                } else {
                    KLog.w(TAG, "getDeviceIds: unknown code: " + errorCode);
                }
            } else {
                // Environment setup failed, so the SDK is never initialized and empty ids are
                // returned.
                callback.onResult("", "");
            }
        });
    }

    private static void initEnvironment(Context context, InitCallback initCallback) {
        // Once the certificate is set up, later calls report success at once.
        if (!isCertInit) {
            try {
                // Must load before any MdidSdkHelper call. A missing library raises
                // UnsatisfiedLinkError, which the catch below handles.
                System.loadLibrary("msaoaidsec");
                KLog.d(TAG, "SDK Version %d", MdidSdkHelper.SDK_VERSION_CODE);
                // The asset name is the package name plus .cert.pem, e.g.
                // com.example.app.cert.pem. An unreadable asset passes an empty string to
                // InitCert.
                String assetPem = loadPemFromAssetFile(context, context.getApplicationContext().getPackageName() + ".cert.pem");
                isCertInit = MdidSdkHelper.InitCert(context, assetPem);
                if (isCertInit) {
                    initCallback.onResult(true);
                    return;
                }
                // The bundled certificate was rejected, so a file with the same name is fetched
                // from the server and tried when it arrives.
                loadRemotePem(context, pemContent -> {
                    isCertInit = MdidSdkHelper.InitCert(context, pemContent);
                    if (isCertInit) {
                        initCallback.onResult(true);
                    } else {
                        initCallback.onResult(false);
                        KLog.w(TAG, "getDeviceIds: cert init failed");
                    }
                });
            } catch (RuntimeException | UnsatisfiedLinkError ex) {
                // A runtime error or a missing native library counts as failure, so getOAID
                // answers with empty ids.
                ex.printStackTrace();
                initCallback.onResult(false);
            }
        } else {
            initCallback.onResult(true);
        }
    }

    /**
     * 从assets目录中读取证书内容。
     *
     * @param context       上下文
     * @param strInputFname 证书文件
     * @return 证书内容
     */
    private static String loadPemFromAssetFile(final Context context, final String strInputFname) {
        // Starts empty so that an IOException returns an empty string rather than null.
        String strPemCert = "";

        try (InputStream ims = context.getAssets().open(strInputFname);
             BufferedReader br = new BufferedReader(new InputStreamReader(ims))) {
            StringBuilder strBuilder = new StringBuilder();

            String strLine = "";
            while (null != (strLine = br.readLine())) {
                strBuilder.append(strLine);
                // readLine strips line endings, so each one is restored to keep the PEM layout
                // intact.
                strBuilder.append('\n');
            }

            strPemCert = strBuilder.toString();
        } catch (IOException e) {
            KLog.e(TAG, "loadPemFromAssetFile failed");
            return strPemCert;
        }

        return strPemCert;
    }

    interface InitCallback {
        void onResult(boolean isSuccess);
    }

    interface RemotePemCallback {
        void onSuccess(String remotePem);
    }

    private static void loadRemotePem(final Context context, final RemotePemCallback callback) {
        // The URL path ends in the same package-name-plus-.cert.pem name as the asset.
        String requestUrl = String.format(Locale.CHINA, "https://cert-host.example/Android/OAIDCERT/%s.cert.pem", context.getApplicationContext().getPackageName());
        HttpUtils.httpGet(requestUrl, new HttpUtils.StringRequestListener() {
            @Override
            public void onSuccess(String result) {
                // An empty body is treated like onFail and shows the same retry dialog.
                if (result.length() > 0) {
                    if (null != callback) {
                        callback.onSuccess(result);
                    }
                } else {
                    Utils.showModal("提示", "获取服务器配置失败，请重试", "重试", "", new Utils.ModalCallback() {
                        @Override
                        public void onResult(boolean isConfirm) {
                            // Retries whatever the dialog answer, so each answer starts a new
                            // request with the same callback.
                            loadRemotePem(context, callback);
                        }
                    });
                }
            }

            @Override
            public void onFail(JSONObject result) {
                Utils.showModal("提示", "获取服务器配置失败，请重试", "重试", "", new Utils.ModalCallback() {
                    @Override
                    public void onResult(boolean isConfirm) {
                        loadRemotePem(context, callback);
                    }
                });
            }
        });
    }

}
