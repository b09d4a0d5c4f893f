// Stands in for the backend side of UserInfoService (network/api/UserInfoService.kt): settings, profile, earnings, withdrawal, fans, orders, VIP.
package stub.server;

final class UserApi {
    private UserApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/setting/base", c -> c.server.obj("appConfig"));
        s.route("GET", "app/product_search/search_setting", c -> c.server.obj("searchConfig"));
    }
}
