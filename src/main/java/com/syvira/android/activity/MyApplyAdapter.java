/*
 * List adapter for the user's applications: each row is filled from the DealBean at the same index
 * in the activity's items list, and a fresh MyApplyClickListener binds the row's phone and cancel
 * buttons. The count follows items.size(), so the list must be refreshed after items changes. Each
 * bean's rating must parse as a float for its row to bind.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.DealBean;

/**
 * 我的申请适配器
 * <p>
 */
class MyApplyAdapter extends BaseAdapter {
	MyApplyAdapter(MyApplyActivity a) {
		activity = a;
	}

	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read from activity.items directly in getView, so item and id are fixed values
		// here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused as is; every field below is overwritten, so no data from the
		// previous row survives.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.lv_item_evalution, null);
		}
		/**
		 * 获取点击的位置item的DealBean对象,把数据显示在相应的控件
		 */
		DealBean bean = (DealBean) activity.items.get(position);
		((TextView) view.findViewById(R.id.eva_hyms_tv)).setText(bean.goodsDescription);
		((TextView) view.findViewById(R.id.eva_time_tv)).setText(bean.dealTime);
		// 状态
		((TextView) view.findViewById(R.id.eva_state_tv)).setText(bean.dealState);
		// 联系人
		((TextView) view.findViewById(R.id.eva_name_tv)).setText(bean.ownerName);
		((RatingBar) view.findViewById(R.id.eva_cxdj_rb)).setRating(Float.parseFloat(bean.rating));

		((TextView) view.findViewById(R.id.eva_xxf_tv)).setText(bean.infoFee);
		((TextView) view.findViewById(R.id.eva_yf_tv)).setText(bean.freight);
		((TextView) view.findViewById(R.id.eva_dsf_tv)).setText(bean.collectionFee);
		// 我的申请里面的联系代收人的电话
		Button phoneButton = ((Button) view.findViewById(R.id.eva_one_b));
		// 取消申请删除票据bt
		Button cancelButton = ((Button) view.findViewById(R.id.eva_two_b));
		// The cancel button's label is set on every bind, whatever the layout holds.
		cancelButton.setText("撤销");
		// A new listener per bind replaces the ones set on a recycled row's buttons, so clicks act
		// on this row's bean.
		new MyApplyClickListener(activity, bean, phoneButton, cancelButton);
		return view;
	}

	final MyApplyActivity activity;
}
