/*
 * Lets the user look up doctors either by department and date or by doctor name, fetching
 * department, unit and doctor lists from one remote endpoint that tells the requests apart by a
 * url_param value of 1, 2 or 3. At start-up setBodyUI wires the views and, when the network is up,
 * getDepList fills the department spinner with Hindi labels; later department choices trigger
 * getUnitList. The radio group switches modes through whichType: mode 1 sends the chosen
 * department id and date to ListDoctorResultActivity, mode 2 loads a doctor list with getDrList
 * and filters it as the name field changes. Each request opens a progress dialog that both its
 * success and failure callbacks dismiss.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.adapter.ListViewAdapter;
import com.sms.main.api.ApiCaller;
import com.sms.main.interfaces.UpdateDateTimeInterface;
import com.sms.main.model.Data;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.model.WorldPopulation;
import com.sms.main.utils.Utility;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Acts as the department spinner's selection listener and implements updateDate, which stores the
 * date used by the department search.
 */
public class SearchDoctorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,
        UpdateDateTimeInterface {
    /**
     * Held as a field so anonymous listeners and Retrofit callbacks can pass the activity as a
     * Context without qualifying this.
     */
    Activity _activity = this;
    TextView staticSearchBtn;
    TextView staticCondition;
    LinearLayout llFirst, llDate, llSearch, llname;
    RadioGroup radioGroup;
    Spinner spinner_dep, spinner_name;
    EditText edDrName;
    HealthProviderModel result;
    /**
     * Department names as sent by the server, appended in the same loop and order as categoriesId
     * and categoriesHindi, so one index means the same department in all three lists.
     */
    List<String> categories = new ArrayList<>();
    /**
     * Labels actually shown in the department spinner; because the lists stay aligned, a spinner
     * position is used directly as an index into categoriesId.
     */
    List<String> categoriesHindi = new ArrayList<>();
    List<String> categoriesId = new ArrayList<>();
    /**
     * Unit names and their codes from getUnitList, kept as parallel lists and cleared before each
     * rebuild.
     */
    List<String> unit = new ArrayList<>();
    List<String> unitId = new ArrayList<>();
    private ListView lvDr;
    /**
     * Search mode: 1 for department-and-date search, 2 for name search; the search button acts
     * only in mode 1.
     */
    private int whichType = 1;
    /**
     * Starts at 1 so onItemSelected can ignore the spinner's first selection event, after which it
     * stays 2 for every later event.
     */
    private int flag = 1;
    /**
     * Date passed to the result screen; updateDate is its only writer, so it stays an empty string
     * until a date has been stored.
     */
    private String date = "";

    private DatePickerDialog datePickerDialog;

    static String strDate;
    private TextView selectedDate;

    /**
     * Sets up the toolbar with a Hindi title, hides its download area and routes the navigation
     * icon through onBackPressed so the exit animation runs, then builds the body views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_doctor);

        Toolbar toolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText("चिकित्सक तथा ओपीडी की जानकारी");
        RelativeLayout toolbar_llDownload = toolbar.findViewById(R.id.llDownload);
        toolbar_llDownload.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        selectedDate = findViewById(R.id.selectedDate);
        setBodyUI();
    }

    /**
     * Has the single View parameter of a layout click handler; it only shows DatePickerFragment
     * through the framework fragment manager.
     */
    public void showDatePickerDialog(View v) {
        new DatePickerFragment().show(getFragmentManager(), "datePicker");
    }

    /**
     * Finds and wires the views, then starts the department request; the radio listener uses
     * llDate, llname and llFirst, which are assigned further down, so those assignments must
     * happen before the user can change the radio selection.
     */
    private void setBodyUI() {
        lvDr = findViewById(R.id.lvDr);

        edDrName = findViewById(R.id.edDrName);
        edDrName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            // Filters on the lower-cased text after every edit; the adapter exists only after
            // getDrList succeeds, so typing earlier has no effect.
            @Override
            public void afterTextChanged(Editable arg0) {
                String text = edDrName.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

        llSearch = findViewById(R.id.llSearch);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The categoriesId check keeps get() from running before departments have loaded.
                // Example: choosing the third spinner entry sends categoriesId.get(2) as dep_id,
                // an empty unit_id, the stored date, and the spinner's displayed label as dep.
                if (whichType == 1 && !categoriesId.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dep_id", categoriesId.get(spinner_dep.getSelectedItemPosition()));
                    bundle.putString("unit_id", "");
                    bundle.putString("date", date);
                    // The selected item is the label from categoriesHindi, either a Hindi name or
                    // the server name when changeInHindi had no mapping.
                    bundle.putString("dep", spinner_dep.getSelectedItem() + "");


                    Intent intent = new Intent(_activity, ListDoctorResultActivity.class);
                    intent.putExtra("Bundle", bundle);
                    startActivity(intent);
                    Utility.doAnim(_activity, "right");
                }
            }
        });

        staticSearchBtn = findViewById(R.id.staticSearchBtn);
        staticCondition = findViewById(R.id.staticCondition);


        staticSearchBtn.setTextColor(Color.WHITE);
        staticCondition.setTextColor(Color.WHITE);

        spinner_dep = findViewById(R.id.spinner_dep);
        spinner_dep.setOnItemSelectedListener(this);


        radioGroup = findViewById(R.id.radioSearch);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compares the checked id with the date button's id; any other checked button
                // switches to name mode, hiding the search button and showing the doctor list.
                if (group.findViewById(R.id.radiodate).getId() == checkedId) {
                    whichType = 1;

                    lvDr.setVisibility(View.GONE);
                    llDate.setVisibility(View.VISIBLE);
                    llname.setVisibility(View.GONE);
                    llFirst.setVisibility(View.VISIBLE);
                    staticSearchBtn.setTextColor(Color.WHITE);

                    llSearch.setVisibility(View.VISIBLE);
                } else {

                    lvDr.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);


                    // The doctor list is requested again on every switch to name mode, and each
                    // reply replaces the adapter.
                    if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
                        getDrList();
                    } else {
                        Toast.makeText(SearchDoctorActivity.this, "Please check network connection.", Toast.LENGTH_SHORT).show();
                    }
                    whichType = 2;
                    llname.setVisibility(View.VISIBLE);
                    llFirst.setVisibility(View.GONE);
                    llDate.setVisibility(View.GONE);
                    staticSearchBtn.setTextColor(Color.WHITE);
                }
            }
        });

        llDate = findViewById(R.id.llDate);
        llname = findViewById(R.id.llname);
        llFirst = findViewById(R.id.llFirst);



        // Departments load only when the connectivity check passes; otherwise the spinner stays
        // empty and the search button's guard blocks searches.
        if (Utility.getUtilityInstance().getConnectivityStatus(_activity)) {
            getDepList();
        } else {
            Toast.makeText(SearchDoctorActivity.this, "Please check network connection.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only department spinner events are handled. getDepList already requests units for the
        // first department before setting the adapter, so skipping the first event avoids a second
        // request for the same code; a later choice at position 4 calls
        // getUnitList(categoriesId.get(4)).
        switch (parent.getId()) {
            case R.id.spinner_dep:
                // the first selection event only comes from setting the adapter
                if (flag == 1) {
                    flag = 2;
                } else {
                    getUnitList(categoriesId.get(position));
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Runs the default back handling, then the left-slide animation and finish, so the toolbar
     * arrow and the back key leave the screen the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.doAnim(_activity, "left");
        finish();
    }


    /**
     * Shows the received value and keeps it in date, which the search button later puts in the
     * bundle under "date".
     */
    @Override
    public void updateDate(String value) {
        selectedDate.setText(value + "");
        date = value;
    }

    /**
     * Requests departments with url_param 1, using an OkHttp client with 60-second read and
     * connect timeouts and full Retrofit logging.
     */
    public void getDepList() {
        Utility.runProgressDialog(_activity, "b");
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("url_param", "1");
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl())
                .setLog(new retrofit.RestAdapter.Log() {
                    public void log(String log) {
                        Log.i("Response is--log---", log);
                    }
                })
                .setLogLevel(retrofit.RestAdapter.LogLevel.FULL).setClient(new OkClient(okHttpClient)).build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(paramMap, new Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Utility.stopProgressDialog();
                Toast.makeText(SearchDoctorActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void success(HealthProviderModel successModel, Response response) {
                Utility.stopProgressDialog();
                result = successModel;
                // A status of 200 is handled as a reply that carries only a message, which is
                // shown; any other status is read as a department list.
                if (result.getStatus() == 200) {
                    Toast.makeText(SearchDoctorActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {


                    // Units are requested for the first department here because it is what the
                    // spinner shows first and onItemSelected ignores that initial selection.
                    getUnitList(result.getData().get(0).getDEPT_CODE() + "");
                    for (int i = 0; i < result.getData().size(); i++) {
                        categories.add(result.getData().get(i).getDEPT_NAME());
                        categoriesId.add(result.getData().get(i).getDEPT_CODE());
                        // Every branch of changeInHindi adds exactly one label, so categoriesHindi
                        // grows in step with categoriesId; codes and names are trimmed before
                        // matching.
                        changeInHindi(result.getData().get(i).getDEPT_CODE().trim(),result.getData().get(i).getDEPT_NAME().trim());
                    }



                    // Built over categoriesHindi, so spinner positions match indexes in
                    // categoriesId.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_activity, android.R.layout.simple_spinner_item, categoriesHindi);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner

                    spinner_dep.setAdapter(dataAdapter);

                }
            }
        });

    }
    /**
     * Doctor entries behind the name-search list; getDrList clears and refills it, and the
     * ListViewAdapter is built over it.
     */
    ArrayList<WorldPopulation> arraylist = new ArrayList<WorldPopulation>();

    /**
     * Requests doctors with url_param 3, using the same 60-second timeouts as getDepList but with
     * Retrofit logging off.
     */
    public void getDrList() {
        Utility.runProgressDialog(_activity, "b");
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("url_param", "3");
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl())
                .setLog(new retrofit.RestAdapter.Log() {
                    public void log(String log) {
                        Log.i("Response is--log---", log);
                    }
                })
                .setLogLevel(retrofit.RestAdapter.LogLevel.NONE).setClient(new OkClient(okHttpClient)).build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(paramMap, new Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Utility.stopProgressDialog();
                Toast.makeText(SearchDoctorActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void success(HealthProviderModel successModel, Response response) {
                Utility.stopProgressDialog();
                result = successModel;
                // Same status convention as getDepList: 200 only shows the message, anything else
                // carries data.
                if (result.getStatus() == 200) {
                    Toast.makeText(SearchDoctorActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("Step1");
                    System.out.println("Step1---"+result.getData().size());
                    // Cleared first so repeated switches to name mode do not pile up duplicate
                    // entries.
                    arraylist.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Each entry takes the doctor name, unit code and doctor id from the
                        // item's doct_list, in that constructor order.
                        WorldPopulation wp = new WorldPopulation(result.getData().get(i).getDoct_list().getGSTR_CONSULT_DOC_NAME(),
                                result.getData().get(i).getDoct_list().getUNIT_CODE(),result.getData().get(i).getDoct_list().getGNUM_CONSULT_DOC_ID());
                        arraylist.add(wp);
                    }
                    System.out.println("Step2");
                    // A new adapter for each reply; the name field's watcher always filters
                    // whichever adapter this field currently holds.
                    adapter = new ListViewAdapter(_activity, arraylist);
                    // Binds the Adapter to the ListView
                    lvDr.setAdapter(adapter);


                }
            }
        });

    }

    /**
     * Assigned only in getDrList's success path; null until the first doctor list arrives, which
     * the text watcher checks before filtering.
     */
    ListViewAdapter adapter;
    /**
     * Requests the units of one department with url_param 2 and the given dept_code; unlike the
     * other two requests it sets no client, so the 60-second OkHttp timeouts are not applied here.
     */
    public void getUnitList(String code) {
        Utility.runProgressDialog(_activity, "b");
        final HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("url_param", "2");
        paramMap.put("dept_code", code);
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Utility.getApiUrl())
                .setLog(new retrofit.RestAdapter.Log() {
                    public void log(String log) {
                        Log.i("Response is--log---", log);
                    }
                })
                .setLogLevel(retrofit.RestAdapter.LogLevel.NONE).build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(paramMap, new Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Utility.stopProgressDialog();
                Toast.makeText(SearchDoctorActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel successModel, Response response) {
                Utility.stopProgressDialog();
                // A 200 status resets the unit lists to a single "No unit" entry with id "0", so
                // they never stay filled from a previous department.
                if (successModel.getStatus() == 200) {
                    unit.clear();
                    unitId.clear();
                    unit.add("No unit");
                    unitId.add("0");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_activity, android.R.layout.simple_spinner_item, unit);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                } else {

                    unit.clear();
                    unitId.clear();
                    // Otherwise each data item adds its unit name and its unit code at the same
                    // index, so unit.get(i) and unitId.get(i) describe one unit.
                    for (int i = 0; i < successModel.getData().size(); i++) {
                        unit.add(successModel.getData().get(i).getUNIT_NAME());
                        unitId.add(successModel.getData().get(i).getDEPT_UNIT_CODE());
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_activity, android.R.layout.simple_spinner_item, unit);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                }
            }
        });

    }



    // Adds the Hindi name for a known department code, otherwise the given name
    private void changeInHindi(String code, String name) {
        // Codes are compared as exact strings, which is why the caller trims them; a listed code
        // such as "14" adds its fixed Hindi label, while an unlisted one such as "99" falls
        // through to the server name.
        switch (code){
            case "30":
                categoriesHindi.add("रेडियोथेरेपी");
                break;
            case "67":
                categoriesHindi.add("परिवार कल्याण");
                break;
            case "26":
                categoriesHindi.add("दन्त रोग");
                break;
            case "23":
                categoriesHindi.add("मनो चिकित्सा");
                break;
            case "78":
                categoriesHindi.add("संक्रमण रोग(पीएसएम)");
                break;
            case "14":
                categoriesHindi.add("नेत्र रोग");
                break;
            case "74":
                categoriesHindi.add("मेडिकल ऑन्कोलॉजी");
                break;
            case "46":
                categoriesHindi.add("यूरोलॉजी");
                break;
            case "75":
                categoriesHindi.add("गैस्ट्रो सर्जरी");
                break;
            case "12":
                categoriesHindi.add("मेडिसिन");
                break;
            case "81":
                categoriesHindi.add("सर्जिकल ऑन्कोलॉजी");
                break;
            case "63":
                categoriesHindi.add("न्यूरोलॉजी");
                break;
            case "25":
                categoriesHindi.add("चर्म एवं रति रोग");
                break;
            case "60":
                categoriesHindi.add("गैस्ट्रोएंटरोलॉजी");
                break;
            case "44":
                categoriesHindi.add("न्यूरो सर्जरी");
                break;
            case "77":
                categoriesHindi.add("स्पेसिलिटी क्लिनिक (मेडिसिन)");
                break;
            case "53":
                categoriesHindi.add("नेफ्रोलॉजी");
                break;
            case "68":
                categoriesHindi.add("पी एम आर");
                break;
            case "22":
                categoriesHindi.add("अस्थि रोग");
                break;
            case "20":
                categoriesHindi.add("शल्य चिकित्सा");
                break;
            case "42":
                categoriesHindi.add("हृदय रोग");
                break;
            case "55":
                categoriesHindi.add("एंटी रेबीज क्लिनिक");
                break;
            case "58":
                categoriesHindi.add("एलर्जी एवं पल्मोनरी");
                break;
            case "59":
                categoriesHindi.add("एंडोक्रायोनोलोजी");
                break;
            case "15":
                categoriesHindi.add("नाक कान गला रोग");
                break;
            case "45":
                categoriesHindi.add("प्लास्टिक सर्जरी");
                break;
            case "51":
                categoriesHindi.add("हृदय शल्य रोग");
                break;
            default:
                categoriesHindi.add(name);
                break;
        }

    }
}
