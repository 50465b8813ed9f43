package com.syriren.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.syriren.app.beans.NewsItem;
import com.syriren.app.beans.SingleResult;
import com.syriren.app.http.AbsNetCallBack;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.activities.LivingActivity;
import com.syriren.app.ui.activities.NewesDetailActivity;
import com.syriren.app.ui.activities.TopicDetailActivity;
import com.syriren.app.ui.activities.VideoPlayActivity;
import com.syriren.app.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the app goes next: other screens, and the user operations it reports to the server.
 */
public class SkipUtil {

    public static final int REQUEST_VIDEO_PLAY = 121;

    /**
     * Opens a news item by its type: a live in its room, a video in the player, a topic in its
     * page, an article or audio in the news page;
     * pairs are the analytics properties of the tap.
     */
    public static void skipWithNewsItem(Context context, NewsItem item, HashMap<String, String> pairs) {
        switch (item.getNewsType()) {
            case NewsItem.TYPE_LIVE:
                context.startActivity(new Intent(context, LivingActivity.class).putExtra("ex_url", item.getNewsUrl())
                        .putExtra("ex_data", item.getNewsImage()));
                break;
            case NewsItem.TYPE_VIDEO:
                context.startActivity(videoIntent(context, item.getNewsUrl(), 0, -1, item.getNewsImage()));
                break;
            case NewsItem.TYPE_TOPIC:
                context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("ex_url", item.getNewsUrl()));
                break;
            default:
                Intent intent = new Intent(context, NewesDetailActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Shows an image of a post in the device's image viewer.
     */
    public static void skipToImage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
    }

    /**
     * Plays a video in the player screen from the played position; the result (request 121) gives
     * back the list position and where playing stopped.
     */
    public static void skipToVideoPlayWithCover(Fragment fragment, String url, int playedPos, int itemPos, String cover) {
        fragment.startActivityForResult(videoIntent(fragment.getContext(), url, playedPos, itemPos, cover), REQUEST_VIDEO_PLAY);
    }

    public static void skipToVideoPlayWithCover(Activity activity, String url, int playedPos, int itemPos, String cover) {
        activity.startActivityForResult(videoIntent(activity, url, playedPos, itemPos, cover), REQUEST_VIDEO_PLAY);
    }

    private static Intent videoIntent(Context context, String url, int playedPos, int itemPos, String cover) {
        return new Intent(context, VideoPlayActivity.class).putExtra("ex_url", url).putExtra("ex_pos", playedPos)
                .putExtra("ex_pos_item", itemPos).putExtra("ex_cover", cover);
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
