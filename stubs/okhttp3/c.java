package okhttp3;

/**
 * Stand-in for okhttp's Cache under the name that okhttp3.v uses: a holds its internal cache.
 */
public final class c {
    final okhttp3.internal.a.e a;

    public c(okhttp3.internal.a.e internalCache) {
        this.a = internalCache;
    }
}
