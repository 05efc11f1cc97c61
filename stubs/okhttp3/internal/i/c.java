package okhttp3.internal.i;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Stand-in for okhttp's CertificateChainCleaner under the name that okhttp3.v uses. It hands on to
 * the real okhttp cleaner for the trust manager.
 */
public final class c {
    private final CertificateChainCleaner cleaner;

    private c(CertificateChainCleaner cleaner) {
        this.cleaner = cleaner;
    }

    public static c a(X509TrustManager trustManager) {
        return new c(CertificateChainCleaner.get(trustManager));
    }
}
