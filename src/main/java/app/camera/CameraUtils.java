/*
 * Picks a camera preview size for a target resolution in two passes. First it sorts the caller's
 * list in place so the size whose aspect ratio is nearest the target's long-side/short-side ratio
 * comes first. Then, among sizes with exactly that first size's ratio, it keeps the one whose
 * pixel count is nearest a fixed budget. A one-element list is returned as is, without sorting.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    public static Camera.Size chooseBestPreviewSize(List<Camera.Size> previewSizes, final int targetWidth, final int targetHeight){
        AppMethodBeat.x(78798);
        // The target ratio is always long side over short side, so 480x640 and 640x480 both give
        // 1.333.
        final int max = Math.max(targetWidth, targetHeight);
        final int min = Math.min(targetWidth, targetHeight);
        if(previewSizes.size() == 1){
            Camera.Size bestSize = previewSizes.get(0);
            AppMethodBeat.B(78798);
            return bestSize;
        }
        // Closest aspect ratio to the target first; among equal ratio offsets, the wider size first
        Collections.sort(previewSizes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                AppMethodBeat.x(78759);
                int i = compareSizes((Camera.Size) o1, (Camera.Size) o2);
                AppMethodBeat.B(78759);
                return i;
            }

            public int compareSizes(Camera.Size size1, Camera.Size size2){
                AppMethodBeat.x(78757);
                final float MAX_RATIO_OFFSET = 1000;
                // The ratio gap is scaled by 1000 and truncated; for example, 1920x1080 (1.777)
                // against a 4:3 target gives 444.
                int size1RatioOffset = (int)(Math.abs((float)size1.width/size1.height - (float)max/min)*MAX_RATIO_OFFSET);
                int size2RatioOffset = (int)(Math.abs((float)size2.width/size2.height - (float)max/min)*MAX_RATIO_OFFSET);
                // Shifting the offset by 16 bits makes it outweigh width for widths below 65536,
                // and subtracting the width puts wider sizes first. For example, with equal
                // offsets, widths 640 vs 1280 give -640 - (-1280) = 640, so 1280 sorts first.
                int result = (size1RatioOffset << 16) - size1.width - ((size2RatioOffset << 16) - size2.width);
                AppMethodBeat.B(78757);
                return result;
            }
        });

        // A pixel budget of 921600.
        final double MAX_PIXELS = 1920 *480;
        Camera.Size resultSize = previewSizes.get(0);
        Log.d("CameraUtils","size0 width : " + resultSize.width + " ; heigth : " + resultSize.height);
        double pixelOffset = Math.abs(resultSize.width * resultSize.height - MAX_PIXELS);
        // Among sizes with the same aspect ratio as the first one, keep the one closest to MAX_PIXELS
        for(int i=1;i<previewSizes.size(); i++){
            Camera.Size size = previewSizes.get(i);
            // Cross-multiplying tests for exactly the same ratio without floats: 1280x720 and
            // 1920x1080 give 1280*1080 = 720*1920 = 1382400.
            if(size.width * resultSize.height == size.height * resultSize.width){
                double offset = Math.abs(size.width*size.height - MAX_PIXELS);
                // The comparison is strict, so on a tie the earlier size, which is the wider one
                // after sorting, is kept.
                if(offset < pixelOffset){
                    pixelOffset = offset;
                    resultSize = size;
                }
            }
        }
        Log.d("CameraUtils","resultSize width : " + resultSize.width + " ; heigth : " + resultSize.height);

        AppMethodBeat.B(78798);
        return resultSize;
    }

}
