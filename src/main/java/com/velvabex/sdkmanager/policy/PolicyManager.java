package com.velvabex.sdkmanager.policy;

/**
 * Keeps the addresses of the user agreement and the privacy policy.
 */
public class PolicyManager {
    /**
     * Both urls start empty, and the setters store the url as given, unchecked.
     */
    private static String userAgreementUrl = "";
    private static String privacyPolicyUrl = "";

    public static void setUserAgreementUrl(String url) {
        userAgreementUrl = url;
    }

    public static void setPrivacyPolicyUrl(String url) {
        privacyPolicyUrl = url;
    }
}
