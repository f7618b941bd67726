/*
 * Base for the Robolectric tests. Before each test it clears OAIDHelper's certificate flag, starts
 * StandInServer, builds MainActivity through setup and waits until an OPEN_ID is stored. Its
 * helpers let tests wait for background work, click the latest dialog's buttons and read views
 * under the content root.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velvabex.oaidhelper.OAIDHelper;
import com.velvabex.sdkmanager.SDKManager;

import example.StandInServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as a new process would, with its servers up, and waits until its open id is stored. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // isCertInit is static and lasts across tests in one process; setting it false gives each
        // start a cleared flag.
        forgetCert();
        StandInServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !SDKManager.getMMKV().getString("OPEN_ID", "").isEmpty());
    }

    static void forgetCert() throws ReflectiveOperationException {
        Field isCertInit = OAIDHelper.class.getDeclaredField("isCertInit");
        isCertInit.setAccessible(true);
        isCertInit.setBoolean(null, false);
    }

    /** Waits for what the app's background requests post back to the main looper. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep, about 5 seconds, idling the main looper each
        // round so results posted from background threads run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a condition still false after 250 rounds fails the
        // test.
        assertTrue(done.getAsBoolean());
    }

    static void click(int button) {
        // Idling first lets a dialog posted through runOnUiThread appear; idling after runs what
        // the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    View contentView(int index) {
        // Index 0 is the first view added to the content root; later addContentView calls, such as
        // a banner's, come after it.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }
}
