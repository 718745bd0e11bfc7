/*
 * Wraps a byte array as a Glide Resource, so raw bytes can pass through Glide's decode and cache
 * pipeline, with the array length reported as its size.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        // A null array fails here at construction, not later in getSize.
        this.data = Preconditions.checkNotNull( data );
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return getBytes();
    }

    @NonNull
    public byte[] getBytes() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Nothing is released; the array is left to the garbage collector.
     */
    @Override
    public void recycle() {
        // no op.
    }


}
