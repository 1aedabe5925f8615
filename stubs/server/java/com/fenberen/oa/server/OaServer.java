// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP stand-in for the OA server: /api.php?_C=..&_A=.. and /files/<savename>. */
public class OaServer {
    private final OaState state = new OaState();
    private final Map<String, Action> actions = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private OaServer() {
    }

    public static OaServer start(int port) {
        OaServer s = new OaServer();
        s.registerModules();
        s.pool = Executors.newCachedThreadPool();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        return s;
    }

    /** Every module registers its actions here, one line each. */
    private void registerModules() {
        PublicActions.register(this);
        CarActions.register(this);
        ChapterActions.register(this);
        ChapterEditActions.register(this);
        PaperActions.register(this);
        TaskActions.register(this);
        FolderActions.register(this);
        MailActions.register(this);
        ReimbursementActions.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        pool.shutdownNow();
    }

    public OaState state() {
        return state;
    }

    public void register(String controller, String action, Action a) {
        actions.put(key(controller, action), a);
    }

    private static String key(String controller, String action) {
        return (controller + "/" + action).toLowerCase();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.endsWith("api.php")) {
                api(ex);
                return;
            }
            String save = path.startsWith("files/") ? path.substring(6) : path;
            byte[] b = save.isEmpty() ? null : state.fileBytes(save);
            if (b == null) {
                send(ex, 404, fail("文件不存在: " + path).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else {
                send(ex, 200, b, "application/octet-stream");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail("服务器错误: " + e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Request r = Request.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
        String c = r.param("_C"), a = r.param("_A");
        Action action = actions.get(key(c, a));
        int status = 200;
        String out;
        if (action == null) {
            status = 404;
            out = fail("接口不存在: " + c + "/" + a);
        } else {
            synchronized (state) {
                try {
                    out = answer(1, "成功", action.handle(r));
                } catch (Fail f) {
                    out = fail(f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    out = fail("服务器错误: " + e);
                }
            }
        }
        send(ex, status, out.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static String fail(String msg) {
        return answer(0, msg, null);
    }

    private static String answer(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] args) {
        OaServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("OA server stand-in running at " + s.url());
    }
}
