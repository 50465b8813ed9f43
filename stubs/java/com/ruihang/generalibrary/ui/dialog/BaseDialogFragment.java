/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * base dialog fragment that reports the user's choice through a callback. */
package com.ruihang.generalibrary.ui.dialog;

import android.content.DialogInterface;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    /** Receives the dialog's choice; subclasses put it in msg.what. */
    public interface ICallBack {
        void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg);
    }

    /** Subclasses report the choice with callBack.onCallBackMsg(this, msg). */
    protected ICallBack callBack;
    private boolean showing;

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /** True from show() until the dialog is dismissed. */
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }
}
