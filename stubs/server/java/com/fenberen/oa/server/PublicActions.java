// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.Map;

/** Controller "Public": login, user info, module rules, uploads, staff list. */
public final class PublicActions {
    private PublicActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        s.register("Public", "login", r -> {
            JSONObject u = st.userByAccount(r.require("account"));
            if (u == null || !u.getString("password").equals(r.param("password"))) throw new Fail("账号或密码错误");
            return publicUser(u);
        });
        s.register("Public", "userinfo", r -> publicUser(user(st, r.require("user_id"))));
        s.register("Public", "getModelRule", r -> {
            JSONObject rules = user(st, r.require("user_id")).getJSONObject("rules");
            JSONObject out = new JSONObject(true);
            if (rules != null) {
                for (Map.Entry<String, Object> e : rules.entrySet()) out.put(e.getKey(), "1".equals(String.valueOf(e.getValue())) ? 1 : 0);
            }
            return out;
        });
        s.register("Public", "upload", r -> {
            if (r.files().isEmpty()) throw new Fail("没有上传文件");
            JSONArray out = new JSONArray();
            for (Upload f : r.files()) out.add(st.storeFile(f.name, f.bytes).clone());
            return out;
        });
        s.register("Public", "updateHeader", r -> {
            JSONObject u = user(st, r.require("user_id"));
            JSONObject f = st.find("files", "id", r.require("header_id"));
            if (f == null) throw new Fail("文件不存在");
            u.put("header_pic", f.getString("path"));
            return publicUser(u);
        });
        s.register("Public", "staffList", r -> {
            JSONArray out = new JSONArray();
            for (Object o : st.table("users")) {
                JSONObject u = (JSONObject) o, p = new JSONObject(true);
                p.put("staff_id", u.get("id"));
                for (String k : new String[] {"emp_name", "dept_id", "dept_name", "header_pic"}) p.put(k, u.get(k));
                out.add(p);
            }
            return out;
        });
    }

    /** The user with this id; Fail "用户不存在" when unknown. */
    public static JSONObject user(OaState st, String id) throws Fail {
        JSONObject u = st.user(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** A copy of the user without the password. */
    public static JSONObject publicUser(JSONObject u) {
        JSONObject c = new JSONObject(true);
        c.putAll(u);
        c.remove("password");
        return c;
    }
}
