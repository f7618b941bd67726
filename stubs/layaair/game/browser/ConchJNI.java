package layaair.game.browser;

import android.util.Log;

/** Stand-in for the LayaAir engine's JS bridge: with no JS runtime it only logs the code. */
public class ConchJNI {
    public static void RunJS(String js) {
        Log.d("LayaAir", "RunJS " + js);
    }
}
