/*
 * Configures and starts HTTP calls: newCall passes this client and a request to x.newRealCall. The
 * constructor takes settings from v.Builder and fills what the builder leaves open. It scans the
 * connection specs for TLS and, when needed, creates a socket factory and certificate chain
 * cleaner from the platform trust manager. It then binds that cleaner to the certificate pinner
 * and throws on null interceptors. Builder's constructor supplies every default, so new v() runs
 * the same path as a customized builder.
 */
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

import okhttp3.internal.Util;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.proxy.NullProxySelector;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * All fields are final and set only from a v.Builder; each getter returns one field unchanged.
 */
public class v implements Cloneable {
   /**
    * Preference order is HTTP_2 then HTTP_1_1; every Builder starts with this same immutable list,
    * so clients that keep the default share it.
    */
   static final List<Protocol> DEFAULT_PROTOCOLS = Util.immutableList(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});
   /**
    * MODERN_TLS is a TLS spec, so a client built from defaults always sets tlsRequired and gets a
    * platform SSL socket factory unless the builder supplied one.
    */
   static final List<ConnectionSpec> DEFAULT_CONNECTION_SPECS = Util.immutableList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT});
   final Dispatcher dispatcher;
   @Nullable
   final Proxy proxy;
   final List<Protocol> protocols;
   final List<ConnectionSpec> connectionSpecs;
   final List<Interceptor> interceptors;
   final List<Interceptor> networkInterceptors;
   final EventListener.Factory eventListenerFactory;
   final ProxySelector proxySelector;
   final CookieJar cookieJar;
   @Nullable
   final Cache cache;
   @Nullable
   final InternalCache internalCache;
   final SocketFactory socketFactory;
   final SSLSocketFactory sslSocketFactory;
   /**
    * Comes from the platform trust manager when the constructor built the socket factory itself,
    * and is otherwise the builder's value; either way it is then given to the certificate pinner.
    */
   final CertificateChainCleaner certificateChainCleaner;
   final HostnameVerifier hostnameVerifier;
   final CertificatePinner certificatePinner;
   final Authenticator proxyAuthenticator;
   final Authenticator authenticator;
   final ConnectionPool connectionPool;
   final Dns dns;
   final boolean followSslRedirects;
   final boolean followRedirects;
   final boolean retryOnConnectionFailure;
   final int callTimeout;
   final int connectTimeout;
   final int readTimeout;
   final int writeTimeout;
   final int pingInterval;

   static {
      // Runs once when v is initialized. It installs a single instance in okhttp3.internal.a_2.instance
      // whose methods only forward to their arguments.
      okhttp3.internal.a_2.instance = new okhttp3.internal.a_2() {
         @Override
         public int code(Response.Builder builder) {
            return builder.code;
         }

         @Override
         @Nullable
         public IOException timeoutExit(e call, @Nullable IOException exception) {
            // The cast to x throws ClassCastException for any other implementation of e passed in.
            return ((x) call).timeoutExit(exception);
         }

         @Override
         public Socket deduplicate(ConnectionPool pool, Address address, StreamAllocation allocation) {
            return pool.deduplicate(address, allocation);
         }

         @Override
         public RealConnection get(ConnectionPool pool, Address address, StreamAllocation allocation, Route route) {
            return pool.get(address, allocation, route);
         }

         @Override
         public RouteDatabase routeDatabase(ConnectionPool pool) {
            return pool.routeDatabase;
         }

         @Override
         public void apply(ConnectionSpec spec, SSLSocket socket, boolean isFallback) {
            spec.apply(socket, isFallback);
         }

         @Override
         public void addLenient(Headers.Builder builder, String line) {
            builder.addLenient(line);
         }

         @Override
         public void addLenient(Headers.Builder builder, String name, String value) {
            builder.addLenient(name, value);
         }

         @Override
         public boolean equalsNonHost(Address address, Address other) {
            return address.equalsNonHost(other);
         }

         @Override
         public boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection) {
            return pool.connectionBecameIdle(connection);
         }

         @Override
         public void put(ConnectionPool pool, RealConnection connection) {
            pool.put(connection);
         }
      };
   }

   /**
    * Builds from a fresh Builder, so each client made this way gets its own Dispatcher and
    * ConnectionPool instead of sharing them.
    */
   public v() {
      this(new v.Builder());
   }

   /**
    * Example: with default specs and no sslSocketFactory set, the scan finds MODERN_TLS, a factory
    * and cleaner are built from the platform trust manager, the platform configures the factory,
    * and the pinner gets that cleaner.
    */
   v(v.Builder builder) {
      this.dispatcher = builder.dispatcher;
      this.proxy = builder.proxy;
      this.protocols = builder.protocols;
      this.connectionSpecs = builder.connectionSpecs;
      // Util.immutableList is applied to both interceptor lists; the null checks at the end run on its result.
      this.interceptors = Util.immutableList(builder.interceptors);
      this.networkInterceptors = Util.immutableList(builder.networkInterceptors);
      this.eventListenerFactory = builder.eventListenerFactory;
      this.proxySelector = builder.proxySelector;
      this.cookieJar = builder.cookieJar;
      this.cache = builder.cache;
      this.internalCache = builder.internalCache;
      this.socketFactory = builder.socketFactory;
      // Needs connectionSpecs assigned above; an empty list leaves tlsRequired false, so no SSL
      // socket factory is created.
      Iterator<ConnectionSpec> iterator = this.connectionSpecs.iterator();

      // set as soon as any spec is TLS; later specs are not asked
      boolean tlsRequired = false;
      while (iterator.hasNext()) {
         ConnectionSpec spec = iterator.next();
         tlsRequired = tlsRequired || spec.isTls();
      }

      CertificateChainCleaner cleaner;
      // A socket factory is built here only when none is given and some spec is TLS.
      // Otherwise the builder's factory and cleaner are used as given, even if null.
      if(builder.sslSocketFactory == null && tlsRequired) {
         // One trust manager feeds both the new socket factory and the chain cleaner, so both use
         // the same trust manager.
         X509TrustManager trustManager = Util.platformTrustManager();
         // Any GeneralSecurityException inside surfaces from this constructor as the throwable
         // Util.assertionError returns, so building the client fails.
         this.sslSocketFactory = newSslSocketFactory(trustManager);
         cleaner = CertificateChainCleaner.get(trustManager);
      } else {
         this.sslSocketFactory = builder.sslSocketFactory;
         cleaner = builder.certificateChainCleaner;
      }

      this.certificateChainCleaner = cleaner;
      if(this.sslSocketFactory != null) {
         // Skipped when there is no socket factory, for example when no spec is TLS and none
         // was given.
         Platform.get().configureSslSocketFactory(this.sslSocketFactory);
      }

      this.hostnameVerifier = builder.hostnameVerifier;
      // Needs certificateChainCleaner assigned first; the builder's pinner is combined with it.
      this.certificatePinner = builder.certificatePinner.withCertificateChainCleaner(this.certificateChainCleaner);
      this.proxyAuthenticator = builder.proxyAuthenticator;
      this.authenticator = builder.authenticator;
      this.connectionPool = builder.connectionPool;
      this.dns = builder.dns;
      this.followSslRedirects = builder.followSslRedirects;
      this.followRedirects = builder.followRedirects;
      this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
      this.callTimeout = builder.callTimeout;
      this.connectTimeout = builder.connectTimeout;
      this.readTimeout = builder.readTimeout;
      this.writeTimeout = builder.writeTimeout;
      this.pingInterval = builder.pingInterval;
      // Checked on the stored lists after every field is set; interceptors are tested first, so if
      // both lists hold null only the first message is thrown.
      if(this.interceptors.contains(null)) {
         throw new IllegalStateException("Null interceptor: " + this.interceptors);
      } else if(this.networkInterceptors.contains(null)) {
         throw new IllegalStateException("Null network interceptor: " + this.networkInterceptors);
      }
   }

   /**
    * Called only from the constructor, and only when the builder gave no socket factory and some
    * spec is TLS.
    */
   private static SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
      SSLSocketFactory socketFactory;
      try {
         SSLContext context = Platform.get().getSSLContext();
         // Key managers and random source are null, so only the single trust manager is supplied;
         // the context comes from the platform.
         context.init(null, new TrustManager[]{trustManager}, null);
         socketFactory = context.getSocketFactory();
      } catch (GeneralSecurityException exception) {
         // Util.assertionError must return an unchecked throwable, since this method declares no checked
         // exceptions.
         throw Util.assertionError("No System TLS", exception);
      }

      return socketFactory;
   }

   public int callTimeoutMillis() {
      return this.callTimeout;
   }

   /**
    * Reads no field and changes nothing on this client; this client, the request and false are
    * passed on to x.newRealCall.
    */
   public e newCall(Request request) {
      return x.newRealCall(this, request, false);
   }

   public int connectTimeoutMillis() {
      return this.connectTimeout;
   }

   public int readTimeoutMillis() {
      return this.readTimeout;
   }

   public int writeTimeoutMillis() {
      return this.writeTimeout;
   }

   public int pingIntervalMillis() {
      return this.pingInterval;
   }

   /**
    * Null by default, since the Builder constructor never assigns proxy.
    */
   @Nullable
   public Proxy proxy() {
      return this.proxy;
   }

   public ProxySelector proxySelector() {
      return this.proxySelector;
   }

   public CookieJar cookieJar() {
      return this.cookieJar;
   }

   InternalCache internalCache() {
      // A non-null cache takes precedence; internalCache is used only when cache is null.
      return this.cache != null?this.cache.internalCache:this.internalCache;
   }

   public Dns dns() {
      return this.dns;
   }

   public SocketFactory socketFactory() {
      return this.socketFactory;
   }

   public SSLSocketFactory sslSocketFactory() {
      return this.sslSocketFactory;
   }

   public HostnameVerifier hostnameVerifier() {
      return this.hostnameVerifier;
   }

   public CertificatePinner certificatePinner() {
      return this.certificatePinner;
   }

   public Authenticator authenticator() {
      return this.authenticator;
   }

   public Authenticator proxyAuthenticator() {
      return this.proxyAuthenticator;
   }

   public ConnectionPool connectionPool() {
      return this.connectionPool;
   }

   public boolean followSslRedirects() {
      return this.followSslRedirects;
   }

   public boolean followRedirects() {
      return this.followRedirects;
   }

   public boolean retryOnConnectionFailure() {
      return this.retryOnConnectionFailure;
   }

   public Dispatcher dispatcher() {
      return this.dispatcher;
   }

   /**
    * Returns the stored list reference; with defaults this is the shared DEFAULT_PROTOCOLS list.
    */
   public List<Protocol> protocols() {
      return this.protocols;
   }

   public List<ConnectionSpec> connectionSpecs() {
      return this.connectionSpecs;
   }

   /**
    * Returns the list built by Util.immutableList in the constructor, which by then was checked to
    * hold no null element.
    */
   public List<Interceptor> interceptors() {
      return this.interceptors;
   }

   public List<Interceptor> networkInterceptors() {
      return this.networkInterceptors;
   }

   public EventListener.Factory eventListenerFactory() {
      return this.eventListenerFactory;
   }

   /**
    * Holds each setting in package-private fields, which v(v.Builder) reads directly; the
    * constructor fills every field except proxy, cache, internalCache, sslSocketFactory and
    * certificateChainCleaner with a default.
    */
   public static final class Builder {
      @Nullable
      Proxy proxy;
      /**
       * Final, so a Builder keeps the same two ArrayList objects for its whole life; v's
       * constructor passes them through Util.immutableList.
       */
      final List<Interceptor> interceptors;
      final List<Interceptor> networkInterceptors;
      Dispatcher dispatcher;
      List<Protocol> protocols;
      List<ConnectionSpec> connectionSpecs;
      EventListener.Factory eventListenerFactory;
      ProxySelector proxySelector;
      CookieJar cookieJar;
      @Nullable
      Cache cache;
      @Nullable
      InternalCache internalCache;
      SocketFactory socketFactory;
      /**
       * Left null by the constructor, so v's constructor decides from the connection specs whether
       * to create one.
       */
      @Nullable
      SSLSocketFactory sslSocketFactory;
      @Nullable
      CertificateChainCleaner certificateChainCleaner;
      HostnameVerifier hostnameVerifier;
      CertificatePinner certificatePinner;
      Authenticator proxyAuthenticator;
      Authenticator authenticator;
      ConnectionPool connectionPool;
      Dns dns;
      boolean followSslRedirects;
      boolean followRedirects;
      boolean retryOnConnectionFailure;
      int callTimeout;
      int connectTimeout;
      int readTimeout;
      int writeTimeout;
      int pingInterval;

      public Builder() {
         this.interceptors = new ArrayList<>();
         this.networkInterceptors = new ArrayList<>();
         // Dispatcher and ConnectionPool are new for each Builder, while cookieJar, dns,
         // hostnameVerifier, certificatePinner and both authenticators reuse shared constants.
         this.dispatcher = new Dispatcher();
         this.protocols = v.DEFAULT_PROTOCOLS;
         this.connectionSpecs = v.DEFAULT_CONNECTION_SPECS;
         this.eventListenerFactory = EventListener.factory(EventListener.NONE);
         // Reads the JVM-wide default selector once, when the Builder is created; a later
         // ProxySelector.setDefault does not reach this Builder.
         this.proxySelector = ProxySelector.getDefault();
         // ProxySelector.getDefault() may return null; the fallback keeps proxySelector non-null.
         if(this.proxySelector == null) {
            this.proxySelector = new NullProxySelector();
         }

         this.cookieJar = CookieJar.NO_COOKIES;
         // socketFactory always gets a default here, unlike sslSocketFactory, which stays null
         // until v's constructor decides.
         this.socketFactory = SocketFactory.getDefault();
         this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
         this.certificatePinner = CertificatePinner.DEFAULT;
         this.proxyAuthenticator = Authenticator.NONE;
         this.authenticator = Authenticator.NONE;
         this.connectionPool = new ConnectionPool();
         this.dns = Dns.SYSTEM;
         // Both kinds of redirect and retry on connection failure are on by default.
         this.followSslRedirects = true;
         this.followRedirects = true;
         this.retryOnConnectionFailure = true;
         // callTimeout and pingInterval default to 0, and the connect, read and write timeouts to
         // 10000. The getters callTimeoutMillis() to pingIntervalMillis() return these in that
         // order.
         this.callTimeout = 0;
         this.connectTimeout = 10000;
         this.readTimeout = 10000;
         this.writeTimeout = 10000;
         this.pingInterval = 0;
      }
   }
}
