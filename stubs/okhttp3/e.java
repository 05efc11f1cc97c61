package okhttp3;

/**
 * Stand-in for okhttp's Call under the name that okhttp3.v uses; the library's Call would have x
 * carry calls that nothing here makes.
 */
public interface e {
}
