/*
 * Exposes three public static StringBuffer fields, each initialized from FileHelper.decodeString
 * when the class loads.
 */
package app.text;

// Shared string buffers.
public class TextBuffer {
    /**
     * These fields are not final, so any caller may replace the shared instance as well as edit
     * its contents.
     */
    public static StringBuffer buffer = new StringBuffer(FileHelper.decodeString(""));
    public static StringBuffer firstBuffer = new StringBuffer(FileHelper.decodeString(""));
    public static StringBuffer secondBuffer = new StringBuffer(FileHelper.decodeString(""));
}
