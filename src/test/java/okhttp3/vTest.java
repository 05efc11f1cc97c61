/*
 * Sits in package okhttp3 so it can use v's package-private Builder constructor and the Builder's
 * interceptor lists. It checks what a default v holds and that a null in either list stops
 * construction.
 */
package okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The copy of okhttp's client configuration: its defaults and its null-interceptor check.
 */
@RunWith(RobolectricTestRunner.class)
public class vTest {

    @Test
    public void defaultsAreTheOnesItsCommentsGive() {
        v client = new v();
        // The order is the call, connect, read and write timeouts, then the ping interval, in ms;
        // 0 means no call timeout and no pings.
        assertEquals(Arrays.asList(0, 10000, 10000, 10000, 0),
                Arrays.asList(client.callTimeoutMillis(), client.connectTimeoutMillis(),
                        client.readTimeoutMillis(), client.writeTimeoutMillis(), client.pingIntervalMillis()));
        assertEquals(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1), client.protocols());
        // Index 0 is a TLS spec and index 1 is the cleartext one.
        assertTrue(client.connectionSpecs().get(0).isTls());
        assertFalse(client.connectionSpecs().get(1).isTls());
        assertNotNull(client.sslSocketFactory());
        // v puts a different pinner in place of the shared DEFAULT instance.
        assertNotSame(CertificatePinner.DEFAULT, client.certificatePinner());
        assertNotNull(client.proxySelector());
        assertTrue(client.followSslRedirects() && client.followRedirects() && client.retryOnConnectionFailure());
        assertTrue(client.interceptors().isEmpty() && client.networkInterceptors().isEmpty());
        // Loading or constructing v leaves a_2.instance set.
        assertNotNull(okhttp3.internal.a_2.instance);
    }

    @Test
    public void nullInterceptorsAreRefused() {
        v.Builder builder = new v.Builder();
        // Adding to the list field directly puts a null past Builder.addInterceptor's own null
        // check, so the constructor's check is reached.
        builder.interceptors.add(null);
        try {
            new v(builder);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Null interceptor"));
        }
        // A fresh builder keeps the first null out, so this failure can only come from the network
        // list.
        builder = new v.Builder();
        builder.networkInterceptors.add(null);
        try {
            new v(builder);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Null network interceptor"));
        }
    }
}
