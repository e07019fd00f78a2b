/*
 * Toggles a checkbox-like ImageView. Each click flips its selected state, switches between the
 * owner's checked and unchecked bitmaps, and adds or removes the tagged Product in
 * owner.selectedItems under the product's id. Views other than ImageView are ignored.
 */
package com.zaltato.android.view;

import android.view.View;
import android.widget.ImageView;

import com.zaltato.android.model.Product;

class SelectClick implements View.OnClickListener {
    final ItemCardView owner;

    SelectClick(ItemCardView instance) {
        owner = instance;
    }

    public void onClick(View view) {
        if (view instanceof ImageView) {
            ImageView target = (ImageView) view;
            // The tag must be a Product or null. With null, only the selected state and the image
            // change.
            Product product = (Product) target.getTag();

            if (target.isSelected())  {
                target.setSelected(false);
                target.setImageBitmap(owner.uncheckedBitmap);

                // Map updates lock on selectedItems itself, and the key checks make a repeated add
                // or remove do nothing.
                if ((product != null) && owner.selectedItems.containsKey(product.getId()))  {
                    synchronized (owner.selectedItems)  {
                        try {
                            owner.selectedItems.remove(product.getId());
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                target.setSelected(true);
                target.setImageBitmap(owner.checkedBitmap);

                if ((product != null) && (! owner.selectedItems.containsKey(product.getId())))  {
                    synchronized (owner.selectedItems)  {
                        try {
                            owner.selectedItems.put(product.getId(), product);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
