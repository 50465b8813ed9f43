/*
 * Drives the search screen under Robolectric against the test server. It opens search from the
 * main screen, waits for the hot keywords, and checks that an empty query is refused. It then runs
 * one search and follows each of the three type buttons to the more-results screen. A fresh screen
 * shows the history the first one saved, and tapping its rows reuses or clears it.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syriren.app.R;
import com.syriren.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen from the main screen: hot keywords, history kept on the device, the three
 * types a search offers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotKeywordsHistoryAndTheOfferedTypes() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_search));
        SearchActivity search = open(nextScreen(main), SearchActivity.class);
        // The hot keywords arrive asynchronously, so the test polls until the adapter holds all
        // four rows before it reads row 0.
        waitFor(() -> search.hotList.getAdapter().getItemCount() == 4);
        assertEquals("直播", text(row(search.hotList, 0)));
        assertEquals(0, search.historyList.getAdapter().getItemCount());

        // The search box is still empty here, so the search action only raises the toast and the
        // types panel stays gone.
        search.search_ct.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.types.getVisibility());

        // Tapping the second hot keyword makes it the query, and the types panel title then quotes
        // it.
        click(row(search.hotList, 1));
        assertEquals("搜索“专题”", search.typesTitle.getText().toString());
        search.search_ct.setText("主播");
        search.search_ct.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The order of these ids matches the expected ex_type of i + 2: topic gives 2, live gives
        // 3 and anchor gives 4.
        int[] ids = {R.id.search_type_topic, R.id.search_type_live, R.id.search_type_anchor};
        for (int i = 0; i < ids.length; i++) {
            click(search.findViewById(ids[i]));
            Intent more = nextScreen(search);
            assertEquals(MoreSearchActivity.class.getName(), more.getComponent().getClassName());
            assertEquals("主播", more.getStringExtra("ex_data"));
            assertEquals(i + 2, more.getIntExtra("ex_type", 0));
        }

        // The history is kept on the device: a new screen shows it, newest first, then the footer.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Three rows: the two keywords searched above, then the footer.
        assertEquals(3, again.historyList.getAdapter().getItemCount());
        assertEquals("主播", text(row(again.historyList, 0)));
        // Row 1 holds the older keyword; tapping it fills the box and moves that keyword to the
        // top of the history.
        click(row(again.historyList, 1));
        assertEquals("专题", again.search_ct.getText().toString());
        assertEquals("专题", text(row(again.historyList, 0)));
        // Row 2 is now the footer, and tapping it empties the history.
        click(row(again.historyList, 2));
        assertEquals(0, again.historyList.getAdapter().getItemCount());
        // A third new screen also shows no history, so clearing reached the stored copy and not
        // just this adapter.
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().historyList.getAdapter().getItemCount());
    }

    /** The list's row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring at an exact 720 x 4000 and then laying out makes the RecyclerView create and
        // bind its view holders. Without that, findViewHolderForAdapterPosition finds nothing to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the row's itemView is itself a TextView; any other view type fails the cast.
     */
    private static String text(View row) {
        return ((TextView) row).getText().toString();
    }
}
