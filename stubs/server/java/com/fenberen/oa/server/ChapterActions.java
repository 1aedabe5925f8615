// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Controller "Chapter": seal-use (用章) requests. A request (seed "seals") is pending (status 1)
 * at its handler until someone finishes (2) or voids (3) it; its trail lists every step.
 * Pending for a user = pending at him; handled = he took a step of it and it is not pending at him.
 */
public final class ChapterActions {
    private static final String[] STATUS = {"", "流转中", "已办结", "已作废"};

    private ChapterActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        for (Object o : st.table("seal_files")) { // attachments: stored like uploads, found by name
            JSONObject f = (JSONObject) o;
            st.storeFile(f.getString("name"), OaState.seedBytes(f));
        }
        s.register("Chapter", "list", r -> {
            String me = r.require("user_id");
            boolean pending = !"0".equals(r.param("type"));
            JSONArray out = new JSONArray();
            for (Object o : st.table("seals")) {
                JSONObject seal = (JSONObject) o;
                boolean atMe = pendingAt(seal, me);
                if (pending ? atMe : !atMe && tookStep(seal, me)) out.add(0, view(st, seal));
            }
            return out;
        });
        s.register("Chapter", "detail", r -> {
            String me = r.require("user_id");
            JSONObject seal = seal(st, r);
            if (!pendingAt(seal, me) && !tookStep(seal, me)) throw new Fail("无权查看该申请");
            boolean atMe = pendingAt(seal, me), applicant = me.equals(seal.getString("applicant"));
            JSONObject icon = new JSONObject(true);
            icon.put("HQFW_YZGL_DBYZ_ZF", flag(atMe));
            icon.put("HQFW_YZGL_DBYZ_Bianj", flag(atMe && applicant));
            icon.put("HQFW_YZGL_XJYZ_LZ", flag(atMe));
            icon.put("HQFW_YZGL_DBYZ_Banj", flag(atMe && !applicant));
            icon.put("HQFW_YZGL_DBYZ_CH", flag(canGoBack(seal, me)));
            JSONObject out = new JSONObject(true);
            out.put("data", view(st, seal));
            out.put("icon", icon);
            return out;
        });
        s.register("Chapter", "nextStep", r -> {
            JSONObject seal = mine(st, r);
            JSONObject next = PublicActions.user(st, r.require("next_user_id"));
            step(seal, r.param("user_id"), "流转", r.require("content"), next.getString("id"));
            seal.put("handler", next.getString("id"));
            return null;
        });
        s.register("Chapter", "done", r -> {
            JSONObject seal = mine(st, r);
            step(seal, r.param("user_id"), "办结", "", null);
            seal.put("status", 2);
            seal.put("approver", r.param("user_id"));
            return null;
        });
        s.register("Chapter", "cancel", r -> {
            JSONObject seal = mine(st, r);
            step(seal, r.param("user_id"), "作废", "", null);
            seal.put("status", 3);
            return null;
        });
        s.register("Chapter", "goBack", r -> {
            String me = r.require("user_id");
            JSONObject seal = seal(st, r);
            if (!canGoBack(seal, me)) throw new Fail("该申请已被处理，不能撤回");
            step(seal, me, "撤回", "", null);
            seal.put("handler", me);
            return null;
        });
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    private static JSONObject seal(OaState st, Request r) throws Fail {
        JSONObject seal = st.find("seals", "id", r.require("id"));
        if (seal == null) throw new Fail("申请不存在");
        return seal;
    }

    /** The request, which must be pending at the calling user. */
    private static JSONObject mine(OaState st, Request r) throws Fail {
        JSONObject seal = seal(st, r);
        if (!pendingAt(seal, r.require("user_id"))) throw new Fail("该申请不在您的待办中");
        return seal;
    }

    static boolean pendingAt(JSONObject seal, String user) {
        return seal.getIntValue("status") == 1 && user.equals(seal.getString("handler"));
    }

    private static boolean tookStep(JSONObject seal, String user) {
        for (Object o : seal.getJSONArray("trail")) {
            if (user.equals(((JSONObject) o).getString("user_id"))) return true;
        }
        return false;
    }

    /** The user forwarded it last and the receiver has not acted yet. */
    private static boolean canGoBack(JSONObject seal, String user) {
        JSONArray trail = seal.getJSONArray("trail");
        JSONObject last = trail.getJSONObject(trail.size() - 1);
        return seal.getIntValue("status") == 1 && user.equals(last.getString("user_id"))
                && last.getString("next_user_id") != null && !user.equals(seal.getString("handler"));
    }

    static void step(JSONObject seal, String user, String action, String content, String next) {
        JSONObject t = new JSONObject(true);
        t.put("user_id", user);
        t.put("action", action);
        t.put("content", content);
        t.put("next_user_id", next);
        t.put("create_time", System.currentTimeMillis() / 1000);
        seal.getJSONArray("trail").add(t);
    }

    /** The record as the app reads it: names, attachments and the opinion trail filled in. */
    private static JSONObject view(OaState st, JSONObject seal) {
        JSONObject v = new JSONObject(true);
        JSONObject applicant = st.user(seal.getString("applicant"));
        v.put("id", seal.get("id"));
        v.put("emp_name", applicant.get("emp_name"));
        v.put("dept_name", applicant.get("dept_name"));
        for (String k : new String[] {"type_name", "yz_name", "use_time", "name", "number", "bsdw", "gzfs", "leader", "content"}) {
            v.put(k, seal.get(k));
        }
        v.put("status_name", STATUS[seal.getIntValue("status")]);
        JSONObject approver = seal.getString("approver") == null ? null : st.user(seal.getString("approver"));
        v.put("approve_name", approver == null ? "" : approver.get("emp_name"));
        JSONArray files = new JSONArray();
        for (Object name : seal.getJSONArray("file")) {
            JSONObject f = st.find("files", "name", name);
            if (f != null) files.add(f.clone());
        }
        v.put("file", files);
        JSONArray line = new JSONArray();
        for (Object o : seal.getJSONArray("trail")) {
            JSONObject t = (JSONObject) o, u = st.user(t.getString("user_id")), n = st.user(t.getString("next_user_id"));
            JSONObject e = new JSONObject(true);
            e.put("emp_name", u.get("emp_name"));
            e.put("dept_name", u.get("dept_name"));
            e.put("header_pic", u.get("header_pic"));
            e.put("create_time", t.get("create_time"));
            e.put("action", t.get("action"));
            e.put("content", t.get("content"));
            e.put("next_user_name", n == null ? "" : n.get("emp_name"));
            line.add(e);
        }
        v.put("time_line", line);
        return v;
    }
}
