/*
 * Acts as the main menu. setBodyUI attaches a click listener to each tile, and each tile starts a
 * different screen with a right transition through Utility.doAnim. None of these handlers finish
 * Home, so it stays on the back stack. The call tile opens the phone dialer with a fixed number.
 * popupSelectionAppointment shows a dialog that either leads to one of two appointment screens or
 * simply closes.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.sms.main.utils.Utility;

public class HomeActivity extends AppCompatActivity {

    Activity _activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setBodyUI();
    }


    /**
     * Must run after setContentView, because each findViewById looks up views in activity_home,
     * and an id missing from that layout would return null and fail on setOnClickListener.
     */
    private void setBodyUI() {

        findViewById(R.id.llToday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(_activity, TodayDoctorResultActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");
            }
        });

        findViewById(R.id.llSearchDoctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("11111111111111111111111111111111");
                Intent mIntent = new Intent(_activity, SearchDoctorActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");
            }
        });
        findViewById(R.id.llGetReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(_activity, GetReportActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");
            }
        });

        findViewById(R.id.llOnlineAppointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The online appointment tile opens BeforeAppointmentTeamActivity directly.
                Intent mIntent = new Intent(_activity, BeforeAppointmentTeamActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");
            }
        });

        findViewById(R.id.llAboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(_activity, AboutUsActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");
            }
        });

        findViewById(R.id.llContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(_activity, ContactUsActivity.class);
                startActivity(mIntent);
                Utility.doAnim(_activity, "right");

            }
        });

        findViewById(R.id.tvCallUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with the number, so no call permission is
                // needed and the user still has to press call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + "01400000000"));
                startActivity(dialIntent);
            }
        });
    }

    /**
     * Builds a new Dialog on each call. The transparent background and the 0.5 dim let the popup
     * layout show its own shape over a half-darkened screen. Listeners are attached after show()
     * through the dialog's findViewById, so these ids must exist in popup_online_appointment.
     */
    public void popupSelectionAppointment() {
        final Dialog dialog = new Dialog(_activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_online_appointment);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.getWindow().setDimAmount(0.5f);
        dialog.show();

        dialog.findViewById(R.id.llStaff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice dismisses the dialog before navigating, so the dialog is not still
                // showing when the user comes back to this screen.
                dialog.dismiss();
                Utility.doStartActivityWithoutFinish(_activity, SelectionCROrNotActivity.class, "right");
            }
        });

        dialog.findViewById(R.id.llCitizen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Citizens go to FollowUpActivity, the CR-number lookup, while staff go to
                // SelectionCROrNotActivity.
                Utility.doStartActivityWithoutFinish(_activity, FollowUpActivity.class, "right");
            }
        });

        dialog.findViewById(R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
