/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * a text that shows a few lines when shrunk and all of it when expanded, with a tappable state row
 * (state text and arrow) under it. */
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewExpandableAnimation extends LinearLayout {

    /** Lets the user style the state view and follow state changes (e.g. turn the arrow). */
    public interface OnStateChangeSetting {
        void reInitStateView(TextView stateView);

        void onStateChanged(TextView stateView, boolean isShrink);
    }

    /** Told when the user expands or shrinks the text. */
    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    private static final int SHRINK_LINES = 3;

    private final TextView content;
    private final LinearLayout stateLayout;
    private final TextView stateView;
    private final TextView stateImg;
    private boolean isShrink = true;
    private OnStateChangeSetting stateChangeSetting;
    private OnStateChangeListener stateChangeListener;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        content = new TextView(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(HORIZONTAL);
        stateLayout.setGravity(Gravity.CENTER_VERTICAL);
        stateView = new TextView(context);
        stateImg = new TextView(context);
        stateImg.setText(">");
        stateLayout.addView(stateView);
        stateLayout.addView(stateImg);
        stateLayout.setVisibility(GONE);
        stateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShrink = !isShrink;
                applyState();
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChange(isShrink);
                }
            }
        });
        addView(stateLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyState();
    }

    public void setText(CharSequence text) {
        content.setText(text);
        updateStateVisibility();
    }

    /** Shows the text shrunk or expanded without telling the listener. */
    public void resetState(boolean isShrink) {
        this.isShrink = isShrink;
        applyState();
    }

    /** The arrow beside the state text. */
    public View getStateImg() {
        return stateImg;
    }

    public void setOnStateChangeSetting(OnStateChangeSetting setting) {
        this.stateChangeSetting = setting;
        if (setting != null) {
            setting.reInitStateView(stateView);
        }
        applyState();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    private void applyState() {
        content.setMaxLines(isShrink ? SHRINK_LINES : Integer.MAX_VALUE);
        if (stateChangeSetting != null) {
            stateChangeSetting.onStateChanged(stateView, isShrink);
        } else {
            stateView.setText(isShrink ? "展开" : "收起");
            stateImg.setRotation(isShrink ? 90 : -90);
        }
        updateStateVisibility();
    }

    /** The state row shows only when the text has more lines than the shrunk view. */
    private void updateStateVisibility() {
        content.post(new Runnable() {
            @Override
            public void run() {
                stateLayout.setVisibility(content.getLineCount() > SHRINK_LINES ? VISIBLE : GONE);
            }
        });
    }
}
