/*
 * Adapter showing the allocation form's consignee entries from activity.contactList, one row per
 * entry. Entries whose flag is set show their four values in black; others show blank fields with
 * a prompt in the address slot. Each row's delete button gets an AllocationContactRemoveListener
 * holding that row's index, so rows and listeners stay in step only when notifyDataSetChanged
 * follows every change to contactList.
 */
package com.syvira.android.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;

class NeedAllocationContactAdapter extends BaseAdapter {
    NeedAllocationContactAdapter(NeedAllocationActivity a) {
        super();
        activity = a;
    }

    @Override
    public int getCount() {
        return activity.contactList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position serves as both item and id; no element of contactList is returned.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A new row is inflated on every call and convertView is not reused, so no old text or
        // colors carry over.
        View layout = inflater.inflate(R.layout.lv_item_contact_rec, null);

        //收货人
        TextView shr = (TextView) layout.findViewById(R.id.shr);
        //收货地址
        TextView shdz = (TextView) layout.findViewById(R.id.shdz);
        //收货联系电话
        TextView shlxdh = (TextView) layout.findViewById(R.id.shlxdh);
        //收货联系手机
        TextView shlxsj = (TextView) layout.findViewById(R.id.shlxsj);
        //删除Button
        Button deleteButton = (Button) layout.findViewById(R.id.delete_btn);

        shr.setVisibility(View.VISIBLE);
        shlxdh.setVisibility(View.VISIBLE);
        shlxsj.setVisibility(View.VISIBLE);

        // For example, an entry with flag true shows its order id, goods name, type and code in
        // black; an entry with flag false shows only the prompt.
        if (layout != null && activity.contactList.get(position).getFlag()) {
            Log.i("TAG", "position:" + position);
            shr.setText(activity.contactList.get(position).getOrderId());
            shdz.setText(activity.contactList.get(position).getGoodsName());
            shlxdh.setText(activity.contactList.get(position).getGoodsType());
            shlxsj.setText(activity.contactList.get(position).getGoodsCode());

            shr.setTextColor(Color.BLACK);
            shdz.setTextColor(Color.BLACK);
            shlxdh.setTextColor(Color.BLACK);
            shlxsj.setTextColor(Color.BLACK);
        } else {
            // Null clears the text; the prompt goes in the address field only.
            shr.setText(null);
            shdz.setText("请输入收货联系人信息");
            shlxdh.setText(null);
            shlxsj.setText(null);

        }

        // The captured position stays valid until contactList changes, which is why the remove
        // listener notifies the adapter after removing.
        deleteButton.setOnClickListener(new AllocationContactRemoveListener(this, position));
        return layout;
    }

    final NeedAllocationActivity activity;
}
