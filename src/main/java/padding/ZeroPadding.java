package padding;

/**
 * Left-pads numbers with zeros to a fixed width.
 */
public final class ZeroPadding {
    private ZeroPadding() {
    }

    /** {@code pad(2, 3)} is "03"; a number wider than width is returned whole. */
    public static String pad(int width, int value) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
