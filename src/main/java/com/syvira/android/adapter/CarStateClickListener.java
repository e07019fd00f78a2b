package com.syvira.android.adapter;

import android.view.View;

import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.CarListBean;

/**
 * Handles the delete and state-toggle taps for one UserCarListAdapter row.
 */
class CarStateClickListener implements View.OnClickListener {
    UserCarListAdapter adapter;
    int position;
    CarListViewHolder viewHolder;

    public CarStateClickListener(UserCarListAdapter adapter, int position,
                                 CarListViewHolder viewHolder) {

        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uc_item_delete:
                adapter.listener.send(ApiRequests.deleteCar(((CarListBean) adapter.items.get(
                        position)).vehicleId));
                break;
            case R.id.uc_item_state:
                // The new state comes from the text on screen, not from the bean. 满载 becomes 空载
                // and sends "0"; anything else becomes 满载 and sends "1". The text flips before the
                // request is sent, and vehicleStatus in the bean takes the new state, so a rebound
                // row shows it too.
                int state = 0;
                if(viewHolder.state.getText().toString().trim()
                        .equals("满载")){
                    state =0;
                    viewHolder.state.setText("空载");
                }else{
                    state = 1;
                    viewHolder.state.setText("满载");
                }
                ((CarListBean) adapter.items.get(position)).vehicleStatus = state + "";

                adapter.listener.send(ApiRequests.updateCarState(state+"",
                        ((CarListBean) adapter.items.get(position)).vehicleId));
                break;
        }
    }
}
