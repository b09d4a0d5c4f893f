// Stands in for the backend side of DetailService (network/api/DetailService.kt): PDD authorisation and links, adding favourites.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DetailApi {
    private DetailApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/pdd/authority", c -> MallServer.flag(c.user(), "pddAuthorized"));
        s.route("GET", "app/pdd/auth_url", DetailApi::pddAuthUrl);
        s.route("GET", "app/product/pdd/url", DetailApi::pddUrl);
        s.route("POST", "app/goods_collection", DetailApi::collect);
    }

    static JsonObject pddBean(String mobileUrl, String schemaUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("mobileUrl", mobileUrl);
        o.addProperty("schemaUrl", schemaUrl);
        return o;
    }

    static Object pddAuthUrl(Call c) {
        JsonObject user = c.user();
        String state = MallServer.str(user, "id");
        return pddBean("https://mobile.pdd.example/auth?state=" + state, "pinduoduo://com.xunmeng.pinduoduo/auth?state=" + state);
    }

    /** The promotion link of a PDD goods for an authorised user. */
    static Object pddUrl(Call c) {
        JsonObject user = c.user();
        if (!MallServer.flag(user, "pddAuthorized")) throw new MallServer.ApiError(400, "请先完成拼多多授权");
        JsonObject g = c.server.find("goods", "goodsSign", c.q("goodsSign"));
        if (g == null || MallServer.num(g, "platformType") != 9) throw new MallServer.ApiError(404, "商品不存在");
        String mobile = HomeApi.link(MallServer.str(g.getAsJsonObject("pddProduct"), "url"), c, user);
        return pddBean(mobile, "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_sign=" + c.q("goodsSign"));
    }

    /** Adds the goods (by id, or by goodsSign for PDD) to the user's favourites; a second time is refused. */
    static Object collect(Call c) {
        JsonObject user = c.user();
        JsonObject g = c.server.find("goods", "id", c.q("goodsId"));
        if (g == null) g = c.server.find("goods", "goodsSign", c.q("goodsId"));
        if (g == null) throw new MallServer.ApiError(404, "商品不存在");
        JsonArray favs = HomeApi.favouritesOf(user);
        for (JsonElement f : favs) {
            if (MallServer.str(f.getAsJsonObject(), "goodsId").equals(MallServer.str(g, "id"))) throw new MallServer.ApiError(400, "已经收藏过了");
        }
        JsonObject fav = new JsonObject();
        fav.addProperty("id", c.server.nextId("f"));
        fav.addProperty("goodsId", MallServer.str(g, "id"));
        fav.addProperty("source", c.q("source"));
        fav.addProperty("jumpIdentification", c.q("jumpIdentification"));
        fav.addProperty("createTime", LoginApi.now());
        fav.add("snapshot", Catalog.detail(c.server, g, null));
        favs.add(fav);
        return null;
    }
}
