/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry): list checks. */
package com.ruihang.generalibrary.utils;

import java.util.List;

public class ListUtils {

    /** True when the list is non-null and holds at least one element. */
    public static boolean isListValued(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
