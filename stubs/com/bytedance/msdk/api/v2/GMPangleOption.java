package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's Pangle options (an ad service, not rebuilt): the stand-in uses none of them. */
public class GMPangleOption {
    public static class Builder {
        public Builder setIsPaid(boolean isPaid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
