package okhttp3.internal.a;

/**
 * Stand-in for okhttp's InternalCache under the name that okhttp3.v uses.
 */
public interface e {
}
