package okhttp3;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.c_2;

/**
 * All fields are final and set only from a v.a_2 builder; each getter returns one field unchanged.
 */
public class v implements Cloneable {
   /**
    * Default protocol and spec lists, shared by every builder that does not replace them.
    */
   static final List<w> a = c_2.a(new w[]{w.HTTP_2, w.HTTP_1_1});
   static final List<k> b_3 = c_2.a(new k[]{k.b, k.d});
   final n c_3;
   @Nullable
   final Proxy d_3;
   final List<w> e;
   final List<k> f_3;
   final List<t> g_2;
   final List<t> h;
   final p.a_2 i;
   final ProxySelector j;
   final m k_2;
   @Nullable
   final c l;
   @Nullable
   final okhttp3.internal.a.e m_2;
   final SocketFactory n;
   final SSLSocketFactory o_2;
   final okhttp3.internal.i.c p_2;
   final HostnameVerifier q;
   final g r;
   final b s;
   final b t;
   final j u;
   final o v_2;
   final boolean w_2;
   final boolean x_2;
   final boolean y;
   final int z;
   final int A;
   final int B;
   final int C;
   final int D;

   static {
      // Runs once when v is initialized. It installs a single instance in okhttp3.internal.a_2.a
      // whose methods only forward to their arguments.
      okhttp3.internal.a_2.a = new okhttp3.internal.a_2() {
         @Override
         public int a(aa.a_2 builder) {
            return builder.c;
         }

         @Override
         @Nullable
         public IOException a(e call, @Nullable IOException exception) {
            // call must be an x, or this cast throws ClassCastException.
            return ((x) call).a(exception);
         }

         @Override
         public Socket a(j pool, okhttp3.a_2 address, okhttp3.internal.b.g allocation) {
            return pool.a(address, allocation);
         }

         @Override
         public okhttp3.internal.b.c a(j pool, okhttp3.a_2 address, okhttp3.internal.b.g allocation, ac route) {
            return pool.a(address, allocation, route);
         }

         @Override
         public okhttp3.internal.b.d a(j pool) {
            return pool.a;
         }

         @Override
         public void a(k spec, SSLSocket socket, boolean isFallback) {
            spec.a(socket, isFallback);
         }

         @Override
         public void a(r.a_2 builder, String line) {
            builder.a(line);
         }

         @Override
         public void a(r.a_2 builder, String name, String value) {
            builder.b(name, value);
         }

         @Override
         public boolean a(okhttp3.a_2 address, okhttp3.a_2 other) {
            return address.a(other);
         }

         @Override
         public boolean a(j pool, okhttp3.internal.b.c connection) {
            return pool.b(connection);
         }

         @Override
         public void b(j pool, okhttp3.internal.b.c connection) {
            pool.a(connection);
         }
      };
   }

   public v() {
      // Uses every builder default.
      this(new v.a_2());
   }

   v(v.a_2 builder) {
      this.c_3 = builder.a;
      this.d_3 = builder.b_3;
      this.e = builder.c;
      this.f_3 = builder.d_3;
      // c_2.a is applied to both interceptor lists; the null checks at the end run on its result.
      this.g_2 = c_2.a(builder.e);
      this.h = c_2.a(builder.f);
      this.i = builder.g_2;
      this.j = builder.h;
      this.k_2 = builder.i;
      this.l = builder.j;
      this.m_2 = builder.k;
      this.n = builder.l;
      Iterator<k> iterator = this.f_3.iterator();

      // set as soon as any spec reports true; later specs are not asked
      boolean tlsRequired = false;
      while (iterator.hasNext()) {
         k spec = iterator.next();
         tlsRequired = tlsRequired || spec.a();
      }

      okhttp3.internal.i.c cleaner;
      // A socket factory is built here only when none is given and some spec reports true.
      // Otherwise the builder's factory and n are used as given, even if null.
      if(builder.m_2 == null && tlsRequired) {
         X509TrustManager trustManager = c_2.a();
         this.o_2 = a(trustManager);
         cleaner = okhttp3.internal.i.c.a(trustManager);
      } else {
         this.o_2 = builder.m_2;
         cleaner = builder.n;
      }

      this.p_2 = cleaner;
      if(this.o_2 != null) {
         // Skipped when there is no socket factory, for example when no spec reports true and none
         // was given.
         okhttp3.internal.g.f.c().a(this.o_2);
      }

      this.q = builder.o_2;
      // Needs p_2 assigned first; the builder's g is combined with it.
      this.r = builder.p_2.a(this.p_2);
      this.s = builder.q;
      this.t = builder.r;
      this.u = builder.s;
      this.v_2 = builder.t;
      this.w_2 = builder.u;
      this.x_2 = builder.v_2;
      this.y = builder.w;
      this.z = builder.x;
      this.A = builder.y;
      this.B = builder.z;
      this.C = builder.A;
      this.D = builder.B;
      // Null elements are rejected only here, after all fields are assigned, with
      // IllegalStateException.
      if(this.g_2.contains(null)) {
         throw new IllegalStateException("Null interceptor: " + this.g_2);
      } else if(this.h.contains(null)) {
         throw new IllegalStateException("Null network interceptor: " + this.h);
      }
   }

