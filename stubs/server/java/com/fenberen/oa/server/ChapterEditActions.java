// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Controller "Chapter", the form's part: its applicant saves a seal-use request pending at him
 * and sends it on.
 */
public final class ChapterEditActions {
    private ChapterEditActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        s.register("Chapter", "edit", r -> {
            String me = r.require("user_id");
            JSONObject seal = st.find("seals", "id", r.require("id"));
            if (seal == null) throw new Fail("申请不存在");
            if (!ChapterActions.pendingAt(seal, me) || !me.equals(seal.getString("applicant"))) throw new Fail("该申请不能编辑");
            JSONObject next = PublicActions.user(st, r.require("next_user_id"));
            int number = r.intParam("number", 0);
            if (number <= 0) throw new Fail("用章份数错误");
            long useTime;
            try {
                useTime = Long.parseLong(r.require("use_time"));
            } catch (NumberFormatException e) {
                throw new Fail("用章时间错误");
            }
            JSONArray files = new JSONArray(); // a request keeps its attachments by name
            for (String id : (r.param("add_file") == null ? "" : r.param("add_file")).split(";")) {
                if (id.isEmpty()) continue;
                JSONObject f = st.find("files", "id", id);
                if (f == null) throw new Fail("附件不存在");
                files.add(f.getString("name"));
            }
            seal.put("use_time", useTime);
            seal.put("name", r.require("name"));
            seal.put("number", String.valueOf(number));
            for (String k : new String[] {"bsdw", "gzfs", "leader"}) seal.put(k, r.param(k) == null ? "" : r.param(k));
            seal.put("content", r.require("content"));
            seal.put("file", files);
            ChapterActions.step(seal, me, "编辑", "", next.getString("id"));
            seal.put("handler", next.getString("id"));
            return null;
        });
    }
}
