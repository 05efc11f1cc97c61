package okhttp3.internal;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.e;
import okhttp3.j;
import okhttp3.k;
import okhttp3.r;

/**
 * Stand-in for okhttp's Internal under the name that okhttp3.v uses: the calls into package-private
 * parts, with the one instance in a, which v installs.
 */
public abstract class a_2 {
    public static a_2 a;

    public abstract int a(aa.a_2 builder);

    @Nullable
    public abstract IOException a(e call, @Nullable IOException exception);

    public abstract Socket a(j pool, okhttp3.a_2 address, okhttp3.internal.b.g allocation);

    public abstract okhttp3.internal.b.c a(j pool, okhttp3.a_2 address, okhttp3.internal.b.g allocation, ac route);

    public abstract okhttp3.internal.b.d a(j pool);

    public abstract void a(k spec, SSLSocket socket, boolean isFallback);

    public abstract void a(r.a_2 builder, String line);

    public abstract void a(r.a_2 builder, String name, String value);

    public abstract boolean a(okhttp3.a_2 address, okhttp3.a_2 other);

    public abstract boolean a(j pool, okhttp3.internal.b.c connection);

    public abstract void b(j pool, okhttp3.internal.b.c connection);
}
