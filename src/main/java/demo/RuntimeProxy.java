/*
 * Implements IPluginRuntimeProxy and keeps the activity passed to its constructor in a final
 * field.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

public class RuntimeProxy implements IPluginRuntimeProxy {
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}
}
