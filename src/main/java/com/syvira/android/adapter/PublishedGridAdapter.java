/*
 * Shows the photos picked in PhotoStore.selectedPhotos as a grid, followed by an add-picture cell
 * while fewer than four are picked. reloadImages runs RefreshRunnable on a new thread. That thread
 * posts messages to RefreshHandler, so notifyDataSetChanged runs on the thread that built the
 * adapter, which therefore needs a Looper.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvira.android.R;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.PhotoStore;

public class PublishedGridAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	//选中位置
	@SuppressWarnings("unused")
	private int selected = -1;
	
	/**
	 * Created with the adapter, so it is bound to the constructing thread's Looper.
	 */
	Handler handler = new RefreshHandler(this);
	
	public PublishedGridAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void refresh() {
		reloadImages();
	}
	
	/**
	 * Returns at once; the grid redraws as the handler receives the posted messages.
	 */
	public void reloadImages() {
		new Thread(new RefreshRunnable(this)).start();
	}

	public int getCount() {
		// With 0 to 3 photos, one extra cell holds the add icon; for example, 2 photos give 3
		// cells. Exactly 4 photos give 4 cells and no add cell.
		return (PhotoStore.selectedPhotos.size()==4)?4:PhotoStore.selectedPhotos.size()+1; 
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int pos, View view, ViewGroup viewGroup) {
		GridItemHolder holder = null;
		//初始顺序,convertView先传一个空的进来,(setImageSource)初始化数据,下次convertView不为空
		//的时候直接利用传过来的holder对象。convertView相当于一个缓存。
		if(view==null){
			view = inflater.inflate(R.layout.item_published_gridview, viewGroup, false);
			holder = new GridItemHolder(this);
			holder.image = (ImageView)view.findViewById(R.id.item_grida_image);
			view.setTag(holder);
			
		}else{
			holder = (GridItemHolder) view.getTag();
		}
		
		//安照选择的图片数量来添加图片
		if(pos==PhotoStore.selectedPhotos.size()){
			// The cell just after the last photo becomes the add-picture button.
			holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon_addpic_unfocused));
			if(pos==4){
				holder.image.setVisibility(View.GONE);
			}
		}else{
			// Earlier positions show the bitmap held by that PhotoBean.
			holder.image.setImageBitmap(((PhotoBean) PhotoStore.selectedPhotos.get(pos)).getImage());
		}
		return view;
	}

}
