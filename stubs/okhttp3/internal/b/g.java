package okhttp3.internal.b;

/**
 * Stand-in for okhttp's StreamAllocation under the name that okhttp3.v uses: a is the connection
 * that its streams use.
 */
public final class g {
    public c a;
}
