/*
 * Hosts the game engine: onCreate makes the window fullscreen, gives JavaScriptProxy the engine's
 * script runner and configures the SDK, then initEngine builds the engine plugin and shows its
 * view. The isLoad flag tells the lifecycle methods whether the plugin exists yet. A separate
 * update path loads config.ini, checks the network and either runs the update check or reports 1,
 * and a callback value of 1 starts the engine while any other value closes the activity. When
 * offline, a dialog opens the network settings, and returning from them with AR_CHECK_UPDATE
 * reruns the check. The back key is offered to SDKManager first.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.velvabex.sdkmanager.JavaScriptProxy;
import com.velvabex.sdkmanager.SDKManager;
import com.velvabex.sdkmanager.ad.AdManager;
import com.velvabex.sdkmanager.ad.AdModels;
import com.velvabex.sdkmanager.common.OpenIdHelper;
import com.velvabex.sdkmanager.policy.PolicyManager;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

/**
 * Engine Activity
 */
public class MainActivity extends Activity {
	/**
	 * Request code for the network settings screen; onActivityResult matches it to retry the
	 * update check.
	 */
	public final static int AR_CHECK_UPDATE = 1;

	static public SplashDialog mSplashDialog;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;

	/**
	 * Becomes true only at the end of initEngine; onPause, onResume and onDestroy check it because
	 * mPlugin is null before then.
	 */
	boolean isLoad = false;
	boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initEngine creates the engine, so JavaScriptProxy runs script through the
		// engine's native RunJS.
		JavaScriptProxy.setJSCodeRunner(ConchJNI::RunJS);

		// Android requires requestFeature before setContentView, which initEngine calls at the end
		// of onCreate.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;
		SDKManager.init(this);
		//SDK 初始化
		SDKManager.setVelvabexAppid("YOUR_VELVABEX_APPID");
		PolicyManager.setUserAgreementUrl("用户协议地址");
		PolicyManager.setPrivacyPolicyUrl("隐私政策地址");
		AdModels.AdConfig adConfig = new AdModels.AdConfig();
		adConfig.appId = "YOUR_AD_APP_ID";
		adConfig.appKey = "";
		adConfig.appSecret = "";
		adConfig.rewardVideoAdId = "YOUR_REWARD_VIDEO_AD_ID";
		adConfig.fullscreenVideoAdId = "YOUR_FULLSCREEN_VIDEO_AD_ID";
		adConfig.enableDebug = true;
		adConfig.enableCustomNativeAd = false;
		AdManager.setConfig(adConfig);
		SDKManager.enableLog(true);
		SDKManager.needAskAge(false);
		OpenIdHelper.setType(OpenIdHelper.OpenIdType.OAID);
		SDKManager.onActivityCreated(this);
		initEngine();
	}

	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);

		// The runtime proxy and options are set before game_plugin_init, and the view is fetched
		// only after it.
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);

		View view = mPlugin.game_plugin_get_view();
		setContentView(view);
		isLoad = true;
	}

	public boolean isOpenNetwork(Context con){
		// With the config's network check off, the device counts as online without asking the
		// system.
		if(!config.GetInstance().m_bCheckNetwork) {
			return true;
		}else{
			ConnectivityManager connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Online means an active network exists and reports itself both available and
			// connected.
			if(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()){
				return true;
			}
			return false;
		}
	}

	public void settingNetwork(final Context con,final int requestCode){
		AlertDialog.Builder builder = new AlertDialog.Builder(con);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = null;
				//先判断当前系统版本
				try {
					// Build.VERSION.SDK is a string, so it is parsed first; above API 10 the
					// wireless settings action is used, and older releases get an explicit
					// settings component.
					if (Integer.valueOf(android.os.Build.VERSION.SDK) > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction(Intent.ACTION_VIEW);
					}
					((Activity) con).startActivityForResult(intent,requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Declining closes the activity, since nothing loads without a network.
				dialog.cancel();
				((Activity)con).finish();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);    //点击外部不可取消
		alertDialog.show();
	}

	public void checkApkUpdate(Context con,final ValueCallback<Integer> callback){
		if (isOpenNetwork(con)) {
			// A missing IsHandleUpdateAPK key counts as "0", meaning no update check here and an
			// immediate callback with 1.
			String value = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");

			if (!"0".equals(value)) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				/**检查更新逻辑**/
				new AutoUpdateAPK(con, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer value) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(value);
					}
				});
			}else{
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				// 1 is the value the caller reads as "go ahead and start the engine".
				callback.onReceiveValue(1);
			}
		} else {
			settingNetwork(con,AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(Context con){
		// Config must be initialised before the overload below reads m_bCheckNetwork and
		// IsHandleUpdateAPK from it.
		InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
		// 读取config文件
		config.GetInstance().init(is);

		this.checkApkUpdate(con,new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer value) {
				// Only exactly 1 starts the engine; any other value closes the activity.
				if(value == 1){
					initEngine();
				}
				else{
					finish();
				}
			}
		});
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == AR_CHECK_UPDATE) {
			// Coming back from settings reruns the whole check, so if still offline the dialog
			// appears again.
			checkApkUpdate(this);
		}
		// Every activity result, including AR_CHECK_UPDATE, is also forwarded to SDKManager.
		SDKManager.onActivityResult(this,requestCode,resultCode,data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isLoad)
			mPlugin.game_plugin_onPause();
		SDKManager.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoad)
			mPlugin.game_plugin_onResume();
		SDKManager.onActivityResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad)
			mPlugin.game_plugin_onDestory();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// When SDKManager handles the back press it is consumed here; otherwise default
			// handling applies.
			if(SDKManager.onBackPressed(this)){
				return true;
			}else{
				return super.onKeyDown(keyCode,event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}
}
