/*
 * Assigns the four text and image views of an anchor file row to the fields of an
 * AnchorFilesHolder, and clears them again on unbind. No listeners are set here, because the
 * holder handles row taps itself.
 */
package com.syriren.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;

public class AnchorFilesHolder_ViewBinding implements Unbinder {
    private AnchorFilesHolder target;

    /**
     * Must run on the UI thread. Each lookup throws if source lacks the id, naming the field in
     * the message.
     */
    @UiThread
    public AnchorFilesHolder_ViewBinding(AnchorFilesHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_avatar, "field 'avatar'", CustomEXImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_name, "field 'name'", CustomFontTextView.class);
        target.columnName = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_column, "field 'columnName'", CustomFontTextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_intro, "field 'intro'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorFilesHolder target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.columnName = null;
        target.intro = null;
    }
}
