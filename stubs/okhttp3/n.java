package okhttp3;

/**
 * Stand-in for okhttp's Dispatcher under the name that okhttp3.v uses; v only passes it along.
 */
public final class n {
}
