package okhttp3;

/**
 * Stand-in for okhttp's Call under the name that okhttp3.v uses.
 */
public interface e {
}
