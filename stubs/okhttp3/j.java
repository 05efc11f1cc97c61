package okhttp3;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.b.c;
import okhttp3.internal.b.d;
import okhttp3.internal.b.g;

/**
 * Stand-in for okhttp's ConnectionPool under the name that okhttp3.v uses. It keeps the
 * connections put into it until they become idle; a is its route database.
 */
public final class j {
    final d a = new d();
    private final List<c> connections = new ArrayList<>();

    /**
     * Hands the allocation a pooled connection to the address, or returns null when there is none.
     */
    c a(a_2 address, g allocation, ac route) {
        for (c connection : connections) {
            if (connection.a.host.equals(address.host) && connection.a.a(address)) {
                allocation.a = connection;
                return connection;
            }
        }
        return null;
    }

    /**
     * Moves the allocation onto another pooled connection to the same address and returns the
     * socket of the one it leaves, or null when it keeps its own.
     */
    Socket a(a_2 address, g allocation) {
        c own = allocation.a;
        for (c connection : connections) {
            if (connection != own && connection.a.host.equals(address.host) && connection.a.a(address)) {
                allocation.a = connection;
                return own == null ? null : own.b;
            }
        }
        return null;
    }

    void a(c connection) {
        connections.add(connection);
    }

    /**
     * An idle connection leaves the pool; true tells the caller to close it.
     */
    boolean b(c connection) {
        return connections.remove(connection);
    }
}
