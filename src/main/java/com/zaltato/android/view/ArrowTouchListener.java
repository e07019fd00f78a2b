/*
 * Toggles a description between expanded and collapsed on each press of the arrow, using the
 * arrow's selected state to remember which one is showing: selected means expanded.
 */
package com.zaltato.android.view;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the toggle arrow.
 * Switches between showing the full description and a truncated one.
 */
class ArrowTouchListener implements View.OnTouchListener
{
    final ItemCardView owner;

    ArrowTouchListener(ItemCardView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean handled = false;
        try
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Not yet selected means the text is collapsed, so it expands to at most 100
                    // lines with no ellipsis and shows rightSlashBitmap; otherwise it collapses to
                    // three lines ending in an ellipsis.
                    if (!owner.arrowImage.isSelected())
                    {
                        owner.arrowImage.setImageBitmap(owner.rightSlashBitmap);
                        owner.descView.setMaxLines(100);
                        owner.descView.setEllipsize(null);
                    }
                    else
                    {
                        owner.arrowImage.setImageBitmap(owner.leftSlashBitmap);
                        owner.descView.setMaxLines(3);
                        owner.descView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    // The flip comes after the branch because the branch must read the old state.
                    owner.arrowImage.setSelected(!owner.arrowImage.isSelected());
                    handled = true;
                    break;
            }
        }
        catch (GuardedError e)
        {
        }
        // The result is true only for ACTION_DOWN, so one toggle happens per press; other actions
        // return false.
        return handled;
    }
}
