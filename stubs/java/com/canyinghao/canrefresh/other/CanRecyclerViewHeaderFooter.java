/* Stand-in for the CanRefreshLayout library (not served by any registry): a header or footer view
 * (its children come from the layout) that asks for more data when its RecyclerView reaches that end. */
package com.canyinghao.canrefresh.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CanRecyclerViewHeaderFooter extends FrameLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();

        /** Told each time an item view is attached to the RecyclerView. */
        void onChildAttached(View child);
    }

    private RecyclerView recyclerView;
    private boolean isHeader;
    private boolean loadEnable = true;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;

    public CanRecyclerViewHeaderFooter(Context context) {
        super(context);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Watches the list's top (isHeader) or bottom end. */
    public void attachTo(RecyclerView recyclerView, boolean isHeader) {
        this.recyclerView = recyclerView;
        this.isHeader = isHeader;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (loadMoreListener != null) {
                    loadMoreListener.onChildAttached(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoadEnable() {
        return loadEnable;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    /** Ends the running load, so the next arrival at the end loads again. */
    public void loadMoreComplete() {
        loading = false;
    }

    private void checkLoadMore() {
        if (!loadEnable || loading || loadMoreListener == null || recyclerView == null
                || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        if (!recyclerView.canScrollVertically(isHeader ? -1 : 1)) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
