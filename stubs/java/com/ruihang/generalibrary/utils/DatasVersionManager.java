/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * version counters of cached data, one per data key. */
package com.ruihang.generalibrary.utils;

import android.util.SparseIntArray;

public class DatasVersionManager {

    private static final SparseIntArray versions = new SparseIntArray();

    /** Marks the data under key as changed by raising its version by one. */
    public static synchronized void updateVersion(int key) {
        versions.put(key, versions.get(key) + 1);
    }
}
