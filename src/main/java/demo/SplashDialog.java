/*
 * A Dialog built on the given context that adds nothing to Dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;

public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context);
	}
}
