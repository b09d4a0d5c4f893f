// Stands in for the backend side of HomeService (network/api/HomeService.kt): ads, theme, version, cities, buttons, messages, Youzan, custom pages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class HomeApi {
    static final String[] AD = {"itemType", "jumpType", "id", "jumpParameter", "type", "obtainCouponType", "typeId", "imageUrl", "content", "color", "adId"};

    private HomeApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/ad", HomeApi::ads);
        s.route("GET", "app/pattern", c -> c.server.obj("theme"));
        s.route("GET", "app/app_version/now_app_version", HomeApi::version);
        s.route("GET", "app/district/city", c -> c.server.list("cities"));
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
}
