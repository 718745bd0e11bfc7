/*
 * Base for datagram clients. open gets a socket from the replaceable factory and applies the
 * stored timeout, close releases it, and the connected flag records which of the two ran last.
 */
package net.jalvovik;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.Charset;

import org.apache.commons.net.DatagramSocketFactory;

public abstract class DatagramClientBase {
    private static final DatagramSocketFactory defaultSocketFactory = new DefaultDatagramSocketFactory();

    private Charset charset = Charset.defaultCharset();

    /** The datagram socket in use. */
    protected DatagramSocket socket = null;
    protected int soTimeout = 0;
    protected boolean connected = false;

    /** The socket factory used to create sockets. */
    protected DatagramSocketFactory socketFactory = defaultSocketFactory;

    /**
     * Closes the socket.
     *
     */
    public void close()
    {
        // The null check lets close run before open, or twice, without error.
        if (socket != null) {
            socket.close();
        }
        socket = null;
        connected = false;
    }

    public void open() throws SocketException {
        socket = socketFactory.createDatagramSocket();
            // If setting the timeout throws, socket is already assigned but connected stays false.
            socket.setSoTimeout(soTimeout);

        connected = true;
    }

    /** Returns true if the socket is open. */
    public boolean isConnected()
    {
        return connected;
    }

    public void setSoTimeout2(int timeout)
    {
        // Only stored here; it takes effect at the next open, not on a socket that is already
        // open.
        this.soTimeout = timeout;
    }
}
