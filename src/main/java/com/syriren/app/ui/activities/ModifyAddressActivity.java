/*
 * Screen for entering a contact name, phone number and address. Butter Knife binds the three text
 * fields and routes the save button click to btnClick, which runs save.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.ui.utils.TitleUtils;

/**
 * 修改、添加 联系地址。
 */

public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.modify_addr_name)
    protected EditText etName;

    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;

    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title bar text to the new-address string.
        new TitleUtils(this).useAndSetTxTitle(R.string.new_address);
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_modify_address);

    }

    @OnClick({R.id.modify_addr_save})
    public void btnClick(View view) {
        save();
    }

    /**
     * Checks the fields in order: name, then phone, then address; it stops at the first empty one,
     * so one click shows at most one prompt. TextUtils.isEmpty treats only zero-length text as
     * empty, so a name of "  " passes the check.
     */
    private void save() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.please_input_name);
            return;
        }
        String phone = etphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.please_input_phone);
            return;
        }
        String addr = etAddr.getText().toString();
        if (TextUtils.isEmpty(addr)) {
            toast(R.string.please_input_address);
            return;
        }
    }
}
