// Part of the replacement backend for local runs and tests (not part of the app): the buyer-side
// calls left in the app: shipping addresses, the buyer's orders of the older order flow (list,
// detail, pay/cancel/affirm, refund, complaint, evaluation, coupons, delivery periods, checkout)
// and the dish/chef pages. State comes from seed.json ("buyerAddresses",
// "buyerOrders"); writes change it and later reads show them.
package com.dorsarex.stub.server;

import static com.dorsarex.stub.server.Api.copy;
import static com.dorsarex.stub.server.Api.fail;
import static com.dorsarex.stub.server.Api.find;
import static com.dorsarex.stub.server.Api.nextId;
import static com.dorsarex.stub.server.Api.o;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.stub.server.Api.H;
import com.dorsarex.stub.server.Api.Req;
import com.dorsarex.stub.server.StubServer.ApiError;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class Buyer {

    static final String WAIT_PAY = "WAIT_PAY", NEW = "ORDER_UNCONFIRMED", ACCEPTED = "ORDER_CONFIRMED",
            SENT = "WAIT_AFFIRM_GOODS", DONE = "ORDER_COMPLETED", REFUNDING = "ANNULING_ORDER", REFUNDED = "ORDER_QUIT",
            CANCELLED = "ORDER_CANCELLED_BUYER";

    private final Api api;
    private final JSONArray orders, complaintTypes, evaLevels, coupons, albums;

    Buyer(Api api, JSONObject seed) {
        this.api = api;
        for (Object x : seed.getJSONArray("buyerAddresses")) {
            JSONObject a = copy((JSONObject) x);
            JSONObject u = find(api.users, "userId", a.remove("userId"));
            u.getJSONArray("addresses").add(a);
        }
        JSONObject b = seed.getJSONObject("buyerOrders");
        orders = b.getJSONArray("orders");
        complaintTypes = b.getJSONArray("complaintTypes");
        evaLevels = b.getJSONArray("evaLevels");
        coupons = b.getJSONArray("coupons");
        albums = b.getJSONArray("albums");
        addresses();
        orders();
        browse();
        discover();
    }

    // ---- shipping addresses ----

    private JSONArray addressesOf(Req r) {
        JSONObject u = api.me(r);
        if (!u.getString("userId").equals(r.vars.get(0))) {
            throw new ApiError(403, 4030, "无权操作该账号");
        }
        return u.getJSONArray("addresses");
    }

    /** The address fields a BuyerAddress brings, checked: contact, phone, city, district, address line. */
    private JSONObject addressFrom(Req r) {
        String name = r.need("contactName", "请填写收货人姓名");
        String phone = r.need("contactPhone", "请填写收货人手机号");
        if (!phone.matches("1\\d{10}")) {
            throw fail(1006, "手机号格式不符");
        }
        if (name.length() > 20 || api.sensitive(name)) {
            throw fail(2020, "收货人姓名须1-20字");
        }
        String city = r.s("city") == null || r.s("city").isEmpty() ? r.s("province") : r.s("city");
        if (city == null || city.isEmpty()) {
            throw fail(2021, "请选择所在城市");
        }
        if (r.s("district") == null || r.s("district").isEmpty()) {
            throw fail(2022, "请选择所在区县");
        }
        String line = r.s("keyWords") != null && !r.s("keyWords").trim().isEmpty() ? r.s("keyWords") : r.s("poiName");
        if (line == null || line.trim().isEmpty()) {
            throw fail(2023, "请填写收货地址");
        }
        JSONObject a = new JSONObject(true);
        for (String k : new String[] { "province", "provinceCode", "city", "cityCode", "district", "districtCode", "street",
                "otherPoiInfo", "poiName", "addressDesc", "keyWords", "lat", "lon" }) {
            if (r.p.get(k) != null) {
                a.put(k, r.p.get(k));
            }
        }
        a.put("lng", a.get("lon")); // a place picked on the map comes with lon only; the app reads lng when it locates by it
        a.put("contactName", name);
        a.put("contactPhone", phone);
        a.put("status", r.i("status", 0));
        a.put("inputType", r.i("inputType", 2));
        return a;
    }

    private int nextAddressId() {
        int max = 100;
        for (Object x : api.users) {
            JSONArray list = ((JSONObject) x).getJSONArray("addresses");
            max = Math.max(max, list == null ? 0 : nextId(list, "addressId") - 1);
        }
        return max + 1;
    }

    private void addresses() {
        api.on("POST /user/*/address", r -> {
            JSONArray list = addressesOf(r);
            if (list.size() >= 20) {
                throw fail(2024, "收货地址最多20个");
            }
            JSONObject a = addressFrom(r);
            a.put("addressId", nextAddressId());
            list.add(0, a);
            return null;
        });
        api.on("PUT /user/*/address", r -> {
            JSONArray list = addressesOf(r);
            JSONObject old = find(list, "addressId", r.s("addressId"));
            if (old == null) {
                throw fail(2025, "收货地址不存在");
            }
            JSONObject a = addressFrom(r);
            a.put("addressId", old.getInteger("addressId"));
            list.set(list.indexOf(old), a);
            return null;
        });
        api.on("DELETE /user/*/address/*", r -> {
            JSONArray list = addressesOf(r);
            JSONObject old = find(list, "addressId", r.vars.get(1));
            if (old == null) {
                throw fail(2025, "收货地址不存在");
            }
            list.remove(old);
            return null;
        });
    }

    // ---- the buyer's orders (older order flow) ----

    private JSONObject myOrder(Req r, String id) {
        JSONObject u = api.me(r);
        JSONObject o = find(orders, "orderId", id);
        if (o == null || o.getIntValue("buyerId") != u.getIntValue("userId")) {
            throw fail(4004, "订单不存在");
        }
        return o;
    }

    /** The order when it is one of the caller's, else null (then another handler may know it). */
    private JSONObject mineOrNull(Req r, String id) {
        JSONObject o = find(orders, "orderId", id);
        return o != null && r.user != null && o.getIntValue("buyerId") == r.user.getIntValue("userId") ? o : null;
    }

    static int goodsAmount(JSONObject o) {
        int sum = 0;
        for (Object x : o.getJSONArray("goodsList")) {
            JSONObject g = (JSONObject) x;
            sum += g.getIntValue("price") * g.getIntValue("count");
        }
        return sum;
    }

    static int payable(JSONObject o) {
        return goodsAmount(o) + o.getIntValue("postageAmount");
    }

    private static int count(JSONObject o) {
        int n = 0;
        for (Object x : o.getJSONArray("goodsList")) {
            n += ((JSONObject) x).getIntValue("count");
        }
        return n;
    }

    private static boolean paid(JSONObject o) {
        return !WAIT_PAY.equals(o.getString("state")) && !(CANCELLED.equals(o.getString("state")) && !o.getBooleanValue("paid"));
    }

    private static String statusName(JSONObject o) {
        switch (o.getString("state")) {
        case WAIT_PAY: return "待付款";
        case NEW: return "待接单";
        case ACCEPTED: return o.getIntValue("logisticsType") == 1 ? "待配送" : "待自提";
        case SENT: return "待收货";
        case DONE: return o.getBooleanValue("evaluated") ? "已完成" : "待评价";
        case REFUNDING: return "退款中";
        case REFUNDED: return "已退款";
        default: return "已取消";
        }
    }

    private static String statusTip(JSONObject o) {
        switch (o.getString("state")) {
        case WAIT_PAY: return "请尽快付款，家厨接单后开始备餐";
        case NEW: return "等待家厨接单";
        case ACCEPTED: return "家厨已接单，将于" + o.getString("arrivePeriod") + (o.getIntValue("logisticsType") == 1 ? "送达" : "备好");
        case SENT: return "美食已送出，收到后请确认收货";
        case DONE: return o.getBooleanValue("evaluated") ? "订单已完成" : "订单已完成，快去评价吧";
        case REFUNDING: return "退款申请已提交，等待家厨处理";
        case REFUNDED: return "已退款" + Api.yuan(o.getJSONObject("quit").getIntValue("amount"));
        default: return "订单已取消";
        }
    }

    private static JSONObject action(String action, String name, String alertTitle, String alertMsg, int type) {
        return o("action", action, "actionName", name, "alertTitle", alertTitle, "alertMsg", alertMsg, "actionType", type,
                "showArea", type == 1 ? 0 : 1);
    }

    /** The buttons the buyer gets for the order's state, the main one first. */
    static JSONArray actions(JSONObject o) {
        JSONArray a = new JSONArray();
        switch (o.getString("state")) {
        case WAIT_PAY:
            a.add(action("payOrder", "去付款", null, null, 1));
            a.add(action("cancelOrder", "取消订单", "确定要取消订单吗？", "取消后需重新下单", 2));
            break;
        case NEW:
            a.add(action("cancelOrder", "取消订单", "确定要取消订单吗？", "已付款项将原路退回", 1));
            break;
        case ACCEPTED:
            a.add(action("applyRefund", "申请退款", null, null, 1));
            break;
        case SENT:
            a.add(action("affirmGoods", "确认收货", "请输入登录密码确认收货", null, 1));
            a.add(action("applyRefund", "申请退款", null, null, 2));
            break;
        case DONE:
            if (!o.getBooleanValue("evaluated")) {
                a.add(action("eva", "评价", null, null, 1));
            }
            break;
        default:
            break;
        }
        return a;
    }

    /** Whether the order is in an OrderListStatus (0 or none: all). */
    private static boolean in(JSONObject o, Integer type) {
        String st = o.getString("state");
        if (type == null) {
            return true;
        }
        switch (type) {
        case 1: return st.equals(NEW);
        case 2: return st.equals(ACCEPTED);
        case 3: return st.equals(SENT);
        case 4: return st.equals(DONE) && !o.getBooleanValue("evaluated");
        case 5: return st.equals(DONE) || st.equals(REFUNDED) || st.equals(CANCELLED);
        case 6: return st.equals(WAIT_PAY);
        case 7: return st.equals(REFUNDING);
        default: return true;
        }
    }

    private JSONObject shopOf(JSONObject o) {
        return find(api.shops, "shopId", o.getInteger("shopId"));
    }

    private String chefIcon(Req r, JSONObject shop) {
        JSONObject u = find(api.users, "userId", shop.getInteger("userId"));
        return u == null ? null : api.fileUrl(r, u.get("photo"));
    }

    /** OrderInfo. */
    private JSONObject info(Req r, JSONObject o) {
        JSONObject shop = shopOf(o);
        return o("orderId", o.getString("orderId"), "shopName", shop.getString("shopName"), "remark", o.getString("buyerMessage"),
                "payableAmount", payable(o), "payType", 1, "postageAmount", o.getIntValue("postageAmount"),
                "arrivePeriod", o.getString("arrivePeriod"), "status", o.getString("state"), "statusName", statusName(o),
                "createTime", o.getString("createTime"), "buyerMessage", o.getString("buyerMessage"),
                "iconUrl", chefIcon(r, shop), "paidAmount", paid(o) ? payable(o) : 0,
                "logisticsTime", Api.day(o.getIntValue("day")), "logisticsType", o.getIntValue("logisticsType"),
                "buyerId", o.getInteger("buyerId"), "sellerId", shop.getLong("userId"), "shopId", shop.getLong("shopId"),
                "address", Api.addrText(o.getIntValue("logisticsType") == 1 ? address(o) : shop.getJSONObject("address")),
                "goodsCount", count(o), "orderAmount", goodsAmount(o), "actions", actions(o),
                "isComplaint", o.getJSONObject("complaint") != null, "flowVersion", "v2", "payStatus", paid(o));
    }

    private JSONObject address(JSONObject o) {
        if (o.getJSONObject("address") != null) {
            return o.getJSONObject("address");
        }
        JSONObject u = find(api.users, "userId", o.getInteger("buyerId"));
        JSONArray list = u.getJSONArray("addresses");
        return list.isEmpty() ? u.getJSONObject("address") : list.getJSONObject(0);
    }

    /** OrderDetailInfo. */
    private JSONObject detail(Req r, JSONObject o) {
        JSONObject shop = shopOf(o);
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("goodsList")) {
            JSONObject g = (JSONObject) x;
            goods.add(o("goodsId", g.getLong("goodsId"), "name", g.getString("name"), "count", g.getIntValue("count"),
                    "price", g.getIntValue("price"), "amount", g.getIntValue("price") * g.getIntValue("count")));
        }
        JSONObject quit = o.getJSONObject("quit"), complaint = o.getJSONObject("complaint");
        JSONObject to = o.getIntValue("logisticsType") == 1 ? address(o) : shop.getJSONObject("address");
        return o("flowVersion", "v2", "orderId", o.getString("orderId"), "iconUrl", chefIcon(r, shop),
                "shopName", shop.getString("shopName"), "buyerId", o.getLong("buyerId"), "sellerId", shop.getLong("userId"),
                "shopId", shop.getLong("shopId"), "buyerMessage", o.getString("buyerMessage"),
                "arrivePeriod", o.getString("arrivePeriod"), "status", o.getString("state"), "statusName", statusName(o),
                "statusTip", statusTip(o), "payableAmount", payable(o), "postageAmount", o.getIntValue("postageAmount"),
                "goodsCount", count(o), "createTime", o.getString("createTime"), "isComplaint", complaint != null,
                "goodsList", goods, "actions", actions(o), "paidAmount", paid(o) ? payable(o) : 0,
                "orderLogistic", o("type", o.getIntValue("logisticsType"), "address", Api.addrWithDisplay(to)),
                "orderAmount", goodsAmount(o), "payType", 1, "shopPhone", shop.getString("contactPhone"),
                "orderQuitApplyTime", quit == null ? null : quit.getString("createTime"),
                "orderComplaintBO", complaint == null ? null : o("complaintId", complaint.getLong("complaintId"),
                        "status", complaint.getString("status")));
    }

    /** OrderQuitRecordInfo of the buyer's refund; actions as the screen asks for them. */
    private JSONObject quitRecord(Req r, JSONObject o, JSONArray actions) {
        JSONObject quit = o.getJSONObject("quit");
        JSONObject u = find(api.users, "userId", o.getInteger("buyerId"));
        JSONObject rec = o("orderId", o.getString("orderId"), "paidAmount", paid(o) ? payable(o) : 0,
                "userPhoto", u == null ? null : api.fileUrl(r, u.get("photo")), "actions", actions);
        if (quit != null) {
            rec.put("createTime", quit.getString("createTime"));
            rec.put("reason", quit.getString("reason"));
            rec.put("amount", quit.getInteger("amount"));
            rec.put("description", quit.getString("description"));
            rec.put("picList", api.images(r, quit.getJSONArray("pics")));
            rec.put("orderQuitLoglist", quit.getJSONArray("logs"));
        }
        return rec;
    }

    private static void log(JSONObject quit, String status, String rejectReason) {
        JSONArray logs = quit.getJSONArray("logs");
        logs.add(o("id", (long) logs.size() + 1, "orderQuitRecordId", quit.getLong("id"), "quitOrderStatus", status,
                "rejectReason", rejectReason, "createTime", Api.now(), "updateTime", Api.now()));
    }

    private int nextQuitId() {
        int max = 72000;
        for (Object x : orders) {
            JSONObject q = ((JSONObject) x).getJSONObject("quit");
            max = Math.max(max, q == null ? 0 : q.getIntValue("id"));
        }
        return max + 1;
    }

    /** updateOrder with userType 0: the buyer's actions. */
    private Object update(Req r, JSONObject o) {
        String action = r.need("action", "参数错误：action");
        String st = o.getString("state");
        JSONObject u = r.user;
        String msg;
        JSONObject result = o("success", true, "action", action, "orderId", o.getString("orderId"), "userType", 0,
                "sellerId", shopOf(o).getString("userId"), "hasWarning", false);
        if (action.equals("payOrder") && st.equals(WAIT_PAY)) {
            JSONObject pay = o("orderId", o.getString("orderId"), "fundSn", "F" + o.getString("orderId"),
                    "sellerId", shopOf(o).getInteger("userId"), "buyerId", u.getInteger("userId"),
                    "subject", shopOf(o).getString("shopName"), "body", "订单" + o.getString("orderId"),
                    "orderAmount", goodsAmount(o), "payableAmount", payable(o), "postageAmount", o.getIntValue("postageAmount"),
                    "paymentType", 1, "payStatus", "1");
            result.put("payInfos", o("platformType", 1, "alipayInfoBo", pay));
            return result;
        } else if (action.equals("paidOrder") && st.equals(WAIT_PAY)) {
            o.put("state", NEW);
            o.put("paid", true);
            msg = "付款成功";
        } else if (action.equals("cancelOrder") && (st.equals(WAIT_PAY) || st.equals(NEW))) {
            o.put("paid", st.equals(NEW));
            o.put("state", CANCELLED);
            msg = "订单已取消";
        } else if (action.equals("affirmGoods") && st.equals(SENT)) {
            String pwd = Api.password(r, "password");
            if (!pwd.equals(u.getString("password"))) {
                throw fail(1003, "登录密码错误");
            }
            o.put("state", DONE);
            o.put("evaluated", false);
            msg = "已确认收货";
        } else if (action.equals("applyRefund") && (st.equals(NEW) || st.equals(ACCEPTED) || st.equals(SENT))) {
            String reason = r.s("orderQuitReason");
            if (reason == null || reason.trim().isEmpty()) {
                throw fail(4101, "请选择退单原因");
            }
            int amount = r.i("orderQuitAmount", 0);
            if (amount <= 0 || amount > payable(o)) {
                throw fail(4102, "退款金额有误");
            }
            String desc = r.s("orderQuitReasonDescription") == null ? "" : r.s("orderQuitReasonDescription").trim();
            if (desc.length() > 30) {
                throw fail(4103, "退款说明不得超过30字");
            }
            JSONArray pics = new JSONArray();
            for (String id : (r.s("picIds") == null ? "" : r.s("picIds")).split(",")) {
                if (!id.trim().isEmpty()) {
                    if (!api.blobs.containsKey(Integer.valueOf(id.trim()))) {
                        throw fail(2007, "图片不存在，请重新上传");
                    }
                    pics.add(o("fileId", Integer.valueOf(id.trim())));
                }
            }
            if (pics.isEmpty() || pics.size() > 3) {
                throw fail(4104, "需要至少添加一张图片");
            }
            JSONObject quit = o("id", nextQuitId(), "prevState", st, "reason", reason.trim(), "amount", amount,
                    "description", desc, "createTime", Api.now(), "pics", pics, "logs", new JSONArray());
            log(quit, "APPLY", null);
            o.put("quit", quit);
            o.put("state", REFUNDING);
            msg = "退款申请已提交，等待家厨处理";
        } else if (action.equals("cancelRefund") && st.equals(REFUNDING)) {
            JSONObject quit = o.getJSONObject("quit");
            log(quit, "CANCELLED", null);
            o.put("state", quit.getString("prevState"));
            msg = "已撤销退款申请";
        } else {
            throw fail(4006, "订单状态已变化，请刷新后重试");
        }
        result.put("successMsg", msg);
        return result;
    }

    private List<JSONObject> evaLevels() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < evaLevels.size(); i++) {
            out.add(o("score", i + 2, "desc", evaLevels.getString(i)));
        }
        return out;
    }

    private void orders() {
        H sellerList = api.handler("GET /order/list");
        api.on("GET /order/list", r -> {
            if (r.i("userType", 0) != 0) {
                return sellerList.run(r);
            }
            JSONObject u = api.me(r);
            Integer type = r.s("flowstatus") == null || r.s("flowstatus").isEmpty() || "0".equals(r.s("flowstatus")) ? null
                    : r.i("flowstatus", 0);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Object x : orders) {
                JSONObject o = (JSONObject) x;
                if (o.getIntValue("buyerId") == u.getIntValue("userId") && in(o, type)) {
                    list.add(info(r, o));
                }
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        H sellerItem = api.handler("GET /order/*/itemInList");
        api.on("GET /order/*/itemInList", r -> {
            JSONObject o = mineOrNull(r, r.vars.get(0));
            return o != null ? info(r, o) : sellerItem.run(r);
        });
        H sellerDetail = api.handler("GET /order/*/detail");
        api.on("GET /order/*/detail", r -> {
            JSONObject o = mineOrNull(r, r.vars.get(0));
            return o != null ? detail(r, o) : sellerDetail.run(r);
        });
        H sellerUpdate = api.handler("PUT /order/*");
        api.on("PUT /order/*", r -> {
            JSONObject o = r.i("userType", 1) == 0 ? myOrder(r, r.vars.get(0)) : null;
            return o != null ? update(r, o) : sellerUpdate.run(r);
        });
        H sellerQuit = api.handler("GET /order/*/quit");
        api.on("GET /order/*/quit", r -> {
            JSONObject o = mineOrNull(r, r.vars.get(0));
            if (o == null) {
                return sellerQuit.run(r);
            }
            if (o.getJSONObject("quit") == null) {
                throw fail(4008, "该订单没有退款申请");
            }
            JSONArray acts = new JSONArray();
            if (o.getString("state").equals(REFUNDING)) {
                acts.add(action("cancelRefund", "撤销退款", "确定撤销退款申请吗？", "撤销后订单将继续进行", 1));
            }
            return quitRecord(r, o, acts);
        });
        api.on("GET /order/*/apply", r -> {
            JSONObject o = myOrder(r, r.vars.get(0));
            String st = o.getString("state");
            if (!st.equals(NEW) && !st.equals(ACCEPTED) && !st.equals(SENT)) {
                throw fail(4105, "该订单不能申请退款");
            }
            JSONArray acts = new JSONArray();
            acts.add(action("applyRefund", "提交", "确定要提交退款申请吗？", "提交后等待家厨处理", 1));
            return quitRecord(r, o, acts);
        });
        api.on("GET /order/complaint/getComplaintForm", r -> o("success", true, "reasonTypeList", complaintTypes));
        api.on("POST /order/*/complaint", r -> {
            JSONObject o = myOrder(r, r.vars.get(0));
            if (o.getJSONObject("complaint") != null && !"REVOKED".equals(o.getJSONObject("complaint").getString("status"))) {
                throw fail(4106, "该订单已投诉，请等待处理结果");
            }
            if (find(complaintTypes, "key", r.s("type")) == null) {
                throw fail(4107, "请选择投诉类型");
            }
            String content = r.s("content") == null ? "" : r.s("content").trim();
            if (content.isEmpty()) {
                throw fail(4108, "请填写更多说明");
            }
            if (content.length() < 10 || content.length() > 200) {
                throw fail(4109, "更多说明需10-200字范围");
            }
            JSONArray pics = new JSONArray();
            JSONArray ids = r.arr("picIds");
            if (ids != null) {
                for (Object id : ids) {
                    if (!api.blobs.containsKey(Integer.valueOf(id.toString()))) {
                        throw fail(2007, "图片不存在，请重新上传");
                    }
                    pics.add(o("fileId", Integer.valueOf(id.toString())));
                }
            }
            int id = 73000;
            for (Object x : orders) {
                JSONObject c = ((JSONObject) x).getJSONObject("complaint");
                id = Math.max(id, c == null ? 0 : c.getIntValue("complaintId"));
            }
            o.put("complaint", o("complaintId", id + 1, "type", r.i("type", 0), "content", content, "pics", pics,
                    "status", "PROCESSING", "time", Api.now()));
            return o("success", true, "resultAlert", "您的投诉已收到", "resultContent", "我们会尽快处理，随后可能会和您电话联系");
        });
        api.on("POST /order/complaint/revokeComplaint", r -> {
            JSONObject u = api.me(r);
            String reason = r.need("revokeReason", "请填写撤销原因");
            for (Object x : orders) {
                JSONObject o = (JSONObject) x;
                JSONObject c = o.getJSONObject("complaint");
                if (c != null && c.getString("complaintId").equals(r.s("complaintId"))
                        && o.getIntValue("buyerId") == u.getIntValue("userId")) {
                    if (!"PROCESSING".equals(c.getString("status"))) {
                        throw fail(4110, "投诉已处理，不能撤销");
                    }
                    c.put("status", "REVOKED");
                    c.put("revokeReason", reason);
                    return o("success", true);
                }
            }
            throw fail(4111, "投诉不存在");
        });
        api.on("GET /order/*/eva", r -> {
            JSONObject o = myOrder(r, r.vars.get(0));
            if (!o.getString("state").equals(DONE) || o.getBooleanValue("evaluated")) {
                throw fail(4112, "该订单不能评价");
            }
            JSONObject shop = shopOf(o);
            JSONArray goods = new JSONArray();
            for (Object x : o.getJSONArray("goodsList")) {
                JSONObject g = (JSONObject) x;
                JSONObject dish = find(api.goods, "goodsId", g.getInteger("goodsId"));
                JSONObject pic = dish == null || dish.getJSONArray("pics").isEmpty() ? null : dish.getJSONArray("pics").getJSONObject(0);
                String url = pic == null ? null : api.fileUrl(r, pic.get("fileId"));
                goods.add(o("goodsId", g.getInteger("goodsId"), "goodsName", g.getString("name"),
                        "goodsThumbPic", url == null ? null : url + "?thumb=1", "score", 5));
            }
            return o("chefIcon", chefIcon(r, shop), "shopName", shop.getString("shopName"), "goodsList", goods,
                    "goodsScores", evaLevels(), "shopScores", evaLevels());
        });
        api.on("POST /order/*/eva", r -> {
            JSONObject o = myOrder(r, r.vars.get(0));
            if (!o.getString("state").equals(DONE) || o.getBooleanValue("evaluated")) {
                throw fail(4112, "该订单不能评价");
            }
            JSONObject shopEva = r.obj("evaShop");
            int score = shopEva == null ? 0 : shopEva.getIntValue("score");
            if (score < 1 || score > 5) {
                throw fail(4113, "还没有评价Ta的服务呢");
            }
            String comment = shopEva.getString("comment") == null ? "" : shopEva.getString("comment").trim();
            if (comment.length() > 100 || api.sensitive(comment)) {
                throw fail(2004, comment.length() > 100 ? "评价不得超过100字" : "输入内容包含敏感词汇");
            }
            JSONObject u = r.user;
            JSONArray goods = r.arr("evaGoodsList") == null ? new JSONArray() : r.arr("evaGoodsList");
            for (Object x : o.getJSONArray("goodsList")) {
                JSONObject g = (JSONObject) x;
                JSONObject given = null;
                for (Object y : goods) {
                    if (g.getString("goodsId").equals(((JSONObject) y).getString("goodsId"))) {
                        given = (JSONObject) y;
                    }
                }
                int s = given == null || given.getInteger("score") == null ? score : given.getIntValue("score");
                String c = given == null || given.getString("comment") == null || given.getString("comment").isEmpty() ? comment
                        : given.getString("comment");
                api.evas.add(o("evaId", nextId(api.evas, "evaId"), "shopId", o.getInteger("shopId"), "orderId", o.getString("orderId"),
                        "goodsId", g.getInteger("goodsId"), "buyerId", u.getInteger("userId"), "buyerNickName", u.getString("nickname"),
                        "score", Math.max(1, Math.min(5, s)), "comment", c, "evaTime", Api.now(), "isDefault", false));
            }
            // the service rating: the shop's own evaluation, without a dish
            api.evas.add(o("evaId", nextId(api.evas, "evaId"), "shopId", o.getInteger("shopId"), "orderId", o.getString("orderId"),
                    "buyerId", u.getInteger("userId"), "buyerNickName", u.getString("nickname"), "score", score, "comment", comment,
                    "evaTime", Api.now(), "isDefault", false));
            o.put("evaluated", true);
            return o("orderId", o.getString("orderId"), "result", true, "buyerId", u.getLong("userId"),
                    "sellerId", shopOf(o).getLong("userId"), "evaShop", shopEva, "evaGoodsList", goods);
        });
        api.on("GET /order/couponList", r -> {
            JSONObject u = api.me(r);
            if (r.s("buyerId") != null && !r.s("buyerId").equals(u.getString("userId"))) {
                throw new ApiError(403, 4030, "无权查看该账号");
            }
            JSONArray out = new JSONArray();
            for (Object x : coupons) {
                JSONObject c = (JSONObject) x;
                if (c.getIntValue("userId") == u.getIntValue("userId") && c.getString("shopId").equals(r.s("shopId"))) {
                    long start = LocalDate.now().plusDays(c.getIntValue("startDay")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    long end = LocalDate.now().plusDays(c.getIntValue("endDay")).atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    out.add(o("couponId", c.getInteger("couponId"), "couponSn", c.getString("couponSn"), "title", c.getString("title"),
                            "denomination", c.getInteger("denomination"), "useCondition", c.getInteger("useCondition"),
                            "status", end < System.currentTimeMillis() && c.getIntValue("status") == 0 ? 2 : c.getInteger("status"),
                            "useStartTime", start, "useEndTime", end, "createTime", start, "type", 1));
                }
            }
            return out;
        });
        api.on("POST /order/periods", r -> {
            JSONObject shop = find(api.shops, "shopId", r.need("shopId", "参数错误：shopId"));
            if (shop == null) {
                throw fail(2001, "店铺不存在");
            }
            LocalDate day;
            try {
                day = LocalDate.parse(r.need("logisticsTime", "请选择日期").trim());
            } catch (RuntimeException e) {
                throw fail(4000, "参数格式错误：logisticsTime");
            }
            JSONArray out = new JSONArray();
            JSONObject open = find(shop.getJSONArray("schedule"), "day", day.getDayOfWeek().getValue() % 7);
            if (!shop.getBooleanValue("isOpen") || open == null || !open.getBooleanValue("opening") || day.isBefore(LocalDate.now())) {
                return out;
            }
            String[] period = shop.getJSONObject("delivery").getString("deliveryPeriod").split("-");
            LocalTime t = LocalTime.parse(pad(period[0])), end = LocalTime.parse(pad(period[1]));
            while (t.plusMinutes(30).compareTo(end) <= 0) {
                if (!day.equals(LocalDate.now()) || t.isAfter(LocalTime.now().plusMinutes(30))) {
                    out.add(o("arrivePeriod", t + "-" + t.plusMinutes(30)));
                }
                t = t.plusMinutes(30);
            }
            return out;
        });
    }

    private static String pad(String hhmm) {
        String t = hhmm.trim();
        return t.length() == 4 ? "0" + t : t;
    }

    // ---- dish and chef pages, checkout ----

    private JSONObject shopById(String id) {
        JSONObject s = find(api.shops, "shopId", id);
        if (s == null) {
            throw fail(2001, "店铺不存在");
        }
        return s;
    }

    private JSONArray pics(Req r, JSONObject g) {
        JSONArray out = new JSONArray();
        int i = 0;
        for (Object x : g.getJSONArray("pics")) {
            JSONObject p = (JSONObject) x;
            String url = api.fileUrl(r, p.get("fileId"));
            out.add(o("position", i++, "url", url, "thumbUrl", url == null ? null : url + "?thumb=1",
                    "isMain", p.getBooleanValue("isMain"), "desc", p.getString("desc")));
        }
        return out;
    }

    private List<JSONObject> evasOf(String key, Object val) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object x : api.evas) {
            JSONObject e = (JSONObject) x;
            if (String.valueOf(val).equals(e.getString(key))) {
                out.add(e);
            }
        }
        return out;
    }

    private JSONObject evaInfo(Req r, JSONObject e) {
        JSONObject buyer = find(api.users, "userId", e.getInteger("buyerId"));
        return o("evaId", e.getLong("evaId"), "buyerNickName", e.getString("buyerNickName"),
                "buyerPhoto", buyer == null ? null : api.fileUrl(r, buyer.get("photo")), "comment", e.getString("comment"),
                "addictionalComment", e.getString("addictionalComment"), "evaTime", e.getString("evaTime"),
                "score", e.getInteger("score"), "buyerId", e.getLong("buyerId"), "goodsId", e.getLong("goodsId"),
                "isDefault", e.getBooleanValue("isDefault"), "orderId", e.getString("orderId"), "shopReply", e.getJSONObject("shopReply"));
    }

    private static float score(List<JSONObject> evas) {
        if (evas.isEmpty()) {
            return 0f;
        }
        int sum = 0;
        for (JSONObject e : evas) {
            sum += e.getIntValue("score");
        }
        return Math.round(sum * 10f / evas.size()) / 10f;
    }

    private int soldCount(JSONObject g) {
        int n = 0;
        for (Object x : api.orders) {
            for (Object y : ((JSONObject) x).getJSONArray("goodsList")) {
                n += g.getString("name").equals(((JSONObject) y).getString("name")) ? ((JSONObject) y).getIntValue("count") : 0;
            }
        }
        return n;
    }

    /** From the location the app sends with the call (lat, lng) to the shop, as "9.2km"; none without a location. */
    private static String distance(Req r, JSONObject s) {
        if (r.s("lat") == null || r.s("lng") == null) {
            return null;
        }
        JSONObject a = s.getJSONObject("address");
        double lat1 = Math.toRadians(Double.parseDouble(r.s("lat"))), lat2 = Math.toRadians(a.getDoubleValue("lat"));
        double dLng = Math.toRadians(a.getDoubleValue("lon") - Double.parseDouble(r.s("lng")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format(java.util.Locale.ROOT, "%.1fkm", 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    private JSONObject shopBo(Req r, JSONObject s) {
        String home = api.hometownText(s.getString("chefHometown"));
        return o("shopId", s.getLong("shopId"), "shopName", s.getString("shopName"), "chefIcon", chefIcon(r, s), "distance", distance(r, s),
                "addr", Api.addrWithDisplay(s.getJSONObject("address")), "shopCity", s.getJSONObject("address").getString("city"),
                "contactPhone", s.getString("contactPhone"), "chefNickname", s.getString("chefNickname"),
                "chefTagBo", o("authedTag", s.getJSONObject("auth").getJSONObject("1").getIntValue("status") == 2), "homeTown", home);
    }

    /** GoodsDetailInfo of a dish, as the lists and the detail page read it. */
    private JSONObject dish(Req r, JSONObject g) {
        JSONObject s = find(api.shops, "shopId", g.getInteger("shopId"));
        List<JSONObject> evas = evasOf("goodsId", g.getInteger("goodsId"));
        JSONArray shown = new JSONArray();
        for (int i = 0; i < Math.min(2, evas.size()); i++) {
            shown.add(evaInfo(r, evas.get(i)));
        }
        int recommend = 0;
        for (JSONObject e : evas) {
            recommend += e.getIntValue("score") >= 4 ? 1 : 0;
        }
        return o("goodsId", g.getLong("goodsId"), "name", g.getString("name"), "price", g.getInteger("price"), "unitComment", "份",
                "shopId", s.getLong("shopId"), "sellerId", s.getLong("userId"), "picList", pics(r, g),
                "favoriteNum", g.getIntValue("favoriteNum"), "desc", g.getString("ingredient"), "goodsTag", 0,
                "evaShow", o("score", score(evas), "evaCount", evas.size(), "cssSwitch", 0), "evaRecommendCount", recommend,
                "evaScore", Math.round(score(evas)), "evaGoodsList", shown, "shop", shopBo(r, s), "inventory", g.getInteger("dayLimit"),
                "status", g.getInteger("status"), "showNum", 0, "soldCount", soldCount(g), "ingredient", g.getString("ingredient"),
                "dayLimit", g.getInteger("dayLimit"), "deliverShow", deliveryText(s), "freePostage", false, "safeStatus", true,
                "storagePeriod", 0, "speciality", "", "flavor", "", "preparation", "", "tasteMethod", "", "storageType", "");
    }

    private static String deliveryText(JSONObject s) {
        return Api.deliveryText(s);
    }

    /** Categories of a shop's menu: all, then one per kind of dish it has on shelf. */
    private JSONArray categories(JSONObject s) {
        JSONArray out = new JSONArray();
        out.add(o("id", 0L, "name", "全部"));
        for (int attr : new int[] { 2, 3 }) {
            for (JSONObject g : api.shopGoods(s)) {
                if (g.getIntValue("status") == 1 && g.getIntValue("attr") == attr) {
                    out.add(o("id", (long) attr, "name", attr == 3 ? "主食" : "菜品"));
                    break;
                }
            }
        }
        return out;
    }

    private void browse() {
        api.on("GET /goods/*/detailShow", r -> {
            JSONObject g = find(api.goods, "goodsId", r.vars.get(0));
            if (g == null || g.getIntValue("status") == 3) {
                throw fail(3001, "菜品不存在或已下架");
            }
            return dish(r, g);
        });
        api.on("GET /goods/*/eva", r -> {
            if (find(api.goods, "goodsId", r.vars.get(0)) == null) {
                throw fail(3001, "菜品不存在");
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject e : evasOf("goodsId", r.vars.get(0))) {
                list.add(evaInfo(r, e));
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("POST /order/appendEva", r -> {
            JSONObject u = api.me(r);
            JSONObject e = find(api.evas, "evaId", r.need("evaId", "参数错误：evaId"));
            if (e == null || e.getIntValue("buyerId") != u.getIntValue("userId")) {
                throw fail(7002, "评价不存在");
            }
            String c = r.need("addictionalComment", "请填写追加评价");
            if (c.length() > 100 || api.sensitive(c)) {
                throw fail(2004, c.length() > 100 ? "追加评价不得超过100字" : "输入内容包含敏感词汇");
            }
            if (e.getString("addictionalComment") != null) {
                throw fail(7003, "已追加过评价");
            }
            e.put("addictionalComment", c);
            return o("success", true, "data", true);
        });
        api.on("GET /shop/*/summary", r -> {
            JSONObject s = shopById(r.vars.get(0));
            String pic = null;
            for (Object x : s.getJSONArray("pictures")) {
                JSONObject p = (JSONObject) x;
                if (pic == null || p.getBooleanValue("isMain")) {
                    pic = api.fileUrl(r, p.get("fileId"));
                }
            }
            int sold = 0;
            for (JSONObject g : api.shopGoods(s)) {
                sold += soldCount(g);
            }
            return o("shopId", s.getLong("shopId"), "shopName", s.getString("shopName"), "categories", categories(s),
                    "distance", distance(r, s), "mainPicUrl", pic, "serviceScore", Math.round(api.shopScore(s)), "saleCount", sold,
                    "minDeliverAmount", 0, "shopNotice", s.getString("shopNotice"), "safeStatus", true,
                    "contactPhone", s.getString("contactPhone"), "addr", Api.addrWithDisplay(s.getJSONObject("address")),
                    "sellerId", s.getInteger("userId"), "nearbyRange", (int) (s.getJSONObject("delivery").getDoubleValue("deliveryScope") * 1000),
                    "isOpen", s.getBooleanValue("isOpen"), "isInRange", true, "chefIcon", chefIcon(r, s), "chefName", s.getString("chefName"),
                    "chefTagBo", shopBo(r, s).get("chefTagBo"), "chefGender", s.getInteger("chefGender"),
                    "chefNickName", s.getString("chefNickname"), "hometown", api.hometownText(s.getString("chefHometown")),
                    "flavorScore", Math.round(api.shopScore(s)));
        });
        api.on("GET /shop/*/goods", r -> {
            JSONObject s = shopById(r.vars.get(0));
            long category = r.s("categoryId") == null ? 0 : Long.parseLong(r.s("categoryId"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject g : api.shopGoods(s)) {
                if (g.getIntValue("status") == 1 && (category == 0 || g.getIntValue("attr") == category)) {
                    list.add(dish(r, g));
                }
            }
            return Api.page(list, r.i("pageSize", 20), r.i("currentPage", 1));
        });
        api.on("GET /shop/*/detailShow", r -> {
            JSONObject s = shopById(r.vars.get(0));
            JSONArray pics = new JSONArray();
            for (Object x : api.images(r, s.getJSONArray("pictures"))) {
                JSONObject p = (JSONObject) x;
                pics.add(o("url", p.getString("url"), "desc", p.getString("desc")));
            }
            int sold = 0;
            for (JSONObject g : api.shopGoods(s)) {
                sold += soldCount(g);
            }
            return o("shopName", s.getString("shopName"), "contactPhone", s.getString("contactPhone"),
                    "addr", Api.addrWithDisplay(s.getJSONObject("address")), "serviceScore", Math.round(api.shopScore(s)),
                    "saleCount", sold, "shopDesc", s.getString("desc"), "chefIcon", chefIcon(r, s),
                    "chefNickName", s.getString("chefNickname"), "hometown", api.hometownText(s.getString("chefHometown")),
                    "chefGender", s.getInteger("chefGender"), "createTime", "2016-05-01",
                    "hasHealthCert", s.getJSONObject("auth").getJSONObject("2").getIntValue("status") == 2,
                    "sellerId", s.getLong("userId"), "picList", pics, "chefTagBo", shopBo(r, s).get("chefTagBo"),
                    "videoUrl", api.fileUrl(r, s.get("videoFileId")));
        });
        api.on("GET /shop/*/eva", r -> {
            JSONObject s = shopById(r.vars.get(0));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject e : evasOf("shopId", s.getInteger("shopId"))) {
                list.add(evaInfo(r, e));
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("POST /order/queryPlaceOrder", r -> checkout(r, false));
        api.on("POST /order/placeOrder", r -> checkout(r, true));
    }

    /** queryPlaceOrder / placeOrder: the cart of one shop checked against the dishes; placing creates the order. */
    private Object checkout(Req r, boolean place) {
        JSONObject u = place ? api.me(r) : r.user;
        JSONObject s = shopById(r.need("shopId", "参数错误：shopId"));
        JSONArray cart = r.arr("goodsList");
        if (cart == null || cart.isEmpty()) {
            throw fail(4120, "购物车是空的");
        }
        JSONArray goods = new JSONArray(), lines = new JSONArray();
        int amount = 0, bad = 0;
        String problem = null;
        for (Object x : cart) {
            JSONObject item = (JSONObject) x;
            JSONObject g = find(api.goods, "goodsId", item.getString("goodsId"));
            int count = item.getIntValue("count");
            String err = null;
            if (g == null || g.getIntValue("shopId") != s.getIntValue("shopId") || g.getIntValue("status") != 1) {
                err = "菜品已下架";
            } else if (count <= 0 || count > g.getIntValue("dayLimit")) {
                err = "超出每日限量" + (g == null ? 0 : g.getIntValue("dayLimit")) + "份";
            }
            if (err != null) {
                bad++;
                problem = problem == null ? (g == null ? "菜品" : g.getString("name")) + err : problem;
            }
            if (g != null) {
                amount += err == null ? g.getIntValue("price") * count : 0;
                JSONObject pic = g.getJSONArray("pics").isEmpty() ? null : g.getJSONArray("pics").getJSONObject(0);
                goods.add(o("goodsId", g.getLong("goodsId"), "name", g.getString("name"), "price", g.getInteger("price"),
                        "unitComment", "份", "count", count, "dayLimit", g.getInteger("dayLimit"), "limitCount", g.getInteger("dayLimit"),
                        "mainPic", pic == null ? null : api.fileUrl(r, pic.get("fileId")), "errMsg", err, "checkCode", err == null ? 0 : 1,
                        "status", g.getInteger("status"), "goodsStock", g.getInteger("dayLimit"), "goodsStatus", g.getInteger("status")));
                if (err == null) {
                    lines.add(o("goodsId", g.getInteger("goodsId"), "name", g.getString("name"), "count", count, "price", g.getIntValue("price")));
                }
            }
        }
        JSONObject info = o("shopId", s.getLong("shopId"), "shopName", s.getString("shopName"), "contactPhone", s.getString("contactPhone"),
                "sellerId", s.getLong("userId"), "buyerId", u == null ? null : u.getLong("userId"), "goodsList", goods,
                "goodsAmount", amount, "postageAmount", 0, "orderAmount", amount, "payableAmount", amount, "errGoodsNum", bad,
                "logisticsList", new JSONArray(java.util.Collections.singletonList((Object) o("type", 0, "shopId", s.getLong("shopId"),
                        "selfPickAddr", Api.addrWithDisplay(s.getJSONObject("address")), "isInRange", true))),
                "orderFee", o("goodsAmount", amount, "logisticsAmount", 0, "discountAmount", 0, "payableAmount", amount, "totalAmount", amount),
                "isCOD", false, "hasWarning", false, "safeStatus", true);
        if (!s.getBooleanValue("isOpen")) {
            bad++;
            problem = "店铺歇业中，暂不能下单";
        }
        if (bad > 0) {
            info.put("success", false);
            info.put("alertTitle", "无法下单");
            info.put("alertDetail", problem);
            info.put("errMsg", problem);
            return info;
        }
        info.put("success", true);
        if (place) {
            if (r.s("payableAmount") != null && r.i("payableAmount", 0) != amount) {
                info.put("success", false);
                info.put("alertTitle", "价格有变化");
                info.put("alertDetail", "菜品价格有变化，请重新确认订单");
                return info;
            }
            int id = 90100;
            for (Object x : orders) {
                id = Math.max(id, ((JSONObject) x).getIntValue("orderId"));
            }
            JSONObject o = o("orderId", String.valueOf(id + 1), "buyerId", u.getInteger("userId"), "shopId", s.getInteger("shopId"),
                    "state", WAIT_PAY, "day", 0, "logisticsType", 0, "arrivePeriod", s.getJSONObject("delivery").getString("deliveryPeriod"),
                    "createTime", Api.now(), "postageAmount", 0, "buyerMessage", r.s("buyerMessage") == null ? "" : r.s("buyerMessage"),
                    "goodsList", lines);
            orders.add(0, o);
            info.put("orderId", o.getString("orderId"));
            info.put("paidAmount", 0);
            info.put("payInfos", o("platformType", 1, "alipayInfoBo", o("orderId", o.getString("orderId"),
                    "fundSn", "F" + o.getString("orderId"), "sellerId", s.getInteger("userId"), "buyerId", u.getInteger("userId"),
                    "subject", s.getString("shopName"), "orderAmount", amount, "payableAmount", amount, "postageAmount", 0,
                    "paymentType", 1, "payStatus", "1")));
        }
        return info;
    }

    // ---- want-to-eat list, albums, category and keyword search ----

    private List<JSONObject> onShelf() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object x : api.goods) {
            JSONObject g = (JSONObject) x;
            JSONObject s = find(api.shops, "shopId", g.getInteger("shopId"));
            if (g.getIntValue("status") == 1 && s.getBooleanValue("isOpen")) {
                out.add(g);
            }
        }
        return out;
    }

    /** sortType 3 (popularity): most wanted first; the others (recommended, nearest: all dishes are near) as listed. */
    private static void sort(List<JSONObject> list, String sortType) {
        if ("3".equals(sortType)) {
            list.sort((a, b) -> b.getIntValue("favoriteNum") - a.getIntValue("favoriteNum"));
        }
    }

    private void discover() {
        api.on("GET /favorite/user", r -> {
            JSONObject u = api.me(r);
            JSONArray ids = u.getJSONArray("favourites") == null ? new JSONArray() : u.getJSONArray("favourites");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Object id : ids) {
                JSONObject g = find(api.goods, "goodsId", id);
                if (g != null) {
                    list.add(dish(r, g));
                }
            }
            int size = r.i("pageSize", 10);
            return Api.page(list, size <= 0 ? Math.max(list.size(), 1) : size, r.i("currentPage", 1));
        });
        api.on("GET /album/*/detail", r -> {
            JSONObject a = find(albums, "albumId", r.vars.get(0));
            if (a == null) {
                throw fail(8201, "专辑不存在");
            }
            JSONArray shops = new JSONArray();
            for (Object x : a.getJSONArray("shops")) {
                JSONObject entry = (JSONObject) x;
                JSONObject s = shopById(entry.getString("shopId"));
                JSONArray goods = new JSONArray();
                JSONArray ids = entry.getJSONArray("goodsIds");
                for (int i = 0; i < ids.size(); i++) {
                    JSONObject g = find(api.goods, "goodsId", ids.get(i));
                    if (g != null && g.getIntValue("status") == 1) {
                        goods.add(o("goodsId", g.getLong("goodsId"), "goodsName", g.getString("name"), "price", g.getInteger("price"),
                                "favoriteNum", g.getIntValue("favoriteNum"), "picList", pics(r, g), "shopId", s.getLong("shopId"),
                                "commentContent", g.getString("ingredient"), "shopGoodsIndex", i, "isShopLastGoods", i == ids.size() - 1));
                    }
                }
                shops.add(o("shopId", s.getLong("shopId"), "shopName", s.getString("shopName"), "chefIcon", chefIcon(r, s),
                        "chefNickname", s.getString("chefNickname"), "hometown", api.hometownText(s.getString("chefHometown")),
                        "commentContent", entry.getString("comment"), "goodsList", goods));
            }
            return o("albumId", a.getLong("albumId"), "mainTitle", a.getString("mainTitle"), "subTitle", a.getString("subTitle"),
                    "coverUrl", api.fileUrl(r, a.get("cover")), "desc", a.getString("desc"), "type", 1, "titleIsDisplay", 1,
                    "shopList", shops);
        });
        api.on("GET /index/goods/category", r -> {
            List<JSONObject> goods = onShelf();
            String category = r.s("categoryId");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject g : goods) {
                if (category == null || category.equals("0") || category.equals(g.getString("attr"))) {
                    found.add(g);
                }
            }
            sort(found, r.s("sortType"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject g : found) {
                list.add(o("type", "goods", "itemType", 1, "goodsItem", dish(r, g)));
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("GET /index/search", r -> {
            String kw = r.s("keywords") == null ? "" : r.s("keywords").trim();
            boolean shopsOnly = "2".equals(r.s("searchType"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            if (shopsOnly) {
                for (Object x : api.shops) {
                    JSONObject s = (JSONObject) x;
                    if (s.getBooleanValue("isOpen") && (s.getString("shopName").contains(kw) || s.getString("chefNickname").contains(kw))) {
                        list.add(o("type", "shop", "shopItem", shopBo(r, s)));
                    }
                }
            } else {
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject g : onShelf()) {
                    if (g.getString("name").contains(kw) || g.getString("ingredient").contains(kw)) {
                        found.add(g);
                    }
                }
                sort(found, r.s("sortType"));
                for (JSONObject g : found) {
                    list.add(o("type", "goods", "goodsItem", dish(r, g)));
                }
            }
            return Api.page(list, r.i("pageSize", 10), Math.max(1, r.i("currentPage", 1)));
        });
    }
}
