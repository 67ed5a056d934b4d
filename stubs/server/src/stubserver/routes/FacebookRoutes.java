/*
 * Stand-in for Facebook's Graph API (graph.facebook.com; test code), for the Facebook login stand-in
 * (stubs/facebook): GET /me answers the fields the request asks for, of the local account that the login
 * stand-in's access token names ("local-facebook-token:<id>:<email>|<Given Family>"); fields that account has no
 * value for are left out, as Graph leaves out what it doesn't have. Its picture is /{id}/picture. Any other token
 * gets Graph's error for an invalid token. The SDK's own reads of its app's settings and gatekeepers answer an
 * app that has none set.
 */
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Call;
import stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FacebookRoutes {

    private static final String TOKEN_PREFIX = "local-facebook-token:";
    /** The Graph version the served SDK (facebook-login 9.1.1) calls. */
    private static final String GRAPH = "/v9.0/";

    public static void register(StubServer s) {
        s.route("GET", GRAPH + "me", FacebookRoutes::me);
        s.route("GET", "/{id}/picture", c -> new StubServer.Raw(200, "image/png", StubServer.PLACEHOLDER_PNG));
        s.route("GET", GRAPH + "{appId}", c -> StubServer.Raw.json(node("id", c.param("appId"))));
        s.route("GET", GRAPH + "{appId}/mobile_sdk_gk", c -> {
            JsonArray data = new JsonArray();
            data.add(node("gatekeepers", new JsonArray()));
            return StubServer.Raw.json(node("data", data));
        });
    }

    private static JsonObject node(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, StubServer.GSON.toJsonTree(value));
        return o;
    }

    static Object me(Call c) {
        String token = c.arg("access_token");
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.split(":", 3).length < 3) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Invalid OAuth access token.");
            error.addProperty("type", "OAuthException");
            error.addProperty("code", 190);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new StubServer.Raw(400, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String[] parts = token.split(":", 3);
        String id = parts[1];
        String[] account = parts[2].split("\\|", 2);
        String name = account.length > 1 ? account[1].trim() : "";
        int space = name.lastIndexOf(' ');
        JsonObject me = new JsonObject();
        String fields = c.query("fields");
        for (String field : splitFields(fields == null ? "id,name" : fields)) {
            String key = field.replaceAll("[.{].*$", "");
            if (key.equals("id")) {
                me.addProperty("id", id);
            } else if (key.equals("email")) {
                me.addProperty("email", account[0].trim());
            } else if (key.equals("name") && !name.isEmpty()) {
                me.addProperty("name", name);
            } else if (key.equals("first_name") && !name.isEmpty()) {
                me.addProperty("first_name", space < 0 ? name : name.substring(0, space));
            } else if (key.equals("last_name") && space > 0) {
                me.addProperty("last_name", name.substring(space + 1));
            } else if (key.equals("picture")) {
                JsonObject data = new JsonObject();
                data.addProperty("url", "https://graph.facebook.com/" + id + "/picture");
                data.addProperty("is_silhouette", true);
                JsonObject picture = new JsonObject();
                picture.add("data", data);
                me.add("picture", picture);
            }
        }
        return StubServer.Raw.json(me);
    }

    /** "a,b.type(x),c{d,e}" → a, b.type(x), c{d,e}: commas inside brackets belong to their field. */
    static List<String> splitFields(String fields) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char ch = i < fields.length() ? fields.charAt(i) : ',';
            if (ch == '(' || ch == '{') {
                depth++;
            } else if (ch == ')' || ch == '}') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                out.add(fields.substring(start, i).trim());
                start = i + 1;
            }
        }
        return out;
    }
}
