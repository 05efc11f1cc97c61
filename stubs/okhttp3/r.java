package okhttp3;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for okhttp's Headers under the name that okhttp3.v uses; a_2 is its builder, which
 * keeps names and values in turn.
 */
public final class r {
    public static final class a_2 {
        final List<String> a = new ArrayList<>();

        /**
         * Adds a "name: value" line; a leading colon belongs to the name, and a line with no
         * other colon gets an empty name.
         */
        a_2 a(String line) {
            int index = line.indexOf(':', 1);
            if (index != -1) {
                return b(line.substring(0, index), line.substring(index + 1));
            }
            return b("", line.startsWith(":") ? line.substring(1) : line);
        }

        a_2 b(String name, String value) {
            a.add(name);
            a.add(value.trim());
            return this;
        }
    }
}
