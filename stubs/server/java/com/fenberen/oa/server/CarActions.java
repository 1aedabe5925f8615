// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Controller "Car": car-use applications (用车), seeded under "carApplications", with the
 * natures ("carNatures", app_id 1 public car, 2 rental), rental car types ("carTypes") and the
 * default origin ("carStartAddress"). An application is pending (status 1) at its handler now_id.
 */
public final class CarActions {
    private CarActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        s.register("Car", "usecaradd", r -> usecaradd(st, r));
        s.register("Car", "addUseCar", r -> addUseCar(st, r));
    }

    /** The choices of a new application for the user; with carapp_id also that application. */
    static JSONObject usecaradd(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id"));
        JSONObject out = new JSONObject(true);
        out.put("cartype", st.table("carTypes"));
        out.put("start_address", st.root().getString("carStartAddress"));
        JSONObject icon = new JSONObject(true);
        JSONObject rules = u.getJSONObject("rules");
        icon.put("HQFW_YCGL_XJSQ_LZ", rules != null && rules.getIntValue("HQFW_YCGL") == 1 ? 1 : 0);
        out.put("icon", icon);
        JSONArray depts = new JSONArray(); // the user's own department first
        for (Object o : st.table("departments")) {
            if (((JSONObject) o).getString("id").equals(u.getString("dept_id"))) depts.add(0, o);
            else depts.add(o);
        }
        out.put("user_dept_arr", depts);
        JSONObject self = new JSONObject(true);
        self.put("id", u.get("id"));
        self.put("name", u.get("emp_name"));
        JSONArray roles = new JSONArray();
        roles.add(self);
        out.put("user_role_arr", roles);
        out.put("cartype_one_arr", natures(st, 1));
        out.put("cartype_two_arr", natures(st, 2));
        String id = r.param("carapp_id");
        if (id != null && !id.isEmpty()) out.put("data", withFiles(st, editable(st, id, u)));
        return out;
    }

    /** Creates (no carapp_id) or saves a pending application and sends it to person_liu. */
    static JSONObject addUseCar(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id"));
        String id = r.param("carapp_id");
        boolean isNew = id == null || id.isEmpty();
        JSONObject a = isNew ? new JSONObject(true) : editable(st, id, u);
        int app = r.intParam("app_id", 0);
        if (app != 1 && app != 2) throw new Fail("申请类型错误");
        JSONObject nature = st.find("carNatures", "id", r.require("carapp_type"));
        if (nature == null || nature.getIntValue("app_id") != app) throw new Fail("请选择用车性质");
        JSONObject dept = st.find("departments", "id", r.require("create_dept"));
        if (dept == null) throw new Fail("部门不存在");
        JSONObject applicant = PublicActions.user(st, r.require("create_id"));
        JSONObject next = st.user(r.require("person_liu"));
        if (next == null) throw new Fail("请选择流转至");
        long start = longParam(r, "start_time"), end = longParam(r, "end_time");
        if (end < start) throw new Fail("发车时间不能大于返回时间");
        String remark = r.require("remark");
        JSONArray details = new JSONArray();
        if (app == 1) {
            r.require("end_address");
        } else {
            JSONArray rows = JSON.parseArray(r.require("detail_json"));
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i), type = st.find("carTypes", "id", row.get("car_type_id"));
                if (type == null || row.getIntValue("number") <= 0) throw new Fail("请选择明细(" + (i + 1) + ")租车数量");
                JSONObject d = new JSONObject(true);
                d.put("id", i + 1);
                d.put("car_type_id", type.getIntValue("id"));
                d.put("car_type_name", type.getString("name"));
                d.put("number", row.getIntValue("number"));
                d.put("remark", row.getString("remark") == null ? "" : row.getString("remark"));
                details.add(d);
            }
            if (details.isEmpty()) throw new Fail("请添加租车明细");
        }
        String files = r.param("add_file") == null ? "" : r.param("add_file");
        for (String f : files.split(";")) {
            if (!f.isEmpty() && st.find("files", "id", f) == null) throw new Fail("附件不存在");
        }
        if (isNew) {
            a.put("id", st.nextId("carApplications"));
            a.put("create_uid", u.getString("id"));
            a.put("createtime", System.currentTimeMillis() / 1000);
            a.put("spdata", new JSONArray());
        }
        a.put("app_id", app);
        a.put("app_name", app == 1 ? "公务用车" : "租车申请");
        a.put("create_id", applicant.getString("id"));
        a.put("create_name", applicant.getString("emp_name"));
        a.put("create_dept", dept.getIntValue("id"));
        a.put("dept_name", dept.getString("name"));
        a.put("carapp_type", nature.getIntValue("id"));
        a.put("type_name", nature.getString("name"));
        a.put("start_time", start);
        a.put("end_time", end);
        a.put("days", (end - start) / 86400 + 1);
        a.put("start_address", r.param("start_address"));
        a.put("mid_address", r.param("mid_address"));
        a.put("end_address", r.param("end_address"));
        a.put("ling_ids", r.param("person_ling") == null ? "" : r.param("person_ling"));
        a.put("ling_name", names(st, a.getString("ling_ids")));
        a.put("qita", r.param("qita") == null ? "" : r.param("qita"));
        a.put("is_mes", r.intParam("is_mes", 0));
        a.put("remark", remark);
        a.put("add_file", files);
        a.put("cardetail_arr", details);
        a.put("status", 1);
        a.put("now_id", next.getString("id"));
        a.put("next_id", next.getString("id"));
        a.put("next_name", next.getString("emp_name"));
        a.getJSONArray("spdata").add(trail(u, isNew ? "新建" : "编辑", next));
        if (isNew) st.table("carApplications").add(a);
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        return out;
    }

    /** The application; Fail when unknown, not pending, or neither created by nor pending at the user. */
    static JSONObject editable(OaState st, String id, JSONObject u) throws Fail {
        JSONObject a = application(st, id);
        String uid = u.getString("id");
        if (a.getIntValue("status") != 1 || !(uid.equals(a.getString("create_uid")) || uid.equals(a.getString("now_id")))) {
            throw new Fail("该申请不能编辑");
        }
        return a;
    }

    public static JSONObject application(OaState st, String id) throws Fail {
        JSONObject a = st.find("carApplications", "id", id);
        if (a == null) throw new Fail("申请不存在");
        return a;
    }

    /** A copy of the application with its attachments ("add_file" ids) as "file". */
    public static JSONObject withFiles(OaState st, JSONObject a) {
        JSONObject c = (JSONObject) a.clone();
        JSONArray files = new JSONArray();
        for (String id : a.getString("add_file").split(";")) {
            JSONObject f = id.isEmpty() ? null : st.find("files", "id", id);
            if (f == null) continue;
            JSONObject b = new JSONObject(true);
            for (String k : new String[] {"id", "name", "ext", "size", "savename"}) b.put(k, f.get(k));
            b.put("savepath", f.get("path"));
            files.add(b);
        }
        c.put("file", files);
        return c;
    }

    /** One entry of an application's trail (spdata). */
    public static JSONObject trail(JSONObject u, String action, JSONObject next) {
        JSONObject t = new JSONObject(true);
        t.put("emp_name", u.getString("emp_name"));
        t.put("dept_name", u.getString("dept_name"));
        t.put("header_pic", u.getString("header_pic"));
        t.put("create_time", System.currentTimeMillis() / 1000);
        t.put("action", action);
        t.put("content", "");
        t.put("next_user_name", next == null ? "" : next.getString("emp_name"));
        return t;
    }

    private static JSONArray natures(OaState st, int app) {
        JSONArray out = new JSONArray();
        for (Object o : st.table("carNatures")) {
            if (((JSONObject) o).getIntValue("app_id") == app) out.add(o);
        }
        return out;
    }

    /** The names of the users with these comma-separated ids. */
    static String names(OaState st, String ids) throws Fail {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            out.append(out.length() == 0 ? "" : ",").append(PublicActions.user(st, id).getString("emp_name"));
        }
        return out.toString();
    }

    private static long longParam(Request r, String name) throws Fail {
        try {
            return Long.parseLong(r.require(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("缺少参数 " + name);
        }
    }
}
