package app.util;

/**
 * Joins a prefix and a number in a builder sized up front, as the ads code does.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
