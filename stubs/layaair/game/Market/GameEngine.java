package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the LayaAir engine (the host, not rebuilt): no renderer and no scene, only a plain
 * black view as the game's view, and log lines.
 */
public class GameEngine implements IPlugin {
    private static final String TAG = "LayaAir";
    private final View mView;

    public GameEngine(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        Log.d(TAG, "option " + key + "=" + value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        Log.d(TAG, "init");
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.d(TAG, "pause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.d(TAG, "resume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.d(TAG, "destroy");
    }
}
