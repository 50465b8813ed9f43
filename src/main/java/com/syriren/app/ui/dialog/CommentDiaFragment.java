/*
 * Builds an input dialog around a single EditText. Send passes the trimmed text to the callback in
 * a message with what 1; cancel only closes the dialog.
 */
package com.syriren.app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.syriren.app.R;

/**
 * Writes a comment; "send" gives its text as the message's obj.
 */
public class CommentDiaFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.comment_hint);
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton(R.string.comment_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no callback set, the text is dropped; the button closes the dialog
                        // either way.
                        if (callBack != null) {
                            // The text is trimmed, so a comment of only spaces arrives as an empty
                            // string, and the receiver must handle that case.
                            callBack.onCallBackMsg(CommentDiaFragment.this,
                                    Message.obtain(null, 1, input.getText().toString().trim()));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
