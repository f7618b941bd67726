/*
 * Checks OAIDHelper against StandInServer's certificate endpoint. An OAID got at start is what a
 * later call returns. A server that is down brings a retry dialog, and retrying stores an id once
 * the server is back. A body that is not a certificate gives an empty id.
 */
package demo;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import com.velvabex.oaidhelper.OAIDHelper;
import com.velvabex.sdkmanager.SDKManager;

import example.StandInServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class OAIDHelperTest extends RunningApp {
    @Test
    public void startStoresOaidFromServerCertAndLaterCallsAnswer() {
        String[] again = {null};
        OAIDHelper.getOAID(activity, (oaid, extra) -> again[0] = oaid);
        // The later call must answer at once, with no idling, with the id stored as OPEN_ID at
        // start.
        assertEquals(SDKManager.getMMKV().getString("OPEN_ID", ""), again[0]);
    }

    @Test
    public void certServerDownShowsRetryThatAsksAgain() throws Exception {
        StandInServer.stop();
        forgetCert();
        // A fresh MainActivity with the server stopped and the certificate flag cleared makes the
        // fetch fail and the dialog appear.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", retry.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The dialog must offer no visible cancel button, so the user can only retry.
        assertFalse(retry.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        StandInServer.start();
        click(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> !SDKManager.getMMKV().getString("OPEN_ID", "").isEmpty());
    }

    @Test
    public void rejectedServerCertGivesEmptyIds() throws Exception {
        Field field = StandInServer.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(null);
        server.removeContext("/Android/OAIDCERT/");
        // The endpoint now answers 200 with a body that parses as no certificate, so the fetch
        // succeeds but the certificate is rejected.
        server.createContext("/Android/OAIDCERT/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("not a certificate".getBytes());
            exchange.close();
        });
        forgetCert();
        String[] oaid = {null};
        OAIDHelper.getOAID(activity, (openId, extra) -> oaid[0] = openId);
        idleUntil(() -> oaid[0] != null);
        StandInServer.stop();
        assertEquals("", oaid[0]);
    }
}
