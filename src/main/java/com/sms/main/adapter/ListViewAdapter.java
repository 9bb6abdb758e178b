/*
 * Shows a searchable list of doctor names and opens OnlyDoctorResultActivity for the tapped
 * doctor. Two lists are kept: worldpopulationlist is the shown list, owned by the caller and
 * changed in place by filter, while arraylist is a copy taken in the constructor that every filter
 * call starts from. Calling filter rebuilds the shown list from that copy and then tells the view
 * to redraw.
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
import android.widget.TextView;

import com.sms.main.demosms.OnlyDoctorResultActivity;
import com.sms.main.demosms.R;
import com.sms.main.model.WorldPopulation;
import com.sms.main.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<WorldPopulation> worldpopulationlist = null;
    private ArrayList<WorldPopulation> arraylist;

    public ListViewAdapter(Context context,
                           List<WorldPopulation> worldpopulationlist) {
        // The copy is taken once here, so items the caller adds to its list later disappear on the
        // next filter call.
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<WorldPopulation>();
        this.arraylist.addAll(worldpopulationlist);
    }

    public class ViewHolder {
        TextView txtDoctorName;

    }

    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public WorldPopulation getItem(int position) {
        return worldpopulationlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same doctor gets a different id after filtering moves
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_dr_item_list, null);
            holder.txtDoctorName = view.findViewById(R.id.txtDoctorName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set on every call so a recycled row shows the current position's name.
        holder.txtDoctorName.setText(worldpopulationlist.get(position).getDrname());


        //  Click DR
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty dep_id is sent; the unit code and doctor id identify the doctor.
                Bundle b = new Bundle();
                b.putString("dep_id", "");
                b.putString("unit_id", worldpopulationlist.get(position).getUnit_code());
                b.putString("doctor", worldpopulationlist.get(position).getDr_id());
                Intent i = new Intent(mContext, OnlyDoctorResultActivity.class);
                i.putExtra("Bundle", b);
                mContext.startActivity(i);
                // The transition animation runs right after startActivity, and the cast requires
                // mContext to be an Activity.
                Utility.doAnim((Activity) mContext, "right");

            }
        });

        return view;
    }


    // Filter the list by doctor name
    public void filter(String charText) {
        // Query and names are both lowercased with the default locale, so matching ignores case:
        // "ram" matches "Dr. Ram Kumar". A null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied first and refilled from the constructor's copy, so an empty
        // query restores every doctor in the original order.
        worldpopulationlist.clear();
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (WorldPopulation wp : arraylist) {
                if (wp.getDrname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        // Without this the ListView keeps the old count and rows after the list changed.
        notifyDataSetChanged();
    }


}
