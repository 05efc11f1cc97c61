package okhttp3;

/**
 * Stand-in for okhttp's Authenticator under the name that okhttp3.v uses; a is the one that
 * answers no challenge.
 */
public interface b {
    b a = new b() {
    };
}
