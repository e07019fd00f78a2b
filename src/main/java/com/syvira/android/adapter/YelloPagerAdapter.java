/*
 * Lists YelloPagerBean entries as item_pageradapter rows, each with a remotely loaded rounded
 * picture, a name, a view count, a phone number and an address. The constructor configures the
 * process-wide Universal Image Loader instance and builds the display options that getView passes
 * along with each bean's imageUrl. Row views are cached in an ItemHolder on the view's tag after
 * the first inflation and reused for recycled rows.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.syvira.android.R;
import com.syvira.android.model.YelloPagerBean;

import java.util.List;

public class YelloPagerAdapter extends BaseAdapter {
    private Context context;
    private List items;
    DisplayImageOptions options;

    public YelloPagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // The loader is a singleton, and it is initialised again with this configuration on every
        // construction. Tasks run in LIFO order, so the most recently requested images load first.
        // Only one size of each image is kept in the memory cache, and the disk cache holds at
        // most 60 files named by MD5.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheFileCount(60)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
        // The hy_bg drawable covers loading, an empty URI and a failed load; bitmaps are cached in
        // memory and on disk and drawn by RoundedBitmapDisplayer with a corner radius of 20.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hy_bg)
                .showImageForEmptyUri(R.drawable.hy_bg)
                .showImageOnFail(R.drawable.hy_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing here.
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
            holder.phone = (TextView) convertView
                    .findViewById(R.id.pd_phone);
            holder.address = (TextView) convertView.findViewById(R.id.pd_adress);
            convertView.setTag(holder);

        } else {

            holder = (ItemHolder) convertView.getTag();
        }

        String url = ((YelloPagerBean) items.get(position)).imageUrl;
        // Loading is asynchronous: the holder's ImageView shows the hy_bg placeholder until the
        // bitmap from cache or network arrives.
        ImageLoader.getInstance().displayImage(url, holder.image, options);
        holder.title.setText(((YelloPagerBean) items.get(position)).name);
        // viewCount is prefixed with 浏览：; for example, 12 shows "浏览：12".
        holder.subtitle.setText("浏览："+((YelloPagerBean) items.get(position)).viewCount);
        // The phone and address views are the layout ids pd_phone and pd_adress.
        holder.phone.setText(((YelloPagerBean) items.get(position)).phone);
        holder.address.setText(((YelloPagerBean) items.get(position)).address);

        return convertView;
    }
}
