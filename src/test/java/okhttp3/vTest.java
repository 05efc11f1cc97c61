package okhttp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The renamed okhttp client configuration: its defaults and its null-interceptor check.
 */
@RunWith(RobolectricTestRunner.class)
public class vTest {

    @Test
    public void defaultsAreTheOnesItsCommentsGive() {
        v client = new v();
        assertEquals(Arrays.asList(0, 10000, 10000, 10000, 0),
                Arrays.asList(client.a(), client.b(), client.c(), client.d(), client.e()));
        assertEquals(Arrays.asList(w.HTTP_2, w.HTTP_1_1), client.v());
        assertTrue(client.w().get(0).a());
        assertFalse(client.w().get(1).a());
        assertNotNull(client.l());
        assertNotNull(client.n().cleaner);
        assertNotNull(client.g());
        assertTrue(client.r() && client.s() && client.t());
        assertTrue(client.x().isEmpty() && client.y().isEmpty());
        assertNotNull(okhttp3.internal.a_2.a);
    }

    @Test
    public void nullInterceptorsAreRefused() {
        v.a_2 builder = new v.a_2();
        builder.e.add(null);
        try {
            new v(builder);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Null interceptor"));
        }
        builder = new v.a_2();
        builder.f.add(null);
        try {
            new v(builder);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Null network interceptor"));
        }
    }
}
