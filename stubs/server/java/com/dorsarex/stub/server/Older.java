// Part of the replacement backend for local runs and tests (not part of the app): the calls of the
// older seller screens nothing in the app starts any more: promotional activities, the legacy shop
// application and supply settings, the old account settings. State comes from seed.json
// ("activities", "shopApply", "supply"); writes change it and later reads show them.
package com.dorsarex.stub.server;

import static com.dorsarex.stub.server.Api.copy;
import static com.dorsarex.stub.server.Api.fail;
import static com.dorsarex.stub.server.Api.find;
import static com.dorsarex.stub.server.Api.nextId;
import static com.dorsarex.stub.server.Api.o;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.stub.server.Api.Req;
import com.dorsarex.stub.server.StubServer.ApiError;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class Older {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Api api;
    private final JSONArray platform, joined;

    Older(Api api, JSONObject seed) {
        this.api = api;
        JSONObject acts = seed.getJSONObject("activities");
        platform = acts.getJSONArray("platform");
        joined = acts.getJSONArray("goods");
        api.cfg.getJSONObject("pages").putAll(acts.getJSONObject("pages"));
        // seeded days are relative to today, at 10:00
        for (JSONArray list : new JSONArray[] { platform, joined }) {
            for (Object x : list) {
                JSONObject a = (JSONObject) x;
                if (a.containsKey("startDay")) {
                    a.put("startTime", LocalDate.now().plusDays(a.getIntValue("startDay")).atTime(10, 0).format(TIME));
                    a.put("endTime", LocalDate.now().plusDays(a.getIntValue("endDay")).atTime(10, 0).format(TIME));
                }
            }
        }
        activities();
    }

    // ---- promotional activities ----

    private static LocalDateTime time(String s) {
        try {
            return s == null ? null : LocalDateTime.parse(s.trim(), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** ActivityStatus: 1 not started, 3 running, 4 ended. */
    private static int status(JSONObject a) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(time(a.getString("startTime"))) ? 1 : now.isAfter(time(a.getString("endTime"))) ? 4 : 3;
    }

    private JSONObject definition(Req r, JSONObject p) {
        if (p == null) {
            return null;
        }
        return o("success", true, "activityDefinitionId", p.getLong("activityId"), "activityName", p.getString("activityName"),
                "startTime", p.getString("startTime"), "endTime", p.getString("endTime"),
                "activityDetailsUrl", api.h5(r, p.getString("page")), "activityLogistics", copy(p.getJSONObject("logistics")),
                "minLimitTotal", p.getInteger("minLimitTotal"), "giveawayCondition", p.getInteger("giveawayCondition"),
                "giveawayPriceRequirement", p.getFloat("giveawayPriceRequirement"),
                "lowestForetasteRebate", p.getFloat("lowestForetasteRebate"), "maxForetastePrice", p.getInteger("maxForetastePrice"));
    }

    private int joinCount(JSONObject g) {
        int n = 0;
        for (Object x : joined) {
            JSONObject a = (JSONObject) x;
            n += a.getIntValue("goodsId") == g.getIntValue("goodsId") && status(a) != 4 ? 1 : 0;
        }
        return n;
    }

    /** GoodsInfo of one of the shop's dishes. */
    JSONObject goodsInfo(Req r, JSONObject g) {
        String url = null;
        for (Object x : g.getJSONArray("pics")) {
            JSONObject pic = (JSONObject) x;
            if (url == null || pic.getBooleanValue("isMain")) {
                url = api.fileUrl(r, pic.get("fileId"));
            }
        }
        return o("goodsId", g.getLong("goodsId"), "shopId", g.getLong("shopId"), "name", g.getString("name"),
                "thumbUrl", url == null ? null : url + "?thumb=1", "price", g.getInteger("price"), "unitComment", "份",
                "dayLimit", g.getInteger("dayLimit"), "joinActivityCount", joinCount(g));
    }

    private JSONObject detailOf(JSONObject a) {
        return o("foretastePrice", a.getInteger("foretastePrice"), "giveawayCondition", a.getInteger("giveawayCondition"),
                "giveawayContent", a.getString("giveawayContent"), "giveawayValue", a.getInteger("giveawayValue"));
    }

    private String nameOf(JSONObject a) {
        JSONObject p = find(platform, "activityId", a.get("activityId"));
        return p != null ? p.getString("activityName") : "店铺自主活动";
    }

    /** ActivityItemInfo. */
    private JSONObject item(Req r, JSONObject a) {
        return o("activityGoodsId", a.getLong("activityGoodsId"), "activityName", nameOf(a), "hostType", a.getInteger("hostType"),
                "activityType", a.getInteger("activityType"), "activityStatus", status(a), "auditStatus", a.getInteger("auditStatus"),
                "auditComment", a.getString("auditComment"), "startTime", a.getString("startTime"), "endTime", a.getString("endTime"),
                "goodsInfo", goodsInfo(r, find(api.goods, "goodsId", a.get("goodsId"))), "activityDetail", detailOf(a),
                "limitTotal", a.getInteger("limitTotal"), "remainingTotal", a.getInteger("remainingTotal"));
    }

    private JSONObject myActivity(JSONObject s, String id) {
        JSONObject a = find(joined, "activityGoodsId", id);
        if (a == null || a.getIntValue("shopId") != s.getIntValue("shopId")) {
            throw fail(8101, "活动不存在");
        }
        return a;
    }

    private static JSONObject refused(String title, String detail) {
        return o("success", false, "alertTitle", title, "alertDetail", detail);
    }

    private static boolean anyOn(JSONObject logistics) {
        if (logistics != null) {
            for (String k : new String[] { "selfPick", "nearby", "cityExpress", "countryExpress" }) {
                if (logistics.getIntValue(k) == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    private void activities() {
        api.on("GET /activity/platform/count", r -> {
            int type = r.i("activityType", 0), n = 0;
            for (Object x : platform) {
                JSONObject p = (JSONObject) x;
                n += p.getIntValue("activityType") == type && p.getIntValue("applicationStatus") == 2 ? 1 : 0;
            }
            return o("platformActivityCount", n);
        });
        api.on("GET /activity/platform/list", r -> {
            int type = r.i("activityType", 0);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Object x : platform) {
                JSONObject p = (JSONObject) x;
                if (p.getIntValue("activityType") == type) {
                    list.add(o("activityId", p.getLong("activityId"), "activityName", p.getString("activityName"),
                            "activityDescription", p.getString("activityDescription"),
                            "activityDetailsUrl", api.h5(r, p.getString("page")),
                            "applicationStatus", p.getInteger("applicationStatus")));
                }
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("GET /activity/getShopAuditStatus/*", r -> {
            JSONObject s = api.myShop(r);
            if (!s.getString("shopId").equals(r.vars.get(0))) {
                throw new ApiError(403, 4030, "无权查看该店铺");
            }
            if (s.getJSONObject("auth").getJSONObject("1").getIntValue("status") != 2) {
                return refused("暂不能报名", "店铺通过实名认证后才能报名平台活动");
            }
            if (!s.getBooleanValue("isOpen")) {
                return refused("暂不能报名", "店铺歇业中，恢复开业后才能报名平台活动");
            }
            return o("success", true);
        });
        api.on("GET /activity/platform/detail", r -> {
            api.myShop(r);
            JSONObject p = find(platform, "activityId", r.need("activityId", "参数错误：activityId"));
            if (p == null) {
                throw fail(8102, "活动不存在");
            }
            return definition(r, p);
        });
        api.on("GET /activity/platform/detail/check", r -> {
            JSONObject s = api.myShop(r);
            JSONObject p = find(platform, "activityId", r.need("activityId", "参数错误：activityId"));
            JSONObject g = find(api.goods, "goodsId", r.need("goodsId", "参数错误：goodsId"));
            if (p == null || g == null || g.getIntValue("shopId") != s.getIntValue("shopId")) {
                throw fail(8102, "活动不存在");
            }
            if (p.getIntValue("applicationStatus") != 2) {
                return refused("无法报名", "该活动已截止报名");
            }
            for (Object x : joined) {
                JSONObject a = (JSONObject) x;
                if (a.getIntValue("goodsId") == g.getIntValue("goodsId") && p.getString("activityId").equals(a.getString("activityId"))) {
                    return refused("无法报名", "该美食已报名此活动");
                }
            }
            return o("success", true);
        });
        api.on("GET /activity/*/qualifiedGoodsList", r -> {
            JSONObject s = api.myShop(r);
            if (!s.getString("shopId").equals(r.vars.get(0))) {
                throw new ApiError(403, 4030, "无权查看该店铺");
            }
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject g : api.shopGoods(s)) {
                if (g.getIntValue("status") == 1) {
                    list.add(goodsInfo(r, g));
                }
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("GET /activity/goodsList", r -> {
            JSONObject s = api.myShop(r);
            int type = r.i("activityType", 0);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Object x : joined) {
                JSONObject a = (JSONObject) x;
                if (a.getIntValue("shopId") == s.getIntValue("shopId") && a.getIntValue("activityType") == type) {
                    list.add(item(r, a));
                }
            }
            return Api.page(list, r.i("pageSize", 10), r.i("currentPage", 1));
        });
        api.on("GET /activity/*/activityGoodsDetail", r -> {
            JSONObject a = myActivity(api.myShop(r), r.vars.get(0));
            if (status(a) == 4) {
                return refused("不能编辑", "活动已结束，不能再编辑");
            }
            JSONObject p = find(platform, "activityId", a.get("activityId"));
            JSONObject d = o("success", true, "activityGoodsId", a.getLong("activityGoodsId"),
                    "activityDefinitionId", p == null ? null : p.getLong("activityId"), "activityDefinition", definition(r, p),
                    "hostType", a.getInteger("hostType"), "activityType", a.getInteger("activityType"),
                    "activityName", nameOf(a), "startTime", a.getString("startTime"), "endTime", a.getString("endTime"),
                    "goodsInfo", goodsInfo(r, find(api.goods, "goodsId", a.get("goodsId"))),
                    "activityLogistics", copy(a.getJSONObject("logistics")), "activityDetail", detailOf(a),
                    "limitOrNot", true, "limitTotal", a.getInteger("limitTotal"), "remainingTotal", a.getInteger("remainingTotal"),
                    "limitEveryone", a.getInteger("limitEveryone"));
            return d;
        });
        api.on("POST /activity/activityGoodsInfo", this::saveActivity);
        api.on("DELETE /activity/activityGoodsInfo/*", r -> {
            JSONObject a = myActivity(api.myShop(r), r.vars.get(0));
            if (a.getIntValue("auditStatus") == 2) {
                return refused("不能删除", "平台审核通过的活动不能删除");
            }
            if (status(a) == 3 && a.getIntValue("remainingTotal") < a.getIntValue("limitTotal")) {
                return refused("不能删除", "活动进行中且已有买家购买，不能删除");
            }
            joined.remove(a);
            return o("success", true, "successMsg", "活动已删除");
        });
        api.on("PUT /activity/increaseLimitTotal", r -> {
            JSONObject a = myActivity(api.myShop(r), r.need("activityGoodsId", "参数错误：activityGoodsId"));
            int amount = r.i("limitChangeAmount", 0);
            if (a.getIntValue("auditStatus") != 2) {
                throw fail(8103, "活动审核通过后才能增加限量");
            }
            if (status(a) == 4) {
                throw fail(8104, "活动已结束");
            }
            if (amount <= 0 || amount > 9999) {
                throw fail(8105, "请填写1-9999的增加数量");
            }
            a.put("limitTotal", a.getIntValue("limitTotal") + amount);
            a.put("remainingTotal", a.getIntValue("remainingTotal") + amount);
            return o();
        });
    }

    /** updateGoodsActivityDetail: a new entry (no activityGoodsId) or an edit of one. */
    private Object saveActivity(Req r) {
        JSONObject s = api.myShop(r);
        JSONObject gi = r.obj("goodsInfo");
        JSONObject g = gi == null ? null : find(api.goods, "goodsId", gi.getString("goodsId"));
        if (g == null || g.getIntValue("shopId") != s.getIntValue("shopId")) {
            throw fail(3001, "菜品不存在");
        }
        JSONObject old = r.s("activityGoodsId") == null ? null : myActivity(s, r.s("activityGoodsId"));
        int host = r.i("hostType", 0), type = r.i("activityType", 0);
        if ((host != 1 && host != 2) || (type != 1 && type != 2) || (old != null && (old.getIntValue("hostType") != host
                || old.getIntValue("activityType") != type))) {
            throw fail(4000, "参数错误：活动类型");
        }
        if (old != null && old.getIntValue("auditStatus") == 2) {
            return refused("不能编辑", "平台审核通过的活动不能修改");
        }
        JSONObject p = null;
        if (host == 1) {
            p = find(platform, "activityId", r.s("activityDefinitionId"));
            if (p == null || p.getIntValue("activityType") != type) {
                throw fail(8102, "活动不存在");
            }
            if (old == null && p.getIntValue("applicationStatus") != 2) {
                return refused("无法报名", "该活动已截止报名");
            }
        }
        JSONObject d = r.obj("activityDetail");
        if (d == null) {
            throw fail(4000, "请填写活动内容");
        }
        int limitTotal = r.i("limitTotal", 0), everyone = r.i("limitEveryone", 0), price = g.getIntValue("price");
        String start = p != null ? p.getString("startTime") : r.s("startTime"), end = p != null ? p.getString("endTime") : r.s("endTime");
        LocalDateTime from = time(start), to = time(end);
        if (from == null || to == null) {
            return refused("请设置活动时间", from == null ? "请选择活动开始时间" : "请选择活动结束时间");
        }
        if (!to.isAfter(from)) {
            return refused("活动时间有误", "活动结束时间需晚于开始时间");
        }
        if (p == null && ChronoUnit.MINUTES.between(from, to) > 7 * 24 * 60) {
            return refused("活动时间有误", "店铺自主活动，活动起止时间必须在7天以内");
        }
        if (everyone <= 0) {
            return refused("限购有误", type == 1 ? "请填写每人限购" : "请填写每人限赠");
        }
        int sold = old == null ? 0 : old.getIntValue("limitTotal") - old.getIntValue("remainingTotal");
        int min = Math.max(p != null && p.getInteger("minLimitTotal") != null ? p.getIntValue("minLimitTotal") : 1, sold + 1);
        if (limitTotal < min) {
            return refused("限量有误", (type == 1 ? "限量总数不得低于" : "买赠总量不得低于") + min);
        }
        if (everyone > limitTotal) {
            return refused("限购有误", "每人限购不能超过限量总数");
        }
        JSONObject logistics = null;
        if (p != null) {
            logistics = r.obj("activityLogistics");
            if (!anyOn(logistics)) {
                return refused("请选择发货方式", "请至少选择一种交货方式");
            }
            for (String k : new String[] { "selfPick", "nearby", "cityExpress", "countryExpress" }) {
                if (logistics.getIntValue(k) == 3 && p.getJSONObject("logistics").getIntValue(k) != 3) {
                    return refused("发货方式有误", "该活动不支持所选的交货方式");
                }
            }
        }
        Integer foretaste = d.getInteger("foretastePrice"), value = d.getInteger("giveawayValue"),
                condition = d.getInteger("giveawayCondition");
        String content = d.getString("giveawayContent");
        if (type == 1) {
            if (foretaste == null || foretaste <= 0) {
                return refused("价格有误", "请填写优惠价格");
            }
            if (p == null && foretaste > price * 0.5) {
                return refused("价格有误", "店铺自主活动，试吃价格不能超过原价的50%，即" + Api.yuan(price / 2));
            }
            if (p != null && p.getFloat("lowestForetasteRebate") != null && foretaste > price * p.getFloatValue("lowestForetasteRebate")) {
                return refused("价格有误", "尝鲜价不能高于原价的" + Math.round(p.getFloatValue("lowestForetasteRebate") * 100) / 10.0 + "折");
            }
        } else {
            if (condition == null || condition <= 0) {
                return refused("买赠有误", "请填写买赠条件");
            }
            if (content == null || content.trim().isEmpty()) {
                return refused("买赠有误", "请填写买赠内容");
            }
            if (value == null || value <= 0) {
                return refused("买赠有误", "请填写买赠价值");
            }
            if (api.sensitive(content)) {
                return refused("买赠有误", "输入内容包含敏感词汇");
            }
            if (p != null && p.getInteger("giveawayCondition") != null && !p.getInteger("giveawayCondition").equals(condition)) {
                return refused("买赠有误", "买赠条件须为买" + p.getInteger("giveawayCondition") + "份");
            }
            if (p != null && p.getFloat("giveawayPriceRequirement") != null
                    && value <= price * p.getFloatValue("giveawayPriceRequirement")) {
                return refused("买赠有误", "赠品价值需高于美食价值的" + Math.round(p.getFloatValue("giveawayPriceRequirement") * 100) + "%");
            }
        }
        for (Object x : joined) {
            JSONObject a = (JSONObject) x;
            if (a != old && a.getIntValue("goodsId") == g.getIntValue("goodsId") && a.getIntValue("activityType") == type
                    && status(a) != 4 && !time(a.getString("endTime")).isBefore(from) && !time(a.getString("startTime")).isAfter(to)) {
                return refused("无法添加", "该美食在此期间已参加其他" + (type == 1 ? "优惠" : "买赠") + "活动");
            }
        }
        JSONObject a = old;
        if (a == null) {
            a = o("activityGoodsId", Math.max(nextId(joined, "activityGoodsId"), 91001), "shopId", s.getInteger("shopId"),
                    "goodsId", g.getInteger("goodsId"), "hostType", host, "activityType", type);
            joined.add(a);
        }
        a.put("activityId", p == null ? null : p.getInteger("activityId"));
        a.put("startTime", from.format(TIME));
        a.put("endTime", to.format(TIME));
        a.put("limitTotal", limitTotal);
        a.put("remainingTotal", limitTotal - sold);
        a.put("limitEveryone", everyone);
        a.put("logistics", logistics);
        a.put("foretastePrice", type == 1 ? foretaste : null);
        a.put("giveawayCondition", type == 2 ? condition : null);
        a.put("giveawayContent", type == 2 ? content.trim() : null);
        a.put("giveawayValue", type == 2 ? value : null);
        if (p != null) {
            a.put("auditStatus", 1);
            a.remove("auditComment");
        }
        return o("success", true, "successMsg", p != null ? "报名成功，请等待平台审核" : old != null ? "活动修改成功" : "活动添加成功");
    }
}
