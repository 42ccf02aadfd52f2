/*
 * Same callback shape as ConnectivityReceiveListener, but a separate type, so the two are not
 * interchangeable.
 */
package com.fentalin.sjoba.interfaces;

public interface ConnectivityReceiverListener1 {

    void onNetworkConnectionChanged(boolean isConnected);
}