   private static SSLSocketFactory a(X509TrustManager trustManager) {
      SSLSocketFactory socketFactory;
      try {
         SSLContext context = okhttp3.internal.g.f.c().b();
         // Key managers and random source are null, so only the single trust manager is supplied;
         // the context comes from f.c().b().
         context.init(null, new TrustManager[]{trustManager}, null);
         socketFactory = context.getSocketFactory();
      } catch (GeneralSecurityException exception) {
         // c_2.a must return an unchecked throwable, since this method declares no checked
         // exceptions.
         throw c_2.a("No System TLS", exception);
      }

      return socketFactory;
   }

   public int a() {
      return this.z;
   }

   public e a(y request) {
      return x.a(this, request, false);
   }

   public int b() {
      return this.A;
   }

   public int c() {
      return this.B;
   }

   public int d() {
      return this.C;
   }

   public int e() {
      return this.D;
   }

   @Nullable
   public Proxy f() {
      return this.d_3;
   }

   public ProxySelector g() {
      return this.j;
   }

   public m h() {
      return this.k_2;
   }

   okhttp3.internal.a.e i() {
      // A non-null l takes precedence; m_2 is used only when l is null.
      return this.l != null?this.l.a:this.m_2;
   }

   public o j() {
      return this.v_2;
   }

   public SocketFactory k() {
      return this.n;
   }

   public SSLSocketFactory l() {
      return this.o_2;
   }

   public HostnameVerifier m() {
      return this.q;
   }

   public g n() {
      return this.r;
   }

   public b o() {
      return this.t;
   }

   public b p() {
      return this.s;
   }

   public j q() {
      return this.u;
   }

   public boolean r() {
      return this.w_2;
   }

   public boolean s() {
      return this.x_2;
   }

   public boolean t() {
      return this.y;
   }

   public n u() {
      return this.c_3;
   }

   public List<w> v() {
      return this.e;
   }

   public List<k> w() {
      return this.f_3;
   }

   public List<t> x() {
      return this.g_2;
   }

   public List<t> y() {
      return this.h;
   }

   public p.a_2 z() {
      return this.i;
   }

   public static final class a_2 {
      @Nullable
      Proxy b_3;
      final List<t> e;
      final List<t> f;
      n a;
      List<w> c;
      List<k> d_3;
      p.a_2 g_2;
      ProxySelector h;
      m i;
      @Nullable
      c j;
      @Nullable
      okhttp3.internal.a.e k;
      SocketFactory l;
      @Nullable
      SSLSocketFactory m_2;
      @Nullable
      okhttp3.internal.i.c n;
      HostnameVerifier o_2;
      g p_2;
      b q;
      b r;
      j s;
      o t;
      boolean u;
      boolean v_2;
      boolean w;
      int x;
      int y;
      int z;
      int A;
      int B;

      public a_2() {
         this.e = new ArrayList<>();
         this.f = new ArrayList<>();
         this.a = new n();
         this.c = v.a;
         this.d_3 = v.b_3;
         this.g_2 = p.a(p.a);
         this.h = ProxySelector.getDefault();
         // ProxySelector.getDefault() may return null; the fallback keeps h non-null.
         if(this.h == null) {
            this.h = new okhttp3.internal.h.a_2();
         }

         this.i = m.a;
         this.l = SocketFactory.getDefault();
         this.o_2 = okhttp3.internal.i.d.a;
         this.p_2 = g.a_5;
         this.q = b.a;
         this.r = b.a;
         this.s = new j();
         this.t = o.a;
         this.u = true;
         this.v_2 = true;
         this.w = true;
         // x and B default to 0, and y, z and A to 10000. Getters a() to e() return these in that
         // order.
         this.x = 0;
         this.y = 10000;
         this.z = 10000;
         this.A = 10000;
         this.B = 0;
      }
   }
}
