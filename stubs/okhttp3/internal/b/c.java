package okhttp3.internal.b;

import java.net.Socket;

import okhttp3.a_2;

/**
 * Stand-in for okhttp's RealConnection under the name that okhttp3.v uses: the address it was
 * opened for and its socket.
 */
public final class c {
    public final a_2 a;
    public final Socket b;

    public c(a_2 address, Socket socket) {
        this.a = address;
        this.b = socket;
    }
}
