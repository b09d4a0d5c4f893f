// Stands in for the backend side of SearchService (network/api/SearchService.kt): goods search and lists, history, commission, partner links.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SearchApi {
    static final String[] TBK_TEXT = {"couponStartTime", "couponEndTime", "tkTotalSales", "couponId", "title", "pictUrl", "reservePrice", "zkFinalPrice",
            "userType", "provcity", "itemUrl", "volume", "sellerId", "couponTotalCount", "couponRemainCount", "couponInfo", "shopTitle", "url",
            "couponShareUrl", "shopDsr", "whiteImage", "shortTitle", "categoryId", "categoryName", "levelOneCategoryId", "levelOneCategoryName",
            "oetime", "ostime", "jddNum", "jddPrice", "uvSumPreSale", "couponAmount", "couponStartFee", "itemDescription", "nick", "origPrice",
            "totalStock", "sellNum", "stock", "itemId", "realPostFee", "lockRateStartTime", "lockRateEndTime", "lockRate", "presaleDiscountFeeText",
            "presaleTailEndTime", "presaleTailStartTime", "presaleEndTime", "presaleStartTime", "presaleDeposit", "finalPrice", "commissionRate",
            "maxCommission"};
    static final String[] CBW_TEXT = {"id", "sn", "name", "caption", "type", "currency", "videoUrl", "price", "vipPrice", "msp", "cash", "mspPercent",
            "cost", "profit", "marketPrice", "maxCommission", "unit", "weight", "isMarketable", "firstMarketDate", "isAdminLowerShelf", "isList",
            "isTop", "isDelivery", "isActive", "introduction", "memo", "keyword", "score", "totalScore", "scoreCount", "weekHits", "monthHits", "hits",
            "weekSales", "monthSales", "sales", "weekHitsDate", "monthHitsDate", "weekSalesDate", "monthSalesDate", "overallRating",
            "overallRatingDate", "additionalRating", "productSource", "sourceId", "sourceName", "isSyncSalePrice", "priceStrategy", "priceValue",
            "lastSyncTime", "finalPrice", "commissionRate", "thumbnail", "medium", "large"};

    private SearchApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/product", SearchApi::products);
        s.route("GET", "app/product/tips", SearchApi::tips);
        s.route("GET", "app/product/clipboard_product", SearchApi::clipboard);
        s.route("GET", "app/product_search/search", SearchApi::searchAll);
        s.route("GET", "app/tbk/material_optional", SearchApi::taobaoke);
        s.route("GET", "app/cp_mall", SearchApi::cpMall);
        s.route("GET", "app/cp_mall/cp_link/{id}", SearchApi::cpLink);
        s.route("GET", "app/obtain_coupons/list", SearchApi::coupons);
        s.route("GET", "app/obtain_coupons/link", SearchApi::couponLink);
        s.route("GET", "app/search_history", SearchApi::history);
        s.route("POST", "app/search_history", SearchApi::saveHistory);
        s.route("DELETE", "app/search_history", SearchApi::clearHistory);
        s.route("GET", "app/member_rank/profit", c -> Catalog.profit(c.server, c.userOrNull(), c.qd("commission")));
        s.route("GET", "app/member_rank/profit_commission", c -> Catalog.profit(c.server, c.userOrNull(), c.qd("commission")));
        s.route("GET", "app/tbk/command", SearchApi::taoToken);
        s.route("GET", "app/product_qc", SearchApi::shareQrCode);
        s.route("GET", "app/product/jd/url", SearchApi::jdUrl);
        s.route("GET", "app/tao_bao/auth_url", c -> "https://oauth.taobao.example/authorize?response_type=code&view=wap&state=" + MallServer.str(c.user(), "id"));
        s.route("GET", "app/tao_bao/authorized_filing_status", c -> String.valueOf(MallServer.flag(c.user(), "taobaoAuthorized")));
        s.route("POST", "app/tao_bao/auth", SearchApi::taobaoAuth);
        s.route("POST", "app/auth/dfs", c -> "dfsretail://login?ticket=t" + MallServer.str(c.user(), "id") + "-" + c.server.counter.incrementAndGet());
    }

    /**
     * The goods list: keyword, category (type 1 with searchId), sort (sortType 0 overall, 1 price, 2 sales; asc), paged by the
     * pageIndex cursor of the previous answer or by pageNumber. With a token, taoProfit is the user's own share. Outside a
     * category, searchId is a search tab's platform code (2 JD, 5 PDD, 6 Youzan shop, 7 VIP shop; "" all).
     */
    static Object products(Call c) {
        String category = c.qi("type", 0) == 1 ? c.q("searchId") : "";
        JsonObject cat = c.server.find("productCategories", "id", category);
        if (cat != null && MallServer.flag(cat, "isIndex")) category = "";
        List<JsonObject> list = Catalog.goods(c.server, category, c.q("keyword"));
        int platform = c.qi("type", 0) == 1 ? 0 : platformOf(c.qi("searchId", 0));
        if (platform == 11) {
            String k = c.q("keyword").trim();
            list = c.server.filter("goods", g -> MallServer.num(g, "platformType") == 11 && MallServer.str(g, "name").contains(k));
        } else if (platform != 0) {
            list.removeIf(g -> MallServer.num(g, "platformType") != platform);
        }
        Boolean asc = c.q("asc").isEmpty() ? null : Boolean.valueOf(c.q("asc"));
        Catalog.sort(list, c.qi("sortType", 0), asc);
        return Catalog.cursorPage(c.server, list, c.q("pageIndex"), c.qi("pageNumber", 1), c.qi("pageSize", 10), c.userOrNull());
    }

    /** Up to 10 goods, button and shop names containing the keyword. */
    static Object tips(Call c) {
        String k = c.q("keyword").trim();
        JsonArray out = new JsonArray();
        if (k.isEmpty()) return out;
        for (String key : new String[]{"goods", "buttons", "shops"}) {
            for (JsonObject o : c.server.filter(key, x -> MallServer.str(x, key.equals("shops") ? "shopName" : "name").contains(k))) {
                String name = MallServer.str(o, key.equals("shops") ? "shopName" : "name");
                if (out.size() < 10 && !out.contains(new com.google.gson.JsonPrimitive(name))) out.add(name);
            }
        }
        return out;
    }

    /** The goods behind a copied link or a Taobao token handed out by tbk/command; none (null) when nothing matches. */
    static Object clipboard(Call c) {
        String url = c.q("url").trim(), tPwd = c.q("tPwd").trim();
        JsonObject tokens = c.server.obj("issuedTaoTokens");
        if (!tPwd.isEmpty() && tokens != null && tokens.has(tPwd)) url = tokens.get(tPwd).getAsString();
        for (JsonObject g : c.server.filter("goods", x -> true)) {
            if (url.isEmpty()) break;
            if (url.startsWith(MallServer.str(g, "jumpUrl")) && !MallServer.str(g, "jumpUrl").isEmpty()) return Catalog.detail(c.server, g, c.userOrNull());
        }
        return null;
    }

    /** Search platform codes (0 all, 1 Taobao, 2 JD, 5 PDD, 6 Youzan shop, 7 VIP shop) as goods platformType; 0 or none = all. */
    static int platformOf(int source) {
        switch (source) {
            case 1: return 3;
            case 2: return 7;
            case 5: return 9;
            case 6: return 11;
            case 7: return 14;
            default: return 0;
        }
    }

    static List<JsonObject> search(Call c, int platform) {
        List<JsonObject> list = Catalog.goods(c.server, "", c.q("keyword"));
        if (platform != 0) list.removeIf(g -> MallServer.num(g, "platformType") != platform);
        Catalog.sortByKey(list, c.q("sort"));
        return list;
    }

    static Object searchAll(Call c) {
        return HomeApi.goodsListPage(c, search(c, platformOf(c.qi("source", 0))));
    }

    /** Taobao goods as TaobaokeBean, a bare list for the page asked. */
    static Object taobaoke(Call c) {
        List<JsonObject> list = search(c, 3);
        JsonArray out = new JsonArray();
        int per = c.qi("pageSize", 10), page = Math.max(c.qi("pageNumber", 1), 1);
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) {
            JsonObject g = list.get(i), tbk = g.getAsJsonObject("tbkProduct");
            JsonObject o = new JsonObject();
            o.addProperty("totalResults", list.size());
            o.addProperty("itemId", MallServer.str(g, "id"));
            o.addProperty("title", MallServer.str(g, "name"));
            o.addProperty("shortTitle", MallServer.str(g, "alias"));
            o.addProperty("pictUrl", MallServer.str(g, "pictUrl"));
            o.add("smallImages", tbk.get("smallImages"));
            o.addProperty("reservePrice", MallServer.str(g, "reservePrice"));
            o.addProperty("zkFinalPrice", MallServer.str(g, "zkFinalPrice"));
            o.addProperty("finalPrice", MallServer.str(g, "zkFinalPrice"));
            o.addProperty("volume", MallServer.str(g, "sales"));
            o.addProperty("tkTotalSales", MallServer.str(g, "sales"));
            o.addProperty("provcity", MallServer.str(tbk, "provCity"));
            o.addProperty("url", MallServer.str(tbk, "url"));
            o.addProperty("itemUrl", MallServer.str(g, "jumpUrl"));
            o.addProperty("couponId", MallServer.str(tbk, "couponId"));
            o.addProperty("couponAmount", MallServer.str(tbk, "couponAmount"));
            o.addProperty("couponInfo", MallServer.str(tbk, "couponInfo"));
            o.addProperty("couponStartTime", MallServer.str(tbk, "couponStartTime"));
            o.addProperty("couponEndTime", MallServer.str(tbk, "couponEndTime"));
            o.addProperty("couponShareUrl", MallServer.str(tbk, "url"));
            o.addProperty("commissionRate", MallServer.str(tbk, "commissionRate"));
            o.addProperty("maxCommission", MallServer.str(tbk, "maxCommission"));
            o.addProperty("categoryId", MallServer.str(g, "categoryId"));
            o.addProperty("shopTitle", "淘宝店铺");
            o.addProperty("couponStartFee", MallServer.str(g.getAsJsonArray("couponInfoVOList").size() > 0 ? g.getAsJsonArray("couponInfoVOList").get(0).getAsJsonObject() : new JsonObject(), "couponStartFee"));
            o.addProperty("couponTotalCount", MallServer.str(tbk, "couponTotalCount"));
            o.addProperty("couponRemainCount", MallServer.str(tbk, "couponRemainCount"));
            o.addProperty("origPrice", MallServer.str(g, "reservePrice"));
            o.addProperty("sellNum", MallServer.str(g, "sales"));
            out.add(MallServer.fill(o, TBK_TEXT));
        }
        return out;
    }

    /** The card mall's goods (all catalogue goods, platformType 1), a bare list of ChengBaoWangBean. */
    static Object cpMall(Call c) {
        List<JsonObject> list = search(c, 0);
        JsonArray out = new JsonArray();
        int per = c.qi("pageSize", 10), page = Math.max(c.qi("pageNumber", 1), 1);
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) {
            JsonObject g = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", MallServer.str(g, "id"));
            o.addProperty("sn", "SN" + MallServer.str(g, "id"));
            o.addProperty("name", MallServer.str(g, "name"));
            o.addProperty("caption", MallServer.str(g, "alias"));
            o.addProperty("price", MallServer.str(g, "zkFinalPrice"));
            o.addProperty("finalPrice", MallServer.str(g, "zkFinalPrice"));
            o.addProperty("marketPrice", MallServer.str(g, "reservePrice"));
            o.addProperty("sales", MallServer.str(g, "sales"));
            o.addProperty("maxCommission", MallServer.money(MallServer.num(g, "commission")));
            o.addProperty("thumbnail", MallServer.str(g, "pictUrl"));
            o.addProperty("medium", MallServer.str(g, "pictUrl"));
            o.addProperty("large", MallServer.str(g, "pictUrl"));
            o.addProperty("commissionRate", MallServer.money(MallServer.num(g, "commission") * 100 / Math.max(MallServer.num(g, "zkFinalPrice"), 0.01)));
            o.addProperty("keyword", MallServer.str(g, "name"));
            o.addProperty("isMarketable", "true");
            o.addProperty("platformType", 1);
            out.add(MallServer.fill(o, CBW_TEXT));
        }
        return out;
    }

    static Object cpLink(Call c) {
        if (c.server.find("goods", "id", c.id) == null) throw new MallServer.ApiError(404, "商品不存在");
        return HomeApi.link("https://cards.example/h5/goods/" + c.id, c, c.user());
    }

    static Object coupons(Call c) {
        String name = c.q("name").trim();
        List<JsonObject> list = c.server.filter("coupons365", q -> name.isEmpty() || MallServer.str(q, "name").contains(name));
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject q : list) shaped.add(MallServer.pick(q, "id", "name", "type", "typeId", "jumpType", "url"));
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    static Object couponLink(Call c) {
        JsonObject q = c.server.find("coupons365", "id", c.q("typeId"));
        if (q == null) q = c.server.find("coupons365", "typeId", c.q("typeId"));
        if (q == null) throw new MallServer.ApiError(404, "券不存在");
        return HomeApi.link(MallServer.str(q, "url"), c, c.user());
    }

    // ---- search history, kept per user, newest first, at most 10 ----

    static JsonArray historyOf(JsonObject user) {
        if (!user.has("searchHistory")) user.add("searchHistory", new JsonArray());
        return user.getAsJsonArray("searchHistory");
    }

    static Object history(Call c) {
        JsonObject user = c.user();
        JsonArray content = new JsonArray();
        for (JsonElement e : historyOf(user)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("userId", MallServer.str(user, "id"));
            content.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        return out;
    }

    static Object saveHistory(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.json();
        String keyword = MallServer.str(b, "keyword").trim();
        if (keyword.isEmpty()) throw new MallServer.ApiError(400, "关键词为空");
        String source = b.has("source") ? MallServer.str(b, "source") : "0";
        JsonArray h = historyOf(user);
        for (int i = h.size() - 1; i >= 0; i--) {
            JsonObject o = h.get(i).getAsJsonObject();
            if (MallServer.str(o, "keyword").equals(keyword) && MallServer.str(o, "source").equals(source)) h.remove(i);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", c.server.nextId("h"));
        item.addProperty("keyword", keyword);
        item.addProperty("source", source);
        JsonArray next = new JsonArray();
        next.add(item);
        for (int i = 0; i < h.size() && next.size() < 10; i++) next.add(h.get(i));
        user.add("searchHistory", next);
        return "保存成功";
    }

    static Object clearHistory(Call c) {
        c.user().add("searchHistory", new JsonArray());
        return "删除成功";
    }

    // ---- partner links ----

    /** A Taobao token for the link, remembered so clipboard_product can find the goods again. */
    static Object taoToken(Call c) {
        String url = c.q("url");
        if (url.isEmpty()) throw new MallServer.ApiError(400, "链接为空");
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        long h = url.hashCode() & 0xffffffffL;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            code.append(alphabet.charAt((int) (h % alphabet.length())));
            h = h / alphabet.length() + (long) (i + 7) * 131;
        }
        String token = "￥" + code + "￥";
        if (c.server.obj("issuedTaoTokens") == null) c.server.db.add("issuedTaoTokens", new JsonObject());
        c.server.obj("issuedTaoTokens").addProperty(token, url);
        return token;
    }

    /** A QR code (base64 PNG) of the goods share page, or of the given link, carrying the user's invite code. */
    static Object shareQrCode(Call c) {
        JsonObject user = c.user();
        String target;
        if (!c.q("url").isEmpty()) target = c.q("url");
        else if (!c.q("productId").isEmpty()) target = "https://pages.example/share/goods?id=" + c.q("productId") + (c.q("tPwd").isEmpty() ? "" : "&tpwd=" + c.q("tPwd"));
        else throw new MallServer.ApiError(400, "缺少商品");
        return MallServer.qrPng(HomeApi.link(target, c, user));
    }

    static Object jdUrl(Call c) {
        JsonObject user = c.user();
        if (c.q("url").isEmpty()) throw new MallServer.ApiError(400, "链接为空");
        String url = HomeApi.link(c.q("url"), c, user);
        return c.q("couponUrl").isEmpty() ? url : url + "&coupon=" + java.net.URLEncoder.encode(c.q("couponUrl"), java.nio.charset.StandardCharsets.UTF_8);
    }

    static Object taobaoAuth(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.json();
        if (MallServer.str(b, "accessToken").isEmpty()) throw new MallServer.ApiError(400, "授权失败");
        user.addProperty("taobaoAuthorized", true);
        user.addProperty("taoBaoUserNick", MallServer.str(b, "taoBaoUserNick"));
        return "授权成功";
    }
}
