// Stands in for the backend side of LoginService (network/api/LoginService.kt): session, codes, login, binding, invite codes.
package stub.server;

final class LoginApi {
    private LoginApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "oauth/session", LoginApi::session);
    }

    /** A new session id; the code and login calls carry it back. */
    static Object session(Call c) {
        String id = c.server.nextId("sess-");
        c.server.sessions.put(id, "");
        return id;
    }
}
