package com.velvabex.sdkmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

public class Utils {

    public interface ModalCallback {
        void onResult(boolean isConfirm);
    }

    /**
     * Shows a dialog on the SDK's activity that only a button closes. The cancel button is shown
     * only when its text is not empty.
     */
    public static void showModal(String title, String content, String confirmText, String cancelText, ModalCallback callback) {
        // Null until SDKManager.init or one of its lifecycle calls has run, and showModal then
        // throws NullPointerException.
        Activity activity = SDKManager.getActivity();
        // Posted to the UI thread, so showModal may be called from any thread.
        activity.runOnUiThread(() -> {
            // Not cancelable, so the only way to close the dialog is a button, and the callback
            // runs once per button press.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false)
                    .setPositiveButton(confirmText, (dialog, which) -> callback.onResult(true));
            // cancelText must not be null. An empty string hides the cancel button.
            if (cancelText.length() > 0) {
                builder.setNegativeButton(cancelText, (dialog, which) -> callback.onResult(false));
            }
            builder.show();
        });
    }

    public static String getAppName(Application application) {
        return application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString();
    }
}
