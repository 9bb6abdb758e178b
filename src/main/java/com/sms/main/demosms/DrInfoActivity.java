/*
 * Displays one doctor's details passed in through intent extras. setBodyUI sets up the toolbar
 * with back navigation and the download control hidden, binds eight TextViews, then copies the
 * Name, Department, Unit, Designation, Address, Phone, Landline and Email extras into them. Unlike
 * the other screens, no toolbar title is set here. Back navigation runs the "left" animation
 * through Utility.doAnim and finishes.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class DrInfoActivity extends AppCompatActivity {
    private Activity _activity = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_info);
        setBodyUI();
    }


    private Toolbar mToolbar;


    public void setBodyUI() {
        mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        RelativeLayout llDownload = mToolbar.findViewById(R.id.llDownload);
        llDownload.setVisibility(View.GONE);


        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvDrName = findViewById(R.id.tvDrName);
        tvDeptName = findViewById(R.id.tvDeptName);
        tvUnit = findViewById(R.id.tvUnit);
        tvDesign = findViewById(R.id.tvDesign);
        tvAddress = findViewById(R.id.tvAddress);
        tvMobile = findViewById(R.id.tvMobile);
        tvLandline = findViewById(R.id.tvLandline);
        tvEmail = findViewById(R.id.tvEmail);


        // Prefixing "" turns each extra into a String, so an absent extra shows as the visible
        // text "null"; for example, no Landline extra shows "null". getExtras() must be non-null,
        // or every one of these lines throws.
        tvDrName.setText("" + getIntent().getExtras().getString("Name"));
        tvDeptName.setText("" + getIntent().getExtras().getString("Department"));
        tvUnit.setText("" + getIntent().getExtras().getString("Unit"));
        tvDesign.setText("" + getIntent().getExtras().getString("Designation"));
        tvAddress.setText("" + getIntent().getExtras().getString("Address"));
        tvMobile.setText("" + getIntent().getExtras().getString("Phone"));
        tvLandline.setText("" + getIntent().getExtras().getString("Landline"));
        tvEmail.setText("" + getIntent().getExtras().getString("Email"));

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }


    /**
     * Assigned only in setBodyUI, which onCreate calls right after setContentView; they are null
     * before that.
     */
    TextView tvDrName, tvDeptName, tvUnit, tvDesign, tvAddress, tvMobile, tvLandline, tvEmail;
}
