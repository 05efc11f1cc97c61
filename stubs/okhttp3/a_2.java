package okhttp3;

/**
 * Stand-in for okhttp's Address under the name that okhttp3.v uses: where a connection goes.
 */
public final class a_2 {
    final String host;
    final int port;

    public a_2(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * True when both addresses agree on everything but the host.
     */
    boolean a(a_2 other) {
        return port == other.port;
    }
}
