/*
 * Lets Glide read one ByteBuffer more than once. The nested factory wraps each incoming buffer in
 * a rewinder. Each rewind moves the position back to zero and hands back the same buffer, so
 * several decoders can read it in turn.
 */
package app.bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ByteBuffer的读取策略实现类
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Nothing to release, since the rewinder only holds a reference to the buffer.
     */
    @Override
    public void cleanup() { }

    @NonNull
    public ByteBuffer rewind() {
        // Only the position is reset, not the limit or contents, so bytes already read are read
        // again from the start.
        buffer.position(0);
        return buffer;
    }

    @Override
    @NonNull
    public ByteBuffer rewindAndGet() throws IOException {
        return rewind();
    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return create( data );
        }

        /**
         * factory method
         */
        @NonNull
        public DataRewinder<ByteBuffer> create(ByteBuffer data) {
            return new ByteBufferRewinder( data );
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            // Tells the Glide registry that this factory handles ByteBuffer data.
            return ByteBuffer.class;
        }
    }
}
