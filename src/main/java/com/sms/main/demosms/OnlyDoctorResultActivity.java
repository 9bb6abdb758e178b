/*
 * Fetches and lists doctors for the department, unit and doctor-search text passed in the
 * launching intent's "Bundle" extra. onCreate sets up the toolbar with a back arrow and a hidden
 * download area, then setBodyUI reads the extras and calls getDoctorList only when Utility reports
 * connectivity. getDoctorList shows a progress dialog, builds a Retrofit RestAdapter and sends the
 * parameter map asynchronously. The callback closes the dialog and either shows a toast or fills
 * the ListView through OnlyDoctorListAdapter. The toolbar arrow and the device back key both go
 * through onBackPressed, which plays a left animation and finishes.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.adapter.OnlyDoctorListAdapter;
import com.sms.main.api.ApiCaller;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.utils.Utility;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlyDoctorResultActivity extends AppCompatActivity {
    /**
     * Holds this activity as the Context handed to the Utility helpers and to the list adapter.
     */
    Activity _activity = this;

    private ListView lvv;
    private TextView staticlast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_list);

        Toolbar toolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);

        tv.setText("Doctors");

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

        setBodyUI();
    }

    private void setBodyUI() {
        // lvv must be bound before the request starts, because the asynchronous callback sets its
        // adapter.
        lvv = findViewById(R.id.lvv);
        Intent intent = getIntent();

        Bundle bundle = intent.getBundleExtra("Bundle");

        // When offline, no request is sent, so the list stays empty and only the toast appears.
        if(Utility.getUtilityInstance().getConnectivityStatus(_activity))
            getDoctorList(bundle.getString("dep_id"), bundle.getString("unit_id"), bundle.getString("doctor"));
        else
            Toast.makeText(this, "Please check network connection.", Toast.LENGTH_SHORT).show();

        staticlast = findViewById(R.id.staticlast);
        staticlast.setTextColor(Color.WHITE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }



    public void getDoctorList(String dep_id, String unit_id, String docSearch){
        Utility.runProgressDialog(_activity,"b");
        HashMap<String, String> map = new HashMap<String, String>();
        // All four values go to the server as one string map; the three codes come straight from
        // the bundle and are null for any missing key.
        map.put("url_param", "5");
        map.put("dept_code", dep_id);
        map.put("unit_code", unit_id);
        map.put("doctor", docSearch);

        // The log hook writes to Log.i, but LogLevel.NONE means Retrofit passes nothing to it.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---",s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // Retrofit 1 on Android delivers these callbacks on the main thread, so the toast and the
        // list can be updated directly.
        apiCaller.getDepAndUnitList(map, new Callback<HealthProviderModel>() {
                    @Override
                    public void success(HealthProviderModel model, Response response) {
                        // Both callbacks stop the dialog first, so it closes on any response or
                        // error.
                        Utility.stopProgressDialog();
                        if (model.getStatus() == 200 ) {
                            Toast.makeText(OnlyDoctorResultActivity.this, "No Record founds", Toast.LENGTH_SHORT).show();
                        } else {
                            OnlyDoctorListAdapter adapter=new OnlyDoctorListAdapter(_activity,model.getData());
                            lvv.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Utility.stopProgressDialog();
                        // The error's toString text is shown as a short toast, and the list is
                        // left as it was.
                        Toast.makeText(OnlyDoctorResultActivity.this, ""+error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
