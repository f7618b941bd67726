package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (a device service, not rebuilt). InitCert accepts a PEM that parses
 * as a currently valid X.509 certificate; InitSdk then answers at once with this device's OAID, a
 * random id kept for the life of the process.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 1;
    private static final String DEVICE_OAID = UUID.randomUUID().toString();
    private static boolean certValid = false;

    public static void setGlobalTimeout(long timeoutMillis) {
        Log.d("MdidSdkHelper", "timeout " + timeoutMillis + " ms");
    }

    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
            cert.checkValidity();
            certValid = true;
        } catch (CertificateException | RuntimeException e) {
            certValid = false;
        }
        return certValid;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!certValid) {
            return 1008616;
        }
        listener.onSupport(() -> DEVICE_OAID);
        return 1008610;
    }
}
