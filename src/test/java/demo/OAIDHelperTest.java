package demo;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.velvabex.oaidhelper.OAIDHelper;
import com.velvabex.sdkmanager.SDKManager;

import example.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class OAIDHelperTest extends RunningApp {
    @Test
    public void startStoresOaidFromServerCertAndLaterCallsAnswer() {
        String[] again = {null};
        OAIDHelper.getOAID(activity, (oaid, extra) -> again[0] = oaid);
        assertEquals(SDKManager.getMMKV().getString("OPEN_ID", ""), again[0]);
    }

    @Test
    public void certServerDownShowsRetryThatAsksAgain() throws Exception {
        StandInServer.stop();
        forgetCert();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", retry.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertFalse(retry.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        StandInServer.start();
        click(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> !SDKManager.getMMKV().getString("OPEN_ID", "").isEmpty());
    }
}
