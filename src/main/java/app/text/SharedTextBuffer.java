package app.text;

/**
 * <h1>SharedTextBuffer</h1>
 * holds a statically accessible StringBuffer
 */

public class SharedTextBuffer {
    public static StringBuffer sharedBuffer = new StringBuffer(FileHelper.decodeString(""));
    public static StringBuffer sharedBuffer2 = new StringBuffer(FileHelper.decodeString(""));
}
