/*
 * Keeps a reusable Path together with an int kind, a count and a six-float array, all reset in the
 * constructor. setPath swaps in a caller's Path and empties it.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.widget.path;

import android.graphics.Path;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PathBuffer {
    private int kind;
    private Path path;
    private int count;
    private float[] matrix;

    public PathBuffer() {
        AppMethodBeat.enter(39990);
        this.kind = 0;
        this.path = new Path();
        this.count = 0;
        this.matrix = new float[6];
        AppMethodBeat.exit(39990);
    }

    public void setPath(Path path) {
        AppMethodBeat.enter(39999);
        // Null is rejected after closing the trace bracket, so enter and exit stay paired.
        if (path == null) {
            IllegalArgumentException e = new IllegalArgumentException("path 不能为 null");
            AppMethodBeat.exit(39999);
            throw e;
        } else {
            this.path = path;
            // rewind erases the caller's existing contours while keeping its internal storage for
            // reuse.
            path.rewind();
            AppMethodBeat.exit(39999);
        }
    }
}
