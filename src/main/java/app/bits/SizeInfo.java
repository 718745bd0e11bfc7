/*
 * Holder of four int edges, left, right, top and bottom; the class never assigns them, so each
 * reads zero.
 */
package app.bits;

public final class SizeInfo {
    private int left;
    private int right;
    private int top;
    private int bottom;

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
