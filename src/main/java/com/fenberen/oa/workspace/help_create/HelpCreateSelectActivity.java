package com.fenberen.oa.workspace.help_create;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenberen.oa.workspace.pesonnel.bean.SelectStaffBean;
import com.fenberen.oa.workspace.pesonnel.bean.StaffBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row whose click starts a screen for a result, with the extras put here. A person picker's
 * answer ("staffInfo") shows the names, keeps the ids as the result and is ticked again next
 * time; other answers are the screen's caller's to read. The call back runs after each answer.
 */
public class HelpCreateSelectActivity extends HelpCreate {
    private final Map<String, Serializable> extras = new LinkedHashMap<>();
    private Class<?> target;
    private int requestCode = -1;
    private CallBack back;

    public HelpCreateSelectActivity(Activity activity) {
        super(activity);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, target);
                for (Map.Entry<String, Serializable> extra : extras.entrySet()) {
                    intent.putExtra(extra.getKey(), extra.getValue());
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    public HelpCreateSelectActivity startActivityResult(Class<?> target, int requestCode) {
        this.target = target;
        this.requestCode = requestCode;
        return this;
    }

    public HelpCreateSelectActivity putSerializable(String key, Serializable value) {
        extras.put(key, value);
        return this;
    }

    public HelpCreateSelectActivity setBack(CallBack back) {
        this.back = back;
        return this;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onResult(Intent data) {
        SelectStaffBean staff = (SelectStaffBean) data.getSerializableExtra("staffInfo");
        if (staff != null) {
            String names = "", ids = "";
            for (StaffBean bean : staff.getStaffList()) {
                names += (names.isEmpty() ? "" : ",") + bean.getEmp_name();
                ids += (ids.isEmpty() ? "" : ",") + bean.getStaff_id();
            }
            setContentValue(names, ids);
            extras.put("personSelected", staff);
            // the flow target's choice outlives a rebuild of the form's body
            if (Boolean.TRUE.equals(extras.get("isFlow")) && activity instanceof CreateActivity) {
                ((CreateActivity) activity).copySelect = staff;
            }
        }
        if (back != null) {
            back.callBack();
        }
    }
}
