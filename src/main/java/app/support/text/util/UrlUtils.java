package app.support.text.util;

/**
 * Joins a base URL, which ends with a slash, and a file name.
 */
public final class UrlUtils {

    public static String join(String base, String name) {
        return appendTo(new StringBuilder(), base, name);
    }

    /**
     * Appends the joined URL to builder and returns the builder's whole text.
     */
    public static String appendTo(StringBuilder builder, String base, String name) {
        return builder.append(base).append(name).toString();
    }
}
