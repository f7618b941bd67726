package com.bytedance.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ByteDance attribution SDK (an ad service, not rebuilt): keeps the events it is given. */
public class AppLog {
    public static final List<String> events = new ArrayList<>();

    public static void onEventV3(String event, JSONObject params) {
        events.add(params == null ? event : event + " " + params);
    }
}
