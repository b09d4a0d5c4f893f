// Stands in for the backend's goods catalogue and member-rank rules: goods beans, sorting, cursor paging and commission shares.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Catalog {
    static final String[] DETAIL = {"id", "goodsSign", "alias", "name", "pictUrl", "endTime", "startTime", "conditionNum", "platformType",
            "internalSourceType", "type", "jumpType", "zkFinalPrice", "reservePrice", "jumpPageUrl", "jumpUrl", "sales", "tbkProduct",
            "jdProduct", "pddProduct", "vipShop", "couponInfoVOList", "taoProfit", "taoToken", "shareQrCode", "pddUrl", "wphUrl"};

    private Catalog() {
    }

    /** The member rank of the user; guests and unknown ranks count as the first (ordinary) rank. */
    static JsonObject rank(MallServer s, JsonObject user) {
        JsonArray ranks = s.list("memberRanks");
        if (user != null) {
            JsonObject r = s.find("memberRanks", "id", MallServer.str(user, "memberRankId"));
            if (r != null) return r;
        }
        return ranks.get(0).getAsJsonObject();
    }

    static JsonObject topRank(MallServer s) {
        JsonArray ranks = s.list("memberRanks");
        return ranks.get(ranks.size() - 1).getAsJsonObject();
    }

    static float share(double commission, JsonObject rank, String field) {
        return (float) Math.round(commission * MallServer.num(rank, field) * 100) / 100f;
    }

    /** ProfitBean: what the user earns buying or sharing, what the top rank and an ordinary member would earn. */
    static JsonObject profit(MallServer s, JsonObject user, double commission) {
        JsonObject mine = rank(s, user), top = topRank(s), plain = s.list("memberRanks").get(0).getAsJsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("id", user == null ? "" : MallServer.str(user, "id"));
        p.addProperty("buyProfit", share(commission, mine, "buyProportion"));
        p.addProperty("distributionProfit", share(commission, mine, "distributionProportion"));
        p.addProperty("buyAdvancedProfit", share(commission, top, "buyProportion"));
        p.addProperty("distributionAdvancedProfit", share(commission, top, "distributionProportion"));
        p.addProperty("ordinaryMemberProfit", share(commission, plain, "buyProportion"));
        p.addProperty("ordinaryMemberDistributionProfit", share(commission, plain, "distributionProportion"));
        return p;
    }

    /** The goods as the app's Detail, with taoProfit = the user's (or an ordinary member's) share of its commission. */
    static JsonObject detail(MallServer s, JsonObject goods, JsonObject user) {
        JsonObject d = MallServer.pick(goods, DETAIL);
        d.addProperty("taoProfit", MallServer.money(share(MallServer.num(goods, "commission"), rank(s, user), "buyProportion")));
        return d;
    }

    /** The goods as the app's GoodsList (HomeOtherGoodsBean items). */
    static JsonObject goodsList(JsonObject g, JsonObject user, MallServer s) {
        JsonObject o = MallServer.pick(g, "id", "name", "pictUrl", "reservePrice", "zkFinalPrice", "platformType", "jumpType", "type");
        JsonObject tbk = g.has("tbkProduct") && g.get("tbkProduct").isJsonObject() ? g.getAsJsonObject("tbkProduct") : new JsonObject();
        o.add("smallImages", tbk.has("smallImages") ? tbk.get("smallImages") : new JsonArray());
        o.addProperty("volume", MallServer.str(g, "sales"));
        o.addProperty("provcity", MallServer.str(tbk, "provCity"));
        o.addProperty("url", MallServer.str(g, "jumpUrl"));
        o.addProperty("commissionRate", MallServer.str(tbk, "commissionRate"));
        o.addProperty("maxCommission", MallServer.money(MallServer.num(g, "commission")));
        JsonArray coupons = g.has("couponInfoVOList") && g.get("couponInfoVOList").isJsonArray() ? g.getAsJsonArray("couponInfoVOList") : new JsonArray();
        o.addProperty("couponAmount", coupons.size() > 0 ? MallServer.str(coupons.get(0).getAsJsonObject(), "couponAmount") : "0");
        o.addProperty("buyLink", MallServer.str(g, "jumpUrl"));
        o.addProperty("couponStartTime", MallServer.str(g, "startTime"));
        o.addProperty("couponEndTime", MallServer.str(g, "endTime"));
        o.addProperty("taoProfit", MallServer.money(share(MallServer.num(g, "commission"), rank(s, user), "buyProportion")));
        return o;
    }

    /** Affiliate goods (not the Youzan shop's), optionally of one category and matching a keyword. */
    static List<JsonObject> goods(MallServer s, String categoryId, String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        return s.filter("goods", g -> MallServer.num(g, "platformType") != 11
                && (categoryId == null || categoryId.isEmpty() || MallServer.str(g, "categoryId").equals(categoryId))
                && (k.isEmpty() || MallServer.str(g, "name").toLowerCase().contains(k)));
    }

    /** sortType 0 = overall (seed order), 1 = price, 2 = sales; asc null means price ascending and sales descending. */
    static void sort(List<JsonObject> list, int sortType, Boolean asc) {
        Comparator<JsonObject> c;
        if (sortType == 1) {
            c = MallServer.byNumber("zkFinalPrice");
            if (Boolean.FALSE.equals(asc)) c = c.reversed();
        } else if (sortType == 2) {
            c = MallServer.byNumber("sales");
            if (!Boolean.TRUE.equals(asc)) c = c.reversed();
        } else {
            c = MallServer.byNumber("sort");
        }
        list.sort(c);
    }

    /** The pageIndex sort keys ("price_asc", "sales_desc", "0"…) that the search endpoints use, applied as sort(). */
    static void sortByKey(List<JsonObject> list, String sort) {
        String k = sort == null ? "" : sort.toLowerCase();
        if (k.contains("price")) sort(list, 1, !k.contains("desc"));
        else if (k.contains("sale") || k.contains("volume")) sort(list, 2, k.contains("asc"));
        else if (k.equals("1") || k.equals("2")) sort(list, Integer.parseInt(k), null);
        else sort(list, 0, null);
    }

    /** GoodDetailBean: a page of Details; pageIndex is the cursor of the next page ("" after the last). */
    static JsonObject cursorPage(MallServer s, List<JsonObject> items, String pageIndex, int pageNumber, int size, JsonObject user) {
        int per = size <= 0 ? 10 : size;
        int start;
        try {
            start = pageIndex == null || pageIndex.isEmpty() || "null".equals(pageIndex) ? (Math.max(pageNumber, 1) - 1) * per : Integer.parseInt(pageIndex);
        } catch (NumberFormatException e) {
            start = (Math.max(pageNumber, 1) - 1) * per;
        }
        JsonArray content = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + per); i++) content.add(detail(s, items.get(i), user));
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("pageIndex", start + per < items.size() ? String.valueOf(start + per) : "");
        p.addProperty("total", items.size());
        return p;
    }

    static List<JsonObject> byIds(MallServer s, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = s.find("goods", "id", id.getAsString());
            if (g != null) out.add(g);
        }
        return out;
    }
}
