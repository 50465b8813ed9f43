/*
 * A three-button dialog: each tap closes it; photo or video then sends the callback a message, and
 * cancel sends nothing. The binding lives from onCreateView to onDestroyView.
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
import com.syriren.app.R;

/**
 * What the camera takes: msg.what 1 = a photo, 2 = a video.
 */
public class ShotChoiceDiaFragment extends BaseDialogFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shot_choice, container, false);
        // The unbinder is kept so onDestroyView can remove the three listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.dia_shot_photo, R.id.dia_shot_video, R.id.dia_shot_cancel})
    public void choiceClick(View v) {
        dismiss();
        if (v.getId() != R.id.dia_shot_cancel && callBack != null) {
            Message msg = Message.obtain();
            // Cancel was excluded above, so any id other than photo maps to video (2).
            msg.what = v.getId() == R.id.dia_shot_photo ? 1 : 2;
            callBack.onCallBackMsg(this, msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is destroyed; unbinder is set only in onCreateView.
        unbinder.unbind();
    }
}
