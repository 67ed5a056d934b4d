package com.torroro.ishop.login;

import com.facebook.GraphRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The Facebook SDK opens every Graph connection in chunked streaming mode. Android's HttpURLConnection ignores
 * that for a request without a body; the JDK's, which Robolectric runs on, then refuses to read the answer of a
 * GET ("cannot write to a URLConnection if doOutput=false"). This opens the connection as the SDK does, with the
 * same headers, but leaves the streaming mode to the JDK, so the SDK's requests reach the Graph stand-in as on
 * a device.
 */
@Implements(GraphRequest.class)
public class GraphConnectionOnJdk {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", ReflectionHelpers.callStaticMethod(GraphRequest.class, "getUserAgent"));
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
