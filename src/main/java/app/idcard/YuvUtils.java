package app.idcard;

/**
 * NV21 preview frames turned to the screen's orientation.
 */
public final class YuvUtils {
    private YuvUtils() {
    }

    /**
     * Rotates an NV21 frame of width x height clockwise by degrees (0, 90, 180 or 270); for 90
     * and 270 the result is height wide and width high.
     */
    public static byte[] rotate(byte[] data, int width, int height, int degrees) {
        degrees = ((degrees % 360) + 360) % 360;
        if (degrees == 0 || data == null) {
            return data;
        }
        byte[] out = new byte[data.length];
        boolean swap = degrees == 90 || degrees == 270;
        int outWidth = swap ? height : width;
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = turn(x, y, width, height, degrees);
                out[p[1] * outWidth + p[0]] = data[y * width + x];
            }
        }
        // The interleaved V/U plane has one pair for each 2x2 block of pixels.
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                int[] p = turn(x, y, width / 2, height / 2, degrees);
                int from = frame + y * width + x * 2;
                int to = frame + p[1] * outWidth + p[0] * 2;
                out[to] = data[from];
                out[to + 1] = data[from + 1];
            }
        }
        return out;
    }

    private static int[] turn(int x, int y, int width, int height, int degrees) {
        switch (degrees) {
            case 90:
                return new int[]{height - 1 - y, x};
            case 180:
                return new int[]{width - 1 - x, height - 1 - y};
            default:
                return new int[]{y, width - 1 - x};
        }
    }
}
