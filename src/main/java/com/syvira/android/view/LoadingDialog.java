/*
 * Toggles an in-page status area rather than a dialog: a content layout with a progress bar and a
 * tip text, looked up by id in either an activity or a view. showLoading shows the spinner and
 * hides the tip; showNoData and showNetworkError set a fixed message, hide the spinner and apply
 * the given visibility to both tip and container.
 */
package com.syvira.android.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvira.android.R;

/**
 * 页面内加载中/提示信息的显示控制
 */

public class LoadingDialog {
	/**
	 * Set only by the Activity constructor; the View constructor leaves it null.
	 */
	private Activity activity;
	private ImageView lineImage;
	private RelativeLayout contentLayout;
	private ProgressBar progressBar;
	private TextView tipView;
	
	public LoadingDialog(Activity activity){
		this.activity = activity;
		contentLayout = (RelativeLayout) this.activity.findViewById(R.id.common_content);
		progressBar = (ProgressBar) this.activity.findViewById(R.id.loading);
		tipView = (TextView) this.activity.findViewById(R.id.tip);
		lineImage = (ImageView) this.activity.findViewById(R.id.image_line);
	}
	
	/**
	 * The given view must contain the same ids as the activity layout, or the fields stay null.
	 */
	public LoadingDialog(View view) {
		contentLayout = (RelativeLayout) view.findViewById(R.id.common_content);
		progressBar = (ProgressBar) view.findViewById(R.id.loading);
		tipView = (TextView) view.findViewById(R.id.tip);
		lineImage = (ImageView) view.findViewById(R.id.image_line);
	}
	
	public Boolean isContentVisible(){
		// True only for VISIBLE; INVISIBLE and GONE both give false.
		return contentLayout.getVisibility()!= View.VISIBLE ? false:true;
	}
	
	public void setContentVisibility(int visibility){
		contentLayout.setVisibility(visibility);
	}
	
	public void setTipText(String text){
		tipView.setText(text);
	}
	
	public void showNetworkError(int visible) {
		tipView.setText("网络未连接，请稍后再试！");
		tipView.setVisibility(visible);
		progressBar.setVisibility(View.GONE);
		
		// Passing View.GONE hides container and tip together; the spinner stays hidden in both
		// cases.
		contentLayout.setVisibility(visible);
	}
	
	
	/**
	 * 显示没有数据情况
	 * @param visible
	 */
	public void showNoData(int visible) {
		tipView.setText("未查到相关数据！");
		tipView.setVisibility(visible);
		progressBar.setVisibility(View.GONE);
		
		contentLayout.setVisibility(visible);
	}
	
	/**
	 * 显示加载中型loading
	 * @param visible
	 */
	public void showLoading(int visible) {
		contentLayout.setVisibility(visible);
		
		progressBar.setVisibility(visible);
		
		// The tip is always hidden while loading, so an earlier error or no-data text does not
		// show beside the spinner.
		tipView.setVisibility(View.GONE);
	}
}
