/*
 * Builds a yes/cancel dialog. The yes button sends the callback a message whose what is the stored
 * position; cancel only closes the dialog.
 */
package com.syriren.app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.syriren.app.R;

/**
 * Asks to confirm reporting a post; on yes the message's what is the position set with
 * setPosition.
 */
public class ConfirmFragment extends BaseDialogFragment {

    /**
     * Stays 0 if setPosition is not called before the dialog is shown.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.report_confirm)
                .setPositiveButton(R.string.report, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            // The message comes from the pool with no target handler, and the
                            // receiver reads msg.what as the position.
                            callBack.onCallBackMsg(ConfirmFragment.this, Message.obtain(null, position));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
