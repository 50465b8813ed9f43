package com.syriren.app.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.utils.FloatVideoUtils;
import com.syriren.app.utils.UserManager;

/**
 * Base of the main screen's columns, which the main screen shows and hides. channelUrl is the
 * column's data URL, given as the argument EX_CHANNEL_URL. initViews runs once the view is
 * created. A column may float a player over its list (initFloat); back and the orientation go to
 * it first.
 */
public abstract class ColumnBaseFragment extends Fragment {

    public static final String EX_CHANNEL_URL = "ex_channel_url";

    protected String channelUrl;
    protected FloatVideoUtils floatVideoUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelUrl = getArguments().getString(EX_CHANNEL_URL);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void toast(int resId) {
        toast(getString(resId));
    }

    protected void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The column's calls are made under its screen's name.
     */
    protected String getOwnerName() {
        return ((BaseActivity) getActivity()).getOwnerName();
    }

    /**
     * Reports a task the user did (e.g. 9: liked a post) to the server.
     */
    protected void addInvitation(int type) {
        if (UserManager.isLoginS()) {
            NetUtils.getNetAdapter().addInvitation(getOwnerName(), UserManager.getInstance().getUser().getUserId(), type,
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                        }
                    });
        }
    }

    /**
     * Sets up the float player in the container the first time; true when it did.
     */
    protected boolean initFloat(View convertView, AbsoluteLayout container, int topOffset) {
        if (floatVideoUtils == null) {
            floatVideoUtils = new FloatVideoUtils(container, topOffset);
            return true;
        }
        return false;
    }

    public boolean hasShowPlayer() {
        return false;
    }

    /**
     * True when the column used the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void actionToPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onChangedToLandscape(newConfig);
        } else {
            onChangedToPortrait(newConfig);
        }
    }

    protected void onChangedToLandscape(Configuration newConfig) {
    }

    protected void onChangedToPortrait(Configuration newConfig) {
    }
}
