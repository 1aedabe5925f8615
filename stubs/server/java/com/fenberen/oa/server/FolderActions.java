// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller "Folder": the shared cloud disk (共享空间). Entries of "folders" live in the shared area
 * (is_share "1", seen by all) or in a user's own area (is_share "2", seen by its user_id); a file
 * entry points at a row of "files". Rights: "cloud_rights" names the users who may rename (CMM),
 * move (YD) and delete (SC) in the shared area; in the own area the user may do all three. A
 * seeded file entry holds its file ({name, content}), stored at start like an upload.
 */
public final class FolderActions {
    private FolderActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        for (Object o : st.table("folders")) { // a seeded file entry brings its file: stored like an upload
            JSONObject f = (JSONObject) o, file = (JSONObject) f.remove("file");
            if (file != null) f.put("file_id", st.storeFile(file.getString("name"), file.getString("content").getBytes(StandardCharsets.UTF_8)).getString("id"));
        }
        s.register("Folder", "index", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            String area = area(r.param("is_share"));
            int pid = r.intParam("pid", 0);
            if (pid != 0) folder(st, u, String.valueOf(pid), area);
            JSONArray list = new JSONArray();
            for (int folder = 1; folder >= 0; folder--) { // folders first, then files
                for (JSONObject f : children(st, u, area, String.valueOf(pid))) {
                    if (f.getIntValue("is_folder") == folder) list.add(out(st, f));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("data", list);
            o.put("icon", icon(st, u));
            return o;
        });
        s.register("Folder", "add", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            String area = area(r.param("is_share"));
            String pid = String.valueOf(r.intParam("pid", 0));
            if (!"0".equals(pid)) folder(st, u, pid, area);
            String fileId = r.param("file_id");
            if (fileId == null || fileId.isEmpty()) return out(st, add(st, u, area, pid, title(r), null));
            JSONObject file = st.find("files", "id", fileId);
            if (file == null) throw new Fail("文件不存在");
            return out(st, add(st, u, area, pid, file.getString("name"), file));
        });
        s.register("Folder", "edit", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            JSONObject f = entry(st, u, r.require("id"), "CMM", "没有重命名权限");
            String title = title(r);
            if (!title.equals(f.getString("title"))) unique(st, u, f.getString("is_share"), f.getString("pid"), title);
            f.put("title", title);
            return out(st, f);
        });
        s.register("Folder", "move", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            JSONObject f = entry(st, u, r.require("id"), "YD", "没有移动权限");
            String area = area(r.param("is_share"));
            String pid = String.valueOf(r.intParam("pid", 0));
            if ("1".equals(f.getString("is_share")) && "2".equals(area)) throw new Fail("共享文件不能移到我的文件");
            for (String p = pid; !"0".equals(p); p = folder(st, u, p, area).getString("pid")) {
                if (p.equals(f.getString("id"))) throw new Fail("不能移动到自身或其子文件夹");
            }
            if (pid.equals(f.getString("pid")) && area.equals(f.getString("is_share"))) throw new Fail("文件已在该文件夹中");
            unique(st, u, area, pid, f.getString("title"));
            f.put("pid", pid);
            for (JSONObject d : tree(st, f)) {
                d.put("is_share", area);
                d.put("user_id", u.getString("id"));
            }
            return out(st, f);
        });
        s.register("Folder", "del", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            List<JSONObject> gone = new ArrayList<>();
            for (String id : r.require("id").split(",")) gone.addAll(tree(st, entry(st, u, id.trim(), "SC", "没有删除权限")));
            st.table("folders").removeAll(gone);
            return gone.size();
        });
    }

    /** Adds an entry (a folder, or a file when file is given) to the user's view of the area. */
    public static JSONObject add(OaState st, JSONObject u, String area, String pid, String title, JSONObject file) throws Fail {
        unique(st, u, area, pid, title);
        JSONObject f = new JSONObject(true);
        f.put("id", String.valueOf(Math.max(101, st.nextId("folders"))));
        f.put("pid", pid);
        f.put("title", title);
        f.put("is_folder", file == null ? 1 : 0);
        f.put("is_share", area);
        f.put("user_id", u.getString("id"));
        if (file != null) {
            f.put("file_id", file.getString("id"));
            f.put("ext", file.getString("ext"));
        }
        f.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        st.table("folders").add(f);
        return f;
    }

    private static String area(String isShare) {
        return "1".equals(isShare) ? "1" : "2";
    }

    private static String title(Request r) throws Fail {
        String t = r.param("title") == null ? "" : r.param("title").trim();
        if (t.isEmpty()) throw new Fail("名称不能为空");
        return t;
    }

    private static boolean visible(JSONObject u, JSONObject f) {
        return "1".equals(f.getString("is_share")) || u.getString("id").equals(f.getString("user_id"));
    }

    /** The entries of the area the user sees under pid. */
    private static List<JSONObject> children(OaState st, JSONObject u, String area, String pid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.table("folders")) {
            JSONObject f = (JSONObject) o;
            if (area.equals(f.getString("is_share")) && pid.equals(f.getString("pid")) && visible(u, f)) out.add(f);
        }
        return out;
    }

    /** The entry and everything below it. */
    private static List<JSONObject> tree(OaState st, JSONObject f) {
        List<JSONObject> out = new ArrayList<>();
        out.add(f);
        for (Object o : st.table("folders")) {
            JSONObject c = (JSONObject) o;
            if (f.getString("id").equals(c.getString("pid"))) out.addAll(tree(st, c));
        }
        return out;
    }

    private static void unique(OaState st, JSONObject u, String area, String pid, String title) throws Fail {
        for (JSONObject f : children(st, u, area, pid)) {
            if (title.equals(f.getString("title"))) throw new Fail("已存在同名文件");
        }
    }

    /** A folder of the area that the user sees. */
    private static JSONObject folder(OaState st, JSONObject u, String id, String area) throws Fail {
        JSONObject f = st.find("folders", "id", id);
        if (f == null || f.getIntValue("is_folder") != 1 || !area.equals(f.getString("is_share")) || !visible(u, f)) {
            throw new Fail("文件夹不存在");
        }
        return f;
    }

    /** An entry the user sees and may act on with the right flag. */
    private static JSONObject entry(OaState st, JSONObject u, String id, String flag, String denied) throws Fail {
        JSONObject f = st.find("folders", "id", id);
        if (f == null || !visible(u, f)) throw new Fail("文件不存在");
        if (icon(st, u).getIntValue(("1".equals(f.getString("is_share")) ? "QYYP_GXWJ_" : "QYYP_ZWJJ_") + flag) != 1) {
            throw new Fail(denied);
        }
        return f;
    }

    /** The user's rights in both areas. */
    private static JSONObject icon(OaState st, JSONObject u) {
        boolean manager = st.table("cloud_rights").contains(u.getString("id"));
        JSONObject o = new JSONObject(true);
        for (String flag : new String[] {"CMM", "YD", "SC"}) {
            o.put("QYYP_GXWJ_" + flag, manager ? 1 : 0);
            o.put("QYYP_ZWJJ_" + flag, 1);
        }
        return o;
    }

    /** The entry as the app reads it: a file carries file_path {id, name, savename}. */
    private static JSONObject out(OaState st, JSONObject f) {
        JSONObject o = new JSONObject(true);
        o.putAll(f);
        JSONObject file = f.getString("file_id") == null ? null : st.find("files", "id", f.getString("file_id"));
        if (file != null) {
            JSONObject path = new JSONObject(true);
            for (String k : new String[] {"id", "name", "savename"}) path.put(k, file.get(k));
            o.put("file_path", path);
        }
        return o;
    }
}
