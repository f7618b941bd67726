/*
 * Checks MainActivity inside the app that RunningApp starts. It covers the engine view and modules
 * at start, and checkApkUpdate restarting the engine and reporting IsHandleUpdateAPK. It also
 * covers the no-network dialog, which opens wireless settings and finishes the app when refused,
 * and the back key's confirm dialog.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.velvabex.gromoreadapter.GroMoreAdapter;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;

import java.io.ByteArrayInputStream;

import layaair.game.config.config;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends RunningApp {
    @Test
    public void startShowsEngineViewAndStartsModules() {
        assertEquals(View.class, contentView(0).getClass());
        assertTrue(AdManager.getAdapter() instanceof GroMoreAdapter);
        assertTrue(AppLog.events.contains("init"));
        assertEquals("", SDKManager.getMMKV().getString("CHANNEL_VALUE", null));
    }

    @Test
    public void updateCheckStartsEngineAgain() {
        View first = contentView(0);
        activity.checkApkUpdate(activity);
        // A different view at index 0 shows that checkApkUpdate replaced the engine view instead
        // of keeping it.
        assertNotSame(first, contentView(0));

        // Loads the engine config from a one-line text, so the callback form reports 1; it is
        // asserted with no idle, so the value arrives during the call.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
        Integer[] value = {null};
        activity.checkApkUpdate(activity, v -> value[0] = v);
        assertEquals(Integer.valueOf(1), value[0]);
    }

    @Test
    public void noNetworkAsksForSettingsUntilRefused() {
        // With no active network, checkApkUpdate shows its dialog; confirming must start wireless
        // settings for a result with AR_CHECK_UPDATE.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Returning from settings still offline brings up a new dialog, and refusing that one
        // finishes the activity.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is consumed; cancelling the dialog keeps the activity running, and confirming the
        // second one finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
