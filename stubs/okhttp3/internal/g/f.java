package okhttp3.internal.g;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.internal.platform.Platform;

/**
 * Stand-in for okhttp's Platform under the name that okhttp3.v uses. It hands on to the real
 * okhttp platform that c() finds.
 */
public final class f {
    private final Platform platform;

    private f(Platform platform) {
        this.platform = platform;
    }

    public static f c() {
        return new f(Platform.get());
    }

    public void a(SSLSocketFactory socketFactory) {
        platform.configureSslSocketFactory(socketFactory);
    }

    public SSLContext b() {
        return platform.getSSLContext();
    }
}
