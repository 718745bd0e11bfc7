package app.io;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>For purposes of this class, a line ends with "\n" or "\r\n". End of input is reported by
 * throwing {@code EOFException}. An unterminated line at end of input is dropped; the caller may
 * use {@link #isEndOfStream()} to detect it after catching the {@code EOFException}.
 *
 * <p>Only US-ASCII is accepted as charset, so '\r' and '\n' are single bytes with values 13 and 10.
 */
class LineReader implements Closeable {
    /** The underlying InputStream. */
    private final InputStream stream;

    /**
     * Buffered data read from the underlying stream. Set to null when the reader is closed.
     */
    private byte[] buffer;

    /**
     * Offset of the next unread byte in the buffer array and the end of the valid bytes in it.
     */
    private int pos, end;

    /**
     * The charset used to decode the input stream.
     */
    private final Charset charset;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset the charset used to decode data. Only US-ASCII is supported.
     * @throws NullPointerException if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative or the specified
     * charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        AppMethodBeat.x(5158);
        if (in == null || charset == null) {
            NullPointerException nullPointerException = new NullPointerException();
            AppMethodBeat.B(5158);
            throw nullPointerException;
        }
        // Only negative capacities are rejected here; the buffer is sized exactly to the capacity.
        if (capacity < 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("capacity <= 0");
            AppMethodBeat.B(5158);
            throw illegalArgumentException;
        }
        // Restricting to US-ASCII makes CR and LF single bytes, which the byte-by-byte scans in
        // readLine rely on.
        if (!(charset.equals(IoUtils.US_ASCII))) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unsupported encoding");
            AppMethodBeat.B(5158);
            throw illegalArgumentException;
        }

        stream = in;
        this.charset = charset;
        buffer = new byte[capacity];
        AppMethodBeat.B(5158);
    }

    /**
     * Constructs a new {@code LineReader} with a buffer of 8192 bytes.
     *
     * @param in the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only US-ASCII is supported.
     * @throws NullPointerException if {@code in} or {@code charset} is null.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Refills from offset 0 and discards consumed bytes. pos and end change only after a
     * successful read, so on EOFException an end of -1 set by readLine stays in place.
     */
    private void fillBuffer() throws IOException {
        AppMethodBeat.x(5240);
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            EOFException eOFException = new EOFException();
            AppMethodBeat.B(5240);
            throw eOFException;
        }
        pos = 0;
        end = result;
        AppMethodBeat.B(5240);
    }

    /**
     * Closes this reader and the underlying stream and discards the internal buffer. Due to
     * buffering, the underlying stream may have consumed more bytes from the input than have been
     * consumed by this reader.
     *
     * @throws IOException if an I/O error occurs in the underlying stream.
     */
    public void close() throws IOException {
        AppMethodBeat.x(5171);
        // Uses the same lock as readLine, so the buffer cannot be cleared in the middle of a read.
        // A second close finds buffer null and does nothing.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
        AppMethodBeat.B(5171);
    }

    /**
     * Reads the next line.
     *
     * <p>An unterminated line at end of input is invalid; its partial content is dropped and
     * {@code EOFException} is thrown.
     *
     * @return the line string without its line terminator.
     * @throws EOFException if the end of the stream has been reached.
     * @throws IOException if the underlying stream throws an IOException or if the stream is closed.
     */
    public String readLine() throws IOException {
        AppMethodBeat.x(5227);
        synchronized (stream) {
            if (buffer == null) {
                IOException iOException = new IOException("LineReader is closed");
                AppMethodBeat.B(5227);
                throw iOException;
            }
            // Read more data if needed.
            if (pos >= end) {
                fillBuffer();
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == /* LF */ 10) {
                    // A CR is stripped only when it directly precedes the LF in this buffer; other
                    // CR bytes stay in the line. Example: "ab\r\n" at pos 0 gives i = 3 and
                    // lineEnd = 2, returns "ab" and sets pos to 4.
                    int lineEnd = (i != pos && buffer[i - 1] == /* CR */ 13) ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    AppMethodBeat.B(5227);
                    return res;
                }
            }

            /*
             * Let's anticipate up to 80 characters on top of those already read.
             */
            ByteArrayOutputStream outBuffer = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    AppMethodBeat.x(5274);
                    int length =
                            (count > 0 && buf[count - 1] == /* CR */ 13) ? count - 1 : count;
                    try {
                        String str = new String(buf, 0, length, charset.name());
                        AppMethodBeat.B(5274);
                        return str;
                    } catch (UnsupportedEncodingException e) {
                        AssertionError assertionError =  new AssertionError(e); // Since we control the charset this will never happen.
                        AppMethodBeat.B(5274);
                        throw assertionError;
                    }
                }
            };

            // Each pass appends the unread bytes, refills and scans again. fillBuffer sets pos to
            // 0, so the scan covers the whole new fill.
            while (true) {
                outBuffer.write(buffer, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;

                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == /* LF */ 10) {
                        // When the LF is the first byte of the new fill there is nothing more to
                        // copy. A CR left at the end of outBuffer is removed by toString.
                        if (i != pos) {
                            outBuffer.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        String aString = outBuffer.toString();
                        AppMethodBeat.B(5227);
                        return aString;
                    }
                }
            }

        }
    }

    /** Indicates whether reading stopped inside an unterminated line. */
    public boolean isEndOfStream() {
        // True when the last readLine failed partway through a line that continued across fills.
        // Any later successful fill sets end again and clears this.
        return end == -1;
    }
}
