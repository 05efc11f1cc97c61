package okhttp3;

/**
 * Stand-in for okhttp's EventListener under the name that okhttp3.v uses: a hears nothing, and
 * a(listener) gives a factory that hands every call that listener.
 */
public abstract class p {
    public static final p a = new p() {
    };

    static a_2 a(final p listener) {
        return new a_2() {
            @Override
            public p a(e call) {
                return listener;
            }
        };
    }

    public interface a_2 {
        p a(e call);
    }
}
