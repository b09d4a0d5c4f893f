// Stands in for the backend's request context: one request's path id, query, body and signed-in user, for the stand-in server.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

final class Call {
    final MallServer server;
    final String id;
    final Map<String, List<String>> query;
    final String authorization;
    final String body;

    Call(MallServer server, String id, Map<String, List<String>> query, String authorization, String body) {
        this.server = server;
        this.id = id;
        this.query = query;
        this.authorization = authorization;
        this.body = body;
    }

    /** The first value of a query parameter, or "" when it was left out. */
    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    boolean has(String name) {
        return query.containsKey(name);
    }

    int qi(String name, int def) {
        try {
            return q(name).isEmpty() ? def : (int) Double.parseDouble(q(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A required number parameter; 400 when missing or not a number. */
    double qd(String name) {
        try {
            return Double.parseDouble(q(name));
        } catch (NumberFormatException e) {
            throw new MallServer.ApiError(400, name + " 不是数字");
        }
    }

    JsonObject json() {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The token without its "bearer " prefix; "" for none or the text "null". */
    String token() {
        if (authorization == null) return "";
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "bearer ", 0, 7)) t = t.substring(7).trim();
        return "null".equals(t) ? "" : t;
    }

    /** The user the token belongs to, or null. */
    JsonObject userOrNull() {
        String userId = server.tokens.get(token());
        return userId == null ? null : server.find("users", "id", userId);
    }

    /** The user the token belongs to; 401 when the token is unknown. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new MallServer.ApiError(401, "请先登录");
        return u;
    }
}
