/*
 * Groups the app's shared helpers. Static methods start screens with slide transitions and manage
 * one progress dialog held in a static field that all activities share. Instance methods check
 * connectivity and show an OK alert, reached through a lazily made single instance. Each start
 * helper calls doAnim only after startActivity, because overridePendingTransition affects only the
 * transition just requested.
 */
package com.sms.main.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sms.main.demosms.R;

public class Utility {

    /**
     * Made on the first call to getUtilityInstance and reused after that, since
     * getConnectivityStatus and showAlertTMOK are instance methods.
     */
    private static Utility utility;
    /**
     * The one dialog shared by every activity. It is null when none is open.
     */
    private static ProgressDialog progressDialog;

    public static Utility getUtilityInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    // The hospital's API; the system property sms.api.url points the app at another server
    public static String getApiUrl() {
        // The property is read on each call rather than cached, so a later change to it is picked
        // up.
        return System.getProperty("sms.api.url", "http://203.0.113.10:8090/smsapp/SMS_API/SMSAPI");
    }

    // One progress dialog at a time; every caller passes the type "b"
    public static void runProgressDialog(Activity activity, String type) {
        // Dismisses any dialog still open, so a second call does not leave the first one showing
        // with no reference left to close it.
        stopProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The user cannot close it with back or by touching outside it. Only stopProgressDialog
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so one already dismissed elsewhere is
        // dropped too.
        progressDialog = null;
    }

    // "right": the new screen slides in from the right; "left": back, from the left
    public static void doAnim(Activity activity, String anim) {
        // Any value other than right, ignoring case, takes the back animation. For example,
        // "Right" slides forward and "up" slides back.
        if (anim.equalsIgnoreCase("right")) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public static void doStartActivityWithoutFinish(Activity activity, Class<?> cls, String anim) {
        activity.startActivity(new Intent(activity, cls));
        // Must follow startActivity, since the transition override applies to the start just
        // requested.
        doAnim(activity, anim);
    }

    public static void doStartActivityWithoutFinishBundle(Activity activity, Class<?> cls, Bundle bundle, String anim) {
        Intent intent = new Intent(activity, cls);
        // Carries the bundle's entries, and the new screen reads them from getIntent().
        intent.putExtras(bundle);
        activity.startActivity(intent);
        doAnim(activity, anim);
    }

    public static void doStartActivityWithFinishBundle(Activity activity, Class<?> cls, Bundle bundle, String anim) {
        doStartActivityWithoutFinishBundle(activity, cls, bundle, anim);
        // Runs after the start and its animation, so the current screen leaves with the chosen
        // slide and drops off the back stack.
        activity.finish();
    }

    public boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null and reads as offline. A network that exists but is not yet
        // connected also gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The only button just dismisses the dialog, and no callback reaches the caller.
     */
    public void showAlertTMOK(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
