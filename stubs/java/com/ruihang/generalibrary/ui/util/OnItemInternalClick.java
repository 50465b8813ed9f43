/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * click on a view inside a list item. */
package com.ruihang.generalibrary.ui.util;

import android.view.View;

public interface OnItemInternalClick {
    void onItemInternalClick(View itemView, View view, int position);
}
