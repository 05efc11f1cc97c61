package okhttp3.internal.i;

import javax.net.ssl.HostnameVerifier;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Stand-in for okhttp's OkHostnameVerifier under the name that okhttp3.v uses; a is the real
 * okhttp verifier.
 */
public final class d {
    public static final HostnameVerifier a = OkHostnameVerifier.INSTANCE;
}
