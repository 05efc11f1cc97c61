/*
 * Opens an HTTP or HTTPS input stream with settings chosen through chained setters. Both setters
 * return this, so a call reads like new HttpRequester().setUrl(u).setTimeout(t).openStream(). The
 * url must be set before openStream, because the default "" is not a valid URL.
 */
package com.dalretix.hxllq.config;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequester {
    private String method;
    private String url;
    private int timeout;
    private int maxLength;
    private Map<String, String> headers;
    private String userAgent;

    /**
     * Defaults: GET, an empty URL, a 3000 ms timeout and no User-Agent.
     */
    public HttpRequester() {
        method = "GET";
        url = "";
        timeout = 3000;
        maxLength = 200;
        userAgent = "";
    }

    /**
     * Value in milliseconds, used for both the connect timeout and the read timeout.
     */
    public HttpRequester setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpRequester setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Applies the method, the timeouts, a User-Agent (only when it is not empty) and any extra
     * headers, then connects and returns the response body stream, which the caller must close. A
     * malformed URL, a timeout or an error status surfaces as an IOException.
     */
    public InputStream openStream() throws IOException {
        URL url = new URL(this.url);
        HttpURLConnection urlConnection;
        // URLs starting with "https" are cast to HttpsURLConnection; all others stay plain
        // HttpURLConnection.
        if (!this.url.startsWith("https")) {
            urlConnection = (HttpURLConnection) url.openConnection();
        } else {
            urlConnection = (HttpsURLConnection) url.openConnection();
        }
        urlConnection.setRequestMethod(method);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setConnectTimeout(timeout);
        if (!TextUtils.isEmpty(userAgent)) {
            urlConnection.setRequestProperty("User-Agent", userAgent);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                urlConnection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        urlConnection.connect();
        return urlConnection.getInputStream();
    }
}
