/*
 * Builds a single-choice list dialog from the choices given through setDatas, marking the one
 * whose name equals the string from setSelectedData. Each tap reports the tapped choice to the
 * listener and does not close the dialog. Call the setters before the dialog is created, because
 * onCreateDialog reads the list and the name only then.
 */
package com.syriren.app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.syriren.app.beans.LiveAdvanceInfo;

import java.util.ArrayList;

/**
 * Picks one of the given live push choices by its name; the one named by setSelectedData is
 * marked. The listener hears the pick, the caller closes the dialog.
 */
public class ChannelDiaFragment extends DialogFragment {

    public interface OnSelectedListener {
        void onSelected(LiveAdvanceInfo info);
    }

    /**
     * Starts empty, so a dialog shown without setDatas has no rows.
     */
    private ArrayList<LiveAdvanceInfo> datas = new ArrayList<>();
    private String selectedData;
    private OnSelectedListener onSelectedListener;

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setDatas(ArrayList<LiveAdvanceInfo> datas) {
        this.datas = datas;
    }

    public void setSelectedData(String selectedData) {
        this.selectedData = selectedData;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[datas.size()];
        // -1 leaves no row checked, and it stays -1 when no name matches. When several names
        // match, the last one wins. For example, with names A, B, C and "B" selected, checked
        // becomes 1.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = datas.get(i).getName();
            if (names[i].equals(selectedData)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onSelectedListener != null) {
                            // which is the tapped row's index. It is also the index into datas,
                            // because names was filled in the same order.
                            onSelectedListener.onSelected(datas.get(which));
                        }
                    }
                })
                .create();
    }
}
