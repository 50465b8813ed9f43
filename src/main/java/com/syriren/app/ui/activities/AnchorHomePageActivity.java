/*
 * Shows one anchor's page. onCreate titles the screen from ex_title and asks the net adapter for
 * the page at ex_url. On success, setData turns the answer into one list of rows for
 * AnchorAdapter: the intro row first, then each post, typed as a comment post or a plain post.
 * anchorId is set only when the answer holds an anchor, and the relate button passes it on as it
 * stands. A play tap on a post row opens the video player with that post's video, cover, last
 * played position and row position.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.ADynamicsItem;
import com.syriren.app.beans.FAnchorHome;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.AnchorAdapter;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.SkipUtil;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One anchor's page (ex_url, a ".json" URL; ex_title, the anchor's name): the intro, then the
 * anchor's posts and the comments left on the page. Its entry opens the anchor's news.
 */
public class AnchorHomePageActivity extends BaseActivity {

    @BindView(R.id.title_top_title)
    protected TextView title;
    @BindView(R.id.anchor_home_list)
    protected RecyclerView list;

    /**
     * Null until a page has loaded; each successful load builds a new adapter.
     */
    private AnchorAdapter adapter;
    /**
     * Null until a loaded page holds an anchor, so a relate tap before that sends a null ex_id.
     */
    private String anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and list are used from here on, so initInject must have bound them before this
        // point, or they are null.
        new TitleUtils(this);
        title.setText(getIntent().getStringExtra("ex_title"));
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the success path fills the list; on failure a toast is the only result, and no
        // adapter is ever set.
        NetUtils.getNetAdapter().getAnchorHome(getOwnerName(), getIntent().getStringExtra("ex_url"),
                new AbsNetCallBack<FAnchorHome>(FAnchorHome.class) {
                    @Override
                    public void onSuc(FAnchorHome home) {
                        setData(home);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(R.string.loading_no_data);
                    }
                });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_home_page);
        ButterKnife.bind(this);
    }

    private void setData(FAnchorHome home) {
        List<IListShowData> items = new ArrayList<>();
        // Added before the loop, the intro row always sits at position 0, ahead of every post.
        if (home.getAnchor() != null) {
            anchorId = home.getAnchor().getAnchorId();
            home.getAnchor().setViewType(AnchorAdapter.TYPE_INTRO);
            items.add(home.getAnchor());
        }
        if (home.getDynamicList() != null) {
            for (ADynamicsItem item : home.getDynamicList()) {
                // A post whose dynamic type equals TYPE_COMMENT gets the comment layout; any other
                // value falls back to the plain post layout.
                item.setViewType(item.getDynamicType() == ADynamicsItem.TYPE_COMMENT
                        ? AnchorAdapter.TYPE_COMMENT_DYNAMICS : AnchorAdapter.TYPE_DYNAMICS);
                items.add(item);
            }
        }
        // The adapter is built here with the finished row list, so rows are never added one by
        // one.
        adapter = new AnchorAdapter(this, items);
        adapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // Only the play buttons of the posts come here.
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(position);
                // The row position doubles as the player's position argument, and the post's saved
                // play position goes with it.
                SkipUtil.skipToVideoPlayWithCover(AnchorHomePageActivity.this, item.getDiscloseVideo(),
                        item.getPlayedPos(), position, item.getCoverImage());
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * The anchor's news; before the page has loaded there is no anchor id, which that screen says.
     */
    @OnClick(R.id.anchor_home_relate)
    public void relateClick(View view) {
        // anchorId is passed even when it is still null.
        startActivity(new Intent(this, AnchorRelateNewsActivity.class).putExtra("ex_id", anchorId));
    }
}
