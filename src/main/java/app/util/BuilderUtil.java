package app.util;

/**
 * Appends parts to a builder and returns the text.
 */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
