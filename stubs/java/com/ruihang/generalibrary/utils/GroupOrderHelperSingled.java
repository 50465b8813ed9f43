/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * tracks a group of pending requests, each mode at most once. */
package com.ruihang.generalibrary.utils;

import java.util.HashSet;
import java.util.Set;

public class GroupOrderHelperSingled {

    private final Set<Integer> pending = new HashSet<>();

    /** Adds the mode to the group; false when it is already pending (no second request then). */
    public synchronized boolean addOne(int mode) {
        return pending.add(mode);
    }

    /** Marks the mode finished; true when it was pending and the whole group is now done. */
    public synchronized boolean removeOne(int mode) {
        return pending.remove(mode) && pending.isEmpty();
    }
}
