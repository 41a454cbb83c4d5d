// Stand-in for the shop's server (www.shop.example, shop.example and the app's other hosts): every /api/rest/ endpoint the app calls, in memory, seeded from shop-seed.json, plus its web pages and placeholder images; the app reaches it through the JVM's HTTP proxy setting.
// Its https side answers the same through the JVM's https proxy setting (a CONNECT tunnel), with the stand-in's own certificate for the shop's names (shop.p12, which the pom makes the test JVM's trust store).
package com.renvero.shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    public static final String BAD_TOKEN = "您提供token不正确";
    static final String HOST = "http://www.shop.example/";
    static final int PAGE = 10;
    /** Passwords and payments: the shop takes these over https alone, and refuses them over plain http. */
    static final List<String> HTTPS_ONLY = Arrays.asList("login", "fastLogin", "passwordEdit", "toPay", "pay");
    private static final Gson GSON = new Gson();
    private static ShopServer app;

    private static final char[] KEY_PASSWORD = "shopstub".toCharArray();
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnels;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "shop-server");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom rnd = new SecureRandom();
    private Seed seed;
    private final Map<String, G> goods = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>(); // 验证码发出的时间, 5分钟内有效
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Object[]> topUps = new ArrayList<>(); // {phone, amount} 待支付的充值
    private int seq;

    /** Starts the stand-in once (per class loader) and points the JVM's HTTP proxy at it. */
    public static synchronized ShopServer startForApp() {
        if (app == null) {
            try {
                app = new ShopServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(app.port()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(app.tunnels.getLocalPort()));
        return app;
    }

    public ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(pool);
        tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        reset();
        http.start();
        https.start();
        pool.execute(() -> {
            while (!tunnels.isClosed()) {
                try {
                    Socket c = tunnels.accept();
                    pool.execute(() -> tunnel(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(ShopServer.class.getResourceAsStream("shop.p12"), KEY_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** One CONNECT of the https proxy: answers it, then carries the bytes both ways to the https side. */
    private void tunnel(Socket c) {
        try (Socket client = c; Socket s = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) { // the request line and headers, up to the empty line
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = last << 8 | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            pool.execute(() -> {
                try {
                    in.transferTo(s.getOutputStream());
                    s.shutdownOutput();
                } catch (IOException ignored) {
                    // the other way closes both
                }
            });
            s.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // the app or the https side hung up
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnels.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Back to the seed: catalogue and stock as shipped, no users, orders or codes. */
    public synchronized void reset() {
        seed = GSON.fromJson(new InputStreamReader(ShopServer.class.getResourceAsStream("shop-seed.json"),
                StandardCharsets.UTF_8), Seed.class);
        goods.clear();
        for (G g : seed.goods) {
            goods.put(g.id, g);
        }
        users.clear();
        tokens.clear();
        codes.clear();
        orders.clear();
        topUps.clear();
        seq = 0;
    }

    // ---------------------------------------------------------------- shop-side calls (people and outside services)

    public synchronized void addUser(String phone, String password) {
        User u = newUser(phone);
        u.password = password;
    }

    /** A new session token for a known user, as a login would give (for a test that starts logged in). */
    public synchronized String token(String phone) {
        return login(users.get(phone)).get("token").getAsString();
    }

    /** The user's cart holds these goods (as if put there from another device). */
    public synchronized void putInCart(String phone, String goodsId, String kind, int amount) {
        addToCart(users.get(phone), line(goodsId, kind, amount, false));
    }

    /** The code last "sent" by SMS to the phone (null if none is pending). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void setBalance(String phone, double amount) {
        users.get(phone).balance = amount;
    }

    /** The back office books a line in the phone's wallet at time ("yyyy-MM-dd HH:mm:ss"), oldest first. */
    public synchronized void book(String phone, String time, String text, double amount) {
        User u = users.get(phone);
        u.balance += amount;
        ledger(u, text, amount);
        u.ledger.get(0).addProperty("payment_time", time);
    }

    /** The back office sets the stock of one kind of goods (0: sold out). */
    public synchronized void setStock(String goodsId, String kind, int stock) {
        goods.get(goodsId).kind(kind).s = stock;
    }

    /** The back office puts these goods on the home page's first floor. */
    public synchronized void homeFloor1(String... goodsIds) {
        seed.home.f1 = Arrays.asList(goodsIds);
    }

    /** The back office reviews a real-name request: 1 verified, 3 rejected. */
    public synchronized void approveRealName(String phone) {
        users.get(phone).auth = 1;
    }

    public synchronized void rejectRealName(String phone) {
        users.get(phone).auth = 3;
    }

    /** Alipay/WeChat notify the shop that an order paid through them is paid. */
    public synchronized void paid(String orderId) {
        Order o = orders.get(orderId);
        if (o.status == 1) {
            o.status = 2;
            o.payment = o.payWay == null ? "在线支付" : o.payWay;
        }
    }

    /** The seller has the goods of a paid order ready (status 2 -> 3). */
    public synchronized void prepared(String orderId) {
        Order o = orders.get(orderId);
        if (o.status == 2) {
            o.status = 3;
        }
    }

    /** Alipay/WeChat notify the shop that the phone's pending top-ups are paid; returns how many. */
    public synchronized int recharged(String phone) {
        int n = 0;
        for (Iterator<Object[]> it = topUps.iterator(); it.hasNext(); ) {
            Object[] t = it.next();
            if (t[0].equals(phone)) {
                User u = users.get(phone);
                u.balance += (Double) t[1];
                ledger(u, "余额充值", (Double) t[1]);
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The seller ships a paid order (status 2/3 -> 4); the courier's first tracking line is added. */
    public synchronized void ship(String orderId, String courier, String number) {
        Order o = orders.get(orderId);
        if (o.status != 2 && o.status != 3) {
            throw new IllegalStateException("order " + orderId + " is in status " + o.status);
        }
        o.status = 4;
        o.courier = courier;
        o.courierNo = number;
        track(orderId, 1, "快件已揽收");
    }

    /** The courier's tracking: state 0 在途 1 揽件 2 疑难 3 签收 4 退签 5 派件 6 退回. */
    public synchronized void track(String orderId, int state, String text) {
        Order o = orders.get(orderId);
        o.trackState = state;
        o.tracks.add(0, o("tracking_context", text, "tracking_time", now()));
    }

    /** The seller agrees to a return-and-refund request (refund_status 1 -> 2). */
    public synchronized void agreeReturn(String orderId) {
        Order o = orders.get(orderId);
        if (o.status == 8 && o.refundType != 0 && o.refundStatus == 1) {
            o.refundStatus = 2;
        }
    }

    public synchronized void refuseRefund(String orderId) {
        Order o = orders.get(orderId);
        if (o.status == 8 && o.refundStatus >= 1 && o.refundStatus <= 3) {
            o.refundStatus = 4;
        }
    }

    /** The seller pays the refund (money only, or after the goods came back): refund_status 6, status 9. */
    public synchronized void refund(String orderId) {
        Order o = orders.get(orderId);
        if (o.status != 8 || o.refundStatus < 1 || o.refundStatus > 3 || (o.refundType != 0 && o.refundStatus != 3)) {
            throw new IllegalStateException("order " + orderId + " has refund status " + o.refundStatus);
        }
        o.refundStatus = 6;
        o.status = 9;
        if ("账户余额".equals(o.payment)) {
            User u = users.get(o.phone);
            u.balance += o.refundAmount;
            ledger(u, "订单退款 " + o.number, o.refundAmount);
        }
    }

    /** Id of the user's newest order, or null. */
    public synchronized String lastOrder(String phone) {
        String id = null;
        for (Order o : orders.values()) {
            if (o.phone.equals(phone)) {
                id = o.id;
            }
        }
        return id;
    }

    /** What the shop holds about one order: the order detail's items plus the refund and return data. */
    public synchronized JsonObject order(String orderId) {
        Order o = orders.get(orderId);
        JsonObject j = orderJson(o);
        put(j, "refund_reason", o.reason);
        put(j, "refund_note", o.note);
        put(j, "refund_amount", o.refundAmount);
        put(j, "refund_photos", o.photos);
        put(j, "return_courier", o.returnCourier);
        put(j, "receiver", o.receiver);
        put(j, "address", o.address);
        return j;
    }

    /** What the shop holds about one user (null if unknown). */
    public synchronized JsonObject user(String phone) {
        User u = users.get(phone);
        if (u == null) {
            return null;
        }
        JsonArray orderIds = new JsonArray();
        for (Order o : orders.values()) {
            if (o.phone.equals(phone)) {
                orderIds.add(o.id);
            }
        }
        return o("uid", u.uid, "user_phone", u.phone, "password", u.password, "nickname", u.nickname, "photo_id", u.photo,
                "account_balance", u.balance, "auth_status", u.auth, "truename", u.truename, "idcard", u.idcard,
                "default_address_id", u.def, "addresses", addresses(u), "cart", cartJson(u), "coupons", u.coupons,
                "collects", new ArrayList<>(u.collects.keySet()), "history", new ArrayList<>(u.history.keySet()),
                "ledger", u.ledger, "orders", orderIds);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "text/html; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("/api/rest/")) {
                Req q = new Req(ex);
                String r = path.substring(10).replaceAll("/+$", "");
                if (HTTPS_ONLY.contains(r) && !(ex instanceof HttpsExchange)) {
                    throw new IllegalStateException("https only: " + r);
                }
                JsonObject reply;
                synchronized (this) {
                    reply = api(r, q);
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                out = Png.solid(path);
                type = "image/png";
            } else {
                String html;
                synchronized (this) {
                    html = page(path);
                }
                if (html == null) {
                    status = 404;
                    html = "<html><body>404 Not Found</body></html>";
                }
                out = html.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject api(String r, Req q) {
        try {
            if (r.startsWith("item/")) {
                return item(r.substring(5));
            }
            JsonObject j = endpoint(r, q);
            if (j == null) {
                throw new Fail("接口不存在: " + r);
            }
            return j;
        } catch (Fail f) {
            JsonObject j = o("code", 0, "error", f.getMessage());
            if (r.equals("user")) {
                put(j, "photo_id", "1");
            }
            return j;
        }
    }

    private JsonObject endpoint(String r, Req q) {
        switch (r) {
            // ---- account
            case "yfasms": {
                String ph = phone(q.s("user_phone"));
                String c = String.format(Locale.US, "%06d", rnd.nextInt(1000000));
                codes.put(ph, c);
                codeTimes.put(ph, System.currentTimeMillis());
                System.out.println("[shop] SMS to " + ph + ": 您的验证码是" + c + "，5分钟内有效。");
                return msg("验证码已发送");
            }
            case "fastLogin": {
                String ph = phone(q.s("user_phone"));
                checkCode(ph, q.s("validatecode"));
                User u = users.get(ph);
                return login(u == null ? newUser(ph) : u);
            }
            case "login": {
                User u = users.get(phone(q.s("user_phone")));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                if (u.password == null || !u.password.equals(q.s("password"))) {
                    throw new Fail("手机号或密码错误");
                }
                return login(u);
            }
            case "register": {
                String ph = phone(q.s("user_phone"));
                if (users.containsKey(ph)) {
                    throw new Fail("该手机号已注册");
                }
                String pw = password(q);
                checkCode(ph, q.s("validatecode"));
                User u = newUser(ph);
                u.password = pw;
                return o("code", 1, "uid", u.uid, "message", "注册成功", "response", o("message", "注册成功"));
            }
            case "foundPassword": {
                User u = users.get(phone(q.s("user_phone")));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
                String pw = password(q);
                checkCode(u.phone, q.s("validatecode"));
                u.password = pw;
                return msg("密码已重置");
            }
            case "passwordEdit": {
                User u = user(q);
                if (u.password == null || !u.password.equals(q.s("password"))) {
                    throw new Fail("原密码错误");
                }
                String pw = q.s("new_password");
                if (empty(pw) || !pw.equals(q.s("repassword"))) {
                    throw new Fail("两次输入的新密码不一致");
                }
                u.password = pw;
                return msg("密码修改成功");
            }
            case "logout":
                user(q);
                tokens.remove(q.s("token"));
                return msg("已退出登录");
            case "user": {
                User u = user(q);
                return o("code", 1, "nickname", u.nickname, "photo_id", String.valueOf(u.photo),
                        "response", o("user_phone", u.phone, "nickname", u.nickname, "photo_id", String.valueOf(u.photo)));
            }
            case "nicknameEdit": {
                User u = user(q);
                String n = q.s("new_nickname") == null ? "" : q.s("new_nickname").trim();
                if (n.isEmpty() || n.length() > 12) {
                    throw new Fail("昵称为1-12个字");
                }
                u.nickname = n;
                return msg("昵称修改成功");
            }
            case "photoEdit": {
                User u = user(q);
                int id = q.i("photo_id", 0);
                if (id < 1 || id > 16) {
                    throw new Fail("头像不存在");
                }
                u.photo = id;
                return msg("头像修改成功");
            }
            // ---- addresses; address_id is the address's own id, def the default's id (the first address added)
            case "addressList": {
                User u = user(q);
                return o("code", 1, "default_address_id", u.def, "response", o("items", addresses(u)));
            }
            case "addressAdd": {
                User u = user(q);
                JsonObject a = address(q);
                a.addProperty("address_id", ++seq);
                u.addresses.add(a);
                u.def = u.addresses.size() == 1 ? seq : u.def;
                return o("code", 1, "response", o("message", "添加成功", "new_address_id", seq));
            }
            case "addressUpdate": {
                User u = user(q);
                int id = q.i("address_id", -1);
                JsonObject a = address(q);
                a.addProperty("address_id", id);
                u.addresses.set(addressId(u, id), a);
                return o("code", 1, "response", o("message", "修改成功", "new_address_id", id));
            }
            case "addressDelete": {
                User u = user(q);
                int id = q.i("address_id", -1);
                u.addresses.remove(addressId(u, id));
                u.def = u.def != id ? u.def : u.addresses.isEmpty() ? 0 : u.addresses.get(0).get("address_id").getAsInt();
                return msg("删除成功");
            }
            case "addressSetDefault": {
                User u = user(q);
                u.def = u.addresses.get(addressId(u, q.i("default_address_id", -1))).get("address_id").getAsInt();
                return msg("已设为默认地址");
            }
            // ---- catalogue (GET; parameters in headers or the query)
            case "home": {
                JsonArray slides = new JsonArray();
                for (int i = 0; i < seed.home.slides.size(); i++) {
                    Slide s = seed.home.slides.get(i);
                    slides.add(o("img", HOST + "img/slide/" + (i + 1) + ".png", "title", s.title, "renvero_mongo_id", s.goods,
                            "url", s.url != null ? s.url : HOST + "info/" + s.goods + ".html"));
                }
                return ok(o("items", o("a_mslide", slides, "b_mhot", tiles(seed.home.hot), "c_mf1", tiles(seed.home.f1),
                        "d_mf2", tiles(seed.home.f2), "e_mf4", tiles(seed.home.f4))));
            }
            case "herbAll":
                return ok(o("items", briefs(new ArrayList<>(goods.values()))));
            case "herbHot": {
                List<G> l = sorted(new ArrayList<>(goods.values()), "3");
                return ok(o("items", briefs(l.subList(0, Math.min(PAGE, l.size())))));
            }
            case "category": {
                String cat = q.s("ycat_mongo_id");
                boolean all = empty(cat) || cat.equals("all");
                List<G> l = new ArrayList<>();
                for (G g : goods.values()) {
                    if (all || g.cat.equals(cat)) {
                        l.add(g);
                    }
                }
                JsonArray cats = new JsonArray();
                for (Cat c : seed.cats) {
                    cats.add(o("ycat_mongo_id", c.id, "ycat_name", c.name));
                }
                return ok(paged(o("ycats", cats), briefs(sorted(l, q.s("sort"))), q.i("p", 1)));
            }
            case "search": {
                String key = q.s("key") == null ? "" : q.s("key").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> l = new ArrayList<>();
                if (!key.isEmpty()) {
                    for (G g : sorted(new ArrayList<>(goods.values()), q.s("sort"))) {
                        String hit = g.name.contains(key) ? g.title : g.ex.contains(key) ? "别名: " + g.ex
                                : g.en.toLowerCase(Locale.ROOT).contains(key) ? g.en : g.title.contains(key) ? g.title : null;
                        if (hit != null) {
                            JsonObject b = brief(g);
                            put(b, "search_result", hit);
                            l.add(b);
                        }
                    }
                }
                return ok(paged(new JsonObject(), l, q.i("p", 1)));
            }
            case "notice/list": {
                String key = q.s("key") == null ? "" : q.s("key").trim();
                List<JsonObject> l = new ArrayList<>();
                for (int i = 0; i < seed.notices.size(); i++) {
                    String[] n = seed.notices.get(i);
                    if (n[0].contains(key) || n[2].contains(key)) {
                        l.add(o("notice_title", n[0], "notice_addTime", n[1], "notice_detail_url", HOST + "notice/" + (i + 1) + ".html"));
                    }
                }
                return ok(paged(new JsonObject(), l, q.i("p", 1)));
            }
            case "information/list": {
                List<JsonObject> l = new ArrayList<>();
                for (int i = 0; i < seed.news.size(); i++) {
                    String[] n = seed.news.get(i);
                    l.add(o("information_title", n[0], "information_addTime", n[1],
                            "information_detail_url", HOST + "news/" + (i + 1) + ".html", "information_img_url", HOST + "img/news/" + (i + 1) + ".png"));
                }
                return ok(paged(new JsonObject(), l, q.i("p", 1)));
            }
            // ---- cart
            case "cart":
                return cartJson(user(q));
            case "cart/add": {
                User u = user(q);
                Line l = line(q.s("renvero_mongo_id"), q.s("goods_kind_name"), q.i("goods_amount_buy", 0), false);
                if (!kind(l).onSale()) {
                    throw new Fail("该品种已售罄");
                }
                addToCart(u, l);
                return msg("已加入购物车");
            }
            case "cart/edit": {
                User u = user(q);
                if (q.has("checkall")) {
                    for (Line l : u.cart) {
                        l.check = q.i("checkall", 1) == 1 ? 1 : 0;
                    }
                } else {
                    Line l = cartLine(u, q.s("cart_mongo_id"));
                    if (q.has("goods_amount_buy")) {
                        int n = q.i("goods_amount_buy", 0);
                        if (n < 1) {
                            throw new Fail("购买数量不正确");
                        }
                        l.amount = n;
                    }
                    if (q.has("check")) {
                        l.check = q.i("check", 1) == 1 ? 1 : 0;
                    }
                }
                return cartJson(u);
            }
            case "cart/delete": {
                User u = user(q);
                List<String> ids = Arrays.asList(String.valueOf(q.s("cart_mongo_ids")).split(","));
                if (!u.cart.removeIf(l -> ids.contains(l.id))) {
                    throw new Fail("购物车中没有这些商品");
                }
                return msg("删除成功");
            }
            case "cart/reAdd": {
                User u = user(q);
                for (Line l : own(u, q).lines) {
                    if (goods.containsKey(l.goods)) {
                        addToCart(u, new Line(l.goods, l.kind, l.amount, false));
                    }
                }
                return msg("已加入购物车");
            }
            // ---- checkout and payment
            case "buy": {
                User u = user(q);
                return buyJson(u, Collections.singletonList(line(q.s("renvero_mongo_id"), q.s("goods_kind_name"),
                        q.i("goods_amount_buy", 0), false)));
            }
            case "buyCart": {
                User u = user(q);
                List<String> ids = Arrays.asList(String.valueOf(q.s("cart_mongo_ids")).split(","));
                List<Line> l = new ArrayList<>();
                for (Line c : u.cart) {
                    if (ids.contains(c.id)) {
                        l.add(c);
                    }
                }
                if (l.isEmpty()) {
                    throw new Fail("请选择要结算的商品");
                }
                return buyJson(u, l);
            }
            case "buyAgain": {
                User u = user(q);
                return buyJson(u, own(u, q).lines);
            }
            case "couponList":
            case "coupon": {
                User u = user(q);
                double payable = r.equals("coupon") ? -1 : q.d("payable", 0);
                JsonArray items = new JsonArray();
                int usable = 0;
                for (JsonObject c : u.coupons) {
                    boolean ok = payable < 0 ? couponValid(c) : couponUsable(c, payable);
                    usable += ok ? 1 : 0;
                    JsonObject j = c.deepCopy();
                    j.remove("used");
                    put(j, "coupon_status", ok ? 1 : 0);
                    items.add(j);
                }
                return ok(o("available_amount", usable, "items", items));
            }
            case "buy/commit":
                return commit(user(q), q);
            case "toPay": {
                User u = user(q);
                Order o = unpaid(u, q);
                return ok(o("payable", money(o.amount), "account_balance", money(u.balance)));
            }
            case "pay": {
                User u = user(q);
                Order o = unpaid(u, q);
                String type = String.valueOf(q.s("payment_type"));
                switch (type) {
                    case "balance":
                        if (u.balance < o.amount) {
                            throw new Fail("余额不足");
                        }
                        u.balance -= o.amount;
                        ledger(u, "订单支付 " + o.number, -o.amount);
                        o.status = 2;
                        o.payment = "账户余额";
                        return ok(o("account_balance", money(u.balance), "message", "支付成功"));
                    case "cash":
                        o.status = 2;
                        o.cash = true;
                        o.payment = "货到付款";
                        return ok(o("message", "提交成功"));
                    case "directpay":
                    case "weixin":
                        o.payWay = type.equals("weixin") ? "微信支付" : "支付宝";
                        return ok(sdk(type, o.id, o.amount, "订单" + o.number));
                    default:
                        throw new Fail("不支持的支付方式");
                }
            }
            case "recharge": {
                User u = user(q);
                double a = q.d("recharge_amount", 0);
                String type = String.valueOf(q.s("payment_type"));
                if (a <= 0 || a > 999999) {
                    throw new Fail("充值金额不正确");
                }
                if (!type.equals("weixin") && !type.equals("directpay")) {
                    throw new Fail("不支持的支付方式");
                }
                topUps.add(new Object[]{u.phone, Math.round(a * 100) / 100.0});
                return ok(sdk(type, "r" + (++seq), a, "余额充值"));
            }
            // ---- orders and after-sales
            case "order/all":
                return orderList(user(q), q, o -> true);
            case "order/pendingPayment":
                return orderList(user(q), q, o -> o.status == 1);
            case "order/pendingShipment":
                return orderList(user(q), q, o -> o.status == 2 || o.status == 3);
            case "order/pendingReceive":
                return orderList(user(q), q, o -> o.status == 4);
            case "order/pendingComment":
                return orderList(user(q), q, o -> o.status == 5);
            case "order/refund":
                return orderList(user(q), q, o -> o.refundStatus > 0);
            case "order/detail": {
                Order o = own(user(q), q);
                String[] inv = {"", "个人普通", "单位普通", "单位专用"};
                return ok(o("items", orderJson(o),
                        "invoice_info", o("invoice_type", inv[o.invoice], "invoice_title", o.invoice == 1 ? "个人" : o.company, "tax", o.tax),
                        "receiver", o("receiver", o.receiver, "address", o.address)));
            }
            case "order/cancel": {
                Order o = own(user(q), q);
                if (o.status != 1 && o.status != 2) {
                    throw new Fail("订单当前状态不能取消");
                }
                o.status = 7;
                for (Line l : o.lines) {
                    K k = goods.get(l.goods).kind(l.kind);
                    k.s += l.amount;
                    goods.get(l.goods).sold -= l.amount;
                }
                if ("账户余额".equals(o.payment)) {
                    User u = users.get(o.phone);
                    u.balance += o.amount;
                    ledger(u, "订单取消退款 " + o.number, o.amount);
                }
                return msg("订单已取消");
            }
            case "confirmGoods": {
                Order o = own(user(q), q);
                if (o.status != 4) {
                    throw new Fail("订单当前状态不能确认收货");
                }
                o.status = 5;
                return msg("已确认收货");
            }
            case "courierInformation": {
                Order o = own(user(q), q);
                if (o.courier == null) {
                    throw new Fail("暂无物流信息");
                }
                return o("code", 1, "courier_information", o("tracking_state", String.valueOf(o.trackState),
                        "courier_company", o.courier, "courier_number", o.courierNo, "trackings", o.tracks));
            }
            case "onlyRefundApply":
            case "refundApply": {
                User u = user(q);
                Order o = own(u, q);
                boolean money = r.equals("onlyRefundApply");
                if (money ? o.status < 2 || o.status > 4 : o.status != 4 && o.status != 5) {
                    throw new Fail("订单当前状态不能申请退款");
                }
                if (empty(q.s("refund_reason"))) {
                    throw new Fail("请选择退款原因");
                }
                double a = money ? q.d("amount", 0) : o.amount;
                if (a <= 0 || a > o.amount + 1e-9) {
                    throw new Fail("退款金额不能大于实付金额");
                }
                o.prev = o.status;
                o.status = 8;
                o.refundType = money ? 0 : 1;
                o.refundStatus = 1;
                o.refundAmount = a;
                o.reason = q.s("refund_reason");
                o.note = q.s("refund_note");
                o.photos = q.files.size();
                return msg("退款申请已提交");
            }
            case "refundCancel": {
                Order o = own(user(q), q);
                if (o.status != 8 || o.refundStatus == 3 || o.refundStatus > 5) {
                    throw new Fail("当前退款状态不能撤销");
                }
                o.status = o.prev;
                o.refundStatus = 0;
                o.refundType = 0;
                return msg("已撤销退款申请");
            }
            case "returnGoods/edit": {
                Order o = own(user(q), q);
                if (o.status != 8 || o.refundType == 0 || o.refundStatus < 2) {
                    throw new Fail("卖家尚未同意退货");
                }
                return ok(o("recevier_name", seed.seller.get("name"), "mobile", seed.seller.get("mobile"),
                        "location", seed.seller.get("location"), "address_detail", seed.seller.get("address")));
            }
            case "returnGoods/commit": {
                Order o = own(user(q), q);
                if (o.status != 8 || o.refundType == 0 || o.refundStatus != 2) {
                    throw new Fail("当前退款状态不能寄回商品");
                }
                if (empty(q.s("courier_company")) || empty(q.s("courier_number"))) {
                    throw new Fail("请填写快递公司和运单号");
                }
                o.returnCourier = q.s("courier_company") + " " + q.s("courier_number");
                o.refundStatus = 3;
                return msg("退货信息已提交");
            }
            case "commentAdd": {
                Order o = commentable(user(q), q);
                JsonArray items = new JsonArray();
                for (G g : orderGoods(o)) {
                    items.add(o("renvero_mongo_id", g.id, "renvero_name", g.name, "goods_title", g.title, "renvero_sp_pic", pics(g)));
                }
                return ok(o("items", items));
            }
            case "commentCommit": {
                User u = user(q);
                Order o = commentable(u, q);
                for (G g : orderGoods(o)) {
                    String c = q.s("content_" + g.id);
                    g.comments.add(0, o("nickname", u.nickname, "comment_create_time", now(),
                            "comment_content", empty(c) ? "好评" : c, "score", q.d("score_" + g.id, 5), "evaluate", q.i("evaluate", 1)));
                }
                o.status = 6;
                return msg("评价成功");
            }
            // ---- favourites and history
            case "collect":
                return ok(o("items", marked(user(q).collects, "collect_time")));
            case "collect/add": {
                User u = user(q);
                G g = goods(q.s("renvero_mongo_id"));
                if (u.collects.put(g.id, now()) == null) {
                    g.pop++;
                }
                return msg("收藏成功");
            }
            case "collect/cancel":
                user(q).collects.remove(q.s("renvero_mongo_id"));
                return msg("已取消收藏");
            case "addHistory": {
                User u = user(q);
                G g = goods(q.s("renvero_mongo_id"));
                u.history.remove(g.id);
                u.history.put(g.id, now());
                g.pop++;
                return msg("已记录");
            }
            case "history":
                return ok(o("items", marked(user(q).history, "browse_time")));
            case "historyDeleteAll":
                user(q).history.clear();
                return msg("浏览记录已清空");
            // ---- wallet and real name
            case "balance":
                return ok(o("account_balance", money(user(q).balance)));
            case "getTruenameAuth":
                return ok(o("auth_status", user(q).auth));
            case "truenameAuth": {
                User u = user(q);
                if (u.auth == 1) {
                    throw new Fail("已通过实名认证");
                }
                if (empty(q.s("truename"))) {
                    throw new Fail("请输入真实姓名");
                }
                if (empty(q.s("idcard"))) {
                    throw new Fail("请输入身份证号码");
                }
                if (!q.files.containsKey("files0") || !q.files.containsKey("files1")) {
                    throw new Fail("请上传身份证正反面照片");
                }
                checkCode(phone(q.s("user_phone")), q.s("validatecode"));
                u.truename = q.s("truename");
                u.idcard = q.s("idcard");
                u.auth = 0;
                return msg("已提交，请等待审核");
            }
            case "paymentDetails": {
                User u = user(q);
                String y = q.s("year"), m = q.s("month");
                String prefix = empty(y) ? "" : empty(m) ? y : y + "-" + (m.length() == 1 ? "0" + m : m);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject e : u.ledger) {
                    if (e.get("payment_time").getAsString().startsWith(prefix)) {
                        l.add(e);
                    }
                }
                return ok(paged(new JsonObject(), l, q.i("p", 1)));
            }
            case "withdraw/alipay":
            case "withdraw/bank": {
                User u = user(q);
                boolean alipay = r.endsWith("alipay");
                String account = q.s(alipay ? "alipay_account" : "bank_account");
                double a = q.d("amount", 0);
                if (u.auth != 1) {
                    throw new Fail("请先完成实名认证");
                }
                if (empty(account)) {
                    throw new Fail(alipay ? "请输入支付宝账号" : "请输入银行卡号");
                }
                if (a <= 0) {
                    throw new Fail("提现金额不正确");
                }
                if (a > u.balance + 1e-9) {
                    throw new Fail("余额不足");
                }
                checkCode(phone(q.s("user_phone")), q.s("validatecode"));
                u.balance -= a;
                ledger(u, (alipay ? "提现到支付宝 " : "提现到银行卡 ") + account + " " + q.s("truename"), -a);
                return msg("提现申请已提交");
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoint helpers

    private JsonObject item(String id) {
        G g = goods(id.replaceAll("/+$", ""));
        JsonObject it = brief(g);
        JsonArray kinds = new JsonArray();
        for (K k : g.kinds) {
            kinds.add(o("goods_kind_name", k.n, "goods_kind_price", money(k.p), "goods_kind_stock", k.s, "goods_kind_onSale", k.off == 0 ? 1 : 0));
        }
        boolean soldOut = true;
        for (K k : g.kinds) {
            soldOut &= !k.onSale();
        }
        put(it, "renvero_en_name", g.en);
        put(it, "renvero_cat_name", cat(g.cat));
        put(it, "goods_unit", "袋");
        put(it, "goods_weight", g.spec);
        put(it, "goods_outdate", "24个月");
        put(it, "is_collected", false);
        put(it, "goods_sold_out", soldOut ? 1 : 0);
        put(it, "goods_total_comments", String.valueOf(g.comments.size()));
        put(it, "renvero_kind", kinds);
        put(it, "sellers_all", Collections.singletonList(o("company_name", seed.seller.get("name"), "mongo_id", "s1", "prepay", "0",
                "local", Arrays.asList(seed.seller.get("location")))));
        List<JsonObject> first = g.comments.subList(0, Math.min(PAGE, g.comments.size()));
        return ok(o("items", it, "comments", o("pages", (g.comments.size() + PAGE - 1) / PAGE, "comments_perpage", first),
                "seller_url", HOST + "seller/", "renvero_info_url", HOST + "info/" + g.id + ".html",
                "distinguish_url", HOST + "distinguish/" + g.id + ".html"));
    }

    private JsonObject commit(User u, Req q) {
        JsonElement gd = q.p.get("goods_datas");
        if (gd != null && gd.isJsonPrimitive()) {
            gd = JsonParser.parseString(gd.getAsString());
        }
        if (gd == null || !gd.isJsonArray() || gd.getAsJsonArray().size() == 0) {
            throw new Fail("请选择商品");
        }
        List<Line> lines = new ArrayList<>();
        double total = 0;
        for (JsonElement e : gd.getAsJsonArray()) {
            JsonObject j = e.getAsJsonObject();
            Line l = line(str(j, "renvero_mongo_id"), str(j, "goods_kind_name"), (int) Double.parseDouble(str(j, "goods_amount_buy")),
                    j.has("need_power") && j.get("need_power").getAsBoolean());
            K k = inStock(l);
            l.price = k.p;
            total += k.p * l.amount;
            lines.add(l);
        }
        String[] need = {"name", "mobile", "province", "city", "county", "address_details"};
        for (String n : need) {
            if (empty(q.s(n))) {
                throw new Fail("请填写完整的收货信息");
            }
        }
        boolean self = "1".equals(q.s("pack_up_self"));
        JsonObject coupon = null;
        String cid = q.s("coupon_mongo_id");
        if (!empty(cid)) {
            for (JsonObject c : u.coupons) {
                if (c.get("coupon_mongo_id").getAsString().equals(cid) && couponUsable(c, total)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Fail("优惠券不可用");
            }
        }
        Order o = new Order();
        o.id = "o" + (++seq);
        o.number = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", seq);
        o.phone = u.phone;
        o.time = now();
        o.goods = total;
        o.coupon = coupon == null ? 0 : Math.min(total, coupon.get("money").getAsDouble());
        o.freight = self || total - o.coupon >= seed.free ? 0 : seed.freight;
        o.amount = Math.round((total - o.coupon + o.freight) * 100) / 100.0;
        o.msg = q.s("msg") == null ? "" : q.s("msg");
        o.receiver = q.s("name") + " " + q.s("mobile");
        o.address = self ? "到店自提" : q.s("province") + q.s("city") + q.s("county") + q.s("address_details");
        o.invoice = Math.max(0, Math.min(3, q.i("invoice", 0)));
        o.company = q.s("company") == null ? "" : q.s("company");
        o.tax = o.invoice == 3 && q.s("tax") != null ? q.s("tax") : "";
        o.lines = lines;
        for (Line l : lines) {
            o.power |= l.powder;
            goods.get(l.goods).kind(l.kind).s -= l.amount;
            goods.get(l.goods).sold += l.amount;
        }
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        if ("cart".equals(q.s("type"))) {
            u.cart.removeIf(c -> lines.stream().anyMatch(l -> l.goods.equals(c.goods) && l.kind.equals(c.kind)));
        }
        orders.put(o.id, o);
        return ok(o("order_mongo_id", o.id, "payable", money(o.amount), "account_balance", money(u.balance)));
    }

    private JsonObject buyJson(User u, List<Line> lines) {
        JsonArray items = new JsonArray();
        double total = 0;
        for (Line l : lines) {
            G g = goods.get(l.goods);
            K k = inStock(l);
            total += k.p * l.amount;
            items.add(o("renvero_mongo_id", g.id, "renvero_name", g.name, "goods_kind_name", k.n, "goods_amount_buy", l.amount,
                    "need_power", l.powder, "goods_spec", g.spec, "goods_price", yuan(k.p), "goods_title", g.title, "renvero_sp_pic", pics(g)));
        }
        JsonObject address = u.addresses.isEmpty() ? new JsonObject() : addresses(u).get(addressId(u, u.def)).getAsJsonObject();
        return ok(o("address", address, "amount_free_freight", seed.free, "freight", money(seed.freight),
                "payable", money(total), "items", items));
    }

    private JsonObject cartJson(User u) {
        JsonArray items = new JsonArray();
        double total = 0;
        boolean all = !u.cart.isEmpty();
        for (Line l : u.cart) {
            G g = goods.get(l.goods);
            K k = kind(l);
            items.add(o("cart_mongo_id", l.id, "renvero_mongo_id", g.id, "renvero_name", g.name, "goods_title", g.title,
                    "goods_spec", g.spec, "goods_kind_name", k.n, "goods_kind_id", k.n, "goods_kind_onSale", k.off == 0 ? 1 : 0,
                    "goods_kind_stock", k.s, "goods_price", yuan(k.p), "goods_price_total", yuan(k.p * l.amount),
                    "goods_amount_buy", String.valueOf(l.amount), "check", l.check, "renvero_sp_pic", pics(g)));
            if (l.check == 1) {
                total += k.p * l.amount;
            } else {
                all = false;
            }
        }
        return ok(o("total", yuan(total), "checkall", all ? 1 : 0, "items", items));
    }

    private JsonObject orderList(User u, Req q, Predicate<Order> f) {
        List<JsonObject> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.phone.equals(u.phone) && f.test(o)) {
                l.add(0, orderJson(o));
            }
        }
        JsonObject resp = paged(new JsonObject(), l, q.i("p", 1));
        return o("code", 1, "pages", resp.get("pages"), "response", resp);
    }

    private JsonObject orderJson(Order o) {
        JsonArray lines = new JsonArray();
        for (Line l : o.lines) {
            G g = goods.get(l.goods);
            lines.add(o("renvero_mongo_id", g.id, "renvero_name", g.name, "goods_kind_name", l.kind, "goods_amount_buy", l.amount,
                    "need_powder", l.powder, "goods_title", g.title, "goods_spec", g.spec, "goods_price", yuan(l.price), "renvero_sp_pic", pics(g)));
        }
        return o("order_mongo_id", o.id, "order_number", o.number, "status", o.status, "is_cash", o.cash, "need_power", o.power,
                "amount_paid", yuan(o.amount), "refund_type", o.refundType, "refund_status", o.refundStatus,
                "order_create_time", o.time, "freight", yuan(o.freight), "coupon_amount", yuan(o.coupon), "payment", o.payment,
                "msg", o.msg, "goods_datas", lines);
    }

    private JsonObject sdk(String type, String tradeNo, double amount, String subject) {
        if (type.equals("directpay")) {
            return o("alipay_parameters_string", "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + tradeNo
                    + "\"&subject=\"" + subject + "\"&total_fee=\"" + money(amount) + "\"&notify_url=\"" + HOST
                    + "api/notify/alipay\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"&sign=\""
                    + UUID.nameUUIDFromBytes(tradeNo.getBytes(StandardCharsets.UTF_8)) + "\"&sign_type=\"RSA\"");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return o("weixin_request_data", o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + tradeNo + nonce.substring(0, 8),
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(new Date().getTime() / 1000),
                "sign", UUID.nameUUIDFromBytes((tradeNo + nonce).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase(Locale.ROOT)));
    }

    private String page(String path) {
        String t = null, b = null;
        Matcher m = Pattern.compile("/(notice|news|info|distinguish|item)/([^/.]+).*").matcher(path);
        if (path.startsWith("/api/wp/protocol")) {
            t = "用户服务协议";
            b = seed.agreement;
        } else if (path.startsWith("/seller")) {
            t = seed.seller.get("name");
            b = seed.seller.get("location") + seed.seller.get("address") + "，电话 " + seed.seller.get("mobile");
        } else if (m.matches() && (m.group(1).equals("notice") || m.group(1).equals("news"))) {
            List<String[]> l = m.group(1).equals("notice") ? seed.notices : seed.news;
            int i = m.group(2).matches("\\d+") ? Integer.parseInt(m.group(2)) - 1 : -1;
            if (i >= 0 && i < l.size()) {
                t = l.get(i)[0];
                b = l.get(i)[1] + "<br>" + l.get(i)[2];
            }
        } else if (m.matches() && goods.containsKey(m.group(2))) {
            G g = goods.get(m.group(2));
            t = g.name;
            StringBuilder s = new StringBuilder("别名: " + g.ex + "<br>英文名: " + g.en + "<br>产地: " + g.area + "<br>功效: " + g.title + "<br>规格: " + g.spec);
            if (m.group(1).equals("distinguish")) {
                s = new StringBuilder("品种: ");
                for (K k : g.kinds) {
                    s.append(k.n).append(" ");
                }
                s.append("<br>道地产区: ").append(g.area).append("<br>以干燥、无虫蛀、无霉变者为佳。");
            }
            b = s.toString();
        }
        return t == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>"
                + t + "</h3><p>" + b + "</p></body></html>";
    }

    private User newUser(String phone) {
        User u = new User();
        u.phone = phone;
        u.uid = "u" + (++seq);
        u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
        for (Coupon c : seed.coupons) {
            u.coupons.add(o("coupon_mongo_id", "cp" + (++seq), "name", c.name, "coupon_type", c.type, "money", c.money,
                    "full_amount", c.full, "end_date", c.end, "used", false));
        }
        users.put(phone, u);
        return u;
    }

    private JsonObject login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.phone);
        return o("code", 1, "token", t, "response", o("message", "登录成功"));
    }

    private User user(Req q) {
        String phone = q.s("token") == null ? null : tokens.get(q.s("token"));
        if (phone == null) {
            throw new Fail(BAD_TOKEN);
        }
        return users.get(phone);
    }

    private static String phone(String ph) {
        if (ph == null || !ph.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return ph;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
        codes.remove(phone);
        if (System.currentTimeMillis() - codeTimes.get(phone) > 5 * 60000L) {
            throw new Fail("验证码已过期");
        }
    }

    private static String password(Req q) {
        String pw = q.s("password");
        if (empty(pw)) {
            throw new Fail("请输入密码");
        }
        if (!pw.equals(q.s("repassword"))) {
            throw new Fail("两次输入的密码不一致");
        }
        return pw;
    }

    private static JsonObject address(Req q) {
        JsonObject a = new JsonObject();
        for (String n : new String[]{"name", "mobile", "province", "city", "county", "address_details"}) {
            if (empty(q.s(n))) {
                throw new Fail("请填写完整的收货信息");
            }
            a.addProperty(n, q.s(n));
        }
        return a;
    }

    /** Position in the user's list of the address with this id. */
    private static int addressId(User u, int id) {
        for (int i = 0; i < u.addresses.size(); i++) {
            if (u.addresses.get(i).get("address_id").getAsInt() == id) {
                return i;
            }
        }
        throw new Fail("地址不存在");
    }

    private static JsonArray addresses(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject j : u.addresses) {
            a.add(j.deepCopy());
        }
        return a;
    }

    private G goods(String id) {
        G g = id == null ? null : goods.get(id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    private Line line(String goodsId, String kind, int amount, boolean powder) {
        goods(goodsId);
        if (amount < 1) {
            throw new Fail("购买数量不正确");
        }
        Line l = new Line(goodsId, kind, amount, powder);
        kind(l);
        return l;
    }

    private K kind(Line l) {
        K k = goods.get(l.goods).kind(l.kind);
        if (k == null) {
            throw new Fail("该品种不存在");
        }
        return k;
    }

    private K inStock(Line l) {
        K k = kind(l);
        if (!k.onSale() || k.s < l.amount) {
            throw new Fail(goods.get(l.goods).name + "(" + k.n + ")库存不足");
        }
        return k;
    }

    private void addToCart(User u, Line l) {
        for (Line c : u.cart) {
            if (c.goods.equals(l.goods) && c.kind.equals(l.kind)) {
                c.amount += l.amount;
                return;
            }
        }
        l.id = "c" + (++seq);
        u.cart.add(l);
    }

    private static Line cartLine(User u, String id) {
        for (Line l : u.cart) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    private Order own(User u, Req q) {
        Order o = orders.get(String.valueOf(q.s("order_mongo_id")));
        if (o == null || !o.phone.equals(u.phone)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private Order unpaid(User u, Req q) {
        Order o = own(u, q);
        if (o.status != 1) {
            throw new Fail("订单已支付或已取消");
        }
        return o;
    }

    private Order commentable(User u, Req q) {
        Order o = own(u, q);
        if (o.status != 5) {
            throw new Fail("该订单不能评价");
        }
        return o;
    }

    private List<G> orderGoods(Order o) {
        List<G> l = new ArrayList<>();
        for (Line x : o.lines) {
            if (!l.contains(goods.get(x.goods))) {
                l.add(goods.get(x.goods));
            }
        }
        return l;
    }

    private static boolean couponValid(JsonObject c) {
        return !c.get("used").getAsBoolean() && c.get("end_date").getAsString().compareTo(today()) >= 0;
    }

    private static boolean couponUsable(JsonObject c, double payable) {
        return couponValid(c) && payable >= c.get("full_amount").getAsDouble();
    }

    private void ledger(User u, String text, double amount) {
        u.ledger.add(0, o("payment_time", now(), "payment_detail", text,
                "payment_amount", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)), "account_balance", money(u.balance)));
    }

    private JsonArray marked(Map<String, String> ids, String timeKey) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : ids.entrySet()) {
            JsonObject b = brief(goods.get(e.getKey()));
            put(b, timeKey, e.getValue());
            a.add(b);
        }
        JsonArray newest = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            newest.add(a.get(i));
        }
        return newest;
    }

    private JsonArray tiles(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(o("img", HOST + "img/home/" + id + ".png", "renvero_mongo_id", id, "renvero_name", goods.get(id).name));
        }
        return a;
    }

    private JsonObject brief(G g) {
        double low = Double.MAX_VALUE, high = 0, score = 0;
        for (K k : g.kinds) {
            low = Math.min(low, k.p);
            high = Math.max(high, k.p);
        }
        for (JsonObject c : g.comments) {
            score += c.get("score").getAsDouble();
        }
        return o("renvero_mongo_id", g.id, "renvero_name", g.name, "renvero_ex_name", g.ex, "goods_title", g.title,
                "goods_spec", g.spec, "goods_price", low == high ? yuan(low) : yuan(low) + "-" + money(high), "goods_price_low", money(low),
                "goods_sold_amount", g.sold, "goods_avg_score", g.comments.isEmpty() ? "5.0" : String.format(Locale.US, "%.1f", score / g.comments.size()),
                "renvero_area", g.area, "renvero_outdate", "24个月", "cname", cat(g.cat), "renvero_sp_pic", pics(g));
    }

    private JsonArray briefs(List<G> l) {
        JsonArray a = new JsonArray();
        for (G g : l) {
            a.add(brief(g));
        }
        return a;
    }

    private static List<G> sorted(List<G> l, String sort) {
        if ("3".equals(sort)) {
            l.sort(Comparator.comparingInt((G g) -> -g.sold));
        } else if ("5".equals(sort)) {
            l.sort(Comparator.comparingInt((G g) -> -g.pop));
        }
        return l;
    }

    private static List<String> pics(G g) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= g.kinds.size(); i++) {
            l.add(HOST + "img/goods/" + g.id + "_" + i + ".png");
        }
        return l;
    }

    private String cat(String id) {
        for (Cat c : seed.cats) {
            if (c.id.equals(id)) {
                return c.name;
            }
        }
        return "";
    }

    /** Adds items (one page) and pages to resp. */
    private static JsonObject paged(JsonObject resp, Iterable<? extends JsonElement> all, int p) {
        List<JsonElement> l = new ArrayList<>();
        all.forEach(l::add);
        int from = Math.max(0, (p - 1) * PAGE);
        put(resp, "pages", (l.size() + PAGE - 1) / PAGE);
        put(resp, "items", from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + PAGE)));
        return resp;
    }

    // ---------------------------------------------------------------- JSON

    static JsonObject ok(JsonObject response) {
        return o("code", 1, "response", response);
    }

    static JsonObject msg(String message) {
        return ok(o("message", message));
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(j, (String) kv[i], kv[i + 1]);
        }
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        j.add(k, json(v));
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String yuan(double v) {
        return "¥ " + money(v);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---------------------------------------------------------------- state

    /** A code-0 reply with its error text. */
    static class Fail extends RuntimeException {
        Fail(String error) {
            super(error);
        }
    }

    static class Seed {
        List<Cat> cats;
        List<G> goods;
        Home home;
        List<String[]> notices, news;
        List<Coupon> coupons;
        double freight;
        int free;
        Map<String, String> seller;
        String agreement;
    }

    static class Cat {
        String id, name;
    }

    static class Home {
        List<Slide> slides;
        List<String> hot, f1, f2, f4;
    }

    static class Slide {
        String title, goods, url;
    }

    static class Coupon {
        String name, type, money, full, end;
    }

    /** Goods with their kinds (n name, p price, s stock, off 1 = not on sale). */
    static class G {
        String id, name, ex, en, cat, area, title, spec;
        int sold, pop;
        List<K> kinds;
        transient List<JsonObject> comments = new ArrayList<>();

        K kind(String n) {
            for (K k : kinds) {
                if (k.n.equals(n)) {
                    return k;
                }
            }
            return null;
        }
    }

    static class K {
        String n;
        double p;
        int s, off;

        boolean onSale() {
            return off == 0 && s > 0;
        }
    }

    static class User {
        String uid, phone, password, nickname, truename, idcard;
        int photo = 1, auth = 2, def;
        double balance;
        final List<JsonObject> addresses = new ArrayList<>(), ledger = new ArrayList<>(), coupons = new ArrayList<>();
        final List<Line> cart = new ArrayList<>();
        final LinkedHashMap<String, String> collects = new LinkedHashMap<>(), history = new LinkedHashMap<>();
    }

    /** A cart line or an order line. */
    static class Line {
        String id, goods, kind;
        int amount, check = 1;
        double price;
        boolean powder;

        Line(String goods, String kind, int amount, boolean powder) {
            this.goods = goods;
            this.kind = kind;
            this.amount = amount;
            this.powder = powder;
        }
    }

    static class Order {
        String id, number, phone, time, payment = "未支付", payWay, msg, receiver, address, company, tax, courier, courierNo,
                reason, note, returnCourier;
        int status = 1, prev, refundType, refundStatus, trackState, invoice, photos;
        boolean cash, power;
        double goods, freight, coupon, amount, refundAmount;
        List<Line> lines = new ArrayList<>();
        final List<JsonObject> tracks = new ArrayList<>();
    }
}
