/*
 * Lets a user enter a CR number and, when it is non-blank and the device reports connectivity,
 * fetches that patient's details from the remote API before moving to the registration screen.
 * onCreate wires the toolbar back arrow and the go button. The button runs checkValidation, which
 * calls GetFollowUpData, whose Retrofit callback either shows a toast or starts
 * OnlineRegisterActivity with a bundle. A progress dialog is shown before the request and stopped
 * in both the success and the failure callback.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.api.ApiCaller;
import com.sms.main.model.ResponseForPatientDetailsDataArray;
import com.sms.main.utils.Utility;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowUpActivity extends AppCompatActivity {

    /**
     * Kept as a field so the anonymous listeners and Retrofit callbacks can refer to this activity
     * without qualifying the outer class.
     */
    Activity _activity = this;
    EditText edCR;
    TextView txtGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_followup);

        Toolbar toolbar = findViewById(R.id.llToolbar);

        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText("अपॉइंटमेंट बुक करे");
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

        txtGo = findViewById(R.id.txtGo);
        txtGo.setTextColor(Color.WHITE);

        edCR = findViewById(R.id.edCR);

        findViewById(R.id.llGoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkValidation();
            }
        });
    }

    /**
     * Trims the CR text before checking, so input made only of spaces counts as empty and gets an
     * inline error instead of a request. The same trimmed value is the one sent to the server.
     */
    private void checkValidation() {

        if (edCR.getText().toString().trim().equalsIgnoreCase("")) {
            edCR.setError("Please enter valid CR.No.!");
        } else {
            // While offline no request is made, and the user only sees a toast.
            if (Utility.getUtilityInstance().getConnectivityStatus(this)) {

                GetFollowUpData(edCR.getText().toString().trim());
            } else {
                Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Builds a query map holding url_param 16 and cr_no, then sends it asynchronously through a
     * new RestAdapter pointed at Utility.getApiUrl(). strCRNO is final because the success
     * callback reads it to put into the next screen's bundle.
     */
    public void GetFollowUpData(final String strCRNO) {
        Utility.runProgressDialog(_activity, "b");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url_param", "16");
        hashMap.put("cr_no", strCRNO);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Response is--log---", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);

        apiCaller.getPatientDetails(hashMap, new Callback<ResponseForPatientDetailsDataArray>() {
            @Override
            public void failure(RetrofitError error) {
                System.out.println("Failure----" + error.toString());
                // Every network or parsing failure is reported to the user as an invalid CR
                // number, and the dialog is then closed.
                Toast.makeText(_activity, "Please enter valid CR Number", Toast.LENGTH_SHORT).show();

                Utility.stopProgressDialog();
            }

            @Override
            public void success(ResponseForPatientDetailsDataArray mResponse, Response response) {
                System.out.println("Success----");
                Utility.stopProgressDialog();

                // A status of 200 is treated as no record. Any other status opens
                // OnlineRegisterActivity with Type FollowUP, the CR number and only the first
                // element of the returned data list, so that list must hold at least one entry in
                // this branch.
                if (mResponse.getStatus() == 200) {

                    Toast.makeText(_activity, "No Record founds", Toast.LENGTH_SHORT).show();

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "FollowUP");
                    bundle.putString("CRNO", strCRNO);
                    bundle.putSerializable("Data", mResponse.getData().get(0));
                    Utility.doStartActivityWithoutFinishBundle(_activity, OnlineRegisterActivity.class, bundle, "right");

                }
            }


        });

    }

    /**
     * Calls super first, then applies the left transition and finish(), so leaving by the toolbar
     * arrow or by the system back key behaves the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }
}
