/*
 * Binds each dispatch detail row of a car request into a list item and sends taps back to the
 * owning screen through CarDetailsListener. The isCanChange flag, fixed at construction, picks one
 * of two sections in the same item layout. The editable section's car and driver cells call
 * selectCar or selectPerson with the row position. The read-only section's back button calls
 * doBack with the row's id. The caller must pass a non-null listener before any row can be tapped.
 */
package com.fenberen.oa.workspace.car.adapter;

import android.content.Context;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.car.bean.useCarDetailDoneFinishBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CarDetailsAdapter extends SuperBaseAdapter<useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity> {

    private List<useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity> data;
    private Context context;

    /**
     * Set once in the constructor, so every row in one adapter uses the same section; showing the
     * other section means building a new adapter.
     */
    private boolean isCanChange = false;

    public interface CarDetailsListener {
        void selectCar(int position);

        void selectPerson(int position);

        void doBack(String carId);
    }

    private CarDetailsListener listener;

    public CarDetailsAdapter(Context context, List<useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity> data, boolean isCanChange, CarDetailsListener listener) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.isCanChange = isCanChange;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item, int position) {
        // The number in the title is 1-based: the row at position 0 shows 1 and the row at
        // position 2 shows 3.
        holder.setText(R.id.tv_car_details_title, "派车明细（" + (position + 1) + "）");

        if (isCanChange) {//change
            // Only the section for the current mode is made visible here.
            holder.setVisible(R.id.ll_car_details_allocation, true);
            holder.setText(R.id.tv_car_details_allocation_car, item.getCar_no());
            holder.setText(R.id.tv_car_details_allocation_driver, item.getUser_name());

            holder.setOnClickListener(R.id.ll_car_details_allocation_car, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not a car id; the
                    // caller maps it back to its own list.
                    listener.selectCar(position);
                }
            });

            // The driver tap is attached to the driver text view itself, while the car tap covers
            // the whole car row.
            holder.setOnClickListener(R.id.tv_car_details_allocation_driver, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectPerson(position);
                }
            });
        } else {//back
            holder.setVisible(R.id.ll_car_details_back, true);
            holder.setText(R.id.tv_car_details_back_car, item.getCar_no());
            holder.setText(R.id.tv_car_details_back_driver, item.getUser_name());
            // The back button shows only when getFanhui() returns exactly 1; any other value hides
            // it.
            holder.setVisible(R.id.tv_car_details_do_back, 1 == item.getFanhui() ? true : false);

            holder.setOnClickListener(R.id.tv_car_details_do_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is handed over as text, so an id of 42 arrives as the string
                    // 42.
                    listener.doBack(String.valueOf(item.getId()));
                }
            });
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, useCarDetailDoneFinishBean.DataEntity.Carfen_arrEntity item) {
        return R.layout.activity_car_details_item_layout;
    }

}
