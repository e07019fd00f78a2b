/*
 * Binds a list of DealRecordBean deal records to rows that show the deal fields, both parties'
 * ratings and evaluation text, and an expandable evaluation panel. The list passed to the
 * constructor is held by reference and drives getCount and most fields, while a few status and
 * hint reads go to the activity's records list at the same position. Rows are recycled through a
 * DealRecordViewHolder stored as the view tag. Each bind attaches a DealRecordEvalToggleListener
 * that opens or closes the panel.
 */
package com.syvira.android.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.DealRecordBean;

import java.util.ArrayList;

class DealRecordAdapter extends BaseAdapter {
	 final DealRecordActivity activity;
    // 记录数据引用
    private ArrayList<DealRecordBean> deals = null;

    // 传入构造器的是一个指定了数据的ArrayList，这个ArrayList集合里存了，需要传入的所以的数据引用。
    public DealRecordAdapter(DealRecordActivity activity, ArrayList<DealRecordBean> records) {
        this.activity = activity;
        // The list is not copied, so changes made to it elsewhere show up on the next getCount or
        // getView.
        deals = records;
    }

    // 集合中有多少纪录
    public int getCount() {
        return deals.size();
    }

    // 直接返回下标
    public Object getItem(int position) {
        // getItem and getItemId both return the position itself, not the DealRecordBean.
        return position;
    }

    // 得到指定数组对象的下标
    public long getItemId(int position) {
        return position;
    }

    // 必须重写的方法，完成对listView的渲染。
    

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("hbtest", "position的值为："+position);
		DealRecordViewHolder holder=null;
		
		
		// View lookups run only when a row is first inflated. A recycled row returns its holder
		// from the tag set below, which is why every field must be reassigned on each bind.
		if (convertView == null) {
			//convertView为空时新建并缓存各控件
			convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_dealrecord, null);
			// The holder is tied to this adapter and caches the row's views, so later binds skip
			// findViewById.
			holder = new DealRecordViewHolder(this);
			holder.goodsDescription = (TextView) convertView.findViewById(R.id.deal_hyms_tv);
			holder.dealTime = (TextView) convertView.findViewById(R.id.deal_jysj_tv);
			holder.infoFee = (TextView) convertView.findViewById(R.id.deal_xxf_tv);
			holder.freight = (TextView) convertView.findViewById(R.id.deal_yf_tv);
			holder.collectionFee = (TextView) convertView.findViewById(R.id.deal_dsf_tv);
			holder.dealStatus = (TextView) convertView.findViewById(R.id.deal_jyzt_tv);
			holder.dealTarget = (TextView) convertView.findViewById(R.id.deal_jydx_tv);
			holder.actionButton = (Button) convertView.findViewById(R.id.deal_one_b);
			
			//评价
			holder.myEvalRemark = (TextView) convertView.findViewById(R.id.wdpjbz_tv);
			holder.myEvalRating = (RatingBar) convertView.findViewById(R.id.wdpjdj_tv);
			holder.myEvalTime = (TextView) convertView.findViewById(R.id.wdpjsj_tv);
			holder.myEvalContent = (TextView) convertView.findViewById(R.id.wdpjsm_tv);

			holder.otherEvalRemark = (TextView) convertView.findViewById(R.id.dfpjbz_tv);
			holder.otherEvalRating = (RatingBar) convertView.findViewById(R.id.dfpjdj_tv);
			holder.otherEvalTime = (TextView) convertView.findViewById(R.id.dfpjsj_tv);
			holder.otherEvalContent = (TextView) convertView.findViewById(R.id.dfpjsm_tv);


			holder.watchLayout = (LinearLayout) convertView.findViewById(R.id.transaction_evaluation_watch_rl);
			holder.noWatchLayout = (LinearLayout) convertView.findViewById(R.id.transaction_evaluation_nowatch_rl);
			//评论区
			holder.evalFrame = (FrameLayout) convertView.findViewById(R.id.transaction_evaluation_fl);
			
			//显示提示文字
			holder.noInfoText = (TextView) convertView.findViewById(R.id.no_info_tv);
			
			convertView.setTag(holder);// 把这个holder的引用，放到View中去，贴上了一个标签这个View。
		
		} else {//复用的convertView
			
			holder = (DealRecordViewHolder) convertView.getTag();// 取出之前放进去的holder
		}
		
		
		
		
		//交易记录
		holder.goodsDescription.setText(deals.get(position).goodsDescription);
		holder.dealTime.setText(deals.get(position).dealTime);
		holder.infoFee.setText(deals.get(position).infoFee);
		holder.freight.setText(deals.get(position).freight);
		holder.collectionFee.setText(deals.get(position).collectionFee);
		holder.dealStatus.setText(deals.get(position).dealStatus);
		holder.dealTarget.setText(deals.get(position).dealPartner);
		
		//我的评价区域
		holder.myEvalRating.setRating(Float.parseFloat(deals.get(position).myRating));
		holder.myEvalTime.setText(deals.get(position).myEvalTime);
		holder.myEvalContent.setText(deals.get(position).myEvalContent);
		
		//对方评价区域
		holder.otherEvalRating.setRating(Float.parseFloat(deals.get(position).otherRating));
		holder.otherEvalTime.setText(deals.get(position).otherEvalTime);
		holder.otherEvalContent.setText(deals.get(position).otherEvalContent);
		
		
		//已评价未评价状态标识
			if(deals.get(position).myEvalState.equals("0")){
				holder.myEvalRemark.setText("未评价");
			}else{
				holder.myEvalRemark.setText("已评价");
			}
			if(deals.get(position).otherEvalState.equals("0")){
				holder.otherEvalRemark.setText("未评价");
			}else{
				holder.otherEvalRemark.setText("已评价");
			}
		
		
		//根据交易状态显示评价区域或提示文字
		if(!"双方未评价".equals(deals.get(position).dealStatus) && !"对方已评价".equals(activity.records.get(position).dealStatus)){
			
			holder.watchLayout.setVisibility(View.VISIBLE);
			holder.noWatchLayout.setVisibility(View.GONE);
			

		}else{
			
			holder.noWatchLayout.setVisibility(View.VISIBLE);
			holder.watchLayout.setVisibility(View.GONE);
			//设置提示文字
			holder.noInfoText.setText(activity.records.get(position).otherEvalContent);
		}

		
		
		// A new listener per bind carries this row's holder and position; the row starts folded.
		holder.evalFrame.setVisibility(View.GONE);
		holder.actionButton.setText("查看评论");
		holder.actionButton.setOnClickListener(new DealRecordEvalToggleListener(this, holder, position));
		
		return convertView;
	}
}
