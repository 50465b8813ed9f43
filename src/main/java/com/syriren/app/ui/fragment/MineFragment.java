/*
 * Personal page that shows the logged-in user's nickname, or a login prompt, and opens the user's
 * screens from nine clickable entries. The name is refreshed on onResume and each time the
 * fragment is shown again, so it follows logins made on other screens. All clicks go through
 * mineClick, which picks the activity by view id. Some entries send a logged-out user to
 * LoginActivity instead.
 */
package com.syriren.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.syriren.app.R;
import com.syriren.app.beans.FUsers;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.activities.IntegralMallActivity;
import com.syriren.app.ui.activities.LiveBroadcastActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MineSettingActivity;
import com.syriren.app.ui.activities.ModifyAddressActivity;
import com.syriren.app.ui.activities.MyCollectionActivity;
import com.syriren.app.ui.activities.MySubscribeActivity;
import com.syriren.app.ui.activities.RedemptionRecordActivity;
import com.syriren.app.ui.activities.ShareAnchorActivity;
import com.syriren.app.utils.UserManager;

/**
 * The personal page: the user (or the login) and the entries to the user's own screens.
 */
public class MineFragment extends Fragment {

    /**
     * Also clickable: it opens login when no user is logged in.
     */
    @BindView(R.id.mine_user_name)
    protected CustomFontTextView userName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here so a login or logout on another screen shows on return.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Needed when the main screen shows this fragment again with hide and show, which does not
        // call onResume.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        FUsers user = UserManager.getInstance().getUser();
        // With no user, the text is the login prompt instead of a nickname.
        userName.setText(user == null ? getString(R.string.mine_to_login) : user.getNickName());
    }

    @OnClick({R.id.mine_user_name, R.id.mine_setting, R.id.mine_mall, R.id.mine_record, R.id.mine_address, R.id.mine_subscribe, R.id.mine_live_broadcast, R.id.mine_share_anchor, R.id.mine_collection})
    public void mineClick(View view) {
        switch (view.getId()) {
            case R.id.mine_user_name:
                // A logged-in user's name does nothing on click.
                if (!UserManager.isLoginS()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getContext(), MineSettingActivity.class));
                break;
            case R.id.mine_mall:
                // The mall page is a web page: its URL is the adapter's base URL plus the mall
                // path, passed as ex_html.
                startActivity(new Intent(getContext(), IntegralMallActivity.class)
                        .putExtra("ex_html", NetUtils.getNetAdapter().getBaseUrl() + "mall/index.html"));
                break;
            case R.id.mine_record:
                startActivity(new Intent(getContext(), RedemptionRecordActivity.class));
                break;
            case R.id.mine_address:
                startActivity(new Intent(getContext(), ModifyAddressActivity.class));
                break;
            case R.id.mine_subscribe:
                // Subscriptions and live broadcast need a login; without one, these entries open
                // LoginActivity instead.
                startActivity(new Intent(getContext(), UserManager.isLoginS() ? MySubscribeActivity.class : LoginActivity.class));
                break;
            case R.id.mine_live_broadcast:
                startActivity(new Intent(getContext(), UserManager.isLoginS() ? LiveBroadcastActivity.class : LoginActivity.class));
                break;
            case R.id.mine_share_anchor:
                startActivity(new Intent(getContext(), ShareAnchorActivity.class));
                break;
            case R.id.mine_collection:
                startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            default:
                break;
        }
    }
}
