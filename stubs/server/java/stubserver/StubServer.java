// Stand-in for the app's backend server (stubs/server). The real server can't be had, so this one
// answers every IBaseApi method at POST /api/<methodName> in the envelope {code, msg, data}, keeps
// its state in memory (Store, seeded from seed.json), saves uploads and serves them, the seed
// pictures and the share and company-service pages. It listens on 127.0.0.1:18480, the app's base_url.
//
// Tests: StubServer.start() (starts once, later calls return the running one), reset() between
// tests, store() to reach the state, getLastCode(phone) for the SMS code. Alone: main().
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class StubServer {
    public static final int PORT = 18480;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** Method name -> endpoint; each group file registers its own. */
    static final Map<String, Endpoint> TABLE = new TreeMap<>();

    static {
        UserApi.register(TABLE);
        ListApi.register(TABLE);
        PublishApi.register(TABLE);
        MoneyApi.register(TABLE);
    }

    private static StubServer running;

    private final Object lock = new Object();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Http http = new Http();
    private volatile Store store = Store.load();
    /** Where uploads are saved (a temporary folder). */
    static final File UPLOAD_DIR = tempDir();

    private StubServer() {
    }

    private static File tempDir() {
        try {
            File dir = Files.createTempDirectory("stubserver-uploads").toFile();
            dir.deleteOnExit();
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server once (per class loader) and returns the running one. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer s = new StubServer();
                s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                running = s;
                System.out.println("[stubserver] listening on " + BASE + " (" + TABLE.size() + " methods)");
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not listen on " + BASE, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop();
            if (running == this) {
                running = null;
            }
        }
    }

    /** Forgets everything written and reloads the seed. */
    public void reset() {
        synchronized (lock) {
            store = Store.load();
        }
    }

    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String getLastCode(String phone) {
        synchronized (lock) {
            return store.codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.sleep(Long.MAX_VALUE);
    }

    private class Http extends NanoHTTPD {
        Http() {
            super("127.0.0.1", PORT);
        }

        @Override
        public Response serve(IHTTPSession session) {
            String uri = session.getUri();
            if (Method.POST.equals(session.getMethod()) && uri.startsWith("/api/")) {
                return api(session, uri.substring("/api/".length()));
            }
            if (Method.GET.equals(session.getMethod())) {
                if (uri.startsWith("/uploads/")) {
                    return upload(uri.substring("/uploads/".length()));
                }
                if (uri.startsWith("/images/")) {
                    return image(uri.substring("/images/".length()));
                }
                if (uri.equals("/share")) {
                    return page("工程师之家", "<p>找工人、找工程、找店铺，就上工程师之家。</p>"
                            + "<p>扫码或在应用商店搜索“工程师之家”下载。</p>");
                }
                if (uri.equals("/company_service")) {
                    return page("企业服务", "<p>工商注册、资质代办、财税服务。</p><p>服务热线：400-000-0000</p>");
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain; charset=utf-8", "not found: " + uri);
        }

        private Response api(IHTTPSession session, String name) {
            JsonObject reply = new JsonObject();
            Map<String, String> files = new HashMap<>();
            try {
                // OkHttp sends multipart text parts in UTF-8 without a charset, which NanoHTTPD
                // would otherwise read as ASCII.
                String type = session.getHeaders().get("content-type");
                if (type != null && !type.toLowerCase().contains("charset")) {
                    session.getHeaders().put("content-type", type + "; charset=UTF-8");
                }
                session.parseBody(files);
                Req r = new Req(session.getParameters(), files);
                Endpoint endpoint = TABLE.get(name);
                if (endpoint == null) {
                    throw new ApiError(404, "没有这个接口: " + name);
                }
                Object data;
                synchronized (lock) {
                    data = endpoint.call(store, r);
                }
                reply.addProperty("code", 200);
                reply.addProperty("msg", r.msg);
                reply.add("data", J.tree(data));
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            } catch (IOException | ResponseException e) {
                reply.addProperty("code", 400);
                reply.addProperty("msg", "请求无法读取: " + e.getMessage());
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", J.GSON.toJson((JsonElement) reply));
        }

        private Response upload(String name) {
            String path;
            synchronized (lock) {
                path = store.uploads.get(name);
            }
            if (path == null || !new File(path).isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
            }
            try {
                File f = new File(path);
                return newFixedLengthResponse(Response.Status.OK, mime(name), new FileInputStream(f), f.length());
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
            }
        }

        /** A small solid-colour PNG for a seed picture; the colour follows the name. */
        private Response image(String name) {
            byte[] png;
            synchronized (images) {
                png = images.get(name);
                if (png == null) {
                    BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                    Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
                    for (int x = 0; x < 120; x++) {
                        for (int y = 0; y < 120; y++) {
                            img.setRGB(x, y, c.getRGB());
                        }
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        ImageIO.write(img, "png", out);
                    } catch (IOException e) {
                        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
                    }
                    png = out.toByteArray();
                    images.put(name, png);
                }
            }
            return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
        }

        private Response page(String title, String body) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1>" + body + "</body></html>";
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html);
        }
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }
}
