/*
 * Lists the departments holding OPD on a given date and shows each one's name as chosen by
 * changeInHindi. Tapping a department opens ListDoctorResultActivity with its code, that date and
 * the same shown name. The date string is fixed at construction and is sent unchanged with every
 * click.
 */
package com.sms.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sms.main.demosms.ListDoctorResultActivity;
import com.sms.main.demosms.R;
import com.sms.main.model.Data;
import com.sms.main.utils.Utility;

import java.util.ArrayList;

public class TodayDoctorListAdapter extends BaseAdapter {
    private Context mContext;

    ArrayList<Data> _arrData = new ArrayList<>();

    private String date;

    /**
     * The list is kept by reference; a null date later reaches the Bundle as the text "null"
     * through the "" + prefix.
     */
    public TodayDoctorListAdapter(Context context, ArrayList<Data> _data, String date) {
        this.mContext = context;
        _arrData = _data;
        this.date = date;
    }

    @Override
    public int getCount() {
        return _arrData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_today_dr, null);
            holder = new ViewHolder();

            holder.txtTestName = convertView.findViewById(R.id.txtTestName);
            holder.top = convertView.findViewById(R.id.top);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The label comes from changeInHindi, so it matches the "dep" value sent on click.
        holder.txtTestName.setText("" + changeInHindi(_arrData.get(position).getDEPT_CODE(), _arrData.get(position).getDEPT_NAME()));

        // Set on every bind, so a recycled row's listener is replaced and captures this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle b = new Bundle();
                b.putString("dep_id", _arrData.get(position).getDEPT_CODE());
                // An empty unit_id is sent; the department code and date identify the request.
                b.putString("unit_id", "");
                b.putString("date", "" + date);
                b.putString("dep", "" + changeInHindi(_arrData.get(position).getDEPT_CODE(), _arrData.get(position).getDEPT_NAME()));
                Intent i = new Intent(mContext, ListDoctorResultActivity.class);
                i.putExtra("Bundle", b);
                mContext.startActivity(i);
                // The cast requires mContext to be an Activity; the animation runs after the new
                // screen is started.
                Utility.doAnim((Activity) mContext, "right");
            }
        });


        return convertView;
    }

    /**
     * Replaces the server's department name with a fixed Hindi label when the code exactly matches
     * one of the listed cases, and returns the name unchanged otherwise. For example, "14" returns
     * the first label whatever depName holds, while "99", "014" or " 14" return depName as given.
     * A null depCode throws NullPointerException, because a switch on a String calls hashCode.
     */
    private String changeInHindi(String depCode, String depName) {

        switch (depCode) {
            case "14":
                depName = "नेत्र रोग";
                break;
            case "44":
                depName = "न्यूरो सर्जरी";
                break;
            case "12":
                depName = "मेडिसिन";
                break;
            case "42":
                depName = "हृदय रोग";
                break;
            case "45":
                depName = "प्लास्टिक सर्जरी";
                break;
            case "60":
                depName = "गैस्ट्रोएंटरोलॉजी";
                break;
            case "22":
                depName = "अस्थि रोग";
                break;
            case "63":
                depName = "न्यूरोलॉजी";
                break;
            case "51":
                depName = "हृदय शल्य रोग";
                break;
            case "74":
                depName = "मेडिकल ऑन्कोलॉजी";
                break;
            case "23":
                depName = "मनो चिकित्सा";
                break;
            case "30":
                depName = "रेडियोथेरेपी";
                break;
            case "58":
                depName = "एलर्जी एवं पल्मोनरी";
                break;
            case "59":
                depName = "एंडोक्रायनोलोजी";
                break;
            case "15":
                depName = "नाक कान गला रोग";
                break;
            case "53":
                depName = "नेफ्रोलॉजी";
                break;
            case "55":
                depName = "एंटी रेबीज क्लिनिक";
                break;
            case "67":
                depName = "परिवार कल्याण";
                break;
            case "25":
                depName = "चर्म एवं रति रोग";
                break;
            case "75":
                depName = "गैस्ट्रो सर्जरी";
                break;
            case "26":
                depName = "दन्त रोग";
                break;
            case "68":
                depName = "पी एम आर";
                break;
            case "46":
                depName = "यूरोलॉजी";
                break;
            case "77":
                depName = "स्पेसिलिटी क्लिनिक (मेडिसिन)";
                break;
            case "78":
                depName = "संक्रमण रोग(पीएसएम)";
                break;
            case "20":
                depName = "शल्य चिकित्सा";
                break;
            case "81":
                depName = "सर्जिकल ऑन्कोलॉजी";
                break;
            default:
                // Unlisted codes keep the name from the record.
                break;
        }


        return depName;
    }


    class ViewHolder {
        private TextView txtTestName;
        private LinearLayout top;

    }


}
