package okhttp3;

/**
 * Stand-in for okhttp's Response under the name that okhttp3.v uses; a_2 is its builder, which
 * holds the status code.
 */
public final class aa {
    public static final class a_2 {
        int c = -1;
    }
}
