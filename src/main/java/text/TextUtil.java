/*
 * Joins text and value by string concatenation; a null on either side prints as "null".
 */
package text;

/**
 * String helper of the data-binding mapper: the text of an error message and the value it names.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
