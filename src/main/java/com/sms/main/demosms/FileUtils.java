package com.sms.main.demosms;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    // The folder "SMS Hospital" on external storage, made when missing, ending in a separator
    public static String getAppPath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "SMS Hospital");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }
}
