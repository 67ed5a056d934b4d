/*
 * Stand-in for the app's backend server (test code): one request as a route sees it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: method, path, query, headers, body (a JSON object body, or the form or multipart text fields), the
 * uploaded files of a multipart body, the account of the x-access-token, and the server's Db.
 */
public class Call {
    final StubServer server;
    final String method;
    final String host;
    final String path;
    final Map<String, String> query;
    final Map<String, String> params = new LinkedHashMap<>();
    final Headers headers;
    final byte[] raw;
    JsonElement json = JsonNull.INSTANCE;
    JsonObject body = new JsonObject();
    final List<JsonObject> files = new ArrayList<>();

    Call(StubServer server, String method, String host, String path, Map<String, String> query, Headers headers,
         byte[] raw) {
        this.server = server;
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.raw = raw;
    }

    public String method() {
        return method;
    }

    /** The URL path after the host (double slashes folded, no trailing slash), e.g. "/mobileapis/clientapi/x". */
    public String path() {
        return path;
    }

    /** The host the app named (Host header without port). */
    public String host() {
        return host;
    }

    /** A URL query parameter (decoded), or null when absent. */
    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queries() {
        return Collections.unmodifiableMap(query);
    }

    /** A query parameter as a number; dflt when absent, empty, "null" or not a number. */
    public int intQuery(String name, int dflt) {
        return toInt(query(name), dflt);
    }

    /** A "{name}" segment of the route's path. */
    public String param(String name) {
        return params.get(name);
    }

    /** The named value wherever the app put it: the query, a path segment, or a body field; null when absent. */
    public String arg(String name) {
        String v = query(name);
        if (v == null) {
            v = param(name);
        }
        if (v == null) {
            v = field(name);
        }
        return v;
    }

    public int intArg(String name, int dflt) {
        return toInt(arg(name), dflt);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The JSON object body, or the form / multipart text fields as strings; empty when there are none. */
    public JsonObject body() {
        return body;
    }

    /** The whole JSON body (e.g. an array), JsonNull when it was no JSON. */
    public JsonElement json() {
        return json;
    }

    /** A body field as text, or null when missing or JSON null. */
    public String field(String name) {
        return Db.str(body, name);
    }

    /** The raw request body. */
    public byte[] rawBody() {
        return raw;
    }

    /**
     * The files of a multipart body, each {field, fileName, contentType, size, path, url}; the url (on the upload
     * host) serves the stored bytes back.
     */
    public List<JsonObject> files() {
        return files;
    }

    /** The account (collection "appUsers") of the x-access-token header, or null. */
    public JsonObject user() {
        return server.userOfToken(header("x-access-token"));
    }

    /** The account of the x-access-token; a 403 reply when there is none. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) {
            throw new StubServer.Fail(403, "notAuthorized");
        }
        return u;
    }

    public Db db() {
        return server.db();
    }

    public StubServer server() {
        return server;
    }

    static int toInt(String s, int dflt) {
        if (s == null) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    @Override
    public String toString() {
        return method + " " + host + path + (query.isEmpty() ? "" : " " + query);
    }
}
