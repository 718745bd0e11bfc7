/*
 * Default DatagramSocketFactory that creates a new plain java.net.DatagramSocket on every call. It
 * covers the three binding forms: any port, a given port, and a given port plus local address.
 */
package net.jalvovik;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.DatagramSocketFactory;

public class DefaultDatagramSocketFactory implements DatagramSocketFactory
{
    /*
     * @see DatagramSocketFactory#createDatagramSocket()
     */
    @Override
    public DatagramSocket createDatagramSocket() throws SocketException {
        AppMethodBeat.x(59093);
        // Binds to any free port on the wildcard address; throws SocketException if no socket can
        // be opened.
        DatagramSocket socket = new DatagramSocket();
        AppMethodBeat.B(59093);
        return socket;
    }

    /*
     * @see DatagramSocketFactory#createDatagramSocket(int)
     */
    @Override
    public DatagramSocket createDatagramSocket(int port) throws SocketException {
        AppMethodBeat.x(59099);
        // Port 0 lets the system pick a free port; a port already in use throws SocketException.
        DatagramSocket socket = new DatagramSocket(port);
        AppMethodBeat.B(59099);
        return socket;
    }

    /*
     * @see DatagramSocketFactory#createDatagramSocket(int, InetAddress)
     */
    @Override
    public DatagramSocket createDatagramSocket(int port, InetAddress laddr) throws SocketException{
        AppMethodBeat.x(59106);
        // Binds to the given port on the given local address; a null address means the wildcard
        // address.
        DatagramSocket socket = new DatagramSocket(port, laddr);
        AppMethodBeat.B(59106);
        return socket;
    }
}
