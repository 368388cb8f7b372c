// Part of the replacement backend for local runs and tests (not part of the app): the seller's
// lunch orders. The app can't create orders, so they come from seed.json; each seller action moves
// its order through the states below, and lists, counters, actions[] and income follow.
package com.dorsarex.stub.server;

import static com.dorsarex.stub.server.Api.addrText;
import static com.dorsarex.stub.server.Api.addrWithDisplay;
import static com.dorsarex.stub.server.Api.fail;
import static com.dorsarex.stub.server.Api.find;
import static com.dorsarex.stub.server.Api.o;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.stub.server.Api.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves a seller's orders as an in-memory backend, reading and changing the JSONObjects in
 * api.orders in place. The constructor turns any seeded minutes-ago offsets into absolute
 * millisecond times, and routes() registers handlers on api for the lunch endpoints and the older
 * /order screens. Each handler resolves the caller's shop with myShop, and handlers that take an
 * order id look it up through order(), which refuses orders of other shops. Action handlers check
 * the current state, day and logistics type before changing the state and related fields, and
 * completing or refunding an order adjusts the shop's income. Response builders such as brief,
 * detail and listItem derive status texts, buttons, amounts and countdowns from the stored fields,
 * while the courier counter cycles through the configured courier phones.
 */
final class Orders {

    // Server status strings, as OrderStatus.fromServerStatus and the lunch views read them.
    static final String NEW = "WAIT_RECEIVE_ORDER", ACCEPTED = "WAIT_SEND_GOODS", DISTRIBUTING = "DISTRIBUTING",
            DONE = "ORDER_COMPLETED", REJECTED = "ORDER_REJECTED", REFUNDING = "ANNULING_ORDER", REFUNDED = "ORDER_QUIT";

    /** Minutes the platform promises for a called delivery. */
    private static final int DELIVERY_MINUTES = 30;
    /** Minutes after the call when the courier has picked the food up. */
    private static final int PICKUP_MINUTES = 5;

    private final Api api;
    private int courier;

    Orders(Api api) {
        this.api = api;
        long now = System.currentTimeMillis();
        for (Object x : api.orders) {
            JSONObject o = (JSONObject) x;
            if (o.containsKey("dispatchMinutesAgo")) {
                o.put("platformDeliveryTime", now - o.getIntValue("dispatchMinutesAgo") * 60000L);
            }
            if (o.getJSONObject("quit") != null && o.getJSONObject("quit").containsKey("applyMinutesAgo")) {
                o.getJSONObject("quit").put("applyTime", now - o.getJSONObject("quit").getIntValue("applyMinutesAgo") * 60000L);
            }
        }
    }

    /** Whether an order belongs to an OrderOverviewType (1..9); "day" is its day relative to today. */
    static boolean in(JSONObject o, int type) {
        String st = o.getString("state");
        int day = o.getIntValue("day");
        boolean todo = st.equals(NEW) || st.equals(ACCEPTED) || st.equals(DISTRIBUTING);
        switch (type) {
        case 1: return day == 0 && todo;
        case 2: return day == 0 && st.equals(DONE);
        case 3: return day == 0 && st.equals(REJECTED);
        case 4: return day == 0 && st.equals(REFUNDED);
        case 5: return day <= 0 && st.equals(DONE);
        case 6: return st.equals(REJECTED);
        case 7: return st.equals(REFUNDING);
        case 8: return st.equals(REFUNDED);
        case 9: return day > 0 && (st.equals(NEW) || st.equals(ACCEPTED));
        default: return false;
        }
    }

