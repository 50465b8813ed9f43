package com.syriren.app.base;

import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.syriren.app.beans.FTopic;
import com.syriren.app.ui.utils.CollectionUtils;

/**
 * Base of the detail screens of a thing at baseUrl that one can collect and share, with its
 * comments.
 */
public abstract class BaseCanPlayActivity extends BaseDetailActivity {

    private static final String SHARE_TAG = "share";

    protected String baseUrl;
    private String newsId;

    /**
     * Tells onCollectCheckResult how often the id is among the collections.
     */
    protected void checkCollect(String id) {
        onCollectCheckResult(CollectionUtils.getInstance().isCollected(id) ? 1 : 0);
    }

    protected void onCollectCheckResult(int count) {
    }

    /**
     * The id of what is shared next.
     */
    protected void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    protected void showShareFragment(FTopic topic, ShareFragment.OnShareFragmentClickListener listener) {
        safeShowDialog(new ShareFragment().setShareData(topic.getTopTitle(), topic.getSharedUrl())
                .setOnShareFragmentClickListener(listener), SHARE_TAG);
    }
}
