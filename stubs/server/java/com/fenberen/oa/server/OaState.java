// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** In-memory server state, loaded from /seed.json on the class path. */
public class OaState {
    private final JSONObject data;
    private final Map<String, byte[]> fileBytes = new HashMap<>();

    public OaState() {
        try (InputStream in = OaState.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object o : table("files")) { // seeded files: "content" text becomes the bytes
            JSONObject f = (JSONObject) o;
            if (!f.containsKey("content")) continue;
            byte[] b = f.getString("content").getBytes(StandardCharsets.UTF_8);
            f.remove("content");
            if (f.getString("savename") == null) f.put("savename", "upload/" + f.getString("id") + "_" + f.getString("name"));
            if (f.getString("path") == null) f.put("path", f.getString("savename"));
            f.putIfAbsent("size", b.length);
            fileBytes.put(f.getString("savename"), b);
        }
    }

    /** The whole state object (top-level keys of the seed). */
    public synchronized JSONObject root() {
        return data;
    }

    /** A top-level array of the seed, created empty if absent. */
    public synchronized JSONArray table(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** First row of the table whose field equals value (compared as strings), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        String v = value == null ? null : String.valueOf(value);
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            Object f = row.get(key);
            if (f == null ? v == null : String.valueOf(f).equals(v)) return row;
        }
        return null;
    }

    /** Max numeric "id" of the table + 1. */
    public synchronized int nextId(String table) {
        int max = 0;
        for (Object o : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(String.valueOf(((JSONObject) o).get("id"))));
            } catch (NumberFormatException ignored) {
                // non-numeric id
            }
        }
        return max + 1;
    }

    public synchronized JSONObject user(String id) {
        return find("users", "id", id);
    }

    public synchronized JSONObject userByAccount(String account) {
        return find("users", "account", account);
    }

    /** A seeded file's bytes: the class-path file its "resource" names, else its "content" text. */
    public static byte[] seedBytes(JSONObject f) {
        if (f.getString("resource") == null) return f.getString("content").getBytes(StandardCharsets.UTF_8);
        try (InputStream in = OaState.class.getResourceAsStream("/" + f.getString("resource"))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores an uploaded file; returns its row in "files". */
    public synchronized JSONObject storeFile(String name, byte[] bytes) {
        String id = String.valueOf(nextId("files"));
        String safe = name.replace('/', '_').replace('\\', '_');
        int dot = safe.lastIndexOf('.');
        // An ASCII name: FileDownloader's HttpURLConnection cannot ask for a path with other characters.
        String savename = "upload/" + id + (dot < 0 ? "" : safe.substring(dot));
        JSONObject f = new JSONObject(true);
        f.put("id", id);
        f.put("name", name);
        f.put("ext", dot < 0 ? "" : safe.substring(dot + 1));
        f.put("savename", savename);
        f.put("path", savename);
        f.put("size", bytes.length);
        table("files").add(f);
        fileBytes.put(savename, bytes);
        return f;
    }

    /** The bytes of a stored file, or null. */
    public synchronized byte[] fileBytes(String savename) {
        return fileBytes.get(savename);
    }
}
