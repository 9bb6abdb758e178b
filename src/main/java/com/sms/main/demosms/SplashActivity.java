/*
 * Shows a splash layout for three seconds, then asks the server whether this app version may run
 * and routes to the next screen from the answer. onCreate posts checkVersion on the activity's
 * Handler, and onDestroy clears that Handler so a splash closed early does not fire the check.
 * checkVersion sends the fixed version "2.7". On status 200 it opens HomeActivity and finishes,
 * and any other status opens an update-required dialog. A network failure only shows a toast and
 * leaves the splash on screen.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.sms.main.api.ApiCaller;
import com.sms.main.model.CheckVersionModel;
import com.sms.main.utils.Utility;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class SplashActivity extends Activity {
    /**
     * Kept as a field so the Update button's listener can dismiss its own dialog. It is assigned
     * from show() before any click can happen.
     */
    AlertDialog alertDialog;
    /**
     * Created on the main thread during construction, so its posts run on the main looper. Both
     * onCreate and onDestroy use it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        int SPLASH_TIME_OUT = 3000;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                checkVersion();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // checkVersion posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void checkVersion() {
        // The progress dialog shown here is stopped in both the success callback and the failure
        // callback.
        Utility.runProgressDialog(this, "b");
        OkHttpClient okHttpClient = new OkHttpClient();
        // With five-minute read and connect limits, a stalled server can keep the progress dialog
        // up for minutes before failure runs.
        okHttpClient.setReadTimeout(5, TimeUnit.MINUTES); // read timeout
        okHttpClient.setConnectTimeout(5, TimeUnit.MINUTES);
        HashMap<String, String> data = new HashMap<String, String>();
        // The server's reply to this version value decides which branch runs in success.
        data.put("ver", "2.7");

        // Logging is wired, but LogLevel.NONE suppresses it, so the log callback receives nothing.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl()).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.i("Response is--log---", message);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getApiVersion(data, new Callback<CheckVersionModel>() {
            @Override
            public void success(CheckVersionModel checkVersionModel, Response response) {
                Utility.stopProgressDialog();
                // Only status 200 counts as a supported version, and every other code leads to the
                // update dialog.
                if (checkVersionModel.getStatus() == 200) {
                    Intent mIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(mIntent);
                    Utility.doAnim(SplashActivity.this, "right");
                    finish();
                } else {
                    showAlert();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                // No retry is scheduled, so the user stays on the splash screen until leaving it.
                Toast.makeText(SplashActivity.this, "We are updating the system. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAlert() {
        alertDialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Update Required")
                .setMessage("This app is outdated. Please update it to the latest version.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        // The market: scheme opens the store app. When no activity handles it,
                        // startActivity throws ActivityNotFoundException and the https store page
                        // is opened instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        alertDialog.dismiss();
                    }

                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel finishes the splash, so declining the update leaves the app
                        // without reaching HomeActivity.
                        finish();
                    }
                })
                .show();
    }
}
