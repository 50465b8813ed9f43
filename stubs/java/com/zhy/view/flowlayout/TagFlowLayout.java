/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout, not served by any registry): a
 * FlowLayout of tags from a TagAdapter that are selected by tapping, at most max_select at a time
 * (attribute max_select, -1 = no limit; with 1 a tap moves the selection). */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This stub keeps the selection only in memory and has neither setMaxSelectCount nor
 * getSelectedList; the library's TagFlowLayout has both and also keeps the selection in its saved
 * instance state.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selected.clear();
        buildTags();
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            addTag(adapter, i);
        }
    }

    /** Wraps the adapter's view for position in a TagView that tracks its checked state. */
    private <T> void addTag(TagAdapter<T> adapter, final int position) {
        T item = adapter.getItem(position);
        View tag = adapter.getView(this, position, item);
        TagView tagView = new TagView(getContext());
        tagView.setLayoutParams(tag.getLayoutParams() != null
                ? generateLayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams());
        tag.setDuplicateParentStateEnabled(true);
        tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter.setSelected(position, item)) {
            selected.add(position);
        }
        tagView.setChecked(selected.contains(position));
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            }
        });
        addView(tagView);
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            setTagChecked(position, false);
        } else if (maxSelect == 1 && selected.size() == 1) {
            setTagChecked(selected.iterator().next(), false);
            setTagChecked(position, true);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            setTagChecked(position, true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    private void setTagChecked(int position, boolean checked) {
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        ((TagView) getChildAt(position)).setChecked(checked);
    }

    /** Holds one tag view and gives it the checked state (the tag duplicates its parent's state). */
    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
