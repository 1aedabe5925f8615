// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Controller "Task": supervision tasks (督查督办). A task gives a user a paper as type "1" (待办公文)
 * or "2" (督办分配); status "0" is open, "1" done; share 1 lets a 待办公文 be sent on (主送, 分配).
 * Completing a task and a 分配 summary leave feedback (task_feedback) on the paper.
 */
public final class TaskActions {
    private TaskActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        // the task sheet: the paper with what the user's task of that type allows
        s.register("Paper", "internal_circulation", r -> {
            JSONObject p = PaperActions.paper(st, r.require("id"));
            JSONObject t = task(st, p.getString("id"), r.require("user_id"), r.require("type"));
            boolean open = "0".equals(t.getString("status")), one = "1".equals(t.getString("type"));
            int share = open && one ? t.getIntValue("share") : 0;
            JSONObject icon = new JSONObject(true);
            icon.put("DZBG_DCDB_DBGW_ZS", share);
            icon.put("DZBG_DCDB_DBGW_FP", share);
            icon.put("DZBG_DCDB_DBGW_WC", open && one ? 1 : 0);
            icon.put("DZBG_DCDB_DBFP_FP", open && !one ? 1 : 0);
            return PaperActions.answer(PaperActions.detail(st, p, s.url()), icon);
        });
        s.register("Task", "list", r -> {
            String uid = r.require("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : st.table("tasks")) {
                JSONObject t = (JSONObject) o;
                if (!uid.equals(t.getString("user_id"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("id", t.getString("paper_id"));
                row.put("title", PaperActions.paper(st, t.getString("paper_id")).getString("title"));
                row.put("type", t.getString("type"));
                row.put("type_name", "1".equals(t.getString("type")) ? "待办公文" : "督办分配");
                row.put("status", t.getString("status"));
                row.put("create_time", t.getString("create_time"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject t) -> t.getString("status"))
                    .thenComparing(Comparator.comparing((JSONObject t) -> t.getString("create_time")).reversed()));
            return new JSONArray(new ArrayList<>(rows));
        });
        // copy_user_id (主送) get a 待办公文 each, user_id (分配) a 督办分配 each
        s.register("Task", "appSharePeople", r -> {
            String me = r.require("self_user_id"), id = r.require("id");
            JSONObject t = task(st, id, me, "1");
            if (!"0".equals(t.getString("status")) || t.getIntValue("share") != 1) throw new Fail("无权发送");
            List<String> main = PaperActions.ids(r.param("copy_user_id")), other = PaperActions.ids(r.param("user_id"));
            if (main.isEmpty() && other.isEmpty()) throw new Fail("主送和分配不能全为空");
            for (String u : main) assign(st, id, PublicActions.user(st, u).getString("id"), "1", 0);
            for (String u : other) assign(st, id, PublicActions.user(st, u).getString("id"), "2", 0);
            if (!other.isEmpty() && r.param("content") != null && !r.param("content").isEmpty()) feedback(st, id, me, "分配概述：" + r.param("content"));
            return null;
        });
        s.register("Task", "done", r -> {
            String uid = r.require("user_id"), content = r.param("content") == null ? "" : r.param("content");
            JSONObject t = task(st, r.require("id"), uid, r.require("type"));
            if (!"0".equals(t.getString("status"))) throw new Fail("任务已完成");
            if ("2".equals(t.getString("type")) && content.isEmpty()) throw new Fail("请输入完成情况");
            t.put("status", "1");
            feedback(st, t.getString("paper_id"), uid, content.isEmpty() ? "已完成" : content);
            return null;
        });
        s.register("Task", "feedback", r -> {
            String id = PaperActions.paper(st, r.require("id")).getString("id");
            JSONArray out = new JSONArray();
            for (Object o : st.table("task_feedback")) {
                JSONObject f = (JSONObject) o;
                if (!id.equals(f.getString("paper_id"))) continue;
                JSONObject row = (JSONObject) f.clone();
                row.put("emp_name", PublicActions.user(st, f.getString("user_id")).getString("emp_name"));
                out.add(row);
            }
            return out;
        });
    }

    private static JSONObject task(OaState st, String paperId, String userId, String type) throws Fail {
        for (Object o : st.table("tasks")) {
            JSONObject t = (JSONObject) o;
            if (paperId.equals(t.getString("paper_id")) && userId.equals(t.getString("user_id")) && type.equals(t.getString("type"))) return t;
        }
        throw new Fail("任务不存在");
    }

    /** Gives the user the paper as a task of this type, or opens the one given before again. */
    static void assign(OaState st, String paperId, String userId, String type, int share) {
        JSONObject t;
        try {
            t = task(st, paperId, userId, type);
        } catch (Fail e) {
            t = new JSONObject(true);
            t.put("id", String.valueOf(st.nextId("tasks")));
            t.put("paper_id", paperId);
            t.put("user_id", userId);
            t.put("type", type);
            t.put("share", share);
            st.table("tasks").add(t);
        }
        t.put("status", "0");
        t.put("create_time", PaperActions.now());
    }

    private static void feedback(OaState st, String paperId, String userId, String content) {
        JSONObject f = new JSONObject(true);
        f.put("paper_id", paperId);
        f.put("user_id", userId);
        f.put("content", content);
        f.put("create_time", PaperActions.now());
        st.table("task_feedback").add(f);
    }
}
