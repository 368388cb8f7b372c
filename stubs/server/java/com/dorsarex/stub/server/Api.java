// Part of the replacement backend for local runs and tests (not part of the app): the router and
// the in-memory state seeded from seed.json, with the handlers of the account, captcha, shop,
// dish, income, identity, evaluation and config calls (order calls are in Orders). Every reply
// is computed from the state; writes change it.
package com.dorsarex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.stub.server.StubServer.ApiError;
import com.dorsarex.stub.server.StubServer.Reply;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {

    /** One request: path, verb, parameters (query and JSON body merged), session. */
    static final class Req {
        String verb, path, base, sid, contentType, newSid;
        boolean dropSid;
        Map<String, String> query;
        byte[] body;
        JSONObject p = new JSONObject();
        JSONArray array;
        JSONObject user;
        final List<String> vars = new ArrayList<String>();

        String s(String k) {
            Object v = p.get(k);
            return v == null ? null : v.toString();
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) {
                throw fail(4000, msg);
            }
            return v.trim();
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail(4000, "参数格式错误：" + k);
            }
        }

        boolean b(String k, boolean def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        /** A nested object, sent either as JSON or as a JSON string. */
        JSONObject obj(String k) {
            Object v = p.get(k);
            if (v instanceof JSONObject) {
                return (JSONObject) v;
            }
            return v instanceof String && ((String) v).trim().startsWith("{") ? JSON.parseObject((String) v) : null;
        }

        JSONArray arr(String k) {
            Object v = p.get(k);
            if (v instanceof JSONArray) {
                return (JSONArray) v;
            }
            return v instanceof String && ((String) v).trim().startsWith("[") ? JSON.parseArray((String) v) : null;
        }

        int var(int n) {
            try {
                return Integer.parseInt(vars.get(n));
            } catch (NumberFormatException e) {
                throw fail(4000, "参数格式错误");
            }
        }
    }

    interface H {
        Object run(Req r);
    }

    final JSONObject cfg;
    final JSONArray users, shops, goods, orders, evas, banks, regions, files;
    final JSONArray feedback = new JSONArray(), devices = new JSONArray();
    final Map<Integer, byte[]> blobs = new HashMap<Integer, byte[]>();
    final Map<String, Integer> sessions = new HashMap<String, Integer>();
    final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    String lastImage;
    final SecureRandom rnd = new SecureRandom();
    private final Map<String, H> routes = new LinkedHashMap<String, H>();
    final Orders ord;

    Api(JSONObject seed) {
        cfg = seed.getJSONObject("config");
        users = seed.getJSONArray("users");
        shops = seed.getJSONArray("shops");
        goods = seed.getJSONArray("goods");
        orders = seed.getJSONArray("orders");
        evas = seed.getJSONArray("evaluations");
        banks = seed.getJSONArray("banks");
        regions = seed.getJSONArray("regions");
        files = seed.getJSONArray("files");
        for (Object f : files) {
            JSONObject file = (JSONObject) f;
            // a picture is drawn from its shade; other files (the shop's video) carry their bytes in base64
            blobs.put(file.getInteger("id"), file.containsKey("data") ? Base64.getDecoder().decode(file.getString("data"))
                    : Media.plain(96, file.getIntValue("shade")));
        }
        ord = new Orders(this);
        account();
        shop();
        dishes();
        funds();
        identity();
        misc();
        ord.routes();
        new Older(this, seed);
        new Buyer(this, seed);
    }

    // ---- routing ----

    /** key: "/gateway.name/1.0" (any verb) or "VERB /rest/path/*" (* is one path segment). */
    void on(String key, H h) {
        routes.put(key, h);
    }

    /** The handler registered under this key, or null. */
    H handler(String key) {
        return routes.get(key);
    }

    Reply serve(Req r) {
        if (r.sid != null) {
            Integer uid = sessions.get(r.sid);
            r.user = uid == null ? null : find(users, "userId", uid);
        }
        if (r.path.equals("/upload")) {
            return json(upload(r));
        }
        if (r.path.startsWith("/files/")) {
            return file(r);
        }
        if (r.path.startsWith("/download/")) {
            return download(r);
        }
        if (r.path.startsWith("/h5/")) {
            return page(r);
        }
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().startsWith("p-") && !e.getKey().equals("_method")) {
                r.p.put(e.getKey(), e.getValue());
            }
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            r.p.putAll(JSON.parseObject(text));
        } else if (text.startsWith("[")) {
            r.array = JSON.parseArray(text);
        } else if (!text.isEmpty() && text.contains("=")) {
            r.p.putAll(StubServer.parseQuery(text));
        }
        return json(route(r).run(r));
    }

    private H route(Req r) {
        H exact = routes.get(r.path);
        if (exact != null) {
            return exact;
        }
        String[] segs = r.path.split("/");
        for (Map.Entry<String, H> e : routes.entrySet()) {
            int sp = e.getKey().indexOf(' ');
            if (sp < 0 || !e.getKey().substring(0, sp).equals(r.verb)) {
                continue;
            }
            String[] pat = e.getKey().substring(sp + 1).split("/");
            if (pat.length != segs.length) {
                continue;
            }
            r.vars.clear();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) {
                    r.vars.add(segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                return e.getValue();
            }
        }
        throw new ApiError(404, 404, "接口不存在：" + r.verb + " " + r.path);
    }

    static Reply json(Object v) {
        Reply reply = new Reply();
        if (v != null) {
            reply.body = JSON.toJSONString(v).getBytes(StandardCharsets.UTF_8);
        }
        return reply;
    }

    // ---- shared helpers ----

    static ApiError fail(int code, String msg) {
        return new ApiError(400, code, msg);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                j.put((String) kv[i], kv[i + 1]);
            }
        }
        return j;
    }

    static JSONObject find(JSONArray arr, String key, Object val) {
        if (val == null) {
            return null;
        }
        for (Object x : arr) {
            JSONObject j = (JSONObject) x;
            if (val.toString().equals(j.getString(key))) {
                return j;
            }
        }
        return null;
    }

    static int nextId(JSONArray arr, String key) {
        int max = 0;
        for (Object x : arr) {
            max = Math.max(max, ((JSONObject) x).getIntValue(key));
        }
        return max + 1;
    }

    static JSONObject copy(JSONObject j) {
        return j == null ? null : JSON.parseObject(j.toJSONString());
    }

    JSONObject me(Req r) {
        if (r.user == null) {
            throw new ApiError(401, 401, "登录已失效，请重新登录");
        }
        return r.user;
    }

    JSONObject shopOf(JSONObject user) {
        return find(shops, "userId", user.getInteger("userId"));
    }

    JSONObject myShop(Req r) {
        JSONObject s = shopOf(me(r));
        if (s == null) {
            throw fail(2001, "您还没有开通店铺");
        }
        return s;
    }

    JSONObject userByPhone(String phone) {
        return find(users, "phoneNumber", phone);
    }

    String newToken(String prefix) {
        return prefix + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(rnd.nextInt(10));
        }
        return sb.toString();
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Epoch ms of today at "HH:mm". */
    static long todayAt(String hhmm) {
        return LocalDate.now().atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    String fileUrl(Req r, Object id) {
        return id == null || !blobs.containsKey(Integer.valueOf(id.toString())) ? null : r.base + "/files/" + id;
    }

    String h5(Req r, String key) {
        return key == null || key.startsWith("http") ? key : r.base + "/h5/" + key;
    }

    /** A stored picture {fileId, isMain, desc} as the app's RemoteImageItem. */
    JSONArray images(Req r, JSONArray pics) {
        JSONArray out = new JSONArray();
        if (pics != null) {
            for (Object x : pics) {
                JSONObject pic = (JSONObject) x;
                String url = fileUrl(r, pic.get("fileId"));
                out.add(o("id", pic.getInteger("fileId"), "url", url, "thumbUrl", url == null ? null : url + "?thumb=1",
                        "isMain", pic.getBooleanValue("isMain"), "desc", pic.getString("desc")));
            }
        }
        return out;
    }

    /** RemoteImageItems sent by the app as stored pictures; every id must be an uploaded file. */
    JSONArray storePics(JSONArray items) {
        JSONArray out = new JSONArray();
        if (items != null) {
            for (Object x : items) {
                JSONObject item = x instanceof JSONObject ? (JSONObject) x : JSON.parseObject(x.toString());
                Integer id = item.getInteger("id");
                if (id == null || !blobs.containsKey(id)) {
                    throw fail(2007, "图片不存在，请重新上传");
                }
                out.add(o("fileId", id, "isMain", item.getBooleanValue("isMain"), "desc", item.getString("desc")));
            }
        }
        return out;
    }

    static String addrText(JSONObject a) {
        if (a == null) {
            return null;
        }
        if (a.getString("addressDisplay") != null && !a.getString("addressDisplay").isEmpty()) {
            return a.getString("addressDisplay");
        }
        StringBuilder sb = new StringBuilder();
        String last = null;
        for (String k : new String[] { "province", "city", "district", "poiName", "addressDesc" }) {
            String v = a.getString(k);
            if (v != null && !v.isEmpty() && !v.equals(last)) {
                sb.append(v);
                last = v;
            }
        }
        return sb.toString();
    }

    static JSONObject addrWithDisplay(JSONObject a) {
        JSONObject c = copy(a);
        if (c != null) {
            c.put("addressDisplay", addrText(a));
        }
        return c;
    }

    boolean sensitive(String text) {
        for (Object w : cfg.getJSONArray("sensitiveWords")) {
            if (text != null && text.contains(w.toString())) {
                return true;
            }
        }
        return false;
    }

    /** A password field: plain text, or refused when the app says it is RSA-encrypted. */
    static String password(Req r, String key) {
        if ("true".equals(r.s("needEncrypt"))) {
            throw fail(1012, "暂不支持加密密码，请联系客服");
        }
        return r.need(key, "请输入密码");
    }

    JSONObject token(String kind, String phone, int scene, String code) {
        JSONObject t = o("token", newToken(kind.substring(0, 1)), "kind", kind, "phone", phone, "scene", scene, "code", code,
                "at", System.currentTimeMillis());
        tokens.put(t.getString("token"), t);
        return t;
    }

    /** A live token of this kind (and scene, when scene > 0), or null. Tokens live 30 minutes. */
    JSONObject liveToken(String value, String kind, int scene) {
        if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        JSONObject t = value == null ? null : tokens.get(value);
        if (t == null || !kind.equals(t.getString("kind")) || (scene > 0 && t.getIntValue("scene") != scene)
                || System.currentTimeMillis() - t.getLongValue("at") > 30 * 60 * 1000L) {
            return null;
        }
        return t;
    }

    // ---- account and captcha ----

    private void account() {
        on("/dorsarex.user.lunch.login/1.0", r -> {
            String phone = r.need("phoneNumber", "请填写手机号");
            String pwd = password(r, "password");
            JSONObject u = userByPhone(phone);
            if (u == null) {
                throw fail(1002, "该手机号未注册");
            }
            if (!pwd.equals(u.getString("password"))) {
                throw fail(1003, "手机号或密码错误");
            }
            return loginResult(r, u, "登录成功");
        });
        on("/dorsarex.user.lunch.register/1.0", r -> {
            JSONObject t = liveToken(r.s("token"), "VALID", 1);
            if (t == null) {
                throw fail(1010, "验证码已失效，请重新获取");
            }
            String phone = t.getString("phone");
            if (userByPhone(phone) != null) {
                throw fail(1004, "该手机号已注册");
            }
            String nick = r.need("nickname", "请填写昵称");
            String pwd = password(r, "password");
            if (pwd.length() < 6 || pwd.length() > 32) {
                throw fail(1005, "密码须6-32位大小写英文或数字");
            }
            tokens.remove(t.getString("token"));
            JSONObject u = o("userId", nextId(users, "userId"), "phoneNumber", phone, "password", pwd, "nickname", nick,
                    "sex", r.i("sex", 1), "restNickNameModifyCount", 1, "addresses", new JSONArray());
            users.add(u);
            return loginResult(r, u, "注册成功");
        });
        on("/dorsarex.user.register.isRegister.get/1.0",
                r -> Boolean.valueOf(userByPhone(r.need("phoneNumber", "请填写手机号")) != null));
        on("/dorsarex.user.logout/1.0", r -> {
            me(r);
            sessions.remove(r.sid);
            r.dropSid = true;
            return null;
        });
        on("/dorsarex.captcha.imagecode.get/1.0", r -> {
            if (liveToken(r.s("token"), "IMAGE", 0) != null) {
                tokens.remove(r.s("token"));
            }
            String code = digits(4);
            lastImage = code;
            JSONObject t = token("IMAGE", null, 0, code);
            return o("token", t.getString("token"), "code", Base64.getEncoder().encodeToString(Media.captcha(code, rnd)));
        });
        on("/dorsarex.captcha.sms.send/1.0", this::sendSms);
        on("/dorsarex.captcha.sms.validate/1.0", r -> {
            int type = r.i("type", 0);
            JSONObject t = liveToken(r.s("token"), "SMS", type);
            if (t == null) {
                throw fail(1010, "验证码已失效，请重新获取");
            }
            if (!t.getString("code").equals(r.need("captcha", "请填写验证码"))) {
                throw fail(1011, "验证码错误");
            }
            tokens.remove(t.getString("token"));
            JSONObject v = token("VALID", t.getString("phone"), type, null);
            return o("token", v.getString("token"), "msg", "验证成功");
        });
        on("/dorsarex.user.password.find/1.0", r -> {
            String phone = r.need("phoneNumber", "请填写手机号");
            JSONObject t = liveToken(r.s("token"), "VALID", 2);
            if (t == null || !phone.equals(t.getString("phone"))) {
                throw fail(1010, "验证码已失效，请重新获取");
            }
            JSONObject u = userByPhone(phone);
            if (u == null) {
                throw fail(1002, "该手机号未注册");
            }
            String pwd = password(r, "password");
            if (pwd.length() < 6 || pwd.length() > 32) {
                throw fail(1005, "密码须6-32位大小写英文或数字");
            }
            tokens.remove(t.getString("token"));
            u.put("password", pwd);
            return o("phoneNumber", phone);
        });
        on("/dorsarex.user.password.reset/1.0", r -> {
            JSONObject u = me(r);
            sameUser(r, u, r.s("user"));
            if (!password(r, "oldPassword").equals(u.getString("password"))) {
                throw fail(1003, "原密码错误");
            }
            String pwd = password(r, "password");
            if (pwd.length() < 6 || pwd.length() > 32) {
                throw fail(1005, "密码须6-32位大小写英文或数字");
            }
            u.put("password", pwd);
            return null;
        });
        on("/dorsarex.user.phone.update/1.0", r -> {
            JSONObject u = me(r);
            sameUser(r, u, r.s("user"));
            JSONObject t = liveToken(r.s("token"), "SMS", 4);
            if (t == null) {
                throw fail(1010, "验证码已失效，请重新获取");
            }
            if (!t.getString("code").equals(r.need("captcha", "请填写验证码"))) {
                throw fail(1011, "验证码错误");
            }
            if (userByPhone(t.getString("phone")) != null) {
                throw fail(1004, "该手机号已被注册");
            }
            tokens.remove(t.getString("token"));
            u.put("phoneNumber", t.getString("phone"));
            return null;
        });
        on("/dorsarex.user.validateLoginPwd/1.0", r -> {
            JSONObject u = me(r);
            if (!password(r, "password").equals(u.getString("password"))) {
                throw fail(1003, "登录密码错误");
            }
            JSONObject t = token("PWD", u.getString("phoneNumber"), 0, null);
            t.put("userId", u.getInteger("userId"));
            return t.getString("token");
        });
        on("PUT /user/*/photo", r -> {
            JSONObject u = me(r);
            sameUser(r, u, r.vars.get(0));
            int id = r.i("id", 0);
            if (!blobs.containsKey(id)) {
                throw fail(2007, "图片不存在，请重新上传");
            }
            u.put("photo", id);
            return null;
        });
        on("PUT /user/basicInfo", r -> {
            JSONObject u = me(r);
            if (r.s("nickname") != null) {
                String nick = r.need("nickname", "请填写昵称");
                if (sensitive(nick)) {
                    throw fail(2004, "输入内容包含敏感词汇");
                }
                if (u.getIntValue("restNickNameModifyCount") <= 0) {
                    throw fail(1013, "昵称修改次数已用完");
                }
                u.put("restNickNameModifyCount", u.getIntValue("restNickNameModifyCount") - 1);
                u.put("nickname", nick);
            } else if (r.s("sex") != null) {
                u.put("sex", r.i("sex", 1));
            } else {
                throw fail(4000, "没有要修改的内容");
            }
            return null;
        });
        on("/dorsarex.user.setAppStatus/1.0", r -> {
            JSONObject u = me(r);
            u.put("appStatus", r.i("appStatus", 1));
            return o("appStatus", u.getInteger("appStatus"));
        });
        on("/dorsarex.app.deviceInfo.set/1.0", r -> {
            devices.add(o("pushToken", r.s("pushToken"), "source", r.s("source"),
                    "userId", r.user == null ? null : r.user.getInteger("userId")));
            return null;
        });
    }

    private static void sameUser(Req r, JSONObject u, String userId) {
        if (userId != null && !userId.isEmpty() && !userId.equals(u.getString("userId"))) {
            throw new ApiError(403, 4030, "无权操作该账号");
        }
    }

    JSONObject loginResult(Req r, JSONObject u, String msg) {
        String sid = newToken("S");
        sessions.put(sid, u.getInteger("userId"));
        r.newSid = sid;
        JSONObject s = shopOf(u);
        return o("userId", u.getInteger("userId"), "token", sid, "phoneNumber", u.getString("phoneNumber"),
                "opened", s != null && s.getBooleanValue("isOpen"), "msg", msg, "nickname", u.getString("nickname"),
                "gender", u.getInteger("sex"), "photo", fileUrl(r, u.get("photo")),
                "shopId", s == null ? null : s.getInteger("shopId"), "shopName", s == null ? null : s.getString("shopName"),
                "shopType", s == null ? null : 2, "restNickNameModifyCount", u.getIntValue("restNickNameModifyCount"));
    }

    private Object sendSms(Req r) {
        String phone = r.need("phoneNumber", "请填写手机号");
        if (!phone.matches("1\\d{10}")) {
            throw fail(1006, "手机号格式不符");
        }
        int type = r.i("type", 0);
        boolean registered = userByPhone(phone) != null;
        if ((type == 1 || type == 4) && registered) {
            throw fail(1004, "该手机号已注册");
        }
        if ((type == 2 || type == 3) && !registered) {
            throw fail(1002, "该手机号未注册");
        }
        if (type < 1 || type > 4) {
            throw fail(4000, "验证码类型错误");
        }
        if (type == 3 && r.user != null && !phone.equals(r.user.getString("phoneNumber"))) {
            throw fail(1007, "请填写当前登录的手机号");
        }
        if (type != 1) {
            JSONObject img = liveToken(r.s("token"), "IMAGE", 0);
            if (img == null) {
                throw fail(1008, "图形验证码已失效，请点击图片刷新");
            }
            tokens.remove(img.getString("token"));
            String answer = r.s("captcha");
            if (answer == null || !answer.trim().equals(img.getString("code"))) {
                throw fail(1009, "图形验证码错误");
            }
        }
        // Unlike a live SMS service, nothing is sent to the phone: the six-digit code is kept only
        // in lastSms and in the SMS token, even though the reply says it was sent.
        String code = digits(6);
        lastSms.put(phone, code);
        JSONObject t = token("SMS", phone, type, code);
        return o("token", t.getString("token"), "msg", "验证码已发送至" + phone);
    }

    // ---- shop ----

    private void shop() {
        on("/dorsarex.shop.openCheck/1.0", r -> {
            JSONObject u = me(r);
            JSONObject s = shopOf(u);
            return o("shopId", s == null ? null : s.getInteger("shopId"),
                    "isOpenDorsarex", u.getBooleanValue("dorsarexShop"), "isOpenLunch", s != null,
                    "address", s == null ? addrWithDisplay(u.getJSONObject("address")) : addrWithDisplay(s.getJSONObject("address")),
                    "chefName", s == null ? u.getString("realName") : s.getString("chefName"));
        });
        on("/dorsarex.lunch.shop.add/1.0", r -> {
            JSONObject u = me(r);
            if (shopOf(u) != null) {
                throw fail(2002, "您已开通店铺");
            }
            String chefName = r.need("chefName", "请填写姓名");
            if (chefName.length() < 2 || chefName.length() > 30) {
                throw fail(2003, "姓名须2-30字");
            }
            JSONObject address = r.obj("address");
            if (address == null) {
                throw fail(2003, "请填写店铺地址");
            }
            JSONObject s = copy(cfg.getJSONObject("newShop"));
            s.put("shopId", Math.max(nextId(shops, "shopId"), 20001));
            s.put("userId", u.getInteger("userId"));
            s.put("chefName", chefName);
            s.put("chefNickname", chefName);
            s.put("shopName", chefName + "的小厨");
            s.put("address", address);
            s.put("contactPhone", u.getString("phoneNumber"));
            s.put("chefGender", u.getInteger("sex"));
            s.put("invitationCode", r.s("invitationCode"));
            s.put("remainModifyCount", cfg.getIntValue("nameModifyCount"));
            shops.add(s);
            return o("shopId", s.getInteger("shopId"));
        });
        H brief = r -> {
            JSONObject s = myShop(r);
            JSONObject u = r.user;
            boolean audited = s.getIntValue("bgStatus") == 1;
            String desc = !audited ? "店铺审核中\n审核通过后买家才能看到你的店铺"
                    : !s.getBooleanValue("isOpen") ? "店铺已歇业\n恢复开业后才能接单" : null;
            JSONArray ads = new JSONArray();
            for (Object x : cfg.getJSONArray("adList")) {
                JSONObject ad = copy((JSONObject) x);
                ad.put("url", h5(r, ad.getString("url")));
                ad.put("icon", fileUrl(r, ad.get("icon")));
                ads.add(ad);
            }
            JSONArray notices = new JSONArray();
            for (Object x : cfg.getJSONArray("platformNotices")) {
                JSONObject n = copy((JSONObject) x);
                n.put("url", h5(r, n.getString("url")));
                n.put("icon", fileUrl(r, n.get("icon")));
                notices.add(n);
            }
            return o("shopId", s.getInteger("shopId"), "shopName", s.getString("shopName"),
                    "chefIcon", fileUrl(r, u.get("photo")), "shopScore", shopScore(s), "bgStatus", s.getInteger("bgStatus"),
                    "adList", ads, "platformNotices", notices, "shopStatusDesc", desc, "showShopStatusDesc", desc != null,
                    "addr", addrText(s.getJSONObject("address")), "isOpen", s.getBooleanValue("isOpen"));
        };
        on("/dorsarex.lunch.shop.home/1.0", brief);
        on("/dorsarex.lunch.shop.setting.get/1.0", r -> {
            JSONObject s = myShop(r);
            int remain = s.getIntValue("remainModifyCount");
            return o("shopName", s.getString("shopName"), "averagePrice", averagePrice(s),
                    "picList", images(r, s.getJSONArray("pictures")), "addr", addrText(s.getJSONObject("address")),
                    "schedule", scheduleText(s), "deliveryInfo", deliveryText(s), "kitchenCertInfo", certText(s),
                    "chefInfo", chefInfo(s), "chefNickname", s.getString("chefNickname"), "isOpen", s.getBooleanValue("isOpen"),
                    "addrCanModify", s.getBooleanValue("addrCanModify"), "shopNameCanModify", remain > 0,
                    "remainModifyCount", remain);
        });
        on("/dorsarex.lunch.shop.operate/1.0", r -> {
            JSONObject s = myShop(r);
            int op = r.i("operType", -1);
            if (op != 0 && op != 1) {
                throw fail(4000, "参数错误：operType");
            }
            s.put("isOpen", op == 1);
            return null;
        });
        on("/dorsarex.lunch.shop.shopName.set/1.0", r -> {
            JSONObject s = myShop(r);
            String name = r.need("shopName", "请填写店名");
            if (name.length() < 2 || name.length() > 12) {
                throw fail(2003, "家厨店名须2-12字");
            }
            if (sensitive(name)) {
                throw fail(2004, "输入内容包含敏感词汇");
            }
            if (s.getIntValue("remainModifyCount") <= 0) {
                throw fail(2005, "店名修改次数已用完");
            }
            s.put("shopName", name);
            s.put("remainModifyCount", s.getIntValue("remainModifyCount") - 1);
            return null;
        });
        on("/dorsarex.shop.shopInfo.set/1.0", r -> {
            JSONObject s = myShop(r);
            if (r.s("shop") != null && !r.s("shop").equals(s.getString("shopId"))) {
                throw new ApiError(403, 4030, "无权修改该店铺");
            }
            if (r.s("chefGender") != null) {
                int g = r.i("chefGender", 0);
                if (g != 1 && g != 2) {
                    throw fail(4000, "性别不能为空");
                }
                s.put("chefGender", g);
            } else if (r.s("chefHometown") != null) {
                String id = r.need("chefHometown", "请选择家乡");
                if (hometownText(id) == null) {
                    throw fail(2009, "请选择正确的家乡");
                }
                s.put("chefHometown", id);
            } else if (r.s("contactPhone") != null) {
                String phone = r.need("contactPhone", "请填写联系电话");
                if (!phone.matches("[0-9\\-]{7,13}")) {
                    throw fail(2010, "请填写正确的电话号码");
                }
                s.put("contactPhone", phone);
            } else if (r.p.get("addr") != null) {
                if (!s.getBooleanValue("addrCanModify")) {
                    throw fail(2006, "店铺地址不可修改");
                }
                JSONObject a = r.obj("addr");
                if (a == null) {
                    throw fail(2003, "请填写店铺地址");
                }
                s.put("address", a);
            } else if (r.s("chefNickname") != null) {
                String nick = r.need("chefNickname", "请填写家厨称呼");
                if (nick.length() < 2 || nick.length() > 10) {
                    throw fail(2003, "家厨称呼须2-10字的中文/字母");
                }
                if (sensitive(nick)) {
                    throw fail(2004, "输入内容包含敏感词汇");
                }
                s.put("chefNickname", nick);
            } else if (r.s("shopNotice") != null) {
                if (sensitive(r.s("shopNotice"))) {
                    throw fail(2004, "输入内容包含敏感词汇");
                }
                s.put("shopNotice", r.s("shopNotice"));
            } else if (r.s("chefCareer") != null) {
                if (sensitive(r.s("chefCareer"))) {
                    throw fail(2004, "输入内容包含敏感词汇");
                }
                s.put("chefCareer", r.need("chefCareer", "请填写家厨职业"));
            } else {
                throw fail(4000, "没有要修改的内容");
            }
            return null;
        });
        on("/dorsarex.lunch.shop.desc.set/1.0", r -> {
            JSONObject s = myShop(r);
            String desc = r.need("shopDesc", "请填写家厨简介");
            if (sensitive(desc)) {
                throw fail(2004, "输入内容包含敏感词汇");
            }
            s.put("desc", desc);
            return null;
        });
        on("/dorsarex.shop.baseInfo.get/1.0", r -> {
            JSONObject s = myShop(r);
            return o("chefName", s.getString("chefName"), "chefCareer", s.getString("chefCareer"),
                    "shop", s.getLong("shopId"), "picList", images(r, s.getJSONArray("pictures")),
                    "chefGender", s.getInteger("chefGender"), "chefNickname", s.getString("chefNickname"),
                    "chefHometown", hometownText(s.getString("chefHometown")), "desc", s.getString("desc"),
                    "contactPhone", s.getString("contactPhone"));
        });
        on("/dorsarex.lunch.shop.photo.set/1.0", r -> {
            JSONObject s = myShop(r);
            int id = r.i("id", 0);
            if (!blobs.containsKey(id)) {
                throw fail(2007, "图片不存在，请重新上传");
            }
            JSONArray pics = s.getJSONArray("pictures");
            JSONObject pic = find(pics, "fileId", id);
            if (pic == null) {
                pic = o("fileId", id);
                pics.add(pic);
            }
            boolean main = r.b("isMain", false);
            if (main) {
                for (Object x : pics) {
                    ((JSONObject) x).put("isMain", false);
                }
            }
            pic.put("isMain", main);
            pic.put("desc", r.s("desc"));
            mainFirst(pics);
            return null;
        });
        on("DELETE /shop/picture/*", r -> {
            JSONObject s = myShop(r);
            JSONArray pics = s.getJSONArray("pictures");
            JSONObject pic = find(pics, "fileId", r.var(0));
            if (pic == null) {
                throw fail(2008, "照片不存在");
            }
            pics.remove(pic);
            mainFirst(pics);
            return null;
        });
        on("/dorsarex.shop.schedule.get/1.0", r -> {
            JSONObject s = myShop(r);
            return o("isOpen", s.getBooleanValue("isOpen"), "scheduleBOs", copyArr(s.getJSONArray("schedule")),
                    "canShopClose", true);
        });
        on("/dorsarex.lunch.shop.schedule.set/1.0", r -> {
            JSONObject s = myShop(r);
            JSONArray list = r.arr("scheduleBOs");
            if (list == null) {
                throw fail(4000, "请设置营业时间");
            }
            JSONArray days = new JSONArray();
            for (int d = 0; d < 7; d++) {
                days.add(o("day", d, "opening", false));
            }
            for (Object x : list) {
                JSONObject b = (JSONObject) x;
                int d = b.getIntValue("day");
                if (d < 0 || d > 6) {
                    throw fail(4000, "参数错误：day");
                }
                days.getJSONObject(d).put("opening", b.getBooleanValue("opening"));
            }
            s.put("schedule", days);
            return null;
        });
        on("/dorsarex.lunch.shop.delivery.get/1.0", r -> {
            JSONObject s = myShop(r);
            JSONObject d = s.getJSONObject("delivery");
            return o("isDelivery", d.getBooleanValue("isDelivery"), "deliveryPeriod", d.getString("deliveryPeriod"),
                    "deliveryScope", d.getDouble("deliveryScope"), "deliveryScopes", cfg.getJSONArray("deliveryScopes"),
                    "selfPick", d.getBooleanValue("selfPick"), "deliveryDesc", deliveryText(s),
                    "startbussniessPeriods", cfg.getJSONArray("businessPeriods"),
                    "endbussniessPeriods", cfg.getJSONArray("businessPeriods"));
        });
        on("/dorsarex.lunch.shop.delivery.set/1.0", r -> {
            JSONObject s = myShop(r);
            String period = r.need("deliveryPeriod", "请选择营业时间");
            String[] ends = period.split("-");
            if (ends.length != 2 || !ends[0].trim().matches("\\d{1,2}:\\d{2}") || !ends[1].trim().matches("\\d{1,2}:\\d{2}")) {
                throw fail(4000, "请选择营业时间");
            }
            if (LocalTime.parse(pad(ends[1])).compareTo(LocalTime.parse(pad(ends[0]))) <= 0) {
                throw fail(2011, "结束时间需大于开始时间");
            }
            boolean delivery = r.b("isDelivery", false), selfPick = r.b("selfPick", false);
            if (!delivery && !selfPick) {
                throw fail(2012, "请选择配送方式");
            }
            JSONObject d = s.getJSONObject("delivery");
            d.put("deliveryPeriod", period);
            if (r.s("deliveryScope") != null) {
                d.put("deliveryScope", Double.valueOf(r.s("deliveryScope")));
            }
            d.put("isDelivery", delivery);
            d.put("selfPick", selfPick);
            return null;
        });
        on("/dorsarex.lunch.shop.reverse.get/1.0", r -> Boolean.valueOf(myShop(r).getBooleanValue("bookSwitch")));
        on("/dorsarex.lunch.shop.residentTime.get/1.1", r -> {
            JSONObject s = myShop(r);
            return o("performing", ord.count(s, 1) > 0, "opening", s.getBooleanValue("isOpen"));
        });
        on("/dorsarex.shop.address.region.get/1.0", r -> {
            boolean all = r.b("isAllReagion", true);
            JSONArray out = new JSONArray();
            for (Object x : regions) {
                JSONObject p = (JSONObject) x;
                if (all || p.getBooleanValue("served")) {
                    out.add(o("id", p.getString("id"), "name", p.getString("name"), "cityList", p.getJSONArray("cityList")));
                }
            }
            return out;
        });
        on("GET /address/*/baseAddresses", r -> {
            // the districts of a city; for a province id, those of its cities
            JSONObject all = cfg.getJSONObject("districts");
            JSONArray out = new JSONArray();
            String id = r.vars.get(0);
            for (Object x : regions) {
                JSONObject p = (JSONObject) x;
                for (Object c : p.getJSONArray("cityList")) {
                    String cityId = ((JSONObject) c).getString("id");
                    if ((id.equals(cityId) || id.equals(p.getString("id"))) && all.getJSONArray(cityId) != null) {
                        out.addAll(all.getJSONArray(cityId));
                    }
                }
            }
            return out;
        });
    }

    private static String pad(String hhmm) {
        String t = hhmm.trim();
        return t.length() == 4 ? "0" + t : t;
    }

    private static JSONArray copyArr(JSONArray a) {
        return a == null ? new JSONArray() : JSON.parseArray(a.toJSONString());
    }

    private static void mainFirst(JSONArray pics) {
        boolean any = false;
        for (Object x : pics) {
            any |= ((JSONObject) x).getBooleanValue("isMain");
        }
        if (!any && !pics.isEmpty()) {
            pics.getJSONObject(0).put("isMain", true);
        }
        // the main picture leads the list, as the app shows it
        for (int i = 1; i < pics.size(); i++) {
            if (pics.getJSONObject(i).getBooleanValue("isMain")) {
                pics.add(0, pics.remove(i));
                break;
            }
        }
    }

    double shopScore(JSONObject s) {
        int n = 0, sum = 0;
        for (Object x : evas) {
            JSONObject e = (JSONObject) x;
            if (e.getIntValue("shopId") == s.getIntValue("shopId")) {
                n++;
                sum += e.getIntValue("score");
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }

    int averagePrice(JSONObject s) {
        int n = 0, sum = 0;
        for (JSONObject g : shopGoods(s)) {
            if (g.getIntValue("status") == 1) {
                n++;
                sum += g.getIntValue("price");
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    static String scheduleText(JSONObject s) {
        StringBuilder sb = new StringBuilder();
        int open = 0;
        for (int d : new int[] { 1, 2, 3, 4, 5, 6, 0 }) {
            JSONObject b = find(s.getJSONArray("schedule"), "day", d);
            if (b != null && b.getBooleanValue("opening")) {
                sb.append(sb.length() > 0 ? "、" : "").append(WEEK[d]);
                open++;
            }
        }
        return open == 7 ? "每天营业" : open == 0 ? "未设置营业日" : sb + "营业";
    }

    static String deliveryText(JSONObject s) {
        JSONObject d = s.getJSONObject("delivery");
        StringBuilder sb = new StringBuilder();
        if (d.getBooleanValue("isDelivery")) {
            sb.append("送餐 ").append(d.getString("deliveryPeriod")).append("，").append(d.getDouble("deliveryScope"))
                    .append("公里内");
        }
        if (d.getBooleanValue("selfPick")) {
            sb.append(sb.length() > 0 ? "；" : "").append("可自提");
        }
        return sb.length() == 0 ? "未设置" : sb.toString();
    }

    static String certText(JSONObject s) {
        int done = 0, reviewing = 0;
        for (int t = 1; t <= 4; t++) {
            int st = s.getJSONObject("auth").getJSONObject(String.valueOf(t)).getIntValue("status");
            done += st == 2 ? 1 : 0;
            reviewing += st == 1 ? 1 : 0;
        }
        return "已完成" + done + "项" + (reviewing > 0 ? "，审核中" + reviewing + "项" : "") + "，共4项";
    }

    String chefInfo(JSONObject s) {
        StringBuilder sb = new StringBuilder();
        Integer g = s.getInteger("chefGender");
        if (g != null) {
            sb.append(g == 2 ? "女" : "男");
        }
        for (String v : new String[] { hometownText(s.getString("chefHometown")), s.getString("chefCareer") }) {
            if (v != null && !v.isEmpty()) {
                sb.append(sb.length() > 0 ? " · " : "").append(v);
            }
        }
        return sb.toString();
    }

    /** "Province City" for a city id, "Province" for a province id, null when unknown. */
    String hometownText(String id) {
        if (id == null) {
            return null;
        }
        for (Object x : regions) {
            JSONObject p = (JSONObject) x;
            if (id.equals(p.getString("id"))) {
                return p.getString("name");
            }
            JSONObject c = find(p.getJSONArray("cityList"), "id", id);
            if (c != null) {
                return p.getString("name").equals(c.getString("name")) ? c.getString("name")
                        : p.getString("name") + " " + c.getString("name");
            }
        }
        return null;
    }

    // ---- dishes ----

    List<JSONObject> shopGoods(JSONObject s) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object x : goods) {
            if (((JSONObject) x).getIntValue("shopId") == s.getIntValue("shopId")) {
                out.add((JSONObject) x);
            }
        }
        return out;
    }

    private JSONObject myGoods(JSONObject s, String id) {
        JSONObject g = find(goods, "goodsId", id);
        if (g == null || g.getIntValue("shopId") != s.getIntValue("shopId")) {
            throw fail(3001, "菜品不存在");
        }
        return g;
    }

    private JSONObject mainPic(JSONObject g) {
        JSONArray pics = g.getJSONArray("pics");
        for (Object x : pics) {
            if (((JSONObject) x).getBooleanValue("isMain")) {
                return (JSONObject) x;
            }
        }
        return pics.isEmpty() ? null : pics.getJSONObject(0);
    }

    private void dishes() {
        on("/dorsarex.lunch.goods.my.list/1.0", r -> {
            JSONObject s = myShop(r);
            Integer status = r.s("status") == null ? null : r.i("status", 0);
            int window = cfg.getIntValue("shopWindowNum"), onShelf = 0, off = 0;
            List<JSONObject> all = new ArrayList<JSONObject>();
            for (JSONObject g : shopGoods(s)) {
                boolean up = g.getIntValue("status") == 1;
                off += g.getIntValue("status") == 2 ? 1 : 0;
                JSONObject pic = mainPic(g);
                String url = pic == null ? null : fileUrl(r, pic.get("fileId"));
                JSONObject q = o("goodsId", g.getLong("goodsId"), "shopId", s.getLong("shopId"), "name", g.getString("name"),
                        "thumbUrl", url == null ? null : url + "?thumb=1", "mainPic", url,
                        "strCategory", g.getIntValue("attr") == 3 ? "主食" : "菜品", "attr", g.getIntValue("attr"),
                        "price", g.getInteger("price"), "unitComment", "份", "desc", g.getString("ingredient"),
                        "status", g.getInteger("status"), "stock", g.getInteger("dayLimit"), "activityCount", 0,
                        "bgStatus", s.getBooleanValue("isOpen") ? 0 : 1, "reserveType", g.getBooleanValue("isReserve") ? 3 : 1,
                        "isReserve", g.getBooleanValue("isReserve"), "isModify", g.getIntValue("status") != 3,
                        "isWindow", up && onShelf < window, "supplyDesc", "每日限量" + g.getIntValue("dayLimit") + "份");
                onShelf += up ? 1 : 0;
                if (status == null || status == g.getIntValue("status")) {
                    all.add(q);
                }
            }
            JSONObject page = page(all, r.i("pageSize", 10), r.i("currentPage", 1));
            page.put("countOffShelfGoods", off);
            page.put("shopWindowNum", window);
            return page;
        });
        on("/dorsarex.lunch.goods.add/1.0", r -> {
            JSONObject s = myShop(r);
            JSONObject g = o("goodsId", Math.max(nextId(goods, "goodsId"), 30001), "shopId", s.getInteger("shopId"),
                    "status", 1, "favoriteNum", 0);
            fillGoods(r, g);
            goods.add(g);
            return null;
        });
        on("/dorsarex.lunch.goods.update/1.0", r -> {
            JSONObject s = myShop(r);
            JSONObject bi = r.obj("basicInfo");
            JSONObject g = myGoods(s, bi == null ? null : bi.getString("id"));
            if (g.getIntValue("status") == 3) {
                throw fail(3002, "该菜品已被平台下架，不能修改");
            }
            fillGoods(r, g);
            return null;
        });
        on("/dorsarex.lunch.goods.detail.get/1.0", r -> {
            JSONObject g = find(goods, "goodsId", r.need("goodsId", "参数错误：goodsId"));
            if (g == null) {
                throw fail(3001, "菜品不存在");
            }
            return o("basicInfo", o("name", g.getString("name"), "ingredient", g.getString("ingredient"),
                    "price", g.getIntValue("price"), "dayLimit", g.getIntValue("dayLimit"), "attr", g.getIntValue("attr"),
                    "isReserve", g.getBooleanValue("isReserve"), "id", g.getInteger("goodsId"), "status", g.getInteger("status")),
                    "picList", images(r, g.getJSONArray("pics")));
        });
        on("/dorsarex.lunch.goods.status.update/1.0", r -> {
            JSONObject s = myShop(r);
            JSONObject g = myGoods(s, r.need("goodsId", "参数错误：goodsId"));
            int status = r.i("status", 0);
            if (status != 1 && status != 2) {
                throw fail(4000, "参数错误：status");
            }
            if (g.getIntValue("status") == 3) {
                throw fail(3002, "该菜品已被平台下架");
            }
            if (status == 1 && !s.getBooleanValue("isOpen")) {
                throw fail(3003, "歇业时无法上架，只有恢复开业，才能上架菜品");
            }
            g.put("status", status);
            return null;
        });
        on("/dorsarex.lunch.goods.delete/1.0", r -> {
            JSONObject s = myShop(r);
            goods.remove(myGoods(s, r.need("goodsId", "参数错误：goodsId")));
            return null;
        });
        on("/dorsarex.lunch.goods.sort/1.0", r -> {
            JSONObject s = myShop(r);
            JSONArray ids = r.array != null ? r.array : r.arr("goodsIds");
            if (ids == null || ids.isEmpty()) {
                throw fail(3004, "当前无菜品，无需保存");
            }
            List<JSONObject> mine = shopGoods(s), sorted = new ArrayList<JSONObject>();
            for (Object id : ids) {
                JSONObject g = myGoods(s, id.toString());
                if (!sorted.contains(g)) {
                    sorted.add(g);
                }
            }
            for (JSONObject g : mine) {
                if (!sorted.contains(g)) {
                    sorted.add(g);
                }
            }
            goods.removeAll(mine);
            goods.addAll(sorted);
            return null;
        });
        // the older goods screens: category tree, the shop's delivery terms, the daily limit cap
        on("GET /categories", r -> cfg.getJSONArray("goodsCategories"));
        on("GET /logistics/info", r -> {
            JSONObject s = myShop(r), d = s.getJSONObject("delivery");
            return o("type", d.getBooleanValue("isDelivery") ? 1 : 0, "shopId", s.getLong("shopId"),
                    "selfPickAddr", addrWithDisplay(s.getJSONObject("address")), "deliveryScope", d.getDouble("deliveryScope"),
                    "deliveryFee", yuan(cfg.getIntValue("nearbyPostage")), "cityPostage", cfg.getIntValue("cityPostage"),
                    "otherPostage", cfg.getIntValue("otherPostage"), "isInRange", true,
                    "nearbyRangeDesp", d.getDouble("deliveryScope") + "公里内", "nearbyTimeDesp", d.getString("deliveryPeriod"),
                    "contactName", s.getString("chefName"), "contactPhone", s.getString("contactPhone"));
        });
        on("GET /goods/maxDayLimit", r -> {
            JSONObject s = myShop(r);
            if (r.i("goodsId", 0) > 0) {
                myGoods(s, r.s("goodsId"));
            }
            return o("success", true, "data", cfg.getIntValue("goodsMaxDayLimit"));
        });
    }

    /** Name, price, supply, ingredient, kind, reservation and photos from a LunchCreateBean. */
    private void fillGoods(Req r, JSONObject g) {
        JSONObject bi = r.obj("basicInfo");
        if (bi == null) {
            throw fail(4000, "请填写菜品信息");
        }
        JSONArray pics = storePics(r.arr("picList"));
        if (pics.isEmpty()) {
            throw fail(3005, "请上传菜品照片");
        }
        String name = bi.getString("name") == null ? "" : bi.getString("name").trim();
        if (name.length() < 2 || name.length() > 12) {
            throw fail(3006, "菜品名称须2-12字");
        }
        if (sensitive(name) || sensitive(bi.getString("ingredient"))) {
            throw fail(2004, "输入内容包含敏感词汇");
        }
        int price = bi.getIntValue("price"), limit = bi.getIntValue("dayLimit");
        if (price <= 0 || price > 1000000) {
            throw fail(3007, price <= 0 ? "价格不得为0" : "价格不得超过10000元");
        }
        if (limit <= 0 || limit > 99) {
            throw fail(3008, limit <= 0 ? "供应量不得为0" : "供应量不得超过99");
        }
        mainFirst(pics);
        g.put("name", name);
        g.put("ingredient", bi.getString("ingredient"));
        g.put("price", price);
        g.put("dayLimit", limit);
        g.put("attr", bi.getIntValue("attr") == 0 ? 2 : bi.getIntValue("attr"));
        g.put("isReserve", bi.getBooleanValue("isReserve"));
        g.put("pics", pics);
    }

    static JSONObject page(List<?> all, int pageSize, int currentPage) {
        int size = Math.max(pageSize, 1), cur = Math.max(currentPage, 1);
        int from = Math.min((cur - 1) * size, all.size()), to = Math.min(from + size, all.size());
        return o("resultList", new JSONArray(new ArrayList<Object>(all.subList(from, to))),
                "totalPage", (all.size() + size - 1) / size, "currentPage", cur, "totalItem", all.size(), "pageSize", size);
    }

    // ---- income, bank card, withdrawal ----

    private void funds() {
        on("/dorsarex.fund.lunch.income/1.0", r -> {
            JSONObject inc = myShop(r).getJSONObject("income");
            return o("drawAmount", inc.getIntValue("drawAmount"), "todayIncome", inc.getIntValue("todayIncome"),
                    "totalIncome", inc.getIntValue("totalIncome"), "totalExpenses", inc.getIntValue("totalExpenses"),
                    "fundDesc", cfg.getString("fundDesc"));
        });
        on("/dorsarex.fund.bank.account.get/1.0", r -> {
            JSONObject u = me(r);
            JSONObject acc = u.getJSONObject("bankAccount");
            if (acc == null) {
                return null;
            }
            JSONObject bank = find(banks, "id", acc.getInteger("bankId"));
            JSONObject s = shopOf(u);
            return o("accountId", acc.getLong("accountId"), "userId", u.getInteger("userId"), "isPersonal", 1,
                    "accountName", acc.getString("accountName"), "account", acc.getString("account"),
                    "bankName", bank == null ? null : bank.getString("name"), "isDefault", 1, "status", 1,
                    "iconUrl", bank == null ? null : fileUrl(r, bank.get("icon")),
                    "availableBalance", s == null ? 0 : s.getJSONObject("income").getIntValue("drawAmount"), "platformType", 3);
        });
        on("/dorsarex.fund.bank.list/1.0", r -> {
            JSONArray out = new JSONArray();
            for (Object x : banks) {
                JSONObject b = (JSONObject) x;
                out.add(o("id", b.getInteger("id"), "name", b.getString("name"), "icon", fileUrl(r, b.get("icon"))));
            }
            return out;
        });
        on("/dorsarex.fund.account.add/1.0", r -> {
            JSONObject u = me(r);
            JSONObject t = liveToken(r.s("token"), "PWD", 0);
            if (t == null || t.getIntValue("userId") != u.getIntValue("userId")) {
                throw fail(5001, "密码验证已失效，请重新验证");
            }
            JSONObject bank = find(banks, "id", r.s("bankId"));
            if (bank == null) {
                throw fail(5004, "请选择银行");
            }
            String account = r.need("account", "请输入卡号").replace(" ", "");
            if (!account.matches("\\d{12,19}")) {
                throw fail(5005, "请输入正确的银行卡号");
            }
            String name = r.need("accountName", "请输入持卡人姓名");
            tokens.remove(t.getString("token"));
            long accountId = 400000;
            for (Object x : users) {
                JSONObject other = ((JSONObject) x).getJSONObject("bankAccount");
                accountId = Math.max(accountId, other == null ? 0 : other.getLongValue("accountId"));
            }
            u.put("bankAccount", o("accountId", accountId + 1, "bankId", bank.getInteger("id"), "account", account,
                    "accountName", name));
            return null;
        });
        on("/dorsarex.fund.draw.apply/1.0", r -> {
            JSONObject u = me(r);
            JSONObject inc = myShop(r).getJSONObject("income");
            JSONObject acc = u.getJSONObject("bankAccount");
            if (acc == null) {
                throw fail(5002, "请先绑定银行卡");
            }
            if (!acc.getString("accountId").equals(r.s("accountId"))) {
                throw fail(5003, "银行卡信息有误，请重新选择");
            }
            int amount = r.i("amount", 0);
            if (amount <= 0) {
                throw fail(5006, "金额错误");
            }
            if (amount > inc.getIntValue("drawAmount")) {
                throw fail(5007, "账户余额不足");
            }
            // The withdrawal is settled here at once, with no payout to the card: the amount only
            // moves from drawAmount to totalExpenses and is logged under withdrawals.
            inc.put("drawAmount", inc.getIntValue("drawAmount") - amount);
            inc.put("totalExpenses", inc.getIntValue("totalExpenses") + amount);
            if (inc.getJSONArray("withdrawals") == null) {
                inc.put("withdrawals", new JSONArray());
            }
            inc.getJSONArray("withdrawals").add(o("accountId", acc.getLong("accountId"), "amount", amount, "time", now(),
                    "productBiz", r.i("productBiz", 2)));
            return null;
        });
        on("GET /fund/preCheckDrawMoney", r -> {
            JSONObject u = me(r);
            int draw = myShop(r).getJSONObject("income").getIntValue("drawAmount");
            boolean card = u.getJSONObject("bankAccount") != null;
            return o("canDraw", card && draw > 100, "promptMsg",
                    !card ? "请先绑定银行卡" : draw > 100 ? "可提现" + draw / 100 + "." + String.format("%02d", draw % 100) + "元"
                            : "提现金额应大于1元");
        });
    }

    // ---- identity authentication ----

    static String authText(int status) {
        switch (status) {
        case 1: return "审核中";
        case 2: return "已通过";
        case 3: return "未通过";
        case 4: return "未签署";
        default: return "未提交";
        }
    }

    private void identity() {
        on("/dorsarex.identification.get/1.0", r -> {
            JSONObject auth = myShop(r).getJSONObject("auth");
            int[] st = new int[5];
            int done = 0;
            for (int t = 1; t <= 4; t++) {
                st[t] = auth.getJSONObject(String.valueOf(t)).getIntValue("status");
                done += st[t] == 2 ? 1 : 0;
            }
            return o("doneNumber", done, "undoneNumber", 4 - done, "productBiz", 2,
                    "shiMingRenZhen", authText(st[1]), "shiMingRenZhenStatus", st[1],
                    "healthVaild", authText(st[2]), "healthVaildStatus", st[2],
                    "areaValid", authText(st[3]), "areaValidStatus", st[3],
                    "signType", authText(st[4]), "signTypeStatus", st[4], "signSafetyType", 4,
                    "credibleSafetyUrl", h5(r, cfg.getString("credibleSafetyUrl")),
                    "identifyNoticeList", cfg.getJSONArray("authNotices"),
                    "verifieType", 1, "healthVaildType", 2, "areaValidType", 3);
        });
        on("/dorsarex.identification.subItem.get/1.0", r -> {
            JSONObject s = myShop(r);
            int type = r.i("identificateType", 0);
            JSONObject a = s.getJSONObject("auth").getJSONObject(String.valueOf(type));
            if (a == null || type == 4) {
                throw fail(6002, "认证类型错误");
            }
            boolean canModify = a.getIntValue("status") == 0 || a.getIntValue("status") == 3;
            // an item never submitted has no attachment list (the forms check for none)
            JSONArray pics = a.getJSONArray("attachments") == null ? null : images(r, a.getJSONArray("attachments"));
            if (type == 1) {
                return o("identificateType", 1, "verifiedInfo", o("verifyId", a.getInteger("verifyId"),
                        "realName", s.getString("chefName"), "idCard", a.getString("idCard"), "appComment", a.getString("comment"),
                        "verifiedExampleUrl", h5(r, cfg.getString("verifiedExampleUrl")), "attachmentList", pics,
                        "canModify", canModify));
            }
            JSONObject min = cfg.getJSONObject("authPicNum").getJSONObject(String.valueOf(type));
            JSONObject info = o("verifyId", a.getInteger("verifyId"), "comment", a.getString("comment"),
                    "minPicNum", min.getIntValue("min"), "maxPicNum", min.getIntValue("max"), "attachmentList", pics,
                    "canModify", canModify);
            if (type == 2) {
                info.put("bussinessTime", a.getIntValue("bussinessTime"));
                info.put("bussinessTimeList", cfg.getJSONArray("bussinessTimeList"));
                return o("identificateType", 2, "healthInfo", info);
            }
            info.put("kitchenType", a.getIntValue("kitchenType"));
            info.put("kitchenTypeList", cfg.getJSONArray("kitchenTypeList"));
            return o("identificateType", 3, "areaInfo", info);
        });
        on("/dorsarex.identification.subItem.set/1.0", r -> {
            JSONObject s = myShop(r);
            int type = r.i("identificateType", 0);
            JSONObject a = s.getJSONObject("auth").getJSONObject(String.valueOf(type));
            JSONObject in = r.obj(type == 1 ? "verifiedInfo" : type == 2 ? "healthInfo" : "areaInfo");
            if (a == null || type == 4 || in == null) {
                throw fail(6002, "认证类型错误");
            }
            if (a.getIntValue("status") == 1 || a.getIntValue("status") == 2) {
                throw fail(6001, a.getIntValue("status") == 1 ? "认证审核中，暂不能修改" : "认证已通过，无需修改");
            }
            JSONArray pics = storePics(in.getJSONArray("attachmentList"));
            if (type == 1) {
                String idCard = in.getString("idCard") == null ? "" : in.getString("idCard").trim();
                if (!idCard.matches("\\d{15}|\\d{17}[0-9Xx]")) {
                    throw fail(6003, "请填写正确的身份证号");
                }
                if (pics.size() < 3) {
                    throw fail(6004, "请添加身份证正面、反面和手持身份证照片");
                }
                a.put("idCard", idCard);
            } else {
                JSONObject min = cfg.getJSONObject("authPicNum").getJSONObject(String.valueOf(type));
                String key = type == 2 ? "bussinessTime" : "kitchenType";
                JSONArray options = cfg.getJSONArray(type == 2 ? "bussinessTimeList" : "kitchenTypeList");
                if (find(options, "key", in.getInteger(key)) == null) {
                    throw fail(6005, type == 2 ? "请选择经营方式" : "请选择厨房类型");
                }
                if (pics.size() < min.getIntValue("min")) {
                    throw fail(6006, type == 2 ? "请上传至少" + min.getIntValue("min") + "张健康证照片（正反面）"
                            : "请至少上传" + min.getIntValue("min") + "张场所设施照片");
                }
                a.put(key, in.getInteger(key));
                a.put("comment", in.getString("comment"));
            }
            a.put("attachments", pics);
            a.put("status", 1);
            a.put("verifyId", 50000 + s.getIntValue("shopId") % 1000 * 10 + type);
            return null;
        });
    }

    // ---- evaluations, favourites, config and the rest ----

    private void misc() {
        on("/dorsarex.lunch.shop.eva.list/1.0", r -> {
            String shopId = r.need("shopId", "参数错误：shopId");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Object x : evas) {
                JSONObject e = (JSONObject) x;
                if (shopId.equals(e.getString("shopId"))) {
                    JSONObject buyer = find(users, "userId", e.getInteger("buyerId"));
                    list.add(o("evaId", e.getLong("evaId"), "buyerNickName", e.getString("buyerNickName"),
                            "buyerPhoto", buyer == null ? null : fileUrl(r, buyer.get("photo")), "comment", e.getString("comment"),
                            "addictionalComment", e.getString("addictionalComment"), "evaTime", e.getString("evaTime"),
                            "score", e.getInteger("score"), "buyerId", e.getLong("buyerId"), "goodsId", e.getLong("goodsId"),
                            "isDefault", e.getBooleanValue("isDefault"), "orderId", e.getString("orderId"),
                            "shopReply", e.getJSONObject("shopReply")));
                }
            }
            return page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        on("/dorsarex.lunch.eva.shop.reply/1.0", r -> {
            JSONObject s = myShop(r);
            JSONObject e = find(evas, "evaId", r.need("evaId", "参数错误：evaId"));
            if (e == null || e.getIntValue("shopId") != s.getIntValue("shopId")) {
                throw fail(7002, "评价不存在");
            }
            String comment = r.need("comment", "请输入回复内容");
            if (sensitive(comment)) {
                throw fail(2004, "输入内容包含敏感词汇");
            }
            if (e.getJSONObject("shopReply") != null) {
                throw fail(7001, "已回复过该评价");
            }
            e.put("shopReply", o("comment", comment, "evaTime", now()));
            return e.getJSONObject("shopReply");
        });
        on("/dorsarex.configCenter.lunch.get/1.0", r -> {
            String v = r.s("appVersion");
            int upgrade = v == null ? 0 : older(v, cfg.getString("minVersion")) ? 2
                    : older(v, cfg.getString("latestVersion")) ? 1 : 0;
            JSONObject h5 = new JSONObject(true);
            for (Map.Entry<String, Object> e : cfg.getJSONObject("h5").entrySet()) {
                h5.put(e.getKey(), h5(r, (String) e.getValue()));
            }
            return o("upgradeInfo", o("showNotice", upgrade != 0, "upgrade", upgrade,
                    "desc", upgrade == 0 ? "已是最新版本" : cfg.getString("upgradeDesc"),
                    "url", r.base + "/download/" + cfg.getString("apkName")),
                    "h5Urls", h5, "sortTypeList", new JSONArray(), "couponInfo", o("isOpen", false),
                    "identificationInfo", o("isOpen", true), "favoriteInfo", o("maxLimit", cfg.getIntValue("favoriteMaxLimit")),
                    "isCompatibleLogistics", true, "postageCalcSwitch", false, "isOpenGuidPage", false,
                    "isNewest", upgrade == 0, "version", cfg.getString("latestVersion"));
        });
        on("/dorsarex.sensitiveWords.validate/1.0", r -> Boolean.valueOf(sensitive(r.s("inputInfo"))));
        on("POST /favorite", r -> {
            JSONObject u = me(r);
            JSONArray list = r.arr("goodsList");
            if (list == null) {
                throw fail(4000, "参数错误：goodsList");
            }
            boolean countOnly = r.b("isCountOnly", false);
            JSONArray favs = favourites(u), out = new JSONArray();
            for (Object x : list) {
                JSONObject item = (JSONObject) x;
                JSONObject g = find(goods, "goodsId", item.getString("goodsId"));
                if (g == null) {
                    throw fail(3001, "菜品不存在");
                }
                if (!countOnly && !favs.contains(g.getInteger("goodsId"))) {
                    if (favs.size() >= cfg.getIntValue("favoriteMaxLimit")) {
                        throw fail(8001, "收藏已达上限");
                    }
                    favs.add(g.getInteger("goodsId"));
                    g.put("favoriteNum", g.getIntValue("favoriteNum") + 1);
                }
                out.add(o("goodsId", g.getLong("goodsId"), "favoriteNum", g.getIntValue("favoriteNum")));
            }
            return out;
        });
        on("DELETE /favorite/*", r -> {
            JSONObject u = me(r);
            JSONObject g = find(goods, "goodsId", r.var(0));
            if (g == null) {
                throw fail(3001, "菜品不存在");
            }
            if (favourites(u).remove(g.getInteger("goodsId"))) {
                g.put("favoriteNum", Math.max(0, g.getIntValue("favoriteNum") - 1));
            }
            return o("goodsId", g.getLong("goodsId"), "favoriteNum", g.getIntValue("favoriteNum"));
        });
        on("GET /user/*/addresses", r -> {
            JSONObject u = me(r);
            sameUser(r, u, r.vars.get(0));
            JSONArray out = new JSONArray();
            if (u.getJSONArray("addresses") != null) {
                for (Object x : u.getJSONArray("addresses")) {
                    out.add(addrWithDisplay((JSONObject) x));
                }
            }
            return out;
        });
        on("POST /feedback", r -> {
            feedback.add(o("content", r.need("content", "请填写反馈内容"), "userId",
                    r.user == null ? null : r.user.getInteger("userId"), "time", now()));
            return null;
        });
        on("GET /chef/guide", r -> {
            JSONArray out = new JSONArray();
            for (Object x : cfg.getJSONArray("chefGuide")) {
                JSONObject g = (JSONObject) x;
                out.add(o("desc", g.getString("desc"), "url", h5(r, g.getString("url"))));
            }
            return out;
        });
    }

    private static JSONArray favourites(JSONObject u) {
        if (u.getJSONArray("favourites") == null) {
            u.put("favourites", new JSONArray());
        }
        return u.getJSONArray("favourites");
    }

    /** True when dotted version a is below b ("1.0.1" < "1.0.10"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- files, upload, download, H5 pages ----

    private Object upload(Req r) {
        Map<String, Media.Part> parts = Media.multipart(r.contentType, r.body);
        Map<String, String> fields = new HashMap<String, String>(r.query);
        Media.Part file = null;
        for (Map.Entry<String, Media.Part> e : parts.entrySet()) {
            if (e.getValue().fileName != null || e.getKey().equals("file")) {
                file = e.getValue();
            } else {
                fields.put(e.getKey(), e.getValue().text());
            }
        }
        if (file == null || file.data.length == 0) {
            throw fail(9001, "没有收到上传的文件");
        }
        int id = Math.max(nextId(files, "id"), 100);
        String type = file.contentType != null ? file.contentType : "application/octet-stream";
        files.add(o("id", id, "name", file.fileName, "contentType", type, "bizType", fields.get("bizType"),
                "bizId", fields.get("bizId"), "desc", fields.get("description"), "isMain", fields.get("isMain"),
                "userId", r.user == null ? null : r.user.getInteger("userId")));
        blobs.put(id, file.data);
        String url = fileUrl(r, id);
        return o("id", id, "url", url, "thumbUrl", url + "?thumb=1");
    }

    private Reply file(Req r) {
        JSONObject f = find(files, "id", r.path.substring("/files/".length()));
        if (f == null) {
            throw new ApiError(404, 404, "文件不存在");
        }
        Reply reply = new Reply();
        reply.type = f.getString("contentType") != null ? f.getString("contentType") : "image/png";
        reply.body = blobs.get(f.getInteger("id"));
        return reply;
    }

    private Reply download(Req r) {
        if (!r.path.equals("/download/" + cfg.getString("apkName"))) {
            throw new ApiError(404, 404, "文件不存在");
        }
        Reply reply = new Reply();
        reply.type = "application/vnd.android.package-archive";
        reply.body = Media.apk(cfg.getString("latestVersion"));
        return reply;
    }

    private Reply page(Req r) {
        String key = r.path.substring("/h5/".length());
        String html;
        if (key.equals("income")) {
            JSONObject inc = myShop(r).getJSONObject("income");
            html = "<h3>收入明细</h3><p>今日收入：" + yuan(inc.getIntValue("todayIncome")) + "</p><p>总收入："
                    + yuan(inc.getIntValue("totalIncome")) + "</p><p>已提现：" + yuan(inc.getIntValue("totalExpenses"))
                    + "</p><p>可提现：" + yuan(inc.getIntValue("drawAmount")) + "</p>";
        } else {
            html = cfg.getJSONObject("pages").getString(key);
            if (html == null) {
                throw new ApiError(404, 404, "页面不存在");
            }
        }
        Reply reply = new Reply();
        reply.type = "text/html;charset=UTF-8";
        reply.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    static String yuan(int fen) {
        return String.format("%d.%02d元", fen / 100, fen % 100);
    }
}
