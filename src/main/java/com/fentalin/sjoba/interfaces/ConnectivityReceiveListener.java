/*
 * Single callback that receives whether the network is currently connected.
 */
package com.fentalin.sjoba.interfaces;

public interface ConnectivityReceiveListener {

    void onNetworkConnectionChanged(boolean isConnected);

}
