/*
 * Shows the posting-rules layout as a dialog; its ok button only closes it.
 */
package com.syriren.app.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syriren.app.R;

/**
 * The rules of posting, which the post forms' rules line names.
 */
public class ProtocolFragment extends DialogFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_protocol, container, false);
        // The unbinder is kept so onDestroyView can remove the ok button's listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.protocol_ok)
    public void okClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is destroyed; unbinder is set only in onCreateView.
        unbinder.unbind();
    }
}
