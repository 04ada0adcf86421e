// Stand-in for the shop's server, which can't be had: HTTP plumbing, generated pictures and files, back-office hooks.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Routes: POST /api/NAME (the app's Retrofit interface), POST /service.action (the other generation's
 * json posts), GET /img/NAME.png (generated pictures), GET /files/NAME (uploads), GET /page/... (HTML
 * pages), GET /download/NAME (update package), GET /media/NAME (briefing video), /admin/... (back office).
 */
public class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private HttpServer http;
    private ExecutorService pool;
    private int port;
    final Store store = new Store();
    private final MainApi mainApi = new MainApi(store);
    private final ServiceAction serviceAction = new ServiceAction(store);
    private final Map<String, byte[]> images = new HashMap<>();

    public ShopServer(int port) {
        this.requestedPort = port;
        System.setProperty("java.awt.headless", "true");
    }

    public int start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
        return port;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public String baseUrl() { return "http://127.0.0.1:" + port + "/"; }

    public static void main(String[] args) {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println(s.baseUrl());
    }

    // ---------- back-office / test hooks ----------

    /** The last code getyzm sent to this phone (the SMS gateway is not rebuilt), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) { return store.lastCode.get(phone); }
    }

    /** The payment provider's notice (not rebuilt): the order with this number is paid. */
    public void markPaid(String orderNum) {
        synchronized (store) { store.pay(store.orderByNum(orderNum), "notice"); }
    }

    /** The shop's back office ships a paid order (company code like "SF" or its name). */
    public void shipOrder(String orderId, String company, String number) {
        synchronized (store) { store.ship(store.order(orderId), company, number); }
    }

    /** The shop's back office decides a refund request. */
    public void settleRefund(String orderId, boolean approve) {
        synchronized (store) { store.settleRefund(store.order(orderId), approve); }
    }

    /** The shop's back office publishes a briefing (newest first in jianbaoList); its id. */
    public String publishBriefing(String title, String content) {
        synchronized (store) {
            Store.Briefing b = new Store.Briefing();
            b.id = store.newId(); b.title = title; b.content = content; b.createDate = Store.now(); b.pics = new ArrayList<>();
            store.briefings.put(b.id, b);
            return b.id;
        }
    }

    /** The shop's back office sends a system notice (type 0) to every user. */
    public void sendNotice(String title, String content) {
        synchronized (store) {
            Store.Message m = new Store.Message();
            m.id = store.newId(); m.title = title; m.content = content; m.createDate = Store.now();
            store.messages.put(m.id, m);
        }
    }

    // ---------- plumbing ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = base(ex);
            if (path.startsWith("/api/")) {
                String name = path.substring(5);
                String ct = nz(ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] body = readAll(ex.getRequestBody());
                Map<String, String> params = query(ex);
                List<Part> parts = new ArrayList<>();
                if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) parts = multipart(ct, body);
                else params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                JsonObject r;
                synchronized (store) { r = mainApi.handle(name, params, parts, base); }
                json(ex, 200, r);
            } else if (path.equals("/service.action")) {
                Map<String, String> params = query(ex);
                String ct = nz(ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] body = readAll(ex.getRequestBody());
                if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    for (Part p : multipart(ct, body)) if (p.filename == null) params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                } else params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                JsonObject r;
                synchronized (store) { r = serviceAction.handle(params.get("json"), base); }
                json(ex, 200, r);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/files/")) {
                Store.Upload u;
                synchronized (store) { u = store.uploads.get(path.substring(7)); }
                if (u == null) notFound(ex); else send(ex, 200, u.type, u.bytes);
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (store) { html = page(path.substring(6), base); }
                if (html == null) notFound(ex); else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                String file = path.substring(10);
                boolean known;
                synchronized (store) { known = file.equals(store.version.file); }
                if (!known) notFound(ex); else send(ex, 200, "application/vnd.android.package-archive", apk(file));
            } else if (path.startsWith("/media/")) {
                byte[] v = media(path.substring(7));
                if (v == null) notFound(ex); else send(ex, 200, "video/mp4", v);
            } else if (path.startsWith("/admin/")) {
                Map<String, String> p = query(ex);
                p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                json(ex, 200, admin(path.substring(7), p));
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject r = new JsonObject();
            r.addProperty("code", 1);
            r.addProperty("msg", "服务器繁忙，请稍后重试");
            json(ex, 500, r);
        } finally {
            ex.close();
        }
    }

    private JsonObject admin(String what, Map<String, String> p) {
        JsonObject r = new JsonObject();
        try {
            switch (what) {
                case "sms": r.addProperty("data", lastSmsCode(p.get("phone"))); break;
                case "markPaid": markPaid(p.get("orderNum")); break;
                case "ship": shipOrder(p.get("orderId"), p.get("company"), p.get("number")); break;
                case "refund": settleRefund(p.get("orderId"), !"0".equals(p.get("approve"))); break;
                default: throw new Store.Fail("unknown admin call");
            }
            r.addProperty("code", 0);
            r.addProperty("msg", "");
        } catch (Store.Fail f) {
            r.addProperty("code", 1);
            r.addProperty("msg", f.getMessage());
        }
        return r;
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? baseUrl() : "http://" + host + "/";
    }

    private String page(String name, String base) {
        String body, title;
        if (name.startsWith("goods/")) {
            Store.Goods g = store.goods.get(name.substring(6));
            if (g == null) return null;
            title = g.name; body = Store.fill(base, g.detail);
        } else if (name.startsWith("bulletin/")) {
            Store.Bulletin b = store.bulletins.get(name.substring(9));
            if (b == null) return null;
            title = b.title;
            StringBuilder sb = new StringBuilder("<p>" + b.detail + "</p>");
            if (b.pics != null) for (String p : b.pics) sb.append("<img style=\"width:100%\" src=\"").append(Store.abs(base, p)).append("\"/>");
            body = sb.toString();
        } else {
            if (store.pages == null || !store.pages.containsKey(name)) return null;
            title = name; body = Store.fill(base, store.pages.get(name));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A solid picture whose colour follows the name. */
    private byte[] image(String name) throws IOException {
        synchronized (images) {
            byte[] b = images.get(name);
            if (b != null) return b;
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int h = name.hashCode();
            g.setColor(Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.9f));
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.WHITE);
            g.fillOval(90, 90, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            images.put(name, b);
            return b;
        }
    }

    /** The update package banben names: a small zip (an apk is one) that says what it is. */
    private byte[] apk(String name) throws IOException {
        // The body is a zip whose only entry is README.txt, served with the Android package
        // content type; Android installs only packages that carry a manifest and a signature, so,
        // unlike a real update package, this one cannot be installed.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Update package " + name + " from the shop server stand-in.\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }

    /** A briefing video kept in resources/shopstub/media (brief603.mp4: 5 s, 160x90, H.264 baseline), or null. */
    private static byte[] media(String name) throws IOException {
        if (name.contains("/")) return null;
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopstub/media/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    static final class Part { String name, filename, type; byte[] bytes; }

    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        String boundary = null;
        for (String s : contentType.split(";")) {
            s = s.trim();
            if (s.startsWith("boundary=")) boundary = s.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the delimiter
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String s : header.split(";")) {
            s = s.trim();
            if (s.startsWith(key + "=")) return s.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                m.put(k, v);
            } catch (Exception ignored) {
            }
        }
        return m;
    }

    private static Map<String, String> query(HttpExchange ex) { return form(ex.getRequestURI().getRawQuery()); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static String nz(String s) { return s == null ? "" : s; }
}
