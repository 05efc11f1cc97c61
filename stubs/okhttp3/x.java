package okhttp3;

import java.io.IOException;

/**
 * Stand-in for okhttp's RealCall under the name that okhttp3.v uses: a call of a client for a
 * request. It has no timeout of its own, so an exception leaves it unchanged.
 */
final class x implements e {
    final v client;
    final y request;
    final boolean forWebSocket;

    private x(v client, y request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    static x a(v client, y request, boolean forWebSocket) {
        return new x(client, request, forWebSocket);
    }

    IOException a(IOException exception) {
        return exception;
    }
}
