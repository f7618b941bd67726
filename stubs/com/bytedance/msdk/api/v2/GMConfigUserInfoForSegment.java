package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's user info for segments (an ad service, not rebuilt). */
public class GMConfigUserInfoForSegment {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
