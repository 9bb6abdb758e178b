/*
 * Checks runtime permissions against the given context. Callers can pass REQUIRED_PERMISSION, the
 * storage write and read pair, to lacksPermissions.
 */
package com.sms.main.demosms;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionsChecker {

    public static final String[] REQUIRED_PERMISSION = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    private Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context;
    }

    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            // Returns on the first denied permission. An empty list, or one with every permission
            // granted, gives false.
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
