package okhttp3.internal;

import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for okhttp's Util under the name that okhttp3.v uses. It hands on to the real okhttp
 * Util for list copies that can't be changed and keep nulls and for the platform's trust manager;
 * a(message, cause) gives the error for a missing TLS.
 */
public final class c_2 {
    private c_2() {
    }

    @SafeVarargs
    public static <T> List<T> a(T... elements) {
        return Util.immutableList(elements);
    }

    public static <T> List<T> a(List<T> list) {
        return Util.immutableList(list);
    }

    public static X509TrustManager a() {
        return Util.platformTrustManager();
    }

    public static AssertionError a(String message, Exception cause) {
        AssertionError error = new AssertionError(message);
        error.initCause(cause);
        return error;
    }
}
