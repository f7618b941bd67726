/*
 * Keeps only the app id; the other builder setters drop their argument, unlike GroMore's.
 */
package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's init config (an ad service, not rebuilt): keeps the app id it logs. */
public class GMAdConfig {
    String appId;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
