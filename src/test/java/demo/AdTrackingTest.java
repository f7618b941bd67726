/*
 * Checks AdTracking against AppLog's recorded events and against the server. A key action must
 * reach the attribution SDK. reportToServer must count up on each success and give -1 for an empty
 * app id and -2 once the server is stopped.
 */
package demo;

import static org.junit.Assert.*;

import com.bytedance.applog.AppLog;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.adtracking.AdTracking;

import example.StandInServer;

import org.junit.Test;

public class AdTrackingTest extends RunningApp {
    /**
     * Idles the main looper until reportToServer's callback has set a code, then returns that
     * code.
     */
    private static int report() throws InterruptedException {
        Integer[] code = {null};
        AdTracking.reportToServer(7, "level_2", c -> code[0] = c);
        idleUntil(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void keyActionReachesAttributionSdk() {
        AdTracking.reportKeyAction("level_2");
        assertTrue(AppLog.events.contains("level_2"));
    }

    @Test
    public void reportToServerCountsAndFails() throws Exception {
        assertEquals(1, report());
        assertEquals(2, report());
        SDKManager.setVelvabexAppid("");
        assertEquals(-1, report());
        StandInServer.stop();
        assertEquals(-2, report());
    }
}
