/*
 * Wraps a CustomBar found by the id bar in an activity or view, throwing a RuntimeException when
 * none is found, and forwards title and right-button setters to it. The activity constructor falls
 * back to a handler that finishes the activity; the view constructor leaves clicks unhandled when
 * listener is null.
 */
package com.syvira.android.view;

import android.app.Activity;
import android.view.View;

import com.syvira.android.R;

/**
 * 标题栏辅助类
 */

public class TitleBar {
    private CustomBar bar = null;
    
    /**
     * 构造函数
     * 
     * @param activity
     *            包含id为bar的CustomBar的Activity
     * @param listener
     *            DefaultBarListener,null为点击左侧按钮关闭Activity
     */
    public TitleBar(Activity activity, DefaultBarListener listener) {
    	bar = (CustomBar) activity.findViewById(R.id.bar);
        checkBar();
        // With null, a left-button tap finishes this activity.
        if (listener == null){
        	bar.setOnClickListener(new FinishClickListener(this, activity));
        }else {
        	bar.setOnClickListener(listener);
        }
    }

    /**
     * 构造函数
     * 
     * @param view
     *            包含id为bar的CustomBar的view
     */
    public TitleBar(View view, DefaultBarListener listener) {
    	bar = (CustomBar) view.findViewById(R.id.bar);
        checkBar();
        // Without a listener the buttons get no click handler, since CustomBar attaches one only
        // in setOnClickListener.
        if (listener != null) {
        	bar.setOnClickListener(listener);
        }
    }

    /**
     * Called right after the lookup, so every later bar call can rely on a non-null bar.
     */
    private void checkBar() {
        if (bar == null)
            throw new RuntimeException("请设置UI中CustomBar的ID为bar");
    }
    
    public void setRightVisible(int visible) {
    	bar.setRightVisible(visible);
    }
    
    public void setTitle(String title) {
    	bar.setTitle(title);
    }
    
    public void setRightText(String right){
    	bar.setRightText(right);
    }
}
