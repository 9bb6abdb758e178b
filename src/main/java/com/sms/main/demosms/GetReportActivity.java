/*
 * Collects a CR number and a bill number and, once both are non-blank, opens ReportResultActivity
 * with them in a nested bundle. On creation it also checks the storage permissions and, if either
 * is missing, requests read and write external storage together. The permission result handler
 * runs the check again only when the first result is denied and the system says a rationale should
 * be shown. The back arrow and the back key both finish the screen with a left transition.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.sms.main.utils.Utility;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class GetReportActivity extends AppCompatActivity {

    Activity _activity = this;
    private static final int REQUEST_WRITE_PERMISSION = 1001;
    TextView stContent, txtGo, staticlast;
    EditText edCRNo, edBillNo;
    /**
     * The request is made with this code and onRequestPermissionsResult matches on it, so the two
     * uses must stay equal or results are ignored.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Requested as one array, so a single system prompt covers both write and read.
     */
    String PERMISSIONS[] = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_report);

        Toolbar toolbar = findViewById(R.id.llToolbar);

        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText("जाँच रिपोर्ट प्राप्त करे");
        RelativeLayout llDownload = toolbar.findViewById(R.id.llDownload);
        llDownload.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        stContent = findViewById(R.id.stContent);
        txtGo = findViewById(R.id.txtGo);
        staticlast = findViewById(R.id.staticlast);

        stContent.setTextColor(Color.WHITE);
        txtGo.setTextColor(Color.WHITE);
        staticlast.setTextColor(Color.WHITE);

        edCRNo = findViewById(R.id.edCRNo);
        edBillNo = findViewById(R.id.edBillNo);

        findViewById(R.id.llGoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });
        // Wrapped so that any exception from the permission check is only printed and does not
        // stop the screen from opening.
        try {
            checkPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Write is checked first. If write is granted but read is not, the same combined request is
     * made, so a request happens when either permission is missing and nothing is asked when both
     * are granted.
     */
    private void checkPermission() {
        int writeperm = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int readperm = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

        if (writeperm != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else if (readperm != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        }

    }
    private void requestPermission() {
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_SETTINGS)) {
            requestPermissions(PERMISSIONS, STORAGE_PERMISSION_CODE);
        } else {
            requestPermissions(PERMISSIONS, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Only grantResults[0], the write result, decides success. An empty result array falls through
     * to the rationale branch. If the user denied and a rationale is available, the check runs
     * again and prompts once more; if the user denied with no rationale available, nothing further
     * happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("Done");
            } else if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                checkPermission();
            }
        }
    }
    /**
     * Validates the CR field first and the bill field second, so each tap shows an error on only
     * the first empty field.
     */
    private void checkValidation() {

        if (edCRNo.getText().toString().trim().equalsIgnoreCase("")) {
            edCRNo.setError("Please enter valid CR.No.!");
        } else if (edBillNo.getText().toString().trim().equalsIgnoreCase("")) {
            edBillNo.setError("Please enter valid Bill.No.!");
        } else {
            // The values are wrapped in a Bundle stored under the extra key Bundle, so the
            // receiving screen must read it with getBundleExtra rather than as plain string
            // extras.
            Bundle bundle = new Bundle();
            bundle.putString("CR", edCRNo.getText().toString().trim());
            bundle.putString("Bill", edBillNo.getText().toString().trim());
            Intent mIntent = new Intent(_activity, ReportResultActivity.class);
            mIntent.putExtra("Bundle", bundle);
            startActivity(mIntent);
            Utility.doAnim(_activity, "right");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }

}
