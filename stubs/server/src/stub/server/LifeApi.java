// Stands in for the backend's local-life endpoints of HomeService (/app/local_life/*, /app/product_qc/url): cities, areas, categories, shops.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LifeApi {
    private LifeApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/local_life/city", LifeApi::lifeCity);
        s.route("GET", "app/local_life/city_regions", LifeApi::regions);
        s.route("GET", "app/local_life/classification", LifeApi::categories);
        s.route("GET", "app/local_life/search", LifeApi::search);
        s.route("GET", "app/local_life/mei_group_api_info", LifeApi::config);
        s.route("GET", "app/local_life/shop_details", LifeApi::details);
        s.route("GET", "app/product_qc/url", LifeApi::shareUrl);
    }

    /** The local-life city id for a district city id (either id is accepted). */
    static String lifeCityId(Call c, String cityId) {
        for (JsonObject city : c.server.filter("cities", x -> true)) {
            if (MallServer.str(city, "id").equals(cityId) || MallServer.str(city, "lifeCityId").equals(cityId)) return MallServer.str(city, "lifeCityId");
        }
        throw new MallServer.ApiError(404, "暂未开通该城市");
    }

    static Object lifeCity(Call c) {
        return lifeCityId(c, c.q("cityId"));
    }

    static JsonObject area(JsonObject region) {
        JsonObject o = new JsonObject();
        o.addProperty("id", MallServer.str(region, "id"));
        o.addProperty("region", MallServer.str(region, "region"));
        o.addProperty("isSelected", false);
        return o;
    }

    /** LifeMarketAreaBean: the city's districts with their business areas, and the hot areas. */
    static Object regions(Call c) {
        String city = lifeCityId(c, c.q("cityId"));
        JsonArray hot = new JsonArray(), districts = new JsonArray();
        for (JsonObject d : c.server.filter("lifeRegions", d -> MallServer.str(d, "lifeCityId").equals(city))) {
            JsonArray list = new JsonArray();
            for (JsonElement r : d.getAsJsonArray("regions")) {
                list.add(area(r.getAsJsonObject()));
                if (MallServer.flag(r.getAsJsonObject(), "hot")) hot.add(area(r.getAsJsonObject()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("districtId", MallServer.str(d, "districtId"));
            o.addProperty("district", MallServer.str(d, "district"));
            o.add("regionInfoList", list);
            o.addProperty("isSelected", false);
            districts.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("hotRegionInfos", hot);
        out.add("regionInfos", districts);
        return out;
    }

    /** Top categories, or the children of classificationId. */
    static Object categories(Call c) {
        String parent = c.q("classificationId");
        JsonArray out = new JsonArray();
        for (JsonObject cat : c.server.filter("lifeCategories", x -> MallServer.str(x, "parentId").equals(parent))) {
            out.add(MallServer.pick(cat, "id", "category", "isSelected"));
        }
        return out;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static List<JsonObject> deals(JsonObject shop, String dealType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement d : shop.getAsJsonArray("deals")) {
            if (dealType.isEmpty() || MallServer.str(d.getAsJsonObject(), "dealType").equals(dealType)) out.add(d.getAsJsonObject());
        }
        return out;
    }

    /**
     * Shops by city, district, business area, category, sub-category, keyword, shop id, deal type, price range (filterType 1 with
     * lower/upper on the cheapest deal) and distance (lat/lng with radii in metres). sortType 1 = nearest first (seed order without a
     * position), 15 = rating, 21 = sales, 8 = price low to high, 9 = price high to low. Paged by the pageIndex cursor or pageNumber.
     */
    static Object search(Call c) {
        String city = c.q("cityId").isEmpty() ? "" : lifeCityId(c, c.q("cityId"));
        String dealType = c.q("dealType"), keyword = c.q("keyWords").trim();
        boolean located = !c.q("lat").isEmpty() && !c.q("lng").isEmpty();
        double lat = located ? c.qd("lat") : 0, lng = located ? c.qd("lng") : 0;
        Double lower = c.q("lower").isEmpty() ? null : c.qd("lower"), upper = c.q("upper").isEmpty() ? null : c.qd("upper");
        boolean priceFilter = "1".equals(c.q("filterType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : c.server.filter("shops", x -> true)) {
            if (!city.isEmpty() && !MallServer.str(shop, "lifeCityId").equals(city)) continue;
            if (!c.q("districtId").isEmpty() && !MallServer.str(shop, "districtId").equals(c.q("districtId"))) continue;
            if (!c.q("regionId").isEmpty() && !MallServer.str(shop, "regionId").equals(c.q("regionId"))) continue;
            if (!c.q("categoryId").isEmpty() && !MallServer.str(shop, "cateId").equals(c.q("categoryId"))) continue;
            if (!c.q("secondaryCategoryId").isEmpty() && !MallServer.str(shop, "subCateId").equals(c.q("secondaryCategoryId"))) continue;
            if (!c.q("shopId").isEmpty() && !MallServer.str(shop, "shopId").equals(c.q("shopId"))) continue;
            if (!keyword.isEmpty() && !MallServer.str(shop, "shopName").contains(keyword) && !MallServer.str(shop, "cateName").contains(keyword)) continue;
            List<JsonObject> deals = deals(shop, dealType);
            if (deals.isEmpty()) continue;
            deals.sort(MallServer.byNumber("realPrice"));
            JsonObject main = deals.get(0);
            double price = MallServer.num(main, "realPrice");
            if (priceFilter && ((lower != null && price < lower) || (upper != null && price > upper))) continue;
            double dist = located ? distance(lat, lng, MallServer.num(shop, "lat"), MallServer.num(shop, "lng")) : -1;
            if (located && !c.q("radii").isEmpty() && dist > c.qd("radii")) continue;
            JsonObject row = MallServer.pick(shop, "shopId", "shopName", "shopPower", "cateName", "regionName", "address");
            row.addProperty("distance", located ? Math.round(dist) : null);
            for (String f : new String[]{"dealTitle", "realPrice", "finalPrice", "marketPrice", "dealType", "commission", "defaultPic"}) row.add(f, main.get(f));
            JsonArray list = new JsonArray();
            for (JsonObject d : deals) {
                list.add(MallServer.pick(d, "dealTitle", "realPrice", "finalPrice", "marketPrice", "dealType", "commission", "defaultPic"));
            }
            row.add("localLifeShopGoodsEasyList", list);
            row.addProperty("sales", MallServer.num(shop, "sales"));
            rows.add(row);
        }
        switch (c.qi("sortType", 0)) {
            case 1: if (located) rows.sort(MallServer.byNumber("distance")); break;
            case 15: rows.sort(MallServer.byNumber("shopPower").reversed()); break;
            case 21: rows.sort(MallServer.byNumber("sales").reversed()); break;
            case 8: rows.sort(MallServer.byNumber("realPrice")); break;
            case 9: rows.sort(MallServer.byNumber("realPrice").reversed()); break;
            default: break;
        }
        int per = c.qi("pageSize", 10);
        int start;
        try {
            start = c.q("pageIndex").isEmpty() || "null".equals(c.q("pageIndex")) ? (Math.max(c.qi("pageNumber", 1), 1) - 1) * per : Integer.parseInt(c.q("pageIndex"));
        } catch (NumberFormatException e) {
            start = (Math.max(c.qi("pageNumber", 1), 1) - 1) * per;
        }
        JsonArray content = new JsonArray();
        for (int i = start; i < Math.min(rows.size(), start + per); i++) {
            rows.get(i).remove("sales");
            content.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageIndex", start + per < rows.size() ? String.valueOf(start + per) : "");
        out.add("content", content);
        return out;
    }

    static Object config(Call c) {
        JsonObject cfg = c.server.obj("lifeConfig");
        JsonObject params = new JsonObject();
        params.addProperty("requestId", c.server.nextId("req-"));
        params.addProperty("utmSource", MallServer.str(cfg, "utmSource"));
        params.addProperty("version", MallServer.str(cfg, "version"));
        params.addProperty("accessToken", MallServer.str(cfg, "accessToken"));
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        JsonObject o = MallServer.pick(cfg, "utmSource", "utmMedium", "promotionId");
        o.add("meiGroupApiCommonParam", params);
        return o;
    }

    static JsonObject shop(Call c) {
        JsonObject shop = c.server.find("shops", "shopId", c.q("shopId"));
        if (shop == null) throw new MallServer.ApiError(404, "店铺不存在");
        return shop;
    }

    /** LifeDetailBean: the shop with its group deals and its coupons; deal links carry the user's invite code. */
    static Object details(Call c) {
        JsonObject shop = shop(c);
        JsonObject user = c.userOrNull();
        JsonObject o = MallServer.pick(shop, "shopName", "shopPower", "address");
        o.addProperty("shopId", MallServer.str(shop, "shopId"));
        JsonArray groups = new JsonArray(), coupons = new JsonArray();
        for (JsonObject d : deals(shop, "")) {
            JsonObject x = MallServer.pick(d, "dealTitle", "realPrice", "finalPrice", "marketPrice", "dealType", "commission", "defaultPic", "miniProgramUrl");
            x.addProperty("couponPageUrl", HomeApi.link(MallServer.str(d, "couponPageUrl"), c, user));
            (MallServer.num(d, "dealType") == 2 ? coupons : groups).add(x);
        }
        o.add("localLifeGoodsGroupList", groups);
        o.add("localLifeGoodsCouponList", coupons);
        return o;
    }

    static Object shareUrl(Call c) {
        JsonObject shop = shop(c);
        return HomeApi.link("https://life.example/share/shop?id=" + MallServer.str(shop, "shopId"), c, c.user());
    }
}
