/*
 * Stores the client, request and web-socket flag given once to newRealCall.
 */
package okhttp3;

import java.io.IOException;

/**
 * Stand-in for okhttp's RealCall under the name that okhttp3.v uses: a call of a client for a
 * request. The library's own RealCall takes only its own client class. This one has no timeout of
 * its own, so an exception leaves it unchanged.
 */
final class x implements e {
    final v client;
    final Request request;
    final boolean forWebSocket;

    private x(v client, Request request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
        this.forWebSocket = forWebSocket;
    }

    /**
     * okhttp's newRealCall also makes the call's event listener from the client's factory; this
     * one only stores the arguments.
     */
    static x newRealCall(v client, Request request, boolean forWebSocket) {
        return new x(client, request, forWebSocket);
    }

    /**
     * okhttp's RealCall wraps the exception in an InterruptedIOException when its timeout has
     * fired.
     */
    IOException timeoutExit(IOException exception) {
        return exception;
    }
}
