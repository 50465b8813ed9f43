package com.syriren.app.base;

import android.os.Message;
import android.text.TextUtils;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.dialog.CommentDiaFragment;
import com.syriren.app.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the detail screens: the comments of the thing they show (its id and comment type: 1
 * topic, 2 news, 4 post), read by pages and written in the comment dialog.
 */
public abstract class BaseDetailActivity extends BaseActivity {

    private static final String COMMENT_TAG = "dia_comment";

    /**
     * Asks for count comments from page index; onCommentGetListSuc gets them with the total.
     */
    protected void getCommentNews(String objId, int type, int count, int index) {
        getCommentNews(objId, null, type, count, index);
    }

    /**
     * The same from the server at baseUrl (ending in "/", a city station's; null: the app's).
     */
    protected void getCommentNews(String objId, String baseUrl, int type, int count, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("objId", objId);
        params.put("type", type);
        params.put("size", count);
        params.put("page", index);
        NetUtils.getNetAdapter().getCommentList(getOwnerName(), baseUrl, params, new AbsListNetCallback<FComment>(FComment.class) {
            @Override
            public void onSuc(List<FComment> list) {
                onCommentGetListSuc(getPageResponse().getData().getCount(), list);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }
        });
    }

    protected void onCommentGetListSuc(int count, List<FComment> list) {
    }

    /**
     * Writes a comment, or with replyToCommentId a reply to it; a logged-out user logs in first.
     */
    protected void showCommentDialog(String objId, String replyToCommentId, int type) {
        showCommentDialog(objId, false, replyToCommentId, type);
    }

    /**
     * The same; with useCityUrl the comment goes to the chosen city station's server.
     */
    protected void showCommentDialog(final String objId, boolean useCityUrl, final String replyToCommentId, final int type) {
        final String baseUrl = useCityUrl ? Cache.getInstance().getChoosedCityStUrl() + "/" : null;
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        CommentDiaFragment dialog = new CommentDiaFragment();
        dialog.setCallBack(new BaseDialogFragment.ICallBack() {
            @Override
            public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
                String text = (String) msg.obj;
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.comment_empty);
                } else {
                    sendComment(baseUrl, objId, replyToCommentId, type, text);
                }
            }
        });
        safeShowDialog(dialog, COMMENT_TAG);
    }

    private void sendComment(String baseUrl, String objId, String replyToCommentId, final int type, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("objId", objId);
        params.put("type", type);
        params.put("comment", text);
        params.put("answerToCommentId", replyToCommentId == null ? "" : replyToCommentId);
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        NetUtils.getNetAdapter().postComment(getOwnerName(), baseUrl, params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                onCommentSendSuc(type);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.comment_send_failed);
            }
        });
    }

    protected void onCommentSendSuc(int type) {
        toast(R.string.comment_send_suc);
    }
}
