// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage), which is not
// served here: the bucket lives on the stand-in server (stubs/server ChatRoutes, host storage.example):
// POST /v0/b/<bucket>/o?name=<path> stores the bytes and GET /v0/b/<bucket>/o?name=<path> gives
// {"name", "size", "downloadUrl"}, the URL the server serves the bytes at.
package com.google.firebase.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    static final String BASE = "https://storage.example/v0/b/default-bucket/o?name=";

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location.replaceAll("^/+|/+$", ""));
    }

    void upload(String path, byte[] bytes) throws IOException {
        HttpURLConnection c = open(path);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        read(c);
    }

    String downloadUrl(String path) throws IOException {
        HttpURLConnection c = open(path);
        c.setRequestMethod("GET");
        JsonObject meta = JsonParser.parseString(read(c)).getAsJsonObject();
        return meta.get("downloadUrl").getAsString();
    }

    private static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + URLEncoder.encode(path, "UTF-8")).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(20000);
        return c;
    }

    private static String read(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream s = in) {
                s.transferTo(buf);
            }
        }
        String body = buf.toString(StandardCharsets.UTF_8.name());
        if (code >= 400) {
            throw new IOException("HTTP " + code + ": " + body);
        }
        return body;
    }
}
