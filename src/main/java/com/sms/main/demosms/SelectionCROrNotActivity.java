/*
 * Lets the user choose, with a radio group, whether a new appointment goes to the follow-up screen
 * or to online registration, and opens the matching activity. onCreate inflates the layout, and
 * setBodyUI wires the toolbar and a search control. The checked radio button is read only when
 * that search control is clicked. A separate dialog method asks for a 12-character Aadhar number
 * before it opens registration. Back navigation from the toolbar arrow or the system button runs
 * through onBackPressed, which adds the closing animation.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class SelectionCROrNotActivity extends AppCompatActivity {
    /**
     * Holds this same instance so the anonymous listeners can pass the activity as a Context
     * without writing SelectionCROrNotActivity.this.
     */
    private Activity _activity = this;
    private TextView txtHeader;
    private Toolbar mToolbar;
    private RadioGroup radioSMS;
    private RadioButton yesCR, noCR;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_online_register);
        setBodyUI();
    }

    public void setBodyUI() {
        mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        // Must come after setSupportActionBar, because until then AppCompat has no support action
        // bar and getSupportActionBar returns null.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("अपॉइंटमेंट बुक करे");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        radioSMS = findViewById(R.id.radioSMS);
        yesCR = findViewById(R.id.yesCR);
        noCR = findViewById(R.id.noCR);
        findViewById(R.id.llSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, so that case falls
                // to the final branch and shows the prompt instead of navigating.
                int selectedId = radioSMS.getCheckedRadioButtonId();
                if (selectedId == R.id.yesCR) {
                    // The follow-up screen opens with no extras, and this activity stays on the
                    // back stack because it is not finished.
                    Utility.doStartActivityWithoutFinish(_activity, FollowUpActivity.class, "right");
                } else if (selectedId == R.id.noCR) {
                    Bundle args = new Bundle();
                    // The "Type"="New" extra is what tells this launch of OnlineRegisterActivity
                    // apart from the Aadhar dialog's launch, which sends "IsEmployeeId" instead.
                    args.putString("Type", "New");
                    Utility.doStartActivityWithoutFinishBundle(_activity, OnlineRegisterActivity.class, args, "right");
                } else {
                    Toast.makeText(_activity, "Please select option for New Appointment.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void popupEnterAadharCardNumber() {
        final Dialog dialog = new Dialog(_activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_for_staff_cr_aadhar);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.getWindow().setDimAmount(0.5f);
        dialog.show();
        final EditText edNumber = dialog.findViewById(R.id.edNumber);
        dialog.findViewById(R.id.txtOkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks use the trimmed text, with the empty check first and then an exact
                // length of 12. For example, "1234 5678 9012" trims to 14 characters and is
                // rejected, while any 12 characters pass.
                if (edNumber.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(_activity, "Please enter Aadhar Number.", Toast.LENGTH_SHORT).show();
                } else if (edNumber.getText().toString().trim().length() != 12) {
                    Toast.makeText(_activity, "Please enter valid Aadhar Number.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed before the next activity starts, so it is not left
                    // attached to this activity's window.
                    dialog.dismiss();
                    Bundle args = new Bundle();
                    args.putString("IsEmployeeId", "0");
                    Utility.doStartActivityWithoutFinishBundle(_activity, OnlineRegisterActivity.class, args, "right");
                }
            }
        });

        dialog.findViewById(R.id.txtCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The "left" transition is applied after super.onBackPressed, and finish then closes the
        // activity.
        Utility.doAnim(_activity, "left");
        finish();
    }
}
