/*
 * Supplies department names to a Spinner, one row per Data record in the caller's list, which is
 * held by reference rather than copied. BaseAdapter's default drop-down view calls getView, so the
 * closed spinner and its open list use the same row layout.
 */
package com.sms.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sms.main.demosms.R;
import com.sms.main.model.Data;

import java.util.ArrayList;

public class SpinnerAdapterDep extends BaseAdapter {
    private Context mContext;

    private ArrayList<Data> _data;

    public SpinnerAdapterDep(Context context, ArrayList<Data> _data) {
        this.mContext = context;
        this._data = _data;
    }


    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int i) {
        // No record is returned, so a selection listener has to read the department from the
        // caller's list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its tagged holder, and the text is reset below on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.simple_spinner_itemm, null);
            holder = new ViewHolder();

            holder.txt = convertView.findViewById(R.id.txt);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The "" + prefix shows a null department name as the text "null".
        holder.txt.setText("" + _data.get(position).getDEPT_NAME());


        return convertView;
    }


    class ViewHolder {
        private TextView txt;
    }


}
