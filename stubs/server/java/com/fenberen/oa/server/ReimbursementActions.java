// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Controller "Reimbursement": reimbursements (报销, seed "reimbursements"). One is in flow (status 1)
 * at its handler until finished (2) or voided (3) by its applicant. Its sheet (file_id) is a stored
 * file of sheet fields; bxd_id is the sheet the app last sent up ("0" while the seeded one), which
 * already holds the signers' names; signs are the approvals (role bj, name), read from each sheet
 * sent up. Seeded "sheet" and "attachments" become stored files at start.
 */
public final class ReimbursementActions {
    private static final String[] STATUS = {"", "流转中", "已办结", "已作废"};
    private static final String[] ROLES = {"fgjld", "bgszr", "cwfhr", "cwshr", "csfzr"};

    private ReimbursementActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        for (Object o : st.table("reimbursements")) {
            JSONObject b = (JSONObject) o;
            b.put("file_id", st.storeFile("reimburse" + b.getString("id") + ".aip",
                    b.getJSONObject("sheet").toJSONString().getBytes(StandardCharsets.UTF_8)).getString("id"));
            b.remove("sheet");
            b.put("bxd_id", "0");
            JSONArray ids = new JSONArray();
            for (Object a : b.getJSONArray("attachments")) {
                JSONObject f = (JSONObject) a;
                ids.add(st.storeFile(f.getString("name"), f.getString("content").getBytes(StandardCharsets.UTF_8)).getString("id"));
            }
            b.remove("attachments");
            b.put("file_ids", ids);
        }
        // type "1" pending at the user, "2" handled by him, "3" his own, else all of these
        s.register("Reimbursement", "list", r -> {
            String me = r.require("user_id"), type = r.param("type") == null ? "" : r.param("type");
            JSONArray out = new JSONArray();
            for (Object o : st.table("reimbursements")) {
                JSONObject b = (JSONObject) o;
                boolean atMe = pendingAt(b, me), own = me.equals(b.getString("applicant")), took = tookStep(b, me);
                boolean show = "1".equals(type) ? atMe : "2".equals(type) ? took && !atMe : "3".equals(type) ? own : atMe || own || took;
                if (show) out.add(0, info(st, b));
            }
            return out;
        });
        s.register("Reimbursement", "reimbursementinfo", r -> {
            String me = r.require("user_id");
            JSONObject b = reimbursement(st, r);
            boolean atMe = pendingAt(b, me);
            if (!atMe && !me.equals(b.getString("applicant")) && !tookStep(b, me)) throw new Fail("无权查看该报销");
            JSONObject d = new JSONObject(true), sheet = st.find("files", "id", b.getString("file_id"));
            d.put("id", b.getString("id"));
            d.put("path", sheet.getString("savename"));
            d.put("ext", sheet.getString("ext"));
            d.put("info", info(st, b));
            JSONArray files = new JSONArray();
            for (Object id : b.getJSONArray("file_ids")) {
                JSONObject f = (JSONObject) st.find("files", "id", id).clone();
                // the attachment screen puts savename after the server address as it is: encoded
                f.put("savename", URLEncoder.encode(f.getString("savename"), StandardCharsets.UTF_8).replace("%2F", "/").replace("+", "%20"));
                files.add(f);
            }
            d.put("file", files);
            d.put("spdata", trail(st, b));
            d.put("spddata", b.getJSONArray("signs"));
            d.put("getqianming", atMe ? "1" : "0");
            JSONObject icon = new JSONObject(true);
            icon.put("CWGL_BXGL_BJBX_BJ", atMe && !me.equals(b.getString("applicant")) ? 1 : 0);
            return PaperActions.answer(d, icon);
        });
        s.register("Reimbursement", "savetouser", r -> {
            JSONObject b = mine(st, r);
            JSONObject next = PublicActions.user(st, r.require("next_user_id"));
            signed(st, b, r.require("file_id"));
            step(b, r.param("user_id"), "流转", r.require("content"), next.getString("id"));
            b.put("handler", next.getString("id"));
            return null;
        });
        s.register("Reimbursement", "get_through_reimbursement", r -> {
            JSONObject b = mine(st, r);
            if (r.param("user_id").equals(b.getString("applicant"))) throw new Fail("申请人不能办结");
            signed(st, b, r.require("file_id"));
            step(b, r.param("user_id"), "办结", "", null);
            b.put("status", 2);
            return null;
        });
        s.register("Reimbursement", "cancelpaper", r -> {
            JSONObject b = own(st, r);
            step(b, r.param("user_id"), "作废", "", null);
            b.put("status", 3);
            return null;
        });
        // the applicant's edited sheet replaces the sheet; the approvals stay as they were
        s.register("Reimbursement", "editpaper", r -> {
            JSONObject b = own(st, r);
            b.put("file_id", file(st, r.require("file_id")).getString("id"));
            return null;
        });
    }

    private static JSONObject reimbursement(OaState st, Request r) throws Fail {
        JSONObject b = st.find("reimbursements", "id", r.require("id"));
        if (b == null) throw new Fail("报销不存在");
        return b;
    }

    /** The reimbursement, which must be pending at the calling user. */
    private static JSONObject mine(OaState st, Request r) throws Fail {
        JSONObject b = reimbursement(st, r);
        if (!pendingAt(b, r.require("user_id"))) throw new Fail("该报销不在您的待办中");
        return b;
    }

    /** The reimbursement, which must be the calling user's own and in flow. */
    private static JSONObject own(OaState st, Request r) throws Fail {
        JSONObject b = reimbursement(st, r);
        if (!r.require("user_id").equals(b.getString("applicant")) || b.getIntValue("status") != 1) throw new Fail("只有申请人可以操作流转中的报销");
        return b;
    }

    private static JSONObject file(OaState st, String id) throws Fail {
        JSONObject f = st.find("files", "id", id);
        if (f == null) throw new Fail("文件不存在");
        return f;
    }

    /** The sheet sent up becomes the sheet; the roles signed in it become approvals. */
    private static void signed(OaState st, JSONObject b, String fileId) throws Fail {
        JSONObject f = file(st, fileId);
        JSONObject fields;
        try {
            fields = JSON.parseObject(new String(st.fileBytes(f.getString("savename")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Fail("报销单格式错误");
        }
        JSONArray signs = new JSONArray();
        for (String role : ROLES) {
            String name = fields == null ? null : fields.getString("Page1." + role);
            if (name != null && !name.isEmpty()) {
                JSONObject sign = new JSONObject(true);
                sign.put("name", name);
                sign.put("bj", role);
                signs.add(sign);
            }
        }
        b.put("signs", signs);
        b.put("file_id", f.getString("id"));
        b.put("bxd_id", f.getString("id"));
    }

    private static boolean pendingAt(JSONObject b, String user) {
        return b.getIntValue("status") == 1 && user.equals(b.getString("handler"));
    }

    private static boolean tookStep(JSONObject b, String user) {
        for (Object o : b.getJSONArray("trail")) {
            if (user.equals(((JSONObject) o).getString("user_id"))) return true;
        }
        return false;
    }

    private static void step(JSONObject b, String user, String action, String content, String next) {
        JSONObject t = new JSONObject(true);
        t.put("user_id", user);
        t.put("action", action);
        t.put("content", content);
        t.put("next_user_id", next);
        t.put("create_time", System.currentTimeMillis() / 1000);
        b.getJSONArray("trail").add(t);
    }

    /** The list row and the detail's info: what, how much, whose, where it stands. */
    private static JSONObject info(OaState st, JSONObject b) {
        JSONObject v = new JSONObject(true), applicant = st.user(b.getString("applicant"));
        for (String k : new String[] {"id", "type_name", "title", "money", "applicant", "bxd_id", "create_time"}) v.put(k, b.get(k));
        v.put("emp_name", applicant.get("emp_name"));
        v.put("status_name", STATUS[b.getIntValue("status")]);
        return v;
    }

    /** The opinion trail as the trail screen reads it. */
    private static JSONArray trail(OaState st, JSONObject b) {
        JSONArray line = new JSONArray();
        for (Object o : b.getJSONArray("trail")) {
            JSONObject t = (JSONObject) o, u = st.user(t.getString("user_id")), n = st.user(t.getString("next_user_id"));
            JSONObject e = new JSONObject(true);
            for (String k : new String[] {"emp_name", "dept_name", "header_pic"}) e.put(k, u.get(k));
            for (String k : new String[] {"create_time", "action", "content"}) e.put(k, t.get(k));
            e.put("next_user_name", n == null ? "" : n.get("emp_name"));
            line.add(e);
        }
        return line;
    }
}