    List<JSONObject> of(JSONObject shop) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object x : api.orders) {
            if (((JSONObject) x).getIntValue("shopId") == shop.getIntValue("shopId")) {
                out.add((JSONObject) x);
            }
        }
        return out;
    }

    int count(JSONObject shop, int type) {
        int n = 0;
        for (JSONObject o : of(shop)) {
            n += in(o, type) ? 1 : 0;
        }
        return n;
    }

    private JSONObject order(JSONObject shop, String id) {
        JSONObject o = find(api.orders, "orderId", id);
        if (o == null || o.getIntValue("shopId") != shop.getIntValue("shopId")) {
            throw fail(4004, "订单不存在");
        }
        return o;
    }

    private static JSONObject action(String action, String name, String alertTitle, String alertMsg) {
        return o("action", action, "actionName", name, "alertTitle", alertTitle, "alertMsg", alertMsg);
    }

    /** The buttons the seller gets for the order's state. */
    JSONArray actions(JSONObject o) {
        JSONArray a = new JSONArray();
        String st = o.getString("state");
        if (st.equals(NEW)) {
            a.add(action("denyOrder", "拒单", null, null));
            a.add(action("acceptOrder", "接单", null, null));
        } else if (st.equals(ACCEPTED) && o.getIntValue("day") == 0) {
            if (o.getIntValue("logisticsType") == 1) {
                a.add(action("finishOrder", "已送达", "确认订单已送达买家？", null));
                a.add(action("platformDeliver", "呼叫配送", null, null));
            } else {
                a.add(action("finishOrder", "已自提", "确认买家已取餐？", null));
            }
        } else if (st.equals(DISTRIBUTING)) {
            if (o.getString("appendedTo") != null) {
                a.add(action("cancelAppendOrder", "取消追加", "确定不再让配送员帮忙送这单？", null));
                a.add(action("contactDelivery", "联系配送员", null, null));
            } else if (System.currentTimeMillis() - o.getLongValue("platformDeliveryTime") > PICKUP_MINUTES * 60000L) {
                // the courier has picked the food up: no cancelling any more
                a.add(action("contactDelivery", "联系配送员", null, null));
                a.add(action("helpDelivery", "帮忙送", null, null));
            } else {
                a.add(action("cancelPlatformDelivery", "取消呼叫", "确定取消呼叫配送？", "取消后需要您自己送餐"));
                a.add(action("helpDelivery", "帮忙送", null, null));
            }
        } else if (st.equals(REFUNDING)) {
            a.add(action("disposeRefund", "处理退款", null, null));
        }
        return a;
    }

    private static String statusName(JSONObject o) {
        switch (o.getString("state")) {
        case NEW: return "待接单";
        case ACCEPTED: return o.getIntValue("logisticsType") == 1 ? "待配送" : "待自提";
        case DISTRIBUTING: return "配送中";
        case DONE: return "已完成";
        case REJECTED: return "已拒单";
        case REFUNDING: return "退款中";
        default: return "已退款";
        }
    }

    private String statusTip(JSONObject o) {
        switch (o.getString("state")) {
        case NEW: return "新订单，请尽快确认";
        case ACCEPTED: return o.getIntValue("day") > 0 ? "明日订单，请提前备餐"
                : (o.getIntValue("logisticsType") == 1 ? "请于" : "买家将于") + o.getString("arrivePeriod")
                        + (o.getIntValue("logisticsType") == 1 ? "送达" : "自提");
        case DISTRIBUTING: return "配送员" + o.getString("deliveryManContact") + "正在配送"
                + (o.getString("appendedTo") != null ? "（追加在订单" + o.getString("appendedTo") + "）" : "");
        case REJECTED: return "拒单原因：" + o.getString("rejectReason");
        case REFUNDING: return "买家申请退款：" + o.getJSONObject("quit").getString("reason");
        case REFUNDED: return "已退款" + Api.yuan(o.getJSONObject("quit").getIntValue("amount"));
        default: return "";
        }
    }

    private static int payable(JSONObject o) {
        if (o.containsKey("newPayable")) {
            return o.getIntValue("newPayable");
        }
        int sum = o.getIntValue("postageAmount");
        for (Object x : o.getJSONArray("goodsList")) {
            sum += ((JSONObject) x).getIntValue("amount");
        }
        return sum;
    }

    private int remainingSeconds(JSONObject o) {
        long left = o.getLongValue("platformDeliveryTime") + DELIVERY_MINUTES * 60000L - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / 1000);
    }

    private String addressOf(JSONObject o, JSONObject shop) {
        return addrText(o.getIntValue("logisticsType") == 1 ? o.getJSONObject("address") : shop.getJSONObject("address"));
    }

    /** LunchOrderBrief. */
    JSONObject brief(JSONObject o, JSONObject shop, JSONArray actions) {
        JSONArray desc = new JSONArray();
        for (Object x : o.getJSONArray("goodsList")) {
            JSONObject g = (JSONObject) x;
            desc.add(o("key", g.getString("name"), "value", g.getIntValue("count")));
        }
        boolean dist = o.getString("state").equals(DISTRIBUTING);
        return o("orderId", o.getString("orderId"), "status", o.getString("state"),
                "lastExecuteEvent", o.getString("lastExecuteEvent"), "statusName", statusName(o), "statusTip", statusTip(o),
                "logisticsType", o.getIntValue("logisticsType"), "logisticsTime", Api.day(o.getIntValue("day")),
                "orderDesc", desc, "address", addressOf(o, shop), "buyerPhone", o.getString("buyerPhone"),
                "buyerName", o.getString("buyerName"), "buyerMessage", o.getString("buyerMessage"),
                "platformDeliveryTime", o.getLongValue("platformDeliveryTime"), "arrivePeriod", o.getString("arrivePeriod"),
                "deliveryManContact", o.getString("deliveryManContact"),
                "distributeOvertimeTips", dist ? "配送已超时" : null,
                "distributeOvertimeTipsV2", dist ? "配送已超时，请联系配送员" + o.getString("deliveryManContact") : null,
                "distributeRemainingTime", dist ? remainingSeconds(o) : 0, "actions", actions);
    }

    /** LunchOrderDetail. */
    JSONObject detail(JSONObject o, JSONObject shop) {
        JSONArray actions = actions(o);
        boolean self = o.getIntValue("logisticsType") != 1;
        JSONObject quit = o.getJSONObject("quit");
        String st = o.getString("state");
        boolean refund = quit != null && (st.equals(REFUNDING) || st.equals(REFUNDED));
        return o("orderId", o.getString("orderId"), "status", st, "statusName", statusName(o), "statusTip", statusTip(o),
                "arrivePeriod", o.getString("arrivePeriod"), "createTime", o.getString("createTime"),
                "buyerName", o.getString("buyerName"), "buyerPhone", o.getString("buyerPhone"),
                "buyerMessage", o.getString("buyerMessage"), "goodsList", o.getJSONArray("goodsList"), "actions", actions,
                "actionEnabled", !actions.isEmpty(),
                "orderLogistic", o("type", o.getIntValue("logisticsType"),
                        "address", addrWithDisplay(self ? shop.getJSONObject("address") : o.getJSONObject("address")),
                        "contactName", o.getString("buyerName"), "contactPhone", o.getString("buyerPhone")),
                "lastExecuteEvent", o.getString("lastExecuteEvent"),
                "deliveryDistance", o.getString("deliveryDistance") == null ? null : o.getString("deliveryDistance").replace("公里", ""),
                "payableAmount", payable(o), "postageAmount", o.getIntValue("postageAmount"),
                "deliveryManContact", o.getString("deliveryManContact"),
                "orderQuitApplyTime", refund ? quit.getLongValue("applyTime") : 0,
                "orderQuitAmount", refund ? quit.getIntValue("amount") : 0, "dispatchNumber", o.getString("dispatchNumber"),
                "logisticsOrderCreateTime", 0, "dispatchCountDown", 0,
                "dispatchRestTime", st.equals(DISTRIBUTING) ? remainingSeconds(o) : 0);
    }

    /** Accepted delivery orders of today that a running dispatch can take along. */
    private List<JSONObject> addable(JSONObject shop) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : of(shop)) {
            if (o.getString("state").equals(ACCEPTED) && o.getIntValue("day") == 0 && o.getIntValue("logisticsType") == 1) {
                out.add(o);
            }
        }
        return out;
    }

    private static void undispatch(JSONObject o, String event) {
        o.put("state", ACCEPTED);
        o.put("lastExecuteEvent", event);
        for (String k : new String[] { "appendedTo", "dispatchNumber", "deliveryManContact", "platformDeliveryTime" }) {
            o.remove(k);
        }
    }

    private void income(JSONObject shop, JSONObject o, int sign) {
        JSONObject inc = shop.getJSONObject("income");
        int amount = sign * payable(o);
        inc.put("drawAmount", inc.getIntValue("drawAmount") + amount);
        inc.put("totalIncome", inc.getIntValue("totalIncome") + amount);
        if (o.getIntValue("day") == 0) {
            inc.put("todayIncome", inc.getIntValue("todayIncome") + amount);
        }
    }

    private static void quitLog(JSONObject quit, String status, String rejectReason) {
        JSONArray logs = quit.getJSONArray("logs");
        logs.add(o("id", (long) logs.size() + 1, "orderQuitRecordId", quit.getLong("id"), "quitOrderStatus", status,
                "rejectReason", rejectReason, "createTime", Api.now(), "updateTime", Api.now()));
    }

    void routes() {
        legacyRoutes();
        api.on("/dorsarex.order.chefOrder.stat/1.0", r -> {
            JSONObject s = api.myShop(r);
            int wait = 0;
            for (JSONObject o : of(s)) {
                wait += o.getString("state").equals(NEW) && o.getIntValue("day") >= 0 ? 1 : 0;
            }
            String[] alarm = api.cfg.getString("alarmPeriod").split("-");
            return o("startTime", Api.todayAt(alarm[0]), "endTime", Api.todayAt(alarm[1]), "waitConfirm", wait,
                    "preOrder", count(s, 9), "todayToComplete", count(s, 1), "todayCompleted", count(s, 2),
                    "todayReject", count(s, 3), "todayRefunded", count(s, 4), "hisCompleted", count(s, 5),
                    "hisDeny", count(s, 6), "refundApply", count(s, 7), "hisRefunded", count(s, 8));
        });
        api.on("/dorsarex.lunch.order.seller.list/2.0", r -> {
            JSONObject s = api.myShop(r);
            int type = r.i("queryType", 0);
            if (type < 1 || type > 9) {
                throw fail(4000, "参数错误：queryType");
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject o : of(s)) {
                if (in(o, type)) {
                    list.add(brief(o, s, actions(o)));
                }
            }
            return Api.page(list, r.i("pageSize", 20), r.i("currentPage", 1));
        });
        api.on("/dorsarex.order.getChefOrder/2.0", r -> {
            JSONObject s = api.myShop(r);
            return detail(order(s, r.need("orderId", "参数错误：orderId")), s);
        });
        api.on("/dorsarex.order.getPendingConfirmOrder/1.0", r -> {
            JSONObject s = api.myShop(r);
            if (r.s("shopId") != null && !r.s("shopId").equals(s.getString("shopId"))) {
                throw new StubServer.ApiError(403, 4030, "无权查看该店铺的订单");
            }
            JSONObject first = null;
            int n = 0;
            for (JSONObject o : of(s)) {
                if (o.getString("state").equals(NEW) && o.getIntValue("day") >= 0) {
                    n++;
                    if (first == null || o.getIntValue("day") < first.getIntValue("day")) {
                        first = o;
                    }
                }
            }
            return o("orderDetailBO", first == null ? null : detail(first, s), "count", n);
        });
        api.on("PUT /order/*", this::update);
        api.on("/dorsarex.order.operate.platformDeliver/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.need("orderId", "参数错误：orderId"));
            if (!o.getString("state").equals(ACCEPTED) || o.getIntValue("day") != 0 || o.getIntValue("logisticsType") != 1) {
                throw fail(4007, "该订单不能呼叫配送");
            }
            JSONArray phones = api.cfg.getJSONArray("courierPhones");
            o.put("state", DISTRIBUTING);
            o.put("lastExecuteEvent", "platformDeliver");
            o.put("dispatchNumber", "PS" + o.getString("orderId"));
            o.put("deliveryManContact", phones.getString(courier++ % phones.size()));
            o.put("platformDeliveryTime", System.currentTimeMillis());
            return o("hasWarning", false, "alertDetail", "已呼叫配送，配送员" + o.getString("deliveryManContact") + "正在赶来",
                    "ignoreWarn", r.b("ignoreWarn", false));
        });
        api.on("/dorsarex.order.operate.cancelDelivery/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.need("orderId", "参数错误：orderId"));
            if (!o.getString("state").equals(DISTRIBUTING) || o.getString("appendedTo") != null) {
                throw fail(4009, "该订单没有呼叫配送");
            }
            for (JSONObject other : of(s)) {
                if (o.getString("orderId").equals(other.getString("appendedTo"))) {
                    undispatch(other, "cancelPlatformDelivery");
                }
            }
            undispatch(o, "cancelPlatformDelivery");
            return o("hasWarning", false, "alertDetail", "已取消呼叫配送");
        });
        api.on("/dorsarex.lunch.order.seller.can.help/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.need("orderId", "参数错误：orderId"));
            return Boolean.valueOf(o.getString("state").equals(DISTRIBUTING) && o.getString("appendedTo") == null
                    && !addable(s).isEmpty());
        });
        api.on("/dorsarex.lunch.order.seller.addable.list/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONArray out = new JSONArray();
            for (JSONObject o : addable(s)) {
                JSONArray a = new JSONArray();
                a.add(action("appendOrder", "追加配送", null, null));
                out.add(brief(o, s, a));
            }
            return out;
        });
        api.on("/dorsarex.lunch.order.seller.append.order/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONObject dst = order(s, r.need("dstOrderId", "参数错误：dstOrderId"));
            JSONObject src = order(s, r.need("srcOrderId", "参数错误：srcOrderId"));
            if (!dst.getString("state").equals(DISTRIBUTING) || dst.getString("appendedTo") != null) {
                throw fail(4010, "原订单已不在配送中");
            }
            if (!addable(s).contains(src)) {
                throw fail(4011, "该订单不能追加配送");
            }
            src.put("state", DISTRIBUTING);
            src.put("lastExecuteEvent", "appendOrder");
            src.put("appendedTo", dst.getString("orderId"));
            for (String k : new String[] { "dispatchNumber", "deliveryManContact", "platformDeliveryTime" }) {
                src.put(k, dst.get(k));
            }
            return Boolean.TRUE;
        });
        api.on("/dorsarex.lunch.order.cancel.append.order/1.0", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.need("orderId", "参数错误：orderId"));
            if (!o.getString("state").equals(DISTRIBUTING) || o.getString("appendedTo") == null) {
                throw fail(4012, "该订单不是追加配送的订单");
            }
            undispatch(o, "cancelAppendOrder");
            return Boolean.TRUE;
        });
        api.on("GET /order/*/deny", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.vars.get(0));
            if (!o.getString("state").equals(NEW)) {
                throw fail(4006, "订单状态已变化，请刷新后重试");
            }
            JSONObject a = action("rejectOrder", "确认拒单", null, null);
            a.put("actionType", 1);
            a.put("showArea", 0);
            return o("types", api.cfg.getJSONArray("denyTypes"), "orderId", o.getString("orderId"), "action", a);
        });
        api.on("GET /order/*/quit", r -> {
            JSONObject s = api.myShop(r);
            JSONObject o = order(s, r.vars.get(0));
            JSONObject quit = o.getJSONObject("quit");
            if (quit == null) {
                throw fail(4008, "该订单没有退款申请");
            }
            JSONArray acts = new JSONArray();
            if (o.getString("state").equals(REFUNDING)) {
                JSONObject agree = action("agreeRefund", "同意退款", "确定同意退款？", "退款将原路退回买家");
                agree.put("actionType", 1);
                JSONObject reject = action("rejectRefund", "拒绝退款", null, null);
                reject.put("actionType", 2);
                acts.add(agree);
                acts.add(reject);
            }
            JSONObject buyer = find(api.users, "phoneNumber", o.getString("buyerPhone"));
            return o("orderId", o.getString("orderId"), "paidAmount", payable(o), "createTime", quit.getString("createTime"),
                    "reason", quit.getString("reason"), "amount", quit.getIntValue("amount"),
                    "description", quit.getString("description"), "picList", api.images(r, quit.getJSONArray("pics")),
                    "orderQuitLoglist", quit.getJSONArray("logs"),
                    "userPhoto", buyer == null ? null : api.fileUrl(r, buyer.get("photo")), "actions", acts);
        });
    }

    /** updateOrder: the seller's generic order actions. */
    private Object update(Req r) {
        JSONObject s = api.myShop(r);
        JSONObject o = order(s, r.vars.get(0));
        String st = o.getString("state");
        String action = r.s("action");
        if (action == null && r.s("remark") != null) {
            o.put("remark", r.s("remark").trim());
            return updated(r, o, null, "备注已保存");
        }
        action = r.need("action", "参数错误：action");
        if (action.equals("changePayable") && st.equals(NEW)) {
            int amount = r.i("newPayableAmount", 0);
            if (amount <= 0) {
                throw fail(4014, "请输入正确的金额");
            }
            if (!o.containsKey("originalPayable")) {
                o.put("originalPayable", payable(o));
            }
            o.put("newPayable", amount);
            return updated(r, o, action, "订单金额已修改");
        }
        String msg;
        if ((action.equals("acceptOrder") || action.equals("receiveOrder")) && st.equals(NEW)) {
            o.put("state", ACCEPTED);
            msg = "接单成功";
        } else if (action.equals("rejectOrder") && st.equals(NEW)) {
            JSONObject type = find(api.cfg.getJSONArray("denyTypes"), "type", r.s("rejectType"));
            if (type == null) {
                throw fail(4005, "请选择拒单原因");
            }
            String reason = r.s("rejectReason");
            o.put("state", REJECTED);
            o.put("rejectType", type.getInteger("type"));
            o.put("rejectReason", reason == null || reason.trim().isEmpty() ? type.getString("desc") : reason.trim());
            msg = "已拒单";
        } else if ((action.equals("finishOrder") || action.equals("sendGoods") || action.equals("deliverGoods"))
                && st.equals(ACCEPTED) && o.getIntValue("day") == 0) {
            o.put("state", DONE);
            income(s, o, 1);
            if (r.s("trackingNo") != null) {
                JSONObject company = find(api.cfg.getJSONArray("logisticsCompanies"), "id", r.s("channel"));
                o.put("logisticsName", company == null ? r.s("channel") : company.getString("logisticsName"));
                o.put("trackingNo", r.s("trackingNo"));
            }
            msg = "订单已完成";
        } else if (action.equals("agreeRefund") && st.equals(REFUNDING)) {
            JSONObject quit = o.getJSONObject("quit");
            if (DONE.equals(quit.getString("prevState"))) {
                income(s, o, -1);
            }
            o.put("state", REFUNDED);
            quitLog(quit, "COMPLETED", null);
            msg = "已同意退款";
        } else if (action.equals("rejectRefund") && st.equals(REFUNDING)) {
            // the seller's refund screen sends no reason; one given is kept
            String reason = r.s("rejectReason") != null ? r.s("rejectReason") : r.s("remark");
            JSONObject quit = o.getJSONObject("quit");
            o.put("state", quit.getString("prevState") != null ? quit.getString("prevState") : ACCEPTED);
            quitLog(quit, "REJECTED", reason == null || reason.trim().isEmpty() ? null : reason.trim());
            msg = "已拒绝退款";
        } else {
            throw fail(4006, "订单状态已变化，请刷新后重试");
        }
        o.put("lastExecuteEvent", action);
        return updated(r, o, action, msg);
    }

    private static JSONObject updated(Req r, JSONObject o, String action, String msg) {
        return o("success", true, "successMsg", msg, "action", action, "orderId", o.getString("orderId"),
                "userType", r.i("userType", 1), "hasWarning", false, "sellerId", r.user.getString("userId"));
    }

    // ---- the older order screens (/order/list 2.0 and the rest) over the same orders ----

    /** Their status filter: 1 new, 2 to send, 3 refunding, 4 completed, 5 closed; 0 or none: all. */
    private static boolean inFlow(JSONObject o, int flow) {
        String st = o.getString("state");
        switch (flow) {
        case 1: return st.equals(NEW);
        case 2: return st.equals(ACCEPTED) || st.equals(DISTRIBUTING);
        case 3: return st.equals(REFUNDING);
        case 4: return st.equals(DONE);
        case 5: return st.equals(REJECTED) || st.equals(REFUNDED);
        default: return true;
        }
    }

    private static JSONObject legacy(JSONObject action, int type) {
        action.put("actionType", type);
        return action;
    }

    /** Their buttons (order flow "v2"); actionType 1 is the main one. */
    private static JSONArray legacyActions(JSONObject o) {
        JSONArray a = new JSONArray();
        String st = o.getString("state");
        if (st.equals(NEW)) {
            a.add(legacy(action("denyOrder", "拒单", null, null), 0));
            a.add(legacy(action("receiveOrder", "接单", null, null), 1));
        } else if (st.equals(ACCEPTED) && o.getIntValue("day") == 0) {
            a.add(legacy(action("sendGoods", "发货", "确认已发货？", null), 1));
        } else if (st.equals(REFUNDING)) {
            a.add(legacy(action("disposeRefund", "处理退款", null, null), 1));
        }
        return a;
    }

    private static String week(int day) {
        return java.time.LocalDate.now().plusDays(day).getDayOfWeek()
                .getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.CHINA);
    }

    /** OrderInfo. */
    private JSONObject listItem(JSONObject o, JSONObject shop) {
        int count = 0;
        for (Object x : o.getJSONArray("goodsList")) {
            count += ((JSONObject) x).getIntValue("count");
        }
        return o("orderId", o.getString("orderId"), "shopId", shop.getLong("shopId"), "sellerId", shop.getLong("userId"),
                "shopName", shop.getString("shopName"), "flowVersion", "v2", "status", o.getString("state"),
                "statusName", statusName(o), "buyerName", o.getString("buyerName"), "buyerMessage", o.getString("buyerMessage"),
                "remark", o.getString("remark"), "logisticsType", o.getIntValue("logisticsType"),
                "logisticsTime", Api.day(o.getIntValue("day")), "arrivePeriod", o.getString("arrivePeriod"),
                "address", addressOf(o, shop), "payableAmount", payable(o), "paidAmount", payable(o),
                "originalPayableAmount", o.getInteger("originalPayable"),
                "orderAmount", payable(o) - o.getIntValue("postageAmount"), "postageAmount", o.getIntValue("postageAmount"),
                "goodsCount", count, "createTime", o.getString("createTime"), "actions", legacyActions(o));
    }

    /** OrderDetailInfo. */
    private JSONObject legacyDetail(JSONObject o, JSONObject shop) {
        JSONObject d = listItem(o, shop);
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("goodsList")) {
            JSONObject g = (JSONObject) x;
            goods.add(o("name", g.getString("name"), "count", g.getIntValue("count"),
                    "price", g.getIntValue("amount") / Math.max(1, g.getIntValue("count")), "amount", g.getIntValue("amount")));
        }
        JSONObject quit = o.getJSONObject("quit");
        boolean self = o.getIntValue("logisticsType") != 1;
        d.putAll(o("buyerPhone", o.getString("buyerPhone"), "statusTip", statusTip(o), "goodsList", goods,
                "postagePayFee", o.getIntValue("postageAmount"), "payStatus", "已付款",
                "quitStatus", quit == null ? null : o.getString("state").equals(REFUNDING) ? "退款处理中" : "退款记录",
                "orderQuitApplyTime", quit == null ? null : quit.getString("createTime"),
                "orderLogistic", o("type", o.getIntValue("logisticsType"), "logisticsTime", Api.day(o.getIntValue("day")),
                        "weekStr", week(o.getIntValue("day")),
                        "address", self ? shop.getJSONObject("address") : o.getJSONObject("address"),
                        "contactName", o.getString("buyerName"), "contactPhone", o.getString("buyerPhone"),
                        "logisticsName", o.getString("logisticsName"), "trackingNo", o.getString("trackingNo"))));
        return d;
    }

    private static JSONArray keyValues(Object... kv) {
        JSONArray a = new JSONArray();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            a.add(o("key", kv[i], "value", kv[i + 1]));
        }
        return a;
    }

    private void legacyRoutes() {
        api.on("GET /order/list/setting", r -> {
            java.util.TreeSet<Integer> days = new java.util.TreeSet<Integer>();
            for (JSONObject o : of(api.myShop(r))) {
                days.add(o.getIntValue("day"));
            }
            JSONArray schedules = new JSONArray();
            for (int day : days) {
                schedules.add(o("date", Api.day(day), "week", week(day), "strDate", Api.day(day).substring(5) + " " + week(day)));
            }
            return o("data", o("schedules", schedules, "logisticsType", keyValues(-1, "全部方式", 0, "自提", 1, "配送"),
                    "flowstatus", keyValues(0, "全部订单", 1, "待接单", 2, "待发货", 3, "退款中", 4, "已完成", 5, "已关闭")));
        });
        api.on("GET /order/list", r -> {
            JSONObject s = api.myShop(r);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject o : of(s)) {
                if (inFlow(o, r.i("flowstatus", 0))
                        && (r.s("logisticsType") == null || r.i("logisticsType", -1) == o.getIntValue("logisticsType"))
                        && (r.s("logisticsTime") == null || r.s("logisticsTime").equals(Api.day(o.getIntValue("day"))))) {
                    list.add(listItem(o, s));
                }
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("GET /order/*/itemInList", r -> {
            JSONObject s = api.myShop(r);
            return listItem(order(s, r.vars.get(0)), s);
        });
        api.on("GET /order/*/detail", r -> {
            JSONObject s = api.myShop(r);
            return legacyDetail(order(s, r.vars.get(0)), s);
        });
        api.on("GET /dict/logsitics", r -> Api.page(api.cfg.getJSONArray("logisticsCompanies"), r.i("pageSize", 20),
                r.i("currentPage", 1)));
    }
}
