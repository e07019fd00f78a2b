/*
 * Binds CarListBean entries into item_usecar_list rows showing the route, plate, length,
 * description, remark and a load-state toggle. getView caches the row views in a CarListViewHolder
 * the first time a row is inflated. On every bind it copies the bean's fields into those views and
 * attaches CarStateClickListener instances to the delete button and the state text. Those
 * listeners read items and listener from this adapter and may rewrite vehicleStatus in the bean,
 * which the next bind turns back into the state text.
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
import com.syvira.android.model.CarListBean;

import java.util.ArrayList;

public class UserCarListAdapter extends BaseAdapter {
    /**
     * Package-visible, like items, because CarStateClickListener sends delete and state requests
     * through it and reads beans from items by position.
     */
    ApiClient listener;
    private Context context;
    ArrayList items;

    public UserCarListAdapter(Context context, ArrayList items, ApiClient listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CarListViewHolder viewHolder;

        // Views are looked up only when a row is first inflated; recycled rows get the holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new CarListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_usecar_list, null);
            viewHolder.origin = (TextView) convertView
                    .findViewById(R.id.uc_item_sfdmc);
            viewHolder.destination = (TextView) convertView
                    .findViewById(R.id.uc_item_mddmc);
            viewHolder.plateNumber = (TextView) convertView
                    .findViewById(R.id.uc_item_cphm);
            viewHolder.length = (TextView) convertView
                    .findViewById(R.id.uc_item_cc);
            viewHolder.description = (TextView) convertView
                    .findViewById(R.id.uc_item_wzms);
            viewHolder.remark = (TextView) convertView
                    .findViewById(R.id.uc_item_bz);
            viewHolder.deleteButton = (Button) convertView
                    .findViewById(R.id.uc_item_delete);
            viewHolder.state = (TextView) convertView
                    .findViewById(R.id.uc_item_state);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (CarListViewHolder) convertView.getTag();
        }
        viewHolder.origin.setText(((CarListBean) items.get(position)).departureName);
        viewHolder.destination.setText(((CarListBean) items.get(position)).destinationName);
        viewHolder.plateNumber.setText(((CarListBean) items.get(position)).plateNumber);
        // carCode is shown with a 米 suffix; for example, "9.6" gives "9.6米".
        viewHolder.length.setText(((CarListBean) items.get(position)).carCode + "米");
        viewHolder.description.setText(((CarListBean) items.get(position)).locationDesc);
        viewHolder.remark.setText(((CarListBean) items.get(position)).remark);
        String vehicleStatus = ((CarListBean) items.get(position)).vehicleStatus;
        viewHolder.state.setTag(position);
        // "0" shows 空载, and any other value, null included, shows 满载; comparing from the literal
        // side means a null vehicleStatus does not throw.
        if ("0".equals(vehicleStatus)) {
            viewHolder.state.setText("空载");
        } else {
            viewHolder.state.setText("满载");
        }

        // Each bind attaches new listeners carrying this position and holder, replacing those of
        // the row's previous position, so taps on a recycled view act on the bean now shown.
        viewHolder.deleteButton.setOnClickListener(new CarStateClickListener(
                this, position, viewHolder));
        viewHolder.state.setOnClickListener(new CarStateClickListener(this,
                position, viewHolder));

        return convertView;
    }
}
