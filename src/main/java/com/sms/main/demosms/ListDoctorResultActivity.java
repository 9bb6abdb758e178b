/*
 * Shows the doctors for a department, unit and date passed in through an extra bundle, loading
 * them from the remote API into a ListView. onCreate reads the bundle, sets the toolbar title from
 * its dep value and calls setBodyUI, which starts the request only if the device reports
 * connectivity. getDoctorList shows a progress dialog and sends the query with 60-second timeouts.
 * In the callback it either shows an alert or fills the list through DoctorListAdapter.
 */
package com.sms.main.demosms;

import android.app.Activity;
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

import com.sms.main.adapter.DoctorListAdapter;
import com.sms.main.api.ApiCaller;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.utils.Utility;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ListDoctorResultActivity extends AppCompatActivity {
    Activity _activity = this;
    Bundle mBundle;
    private ListView lvv;
    private TextView staticlast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);

        // The caller must put a Bundle under the key Bundle holding dep, dep_id, unit_id and date.
        // Without it mBundle is null and the reads that follow throw.
        mBundle = getIntent().getBundleExtra("Bundle");
        Toolbar toolbar = findViewById(R.id.llToolbar);

        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        // Appending an empty string turns a missing dep value into the text "null" rather than
        // passing null to setText.
        txtTitle.setText(mBundle.getString("dep") + "");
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
        lvv = findViewById(R.id.lvv);

        // While offline no request is made, and the list stays empty.
        if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
            getDoctorList(mBundle.getString("dep_id"), mBundle.getString("unit_id"), mBundle.getString("date"));
        } else {
            Toast.makeText(this, "Please check network connection.", Toast.LENGTH_SHORT).show();
        }


        staticlast = findViewById(R.id.staticlast);
        staticlast.setTextColor(Color.WHITE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }


    public void getDoctorList(String strDepId, String strUnitId, String strDate) {
        Utility.runProgressDialog(_activity, "b");
        // A separate OkHttp client raises the connect and read timeouts to 60 seconds. Since the
        // RestAdapter is also built on each call, these settings apply only to this request.
        final OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setConnectTimeout(60, TimeUnit.SECONDS);

        HashMap<String, String> hashMapQuery = new HashMap<String, String>();
        // The bundle values go into the query map unchanged, so a key missing from the bundle is
        // stored as null.
        hashMapQuery.put("url_param", "4");
        hashMapQuery.put("dept_code", strDepId);
        hashMapQuery.put("unit_code", strUnitId);
        hashMapQuery.put("date", strDate);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {
                        Log.i("Response is--log---", message);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(client))
                .build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(hashMapQuery, new Callback<HealthProviderModel>() {
            @Override
            public void success(HealthProviderModel mHealthProviderModel, Response response) {
                Utility.stopProgressDialog();
                // Status 200 is handled as no OPD for the date and shows an OK alert. Any other
                // status passes getData() to a new adapter, which replaces whatever adapter the
                // list already had.
                if (mHealthProviderModel.getStatus() == 200) {
                    Utility.getUtilityInstance().showAlertTMOK(_activity, null, "Ooops, No OPD found for this date!");
                } else {
                    DoctorListAdapter mAdapter = new DoctorListAdapter(_activity, mHealthProviderModel.getData());
                    lvv.setAdapter(mAdapter);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                // The raw RetrofitError text is shown to the user. In both callbacks the progress
                // dialog is stopped first.
                Toast.makeText(ListDoctorResultActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
