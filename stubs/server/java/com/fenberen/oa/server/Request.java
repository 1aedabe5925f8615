// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parameters of one API call: query string merged with a JSON, form or multipart body. */
public class Request {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Upload> files = new ArrayList<>();

    public Request(Map<String, String> params, List<Upload> files) {
        this.params.putAll(params);
        this.files.addAll(files);
    }

    /** Parses the raw query string and body (body values override query values). */
    static Request parse(String rawQuery, String contentType, byte[] body) {
        Request r = new Request(Map.of(), List.of());
        r.parseForm(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            r.parseMultipart(contentType, body);
        } else if (text.startsWith("{")) {
            try {
                JSONObject o = JSON.parseObject(text);
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    Object v = e.getValue();
                    if (v != null) r.params.put(e.getKey(), v instanceof String ? (String) v : JSON.toJSONString(v));
                }
            } catch (RuntimeException e) {
                r.parseForm(text);
            }
        } else if (!text.isEmpty() && (ct.contains("x-www-form-urlencoded") || text.contains("="))) {
            r.parseForm(text);
        }
        return r;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)[;\\s]filename=\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern FILENAME_STAR = Pattern.compile("(?i)[;\\s]filename\\*=[^']*'[^']*'([^;\\s]+)");

    private void parseMultipart(String contentType, byte[] body) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        String d = "--" + bm.group(1).trim();
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        int pos = s.indexOf(d);
        while (pos >= 0) {
            int start = pos + d.length();
            if (s.startsWith("--", start)) break;
            if (s.startsWith("\r\n", start)) start += 2;
            int next = s.indexOf("\r\n" + d, start);
            if (next < 0) break;
            String part = s.substring(start, next);
            pos = next + 2;
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String headers = new String(part.substring(0, he).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(he + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = group(NAME, headers), filename = group(FILENAME, headers), star = group(FILENAME_STAR, headers);
            if (star != null) filename = decode(star);
            if (filename != null) {
                if (!filename.isEmpty()) files.add(new Upload(filename.replace("\\\"", "\""), content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String group(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    /** The parameter, or null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter; Fail "缺少参数 name" when absent or empty. */
    public String require(String name) throws Fail {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public List<Upload> files() {
        return Collections.unmodifiableList(files);
    }
}
