/*
 * Robolectric tests of the personal tab's account screens, each reached by tapping through from
 * MainActivity and then opening the started intent with TestSupport.open. setUp clears the stored
 * user, so every test starts logged out and calls TestSupport.login when it needs an account. The
 * tests cover third-party sign-in and phone binding, settings, the points mall web page and its
 * JavaScript bridge, paged redemption records, and the address form's checks. Tests that add to
 * server.data undo the change in finally blocks.
 */
package com.syriren.app.ui.fragment;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.login;
import static com.syriren.app.TestSupport.nextScreen;
import static com.syriren.app.TestSupport.open;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.SerialThirdInfo;
import com.syriren.app.ui.activities.BindPhoneActivity;
import com.syriren.app.ui.activities.IntegralMallActivity;
import com.syriren.app.ui.activities.LoginActivity;
import com.syriren.app.ui.activities.MainActivity;
import com.syriren.app.ui.activities.MineSettingActivity;
import com.syriren.app.ui.activities.ModifyAddressActivity;
import com.syriren.app.ui.activities.RedemptionRecordActivity;
import com.syriren.app.ui.adapter.ConvertRecordAdapter;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The personal page's account screens, each from the personal page of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Clearing the user keeps a login from one test from carrying into the next, since
        // UserManager is reached through a single getInstance.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    private MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        return main;
    }

    /** Personal page, login, a third-party sign-in: the login and the intent it starts. */
    private Intent thirdSignIn(LoginActivity[] login, int buttonId) {
        // The one-element array hands the LoginActivity back to the caller alongside the returned
        // intent. Tapping the user name while logged out opens the login screen.
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_user_name));
        login[0] = open(nextScreen(main), LoginActivity.class);
        click(login[0].findViewById(buttonId));
        return nextScreen(login[0]);
    }

    @Test
    public void thirdPartyLoginGoesOnToBindThePhone() {
        LoginActivity[] login = new LoginActivity[1];
        Intent bind = thirdSignIn(login, R.id.login_third_qq);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives the third-party account as a SerialThirdInfo under EX_THIRD;
        // the QQ button yields open type "qq" and a non-empty open id.
        SerialThirdInfo info = (SerialThirdInfo) bind.getSerializableExtra(BindPhoneActivity.EX_THIRD);
        assertEquals("qq", info.getOpenType());
        assertFalse(info.getOpenId().isEmpty());

        // A cancelled bind leaves the login screen open. Only RESULT_OK finishes it, and it then
        // passes RESULT_OK on to its own caller.
        shadowOf(login[0]).receiveResult(bind, Activity.RESULT_CANCELED, null);
        assertFalse(login[0].isFinishing());
        shadowOf(login[0]).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(login[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login[0]).getResultCode());
    }

    @Test
    public void bindPhoneGetsACodeThenBindsAndLogsIn() {
        Intent intent = thirdSignIn(new LoginActivity[1], R.id.login_third_wechat);
        SerialThirdInfo info = (SerialThirdInfo) intent.getSerializableExtra(BindPhoneActivity.EX_THIRD);
        BindPhoneActivity bind = open(intent, BindPhoneActivity.class);
        EditText phone = bind.findViewById(R.id.login_et_phone);
        EditText code = bind.findViewById(R.id.login_et_code);
        TextView codeButton = bind.findViewById(R.id.login_btn_code);
        TextView loginButton = bind.findViewById(R.id.login_btn_login);

        // A ten-digit number makes the code request stop at a toast. The eleven-digit number on
        // the next step is accepted.
        phone.setText("1390000002");
        click(codeButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000021");
        click(codeButton);
        // After a code is sent, the button shows a countdown label and is disabled. Advancing the
        // main looper 61 seconds runs past the countdown, after which the label changes and the
        // button is enabled again.
        waitFor(() -> "已发送(1s)".equals(codeButton.getText().toString()));
        assertFalse(codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());

        // With no code the login button only shows a toast. The wrong code "x" goes to the server,
        // fails with a toast, and leaves the button enabled for another try.
        click(loginButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("x");
        click(loginButton);
        waitFor(() -> "绑定手机号失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loginButton.isEnabled());

        // The correct code is the one the server holds for this number in authCodes.
        code.setText(server.data.getAsJsonObject("authCodes").get("13900000021").getAsString());
        click(loginButton);
        waitFor(bind::isFinishing);
        // A successful bind appends a user to the server's users; the finally block removes that
        // last entry so later tests see the seeded list.
        JsonArray users = server.data.getAsJsonArray("users");
        try {
            assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
            FUsers user = UserManager.getInstance().getUser();
            assertEquals("13900000021", user.getPhoneNumber());
            assertEquals("wechat", user.getBindType());
            // The last user must carry the third-party open id and the same token the app now
            // stores.
            JsonObject bound = users.get(users.size() - 1).getAsJsonObject();
            assertEquals(info.getOpenId(), bound.get("openId").getAsString());
            assertEquals(user.getToken(), bound.get("token").getAsString());
        } finally {
            users.remove(users.size() - 1);
        }
    }

    @Test
    public void bindPhoneWithoutAThirdPartyAccountCloses() {
        // Started with no third-party extra, the bind screen shows a toast and finishes at once.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertEquals("错误的第三方登录信息", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void settingsShowAndChangeTheirValuesAndLogOut() throws Exception {
        login("u1");
        // A 4096-byte file under the cache dir makes the shown cache size non-zero, so the clean
        // step has something to remove.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_setting));
        MineSettingActivity set = open(nextScreen(main), MineSettingActivity.class);
        TextView font = set.findViewById(R.id.mine_font_size_content);
        TextView cache = set.findViewById(R.id.mine_cache_size);
        assertEquals("标准", font.getText().toString());
        assertEquals("V1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());

        click(set.findViewById(R.id.mine_font_size));
        // Item 2 of the font-size dialog is stored as 2 under FONT_SIZE_KEY; 1 is only the default
        // read back when nothing is stored.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("大", font.getText().toString());
        assertEquals(2, SharedPreferencesUtil.getParam(set, MineSettingActivity.FONT_SIZE_KEY, 1));

        // Compares against the formatted size of 0 bytes, which is the text the label must show
        // after cleaning.
        assertFalse(Formatter.formatFileSize(set, 0).equals(cache.getText().toString()));
        click(set.findViewById(R.id.mine_clean_cache));
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(set, 0), cache.getText().toString());

        // The push setting reads as true when unset, so one tap stores false.
        click(set.findViewById(R.id.mine_push_cb));
        assertEquals(false, SharedPreferencesUtil.getParam(set, MineSettingActivity.PUSH_KEY, true));

        click(set.findViewById(R.id.mine_account_save));
        // The account dialog shows the bound phone with its middle digits masked, and no
        // third-party account.
        assertEquals("绑定手机：138****0001\n第三方账号：未绑定", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(set.findViewById(R.id.mine_about));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("V1.0"));

        View out = set.findViewById(R.id.login_out);
        // Logging out clears the login and hides the button.
        click(out);
        assertFalse(UserManager.isLoginS());
        assertEquals(View.GONE, out.getVisibility());
        // Account security now asks for the login first.
        click(set.findViewById(R.id.mine_account_save));
        assertEquals(LoginActivity.class.getName(), nextScreen(set).getComponent().getClassName());
    }

    @Test
    public void pointsMallLoadsThePageWithTheTokenAndItsLoginOpensTheLogin() throws Exception {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_mall));
        Intent intent = nextScreen(main);
        // The mall intent carries the page url in ex_html, and the WebView loads it with no token
        // while the user is logged out.
        String page = server.base + "mall/index.html";
        assertEquals(page, intent.getStringExtra("ex_html"));
        IntegralMallActivity mall = open(intent, IntegralMallActivity.class);
        WebView web = mall.findViewById(R.id.integral_web);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        // getMethod finds the public callRouter by its two String parameters. setAccessible lets
        // the reflective call go through even when the bridge's class is not public. Invoking it
        // with a Login method does what the page's script does for its login action.
        Method callRouter = bridge.getClass().getMethod("callRouter", String.class, String.class);
        callRouter.setAccessible(true);
        callRouter.invoke(bridge, "{\"method\":\"Login\"}", "");
        Intent toLogin = nextScreen(mall);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        login("u1");
        // Logging in and then answering the login request with RESULT_OK makes the page reload
        // with the user's token added as a query parameter.
        shadowOf(mall).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(page + "?token=t-reader", shadowOf(web).getLastLoadedUrl());
        // Fetching that url from the test server returns the page with the user's name and points
        // count.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("读者小王 的积分：" + server.user("u1").get("points").getAsInt()));
        }
        // Logged in, the page's Login opens nothing.
        callRouter.invoke(bridge, "{\"method\":\"Login\"}", "");
        // nextScreen gives null when nothing new was started.
        assertNull(nextScreen(mall));
    }

    private RedemptionRecordActivity openRecords() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_record));
        return open(nextScreen(main), RedemptionRecordActivity.class);
    }

    @Test
    public void redemptionRecordsArePagedFromTheServer() {
        // The result is thirteen orders: ten copies of the first seeded order, named with index 0
        // to 9, followed by the three seeded ones, with the newest last.
        JsonArray saved = server.data.getAsJsonArray("orders");
        // Ten older redemptions before the three seeded ones (the newest is last).
        JsonArray orders = new JsonArray();
        for (int i = 0; i < 10; i++) {
            JsonObject o = saved.get(0).getAsJsonObject().deepCopy();
            o.addProperty("commName", "旧兑换" + i);
            orders.add(o);
        }
        orders.addAll(saved);
        server.data.add("orders", orders);
        try {
            login("u1");
            RedemptionRecordActivity rec = openRecords();
            RecyclerView list = rec.findViewById(R.id.can_content_view);
            // Trace: the list shows newest first, ten to a page. Page one holds the three seeded
            // orders, then copies 9 down to 3. onLoadMore adds copies 2, 1 and 0, making 13, with
            // copy 0 at position 12.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            ConvertRecordAdapter adapter = (ConvertRecordAdapter) list.getAdapter();
            // Row 0 is the newest seeded order, shown with its name and time as stored.
            assertEquals("环保帆布袋", adapter.getItem(0).getCommName());
            assertEquals("2026-12-01 20:05", adapter.getItem(0).getTime());
            assertEquals(View.GONE, rec.findViewById(R.id.record_lay_null).getVisibility());
            rec.onLoadMore();
            waitFor(() -> adapter.getItemCount() == 13);
            assertEquals("旧兑换0", adapter.getItem(12).getCommName());
        } finally {
            // Puts the original orders array back.
            server.data.add("orders", saved);
        }
    }

    @Test
    public void redemptionRecordsNeedALoginAndShowNothingMadeUp() {
        // While logged out, the records screen shows a toast and its empty layout rather than any
        // rows.
        RedemptionRecordActivity rec = openRecords();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.record_lay_null).getVisibility());

        // An expired login: the user is logged out and asked to log in again; no records show.
        JsonObject stale = server.user("u1").deepCopy();
        stale.addProperty("token", "t-expired");
        UserManager.getInstance().setUser(rec, new Gson().fromJson(stale, FUsers.class));
        RedemptionRecordActivity again = openRecords();
        CanRefreshLayout refresh = again.findViewById(R.id.redemption_record_refresh);
        // The expired token ends with the user logged out and the refresh stopped. The screen then
        // opens the login, never sets an adapter, and keeps the empty layout shown.
        waitFor(() -> !UserManager.isLoginS() && !refresh.isRefreshing());
        assertEquals(LoginActivity.class.getName(), nextScreen(again).getComponent().getClassName());
        assertNull(((RecyclerView) again.findViewById(R.id.can_content_view)).getAdapter());
        assertEquals(View.VISIBLE, again.findViewById(R.id.record_lay_null).getVisibility());
    }

    @Test
    public void addressIsCheckedNamePhoneAddressInOrder() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_address));
        ModifyAddressActivity addr = open(nextScreen(main), ModifyAddressActivity.class);
        View save = addr.findViewById(R.id.modify_addr_save);
        // Each save with a missing field shows a toast for the first field that is missing,
        // checked in the order name, then phone, then address.
        click(save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) addr.findViewById(R.id.modify_addr_name)).setText("王五");
        click(save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) addr.findViewById(R.id.modify_addr_phone)).setText("13800000001");
        click(save);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        ((EditText) addr.findViewById(R.id.modify_addr_addr)).setText("成都市锦江区");
        // With all three fields filled, a save shows no new toast, so the toast count stays the
        // same.
        int shown = ShadowToast.shownToastCount();
        click(save);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
