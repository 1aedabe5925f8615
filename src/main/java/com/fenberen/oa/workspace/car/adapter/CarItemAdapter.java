/*
 * Lists cars by their car_no in the shared single-title item layout. A tap on a title reports that
 * row's position to CarItemListener, and the caller maps the position back to its own car list.
 */
package com.fenberen.oa.workspace.car.adapter;

import android.content.Context;
import android.view.View;

import com.fenberen.oa.R;
import com.fenberen.oa.workspace.car.bean.car_listBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class CarItemAdapter extends SuperBaseAdapter<car_listBean>{

    private List<car_listBean> data;
    private Context context;

    public interface CarItemListener{
        void selectItem(int position);
    }

    private CarItemListener listener;

    public CarItemAdapter(Context context, List<car_listBean> data, CarItemListener listener) {
        super(context, data);
        this.data = data;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, car_listBean item, int position) {
        holder.setText(R.id.tv_car_common_title, item.getCar_no());

        holder.setOnClickListener(R.id.tv_car_common_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener must be non-null by the
                // time a title is tapped.
                listener.selectItem(position);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, car_listBean item) {
        return R.layout.activity_car_common_item_layout;
    }
}
