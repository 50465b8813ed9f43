/*
 * Shows five type buttons. A tap turns the button's id into a type number, saves it in shared
 * preferences, closes the dialog and passes the number to the callback.
 */
package com.syriren.app.ui.dialog;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;

/**
 * The report type, 1 to 5 (rebllion_type_one .. five), in msg.what. The choice is remembered under
 * "rebllion_key", where the forms read it when they open.
 */
public class RebllionDiaFragment extends BaseDialogFragment {

    /**
     * The preference key under which the last chosen type is stored.
     */
    private static final String REBLLION_KEY = "rebllion_key";

    /**
     * Order matters here: a button's index in this array plus one is its type number.
     */
    private static final int[] TYPE_IDS = {R.id.dia_rebllion_one, R.id.dia_rebllion_two, R.id.dia_rebllion_three,
            R.id.dia_rebllion_four, R.id.dia_rebllion_five};

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rebllion, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.dia_rebllion_one, R.id.dia_rebllion_two, R.id.dia_rebllion_three, R.id.dia_rebllion_four,
            R.id.dia_rebllion_five})
    public void typeClick(View v) {
        int type = 0;
        // A linear search for the tapped id: dia_rebllion_three is found at index 2, which gives
        // type 3. The binding sends only these five ids here, so the search ends inside the array.
        while (TYPE_IDS[type] != v.getId()) {
            type++;
        }
        type++;
        // The type is saved before the callback runs, so anything reading the key during the
        // callback already sees the new type.
        SharedPreferencesUtil.setParam(getContext(), REBLLION_KEY, type);
        dismiss();
        if (callBack != null) {
            Message msg = Message.obtain();
            msg.what = type;
            callBack.onCallBackMsg(this, msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
