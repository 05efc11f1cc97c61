package okhttp3;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Internal;

/**
 * Stand-in for okhttp's ConnectionSpec under the name that okhttp3.v uses. It hands on to the real
 * okhttp spec: b is the modern TLS spec and d the cleartext one.
 */
public final class k {
    static final k b = new k(ConnectionSpec.MODERN_TLS);
    static final k d = new k(ConnectionSpec.CLEARTEXT);

    static {
        // okhttp's own client class sets Internal.instance when it is first loaded.
        new OkHttpClient();
    }

    private final ConnectionSpec spec;

    private k(ConnectionSpec spec) {
        this.spec = spec;
    }

    /**
     * True for a TLS spec.
     */
    boolean a() {
        return spec.isTls();
    }

    /**
     * Enables the spec's TLS versions and cipher suites on the socket.
     */
    void a(SSLSocket socket, boolean isFallback) {
        Internal.instance.apply(spec, socket, isFallback);
    }
}
