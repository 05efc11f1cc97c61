package okhttp3.internal.b;

/**
 * Stand-in for okhttp's RouteDatabase under the name that okhttp3.v uses; v only passes it along.
 */
public final class d {
}
