/*
 * Runs an appointment booking form. On start it checks connectivity, shows a progress dialog and
 * requests the department list and, in a separate chain, the country, state, district and tehsil
 * lists. Each list fills a spinner from a pair of parallel name and ID lists. Spinner and radio
 * listeners copy the chosen IDs into the Selected* fields, which the Go button validates and
 * SendOnlineBookingData posts. When the intent's Type extra is FollowUP, each finished tehsil load
 * passes through checkFollowUpOrNewAppointment, which fills and locks the form from the
 * PatientDetails extra until the user picks another district. The booking call's outcome is handed
 * to AppointmentDoneActivity in a Bundle.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.api.ApiCaller;
import com.sms.main.interfaces.UpdateDateTimeInterface;
import com.sms.main.model.DoctorModel;
import com.sms.main.model.HealthProviderModel;
import com.sms.main.model.PatientDetails;
import com.sms.main.utils.Utility;
import com.squareup.okhttp.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Implements UpdateDateTimeInterface through updateDate. It is the only method here that writes
 * tvDate, whose text is both validated by the Go button and posted as visit_date.
 */
public class OnlineRegisterActivity extends AppCompatActivity implements UpdateDateTimeInterface {

    /**
     * Read through getStringForEditText for validation and posting. setPatientData fills all of
     * them and disables the name, father name and age fields, while address, pincode and mobile
     * number stay editable.
     */
    private EditText edPatientFName, edPatientLName, edPatientFatherName, edAge, edAddress, edPincode, edMobileNumber;
    private RadioGroup rg;
    private RadioButton rbMale, rbFemale, rbTrans;
    /**
     * spReilign is filled from a string array resource. The other five spinners are filled from
     * server responses, so they stay empty if the device is offline at start.
     */
    private Spinner spReilign, spDep,spCountry,spState,spDistrict,spTehsil;
    TextView tvDate;
    LinearLayout llAfterState,llAfterCountry;
    /**
     * Holds the activity itself so adapters, toasts and Utility helpers have a Context inside
     * anonymous callbacks, where `this` would be the callback object.
     */
    Activity _activity = this;
    /**
     * department, departmentId and categoriesHindi are parallel: entry i of each describes the
     * same department. The spinner shows categoriesHindi, so a spinner position indexes straight
     * into departmentId.
     */
    List<String> department = new ArrayList<>(), categoriesHindi = new ArrayList<>();
    List<String> departmentId = new ArrayList<>();
    /**
     * Each name list is paired with its ID list in the same way. The spinner listeners read the ID
     * at the selected position, so both lists must always be appended together.
     */
    List<String> country = new ArrayList<>();
    List<String> countryId = new ArrayList<>();
    List<String> state = new ArrayList<>();
    List<String> stateID = new ArrayList<>();
    List<String> district = new ArrayList<>();
    List<String> districtID = new ArrayList<>();
    /**
     * Rebuilt on every tehsil load. Index 0 is always a placeholder whose ID is "-1", which the Go
     * button treats as no choice.
     */
    List<String> Tehsil = new ArrayList<>();
    List<String> TehsilID = new ArrayList<>();
    /**
     * Kept so that setPatientData can match a stored religion name to a spinner position.
     */
    private String[] strArrReligion;
    /**
     * Stays false until the district spinner first reports a selection. That first callback is
     * skipped because getDistrictList already requests tehsils for the first district, so a second
     * request for the same district is not fired.
     */
    private boolean isTehsil =false;
    /**
     * isPatientDataSet is set by setPatientData. isDistrictChanged latches to true once the
     * selected district differs after a prefill. Together they stop later tehsil loads from
     * applying the patient data again.
     */
    private boolean isPatientDataSet = false, isDistrictChanged = false;


