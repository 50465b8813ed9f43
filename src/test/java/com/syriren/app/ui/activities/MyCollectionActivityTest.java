/*
 * Follows a topic through collections. Collecting it on TopicDetailActivity records it in the
 * CollectionUtils singleton, which ties the screens together. The personal tab's collection entry
 * then opens MyCollectionActivity listing it, and its row reopens the same topic URL. Uncollecting
 * there must leave the list's empty view showing once MyCollectionActivity is paused and resumed.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.ui.utils.CollectionUtils;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Collections: collect a topic, find it in the personal page's list, reopen it, uncollect it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private final AppServer server = TestSupport.server();

    @Test
    public void collectListReopenAndUncollect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("ex_url", server.base + "special/1004.json");
        TopicDetailActivity topic = open(intent, TopicDetailActivity.class);
        // Collect is clicked only after the topic has loaded, which its list getting an adapter
        // signals.
        waitFor(() -> topic.topic_list.getAdapter() != null);
        click(topic.mBtnCollect);
        // The label flips at once, while the stored collected state is awaited separately.
        assertEquals("已收藏", topic.mBtnCollect.getText().toString());
        waitFor(() -> CollectionUtils.getInstance().isCollected("1004"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs.check(R.id.main_tab_mine);
        click(main.findViewById(R.id.mine_collection));
        Intent next = nextScreen(main);
        assertEquals(MyCollectionActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, next).setup();
        MyCollectionActivity mine = controller.get();
        // RecyclerView creates view holders only after measure and layout, so the list is laid out
        // at 720 by 2000 pixels before row 0 is asked for.
        mine.list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        mine.list.layout(0, 0, 720, 2000);
        View row = mine.list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("冬季赏雪专题", ((TextView) row.findViewById(R.id.item_tv_title)).getText().toString());
        click(row);
        TopicDetailActivity again = open(nextScreen(mine), TopicDetailActivity.class);
        assertEquals(server.base + "special/1004.json", again.getIntent().getStringExtra("ex_url"));

        waitFor(() -> "已收藏".equals(again.mBtnCollect.getText().toString()));
        click(again.mBtnCollect);
        assertEquals("收藏", again.mBtnCollect.getText().toString());
        waitFor(() -> !CollectionUtils.getInstance().isCollected("1004"));
        // Resuming after the uncollect is what must bring the empty view up for the now empty
        // collection.
        controller.pause().resume();
        assertEquals(View.VISIBLE, mine.empty.getVisibility());
    }
}
