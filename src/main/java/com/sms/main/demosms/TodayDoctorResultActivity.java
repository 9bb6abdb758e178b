/*
 * Lists the day's doctors for a date that the server supplies first and the user can then change.
 * setBodyUI checks connectivity and calls getDate, which fetches a report with url_param "7". On a
 * non-200 status, getDate stores the report's current date in the date field, shows it, and then
 * calls getDepList. getDepList fetches the department and unit list with url_param "1" and, on a
 * non-200 status, binds it to the ListView through a TodayDoctorListAdapter built with the current
 * date. Tapping the date opens DatePickerFragment, and updateDate replaces the date and reloads
 * the list. The date field is set before each getDepList call.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.adapter.TodayDoctorListAdapter;
import com.sms.main.api.ApiCaller;
import com.sms.main.interfaces.UpdateDateTimeInterface;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.model.ReportModel;
import com.sms.main.utils.Utility;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Implementing UpdateDateTimeInterface lets a date-change callback reach updateDate on this
 * activity.
 */
public class TodayDoctorResultActivity extends AppCompatActivity implements UpdateDateTimeInterface {
    Activity _activity = this;
    private ListView lvv;
    /**
     * Shared by getDate, updateDate and getDepList. It stays empty until the first report reply or
     * a user pick, and its value is handed to each new adapter.
     */
    private String date = "";
    private TextView selectedDate, staticlast;
    private LinearLayout llDate;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        Toolbar toolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(toolbar);
        TextView txtHeader = toolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("आज की ओपीडी");
        // The download action in the toolbar layout is hidden on this screen.
        toolbar.findViewById(R.id.llDownload).setVisibility(View.GONE);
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

    public void showDatePickerDialog() {
        DialogFragment newFragment = new DatePickerFragment();
        // Uses the framework FragmentManager because the fragment is held as an
        // android.app.DialogFragment, not an AndroidX one.
        newFragment.show(getFragmentManager(), "datePicker");
    }

    private void setBodyUI() {
        llDate = findViewById(R.id.llDate);
        selectedDate = findViewById(R.id.selectedDate);
        llDate.setVisibility(View.VISIBLE);
        lvv = findViewById(R.id.lvv);
        // Without a connection nothing is requested and the list stays empty. The date click
        // listener is still attached below.
        if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
            getDate();
        } else {
            Toast.makeText(this, "Please check network connection.", Toast.LENGTH_SHORT).show();
        }
        staticlast = findViewById(R.id.staticlast);
        staticlast.setTextColor(Color.WHITE);
        // This lookup returns the same view already stored in the selectedDate field above.
        findViewById(R.id.selectedDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }

    public void getDepList(){
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS); // read timeout
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        // A progress dialog is shown only for the list request, and getDate runs without one.
        Utility.runProgressDialog(_activity, "b");
        HashMap<String, String> data = new HashMap<String, String>();
        // The value "1" goes with getDepAndUnitList here, and getDate sends "7" with getReport.
        data.put("url_param", "1");

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl()).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.i("Response is--log---", message);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(data, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void success(HealthProviderModel depModel, Response response) {
                Utility.stopProgressDialog();
                // Status 200 shows the no-records toast and leaves any earlier adapter in place.
                // Any other status binds depModel.getData() with the current date.
                if (depModel.getStatus() == 200) {
                    Toast.makeText(TodayDoctorResultActivity.this, "No Record founds", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter is built for each response, so changing the date replaces the
                    // whole list.
                    lvv.setAdapter(new TodayDoctorListAdapter(_activity, depModel.getData(), date));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(TodayDoctorResultActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getDate() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS); // read timeout
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("url_param", "7");

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl()).setLog(new RestAdapter.Log() {
            @Override
            public void log(String message) {
                Log.i("Response is--log---", message);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE).setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getReport(data, new retrofit.Callback<ReportModel>() {
            @Override
            public void success(ReportModel reportModel, Response response) {
                // A 200 reply leaves date unchanged and skips the list request. Only other
                // statuses go on to set the date and load the list.
                if (reportModel.getStatus() == 200) {
                } else {
                    date = reportModel.getData().getCURR_DATE();
                    // The "" + concatenation turns a null CURR_DATE into the text "null".
                    selectedDate.setText("" + date);
                    // Connectivity is checked again here because this reply arrives
                    // asynchronously, some time after the first check in setBodyUI.
                    if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
                        getDepList();
                    } else {
                        Toast.makeText(TodayDoctorResultActivity.this, "Please check network connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the date stays as it was and getDepList is not called.
                Toast.makeText(TodayDoctorResultActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void updateDate(String day) {
        // The date is assigned before getDepList so the new adapter receives the picked day.
        // Unlike the first load, this path makes no connectivity check.
        selectedDate.setText("" + day);
        date = day;
        getDepList();
    }
}
