package app.text;

/**
 * {@link StringBuilder}相关工具类。
 *
 */
public final class StringBuilderUtil {

    /**
     * 创建一个StringBuilder对象，并在内部添加提供指定字符串的内容。
     * 
     * @param string
     *                添加到StringBuilder
     *                对象内的字符串内容。
     * @return 新创建的StringBuilder对象。
     */
    public static StringBuilder newBuilder( String string ) {
        // A null string gives a builder holding the text "null", because
        // StringBuilder.append(String) writes that for null.
        StringBuilder builder = new StringBuilder();
        builder.append( string );
        return builder;
    }

}
