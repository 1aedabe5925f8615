/*
 * Lists drivers by employee name in the same single-title item layout the car list uses. A tap on
 * a name reports the row position to CarPersonItemListener, and the caller picks the driver out of
 * its own list by that index.
 */
package com.fenberen.oa.workspace.car.adapter;

import android.content.Context;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.car.bean.driver_listBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CarPersonItemAdapter extends SuperBaseAdapter<driver_listBean>{

    private List<driver_listBean> data;
    private Context context;

    public interface CarPersonItemListener{
        void selectPersonItem(int position);
    }

    private CarPersonItemListener listener;

    public CarPersonItemAdapter(Context context, List<driver_listBean> data, CarPersonItemListener listener) {
        super(context, data);
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, driver_listBean item, int position) {
        holder.setText(R.id.tv_car_common_title, item.getEmp_name());

        holder.setOnClickListener(R.id.tv_car_common_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with the position captured when the row was bound; a null listener would
                // throw here on the first tap.
                listener.selectPersonItem(position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, driver_listBean item) {
        return R.layout.activity_car_common_item_layout;
    }
}
