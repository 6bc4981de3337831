package app.text;

/**
 * The text helper the buffers start from. It decodes nothing: the text comes back as given.
 */
public final class FileHelper {
    public static String decodeString(String text) {
        return text;
    }
}
