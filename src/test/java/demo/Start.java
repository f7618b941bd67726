package demo;

import com.velvabex.sdkmanager.SDKManager;

import example.StandInServer;

import org.junit.Test;

/** The app's start in Robolectric, its host (README); not part of the test suite. */
public class Start extends RunningApp {
    @Test
    public void start() {
        System.out.println("MainActivity resumed; content view: " + contentView(0)
                + "; OPEN_ID " + SDKManager.getMMKV().getString("OPEN_ID", ""));
        // Stops the server, which the setup in RunningApp started.
        StandInServer.stop();
    }
}
