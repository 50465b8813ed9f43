package com.syriren.app.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.AdPicItem;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.ContentImage;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.RebllionCommitResult;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.beans.TopicVo;
import com.syriren.app.beans.VersionInfo;
import com.syriren.app.utils.UserManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's calls to its server. A call names its owner (the screen that makes it), so the owner's
 * open calls can be cancelled when it closes. Lists and pages are GETs of a path under the server
 * URL; other calls POST their parameters to api/&lt;name&gt;.
 */
public class NetAdapter {

    /** Code of a reply whose token is no longer valid. */
    public static final int CODE_LOGIN_EXPIRED = 401;

    private final Context context;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final Map<String, List<Callback.Cancelable>> calls = new HashMap<>();

    NetAdapter(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void getAdList(String owner, String url, AbsNetCallBack<AdPicItem> callBack) {
        get(owner, url, callBack);
    }

    public void getVersion(String owner, AbsNetCallBack<VersionInfo> callBack) {
        post(owner, "getVersion", null, callBack);
    }

    public void addUserOperate(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "addUserOperate", params, callBack);
    }

    public void addInvitation(String owner, String userId, int type, AbsNetCallBack<SingleResult> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        post(owner, "addInvitation", params, callBack);
    }

    /**
     * A plain call by its API name, e.g. getAuthCode.
     */
    public void postGetSingle(String owner, String api, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, api, params, callBack);
    }

    public void postLogin(String owner, Map<String, Object> params, AbsNetCallBack<FUsers> callBack) {
        post(owner, "postLogin", params, callBack);
    }

    /**
     * A page of the topic tags of a post column (topicType).
     */
    public void getTopicList(String owner, Map<String, Object> params, AbsNetCallBack<TopicVo> callBack) {
        post(owner, "getTopicList", params, callBack);
    }

    /**
     * A page of the posts of a post column (topicType), of one topic or of all.
     */
    public void getTopiciscloseList(String owner, Map<String, Object> params, AbsListNetCallback<FRebellion> callBack) {
        post(owner, "getTopiciscloseList", params, callBack);
    }

    /**
     * Likes a post, or takes the like back.
     */
    public void doUpForDynamics(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "doUpForDynamics", params, callBack);
    }

    /**
     * A page of the comments of a thing (objId) of a type; the page's count is all its comments.
     */
    public void getCommentList(String owner, Map<String, Object> params, AbsListNetCallback<FComment> callBack) {
        post(owner, "getCommentList", params, callBack);
    }

    public void postComment(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "postComment", params, callBack);
    }

    /**
     * Uploads local images; the reply's images hold {imageUrl, width, height} of each, in order.
     */
    public void uploadImages1(String owner, List<String> localPaths, AbsNetCallBack<SingleResult> callBack) {
        upload(owner, "uploadImages", localPaths, callBack);
    }

    /**
     * Uploads the images whose imageUrl is still a local path; replies as uploadImages1.
     */
    public void uploadImages(String owner, List<ContentImage> images, AbsNetCallBack<SingleResult> callBack) {
        List<String> paths = new ArrayList<>();
        for (ContentImage image : images) {
            paths.add(image.getImageUrl());
        }
        upload(owner, "uploadImages", paths, callBack);
    }

    /**
     * Uploads a local video; the reply's videoUrl is where it is kept.
     */
    public void uploadVideo(String owner, String localPath, AbsNetCallBack<SingleResult> callBack) {
        upload(owner, "uploadVideo", Collections.singletonList(localPath), callBack);
    }

    /**
     * Publishes a post of the report, apply, rebellion or share column (token in params).
     */
    public void postRebellion(String owner, Map<String, Object> params, AbsNetCallBack<RebllionCommitResult> callBack) {
        post(owner, "postRebellion", params, callBack);
    }

    /**
     * Publishes an anchor's post (token in params); only an anchor may.
     */
    public void postAnchor(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "postAnchor", params, callBack);
    }

    /**
     * Cancels the owner's open calls; their callbacks are not called any more.
     */
    public synchronized void cancel(String owner) {
        List<Callback.Cancelable> list = calls.remove(owner);
        if (list != null) {
            for (Callback.Cancelable c : list) {
                c.cancel();
            }
        }
    }

    private void get(String owner, String url, AbsNetCallBack<?> callBack) {
        send(owner, new RequestParams(url.startsWith("http") ? url : baseUrl + url), false, callBack);
    }

    private void post(String owner, String api, Map<String, ?> params, AbsNetCallBack<?> callBack) {
        RequestParams rp = new RequestParams(baseUrl + "api/" + api);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                Object v = e.getValue();
                rp.addBodyParameter(e.getKey(), v == null ? "" : v instanceof JsonElement || v instanceof String
                        || v instanceof Number || v instanceof Boolean ? v.toString() : gson.toJson(v));
            }
        }
        send(owner, rp, true, callBack);
    }

    /**
     * POSTs the files as multipart to api/&lt;name&gt;, in order.
     */
    private void upload(String owner, String api, List<String> localPaths, AbsNetCallBack<?> callBack) {
        RequestParams rp = new RequestParams(baseUrl + "api/" + api);
        rp.setMultipart(true);
        for (String path : localPaths) {
            rp.addBodyParameter("file", new File(path));
        }
        send(owner, rp, true, callBack);
    }

    private synchronized void send(final String owner, RequestParams rp, boolean isPost, final AbsNetCallBack callBack) {
        rp.setMaxRetryCount(0);
        Call call = new Call(owner, callBack);
        call.cancelable = isPost ? x.http().post(rp, call) : x.http().get(rp, call);
        List<Callback.Cancelable> list = calls.get(owner);
        if (list == null) {
            calls.put(owner, list = new ArrayList<>());
        }
        list.add(call.cancelable);
    }

    private synchronized void finished(String owner, Callback.Cancelable cancelable) {
        List<Callback.Cancelable> list = calls.get(owner);
        if (list != null) {
            list.remove(cancelable);
        }
    }

    /**
     * One call: the reply is read on xUtils' worker thread (prepare), the callback runs on the
     * main thread.
     */
    private class Call implements Callback.PrepareCallback<String, Object> {
        private final String owner;
        private final AbsNetCallBack callBack;
        private Callback.Cancelable cancelable;
        private boolean cancelled;

        Call(String owner, AbsNetCallBack callBack) {
            this.owner = owner;
            this.callBack = callBack;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object prepare(String raw) {
            JsonObject body = JsonParser.parseString(raw).getAsJsonObject();
            if (!body.has("success") || !body.get("success").getAsBoolean()) {
                int code = body.has("code") ? body.get("code").getAsInt() : -1;
                String msg = body.has("msg") ? body.get("msg").getAsString() : "";
                return new ServerError(code, msg);
            }
            return callBack.doInBackground(callBack.parse(gson, body));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Object result) {
            if (result instanceof ServerError) {
                ServerError error = (ServerError) result;
                if (error.code == CODE_LOGIN_EXPIRED) {
                    UserManager.getInstance().setUser(context, null);
                    if (!callBack.whenLoginExpiredBackGround()) {
                        BaseActivity.userExpired(owner);
                    }
                }
                deliverError(error, error.getMessage(), error.code);
            } else {
                callBack.onSuc(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            deliverError(ex, ex.getMessage(), -1);
        }

        private void deliverError(Throwable ex, String msg, int code) {
            if (callBack instanceof AbsListNetCallback) {
                ((AbsListNetCallback) callBack).onError(ex, msg, code);
            } else {
                callBack.onError(ex, msg);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
            cancelled = true;
        }

        @Override
        public void onFinished() {
            finished(owner, cancelable);
            if (!cancelled) {
                callBack.onEnd();
            }
        }
    }

    /**
     * A reply with success false.
     */
    private static class ServerError extends Exception {
        final int code;

        ServerError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
