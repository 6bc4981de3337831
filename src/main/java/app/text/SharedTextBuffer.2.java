package app.text;

public class SharedTextBuffer
{
    public static StringBuffer sharedBuffer = new StringBuffer(FileHelper.decodeString(""));
}
