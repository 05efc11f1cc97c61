package okhttp3;

/**
 * Stand-in for okhttp's Dns under the name that okhttp3.v uses; a is the system's lookup.
 */
public interface o {
    o a = new o() {
    };
}
