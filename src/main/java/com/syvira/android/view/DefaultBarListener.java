/*
 * No-op base, so subclasses override only the button they handle.
 */
package com.syvira.android.view;

/**
 * BarClickListener的空实现，按需重写onLeftClick或onRightClick
 */

public class DefaultBarListener implements BarClickListener {
    @Override
    public void onLeftClick() { }

    @Override
    public void onRightClick() {
       
    }
    
}
