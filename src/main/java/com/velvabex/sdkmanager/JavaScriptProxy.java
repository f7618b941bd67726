package com.velvabex.sdkmanager;

/**
 * Holds the engine's runner, through which the SDK runs JS code in the game.
 */
public class JavaScriptProxy {
    /**
     * Null until setJSCodeRunner is called.
     */
    private static JSCodeRunner jsCodeRunner;

    public interface JSCodeRunner {
        void runJS(String code);
    }

    public static void setJSCodeRunner(JSCodeRunner runner) {
        jsCodeRunner = runner;
    }
}
