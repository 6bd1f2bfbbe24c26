package wallpaper;

/** The sixteen hexadecimal digits, lower case, in value order. */
public final class HexChars {
    public static final char[] digits = "0123456789abcdef".toCharArray();
}
