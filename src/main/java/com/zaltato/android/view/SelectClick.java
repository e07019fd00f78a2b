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
            Product target_product = (Product) target.getTag();

            if (target.isSelected())  {
                target.setSelected(false);
                target.setImageBitmap(owner.uncheckedBitmap);

                if ((target_product != null) && owner.selectedItems.containsKey(target_product.getId()))  {
                    synchronized (owner.selectedItems)  {
                        try {
                            owner.selectedItems.remove(target_product.getId());
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                target.setSelected(true);
                target.setImageBitmap(owner.checkedBitmap);

                if ((target_product != null) && (! owner.selectedItems.containsKey(target_product.getId())))  {
                    synchronized (owner.selectedItems)  {
                        try {
                            owner.selectedItems.put(target_product.getId(), target_product);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
