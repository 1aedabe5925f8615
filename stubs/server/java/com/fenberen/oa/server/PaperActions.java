// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Controller "Paper": documents (公文). A paper has one current handler (handler_id), leaders who may
 * finish it (leader_ids), persons it was copied to (copy_ids), its approval steps (splist), its sheet
 * (file_id, a stored file of sheet fields) and attachments (file_ids). Seeded "doc" and
 * "attachments" become stored files at start.
 */
public final class PaperActions {
    static final int PAGE_SIZE = 10;

    private PaperActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        for (Object o : st.table("papers")) {
            JSONObject p = (JSONObject) o;
            if (p.containsKey("doc")) {
                p.put("file_id", st.storeFile("paper" + p.getString("id") + ".aip",
                        p.getJSONObject("doc").toJSONString().getBytes(StandardCharsets.UTF_8)).getString("id"));
                p.remove("doc");
            }
            JSONArray ids = new JSONArray();
            for (Object a : p.getJSONArray("attachments") == null ? new JSONArray() : p.getJSONArray("attachments")) {
                JSONObject f = (JSONObject) a;
                ids.add(st.storeFile(f.getString("name"), f.getString("content").getBytes(StandardCharsets.UTF_8)).getString("id"));
            }
            p.remove("attachments");
            p.putIfAbsent("file_ids", ids);
        }
        s.register("Paper", "index", r -> {
            String uid = r.require("user_id"), key = r.param("search");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : st.table("papers")) {
                JSONObject p = (JSONObject) o;
                boolean mine = isHandler(p, uid) || p.getJSONArray("copy_ids").contains(uid);
                if (mine && (key == null || p.getString("title").contains(key))) rows.add(p);
            }
            rows.sort(Comparator.comparing((JSONObject p) -> p.getString("create_time")).reversed());
            int from = (Math.max(1, r.intParam("page", 1)) - 1) * PAGE_SIZE;
            JSONArray out = new JSONArray();
            for (JSONObject p : rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()))) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[] {"id", "title", "is_urgent", "create_time", "create_name"}) row.put(k, p.get(k));
                row.put("create_date", p.getString("create_time").substring(0, 10));
                out.add(row);
            }
            return out;
        });
        // type "" reads the paper only; any other type also answers what the user may do with it
        s.register("Paper", "detail", r -> {
            JSONObject p = paper(st, r.require("id"));
            String uid = r.require("user_id");
            boolean handle = !"".equals(r.param("type") == null ? "" : r.param("type")) && isHandler(p, uid);
            boolean leader = handle && p.getJSONArray("leader_ids").contains(uid);
            JSONObject icon = new JSONObject(true);
            icon.put("GWGL_DBGW_QZ", handle ? 1 : 0);
            icon.put("GWGL_DBGW_LZ", handle ? 1 : 0);
            icon.put("GWGL_DBGW_FP", handle ? 1 : 0);
            icon.put("GWGL_DBGW_BJ", leader ? 1 : 0);
            return answer(detail(st, p, s.url()), icon);
        });
        s.register("Paper", "qmlogin", r -> {
            JSONObject u = st.userByAccount(first(r, "account", "name"));
            if (u == null || !u.getString("password").equals(first(r, "password", "pwd"))) throw new Fail("密码错误");
            JSONObject data = new JSONObject(true);
            data.put("user_name", u.getString("emp_name"));
            return answer(data, new JSONObject());
        });
        s.register("Paper", "flow", r -> {
            JSONObject p = handled(st, r);
            JSONObject me = PublicActions.user(st, r.require("user_id"));
            JSONObject next = st.user(r.param("next"));
            if (next == null) throw new Fail("请选择流转人员");
            for (String id : ids(r.param("copied"))) {
                if (st.user(id) != null && !p.getJSONArray("copy_ids").contains(id)) p.getJSONArray("copy_ids").add(id);
            }
            if ("1".equals(r.param("add_file"))) {
                if (st.find("files", "id", r.param("file_id")) == null) throw new Fail("文件不存在");
                p.put("file_id", r.param("file_id"));
            }
            step(p, me, r.param("command"), r.param("handle"));
            p.put("handler_id", next.getString("id"));
            return "流转成功";
        });
        s.register("Paper", "done", r -> {
            JSONObject p = handled(st, r);
            if (!p.getJSONArray("leader_ids").contains(r.param("user_id"))) throw new Fail("只有领导可以办结");
            step(p, PublicActions.user(st, r.param("user_id")), "", "办结");
            p.put("status", "1");
            return "办结成功";
        });
        // allocation hands the paper to each person as a 督办分配 task
        s.register("Paper", "allocation", r -> {
            JSONObject p = handled(st, r);
            List<String> users = ids(r.param("user_ids"));
            if (users.isEmpty()) throw new Fail("请选择分配人员");
            for (String id : users) TaskActions.assign(st, p.getString("id"), PublicActions.user(st, id).getString("id"), "2", 0);
            return "分配成功";
        });
    }

    /** {"data": data, "icon": icon}: the shape of a detail answer. */
    static JSONObject answer(JSONObject data, JSONObject icon) {
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        o.put("icon", icon);
        return o;
    }

    static JSONObject paper(OaState st, String id) throws Fail {
        JSONObject p = st.find("papers", "id", id);
        if (p == null) throw new Fail("公文不存在");
        return p;
    }

    /** The paper of r's id, which r's user must be handling now. */
    private static JSONObject handled(OaState st, Request r) throws Fail {
        JSONObject p = paper(st, r.require("id"));
        if (!isHandler(p, r.require("user_id"))) throw new Fail("您不是当前办理人");
        return p;
    }

    private static boolean isHandler(JSONObject p, String uid) {
        return "0".equals(p.getString("status")) && uid.equals(p.getString("handler_id"));
    }

    /** The paper as the details screens read it: path and ext of its sheet, info, steps, files. */
    static JSONObject detail(OaState st, JSONObject p, String url) {
        JSONObject d = new JSONObject(true), sheet = st.find("files", "id", p.getString("file_id"));
        JSONObject info = (JSONObject) p.getJSONObject("info").clone();
        JSONObject handler = st.user(p.getString("handler_id"));
        info.put("title", p.getString("title"));
        info.put("next_user_name", "1".equals(p.getString("status")) ? "已办结" : handler == null ? "" : handler.getString("emp_name"));
        d.put("id", p.getString("id"));
        d.put("path", sheet.getString("savename"));
        d.put("ext", sheet.getString("ext"));
        d.put("info", info);
        d.put("splist", p.getJSONArray("splist"));
        JSONArray files = new JSONArray();
        for (Object id : p.getJSONArray("file_ids")) {
            JSONObject f = (JSONObject) st.find("files", "id", id).clone();
            // the attachment rows download savename as it is: a full, encoded address
            f.put("savename", url + URLEncoder.encode(f.getString("savename"), StandardCharsets.UTF_8).replace("%2F", "/").replace("+", "%20"));
            files.add(f);
        }
        d.put("file", files);
        return d;
    }

    private static void step(JSONObject p, JSONObject user, String command, String handle) {
        JSONObject s = new JSONObject(true);
        s.put("userName", user.getString("emp_name"));
        s.put("sp_time", now());
        s.put("spd_ldps", command == null ? "" : command);
        s.put("spd_clgc", handle == null ? "" : handle);
        p.getJSONArray("splist").add(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The comma-separated ids, empty ones left out. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : (list == null ? "" : list).split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static String first(Request r, String... names) {
        for (String n : names) if (r.param(n) != null) return r.param(n);
        return null;
    }
}
