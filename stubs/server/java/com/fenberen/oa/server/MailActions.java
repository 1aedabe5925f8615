// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Controller "Mail". A row of "mails" holds the sender (from_id), the receivers (to_ids, cc_ids,
 * bcc_ids: comma lists), title, content, send_time, the receipt/message/fire switches, its files
 * (file_ids) and "boxes": per user the mailbox it is in (1 inbox, 2 sent, 3 dustbin, 4 drafts),
 * the one it came to (origin) and is_read/read_time. A seeded mail may give "read_by" (user ids)
 * and "files" ({name, content}) instead: boxes are made on first use, files stored at start.
 */
public final class MailActions {
    private static final String[] BOXES = {"inboxList", "sendList", "dustbinList", "draftList"};

    private MailActions() {
    }

    public static void register(OaServer s) {
        OaState st = s.state();
        for (Object o : st.table("mails")) {
            JSONObject m = (JSONObject) o;
            JSONArray files = (JSONArray) m.remove("files");
            if (files == null) continue;
            List<String> ids = new ArrayList<>();
            for (Object f : files) {
                JSONObject file = (JSONObject) f;
                ids.add(st.storeFile(file.getString("name"), file.getString("content").getBytes(StandardCharsets.UTF_8)).getString("id"));
            }
            m.put("file_ids", String.join(",", ids));
        }
        for (int i = 0; i < BOXES.length; i++) {
            final int box = i + 1;
            s.register("Mail", BOXES[i], r -> list(st, r, box));
        }
        s.register("Mail", "mark", r -> each(st, r, b -> {
            b.put("is_read", 1);
            b.putIfAbsent("read_time", now());
        }));
        s.register("Mail", "move", r -> {
            int box = r.intParam("box", 0);
            return each(st, r, b -> {
                if (box != 3 && box != b.getIntValue("origin")) throw new Fail("不能移动到该邮箱");
                b.put("box", box);
            });
        });
        s.register("Mail", "delete", r -> each(st, r, b -> b.put("box", 3)));
        s.register("Mail", "thoroughDelete", r -> {
            String uid = PublicActions.user(st, r.require("user_id")).getString("id");
            for (JSONObject m : mails(st, r)) boxes(m).remove(uid);
            return null;
        });
        s.register("Mail", "send", r -> send(st, r));
        s.register("Mail", "receipt", r -> {
            String uid = PublicActions.user(st, r.require("user_id")).getString("id");
            JSONObject m = st.find("mails", "id", r.require("id"));
            if (m == null || !uid.equals(m.getString("from_id"))) throw new Fail("邮件不存在");
            JSONArray out = new JSONArray();
            String[][] kinds = {{"to_ids", "收件人"}, {"cc_ids", "抄送"}, {"bcc_ids", "密送"}};
            for (String[] kind : kinds) {
                for (String id : ids(m.getString(kind[0]))) {
                    JSONObject b = boxes(m).getJSONObject(id), o = new JSONObject(true);
                    o.put("user_id", id);
                    o.put("user_name", name(st, id));
                    o.put("type", kind[1]);
                    o.put("is_read", b == null ? 0 : b.getIntValue("is_read"));
                    o.put("read_time", b == null ? null : b.getString("read_time"));
                    out.add(o);
                }
            }
            return out;
        });
        s.register("Mail", "saveCloud", r -> {
            JSONObject u = PublicActions.user(st, r.require("user_id"));
            String id = r.require("id");
            for (Object o : st.table("mails")) {
                JSONObject m = (JSONObject) o;
                if (boxes(m).containsKey(u.getString("id")) && ids(m.getString("file_ids")).contains(id)) {
                    JSONObject file = st.find("files", "id", id);
                    return FolderActions.add(st, u, "2", "0", file.getString("name"), file);
                }
            }
            throw new Fail("附件不存在");
        });
    }

    private interface BoxChange {
        void apply(JSONObject box) throws Fail;
    }

    /** Applies the change to the user's box of each mail in ids. */
    private static Object each(OaState st, Request r, BoxChange change) throws Fail {
        String uid = PublicActions.user(st, r.require("user_id")).getString("id");
        for (JSONObject m : mails(st, r)) change.apply(boxes(m).getJSONObject(uid));
        return null;
    }

