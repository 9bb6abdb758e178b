/*
 * Reports the outcome of an appointment booking from the launching intent's extras. A Code extra
 * of "200" shows a fixed Hindi notice listing reasons no number was issued. Any other code shows
 * the department, date and appointment number from the Dep, Date and Number extras. Both the
 * toolbar's navigation icon and the txtGo view lead to onBackPressed, which runs the "left"
 * animation and finishes.
 */
package com.sms.main.demosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sms.main.utils.Utility;

public class AppointmentDoneActivity extends AppCompatActivity {
    private Activity _activity = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_booked);
        setBodyUI();
    }


    private Toolbar mToolbar;
    private TextView txtHeader, tvText;


    public void setBodyUI() {
        mToolbar = findViewById(R.id.llToolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtHeader = mToolbar.findViewById(R.id.toolbar_title);
        txtHeader.setText("अपॉइंटमेंट नंबर");
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvText = findViewById(R.id.tvText);

        // The intent must carry extras with a Code string, or this line throws
        // NullPointerException. Only the text "200" selects the notice; for example, Code "201"
        // falls through to the success message.
        if (getIntent().getExtras().getString("Code").equalsIgnoreCase("200")) {
            tvText.setText("आपका अपाईन्टमेंट नम्बर निम्न कारणों से जनरेट नही हो रहा है। कृपया निम्न निर्देषों की पालना करें।" + "\n\n"+"\uf0fc  " + " एक दिनांक में किसी विभाग में 200 अपाईन्टमेंट ही दिये जा सकते है। कृपया अन्य दिनांक  का चयन करें।" + "\n\n"+"\uf0fc  " + " एक दिनांक में एक मोबाईल नम्बर का प्रयोग केवल दो अपाईन्टमेंट हेतु किया जा सकता है।" + "\n\n"+"\uf0fc  " + " आज का अपाईन्टमेंट का समय समाप्त हो चुका है।" + "\n\n" + "असुविधा के लिए खेद है।");
        } else {
            // Missing Dep, Date or Number extras are concatenated as the text "null" rather than
            // failing.
            tvText.setText(getIntent().getExtras().getString("Dep") + " के लिए दिनांक " + getIntent().getExtras().getString("Date") + " को आपका अपॉइंटमेंट नंबर " + getIntent().getExtras().getString("Number") + " है \u200cकृपया अपॉइंटमेंट नंबर को नोट कर फास्ट ट्रैक काउंटर पर उपरोक्त दिनांक को ओपी\u095cी पर्ची हेतु संपर्क करे");

        }

        findViewById(R.id.txtGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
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
