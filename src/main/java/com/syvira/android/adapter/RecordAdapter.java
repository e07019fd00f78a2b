/*
 * Shows PubRecordBean entries as lv_item_goods rows and fills the text views directly by id on
 * each bind, without a holder. Each bind also creates a PubRecordClickListener for the row's three
 * buttons, and that listener reaches context and listener through this adapter's package-visible
 * fields.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.model.PubRecordBean;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
    /**
     * Package-visible together with context, so PubRecordClickListener can send the cancel request
     * and start activities.
     */
    ApiClient listener;
    Context context;
    private ArrayList records;

    public RecordAdapter(Context context, ArrayList records, ApiClient listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is memberId parsed as a long, so "42" gives 42; a non-numeric or null memberId
        // makes parseLong throw NumberFormatException.
        return Long.parseLong(((PubRecordBean)records.get(position)).memberId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled view keeps its old text until the
        // setText calls below overwrite every field.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_goods, null);
        }
        PubRecordBean record = (PubRecordBean)records.get(position);
        ((TextView)convertView.findViewById(R.id.detail_begin_tv)).setText(record.origin);
        ((TextView)convertView.findViewById(R.id.detail_end_tv)).setText(record.destination);
        ((TextView)convertView.findViewById(R.id.time)).setText(record.publishTime);
        ((TextView)convertView.findViewById(R.id.desc)).setText(record.memberDesc);

        Button assignButton = (Button)convertView.findViewById(R.id.one_b);
        Button publishButton = (Button)convertView.findViewById(R.id.two_b);
        Button cancelButton = (Button)convertView.findViewById(R.id.three_b);
        // The listener registers itself on all three buttons
        new PubRecordClickListener(this,assignButton,publishButton,cancelButton,record);

        return convertView;
    }
}
