/*
 * Shows the appointment intro screen. onCreate inflates the layout, then setBodyUI wires a toolbar
 * with a back arrow and a go button that opens SelectionCROrNotActivity sliding in from the right.
 * The back arrow and the system back key both pass through onBackPressed, which closes the screen
 * with the left slide.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class BeforeAppointmentTeamActivity extends AppCompatActivity {
    /**
     * Kept so the anonymous listeners can hand the activity to Utility, since this inside a
     * listener means the listener.
     */
    private Activity _activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_appointment);
        setBodyUI();
    }

    public void setBodyUI() {
        Toolbar mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        // Hides the default title so the custom toolbar_title text view is the only header shown.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("अपॉइंटमेंट बुक करे");

        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.llGoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.doStartActivityWithoutFinish(_activity, SelectionCROrNotActivity.class, "right");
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
