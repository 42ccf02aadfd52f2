package com.fentalin.sjoba.receiver;

import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;

/**
 * Tells the screens whether the device has a connected network before they fetch anything.
 */
public class ConnectionReceiver {

    public static boolean isConnected() {
        return Singleton.getinstance().isNetworkAvailable(AppController.getInstance());
    }
}
