/*
 * Shows one doctor's full profile as a single list row, with a nested block listing each OPD date
 * and day. Every Data record in the list is treated as one OPD session of the same doctor. The
 * profile fields come from the record at the row's position, and setOPDData builds the session
 * rows from the whole list on each bind.
 */
package com.sms.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sms.main.demosms.R;
import com.sms.main.model.Data;

import java.util.ArrayList;

public class OnlyDoctorListAdapter extends BaseAdapter {

    private Context mContext;

    ArrayList<Data> _arrData = new ArrayList<>();


    public OnlyDoctorListAdapter(Context context, ArrayList<Data> _data) {
        this.mContext = context;
        _arrData = _data;
    }

    @Override
    public int getCount() {
        // The count is fixed at 1, so only position 0 is ever bound; an empty list makes getView
        // throw IndexOutOfBoundsException when the row is drawn.
        return 1;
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
        // Views are found once per inflated row and kept in the tag, so later binds skip the
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_only_dr_once_item_list, null);
            holder = new ViewHolder();

            holder.txtDoctorName = convertView.findViewById(R.id.txtDoctorName);
            holder.txtDepName = convertView.findViewById(R.id.txtDepName);
            holder.txtTimimg = convertView.findViewById(R.id.txtTimimg);

            holder.tvUnit = convertView.findViewById(R.id.tvUnit);
            holder.txtDesign = convertView.findViewById(R.id.txtDesign);
            holder.tvAddress = convertView.findViewById(R.id.tvAddress);
            holder.tvMobile = convertView.findViewById(R.id.tvMobile);
            holder.tvLandline = convertView.findViewById(R.id.tvLandline);
            holder.tvEmail = convertView.findViewById(R.id.tvEmail);
            holder.llContainer = convertView.findViewById(R.id.llContainer);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only the record at position 0 supplies the profile text; each "" + prefix turns a null
        // field into the text "null".
        holder.txtDoctorName.setText("" + _arrData.get(position).getDOCNAME());
        holder.txtDepName.setText("" + _arrData.get(position).getDEPT_NAME());

        holder.tvUnit.setText("" + _arrData.get(position).getUNIT_NAME());
        holder.txtDesign.setText("" + _arrData.get(position).getDESIGNATION());
        holder.tvAddress.setText("" + _arrData.get(position).getADDRESS());
        holder.tvMobile.setText("" + _arrData.get(position).getMOBILE());
        holder.tvLandline.setText("" + _arrData.get(position).getLANDLINE());
        holder.tvEmail.setText("" + _arrData.get(position).getEMAIL());


        // Rebuilt on every bind from the full list, so three records give three date/day rows
        // under the one profile.
        setOPDData(holder.llContainer, _arrData);

        return convertView;
    }


    class ViewHolder {
        private TextView txtDepName, txtDoctorName, txtTimimg;
        private TextView tvUnit, txtDesign, tvAddress, tvMobile, tvLandline, tvEmail;
        private LinearLayout llContainer;
    }


    // Set OPD Data: one row per OPD date/day
    private void setOPDData(LinearLayout llContainer, ArrayList<Data> opdList) {
        // Rows from an earlier bind of a reused view must not pile up
        llContainer.removeAllViews();
        for (int i = 0; i < opdList.size(); i++) {
            // The cast requires mContext to be an Activity; the inflater comes from its base
            // context.
            LayoutInflater inflater = (LayoutInflater) ((Activity) mContext).getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_opd_details, null);

            TextView txtDate = rowView.findViewById(R.id.txtDate);
            TextView txtDay = rowView.findViewById(R.id.txtDay);

            txtDate.setText(opdList.get(i).getOPDDATE());
            txtDay.setText(opdList.get(i).getDAY());

            // Rows are appended in list order, so the dates appear in the order the records
            // arrive.
            llContainer.addView(rowView);
        }
    }


}
