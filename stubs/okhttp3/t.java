package okhttp3;

/**
 * Stand-in for okhttp's Interceptor under the name that okhttp3.v uses.
 */
public interface t {
}
