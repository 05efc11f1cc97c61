package okhttp3;

/**
 * Stand-in for okhttp's CookieJar under the name that okhttp3.v uses; a keeps no cookies.
 */
public interface m {
    m a = new m() {
    };
}
