package okhttp3;

/**
 * Stand-in for okhttp's Protocol under the name that okhttp3.v uses.
 */
public enum w {
    HTTP_1_1, HTTP_2
}
