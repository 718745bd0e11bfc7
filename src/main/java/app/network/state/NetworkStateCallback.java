/*
 * Tracks the device's network type and IP stack type from ConnectivityManager callbacks and
 * reports changes to NetworkInfoManager. onCapabilitiesChanged ignores unusable networks and
 * repeat events for the same network hash, then classifies the transport and reads the link
 * properties. onLinkPropertiesChanged refreshes only the IP stack type. onLost resets both values
 * to 0 and forgets the remembered network. The update methods notify the listener only when a
 * value differs from the cached one, so duplicate callbacks send nothing.
 */
package app.network.state;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.List;

import network.NetworkInfoManager;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Codes from resolveNetworkType: 0 none, 1 Wi-Fi, 2 cellular, 3 Bluetooth, 4 Ethernet, 5
     * LoWPAN.
     */
    private int currentNetworkType = 0;
    private int ipStackType = 0;
    /**
     * Holds the hashCode of the last network classified by onCapabilitiesChanged;
     * Integer.MIN_VALUE means none yet.
     */
    private int lastNetworkId = Integer.MIN_VALUE;
    private final NetworkInfoManager listener;
    private final int unsetValue = Integer.MIN_VALUE;

    public NetworkStateCallback(NetworkInfoManager networkInfoManager) {
        this.listener = networkInfoManager;
    }

    // 0: no address, 1: IPv4 only, 2: IPv6 (non link-local), 3: both
    private int resolveIpStack(LinkProperties linkProperties) {
        AppMethodBeat.x(45547);
        if (linkProperties == null) {
            AppMethodBeat.B(45547);
            return 0;
        }
        List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
        if (linkAddresses.size() == 0) {
            AppMethodBeat.B(45547);
            return 0;
        }
        boolean hasIpv4 = false;
        boolean hasIpv6 = false;
        for (LinkAddress address : linkAddresses) {
            InetAddress inetAddress = address.getAddress();
            if (inetAddress instanceof Inet4Address) {
                hasIpv4 = true;
            } else if ((inetAddress instanceof Inet6Address) && !inetAddress.isLinkLocalAddress()) {
                hasIpv6 = true;
            }
            if (hasIpv6 && hasIpv4) {
                AppMethodBeat.B(45547);
                return 3;
            }
        }
        if (hasIpv6) {
            AppMethodBeat.B(45547);
            return 2;
        }
        AppMethodBeat.B(45547);
        return hasIpv4 ? 1 : 0;
    }

    private int resolveNetworkType(NetworkCapabilities networkCapabilities) {
        AppMethodBeat.x(45527);
        // Order decides mixed transports: a network reporting both Wi-Fi and cellular is
        // classified 1, because Wi-Fi is tested first.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            AppMethodBeat.B(45527);
            return 1;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            AppMethodBeat.B(45527);
            return 4;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            AppMethodBeat.B(45527);
            return 2;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            AppMethodBeat.B(45527);
            return 3;
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
            AppMethodBeat.B(45527);
            return 5;
        } else {
            AppMethodBeat.B(45527);
            return 0;
        }
    }

    private boolean isSameAsActiveNetwork(Network network) {
        AppMethodBeat.x(45498);
        boolean sameNetwork = true;
        // From API 24 this always returns true. Below it, the lost network must match the active
        // one by state, type and subtype, and a missing NetworkInfo on either side counts as
        // different.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppMethodBeat.B(45498);
            return true;
        }
        NetworkInfo activeNetworkInfo = NetworkInfoManager.getInstance().getConnectivityManager().getActiveNetworkInfo();
        NetworkInfo networkInfo = NetworkInfoManager.getInstance().getConnectivityManager().getNetworkInfo(network);
        if (activeNetworkInfo == null || networkInfo == null) {
            AppMethodBeat.B(45498);
            return false;
        }
        if (!(activeNetworkInfo.getState() == networkInfo.getState() && activeNetworkInfo.getType() == networkInfo.getType() && activeNetworkInfo.getSubtype() == networkInfo.getSubtype())) {
            sameNetwork = false;
        }
        AppMethodBeat.B(45498);
        return sameNetwork;
    }

    /**
     * True when INTERNET or VALIDATED is missing.
     */
    private boolean isUnusable(NetworkCapabilities networkCapabilities) {
        AppMethodBeat.x(45512);
        boolean usable = false;
        // From API 28 the network must also be in the foreground.
        boolean hasCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasCapability && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)) {
                usable = true;
            }
            hasCapability = usable;
        }
        AppMethodBeat.B(45512);
        return !hasCapability;
    }

    private void updateIpStackType(int i) {
        AppMethodBeat.x(45561);
        // Caches the value so the listener hears only real changes; the same holds for
        // updateNetworkType.
        if (i != this.ipStackType) {
            this.ipStackType = i;
            this.listener.ipStackTypeUpdate(i);
        }
        AppMethodBeat.B(45561);
    }

    private void updateNetworkType(int i) {
        AppMethodBeat.x(45555);
        if (i != this.currentNetworkType) {
            this.currentNetworkType = i;
            this.listener.networkTypeUpdate(i);
        }
        AppMethodBeat.B(45555);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        AppMethodBeat.x(45472);
        super.onCapabilitiesChanged(network, networkCapabilities);
        if (isUnusable(networkCapabilities)) {
            AppMethodBeat.B(45472);
            return;
        }
        int hashCode = network.hashCode();
        // After the first usable event for a network, further capability changes on it are ignored
        // until a different network appears or onLost clears the hash.
        if (hashCode == this.lastNetworkId) {
            AppMethodBeat.B(45472);
            return;
        }
        this.lastNetworkId = hashCode;
        updateNetworkType(resolveNetworkType(networkCapabilities));
        ConnectivityManager connectivityManager = NetworkInfoManager.getInstance().getConnectivityManager();
        // With no ConnectivityManager the network type is already updated, but the IP stack type
        // keeps its old value.
        if (connectivityManager == null) {
            AppMethodBeat.B(45472);
            return;
        }
        updateIpStackType(resolveIpStack(connectivityManager.getLinkProperties(network)));
        AppMethodBeat.B(45472);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        AppMethodBeat.x(45478);
        super.onLinkPropertiesChanged(network, linkProperties);
        ConnectivityManager connectivityManager = NetworkInfoManager.getInstance().getConnectivityManager();
        if (connectivityManager != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // When the capabilities cannot be read (null), the IP stack update still goes ahead.
            if (networkCapabilities != null && isUnusable(networkCapabilities)) {
                AppMethodBeat.B(45478);
                return;
            }
        }
        updateIpStackType(resolveIpStack(linkProperties));
        AppMethodBeat.B(45478);
    }

    @Override
    public void onLost(Network network) {
        AppMethodBeat.x(45488);
        super.onLost(network);
        // Below API 24, a lost network that is not the active one leaves the state untouched.
        if (!isSameAsActiveNetwork(network)) {
            AppMethodBeat.B(45488);
            return;
        }
        updateNetworkType(0);
        updateIpStackType(0);
        // Clearing the hash lets the next onCapabilitiesChanged for the same network be processed
        // again after a reconnect.
        this.lastNetworkId = Integer.MIN_VALUE;
        AppMethodBeat.B(45488);
    }
}