    /** The mails of the comma list ids that the user has in a mailbox. */
    private static List<JSONObject> mails(OaState st, Request r) throws Fail {
        String uid = r.require("user_id");
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids(r.require("ids"))) {
            JSONObject m = st.find("mails", "id", id);
            if (m == null || !boxes(m).containsKey(uid)) throw new Fail("邮件不存在");
            out.add(m);
        }
        return out;
    }

    /** One page of the user's mailbox, newest first, filtered by content; no rows give data null. */
    private static Object list(OaState st, Request r, int box) throws Fail {
        String uid = PublicActions.user(st, r.require("user_id")).getString("id");
        String content = r.param("content") == null ? "" : r.param("content").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : st.table("mails")) {
            JSONObject m = (JSONObject) o, b = boxes(m).getJSONObject(uid);
            if (b == null || b.getIntValue("box") != box) continue;
            if (box == 1 && m.getString("send_time").compareTo(now()) > 0) continue; // a timed mail not due yet
            JSONObject item = item(st, m, b);
            String text = item.getString("title") + item.getString("content") + item.getString("send_name") + item.getString("receive_names");
            if (text.contains(content)) rows.add(item);
        }
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("send_time")).thenComparing(m -> m.getIntValue("id")).reversed());
        int size = Math.max(1, r.intParam("pagesize", 20)), from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        JSONObject out = new JSONObject(true);
        out.put("data", from >= rows.size() ? null : rows.subList(from, Math.min(rows.size(), from + size)));
        out.put("total", rows.size());
        return out;
    }

    private static JSONObject item(OaState st, JSONObject m, JSONObject b) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[] {"id", "title", "content", "send_time", "receipt"}) o.put(k, m.get(k));
        o.put("send_id", m.getString("from_id"));
        o.put("send_name", name(st, m.getString("from_id")));
        List<String> names = new ArrayList<>();
        for (String id : ids(m.getString("to_ids"))) names.add(name(st, id));
        o.put("receive_names", String.join("、", names));
        o.put("is_read", b.getIntValue("is_read"));
        JSONArray annex = new JSONArray();
        for (String id : ids(m.getString("file_ids"))) annex.add(st.find("files", "id", id));
        o.put("annex", annex);
        return o;
    }

    private static Object send(OaState st, Request r) throws Fail {
        JSONObject u = PublicActions.user(st, r.require("user_id"));
        boolean draft = "1".equals(r.param("draft"));
        String title = r.param("title") == null ? "" : r.param("title").trim();
        Set<String> receivers = new LinkedHashSet<>();
        for (String key : new String[] {"to_ids", "cc_ids", "bcc_ids"}) {
            for (String id : ids(r.param(key))) receivers.add(PublicActions.user(st, id).getString("id"));
        }
        if (!draft && ids(r.param("to_ids")).isEmpty()) throw new Fail("请选择收件人");
        if (!draft && title.isEmpty()) throw new Fail("请输入主题");
        for (String id : ids(r.param("file_ids"))) {
            if (st.find("files", "id", id) == null) throw new Fail("附件不存在");
        }
        String time = r.param("send_time") == null || r.param("send_time").isEmpty() ? now() : r.param("send_time");
        JSONObject m = new JSONObject(true);
        m.put("id", String.valueOf(st.nextId("mails")));
        m.put("from_id", u.getString("id"));
        for (String k : new String[] {"to_ids", "cc_ids", "bcc_ids", "content", "file_ids"}) m.put(k, r.param(k) == null ? "" : r.param(k));
        m.put("title", title);
        m.put("send_time", time.length() == 16 ? time + ":00" : time);
        for (String k : new String[] {"receipt", "message", "fire"}) m.put(k, r.intParam(k, 0));
        JSONObject boxes = new JSONObject(true);
        boxes.put(u.getString("id"), box(draft ? 4 : 2, 1));
        if (!draft) {
            for (String id : receivers) boxes.putIfAbsent(id, box(1, 0));
        }
        m.put("boxes", boxes);
        st.table("mails").add(m);
        return m.getString("id");
    }

    /** The mail's boxes, made from sender, receivers and read_by when the mail has none yet. */
    private static JSONObject boxes(JSONObject m) {
        JSONObject boxes = m.getJSONObject("boxes");
        if (boxes == null) {
            boxes = new JSONObject(true);
            boolean draft = m.getIntValue("draft") == 1;
            boxes.put(m.getString("from_id"), box(draft ? 4 : 2, 1));
            JSONArray readBy = m.getJSONArray("read_by");
            for (String key : new String[] {"to_ids", "cc_ids", "bcc_ids"}) {
                for (String id : draft ? new ArrayList<String>() : ids(m.getString(key))) {
                    boolean read = readBy != null && readBy.contains(id);
                    JSONObject b = box(1, read ? 1 : 0);
                    if (read) b.put("read_time", m.getString("send_time"));
                    boxes.putIfAbsent(id, b);
                }
            }
            m.put("boxes", boxes);
        }
        return boxes;
    }

    private static JSONObject box(int box, int read) {
        JSONObject b = new JSONObject(true);
        b.put("box", box);
        b.put("origin", box);
        b.put("is_read", read);
        return b;
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        }
        return out;
    }

    private static String name(OaState st, String id) {
        JSONObject u = st.user(id);
        return u == null ? "" : u.getString("emp_name");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
