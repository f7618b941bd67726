package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

/** Stand-in for the LayaAir APK updater: there is no update server, so it answers 1 (no newer APK). */
public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
