/* Stand-in for the maker's general library (com.ruihang.generalibrary, not served by any registry):
 * share dialog offering "copy link" and the system share sheet for one title and URL. */
package com.ruihang.generalibrary.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

public class ShareFragment extends BaseDialogFragment {

    /** Told the chosen channel (first) and the shared URL (second). */
    public interface OnShareFragmentClickListener {
        void onClick(Pair<String, String> pickPhoto);
    }

    private static final String[] CHANNELS = {"复制链接", "分享到…"};

    private String title;
    private String url;
    private OnShareFragmentClickListener listener;

    public ShareFragment setShareData(String title, String url) {
        this.title = title;
        this.url = url;
        return this;
    }

    public ShareFragment setOnShareFragmentClickListener(OnShareFragmentClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(CHANNELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(which);
                    }
                })
                .create();
    }

    private void share(int which) {
        Context context = getActivity();
        String text = title == null ? url : title + " " + url;
        if (which == 0) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(title, url));
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(send, CHANNELS[1]));
        }
        if (listener != null) {
            listener.onClick(new Pair<>(CHANNELS[which], url));
        }
    }
}
