/*
 * Passes every hostname check to the platform's default HttpsURLConnection verifier, fetched again
 * on each call, and returns its answer unchanged.
 */
package com.dalvomex.tvcastpro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class CustomHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
