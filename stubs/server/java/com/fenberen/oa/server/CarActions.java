// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Controller "Car": car-use applications (用车), seeded under "carApplications", with the
 * natures ("carNatures", app_id 1 public car, 2 rental), rental car types ("carTypes") and the
 * default origin ("carStartAddress"). An application is pending (status 1) at its handler now_id,
 * voided (status 0) or finished (status 2: a public car dispatched, a rental completed). Dispatch
 * rows are kept in "carDispatches" (car_id, driver_id, window start_time..end_time, returned); a car
 * ("cars") or driver ("drivers") is busy in the windows of its rows not returned. The users listed
 * in "carDispatchers" dispatch, complete, change and delete, and force returns.
 */
public final class CarActions {
    /**
     * Binds each Car action to a static handler that looks up the acting user through
     * PublicActions.user and changes the JSON rows held in OaState tables in place. addUseCar
     * builds or rewrites an application, and step, chehui and genggai move it on or change its
     * dispatch. Each of these four appends an entry to the spdata trail, which acted and
     * mayWithdraw later read to decide who may list, open or withdraw it. Whether a car or driver
     * is free is worked out only from the carDispatches rows, through busy, which assign and free
     * share. Times are Unix seconds throughout.
     */
    private CarActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        s.register("Car", "usecaradd", r -> usecaradd(st, r));
        s.register("Car", "addUseCar", r -> addUseCar(st, r));
        s.register("Car", "useCarList", r -> list(st, r));
        s.register("Car", "useCarDetail", r -> detail(st, r));
        // The enhanced-for variable is a fresh, effectively final variable on each pass, so each
        // of the four lambdas passes its own action name to step.
        for (String a : new String[] {"zuofei", "liuzhuan", "paiCar", "banjie"}) s.register("Car", a, r -> step(st, r, a));
        s.register("Car", "chehui", r -> chehui(st, r));
        s.register("Car", "genggai", r -> genggai(st, r));
        s.register("Car", "shanchu", r -> shanchu(st, r));
        s.register("Car", "qfanhui", r -> qfanhui(st, r));
        // Dispatch rows name a car by car_id and a driver by driver_id, while the drivers table
        // keys its entries by uid, hence the separate lookup key and id key.
        s.register("Car", "car_list", r -> free(st, r, "cars", "car_id", "car_id"));
        s.register("Car", "driver_list", r -> free(st, r, "drivers", "driver_id", "uid"));
    }

    /** The choices of a new application for the user; with carapp_id also that application. */
    static JSONObject usecaradd(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id"));
        JSONObject out = new JSONObject(true);
        out.put("cartype", st.table("carTypes"));
        out.put("start_address", st.root().getString("carStartAddress"));
        JSONObject icon = new JSONObject(true);
        JSONObject rules = u.getJSONObject("rules");
        // The rename icon is 1 only when the user has rules with HQFW_YCGL equal to 1; a user
        // without rules gets 0.
        icon.put("HQFW_YCGL_XJSQ_LZ", rules != null && rules.getIntValue("HQFW_YCGL") == 1 ? 1 : 0);
        out.put("icon", icon);
        JSONArray depts = new JSONArray(); // the user's own department first
        for (Object o : st.table("departments")) {
            // Ids are compared as text, so a numeric department id 3 matches a dept_id of "3". A
            // matching department is inserted at index 0, ahead of every other department.
            if (((JSONObject) o).getString("id").equals(u.getString("dept_id"))) depts.add(0, o);
            else depts.add(o);
        }
        out.put("user_dept_arr", depts);
        JSONObject self = new JSONObject(true);
        self.put("id", u.get("id"));
        self.put("name", u.get("emp_name"));
        // The role list only ever holds the user themself.
        JSONArray roles = new JSONArray();
        roles.add(self);
        out.put("user_role_arr", roles);
        out.put("cartype_one_arr", natures(st, 1));
        out.put("cartype_two_arr", natures(st, 2));
        String id = r.param("carapp_id");
        // Naming an application that the user may not edit makes the whole call fail through
        // editable, not just leave out "data".
        if (id != null && !id.isEmpty()) out.put("data", withFiles(st, editable(st, id, u)));
        return out;
    }

    /** Creates (no carapp_id) or saves a pending application and sends it to person_liu. */
    static JSONObject addUseCar(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id"));
        String id = r.param("carapp_id");
        boolean isNew = id == null || id.isEmpty();
        // Editing goes through editable, so only the creator or the current handler of a pending
        // application gets this far. The fields below overwrite the stored object itself.
        JSONObject a = isNew ? new JSONObject(true) : editable(st, id, u);
        int app = r.intParam("app_id", 0);
        // A missing app_id defaults to 0 and fails here; only 1 (public car) and 2 (rental) pass.
        if (app != 1 && app != 2) throw new Fail("申请类型错误");
        JSONObject nature = st.find("carNatures", "id", r.require("carapp_type"));
        // The nature must exist and belong to the chosen kind; for example, a rental nature sent
        // with app_id 1 fails.
        if (nature == null || nature.getIntValue("app_id") != app) throw new Fail("请选择用车性质");
        JSONObject dept = st.find("departments", "id", r.require("create_dept"));
        if (dept == null) throw new Fail("部门不存在");
        JSONObject applicant = PublicActions.user(st, r.require("create_id"));
        JSONObject next = st.user(r.require("person_liu"));
        if (next == null) throw new Fail("请选择流转至");
        long start = longParam(r, "start_time"), end = longParam(r, "end_time");
        // Equal start and end times are accepted; only an end before the start is refused.
        if (end < start) throw new Fail("发车时间不能大于返回时间");
        String remark = r.require("remark");
        JSONArray details = new JSONArray();
        if (app == 1) {
            // A public-car application only requires that end_address is present; it is stored
            // with the other addresses further down.
            r.require("end_address");
        } else {
            JSONArray rows = JSON.parseArray(r.require("detail_json"));
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i), type = st.find("carTypes", "id", row.get("car_type_id"));
                // Each rental row needs a known car_type_id and a positive number. The error names
                // the row counting from 1, so the third row reports (3).
                if (type == null || row.getIntValue("number") <= 0) throw new Fail("请选择明细(" + (i + 1) + ")租车数量");
                JSONObject d = new JSONObject(true);
                // Detail ids are renumbered 1, 2, 3 in request order, whatever ids the client
                // sent.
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
        // Splitting "" gives one empty piece, and empty pieces are skipped. So "" and "4;;7" pass
        // as long as files 4 and 7 exist.
        for (String f : files.split(";")) {
            if (!f.isEmpty() && st.find("files", "id", f) == null) throw new Fail("附件不存在");
        }
        // Only a new application gets an id, a creator, a creation time and an empty trail. An
        // edit keeps these, so its trail keeps growing.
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
        // Integer division counts whole days and adds one. For example, start 0 and end 90000
        // gives 90000 / 86400 = 1, plus 1, making 2 days, while a same-day trip gives 1.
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
        // Saving always puts the application back to pending at person_liu, even when it is an
        // edit by the current handler.
        a.put("status", 1);
        a.put("now_id", next.getString("id"));
        a.put("next_id", next.getString("id"));
        a.put("next_name", next.getString("emp_name"));
        a.getJSONArray("spdata").add(trail(u, isNew ? "新建" : "编辑", next));
        // An edited application is the object editable returned, so only a new one needs adding to
        // the table.
        if (isNew) st.table("carApplications").add(a);
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        return out;
    }

    /** The application; Fail when unknown, not pending, or neither created by nor pending at the user. */
    static JSONObject editable(OaState st, String id, JSONObject u) throws Fail {
        JSONObject a = application(st, id);
        String uid = u.getString("id");
        // The creator keeps edit rights while the application is pending even after forwarding it.
        // Anyone else must be its current handler.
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
        // The file list is put on the clone, so the stored application does not gain a "file" key.
        JSONObject c = (JSONObject) a.clone();
        JSONArray files = new JSONArray();
        for (String id : a.getString("add_file").split(";")) {
            // Unknown attachment ids are skipped here, whereas addUseCar refuses them.
            JSONObject f = id.isEmpty() ? null : st.find("files", "id", id);
            if (f == null) continue;
            JSONObject b = new JSONObject(true);
            for (String k : new String[] {"id", "name", "ext", "size", "savename"}) b.put(k, f.get(k));
            // The file's "path" is sent under the key savepath.
            b.put("savepath", f.get("path"));
            files.add(b);
        }
        c.put("file", files);
        return c;
    }

    /** One entry of an application's trail (spdata). */
    public static JSONObject trail(JSONObject u, String action, JSONObject next) {
        JSONObject t = new JSONObject(true);
        t.put("uid", u.getString("id"));
        t.put("emp_name", u.getString("emp_name"));
        t.put("dept_name", u.getString("dept_name"));
        t.put("header_pic", u.getString("header_pic"));
        t.put("create_time", System.currentTimeMillis() / 1000);
        t.put("action", action);
        t.put("content", "");
        // Without a next user the trail entry shows an empty next_user_name, as for a void, a
        // dispatch, a completion or a change.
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
        // Empty pieces are skipped, so "" gives "" and "u1,,u2" gives the two names joined by a
        // single comma.
        for (String id : ids.split(",")) {
            if (id.isEmpty()) continue;
            out.append(out.length() == 0 ? "" : ",").append(PublicActions.user(st, id).getString("emp_name"));
        }
        return out.toString();
    }

    private static long longParam(Request r, String name) throws Fail {
        try {
            // Surrounding spaces are trimmed; text that is not a whole number is reported with the
            // missing-parameter message.
            return Long.parseLong(r.require(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("缺少参数 " + name);
        }
    }

    /** flag 1: pending at the user; 2: handled by the user, not finished; 3: finished (the user's
     *  own or handled ones, every one for a dispatcher). type is the app_id, 0 for all. Newest first. */
    static JSONArray list(OaState st, Request r) throws Fail {
        String uid = PublicActions.user(st, r.require("user_id")).getString("id");
        // Any flag other than 1 or 2 is treated as 3, the finished list.
        int flag = r.intParam("flag", 1), type = r.intParam("type", 0);
        // Page and page size are clamped to at least 1.
        int page = Math.max(1, r.intParam("page", 1)), size = Math.max(1, r.intParam("page_size", 20));
        JSONArray all = new JSONArray();
        for (Object o : st.table("carApplications")) {
            JSONObject a = (JSONObject) o;
            int status = a.getIntValue("status");
            boolean in = flag == 1 ? pendingAt(a, uid)
                    : flag == 2 ? acted(a, uid) && !pendingAt(a, uid) && status != 2
                    : status == 2 && (acted(a, uid) || dispatcher(st, uid));
            if (!in || (type != 0 && a.getIntValue("app_id") != type)) continue;
            JSONObject e = new JSONObject(true);
            for (String k : new String[] {"id", "app_id", "app_name", "create_name", "type_name", "next_name"}) e.put(k, a.get(k));
            e.put("start_date", date(a.getLongValue("start_time")));
            e.put("status_name", status == 0 ? "已作废" : status == 2 ? "已办结" : "审批中");
            e.put("createtime", a.getLongValue("createtime"));
            all.add(e);
        }
        // Newest createtime comes first. Equal times keep their table order because the sort is
        // stable.
        all.sort((x, y) -> Long.compare(((JSONObject) y).getLongValue("createtime"), ((JSONObject) x).getLongValue("createtime")));
        // For example, with 45 matches and page size 20, page 3 covers indexes 40 to 44 (5
        // entries). Page 4 starts at min(45, 60) = 45 and is empty.
        int from = Math.min(all.size(), (page - 1) * size);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The application for flag 1 (pending at the user), 2 (handled by the user) or 3 (finished, with
     *  its dispatch rows carfen_arr), with the icon flags of what the user may do now. */
    static JSONObject detail(OaState st, Request r) throws Fail {
        String uid = PublicActions.user(st, r.require("user_id")).getString("id");
        JSONObject a = application(st, r.require("carapp_id")), d = withFiles(st, a), icon = new JSONObject(true);
        d.put("start_date", date(a.getLongValue("start_time")));
        d.put("end_date", date(a.getLongValue("end_time")));
        boolean disp = dispatcher(st, uid), pub = a.getIntValue("app_id") == 1;
        int flag = r.intParam("flag", 1);
        if (flag == 1) {
            if (!pendingAt(a, uid)) throw new Fail("该申请不在您的待办中");
            // These flags mirror the checks in step. Voiding is for a dispatcher or the creator,
            // dispatching for a dispatcher on a public car, and completion for a dispatcher on a
            // rental.
            icon.put("HQFW_YCGL_DBYC_ZF", disp || uid.equals(a.getString("create_uid")) ? 1 : 0);
            icon.put("HQFW_YCGL_DBYC_BJ", 1);
            icon.put("HQFW_YCGL_XJSQ_LZ", 1);
            icon.put("HQFW_YCGL_DBYC_PC", disp && pub ? 1 : 0);
            icon.put("HQFW_YCGL_DBYC_BJIE", disp && !pub ? 1 : 0);
        } else if (flag == 2) {
            if (!acted(a, uid)) throw new Fail("没有该申请的办理记录");
            // The withdraw icon follows mayWithdraw, the same test chehui applies.
            icon.put("HQFW_YCGL_YBZZ_CH", mayWithdraw(a, uid) ? 1 : 0);
        } else {
            if (a.getIntValue("status") != 2 || !(disp || acted(a, uid))) throw new Fail("没有该办结申请");
            long now = System.currentTimeMillis() / 1000;
            JSONArray rows = new JSONArray();
            for (JSONObject row : dispatches(st, a)) {
                JSONObject e = (JSONObject) row.clone();
                // Each dispatch row is shown with its car number and driver name, looked up by
                // car_id and by the driver's uid.
                e.put("car_no", st.find("cars", "car_id", row.get("car_id")).getString("car_no"));
                e.put("user_name", st.find("drivers", "uid", row.get("driver_id")).getString("emp_name"));
                // Force return is offered to a dispatcher only for a row not yet returned whose
                // start time has been reached.
                e.put("fanhui", disp && row.getIntValue("returned") == 0 && row.getLongValue("start_time") <= now ? 1 : 0);
                rows.add(e);
            }
            d.put("carfen_arr", rows);
            // A rental is completed without dispatch, so it has no car_starttime and gets an empty
            // car_startdate.
            d.put("car_startdate", a.containsKey("car_starttime") ? date(a.getLongValue("car_starttime")) : "");
            // On a finished application the dispatch icon stands for changing the dispatch, as
            // genggai allows.
            icon.put("HQFW_YCGL_DBYC_PC", changeable(st, a, uid) ? 1 : 0);
            icon.put("HQFW_YCGL_BJYC_SC", disp ? 1 : 0);
        }
        JSONObject out = new JSONObject(true);
        out.put("data", d);
        out.put("icon", icon);
        return out;
    }

    /** A step on the application pending at the user: zuofei voids it, liuzhuan forwards it to
     *  person_liu with the opinion reason, paiCar dispatches the cars and drivers of cid_detail from
     *  car_starttime (public cars), banjie completes a rental. */
    static JSONObject step(OaState st, Request r, String action) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id")), a = application(st, r.require("carapp_id")), next = null;
        String uid = u.getString("id"), content = "", name;
        if (!pendingAt(a, uid)) throw new Fail("该申请不在您的待办中");
        boolean disp = dispatcher(st, uid);
        if ("zuofei".equals(action)) {
            if (!disp && !uid.equals(a.getString("create_uid"))) throw new Fail("没有作废权限");
            a.put("status", 0);
            name = "作废";
        } else if ("liuzhuan".equals(action)) {
            content = r.require("reason");
            next = st.user(r.param("person_liu"));
            if (next == null) throw new Fail("请选择流转至");
            name = "流转";
        } else if ("paiCar".equals(action)) {
            if (!disp || a.getIntValue("app_id") != 1) throw new Fail("没有派车权限");
            long start = longParam(r, "car_starttime");
            // The cars may leave at or before the application's start time, not after it.
            if (start > a.getLongValue("start_time")) throw new Fail("出车时间不能晚于会议活动时间");
            JSONArray in = JSON.parseArray(r.require("cid_detail")), made = new JSONArray();
            if (in.isEmpty()) throw new Fail("请添加派车明细");
            // nextId is read once, and row i gets that id plus i.
            int id = st.nextId("carDispatches");
            for (int i = 0; i < in.size(); i++) {
                JSONObject row = new JSONObject(true);
                row.put("id", id + i);
                row.put("carapp_id", a.getIntValue("id"));
                row.put("start_time", start);
                row.put("end_time", a.getLongValue("end_time"));
                // Passing the rows made so far stops one request from using the same car or driver
                // twice.
                made.add(assign(st, row, in.getJSONObject(i), made, i));
            }
            // Rows reach the table only after every pick has passed assign. A Fail part-way adds
            // no rows and leaves the status unchanged.
            st.table("carDispatches").addAll(made);
            // Dispatch finishes the public-car application at once; the rows keep the
            // application's end_time as their window end.
            a.put("car_starttime", start);
            a.put("status", 2);
            name = "派车";
        } else {
            if (!disp || a.getIntValue("app_id") != 2) throw new Fail("没有办结权限");
            a.put("status", 2);
            name = "办结";
        }
        // is_mes keeps its stored value unless the request sends a new one.
        a.put("is_mes", r.intParam("is_mes", a.getIntValue("is_mes")));
        // Only forwarding names a new handler. Voiding, dispatching and completing clear now_id,
        // so the application is pending at no one.
        a.put("now_id", next == null ? "" : next.getString("id"));
        a.put("next_id", a.getString("now_id"));
        a.put("next_name", next == null ? "" : next.getString("emp_name"));
        JSONObject t = trail(u, name, next);
        // Only forwarding carries an opinion (reason); every other step writes empty content.
        t.put("content", content);
        a.getJSONArray("spdata").add(t);
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        return out;
    }

    /** Takes back the user's last step while the next handler has not acted yet. */
    static JSONObject chehui(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id")), a = application(st, r.require("carapp_id"));
        if (!mayWithdraw(a, u.getString("id"))) throw new Fail("该申请不能撤回");
        // The user becomes the handler again and the status stays pending. The trail entry names
        // the user as the next handler too.
        a.put("now_id", u.getString("id"));
        a.put("next_id", u.getString("id"));
        a.put("next_name", u.getString("emp_name"));
        a.getJSONArray("spdata").add(trail(u, "撤回", u));
        JSONObject out = new JSONObject(true);
        out.put("id", a.get("id"));
        return out;
    }

    /** Replaces the car and driver of each dispatch row, by position, from cid_detail. */
    static Object genggai(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id")), a = application(st, r.require("carapp_id"));
        if (a.getIntValue("status") != 2 || !changeable(st, a, u.getString("id"))) throw new Fail("该申请不能变更");
        List<JSONObject> rows = dispatches(st, a);
        JSONArray in = JSON.parseArray(r.require("cid_detail")), made = new JSONArray();
        // The new picks replace the rows by position, so their count must equal the application's
        // dispatch rows.
        if (in.size() != rows.size()) throw new Fail("派车明细数量不符");
        // Each pick is checked on a clone. A Fail on a later pick leaves every stored row
        // unchanged. The clone keeps the row's window and application id, so assign ignores this
        // application's current rows when checking who is busy.
        for (int i = 0; i < rows.size(); i++) made.add(assign(st, (JSONObject) rows.get(i).clone(), in.getJSONObject(i), made, i));
        // Only after all picks pass are the stored rows overwritten in place.
        for (int i = 0; i < rows.size(); i++) rows.get(i).putAll(made.getJSONObject(i));
        a.getJSONArray("spdata").add(trail(u, "变更", null));
        return null;
    }

    /** Deletes a finished application and its dispatch rows. */
    static Object shanchu(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id")), a = application(st, r.require("carapp_id"));
        if (a.getIntValue("status") != 2 || !dispatcher(st, u.getString("id"))) throw new Fail("没有删除权限");
        st.table("carDispatches").removeAll(dispatches(st, a));
        st.table("carApplications").remove(a);
        return null;
    }

    /** Marks the car of dispatch row id as back: car and driver are free again. */
    static Object qfanhui(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id")), row = st.find("carDispatches", "id", r.require("id"));
        // An unknown row id gets the same already-returned message as a returned one, and this
        // check comes before the permission check.
        if (row == null || row.getIntValue("returned") == 1) throw new Fail("该车辆已返回");
        if (!dispatcher(st, u.getString("id"))) throw new Fail("没有强制返回权限");
        // A returned row no longer counts in busy, so its car and driver become free at once, even
        // before the window ends.
        row.put("returned", 1);
        return null;
    }

    /** The cars (car_list) or drivers (driver_list) free from car_starttime to end_time. */
    static JSONArray free(OaState st, Request r, String table, String key, String idKey) throws Fail {
        long start = longParam(r, "car_starttime"), end = longParam(r, "end_time");
        JSONArray out = new JSONArray();
        for (Object o : st.table(table)) {
            JSONObject e = (JSONObject) ((JSONObject) o).clone();
            // The copy of each car is sent with carapp_id "0", and the stored car is left as it
            // was.
            if ("cars".equals(table)) e.put("carapp_id", "0"); // a free car serves no application
            // A null skipApp becomes the text "null", so no dispatch row is skipped and every row
            // not yet returned counts.
            if (!busy(st, key, e.getString(idKey), start, end, null)) out.add(e);
        }
        return out;
    }

    /** Fills the row's car and driver from the picked pair, when both exist and are free in the
     *  row's window (apart from the rows of its own application) and not already in made. */
    private static JSONObject assign(OaState st, JSONObject row, JSONObject pick, JSONArray made, int i) throws Fail {
        String car = pick.getString("car_id"), driver = pick.getString("driver_id"), n = "派车明细(" + (i + 1) + ")";
        // The car and driver must both exist before their busy times are checked.
        if (st.find("cars", "car_id", car) == null) throw new Fail(n + "分配车辆不能为空");
        if (st.find("drivers", "uid", driver) == null) throw new Fail(n + "分配司机不能为空");
        long s = row.getLongValue("start_time"), e = row.getLongValue("end_time");
        Object app = row.get("carapp_id");
        // A car already picked for an earlier row in this request counts as busy too.
        if (busy(st, "car_id", car, s, e, app) || made.stream().anyMatch(m -> car.equals(((JSONObject) m).getString("car_id")))) {
            throw new Fail(n + "车辆该时段已派出");
        }
        if (busy(st, "driver_id", driver, s, e, app) || made.stream().anyMatch(m -> driver.equals(((JSONObject) m).getString("driver_id")))) {
            throw new Fail(n + "司机该时段已派出");
        }
        // The car id is stored as a number and the driver id as text. busy reads both with
        // getString, so either form matches.
        row.put("car_id", Integer.parseInt(car));
        row.put("driver_id", driver);
        row.put("returned", 0);
        return row;
    }

    /** True when a dispatch row not returned (outside application skipApp) holds the car or driver
     *  in a window overlapping start..end. */
    private static boolean busy(OaState st, String key, String id, long start, long end, Object skipApp) {
        for (Object o : st.table("carDispatches")) {
            JSONObject row = (JSONObject) o;
            // The windows are compared as half-open intervals, so a row from 100 to 200 does not
            // clash with 200 to 300 but does clash with 150 to 250. Application ids are compared
            // as text, so a skipApp of 7 matches a stored "7".
            if (row.getIntValue("returned") == 0 && id.equals(row.getString(key)) && !String.valueOf(row.get("carapp_id")).equals(String.valueOf(skipApp))
                    && row.getLongValue("start_time") < end && start < row.getLongValue("end_time")) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> dispatches(OaState st, JSONObject a) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.table("carDispatches")) {
            // The list holds the table's own row objects, which genggai changes in place and
            // shanchu removes.
            if (a.getString("id").equals(((JSONObject) o).getString("carapp_id"))) out.add((JSONObject) o);
        }
        return out;
    }

    /** A dispatcher may change a dispatched public-car application until its cars leave. */
    private static boolean changeable(OaState st, JSONObject a, String uid) {
        long start = a.getLongValue("car_starttime");
        // A missing car_starttime reads as 0 and so always counts as past. Any returned row also
        // closes changes.
        return dispatcher(st, uid) && a.getIntValue("app_id") == 1 && start > System.currentTimeMillis() / 1000
                && dispatches(st, a).stream().noneMatch(row -> row.getIntValue("returned") == 1);
    }

    private static boolean dispatcher(OaState st, String uid) {
        // contains compares with equals, so the carDispatchers entries must be user id strings to
        // match.
        return st.table("carDispatchers").contains(uid);
    }

    private static boolean pendingAt(JSONObject a, String uid) {
        return a.getIntValue("status") == 1 && uid.equals(a.getString("now_id"));
    }

    /** True when the user took a step in the application's trail. */
    private static boolean acted(JSONObject a, String uid) {
        // Any entry counts, including the creator's own 新建 entry.
        return a.getJSONArray("spdata").stream().anyMatch(t -> uid.equals(((JSONObject) t).getString("uid")));
    }

    /** The user took the last step of a pending application and its handler is someone else. */
    private static boolean mayWithdraw(JSONObject a, String uid) {
        JSONArray t = a.getJSONArray("spdata");
        // For example, if A forwards an application to B, the last entry is A's and now_id is B,
        // so A may withdraw. Once B forwards it on, the last entry is B's and A no longer may.
        return a.getIntValue("status") == 1 && !uid.equals(a.getString("now_id")) && !t.isEmpty()
                && uid.equals(t.getJSONObject(t.size() - 1).getString("uid"));
    }

    private static String date(long seconds) {
        // A new formatter is made on each call; it uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
