package com.syvira.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.syvira.android.R;
import com.syvira.android.model.YelloPagerBean;

import java.util.List;

/**
 * Rows show name, view count, phone, address and a picture taken from imageUrl.
 */
public class YelloPagerAdapter extends BaseAdapter {
    private Context context;
    private List items;
    d_2 options;

    public YelloPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // This configuration is built and applied again each time an adapter is constructed.
        com.b.a.b.h config = new com.b.a.b.j(this.context)
                .a(3)
                .a()
                .a(new com.b.a.a.a.b.c())
                .b(60)
                .a(com.b.a.b.a.h.LIFO)
                .c();
        g_2.a().a(config);
        // One options object is built per adapter and shared by the image request of every row.
        options = new f_2()
                .a(R.drawable.hy_bg)
                .b(R.drawable.hy_bg)
                .c(R.drawable.hy_bg)
                .a(true)
                .b(true)
                .a(new com.b.a.b.c.b_2(20))
                .a();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView are then never asked for a position, so
        // they are safe from the null.
        return items == null ? 0 : items.size();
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
        ItemHolder holder;
        // A new row inflates item_pageradapter and keeps its views in an ItemHolder tag. A
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_pageradapter, null);
            holder = new ItemHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.pd_picture);
            holder.title = (TextView) convertView
                    .findViewById(R.id.pd_name);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.pd_account);
            holder.price = (TextView) convertView
                    .findViewById(R.id.pd_phone);
            holder.note = (TextView) convertView.findViewById(R.id.pd_adress);
            convertView.setTag(holder);

        } else {

            holder = (ItemHolder) convertView.getTag();
        }

        String url = ((YelloPagerBean) items.get(position)).imageUrl;
        // This is called on every bind, recycled rows included, with the row's current url and the
        // same image view.
        g_2.a().a(url, holder.image, options);
        holder.title.setText(((YelloPagerBean) items.get(position)).name);
        // viewCount is shown after the "浏览：" prefix.
        holder.subtitle.setText("浏览："+((YelloPagerBean) items.get(position)).viewCount);
        // The price view shows phone and the note view shows address, matching the layout ids
        // pd_phone and pd_adress.
        holder.price.setText(((YelloPagerBean) items.get(position)).phone);
        holder.note.setText(((YelloPagerBean) items.get(position)).address);

        return convertView;
    }
}
