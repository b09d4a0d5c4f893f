// Stands in for the backend side of HomeService (network/api/HomeService.kt): ads, theme, version, cities, buttons, messages, Youzan, custom pages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {
    static final String[] AD = {"itemType", "jumpType", "id", "jumpParameter", "type", "obtainCouponType", "typeId", "imageUrl", "content", "color", "adId"};
    static final String[] BUTTON = {"id", "name", "sort", "description", "productCategoryId", "jumpParameter", "jumpType", "color", "type",
            "obtainCouponType", "imageUrl"};
    static final String[] CONTENT_TEXT = {"description", "productCategoryId", "jumpParameter", "color", "type", "obtainCouponType", "imageUrl"};
    static final String[] MESSAGE = {"id", "type", "title", "content", "imageUrl", "createTime", "jumpParameter", "jumpType", "incomeContent"};

    private HomeApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/ad", HomeApi::ads);
        s.route("GET", "app/pattern", c -> c.server.obj("theme"));
        s.route("GET", "app/app_version/now_app_version", HomeApi::version);
        s.route("GET", "app/district/city", HomeApi::cities);
        s.route("GET", "app/product_search", HomeApi::productCategories);
        s.route("GET", "app/button_category", HomeApi::buttonCategories);
        s.route("GET", "app/button_category/index", c -> categoriesWithButtons(c, "isIndex"));
        s.route("GET", "app/button_category/privilege", c -> categoriesWithButtons(c, "isPrivilege"));
        s.route("GET", "app/button", HomeApi::buttons);
        s.route("GET", "app/ad/url/{id}", c -> jumpUrl(c, "ads"));
        s.route("GET", "app/button/url/{id}", c -> jumpUrl(c, "buttons"));
        s.route("GET", "app/message/url/{id}", c -> jumpUrl(c, "messages"));
        s.route("GET", "app/message/num", HomeApi::messageCount);
        s.route("GET", "app/message", HomeApi::messages);
        s.route("PUT", "app/message", HomeApi::readMessages);
        s.route("GET", "app/custom_page/{id}", c -> MallServer.pick(customPage(c), "title", "description"));
        s.route("GET", "app/custom_page/ad/{id}", HomeApi::customAds);
        s.route("GET", "app/custom_page/goods/{id}", HomeApi::customGoods);
        s.route("GET", "app/share_moment_category", c -> c.server.list("circleCategories"));
        s.route("GET", "app/share_moment", HomeApi::circle);
        s.route("GET", "app/you_zan_activity/limit_discount", HomeApi::limitDiscounts);
        s.route("GET", "app/you_zan_activity/limit_discount_product/{id}", HomeApi::limitDiscountGoods);
        s.route("GET", "app/you_zan_activity/group", c -> Catalog.cursorPage(c.server, youzanGoods(c.server, "group"), "",
                c.qi("pageNumber", 1), c.qi("pageSize", 10), c.userOrNull()));
        s.route("POST", "app/you_zan_import", HomeApi::youZanImport);
        s.route("GET", "app/you_zan_mobile_authorization", HomeApi::youZanMobileAuthorization);
        s.route("POST", "app/you_zan_authorization", HomeApi::youZanAuthorization);
        s.route("POST", "app/you_zan_login", HomeApi::youZanLogin);
        s.route("GET", "app/users/you_zan_integral", c -> MallServer.str(c.user(), "youZanIntegral").isEmpty() ? "0" : MallServer.str(c.user(), "youZanIntegral"));
        s.route("GET", "app/users/you_zan_sign_in", c -> MallServer.flag(c.user(), "youZanSignIn"));
        s.route("POST", "app/auth/dfs_mini_h5", c -> partner(c, "dfs"));
        s.route("POST", "app/auth/so_fo_mini_h5", c -> partner(c, "soFo"));
        s.route("POST", "app/auth/zhi_book_app_mini_h5", c -> partner(c, "zhiBook"));
        s.route("GET", "app/member_rank/profit_proportion", HomeApi::profitProportion);
        s.route("GET", "app/goods_collection", HomeApi::favourites);
        s.route("DELETE", "app/goods_collection/goods_collection", HomeApi::deleteFavourites);
        s.route("GET", "app/product/vip_shop/url", HomeApi::vipShopUrl);
        s.route("GET", "app/users/cmp_info", c -> MallServer.flag(c.user(), "cmpSynced") ? new JsonArray() : c.user().get("cmpInfo"));
        s.route("GET", "app/users/cmp_sync", HomeApi::cmpSync);
        s.route("GET", "app/product_search/product_category_list", HomeApi::categoryGoods);
        s.route("GET", "app/product_search/recommend", HomeApi::recommend);
    }

    /** Ads of one type (and sortType when sent), in their sort order. */
    static Object ads(Call c) {
        String type = c.q("type");
        String sortType = c.q("sortType");
        List<JsonObject> found = c.server.filter("ads", a -> MallServer.str(a, "type").equals(type)
                && (sortType.isEmpty() || MallServer.str(a, "sortType").equals(sortType)));
        found.sort(MallServer.byNumber("sort"));
        JsonArray out = new JsonArray();
        for (JsonObject a : found) out.add(MallServer.pick(a, AD));
        return out;
    }

    /** The newest version of the asked app type ("0" when not sent). */
    static Object version(Call c) {
        String appType = c.q("appType").isEmpty() ? "0" : c.q("appType");
        JsonObject best = null;
        for (JsonObject v : c.server.filter("versions", v -> MallServer.str(v, "appType").equals(appType))) {
            if (best == null || MallServer.str(v, "createTime").compareTo(MallServer.str(best, "createTime")) > 0) best = v;
        }
        if (best == null) throw new MallServer.ApiError(404, "no version for appType " + appType);
        return best;
    }

    static Object cities(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject city : c.server.filter("cities", x -> true)) out.add(MallServer.pick(city, "id", "name", "firstLetter"));
        return out;
    }

    /** The goods category tabs (HomeSortBean); the first one (isIndex) is the home feed. */
    static Object productCategories(Call c) {
        List<JsonObject> cats = c.server.filter("productCategories", x -> true);
        cats.sort(MallServer.byNumber("sort"));
        JsonArray content = new JsonArray();
        for (JsonObject cat : cats) {
            JsonObject o = MallServer.pick(cat, "id", "name", "sort", "isIndex");
            o.addProperty("productCategoryId", MallServer.str(cat, "id"));
            o.addProperty("sortSelected", false);
            o.add("jumpType", null);
            content.add(MallServer.fill(o, CONTENT_TEXT));
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        return out;
    }

    static boolean matches(Call c, JsonObject o, String param, String field) {
        return !c.has(param) || c.q(param).equals(MallServer.flag(o, field) ? "1" : "0");
    }

    static Object buttonCategories(Call c) {
        List<JsonObject> cats = c.server.filter("buttonCategories", x -> matches(c, x, "isEnable", "isEnable") && matches(c, x, "isIndexShow", "isIndex"));
        cats.sort(MallServer.byNumber("sort"));
        JsonArray content = new JsonArray();
        for (JsonObject cat : cats) {
            JsonObject o = MallServer.pick(cat, "id", "name", "sort", "imageUrl", "color", "isIndex");
            o.addProperty("sortSelected", false);
            o.add("jumpType", null);
            content.add(MallServer.fill(o, CONTENT_TEXT));
        }
        JsonObject out = new JsonObject();
        out.add("content", content);
        return out;
    }

    static List<JsonObject> enabledButtons(Call c, String categoryId) {
        List<JsonObject> list = c.server.filter("buttons", b -> MallServer.flag(b, "isEnable") && MallServer.str(b, "buttonCategoryId").equals(categoryId));
        list.sort(MallServer.byNumber("sort"));
        return list;
    }

    /** HomeSortListBean list: enabled categories carrying the flag, each with its enabled buttons. */
    static Object categoriesWithButtons(Call c, String flag) {
        List<JsonObject> cats = c.server.filter("buttonCategories", x -> MallServer.flag(x, "isEnable") && MallServer.flag(x, flag));
        cats.sort(MallServer.byNumber("sort"));
        JsonArray out = new JsonArray();
        for (JsonObject cat : cats) {
            JsonArray buttons = new JsonArray();
            for (JsonObject b : enabledButtons(c, MallServer.str(cat, "id"))) {
                JsonObject o = MallServer.pick(b, BUTTON);
                o.addProperty("sortSelected", false);
                buttons.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("buttonList", buttons);
            o.addProperty("categoryId", MallServer.str(cat, "id"));
            o.addProperty("categoryName", MallServer.str(cat, "name"));
            out.add(o);
        }
        return out;
    }

    /** Buttons by category, enabled/index flags and name or keyword, paged by pageNumber/pageSize (HomeSortBean). */
    static Object buttons(Call c) {
        String category = c.q("buttonCategoryId");
        String name = (c.q("keyword").isEmpty() ? c.q("name") : c.q("keyword")).trim();
        List<JsonObject> list = c.server.filter("buttons", b -> matches(c, b, "isEnable", "isEnable") && matches(c, b, "isIndexShow", "isIndexShow")
                && (category.isEmpty() || MallServer.str(b, "buttonCategoryId").equals(category))
                && (name.isEmpty() || MallServer.str(b, "name").contains(name)));
        list.sort(MallServer.byNumber("sort"));
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject b : list) {
            JsonObject o = MallServer.pick(b, BUTTON);
            o.addProperty("sortSelected", false);
            shaped.add(o);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 100));
    }

    /** The target of an ad, button or message; location when sent, and the user's invite code as relation id when signed in. */
    static Object jumpUrl(Call c, String key) {
        JsonObject item = c.server.find(key, "id", c.id);
        if (item == null || MallServer.str(item, "url").isEmpty()) throw new MallServer.ApiError(404, "链接不存在");
        JsonObject user = c.userOrNull();
        if ("messages".equals(key) && user == null) throw new MallServer.ApiError(401, "请先登录");
        return link(MallServer.str(item, "url"), c, user);
    }

    static String link(String base, Call c, JsonObject user) {
        StringBuilder u = new StringBuilder(base);
        char sep = base.contains("?") ? '&' : '?';
        if (!c.q("latitude").isEmpty() && !c.q("longitude").isEmpty()) {
            u.append(sep).append("lat=").append(c.q("latitude")).append("&lng=").append(c.q("longitude"));
            sep = '&';
        }
        if (user != null) u.append(sep).append("rid=").append(MallServer.str(user, "inviteCode"));
        return u.toString();
    }

    // ---- messages ----

    static boolean readBy(JsonObject m, String userId) {
        for (JsonElement e : m.getAsJsonArray("readBy")) if (e.getAsString().equals(userId)) return true;
        return false;
    }

    /** The user's messages of the type (0 system, 1 offers, 2 income, 3 fans; any other type means all), newest first. */
    static List<JsonObject> userMessages(Call c, JsonObject user, int type) {
        String id = MallServer.str(user, "id");
        List<JsonObject> list = c.server.filter("messages", m -> (MallServer.str(m, "userId").equals("*") || MallServer.str(m, "userId").equals(id))
                && (type < 0 || type > 3 || MallServer.str(m, "type").equals(String.valueOf(type))));
        list.sort(Comparator.comparing((JsonObject m) -> MallServer.str(m, "createTime")).reversed());
        return list;
    }

    static Object messageCount(Call c) {
        JsonObject user = c.user();
        int unread = 0;
        for (JsonObject m : userMessages(c, user, c.qi("type", -1))) if (!readBy(m, MallServer.str(user, "id"))) unread++;
        return unread;
    }

    static Object messages(Call c) {
        JsonObject user = c.user();
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject m : userMessages(c, user, c.qi("type", -1))) {
            JsonObject o = MallServer.pick(m, MESSAGE);
            o.addProperty("isRead", readBy(m, MallServer.str(user, "id")));
            shaped.add(o);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    /** Marks the listed messages read for this user (ids of messages the user can't see are skipped). */
    static Object readMessages(Call c) {
        JsonObject user = c.user();
        String id = MallServer.str(user, "id");
        JsonArray ids = c.json().has("ids") ? c.json().getAsJsonArray("ids") : new JsonArray();
        for (JsonObject m : userMessages(c, user, -1)) {
            for (JsonElement e : ids) if (e.getAsString().equals(MallServer.str(m, "id")) && !readBy(m, id)) m.getAsJsonArray("readBy").add(id);
        }
        return null;
    }

    // ---- custom pages, circle ----

    static JsonObject customPage(Call c) {
        JsonObject p = c.server.find("customPages", "id", c.id);
        if (p == null) throw new MallServer.ApiError(404, "页面不存在");
        return p;
    }

    static Object customAds(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement a : customPage(c).getAsJsonArray("ads")) out.add(MallServer.pick(a.getAsJsonObject(), AD));
        return out;
    }

    static Object customGoods(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject g : Catalog.byIds(c.server, customPage(c).getAsJsonArray("goodsIds"))) out.add(Catalog.detail(c.server, g, c.userOrNull()));
        return out;
    }

    /** Share-moment posts by parent/child category and keyword, newest first; goods posts carry the goods and the user's shares of its commission. */
    static Object circle(Call c) {
        String parent = c.q("shareMomentCategoryParentId"), child = c.q("shareMomentCategoryId"), keyword = c.q("keyword").trim();
        JsonObject user = c.userOrNull();
        List<JsonObject> posts = c.server.filter("circlePosts", p -> (parent.isEmpty() || MallServer.str(p, "parentId").equals(parent))
                && (child.isEmpty() || MallServer.str(p, "categoryId").equals(child))
                && (keyword.isEmpty() || MallServer.str(p, "content").contains(keyword) || goodsName(c.server, p).contains(keyword)));
        posts.sort(Comparator.comparing((JsonObject p) -> MallServer.str(p, "createTime")).reversed());
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject p : posts) {
            JsonObject o = MallServer.pick(p, "id", "userId", "alias", "userName", "avatarUrl", "content", "imgUrl", "createTime", "goodsUrl", "shareQrCode");
            JsonObject g = c.server.find("goods", "id", MallServer.str(p, "goodsId"));
            if (g == null) {
                o.add("goodsType", null);
                o.addProperty("goodsName", "");
                o.addProperty("goodsImage", "");
                o.addProperty("goodsId", "");
                o.addProperty("goodsPrice", 0);
                o.addProperty("reservePrice", 0);
                o.addProperty("commission", 0);
                o.addProperty("shareProfit", 0);
                o.addProperty("buyProfit", 0);
                o.add("goodsInfoString", null);
            } else {
                int platform = (int) MallServer.num(g, "platformType");
                o.addProperty("goodsType", platform == 3 ? 1 : platform == 7 ? 2 : platform == 9 ? 3 : platform == 11 ? 4 : 5);
                o.addProperty("goodsName", MallServer.str(g, "name"));
                o.addProperty("goodsImage", MallServer.str(g, "pictUrl"));
                o.addProperty("goodsId", MallServer.str(g, "id"));
                o.addProperty("goodsPrice", MallServer.num(g, "zkFinalPrice"));
                o.addProperty("reservePrice", MallServer.num(g, "reservePrice"));
                double commission = MallServer.num(g, "commission");
                JsonObject rank = Catalog.rank(c.server, user);
                o.addProperty("commission", (float) commission);
                o.addProperty("shareProfit", Catalog.share(commission, rank, "distributionProportion"));
                o.addProperty("buyProfit", Catalog.share(commission, rank, "buyProportion"));
                o.addProperty("goodsInfoString", MallServer.GSON.toJson(Catalog.detail(c.server, g, user)));
                if (MallServer.str(p, "goodsUrl").isEmpty()) o.addProperty("goodsUrl", MallServer.str(g, "jumpUrl"));
            }
            shaped.add(o);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    static String goodsName(MallServer s, JsonObject post) {
        JsonObject g = s.find("goods", "id", MallServer.str(post, "goodsId"));
        return g == null ? "" : MallServer.str(g, "name");
    }

    // ---- Youzan activities and account ----

    static List<JsonObject> youzanGoods(MallServer s, String activityId) {
        List<JsonObject> list = s.filter("goods", g -> MallServer.num(g, "platformType") == 11 && MallServer.str(g, "activityId").equals(activityId));
        list.sort(MallServer.byNumber("sort"));
        return list;
    }

    /** Flash-sale activities that are valid and not over yet. */
    static Object limitDiscounts(Call c) {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject a : c.server.filter("limitDiscounts", a -> MallServer.flag(a, "valid") && MallServer.num(a, "endTime") > now)) out.add(a);
        return out;
    }

    static Object limitDiscountGoods(Call c) {
        if (c.server.find("limitDiscounts", "id", c.id) == null) throw new MallServer.ApiError(404, "活动不存在");
        return Catalog.cursorPage(c.server, youzanGoods(c.server, c.id), "", c.qi("pageNumber", 1), c.qi("pageSize", 10), c.userOrNull());
    }

    /** 200 (true) when the user still has to authorise the shop, 26003 when that was done. */
    static Object youZanImport(Call c) {
        if (MallServer.flag(c.user(), "isYouZanAuth")) throw new MallServer.ApiError(26003, "已经授权过");
        return true;
    }

    /** After the shop's own authorisation: a user with a mobile number counts as authorised from now on. */
    static Object youZanMobileAuthorization(Call c) {
        JsonObject user = c.user();
        if (MallServer.str(user, "mobile").isEmpty()) throw new MallServer.ApiError(400, "手机号未授权");
        user.addProperty("isYouZanAuth", true);
        return true;
    }

    static Object youZanAuthorization(Call c) {
        JsonObject user = c.user();
        if (c.q("youZanOpenId").isEmpty()) throw new MallServer.ApiError(400, "youZanOpenId 为空");
        user.addProperty("youZanOpenId", c.q("youZanOpenId"));
        user.addProperty("isYouZanAuth", true);
        return true;
    }

    static Object youZanLogin(Call c) {
        JsonObject user = c.user();
        if (!MallServer.flag(user, "isYouZanAuth")) throw new MallServer.ApiError(400, "请先授权有赞商城");
        JsonObject o = new JsonObject();
        o.addProperty("cookieKey", "open_cookie_" + MallServer.str(user, "id"));
        o.addProperty("cookieValue", "yz-" + MallServer.str(user, "id") + "-" + c.server.counter.incrementAndGet());
        return o;
    }

    /** Signed links into a partner's H5 page and mini program for the signed-in user. */
    static Object partner(Call c, String prefix) {
        JsonObject user = c.user();
        String ticket = "t" + MallServer.str(user, "id") + "-" + c.server.counter.incrementAndGet();
        String host = "https://" + prefix.toLowerCase() + ".example/";
        JsonObject o = new JsonObject();
        o.addProperty(prefix + "MiniProgramId", "gh_" + prefix.toLowerCase());
        o.addProperty(prefix + "MiniProgramUrl", "pages/index/index?ticket=" + ticket);
        if (!"soFo".equals(prefix)) o.addProperty(prefix + "H5Url", host + "h5?ticket=" + ticket);
        if ("zhiBook".equals(prefix)) o.addProperty("zhiBookAppUrl", "zhibook://open?ticket=" + ticket);
        return o;
    }

    /** LifeProfitBean: shares of a local-life commission by rank; a guest has no own buy share. */
    static Object profitProportion(Call c) {
        JsonObject user = c.userOrNull();
        JsonObject mine = Catalog.rank(c.server, user), top = Catalog.topRank(c.server), plain = c.server.list("memberRanks").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        if (user == null) o.add("buyProportion", null);
        else o.addProperty("buyProportion", (float) MallServer.num(mine, "buyProportion"));
        o.addProperty("distributionProportion", (float) MallServer.num(mine, "distributionProportion"));
        o.addProperty("buyAdvancedProportion", (float) MallServer.num(top, "buyProportion"));
        o.addProperty("distributionAdvancedProportion", (float) MallServer.num(top, "distributionProportion"));
        o.addProperty("ordinaryMemberProportion", (float) MallServer.num(plain, "buyProportion"));
        o.addProperty("ordinaryMemberDistributionProportion", (float) MallServer.num(plain, "distributionProportion"));
        return o;
    }

    // ---- favourites (added through DetailService) ----

    static JsonArray favouritesOf(JsonObject user) {
        if (!user.has("favourites")) user.add("favourites", new JsonArray());
        return user.getAsJsonArray("favourites");
    }

    /** ShopCarBean: the user's favourites, newest first; goods no longer in the catalogue show their snapshot, marked isFailure. */
    static Object favourites(Call c) {
        JsonObject user = c.user();
        List<JsonObject> favs = new ArrayList<>();
        for (JsonElement e : favouritesOf(user)) favs.add(e.getAsJsonObject());
        favs.sort(Comparator.comparing((JsonObject f) -> MallServer.str(f, "createTime")).reversed());
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject f : favs) {
            JsonObject g = c.server.find("goods", "id", MallServer.str(f, "goodsId"));
            JsonObject o = new JsonObject();
            o.addProperty("goodsCollectionId", MallServer.str(f, "id"));
            o.add("productSearchList", g != null ? Catalog.detail(c.server, g, user) : f.has("snapshot") ? f.get("snapshot") : MallServer.pick(f, "goodsId"));
            o.addProperty("isFailure", g == null);
            o.addProperty("createTime", MallServer.str(f, "createTime"));
            o.addProperty("itemSelected", false);
            o.addProperty("imgCheckShow", false);
            shaped.add(o);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 20));
    }

    static Object deleteFavourites(Call c) {
        JsonArray favs = favouritesOf(c.user());
        JsonArray ids = c.json().has("ids") ? c.json().getAsJsonArray("ids") : new JsonArray();
        for (int i = favs.size() - 1; i >= 0; i--) {
            for (JsonElement id : ids) if (id.getAsString().equals(MallServer.str(favs.get(i).getAsJsonObject(), "id"))) {
                favs.remove(i);
                break;
            }
        }
        return null;
    }

    // ---- partner links, card sync, unused goods lists ----

    static Object vipShopUrl(Call c) {
        JsonObject user = c.user();
        JsonObject g = c.server.find("goods", "id", c.q("goodsId"));
        String base = g != null && g.get("vipShop").isJsonObject() ? MallServer.str(g.getAsJsonObject("vipShop"), "url") : c.q("url");
        if (base.isEmpty()) throw new MallServer.ApiError(404, "商品不存在");
        String mobile = link(base, c, user);
        JsonObject o = new JsonObject();
        o.addProperty("mobileUrl", mobile);
        o.addProperty("schemaCode", "vip-" + (g == null ? "url" : MallServer.str(g, "id")));
        o.addProperty("schemaUrl", "vipshop://showWebview?url=" + java.net.URLEncoder.encode(mobile, java.nio.charset.StandardCharsets.UTF_8));
        return o;
    }

    /** Moves the card site's membership into this account once; afterwards cmp_info is empty. */
    static Object cmpSync(Call c) {
        JsonObject user = c.user();
        JsonArray info = user.has("cmpInfo") ? user.getAsJsonArray("cmpInfo") : new JsonArray();
        if (MallServer.flag(user, "cmpSynced") || info.size() == 0) throw new MallServer.ApiError(400, "没有可同步的会员");
        user.addProperty("cmpSynced", true);
        return "升级成功";
    }

    static Object categoryGoods(Call c) {
        List<JsonObject> list = Catalog.goods(c.server, c.q("categoryId"), "");
        Catalog.sortByKey(list, c.q("sort"));
        return goodsListPage(c, list);
    }

    static Object recommend(Call c) {
        List<JsonObject> list = Catalog.goods(c.server, "", "");
        Catalog.sort(list, 2, false);
        return goodsListPage(c, list);
    }

    static JsonObject goodsListPage(Call c, List<JsonObject> list) {
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject g : list) shaped.add(Catalog.goodsList(g, c.userOrNull(), c.server));
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }
}
