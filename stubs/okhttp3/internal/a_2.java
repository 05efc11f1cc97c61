/*
 * Unlike okhttp's Internal, this class has no initializeInstanceForTests to install a client, so
 * instance is filled only when v sets it.
 */
package okhttp3.internal;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.e;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

/**
 * Stand-in for okhttp's Internal under the name that okhttp3.v uses: the calls into package-private
 * parts of okhttp, with the one instance in instance, which v installs. The library's own Internal
 * can't take v's instance, since it also asks for calls that v does not make.
 */
public abstract class a_2 {
    /**
     * This field is null until something assigns it, and any call made through it before then
     * throws a NullPointerException.
     */
    public static a_2 instance;

    public abstract int code(Response.Builder builder);

    /**
     * okhttp's Internal types the call as Call; here it is e, which declares no methods, so an
     * implementation can do nothing with the call but cast it.
     */
    @Nullable
    public abstract IOException timeoutExit(e call, @Nullable IOException exception);

    public abstract Socket deduplicate(ConnectionPool pool, Address address, StreamAllocation allocation);

    public abstract RealConnection get(ConnectionPool pool, Address address, StreamAllocation allocation, Route route);

    public abstract RouteDatabase routeDatabase(ConnectionPool pool);

    public abstract void apply(ConnectionSpec spec, SSLSocket socket, boolean isFallback);

    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract void addLenient(Headers.Builder builder, String name, String value);

    public abstract boolean equalsNonHost(Address address, Address other);

    public abstract boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection);

    public abstract void put(ConnectionPool pool, RealConnection connection);
}
