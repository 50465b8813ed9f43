/* Stand-in for the Gridsum analytics tracker (com.gridsum.tracker, not served by any registry): sends
 * nothing anywhere; with debug enabled it writes tracked events to android.util.Log. */
package com.gridsum.tracker;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;

public class GridsumWebDissector {

    private static final String TAG = "GridsumWebDissector";
    private static GridsumWebDissector instance;

    private boolean debug;

    public static synchronized GridsumWebDissector getInstance() {
        if (instance == null) {
            instance = new GridsumWebDissector();
        }
        return instance;
    }

    /** Page tracking is not recorded by this stand-in. */
    public void enableActivityTracking(Application application) {
    }

    public void enableDebug(boolean debug) {
        this.debug = debug;
    }

    /** Records one event from an Activity or Fragment (logged when debug is on). */
    public void trackEvent(Object context, String category, String action, String label, int value,
                           ArrayList<Pair<String, String>> params) {
        if (debug) {
            Log.d(TAG, context + " " + category + "/" + action + "/" + label + "/" + value + " " + params);
        }
    }
}
