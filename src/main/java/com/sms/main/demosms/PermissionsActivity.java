/*
 * Runs a permission request for another activity and reports whether it succeeded.
 * startActivityForResult puts the permission names into the intent, and onCreate asks for them as
 * soon as the screen is created. onRequestPermissionsResult turns the system's answer into result
 * code 0 or 1, returns it to the caller and finishes the screen.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Asks for the permissions it is given; result code 0 when all are granted, 1 when not
public class PermissionsActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array counts as refused, as does any entry other than PERMISSION_GRANTED
        // (0). For example, {0, -1} gives 1 and {0, 0} gives 0. The requestCode is not checked.
        int result = grantResults.length == 0 ? 1 : 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result = 1;
            }
        }
        setResult(result);
        finish();
    }
}
