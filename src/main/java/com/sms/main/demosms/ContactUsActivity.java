/*
 * Shows a contact screen whose only control is a toolbar back arrow. onCreate inflates the layout,
 * and setBodyUI installs the toolbar with its custom header text. Leaving by the arrow or the
 * system back key runs onBackPressed.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class ContactUsActivity extends AppCompatActivity {
    private Activity _activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setBodyUI();
    }

    public void setBodyUI() {
        Toolbar mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("संपर्क करे");

        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through onBackPressed so it gets the same exit slide as the
                // system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after super.onBackPressed so the left slide applies to the close that call
        // starts.
        Utility.doAnim(_activity, "left");
        finish();
    }
}
