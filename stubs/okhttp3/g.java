package okhttp3;

import java.util.Objects;

/**
 * Stand-in for okhttp's CertificatePinner under the name that okhttp3.v uses: a_5 pins nothing,
 * and a(cleaner) gives a pinner that uses that certificate chain cleaner.
 */
public final class g {
    public static final g a_5 = new g(null);

    final okhttp3.internal.i.c cleaner;

    private g(okhttp3.internal.i.c cleaner) {
        this.cleaner = cleaner;
    }

    g a(okhttp3.internal.i.c cleaner) {
        return Objects.equals(this.cleaner, cleaner) ? this : new g(cleaner);
    }
}
