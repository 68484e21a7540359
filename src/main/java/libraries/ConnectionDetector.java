/*
 * Reports whether the device has a connected active network. It uses the context stored in G, so
 * G.onCreate must have run before any call.
 */
package libraries;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import application.G;

public class ConnectionDetector {

    /**
     * @return true when the active network is connected .
     * */
    public static boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) G.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
