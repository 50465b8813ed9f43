package com.syriren.app.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.AdPicItem;
import com.syriren.app.beans.CityStation;
import com.syriren.app.beans.ContentImage;
import com.syriren.app.beans.ConvertRecordBean;
import com.syriren.app.beans.FAnchorHome;
import com.syriren.app.beans.FAnchorIndex;
import com.syriren.app.beans.FComment;
import com.syriren.app.beans.FLiveRoom;
import com.syriren.app.beans.FNewsDetail;
import com.syriren.app.beans.FRebellion;
import com.syriren.app.beans.FSubscribe;
import com.syriren.app.beans.FUsers;
import com.syriren.app.beans.FVote;
import com.syriren.app.beans.FocusColumn;
import com.syriren.app.beans.LicenseKeyItem;
import com.syriren.app.beans.LiveAdvance;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.RebllionCommitResult;
import com.syriren.app.beans.SearchKeyWords;
import com.syriren.app.beans.SearchResult;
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
     * baseUrl: another server's (ending in "/", a city station's), or null for the app server.
     */
    public void getCommentList(String owner, String baseUrl, Map<String, Object> params, AbsListNetCallback<FComment> callBack) {
        post(owner, baseUrl, "getCommentList", params, callBack);
    }

    public void postComment(String owner, String baseUrl, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, baseUrl, "postComment", params, callBack);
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
     * A page (pageIndex from 1) of the points-mall redemptions of the user with this phone.
     */
    public void getOrderList(String owner, String phoneNumber, int pageIndex, String token, AbsListNetCallback<ConvertRecordBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("pageIndex", pageIndex);
        params.put("token", token);
        post(owner, "getOrderList", params, callBack);
    }

    /**
     * The anchor tab's data at the channel's URL.
     */
    public void getAnchorIndex(String owner, String url, AbsNetCallBack<FAnchorIndex> callBack) {
        get(owner, url, callBack);
    }

    /**
     * The sub-columns of a news channel (its JSON at url).
     */
    public void getChannelArray(String owner, String url, AbsListNetCallback<FocusColumn> callBack) {
        get(owner, url, callBack);
    }

    /**
     * One anchor's page at its ".json" URL.
     */
    public void getAnchorHome(String owner, String url, AbsNetCallBack<FAnchorHome> callBack) {
        get(owner, url, callBack);
    }

    /**
     * All the news of a list (e.g. a channel's banner).
     */
    public void getNewsArray(String owner, String url, AbsListNetCallback<NewsItem> callBack) {
        get(owner, url, callBack);
    }

    /**
     * A page (index, count) of the news of an anchor (anchorId).
     */
    public void getAnchorRelateNewsList(String owner, Map<String, Object> params, AbsListNetCallback<NewsItem> callBack) {
        post(owner, "getAnchorRelateNewsList", params, callBack);
    }

    /**
     * The episodes of a programme at its ".json" URL.
     */
    public void getReviewList(String owner, String url, AbsListNetCallback<NewsItem> callBack) {
        get(owner, url, callBack);
    }

    /**
     * Deletes one of the user's own anchor dynamics (dynamicId, token in params).
     */
    public void deleteAnchorDynamics(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "deleteAnchorDynamics", params, callBack);
    }

    /**
     * A live room by its URL; with the user's token (or null) it tells whether the user
     * subscribed to it.
     */
    public void getLiveRoom(String owner, String url, String token, AbsNetCallBack<FLiveRoom> callBack) {
        get(owner, token == null ? url : url + "?token=" + token, callBack);
    }

    /**
     * Subscribes the user to a live (liveId, token in params), or with subscribe false cancels it.
     */
    public void setSubscribe(String owner, boolean subscribe, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, subscribe ? "addSubscribe" : "cancelSubscribe", params, callBack);
    }

    /**
     * The lives the user subscribed to (token in params).
     */
    public void getSubscribeList(String owner, Map<String, Object> params, AbsListNetCallback<FSubscribe> callBack) {
        post(owner, "getSubscribeList", params, callBack);
    }

    /**
     * The live push channels of the user (token in params).
     */
    public void getLiveConfig(String owner, Map<String, Object> params, AbsNetCallBack<LiveAdvance> callBack) {
        post(owner, "getLiveConfig", params, callBack);
    }

    /**
     * A licence key of the live push (licenseType in params).
     */
    public void getLicensekey(String owner, Map<String, Object> params, AbsNetCallBack<LicenseKeyItem> callBack) {
        post(owner, "getLicensekey", params, callBack);
    }

    /**
     * The city stations one can choose.
     */
    public void getCityStations(String owner, AbsListNetCallback<CityStation> callBack) {
        get(owner, "sctv/cityStations.json", callBack);
    }

    /**
     * One page (0-based) of a paged news list.
     */
    public void getNewsPage(String owner, String url, int pageIndex, AbsListNetCallback<NewsItem> callBack) {
        get(owner, url + (url.contains("?") ? "&" : "?") + "pageIndex=" + pageIndex, callBack);
    }

    /**
     * A news article; with a userId, its like and vote are the user's.
     */
    public void getNewsDetail(String owner, String url, String userId, AbsNetCallBack<FNewsDetail> callBack) {
        get(owner, url + (url.contains("?") ? "&" : "?") + "userId=" + userId, callBack);
    }

    /**
     * Likes a news article, or takes the like back (newsId, userId, token).
     */
    public void doUpNews(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "doUpNews", params, callBack);
    }

    /**
     * Votes for an option of an article's vote (newsId, optionId, userId, token); answers with the
     * vote as it now stands.
     */
    public void postVote(String owner, Map<String, Object> params, AbsNetCallBack<FVote> callBack) {
        post(owner, "postVote", params, callBack);
    }

    /**
     * Publishes an anchor's post (token in params); only an anchor may.
     */
    public void postAnchor(String owner, Map<String, Object> params, AbsNetCallBack<SingleResult> callBack) {
        post(owner, "postAnchor", params, callBack);
    }

    /**
     * One page of search results (keyword, option: 2 topics, 3 live, 4 anchors, index, count).
     */
    public void keywordOptionSearchFulltext(String owner, Map<String, Object> params, AbsNetCallBack<SearchResult> callBack) {
        post(owner, "keywordOptionSearchFulltext", params, callBack);
    }

    /**
     * The hot search keywords.
     */
    public void getHotKeywords(String owner, AbsListNetCallback<SearchKeyWords> callBack) {
        get(owner, "sctv/hotKeywords.json", callBack);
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
        post(owner, null, api, params, callBack);
    }

    private void post(String owner, String base, String api, Map<String, ?> params, AbsNetCallBack<?> callBack) {
        RequestParams rp = new RequestParams((base == null ? baseUrl : base) + "api/" + api);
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
