/*
 * One-call HTTP helper: it opens the address, reads the whole body and parses it, and every error
 * is logged and turned into a null.
 */
package com.belsarex.krishnagiribusinfo;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class JSONfunctions {

    /**************************************************************************
     * Gets the address and parses its body as a JSONObject; null on any failure
     *************************************************************************/
    public static JSONObject getJSONfromURL(String url) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = con.getInputStream()) {
                // The \\A delimiter matches only the start of input, so one next() returns the
                // whole body. An empty body becomes "", which the JSONObject constructor rejects,
                // so the result is null.
                Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
                return new JSONObject(body.hasNext() ? body.next() : "");
            }
        } catch (Exception e) {
            Log.e("JSONfunctions", "Error getting " + url, e);
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

}
