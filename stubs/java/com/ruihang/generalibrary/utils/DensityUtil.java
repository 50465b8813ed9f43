/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry): dp to px. */
package com.ruihang.generalibrary.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
