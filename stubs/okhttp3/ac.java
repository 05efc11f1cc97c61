package okhttp3;

/**
 * Stand-in for okhttp's Route under the name that okhttp3.v uses; v only passes it along.
 */
public final class ac {
}
