package okhttp3.internal.h;

import okhttp3.internal.proxy.NullProxySelector;

/**
 * Stand-in for okhttp's NullProxySelector under the name that okhttp3.v uses; the real okhttp
 * class does the work.
 */
public class a_2 extends NullProxySelector {
}
