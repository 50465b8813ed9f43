package com.syriren.app.ui.utils;

import android.content.Context;
import android.content.Intent;

import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.activities.NewesDetailActivity;
import com.syriren.app.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app goes next: other screens, and the user operations it reports to the server.
 */
public class SkipUtil {

    /**
     * Opens a news item by its type; pairs are the analytics properties of the tap.
     */
    public static void skipWithNewsItem(Context context, NewsItem item, HashMap<String, String> pairs) {
        Intent intent = new Intent(context, NewesDetailActivity.class);
        intent.putExtra("ex_url", item.getNewsUrl());
        context.startActivity(intent);
    }

    /**
     * Reports one user operation (e.g. 24: the app started on this device; 11: a post was
     * published) to the server.
     */
    public static void skipToAddUserOperate(Context context, String owner, int operateType, int subType,
                                            String desc, String dataId, String channelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.isLoginS() ? UserManager.getInstance().getUser().getUserId() : "");
        params.put("operateType", operateType);
        params.put("subType", subType);
        params.put("operateDesc", desc);
        params.put("dataId", dataId);
        params.put("channelId", channelId);
        NetUtils.getNetAdapter().addUserOperate(owner, params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
            }
        });
    }
}
