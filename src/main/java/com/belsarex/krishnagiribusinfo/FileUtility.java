/*
 * Reports whether the device has a network, for MainActivity's startup check and for its
 * fetch-error dialog.
 */
package com.belsarex.krishnagiribusinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FileUtility {
	
	/**************************************************************************
	 * This function used to check the status of the network(i.e. On or Off)
	 *************************************************************************/
	public static boolean isOnline(Context con) {
        ConnectivityManager cm =
            (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. A network that is still
        // connecting also counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
        	return true;
        }

		return false;
    }

}
