/*
 * Stand-in for the two servers the app talks to: its own backend (ledgers and their members, bills,
 * WeChat sign-in and binding, the share list) and the platform behind the SDK's HttpUtils
 * (SMS codes, sign-up and sign-in, passwords, avatars, devices, update info, news, feedback). JDK
 * HttpServer and Gson, data in memory, on 127.0.0.1 at the port of the app's server_url setting.
 * Every call is a form POST to /<path>; replies are JSON, mostly {issucc, code, msg, data}. A call
 * that needs a user and has no user_id answers code "0x1002"; any user id is taken as signed in.
 * An SMS code is printed here instead of sent; the VIP stays out (nothing is ever paid).
 * Tests reach the hooks (smsCode, reset, stop, setNewVersion, addInvite) over HTTP, so they work from
 * any class loader that shares the JVM.
 */
package com.fensazo.bookkeeping.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final int PORT = port();
    private static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    /** Handlers run one at a time on the server's thread, so the data needs no locks. */
    private static Data data = new Data();

    static final class User {
        long id;
        String phone, pwd, nickname = "", headimg = "", unionid;
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final List<Map<String, Object>> invites = new ArrayList<>();

        User(long id) {
            this.id = id;
        }
    }

    static final class Book {
        long timestamp;
        String name;
        int type;
        final Set<Long> members = new LinkedHashSet<>();
        /** Bills by wp_timestamp. */
        final Map<Long, JsonObject> bills = new TreeMap<>();
    }

    static final class Data {
        final Map<Long, User> users = new HashMap<>();
        final Map<Long, Book> books = new LinkedHashMap<>();
        final Map<String, String[]> sms = new HashMap<>();     // ckey -> {tel, code}
        final Map<String, String> lastCode = new HashMap<>();  // tel -> code
        final Map<String, String> avatars = new HashMap<>();   // file name -> base64
        final Map<String, byte[]> images = new HashMap<>();    // feedback picture name -> bytes
        long nextUserId = 10001, lastStamp;
        String newVername, newLog, newFile, contactQq = "800800800";
        int newVercode;
        byte[] newApk;
        boolean stopped;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Server on " + BASE + " (Ctrl-C stops it)");
    }

    /**
     * Starts the server once per JVM; later calls, from any class loader, find it running.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", StubServer::exchange);
            s.start();
            server = s;
        } catch (BindException e) {
            // Already running in this JVM, started through another class loader.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code made for tel, or null. */
    public static String smsCode(String tel) {
        return hook("test/sms", "tel", tel);
    }

    /** Forgets every user, ledger, bill, code and the newer version. */
    public static void reset() {
        hook("test/reset");
    }

    /** Stops answering until the next reset, as a server that can't be reached: each call but the hooks is dropped. */
    public static void stop() {
        hook("test/stop");
    }

    /** Makes postNews report a newer version, whose download (the bytes of apk) this server serves. */
    public static void setNewVersion(String vername, int vercode, String log, byte[] apk) {
        hook("test/news", "vername", vername, "vercode", String.valueOf(vercode), "log", log,
                "apk", Base64.getEncoder().encodeToString(apk));
    }

    /** Puts a friend the user invited into the user's share list (state 1: the invitation was taken up). */
    public static void addInvite(long userId, String nickname, int state) {
        hook("test/invite", "uid", String.valueOf(userId), "nickname", nickname, "state", String.valueOf(state));
    }

    private static String hook(String path, String... pairs) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
            c.setDoOutput(true);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            JsonElement code = JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject().get("code");
            return code == null || code.isJsonNull() ? null : code.getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (data.stopped && !path.startsWith("test/")) {
                // Closing without a reply makes the client see a dropped connection, an I/O error
                // such as an unexpected end of stream. A server that isn't running would refuse
                // the connection instead. Paths under test/ still answer, so a test can reset.
                ex.close();
                return;
            }
            if (path.startsWith("download/") && data.newApk != null && path.equals("download/" + data.newFile)) {
                body = data.newApk;
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("feedback/img/") && data.images.containsKey(path.substring(13))) {
                body = data.images.get(path.substring(13));
                type = "application/octet-stream";
            } else {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                body = GSON.toJson(handle(path, p)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object handle(String path, Map<String, String> p) {
        Data d = data;
        switch (path) {
            case "test/reset":
                data = new Data();
                return ok("", null);
            case "test/stop":
                d.stopped = true;
                return ok("", null);
            case "test/sms":
                return ok(d.lastCode.get(p.get("tel")), null);
            case "test/news":
                d.newVername = p.get("vername");
                d.newVercode = Integer.parseInt(p.get("vercode"));
                d.newLog = p.get("log");
                d.newApk = Base64.getDecoder().decode(p.get("apk"));
                d.newFile = "app-" + d.newVername + ".apk";
                return ok("", null);
            case "test/invite": {
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("nickname", p.get("nickname"));
                invite.put("headimgurl", "");
                invite.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(stamp())));
                invite.put("state", (int) parseLong(p.get("state")));
                user(parseLong(p.get("uid"))).invites.add(invite);
                return ok("", null);
            }
            case "sms/code": {
                String tel = p.get("tel");
                if (empty(tel)) {
                    return fail("手机号不能为空");
                }
                String code = String.format("%06d", new Random().nextInt(1000000));
                String ckey = UUID.randomUUID().toString();
                d.sms.put(ckey, new String[]{tel, code});
                d.lastCode.put(tel, code);
                System.out.println("[server] SMS code for " + tel + ": " + code);
                return ok(ckey, null);
            }
            case "user/register": {
                String bad = checkCode(p);
                if (bad != null) {
                    return fail(bad);
                }
                if (byPhone(p.get("tel")) != null) {
                    return fail("该手机号已注册");
                }
                if (empty(p.get("pwd"))) {
                    return fail("密码不能为空");
                }
                // A signed-in user without a phone (a WeChat account) gets it bound; else a new user.
                User u = userId(p) != 0 ? user(userId(p)) : null;
                if (u == null || u.phone != null) {
                    u = user(d.nextUserId++);
                }
                u.phone = p.get("tel");
                u.pwd = p.get("pwd");
                d.sms.remove(p.get("ckey"));
                return ok("", login(u));
            }
            case "user/login": {
                User u = byPhone(p.get("name"));
                if (u == null || !u.pwd.equals(p.get("pwd"))) {
                    return fail("账号或密码错误");
                }
                return ok("", login(u));
            }
            case "user/forget_pwd": {
                String bad = checkCode(p);
                if (bad != null) {
                    return fail(bad);
                }
                User u = byPhone(p.get("tel"));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (empty(p.get("pwd"))) {
                    return fail("密码不能为空");
                }
                u.pwd = p.get("pwd");
                d.sms.remove(p.get("ckey"));
                return ok("", null);
            }
            case "user/get_head": {
                String img = d.avatars.get(p.get("fname"));
                return img == null ? fail("头像不存在") : ok("", img);
            }
            case "wechat/login": {
                if (empty(p.get("unionid"))) {
                    return fail("微信信息缺失");
                }
                User u = null;
                for (User x : d.users.values()) {
                    if (p.get("unionid").equals(x.unionid)) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = user(d.nextUserId++);
                    u.unionid = p.get("unionid");
                    u.nickname = str(p.get("nickname"));
                    u.headimg = str(p.get("headimg"));
                }
                return ok("", login(u));
            }
            case "app/register":
                return ok("", null);
            case "app/oss":
                return fail("云存储不可用");
            case "app/update": {
                Map<String, Object> vip = new LinkedHashMap<>();
                vip.put("isout", true);
                vip.put("time", "");
                vip.put("viplevel", "");
                Map<String, Object> contract = new LinkedHashMap<>();
                contract.put("num", d.contactQq);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("vip", vip);
                m.put("contract", contract);
                m.put("share_url", BASE + "share?appid=" + str(p.get("appid")));
                return m;
            }
            case "app/news": {
                Map<String, Object> m = new LinkedHashMap<>();
                boolean hasnew = d.newApk != null && d.newVercode > parseLong(p.get("vercode"));
                m.put("hasnew", hasnew);
                if (hasnew) {
                    m.put("vername", d.newVername);
                    m.put("vercode", d.newVercode);
                    m.put("log", d.newLog);
                    m.put("downurl", BASE + "download/" + d.newFile);
                }
                return m;
            }
            default:
                break;
        }
        long uid = userId(p);
        if (uid == 0) {
            return reply(false, "0x1002", "登录信息失效,请重新登录", null);
        }
        User me = user(uid);
        switch (path) {
            case "user/modify_pwd":
                if (me.pwd == null) {
                    return fail("该账号未设置密码");
                }
                if (!me.pwd.equals(p.get("oldpwd"))) {
                    return fail("原密码错误");
                }
                if (empty(p.get("newpwd"))) {
                    return fail("新密码不能为空");
                }
                me.pwd = p.get("newpwd");
                return ok("", null);
            case "user/set_head": {
                if (empty(p.get("img")) || empty(p.get("fname"))) {
                    return fail("头像不能为空");
                }
                String name = uid + "_" + p.get("fname");
                d.avatars.put(name, p.get("img"));
                me.headimg = name;
                return ok(name, null);
            }
            case "wechat/bind":
                if (empty(p.get("unionid"))) {
                    return fail("微信信息缺失");
                }
                for (User x : d.users.values()) {
                    if (x != me && p.get("unionid").equals(x.unionid)) {
                        return fail("该微信已绑定其他账号");
                    }
                }
                me.unionid = p.get("unionid");
                me.nickname = str(p.get("nickname"));
                return ok("", null);
            case "wechat/head":
                me.headimg = str(p.get("headimgurl"));
                return ok("", null);
            case "wechat/share":
                return ok("", me.invites);
            case "feedback/add": {
                if (empty(p.get("content"))) {
                    return fail("反馈内容不能为空");
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("id", me.feedback.size() + 1);
                f.put("content", p.get("content"));
                f.put("contact", str(p.get("contact")));
                f.put("time", stamp());
                // Pictures come as a JSON array of base64 texts and are listed back as links.
                List<String> links = new ArrayList<>();
                if (!empty(p.get("images"))) {
                    for (JsonElement e : JsonParser.parseString(p.get("images")).getAsJsonArray()) {
                        String name = uid + "_" + f.get("id") + "_" + links.size();
                        d.images.put(name, Base64.getMimeDecoder().decode(e.getAsString()));
                        links.add(BASE + "feedback/img/" + name);
                    }
                }
                f.put("images", links);
                me.feedback.add(f);
                return ok("", null);
            }
            case "feedback/list":
                return ok("", me.feedback);
            case "book/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Book b : d.books.values()) {
                    if (b.members.contains(uid)) {
                        list.add(bookJson(b));
                    }
                }
                return ok("", list);
            }
            case "book/create": {
                if (empty(p.get("name"))) {
                    return fail("账本名字不能为空");
                }
                Book b = new Book();
                b.timestamp = stamp();
                b.name = p.get("name");
                b.type = (int) parseLong(p.get("type"));
                b.members.add(uid);
                d.books.put(b.timestamp, b);
                return ok(String.valueOf(b.timestamp), null);
            }
            case "book/join": {
                Book b = d.books.get(parseLong(p.get("book_id")));
                if (b == null || b.type != 2) {
                    return fail("共享账本不存在");
                }
                if (!b.members.add(uid)) {
                    return fail("您已加入该账本");
                }
                return ok("", null);
            }
            default:
                break;
        }
        Book b = d.books.get(parseLong(p.get("book_id")));
        if (b == null || !b.members.contains(uid)) {
            return fail("账本不存在");
        }
        switch (path) {
            case "book/rename":
                if (empty(p.get("name"))) {
                    return fail("账本名字不能为空");
                }
                b.name = p.get("name");
                return ok("", null);
            case "bill/upload": {
                int n = 0;
                for (JsonElement e : JsonParser.parseString(str(p.get("bills"))).getAsJsonArray()) {
                    JsonObject bill = e.getAsJsonObject();
                    b.bills.put(bill.get("wp_timestamp").getAsLong(), bill);
                    n++;
                }
                return ok(String.valueOf(n), null);
            }
            case "bill/list":
                return ok("", new ArrayList<>(b.bills.values()));
            default:
                return fail("未知接口 " + path);
        }
    }

    private static String checkCode(Map<String, String> p) {
        String[] sent = data.sms.get(str(p.get("ckey")));
        if (sent == null || !sent[0].equals(p.get("tel"))) {
            return "请先获取验证码";
        }
        return sent[1].equals(p.get("code")) ? null : "验证码错误";
    }

    private static User byPhone(String tel) {
        for (User u : data.users.values()) {
            if (u.phone != null && u.phone.equals(tel)) {
                return u;
            }
        }
        return null;
    }

    private static User user(long id) {
        return data.users.computeIfAbsent(id, User::new);
    }

    private static Map<String, Object> login(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("ukey", UUID.randomUUID().toString());
        m.put("headimg", u.headimg);
        m.put("nickname", u.nickname);
        m.put("name", u.phone == null ? "" : u.phone);
        return m;
    }

    private static Map<String, Object> bookJson(Book b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book_timestamp", b.timestamp);
        m.put("book_name", b.name);
        m.put("book_type", b.type);
        return m;
    }

    /** Server time in ms, rising with every call (ledger ids among them). */
    private static long stamp() {
        data.lastStamp = Math.max(System.currentTimeMillis(), data.lastStamp + 1);
        return data.lastStamp;
    }

    private static Map<String, Object> ok(String code, Object value) {
        return reply(true, code, "成功", value);
    }

    private static Map<String, Object> fail(String msg) {
        return reply(false, "0x1001", msg, null);
    }

    private static Map<String, Object> reply(boolean ok, String code, String msg, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("issucc", ok);
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", value);
        return m;
    }

    private static long userId(Map<String, String> p) {
        return parseLong(p.get("user_id"));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The port of server_url in src/main/res/values/config.xml, 8090 when it can't be read. */
    private static int port() {
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"server_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(xml);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        } catch (IOException e) {
            // Not run from the project's directory.
        }
        return 8090;
    }
}
