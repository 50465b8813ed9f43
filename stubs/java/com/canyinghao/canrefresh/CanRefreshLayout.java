/* Stand-in for the CanRefreshLayout library (not served by any registry): pull down to refresh and
 * pull up to load more around one content child (id can_content_view, else the first child). */
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Answers whether the content can still scroll, so a pull is only taken at its ends. */
    public interface IScrollView {
        boolean canScrollUp(MotionEvent ev);

        boolean canScrollDown(MotionEvent ev);
    }

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private View scrollTarget;
    private ProgressBar header;
    private ProgressBar footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pullMode = NONE;
    private float offset;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findChild("can_content_view", this);
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        scrollTarget = findChild("can_scroll_view", content);
        if (scrollTarget == null) {
            scrollTarget = content;
        }
        header = addIndicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addIndicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private View findChild(String idName, View parent) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 || parent == null ? null : parent.findViewById(id);
    }

    private ProgressBar addIndicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Shows the header and starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        resetPull();
    }

    public void loadMoreComplete() {
        loading = false;
        resetPull();
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(triggerDistance);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-triggerDistance);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void resetPull() {
        if (!refreshing && !loading) {
            setOffset(0);
        }
    }

    /** Moves the content by offset (down when positive) and shows the matching indicator. */
    private void setOffset(float offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private boolean canScrollUp(MotionEvent ev) {
        if (content instanceof IScrollView) {
            return ((IScrollView) content).canScrollUp(ev);
        }
        return scrollTarget != null && scrollTarget.canScrollVertically(-1);
    }

    private boolean canScrollDown(MotionEvent ev) {
        if (content instanceof IScrollView) {
            return ((IScrollView) content).canScrollDown(ev);
        }
        return scrollTarget != null && scrollTarget.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canScrollUp(ev)) {
                    pullMode = PULL_DOWN;
                } else if (dy < -touchSlop && loadMoreEnabled && !canScrollDown(ev)) {
                    pullMode = PULL_UP;
                }
                break;
            default:
                break;
        }
        return pullMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (pullMode == NONE) {
                    if (dy * 2 > touchSlop && !canScrollUp(ev)) {
                        pullMode = PULL_DOWN;
                    } else if (dy * 2 < -touchSlop && loadMoreEnabled && !canScrollDown(ev)) {
                        pullMode = PULL_UP;
                    }
                }
                if (pullMode == PULL_DOWN) {
                    setOffset(Math.max(0, Math.min(dy, triggerDistance * 2)));
                } else if (pullMode == PULL_UP) {
                    setOffset(Math.min(0, Math.max(dy, -triggerDistance * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                int mode = pullMode;
                pullMode = NONE;
                if (mode == PULL_DOWN && offset >= triggerDistance) {
                    startRefresh();
                } else if (mode == PULL_UP && -offset >= triggerDistance) {
                    startLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullMode = NONE;
                setOffset(0);
                return true;
            default:
                return true;
        }
    }
}