    /**
     * The default of 1 matches what the listeners produce for religion position 0 and for rbMale.
     * The values hold even if no listener ever fires.
     */
    int SelectedReligionID = 1, SelectedGenderID = 1;
    /**
     * The IDs are kept as the strings sent to the server. "0" is also what the Go button writes
     * for the location levels that are not used.
     */
    String SelectedDepID = "0",SelectedCountryID = "0",SelectedStateID = "0",SelectedDistrictID = "0",SelectedTehsilID = "0";
    /**
     * The Hindi label of the chosen department, passed on to AppointmentDoneActivity as Dep.
     */
    String strHindiDepartmentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before toolBarManage and initializeView, since both look up views
        // by id.
        setContentView(R.layout.activity_online_registration);
        toolBarManage();
        initializeView();

    }

    private void toolBarManage() {
        // The toolbar becomes the action bar, but its built-in title is hidden. The text is shown
        // in the custom toolbar_title view instead.
        Toolbar mainToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mainToolbar);
        TextView txtTitle = mainToolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText("अपॉइंटमेंट बुक करे");
        RelativeLayout llDownload = mainToolbar.findViewById(R.id.llDownload);
        llDownload.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow routes through onBackPressed so it plays the same exit animation as the
        // system back key.
        mainToolbar.setNavigationIcon(R.drawable.back);
        mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initializeView() {
        Date c = new Date();
        // The pattern gives a two-digit day, a short month name and a four-digit year. Today's
        // date in this format is used only for the department request.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);
        tvDate = findViewById(R.id.tvDate);
        spReilign = findViewById(R.id.spReilign);
        strArrReligion = getResources().getStringArray(R.array.arrReligin);
        // The religion spinner position maps to an ID as position + 1. The resource array's order
        // therefore fixes the religion IDs that are sent.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                android.R.layout.simple_spinner_item, strArrReligion);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReilign.setAdapter(adapter);
        spDep = findViewById(R.id.spDep);
        spCountry = findViewById(R.id.spCountry);
        spState = findViewById(R.id.spState);
        spDistrict = findViewById(R.id.spDistrict);
        spTehsil = findViewById(R.id.spTehsil);
        llAfterState = findViewById(R.id.llAfterState);
        llAfterCountry = findViewById(R.id.llAfterCountry);
        edPatientFName = findViewById(R.id.edPatientFName);
        edPatientLName = findViewById(R.id.edPatientLName);
        edPatientFatherName = findViewById(R.id.edPatientFatherName);
        edAge = findViewById(R.id.edAge);
        edAddress = findViewById(R.id.edAddress);
        edPincode = findViewById(R.id.edPincode);
        edMobileNumber = findViewById(R.id.edMobileNumber);
        rg = findViewById(R.id.rg);
        rbMale = findViewById(R.id.rbMale);
        rbFemale = findViewById(R.id.rbFemale);
        rbTrans = findViewById(R.id.rbTrans);

        // Maps the checked button to SelectedGenderID: rbMale gives 1, rbFemale gives 2, and any
        // other ID, rbTrans included, gives 3.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rbMale) {
                    SelectedGenderID = 1;
                } else if (checkedId == R.id.rbFemale) {
                    SelectedGenderID = 2;
                } else {
                    SelectedGenderID = 3;
                }

            }
        });
        // When offline, nothing is requested and the dialog is not shown. The progress dialog
        // started here is dismissed by any request's failure callback or at the end of a
        // successful tehsil load.
        if (Utility.getUtilityInstance().getConnectivityStatus(OnlineRegisterActivity.this)) {
            Utility.runProgressDialog(_activity, "b");
            // Both requests run asynchronously and their callbacks can arrive in either order. The
            // department list and the country-state-district-tehsil chain do not depend on each
            // other.
            getDepList(formattedDate);
            getCountryList();
        } else {
            Toast.makeText(_activity, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }

        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the ID at the same position as the name, so countryId must stay aligned
                // with country.
                SelectedCountryID = countryId.get(position);
                // A country named India, matched without regard to case, shows both location
                // sections. Any other country hides them.
                if(country.get(position).equalsIgnoreCase("India")){
                    llAfterCountry.setVisibility(View.VISIBLE);
                    llAfterState.setVisibility(View.VISIBLE);
                }
               else{
                    llAfterCountry.setVisibility(View.GONE);
                    llAfterState.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the state adapter also reports position 0 here, so SelectedStateID is
                // overwritten each time a state list loads.
                SelectedStateID = stateID.get(position);
                // Rajasthan shows both sections. Any other state hides only llAfterState and
                // leaves llAfterCountry as the country listener left it.
                if(state.get(position).equalsIgnoreCase("Rajasthan")){
                    llAfterState.setVisibility(View.VISIBLE);
                    llAfterCountry.setVisibility(View.VISIBLE);
                }
                else{
                    llAfterState.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The district ID is taken before the tehsil check so that SelectedDistrictID is
                // current even on the skipped first callback.
                SelectedDistrictID = districtID.get(position);
                // After the first callback, each district change reloads the tehsil list. Its
                // success then runs checkFollowUpOrNewAppointment again.
                if(isTehsil){
                    getTehsilList(district.get(position));
                }
                else{
                    isTehsil = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so choosing it sets SelectedTehsilID to "-1".
                SelectedTehsilID = TehsilID.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spDep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses one position for both lists, which holds only because changeInHindi appends
                // exactly one label per department.
                SelectedDepID = departmentId.get(position);
                strHindiDepartmentName = categoriesHindi.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spReilign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, the third religion, at position 2, gives ID 3. setPatientData uses
                // the same i + 1 rule.
                SelectedReligionID = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The checks run in order and stop at the first one that fails. Each failure shows a
        // toast, and a failing text field also gets an inline error.
        findViewById(R.id.llGoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is rejected while tvDate's text equals this literal. updateDate
                // replaces that text once a date is picked.
                if(tvDate.getText().toString().trim().equalsIgnoreCase("दिनांक का चयन")){
                    Toast.makeText(_activity, "Please select Date.", Toast.LENGTH_SHORT).show();
                }
                else if (getStringForEditText(edPatientFName).equalsIgnoreCase("")) {
                    edPatientFName.setError("Please enter Patient First Name.");
                    Toast.makeText(_activity, "Please enter Patient First Name.", Toast.LENGTH_SHORT).show();
                } else if (getStringForEditText(edPatientLName).equalsIgnoreCase("")) {
                    edPatientLName.setError("Please enter Patient Last Name.");
                    Toast.makeText(_activity, "Please enter Patient Last Name.", Toast.LENGTH_SHORT).show();
                } else if (getStringForEditText(edPatientFatherName).equalsIgnoreCase("")) {
                    edPatientFatherName.setError("Please enter Patient Father Name.");
                    Toast.makeText(_activity, "Please enter Patient Father Name.", Toast.LENGTH_SHORT).show();
                } else if (getStringForEditText(edAge).equalsIgnoreCase("")) {
                    edAge.setError("Please enter Patient Age.");
                    Toast.makeText(_activity, "Please enter Patient Age.", Toast.LENGTH_SHORT).show();
                } else if (getStringForEditText(edAddress).equalsIgnoreCase("")) {
                    edAddress.setError("Please enter Patient Address.");
                    Toast.makeText(_activity, "Please enter Patient Address.", Toast.LENGTH_SHORT).show();
                } else if (getStringForEditText(edMobileNumber).equalsIgnoreCase("")) {
                    edMobileNumber.setError("Please enter valid Mobile Number.");
                    Toast.makeText(_activity, "Please enter valid Mobile Number.", Toast.LENGTH_SHORT).show();
                }
                else if (getStringForEditText(edMobileNumber).length() != 10) {
                    edMobileNumber.setError("Please enter valid Mobile Number.");
                    Toast.makeText(_activity, "Please enter valid Mobile Number.", Toast.LENGTH_SHORT).show();
                }
                else if(!SelectedCountryID.equalsIgnoreCase("1")){
                    SelectedStateID = "0";
                    SelectedDistrictID = "0";
                    SelectedTehsilID = "0";
                    SendOnlineBookingData();
                }
                else if(!SelectedStateID.equalsIgnoreCase("1")){
                    SelectedDistrictID = "0";
                    SelectedTehsilID = "0";
                    SendOnlineBookingData();
                }
                   else if(SelectedTehsilID.equalsIgnoreCase("") || SelectedTehsilID.equalsIgnoreCase("-1") ){
                       Toast.makeText(_activity, "Please select Tehsil.", Toast.LENGTH_SHORT).show();
                   } else {
                       // Connectivity is checked again just before posting the full booking.
                       if (Utility.getUtilityInstance().getConnectivityStatus(OnlineRegisterActivity.this)) {
                           SendOnlineBookingData();
                       } else {
                           Toast.makeText(OnlineRegisterActivity.this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
                       }
                   }

            }
        });
    }

    private String getStringForEditText(EditText ed) {
        // Trimming makes leading and trailing spaces count neither toward emptiness nor toward the
        // ten-character mobile check.
        return ed.getText().toString().trim();
    }


    public void showDatePickerDialog(View v) {
        // Shows the picker through the platform fragment manager under the tag "datePicker".
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void updateDate(String strDate) {
        // Prefixing "" makes a null argument show as the text "null" rather than being passed to
        // setText as null.
        tvDate.setText("" + strDate);
    }


    public void getDepList(final String mFromDate) {
        // Each list request builds its own client with 60-second read and connect timeouts, along
        // with a new RestAdapter against Utility.getApiUrl().
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        // Every list request in this class calls the same getDepAndUnitList endpoint. The
        // url_param value and any extra keys choose what comes back, and each response is read
        // through different HealthProviderModel getters.
        postParam.put("url_param", "14");
        postParam.put("visit_date", mFromDate);
        // With log level FULL, Retrofit passes request and response lines to the log callback,
        // which writes them to Log.i. The other requests use NONE, so their callbacks receive
        // nothing.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.FULL)
                .setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // Retrofit 1 on Android delivers these callbacks on the main thread, which is why the
        // callbacks can update adapters and show toasts directly.
        apiCaller.getDepAndUnitList(postParam, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(OnlineRegisterActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel response, retrofit.client.Response arg1) {
                if(response.getStatus() == 200){
                    Toast.makeText(OnlineRegisterActivity.this, ""+response.getMsg(), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Appends the name, the code and, through changeInHindi, one label per
                    // department, keeping the three lists the same length.
                    for (int i = 0; i < response.getData().size(); i++) {
                        department.add(response.getData().get(i).getDEPTNAME());
                        departmentId.add(response.getData().get(i).getDEPTUNITCODE());
                        changeInHindi(response.getData().get(i).getDEPTUNITCODE(), response.getData().get(i).getDEPTNAME());
                    }
                    // The adapter shows the Hindi labels, not the server names in department.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                            android.R.layout.simple_spinner_item, categoriesHindi);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDep.setAdapter(adapter);
                }
            }
        });
    }


    /**
     * Appends exactly one label to categoriesHindi for each call, chosen by department code. This
     * keeps categoriesHindi index-aligned with departmentId.
     */
    private void changeInHindi(String depId, String dep) {
        // For example, code "12" appends its fixed Hindi label, while an unlisted code such as
        // "99" appends the server's own name for that department.
        switch (depId) {
            case "12":
                categoriesHindi.add("मेडिसिन");
                break;
            case "14":
                categoriesHindi.add("नेत्र रोग");
                break;
            case "20":
                categoriesHindi.add("शल्य चिकित्सा");
                break;
            case "22":
                categoriesHindi.add("अस्थि रोग");
                break;
            case "23":
                categoriesHindi.add("मनो चिकित्सा");
                break;
            case "15":
                categoriesHindi.add("नाक कान गला रोग");
                break;
            case "25":
                categoriesHindi.add("चर्म एवं रति रोग");
                break;
            case "26":
                categoriesHindi.add("दन्त रोग");
                break;
            case "30":
                categoriesHindi.add("रेडियोथेरेपी");
                break;
            case "42":
                categoriesHindi.add("हृदय रोग");
                break;
            case "51":
                categoriesHindi.add("हृदय शल्य रोग");
                break;
            case "53":
                categoriesHindi.add("नेफ्रोलॉजी");
                break;
            case "55":
                categoriesHindi.add("एंटी रेबीज क्लिनिक");
                break;
            case "77":
                categoriesHindi.add("स्पेसिलिटी क्लिनिक (मेडिसिन)");
                break;
            case "46":
                categoriesHindi.add("यूरोलॉजी");
                break;
            case "58":
                categoriesHindi.add("एलर्जी एवं पल्मोनरी");
                break;
            case "59":
                categoriesHindi.add("एंडोक्रायनोलोजी");
                break;
            case "60":
                categoriesHindi.add("गैस्ट्रोएंटरोलॉजी");
                break;
            case "63":
                categoriesHindi.add("न्यूरोलॉजी");
                break;
            case "67":
                categoriesHindi.add("परिवार कल्याण");
                break;
            case "68":
                categoriesHindi.add("पी एम आर");
                break;
            case "74":
                categoriesHindi.add("मेडिकल ऑन्कोलॉजी");
                break;
            case "75":
                categoriesHindi.add("गैस्ट्रो सर्जरी");
                break;
            case "81":
                categoriesHindi.add("सर्जिकल ऑन्कोलॉजी");
                break;
            case "44":
                categoriesHindi.add("न्यूरो सर्जरी");
                break;
            case "45":
                categoriesHindi.add("प्लास्टिक सर्जरी");
                break;
            case "78":
                categoriesHindi.add("संक्रमण रोग(पीएसएम)");
                break;
            default:
                // Any code without a case falls back to the name supplied by the server, so the
                // lists never get out of step.
                categoriesHindi.add(dep);
                break;
        }
    }

    /**
     * Starts the location chain. Each successful step sets its spinner's adapter and then requests
     * the next level: state, then district, then tehsil.
     */
    public void getCountryList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("url_param", "10");
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(postParam, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(OnlineRegisterActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel response, retrofit.client.Response arg1) {
                if (response.getStatus() == 200) {
                    Utility.stopProgressDialog();
                    Toast.makeText(OnlineRegisterActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Appends to the existing lists without clearing them first; this method
                        // runs once, from initializeView.
                        country.add(response.getData().get(i).getCOUNTRY_NAME());
                        countryId.add(response.getData().get(i).getGNUM_COUNTRYCODE());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                            android.R.layout.simple_spinner_item, country);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting the adapter makes the spinner report position 0, which runs the
                    // country listener and sets SelectedCountryID and the section visibility.
                    spCountry.setAdapter(adapter);
                    getStateList();
                }
            }
        });
    }

    /**
     * Asks only for the states of country "1", matching the Go button, which resets state and
     * below for any other country.
     */
    public void getStateList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("url_param", "11");
        // country_id is fixed rather than taken from SelectedCountryID.
        postParam.put("country_id", "1");
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(postParam, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(OnlineRegisterActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel response, retrofit.client.Response arg1) {
                if (response.getStatus() == 200) {
                    Utility.stopProgressDialog();
                    Toast.makeText(OnlineRegisterActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < response.getData().size(); i++) {
                        state.add(response.getData().get(i).getSTATENAME());
                        stateID.add(response.getData().get(i).getGNUM_STATECODE());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                            android.R.layout.simple_spinner_item, state);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spState.setAdapter(adapter);
                    getDistrictList();
                }
            }
        });
    }

    /**
     * Asks only for the districts of country "1" and state "1".
     */
    public void getDistrictList() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("url_param", "12");
        postParam.put("country_id", "1");
        postParam.put("state_id", "1");
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(postParam, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(OnlineRegisterActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel response, retrofit.client.Response arg1) {
                if (response.getStatus() == 200) {
                    Utility.stopProgressDialog();
                    Toast.makeText(OnlineRegisterActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < response.getData().size(); i++) {
                        district.add(response.getData().get(i).getDISTRICTNAME());
                        // Each district's ID is taken from getGSTR_DISTRICTNAME. setPatientData
                        // later looks up the patient's district code in this list.
                        districtID.add(response.getData().get(i).getGSTR_DISTRICTNAME());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                            android.R.layout.simple_spinner_item, district);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDistrict.setAdapter(adapter);
                    // Loads tehsils for the first entry, the one the district spinner starts on.
                    // This is why the district listener's first callback is skipped through
                    // isTehsil.
                    getTehsilList(district.get(0));
                }
            }
        });
    }

    /**
     * Final step of the load chain. It also runs again whenever the district listener reports a
     * new district once isTehsil is true.
     */
    public void getTehsilList(String districtId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("url_param", "13");
        postParam.put("country_id", "1");
        postParam.put("state_id", "1");
        // district_id comes from the argument, while country and state are fixed at "1".
        postParam.put("district_id", districtId);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(okHttpClient)).build();

        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        apiCaller.getDepAndUnitList(postParam, new retrofit.Callback<HealthProviderModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Toast.makeText(OnlineRegisterActivity.this, "Ooops Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(HealthProviderModel response, retrofit.client.Response arg1) {
                if (response.getStatus() == 200) {
                    Utility.stopProgressDialog();
                    Toast.makeText(OnlineRegisterActivity.this, "" + response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // The lists are cleared because this runs on every district change. Without
                    // the clear, tehsils of earlier districts would pile up in the spinner.
                    Tehsil.clear();
                    TehsilID.clear();
                    // The placeholder is added before the server entries, so real tehsils start at
                    // index 1.
                    Tehsil.add("Please select Tehsil");
                    TehsilID.add("-1");
                    for (int i = 0; i < response.getData().size(); i++) {
                        Tehsil.add(response.getData().get(i).getTEHSILNAME());
                        TehsilID.add(response.getData().get(i).getGSTR_DIS_TEH_CODE());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_activity,
                            android.R.layout.simple_spinner_item, Tehsil);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spTehsil.setAdapter(adapter);
                    // Ends the load chain started in initializeView by dismissing the progress
                    // dialog.
                    Utility.stopProgressDialog();
                    // Runs after every tehsil load, so a prefill can select the patient's tehsil
                    // from the freshly loaded TehsilID list.
                    checkFollowUpOrNewAppointment();
                }
            }
        });
    }



    /**
     * Does nothing unless the Type extra is FollowUP. Otherwise it applies the PatientDetails
     * extra until the user has moved to another district.
     */
    private void checkFollowUpOrNewAppointment() {
        if(getIntent().getExtras().getString("Type").equalsIgnoreCase("FollowUP")){
            PatientDetails patientDetails = (PatientDetails) getIntent().getSerializableExtra("Data");
            // the tehsils of a district that the user chose come without the patient's data
            isDistrictChanged |= isPatientDataSet && !SelectedDistrictID.equals(patientDetails.getDISTRICTCODE());
            // On the first pass isPatientDataSet is false, so the data is applied. On later passes
            // it is applied again only while the district still matches the patient's and no
            // change has been latched.
            if (!isDistrictChanged) {
                setPatientData(patientDetails);
            }
        }
    }

    /**
     * Copies the saved patient into the form and locks the identity fields. The Selected* IDs are
     * written directly and the spinners are moved to match.
     */
    private void setPatientData(PatientDetails patientDetails) {
        try {
            // The flag is set before any field is touched, so the next
            // checkFollowUpOrNewAppointment pass compares districts even if a later step here
            // fails.
            isPatientDataSet = true;
            edPatientFName.setText("" + patientDetails.getFNAME());
            edPatientFName.setEnabled(false);
            // An empty or null last name is shown as ".". This keeps the Go button's last-name
            // check from rejecting a record that has none.
            if(nullToEmpty(patientDetails.getLNAME()).equalsIgnoreCase("")) {
                edPatientLName.setText("" + ".");
            }
            else{
                edPatientLName.setText("" + nullToEmpty(patientDetails.getLNAME()));
            }
            edPatientLName.setEnabled(false);
            edPatientFatherName.setText("" + patientDetails.getFATHERNAME());
            edPatientFatherName.setEnabled(false);
            edAge.setText("" + patientDetails.getAGE_FORMAT2());
            edAge.setEnabled(false);
            edAddress.setText("" + patientDetails.getADDRESS());
            edPincode.setText("" + patientDetails.getPINCODE());
            edMobileNumber.setText("" + patientDetails.getCONTACTNO());

            // SelectedDepID takes the patient's code even when that code is missing from
            // departmentId. In that case the spinner and strHindiDepartmentName keep their earlier
            // values.
            SelectedDepID = patientDetails.getDEPTCODE();
            if(!patientDetails.getDEPTCODE().equalsIgnoreCase("")) {
                // indexOf returns -1 for an unknown code, so the spinner is moved only on a match.
                int indexDepCode = departmentId.indexOf("" + patientDetails.getDEPTCODE());
                if (indexDepCode >= 0) {
                    spDep.setSelection(indexDepCode);
                    strHindiDepartmentName = categoriesHindi.get(indexDepCode);
                }
            }
            String strGender = patientDetails.getGENDER();
            if(!strGender.equalsIgnoreCase("")) {
                if (strGender.equalsIgnoreCase("1")) {
                    // Checking a button fires the RadioGroup listener, which sets SelectedGenderID
                    // by the same 1, 2, other mapping. All three buttons are then disabled.
                    rbMale.setChecked(true);
                } else if (strGender.equalsIgnoreCase("2")) {
                    rbFemale.setChecked(true);
                } else {
                    rbTrans.setChecked(true);
                }
            }
            rbMale.setEnabled(false);
            rbFemale.setEnabled(false);
            rbTrans.setEnabled(false);

            if(!patientDetails.getRELIGION_NAME().equalsIgnoreCase("")) {
                // Matches the stored religion name exactly, with case, against the resource array.
                // The first match sets both the ID (i + 1) and the spinner position.
                for (int i = 0; i < strArrReligion.length; i++) {
                    if (strArrReligion[i].equals(patientDetails.getRELIGION_NAME())) {
                        SelectedReligionID = i + 1;
                        spReilign.setSelection(i);
                        break;
                    }
                }
            }

            SelectedCountryID = patientDetails.getCOUNTRY_CODE();
            if(!patientDetails.getCOUNTRY_CODE().equalsIgnoreCase("")) {
                int indexDepCode = countryId.indexOf("" + patientDetails.getCOUNTRY_CODE());
                // Moving the spinner fires the country listener, which re-reads SelectedCountryID
                // from countryId and updates the section visibility.
                spCountry.setSelection(indexDepCode);
            }

            SelectedStateID = patientDetails.getSTATE_CODE();
            if(!patientDetails.getSTATE_CODE().equalsIgnoreCase("")) {
                int indexDepCode = stateID.indexOf("" + patientDetails.getSTATE_CODE());
                spState.setSelection(indexDepCode);
            }
            SelectedDistrictID = patientDetails.getDISTRICTCODE();
            if(!patientDetails.getDISTRICTCODE().equalsIgnoreCase("")) {
                int indexDepCode = districtID.indexOf("" + patientDetails.getDISTRICTCODE());
                // Choosing a different district fires the district listener, which reloads tehsils
                // and comes back through checkFollowUpOrNewAppointment with isPatientDataSet
                // already true.
                spDistrict.setSelection(indexDepCode);
            }

            SelectedTehsilID = patientDetails.getTEHSILCODE();
            if(!patientDetails.getTEHSILCODE().equalsIgnoreCase("")) {
                int indexDepCode = TehsilID.indexOf("" + patientDetails.getTEHSILCODE());
                // Looked up in the TehsilID list that was just loaded, where index 0 is the
                // placeholder.
                spTehsil.setSelection(indexDepCode);
            }
        }
        catch (Exception e){

        }
    }


    /**
     * Posts the whole form in one request. All values are sent as strings, including the numeric
     * gender, religion and location IDs.
     */
    public void SendOnlineBookingData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("url_param", "17");
        postParam.put("access_token", "YOUR_ACCESS_TOKEN");
        // The date is sent exactly as tvDate shows it, in whatever format updateDate received.
        postParam.put("visit_date",""+tvDate.getText().toString().trim());
        postParam.put("patient_dept_code",SelectedDepID);
        postParam.put("patient_fname",getStringForEditText(edPatientFName));
        postParam.put("patient_lname",getStringForEditText(edPatientLName));
        postParam.put("patient_fhname",getStringForEditText(edPatientFatherName));
        // Gender and religion are the integers chosen by the listeners or by setPatientData,
        // converted to text, for example "2" for rbFemale.
        postParam.put("patient_gender",""+SelectedGenderID);
        postParam.put("patient_age",getStringForEditText(edAge));
        postParam.put("patient_religion",""+SelectedReligionID);
        postParam.put("country_id",""+ SelectedCountryID);
        postParam.put("state_id",""+ SelectedStateID);
        postParam.put("district_id",""+ SelectedDistrictID);
        postParam.put("tehsil_id",""+SelectedTehsilID);
        postParam.put("patient_address",getStringForEditText(edAddress));
        postParam.put("patient_pincode",getStringForEditText(edPincode));
        postParam.put("patient_mobileNO",getStringForEditText(edMobileNumber));
        postParam.put("patient_referedby","1");

        // A follow-up booking also sends the CRNO extra from the intent as cr_no.
        if(getIntent().getExtras().getString("Type").equalsIgnoreCase("FollowUP")){
            postParam.put("cr_no",getIntent().getExtras().getString("CRNO"));
        }
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Utility.getApiUrl())
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String s) {
                        Log.i("Response is--log---", s);
                    }
                }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(okHttpClient))
                .build();
        ApiCaller apiCaller = restAdapter.create(ApiCaller.class);
        // This uses a different endpoint from the list requests, and its response is read as a
        // DoctorModel whose status is compared as a string.
        apiCaller.getBookAppointment(postParam, new retrofit.Callback<DoctorModel>() {
            @Override
            public void failure(RetrofitError error) {
                Utility.stopProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putString("Dep", "");
                bundle.putString("Date", "");
                bundle.putString("Number", "");
                bundle.putString("Code", "200");
                Utility.doStartActivityWithFinishBundle(_activity, AppointmentDoneActivity.class, bundle, "right");
            }
            @Override
            public void success(DoctorModel response, Response arg1) {
                if (response.getStatus().equalsIgnoreCase("200")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Dep", "");
                    bundle.putString("Date", "");
                    bundle.putString("Number", "");
                    bundle.putString("Code", "200");
                    Utility.doStartActivityWithFinishBundle(_activity, AppointmentDoneActivity.class, bundle, "right");
                } else {
                    // For any status other than "200", the bundle carries the Hindi department
                    // label, the chosen date and the response data as Number, with Code "400".
                    Bundle bundle = new Bundle();
                    bundle.putString("Dep", strHindiDepartmentName);
                    bundle.putString("Date", tvDate.getText().toString().trim());
                    bundle.putString("Number", response.getData());
                    bundle.putString("Code", "400");
                    Utility.doStartActivityWithFinishBundle(_activity, AppointmentDoneActivity.class, bundle, "right");
                }
            }
        });
    }

    private String nullToEmpty(String checkData) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this never returns
        // null.
        return TextUtils.isEmpty(checkData) ? "" : checkData;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the "left" animation after the default back handling; this path is also reached
        // from the toolbar's back arrow.
        Utility.doAnim(_activity, "left");
        finish();
    }
}
