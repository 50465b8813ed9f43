/*
 * Walks the SMS login in one pass. A malformed phone number is refused by toast. A valid one makes
 * the server record a code under that number and the button disable itself with a sent label. A
 * wrong code fails, and the code read back from the server data finishes the activity with
 * RESULT_OK and a logged-in user.
 */
package com.syriren.app.ui.activities;

import static com.syriren.app.TestSupport.click;
import static com.syriren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.syriren.app.R;
import com.syriren.app.TestSupport;
import com.syriren.app.utils.UserManager;
import com.syriren.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInWithThePhoneAndTheSmsCode() {
        AppServer server = TestSupport.server();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.login_et_phone);
        TextView codeButton = a.findViewById(R.id.login_btn_code);
        // Five digits fails the phone check; the toast text is read through ShadowToast.
        phone.setText("12345");
        click(codeButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000009");
        click(codeButton);
        // authCodes is keyed by phone number; waiting on it first and then on the label follows
        // the request and its reply.
        waitFor(() -> server.data.getAsJsonObject("authCodes").has("13900000009"));
        waitFor(() -> codeButton.getText().toString().startsWith("已发送"));
        assertTrue(!codeButton.isEnabled());

        ((EditText) a.findViewById(R.id.login_et_code)).setText("000000x");
        click(a.findViewById(R.id.login_btn_login));
        waitFor(() -> "登录失败，请检查验证码".equals(ShadowToast.getTextOfLatestToast()));

        // Reading the code the server generated means the test never needs to know it in advance.
        String code = server.data.getAsJsonObject("authCodes").get("13900000009").getAsString();
        ((EditText) a.findViewById(R.id.login_et_code)).setText(code);
        click(a.findViewById(R.id.login_btn_login));
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000009", UserManager.getInstance().getUser().getPhoneNumber());
        assertTrue(UserManager.isLoginS());
    }
}
