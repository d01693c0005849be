// Stand-in for the server behind Contonts.BASE_URL (the calls API.md lists): a small HTTP server on
// a loopback port, keeping its state in memory (TaxData) and computing every answer from that state
// and the request. Tests and the start command run it in the app's process; main runs it alone.
package taxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class TaxServer {

    private static final String PREFIX = "/secu-tax";
    private static final String MEDIA = PREFIX + "/upload/media/";
    /** How long an SMS code holds; the system property taxserver.smsValidSeconds (read at start) changes it. */
    private final long smsValidMillis = Long.getLong("taxserver.smsValidSeconds", 300L) * 1000L;

    private final TaxData data = new TaxData();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    public static TaxServer start(int port) {
        TaxServer s = new TaxServer();
        s.data.seed();
        try {
            // The server binds to the loopback address only, so only clients on the same machine
            // can reach it.
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "taxserver");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for the account (there is no SMS gateway), or null. */
    public String smsCode(String account) {
        synchronized (data) {
            TaxData.SmsCode c = data.smsCodes.get(account);
            return c == null ? null : c.code;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        TaxServer s = start(port);
        System.out.println("TaxServer listening on " + s.baseUrl() + PREFIX);
        System.out.println("demo account: 13800000000  password: 123456");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static class Req {
        String path;
        Map<String, String> params = new HashMap<>();
        String sid;
    }

    private static class Answer {
        int status = 200;
        String type;
        byte[] body;
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            Req req = new Req();
            req.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            readParams(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                readParams(new String(body, StandardCharsets.UTF_8), req.params);
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    part = part.trim();
                    if (part.startsWith("JSESSIONID=")) {
                        req.sid = part.substring("JSESSIONID=".length());
                    }
                }
            }
            synchronized (data) {
                a = route(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = json(fail("500", "服务器内部错误: " + e));
            a.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, a.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(a.body);
        }
    }

    private static void readParams(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Answer route(Req r) {
        String p = r.path;
        if (p.startsWith(MEDIA)) {
            return media(p.substring(MEDIA.length()));
        }
        if (p.startsWith(PREFIX + "/pay/") && p.endsWith(".htm")) {
            return payPage(p.substring((PREFIX + "/pay/").length(), p.length() - 4));
        }
        String ou = PREFIX + "/api/biz/ou/v1/partys";
        String site = PREFIX + "/api/ec/site/v1/";
        if (p.equals(ou + "/login.htm")) return json(login(r));
        if (p.equals(ou + "/get.htm")) return json(getParty(r));
        if (p.equals(ou + "/vadlitSmsCode.htm")) return json(checkSmsCode(r));
        if (p.equals(ou + "/isGroup.htm")) return json(isGroup(r));
        if (p.equals(ou + ".htm")) return json(register(r));
        if (p.equals(ou + "/updatePwd.htm")) return json(updatePwd(r));
        if (p.equals(ou + "/update.htm")) return json(updateParty(r));
        if (p.equals(PREFIX + "/api/biz/gl/v1/smsHis/add.htm")) return json(makeSmsCode(r));
        if (p.equals(PREFIX + "/api/biz/gl/upload/upLoadImages.htm")) return json(upload(r));
        if (p.equals(PREFIX + "/api/biz/gl/v1/cates/lists.htm")) return json(cateLists(r));
        if (p.equals(PREFIX + "/api/biz/gl/v1/cates/airs.htm")) return json(companies(r));
        if (p.equals(site + "taxs/list.htm")) return json(templates(r));
        if (p.equals(site + "taxUploads/add.htm")) return json(addForm(r));
        if (p.equals(site + "taxUploadLists/list.htm")) return json(listForms(r));
        if (p.startsWith(site + "taxUploadLists/get/") && p.endsWith(".htm")) {
            return json(getForm(r, p.substring((site + "taxUploadLists/get/").length(), p.length() - 4)));
        }
        if (p.equals(site + "taxServerTypes/list.htm")) return json(serviceTypes());
        if (p.equals(site + "soEntitys/add.htm")) return json(addOrder(r));
        if (p.equals(site + "soEntityItems/list.htm")) return json(listOrderItems(r));
        if (p.equals(site + "payCharges/get.htm")) return json(charge(r));
        if (p.equals(site + "siteConfigs/get.htm")) return json(siteConfigs(r));
        if (p.equals(site + "groupEavs/get.htm")) return json(groupText(r));
        if (p.equals(site + "airEavs/getEavByGroupId.htm")) return json(airportGuide(r.params.get("groupId")));
        if (p.startsWith(site + "airEavs/") && p.endsWith(".htm")) {
            return json(airportGuide(p.substring((site + "airEavs/").length(), p.length() - 4)));
        }
        Answer a = json(fail("404", "没有这个接口: " + p));
        a.status = 404;
        return a;
    }

    private static Answer json(JsonObject o) {
        Answer a = new Answer();
        a.type = "application/json;charset=UTF-8";
        a.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("msg", "成功");
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static final JsonObject NO_SESSION = fail("84512", "登录已失效，请重新登录");

    private String param(Req r, String name) {
        String v = r.params.get(name);
        return v == null ? "" : v.trim();
    }

    private TaxData.User sessionUser(Req r) {
        String account = r.sid == null ? null : data.sessions.get(r.sid);
        return account == null ? null : data.users.get(account);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** One page (1-based) of a list. */
    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, (int) parseDouble(r.params.getOrDefault("page", "1")));
        int size = (int) parseDouble(r.params.getOrDefault("pageSize", "10"));
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject partyView(TaxData.User u) {
        JsonObject v = new JsonObject();
        v.addProperty("id", u.id);
        v.addProperty("partyId", u.id);
        v.addProperty("account", u.account);
        v.addProperty("nickName", u.nickName);
        v.addProperty("familyName", u.familyName);
        v.addProperty("profix", u.profix);
        v.addProperty("sex", u.sex);
        v.addProperty("birthday", u.birthday);
        v.addProperty("phone", u.phone);
        v.addProperty("email", u.email);
        v.addProperty("weiXinNo", u.weiXinNo);
        TaxData.Group g = data.groups.get(u.groupId);
        JsonObject eav = new JsonObject();
        eav.addProperty("groupId", u.groupId);
        eav.addProperty("groupNo", g == null ? "" : g.groupNo);
        eav.addProperty("leaderName", g == null ? "" : g.leaderName);
        eav.addProperty("travelAgency", g == null ? "" : g.travelAgency);
        eav.addProperty("passportNo", u.passportNo);
        v.add("partyEavPo", eav);
        JsonObject addr = new JsonObject();
        for (String k : ADDR_FIELDS) {
            addr.addProperty(k, u.addr.getOrDefault(k, ""));
        }
        v.add("addrPo", addr);
        return v;
    }

    private static final String[] ADDR_FIELDS = {"zipcode", "prName", "prRid", "ciName", "ciRid", "arName", "arRid", "addr", "im"};

    private JsonObject login(Req r) {
        TaxData.User u = data.users.get(param(r, "account"));
        if (u == null) {
            return fail("1003", "账号不存在");
        }
        if (!u.passWord.equals(param(r, "passWord"))) {
            return fail("1002", "密码错误");
        }
        // A sid stays valid for as long as the server runs, because nothing here removes or
        // expires an entry in sessions. NO_SESSION is therefore returned only for a missing or
        // unknown sid, for example one from before a restart.
        String sid = String.format("%016x%016x", random.nextLong(), random.nextLong());
        data.sessions.put(sid, u.account);
        JsonObject o = ok();
        o.addProperty("sid", sid);
        o.add("partyView", partyView(u));
        return o;
    }

    private JsonObject getParty(Req r) {
        String passportNo = param(r, "passportNo");
        if (!passportNo.isEmpty()) {
            // a traveller on a group's passport list, as registration prefills it
            TaxData.Group g = data.groupOfPassport(passportNo);
            if (g == null) {
                return fail("1004", "护照号不在任何团的护照列表内");
            }
            TaxData.Traveller t = data.traveller(g, passportNo);
            JsonObject v = new JsonObject();
            v.addProperty("nickName", t.nickName);
            v.addProperty("familyName", t.familyName);
            JsonObject eav = new JsonObject();
            eav.addProperty("groupId", g.groupId);
            eav.addProperty("groupNo", g.groupNo);
            eav.addProperty("leaderName", g.leaderName);
            eav.addProperty("travelAgency", g.travelAgency);
            eav.addProperty("passportNo", t.passportNo);
            v.add("partyEavPo", eav);
            JsonObject o = ok();
            o.add("partyView", v);
            return o;
        }
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject o = ok();
        o.add("partyView", partyView(u));
        return o;
    }

    private JsonObject makeSmsCode(Req r) {
        String account = param(r, "account");
        if (account.isEmpty()) {
            return fail("1006", "请输入您的手机号或邮箱");
        }
        TaxData.SmsCode c = new TaxData.SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.madeAt = System.currentTimeMillis();
        data.smsCodes.put(account, c);
        // Printing to standard output is the only delivery of the code. Nothing is sent to the
        // phone or email in account, and a test reads the code back through smsCode(account).
        System.out.println("[TaxServer] SMS code for " + account + ": " + c.code);
        return ok();
    }

    /** null when the code is the account's valid one, else the failure answer. */
    private JsonObject codeProblem(String account, String code) {
        TaxData.SmsCode c = data.smsCodes.get(account);
        if (c == null || !c.code.equals(code)) {
            return fail("1001", "短信验证码错误");
        }
        if (System.currentTimeMillis() - c.madeAt >= smsValidMillis) {
            return fail("1484", "短信验证码过期");
        }
        return null;
    }

    private JsonObject checkSmsCode(Req r) {
        String account = param(r, "account");
        if (data.users.containsKey(account)) {
            return fail("8789", "邮件或电话已注册");
        }
        JsonObject problem = codeProblem(account, param(r, "smsCode"));
        return problem != null ? problem : ok();
    }

    private JsonObject isGroup(Req r) {
        JsonObject o = ok();
        o.addProperty("existGroup", data.groupOfPassport(param(r, "passportNo")) != null);
        return o;
    }

    private JsonObject register(Req r) {
        String account = param(r, "account");
        if (account.isEmpty()) {
            return fail("1006", "帐号不能为空");
        }
        if (data.users.containsKey(account)) {
            return fail("8789", "邮件或电话已注册");
        }
        JsonObject problem = codeProblem(account, param(r, "smsCode"));
        if (problem != null) {
            return problem;
        }
        if (param(r, "passWord").isEmpty()) {
            return fail("1007", "密码不能为空");
        }
        if (!param(r, "passWord").equals(param(r, "confirmPwd"))) {
            return fail("1005", "两次密码不一致");
        }
        TaxData.User u = new TaxData.User();
        u.id = data.newId();
        u.account = account;
        u.passWord = param(r, "passWord");
        u.nickName = param(r, "nickName");
        u.familyName = param(r, "familyName");
        u.sex = param(r, "sex");
        u.birthday = param(r, "birthday");
        u.phone = param(r, "phone");
        u.email = param(r, "email");
        u.profix = param(r, "profix");
        u.weiXinNo = param(r, "weiXinNo");
        if (account.contains("@")) {
            if (u.email.isEmpty()) u.email = account;
        } else if (u.phone.isEmpty()) {
            u.phone = account;
        }
        u.passportNo = param(r, "passportNo");
        TaxData.Group g = u.passportNo.isEmpty() ? null : data.groupOfPassport(u.passportNo);
        u.groupId = g == null ? TaxData.NO_GROUP : g.groupId;
        for (String k : ADDR_FIELDS) {
            u.addr.put(k, param(r, k));
        }
        data.users.put(account, u);
        data.smsCodes.remove(account);
        JsonObject o = ok();
        o.add("partyView", partyView(u));
        return o;
    }

    private JsonObject updatePwd(Req r) {
        String account = param(r, "account");
        if (account.isEmpty()) {
            TaxData.User me = sessionUser(r);
            if (me == null) {
                return NO_SESSION;
            }
            account = me.account;
        }
        TaxData.User u = data.users.get(account);
        if (u == null) {
            return fail("1003", "账号不存在");
        }
        JsonObject problem = codeProblem(account, param(r, "smsCode"));
        if (problem != null) {
            return problem;
        }
        if (param(r, "passWord").isEmpty()) {
            return fail("1007", "密码不能为空");
        }
        u.passWord = param(r, "passWord");
        data.smsCodes.remove(account);
        return ok();
    }

    private JsonObject updateParty(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        Map<String, String> p = r.params;
        if (p.containsKey("familyName")) u.familyName = param(r, "familyName");
        if (p.containsKey("nickName")) u.nickName = param(r, "nickName");
        if (p.containsKey("sex")) u.sex = param(r, "sex");
        if (p.containsKey("birthday")) u.birthday = param(r, "birthday");
        if (p.containsKey("phone")) u.phone = param(r, "phone");
        if (p.containsKey("email")) u.email = param(r, "email");
        if (p.containsKey("profix")) u.profix = param(r, "profix");
        if (p.containsKey("zipcode")) u.addr.put("zipcode", param(r, "zipcode"));
        if ("true".equals(param(r, "address"))) {
            for (String k : ADDR_FIELDS) {
                if (p.containsKey(k)) u.addr.put(k, param(r, k));
            }
        }
        JsonObject o = ok();
        o.add("partyView", partyView(u));
        return o;
    }

    // ---------------------------------------------------------------- images

    private JsonObject upload(Req r) {
        String image = r.params.get("image");
        if (image == null || image.trim().isEmpty()) {
            return fail("1010", "图片不能为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.trim());
        } catch (IllegalArgumentException e) {
            return fail("1011", "图片不是 Base64: " + e.getMessage());
        }
        String suffix = param(r, "suffix").isEmpty() ? "jpg" : param(r, "suffix").toLowerCase();
        String path = "img/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + data.newId() + "." + suffix;
        TaxData.Media m = new TaxData.Media();
        m.type = suffix.equals("png") ? "image/png" : suffix.equals("gif") ? "image/gif"
                : suffix.equals("jpg") || suffix.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
        m.bytes = bytes;
        data.media.put(path, m);
        JsonObject o = ok();
        o.addProperty("imageUrl", path);
        if ("Y".equalsIgnoreCase(param(r, "isScan"))) {
            o.addProperty("scanData", readCode(bytes));
        }
        return o;
    }

    /** The bar code (or QR code) in the image, or "" when there is none. */
    private static String readCode(byte[] bytes) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return "";
        }
        if (img == null) {
            return "";
        }
        LuminanceSource source = new BufferedImageLuminanceSource(img);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return "";
        }
    }

    private Answer media(String path) {
        TaxData.Media m = data.media.get(URLDecoder.decode(path, StandardCharsets.UTF_8));
        Answer a = new Answer();
        if (m == null) {
            a.status = 404;
            a.type = "text/plain;charset=UTF-8";
            a.body = ("no such file: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            a.type = m.type;
            a.body = m.bytes;
        }
        return a;
    }

    // ---------------------------------------------------------------- countries, companies, templates

    private JsonObject cateView(TaxData.Cate c) {
        JsonObject v = new JsonObject();
        v.addProperty("id", c.id);
        v.addProperty("name", c.name);
        v.addProperty("parentId", c.parentId == null ? "" : c.parentId);
        v.addProperty("desc", c.desc);
        v.addProperty("airReturnTax", c.airReturnTax);
        v.addProperty("cardReturnTax", c.cardReturnTax);
        v.addProperty("siteReturnTax", c.siteReturnTax);
        v.addProperty("secuTaxReturnTax", c.secuTaxReturnTax);
        return v;
    }

    private JsonObject cateLists(Req r) {
        String dept = param(r, "dept"), parentId = param(r, "parentId"), typeKey = param(r, "typeKey");
        JsonArray list = new JsonArray();
        for (TaxData.Cate c : data.cates.values()) {
            if ((dept.isEmpty() || dept.equals(String.valueOf(c.depth)))
                    && (typeKey.isEmpty() || typeKey.equals(c.typeKey))
                    && (parentId.isEmpty() || parentId.equals(c.parentId))) {
                list.add(cateView(c));
            }
        }
        JsonObject o = ok();
        o.add("cateViews", list);
        return o;
    }

    private JsonObject companies(Req r) {
        List<String> countryIds = new ArrayList<>();
        for (String id : param(r, "cateIds").split(",")) {
            countryIds.add(id.trim());
        }
        String key = param(r, "cateKey");
        JsonArray list = new JsonArray();
        for (TaxData.Cate c : data.cates.values()) {
            if (c.parentId != null && countryIds.contains(c.parentId) && (key.isEmpty() || key.equals(c.typeKey))) {
                JsonObject v = new JsonObject();
                v.addProperty("id", c.id);
                v.addProperty("name", c.name);
                v.addProperty("parentId", c.parentId);
                list.add(v);
            }
        }
        JsonObject o = ok();
        o.add("cateViews", list);
        return o;
    }

    private JsonObject templateView(TaxData.Template t) {
        TaxData.Cate company = data.cates.get(t.companyId);
        JsonObject v = new JsonObject();
        v.addProperty("id", t.id);
        v.addProperty("name", t.name);
        v.addProperty("createTime", t.createTime);
        v.addProperty("cateId", t.companyId);
        v.addProperty("templetImage", t.image);
        v.addProperty("areaTempletImage", t.image);
        v.addProperty("comPanyName", company.name);
        List<String> names = new ArrayList<>();
        JsonArray steps = new JsonArray();
        for (TaxData.Step s : t.steps) {
            names.add(s.name);
            JsonObject sv = new JsonObject();
            sv.addProperty("id", s.id);
            sv.addProperty("name", s.name);
            sv.addProperty("key", t.key);
            sv.addProperty("cateId", t.companyId);
            sv.addProperty("taxId", t.id);
            sv.addProperty("imageUrl", "");
            sv.addProperty("taxName", t.name);
            steps.add(sv);
        }
        v.addProperty("uploadGuide", "依次拍摄：" + String.join("、", names));
        v.add("taxAreaPos", steps);
        return v;
    }

    private JsonObject templates(Req r) {
        String companyId = param(r, "companyId");
        JsonArray list = new JsonArray();
        for (TaxData.Template t : data.templates.values()) {
            if (t.companyId.equals(companyId)) {
                list.add(templateView(t));
            }
        }
        JsonObject o = ok();
        o.add("taxPos", list);
        return o;
    }

    // ---------------------------------------------------------------- tax forms

    private JsonObject addForm(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        TaxData.Template t = data.templates.get(param(r, "taxId"));
        if (t == null) {
            return fail("1020", "税单模板不存在");
        }
        TaxData.Form f = new TaxData.Form();
        try {
            JsonArray params = JsonParser.parseString(param(r, "taxUploadPos")).getAsJsonObject()
                    .getAsJsonArray("taxUploadParams");
            for (JsonElement e : params) {
                JsonObject p = e.getAsJsonObject();
                TaxData.Upload up = new TaxData.Upload();
                up.imageUrl = str(p, "imageUrl");
                up.taxAreaId = str(p, "taxAreaId");
                up.barCode = str(p, "barCode");
                f.uploads.add(up);
            }
        } catch (RuntimeException e) {
            return fail("1021", "taxUploadPos 不是 {\"taxUploadParams\":[...]}: " + e.getMessage());
        }
        f.id = data.newId();
        f.account = u.account;
        f.groupId = param(r, "groupId").isEmpty() ? u.groupId : param(r, "groupId");
        f.cateId = param(r, "cateId").isEmpty() ? t.companyId : param(r, "cateId");
        f.taxId = t.id;
        f.createTime = System.currentTimeMillis();
        data.forms.put(f.id, f);
        JsonObject o = ok();
        o.addProperty("id", f.id);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's forms, newest first. */
    private List<TaxData.Form> formsOf(TaxData.User u) {
        List<TaxData.Form> list = new ArrayList<>();
        for (TaxData.Form f : data.forms.values()) {
            if (f.account.equals(u.account)) {
                list.add(f);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private TaxData.Step step(TaxData.Template t, String id) {
        for (TaxData.Step s : t.steps) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static List<String> images(TaxData.Form f) {
        List<String> urls = new ArrayList<>();
        for (TaxData.Upload up : f.uploads) {
            if (!up.imageUrl.isEmpty()) {
                urls.add(up.imageUrl);
            }
        }
        return urls;
    }

    private static String barCode(TaxData.Form f) {
        for (TaxData.Upload up : f.uploads) {
            if (!up.barCode.isEmpty()) {
                return up.barCode;
            }
        }
        return "";
    }

    private String formDesc(TaxData.Form f) {
        TaxData.Template t = data.templates.get(f.taxId);
        TaxData.Cate company = data.cates.get(t.companyId);
        return data.cates.get(company.parentId).name + " · " + company.name + " · " + t.name;
    }

    /** What the form lacks, for the detail screen's error line; "" when nothing. */
    private String formProblems(TaxData.Form f) {
        TaxData.Template t = data.templates.get(f.taxId);
        List<String> missing = new ArrayList<>();
        boolean hasBarStep = false;
        for (TaxData.Step s : t.steps) {
            hasBarStep |= "条形码".equals(s.name);
            boolean shot = false;
            for (TaxData.Upload up : f.uploads) {
                shot |= up.taxAreaId.equals(s.id) && !up.imageUrl.isEmpty();
            }
            if (!shot) {
                missing.add(s.name);
            }
        }
        String msg = missing.isEmpty() ? "" : "缺少照片：" + String.join("、", missing);
        if (hasBarStep && barCode(f).isEmpty()) {
            msg += (msg.isEmpty() ? "" : "；") + "未识别到条形码";
        }
        return msg;
    }

    private void addPerson(JsonObject v, String account) {
        TaxData.User u = data.users.get(account);
        v.addProperty("profix", u.profix);
        v.addProperty("nickName", u.nickName);
        v.addProperty("familyName", u.familyName);
        v.addProperty("passportNo", u.passportNo);
    }

    private static JsonArray array(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    private JsonObject listForms(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonArray list = new JsonArray();
        for (TaxData.Form f : page(formsOf(u), r)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", f.id);
            v.addProperty("taxKey", data.templates.get(f.taxId).key);
            v.addProperty("taxId", f.taxId);
            addPerson(v, f.account);
            v.addProperty("desc", formDesc(f));
            v.addProperty("createTime", time(f.createTime));
            v.add("imageUrls", array(images(f)));
            list.add(v);
        }
        JsonObject o = ok();
        o.add("taxUploadListPos", list);
        return o;
    }

    private boolean bought(TaxData.Form f) {
        for (TaxData.Order order : data.orders.values()) {
            for (TaxData.Item item : order.items) {
                if (item.formId.equals(f.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject getForm(Req r, String id) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        TaxData.Form f = data.forms.get(id);
        if (f == null || !f.account.equals(u.account)) {
            return fail("1022", "税单不存在");
        }
        TaxData.Template t = data.templates.get(f.taxId);
        TaxData.Cate company = data.cates.get(t.companyId);
        TaxData.Cate country = data.cates.get(company.parentId);
        TaxData.User owner = data.users.get(f.account);
        TaxData.Group g = data.groups.get(f.groupId);
        String barCode = barCode(f);

        JsonObject po = new JsonObject();
        po.addProperty("birthday", owner.birthday);
        po.addProperty("nationality", g == null ? "" : g.nationality);
        po.addProperty("zipCode", owner.addr.getOrDefault("zipcode", ""));
        po.addProperty("city", owner.addr.getOrDefault("ciName", ""));
        po.addProperty("barCode", barCode);
        po.addProperty("storeCountry", country.name);
        po.addProperty("storeName", company.name);
        po.addProperty("storeNo", barCode.length() > 8 ? barCode.substring(0, 8) : barCode);
        po.addProperty("addr", company.addr);
        // Goods: the names come from the template and what was scanned; nothing here reads
        // prices off the photos, so the amounts stay 0.
        String product = "";
        int goodsPhotos = 0;
        for (TaxData.Upload up : f.uploads) {
            TaxData.Step s = step(t, up.taxAreaId);
            if (s != null && "商品信息".equals(s.name) && !up.imageUrl.isEmpty()) {
                goodsPhotos++;
                if (product.isEmpty()) product = up.barCode;
            }
        }
        po.addProperty("productName", product);
        po.addProperty("productWhere", country.name);
        po.addProperty("no", f.id);
        po.addProperty("price", 0.0);
        po.addProperty("amount", goodsPhotos);
        po.addProperty("addTax", 0.0);
        po.addProperty("taxRefundRate", parseDouble(country.desc));
        po.addProperty("refundTax", 0.0);
        po.addProperty("createTime", time(f.createTime));

        JsonObject v = new JsonObject();
        v.addProperty("id", f.id);
        v.addProperty("taxKey", t.key);
        v.addProperty("taxId", t.id);
        v.addProperty("cateId", f.cateId);
        v.addProperty("groupId", f.groupId);
        v.addProperty("groupNo", g == null ? "" : g.groupNo);
        v.addProperty("partyId", owner.id);
        addPerson(v, f.account);
        v.addProperty("name", t.name);
        v.addProperty("allNameCn", formDesc(f));
        v.addProperty("desc", formDesc(f));
        v.addProperty("createTime", f.createTime);
        v.addProperty("no", Long.parseLong(f.id));
        v.addProperty("price", 0.0);
        v.addProperty("storeCountry", country.name);
        v.addProperty("storeNo", po.get("storeNo").getAsString());
        // isAuditing is always "0": this server has no review step for forms.
        v.addProperty("isAuditing", "0");
        v.addProperty("isBuyService", bought(f) ? "1" : "0");
        v.add("imageUrls", array(images(f)));
        v.addProperty("errorMsg", formProblems(f));
        v.add("taxUploadPo", po);
        JsonArray steps = new JsonArray();
        for (TaxData.Upload up : f.uploads) {
            TaxData.Step s = step(t, up.taxAreaId);
            JsonObject sv = new JsonObject();
            sv.addProperty("id", up.taxAreaId);
            sv.addProperty("name", s == null ? "" : s.name);
            sv.addProperty("key", t.key);
            sv.addProperty("cateId", f.cateId);
            sv.addProperty("taxId", t.id);
            sv.addProperty("imageUrl", up.imageUrl);
            sv.addProperty("taxName", t.name);
            steps.add(sv);
        }
        v.add("taxAreaPos", steps);
        JsonObject o = ok();
        o.add("taxUploadListPo", v);
        return o;
    }

    // ---------------------------------------------------------------- services and orders

    private JsonObject serviceTypes() {
        JsonArray types = new JsonArray();
        for (TaxData.ServiceType t : data.serviceTypes.values()) {
            JsonObject tv = new JsonObject();
            tv.addProperty("id", t.id);
            tv.addProperty("key", t.key);
            tv.addProperty("name", t.name);
            tv.addProperty("detail", t.detail);
            JsonArray list = new JsonArray();
            for (TaxData.Service s : data.services.values()) {
                if (s.typeId.equals(t.id)) {
                    JsonObject sv = new JsonObject();
                    sv.addProperty("id", s.id);
                    sv.addProperty("name", s.name);
                    sv.addProperty("createTime", s.createTime);
                    sv.addProperty("cnRate", s.cnRate);
                    sv.addProperty("usRate", s.usRate);
                    sv.addProperty("taxServerTypeId", t.id);
                    sv.addProperty("isShow", "1");
                    sv.addProperty("detail", s.detail);
                    sv.addProperty("serverTypeName", t.name);
                    list.add(sv);
                }
            }
            tv.add("taxServerPos", list);
            types.add(tv);
        }
        JsonObject o = ok();
        o.add("taxServerTypePos", types);
        return o;
    }

    private JsonObject addOrder(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject all;
        try {
            all = JsonParser.parseString(param(r, "allEntitys")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("1030", "allEntitys 不是 JSON: " + e.getMessage());
        }
        JsonObject head = all.getAsJsonObject("soEntityParamsView");
        TaxData.Service service = head == null ? null : data.services.get(str(head, "taxServerId"));
        if (service == null) {
            return fail("1031", "服务不存在");
        }
        JsonArray itemsIn = all.getAsJsonArray("soEntityItemParamsViews");
        if (itemsIn == null || itemsIn.size() == 0) {
            return fail("1032", "请选择税单");
        }
        TaxData.Order order = new TaxData.Order();
        for (JsonElement e : itemsIn) {
            JsonObject p = e.getAsJsonObject();
            TaxData.Form f = data.forms.get(str(p, "taxUploadListId"));
            if (f == null || !f.account.equals(u.account)) {
                return fail("1022", "税单不存在: " + str(p, "taxUploadListId"));
            }
            TaxData.Item item = new TaxData.Item();
            item.formId = f.id;
            item.price = parseDouble(str(p, "price"));
            order.items.add(item);
            order.total += item.price;
        }
        order.id = data.newId();
        order.account = u.account;
        order.serviceId = service.id;
        order.groupId = str(head, "groupId");
        order.describe = str(head, "describe");
        String typeKey = data.serviceTypes.get(service.typeId).key;
        // An order's status is set only here, and no handler in this server changes it afterwards.
        // A manual-quotation order therefore stays "handleing", which charge() refuses with 1042.
        // An automatic one stays "create" even after a payment attempt.
        order.status = "automaticQuotation".equals(typeKey) ? "create" : "handleing";
        order.createTime = System.currentTimeMillis();
        data.orders.put(order.id, order);
        JsonObject v = new JsonObject();
        v.addProperty("id", order.id);
        v.addProperty("status", order.status);
        v.addProperty("totalPrice", order.total);
        v.addProperty("amount", order.items.size());
        v.addProperty("taxServerId", service.id);
        v.addProperty("createTime", order.createTime);
        JsonObject o = ok();
        o.add("soEntityView", v);
        return o;
    }

    private JsonObject listOrderItems(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        String status = param(r, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (TaxData.Order order : data.orders.values()) {
            if (!order.account.equals(u.account) || !(status.isEmpty() || "all".equals(status) || status.equals(order.status))) {
                continue;
            }
            TaxData.Service s = data.services.get(order.serviceId);
            for (TaxData.Item item : order.items) {
                TaxData.Form f = data.forms.get(item.formId);
                JsonObject v = new JsonObject();
                v.addProperty("taxUploadListId", f.id);
                v.addProperty("soEntityId", order.id);
                v.addProperty("taxKey", data.templates.get(f.taxId).key);
                v.addProperty("status", order.status);
                v.addProperty("serverTypeName", data.serviceTypes.get(s.typeId).name);
                v.addProperty("serverName", s.name);
                v.addProperty("price", item.price);
                v.addProperty("totalPrice", order.total);
                addPerson(v, f.account);
                v.addProperty("createTime", time(order.createTime));
                v.addProperty("desc", order.describe.isEmpty() ? formDesc(f) : order.describe);
                v.add("imageUrls", array(images(f)));
                rows.add(v);
            }
        }
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject v : page(rows, r)) {
            list.add(v);
        }
        JsonObject o = ok();
        o.add("soEntityItemPos", list);
        return o;
    }

    private JsonObject charge(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        String channel = param(r, "channel");
        if (channel.isEmpty()) {
            return fail("1040", "请选择支付方式");
        }
        TaxData.Order order = data.orders.get(param(r, "soEntityId"));
        if (order == null || !order.account.equals(u.account)) {
            return fail("1041", "订单不存在");
        }
        if (!"create".equals(order.status)) {
            return fail("1042", "订单不是待付款状态");
        }
        TaxData.Charge c = new TaxData.Charge();
        c.id = "ch_" + data.newId();
        c.orderId = order.id;
        c.channel = channel;
        c.amount = Math.round(order.total * 100);
        // created is in seconds. time_expire below is created + 3600, one hour later, but nothing
        // here checks it, so an old charge's page still opens.
        c.created = System.currentTimeMillis() / 1000;
        data.charges.put(c.id, c);

        // Web channels get a credential pointing at this server's own payPage. That page only
        // shows the charge and takes no money, so the charge is never marked paid.
        String page = baseUrl() + PREFIX + "/pay/" + c.id + ".htm";
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        if ("qgbc_wap".equals(channel)) {
            JsonObject url = new JsonObject();
            url.addProperty("url", page);
            credential.add(channel, url);
        } else if (channel.endsWith("_wap") || channel.endsWith("_pc")) {
            credential.addProperty(channel, page);
        } else {
            // For any channel not ending in _wap or _pc, the credential holds only a plain
            // orderInfo string built from the order id, amount and service name. In this program,
            // Pingpp.createPayment never reads it and answers "fail".
            JsonObject app = new JsonObject();
            app.addProperty("orderInfo", "out_trade_no=" + order.id + "&total_fee=" + (c.amount / 100.0)
                    + "&subject=" + data.services.get(order.serviceId).name);
            credential.add(channel, app);
        }
        JsonObject ch = new JsonObject();
        ch.addProperty("id", c.id);
        ch.addProperty("object", "charge");
        ch.addProperty("created", c.created);
        ch.addProperty("livemode", false);
        ch.addProperty("paid", false);
        ch.addProperty("app", "app_demo");
        ch.addProperty("channel", channel);
        ch.addProperty("order_no", order.id);
        ch.addProperty("client_ip", "127.0.0.1");
        ch.addProperty("amount", c.amount);
        ch.addProperty("currency", "cny");
        ch.addProperty("subject", data.services.get(order.serviceId).name);
        ch.addProperty("body", order.items.size() + " 张税单");
        ch.addProperty("time_expire", c.created + 3600);
        ch.add("credential", credential);
        JsonObject o = ok();
        o.add("charge", ch);
        return o;
    }

    /** The page a web pay channel's credential points at: it shows the charge and pays nothing. */
    private Answer payPage(String chargeId) {
        TaxData.Charge c = data.charges.get(chargeId);
        Answer a = new Answer();
        a.type = "text/html;charset=UTF-8";
        if (c == null) {
            a.status = 404;
            a.body = ("<html><body><p>没有这笔支付: " + chargeId + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            return a;
        }
        TaxData.Order order = data.orders.get(c.orderId);
        String html = "<html><head><meta charset=\"utf-8\"><title>支付 " + c.id + "</title></head><body>"
                + "<h3>" + data.services.get(order.serviceId).name + "</h3>"
                + "<p>订单号：" + order.id + "</p>"
                + "<p>金额：￥" + String.format("%.2f", c.amount / 100.0) + "</p>"
                + "<p>渠道：" + c.channel + "</p>"
                + "<p>这是支付的替身页面，不会扣款。</p></body></html>";
        a.body = html.getBytes(StandardCharsets.UTF_8);
        return a;
    }

    // ---------------------------------------------------------------- texts

    private JsonObject siteConfigs(Req r) {
        JsonObject view = new JsonObject();
        List<String> keys = new ArrayList<>();
        for (String k : param(r, "key").split(",")) {
            if (!k.trim().isEmpty()) keys.add(k.trim());
        }
        for (String k : keys) {
            if (data.siteConfigs.containsKey(k)) {
                view.addProperty(k, data.siteConfigs.get(k));
            }
        }
        if (keys.size() == 1) {
            view.addProperty("h5Content", data.siteConfigs.getOrDefault(keys.get(0), ""));
        }
        JsonObject o = ok();
        o.add("siteConfigView", view);
        return o;
    }

    private JsonObject groupText(Req r) {
        TaxData.User u = sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        TaxData.Group g = data.groups.get(u.groupId);
        if (g == null) {
            return fail("1050", "您未加入任何旅游团队!");
        }
        String content = g.texts.get(param(r, "type"));
        if (content == null) {
            return fail("1051", "本团没有这项内容: " + param(r, "type"));
        }
        JsonObject po = new JsonObject();
        po.addProperty("groupId", g.groupId);
        po.addProperty("type", param(r, "type"));
        po.addProperty("content", content);
        JsonObject o = ok();
        o.add("groupEavPo", po);
        return o;
    }

    private JsonObject airportGuide(String groupId) {
        TaxData.Group g = groupId == null ? null : data.groups.get(groupId.trim());
        if (g == null) {
            return fail("1050", "您未加入任何旅游团队!");
        }
        JsonObject po = new JsonObject();
        po.addProperty("groupId", g.groupId);
        po.addProperty("guideContent", g.airportGuide);
        JsonObject o = ok();
        o.add("airEavPo", po);
        return o;
    }
}
