/*
 * Binds a list of Data records to appointment rows in a ListView, showing each doctor's name,
 * designation, and day with OPD date. Each row's "view more" text opens DrInfoActivity through
 * Utility and passes that record's department, unit and contact fields in a Bundle. The
 * constructor keeps the caller's list by reference, so the row count follows whatever that list
 * holds when the view next asks.
 */
package com.sms.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sms.main.demosms.DrInfoActivity;
import com.sms.main.demosms.R;
import com.sms.main.model.Data;
import com.sms.main.utils.Utility;

import java.util.ArrayList;

public class DoctorListAdapter extends BaseAdapter {
    private Context mContext;

    ArrayList<Data> _arrData = new ArrayList<>();

    /**
     * The caller's list replaces the empty initial list as is, without a copy; a null list would
     * make getCount throw.
     */
    public DoctorListAdapter(Context context, ArrayList<Data> _data) {
        this.mContext = context;
        _arrData = _data;
    }

    @Override
    public int getCount() {
        return _arrData.size();
    }

    @Override
    public Object getItem(int position) {
        // No record is returned here and every id is 0, so rows and the click handler read
        // _arrData by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row reuses the
        // ViewHolder kept in its tag, so every field below must be set again to overwrite the text
        // of the position it last showed.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_appointment_item_list, null);
            holder = new ViewHolder();

            holder.txtDoctorName = convertView.findViewById(R.id.txtDoctorName);
            holder.txtDepName = convertView.findViewById(R.id.txtDepName);
            holder.txtTimimg = convertView.findViewById(R.id.txtTimimg);
            holder.txtViewMore = convertView.findViewById(R.id.txtViewMore);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The empty-string prefix turns a null name into the text "null" rather than handing null
        // to setText.
        holder.txtDoctorName.setText("" + _arrData.get(position).getDOCNAME());
        holder.txtDepName.setText("" + _arrData.get(position).getDESIGNATION());
        holder.txtTimimg.setText(_arrData.get(position).getDAY() + ", " + _arrData.get(position).getOPDDATE());


        // A new listener replaces any earlier one on a recycled row and captures this call's
        // position, so a click opens the record bound last.
        holder.txtViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putString("Name", _arrData.get(position).getDOCNAME());
                data.putString("Department", _arrData.get(position).getDEPT_NAME());
                data.putString("Unit", _arrData.get(position).getUNIT_NAME());
                data.putString("Designation", _arrData.get(position).getDESIGNATION());
                data.putString("Address", _arrData.get(position).getADDRESS());
                data.putString("Phone", _arrData.get(position).getMOBILE());
                data.putString("Landline", _arrData.get(position).getLANDLINE());
                data.putString("Email", _arrData.get(position).getEMAIL());
                // The cast requires the adapter's context to be an Activity; any other Context
                // would throw ClassCastException on click.
                Utility.doStartActivityWithoutFinishBundle((Activity) mContext, DrInfoActivity.class, data, "right");
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView txtDepName, txtDoctorName, txtTimimg, txtViewMore;
    }


}
