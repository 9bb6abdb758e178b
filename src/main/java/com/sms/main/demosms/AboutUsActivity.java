/*
 * Shows a static information screen. onCreate inflates the layout, then setBodyUI installs the
 * toolbar with a Hindi title, hides its download area and routes the navigation icon to
 * onBackPressed. onBackPressed plays the "left" transition through Utility.doAnim and finishes.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class AboutUsActivity extends AppCompatActivity {
    private Activity _activity = this;
    WebView wv_pp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setBodyUI();
    }


    private Toolbar mToolbar;
    private TextView txtHeader;


    public void setBodyUI() {
        mToolbar = findViewById(R.id.llToolbar);
        // getSupportActionBar below relies on this toolbar having just been installed as the
        // action bar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("चिकित्सालय के बारे मे");
        // The download control inside the toolbar is removed from the layout, since this screen
        // offers nothing to download.
        RelativeLayout llDownload = mToolbar.findViewById(R.id.llDownload);
        llDownload.setVisibility(View.GONE);


        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }


}
