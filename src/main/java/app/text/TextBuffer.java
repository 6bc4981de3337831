package app.text;

public class TextBuffer {
    public static StringBuffer buffer = new StringBuffer(Files.decodeString(""));
}
