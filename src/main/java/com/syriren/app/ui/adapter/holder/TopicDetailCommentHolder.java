/*
 * Renders one comment of a topic's comment list in one of two layouts: a top-level comment when
 * answerTo is empty, and a reply otherwise, with the other layout hidden. Each comment's collapsed
 * or expanded text state is written back onto its FComment, and setData restores it, so a recycled
 * row shows the state the user left that comment in. Taps on the top-level reply button pass the
 * comment, through the row view's tag, and its adapter position to the internal-click listener.
 */
package com.syriren.app.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.R;
import com.syriren.app.beans.FComment;
import com.syriren.app.ui.util.IListShowData;
import com.syriren.app.ui.utils.GlideCircleTransform;
import com.syriren.app.ui.utils.GlideUtil;

import java.util.List;

public class TopicDetailCommentHolder extends BaseAbsHolder<FComment> {
    @BindView(R.id.comment_layout) protected RelativeLayout commentLayout;
    @BindView(R.id.item_topic_detail_comment_icon) protected CustomEXImageView img;
    @BindView(R.id.item_topic_detail_comment_username) protected CustomFontTextView username;
    @BindView(R.id.item_topic_detail_comment_time) protected CustomFontTextView time;
    @BindView(R.id.item_topic_detail_comment_comment) protected TextViewExpandableAnimation content;
    @BindView(R.id.item_topic_detail_comment_reply) protected CustomFontTextView reply;
    @BindView(R.id.item_topic_detail_comment_divider) protected View divider;

    @BindView(R.id.answer_layout) protected RelativeLayout answerLayout;
    @BindView(R.id.answer_item_topic_detail_comment_icon) protected CustomEXImageView answer_img;
    @BindView(R.id.answer_item_topic_detail_comment_username) protected CustomFontTextView answer_username;
    @BindView(R.id.answer_item_topic_detail_comment_time) protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_topic_detail_comment_comment) protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_topic_detail_comment_reply) protected View answer_reply;
    @BindView(R.id.answer_item_topic_detail_comment_divider) protected View answerDivider;

    /**
     * The comment last given to setData; the state listener writes its shrink flag into it, and
     * reply() puts it on the tag.
     */
    private FComment comment;
    private List<IListShowData> list;
    private boolean lastCommentIsReply = false;

    public TopicDetailCommentHolder(Context context, List<IListShowData> list, View itemView) {
        super(context, itemView);
        this.list = list;
        // The state label always reads newes_see_all; only the arrow changes, turned 90 degrees
        // when collapsed and -90 when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                if (isShrink) {
                    content.getStateImg().setRotation(90);
                } else {
                    content.getStateImg().setRotation(-90);
                }
            }
        });
        // Stores each toggle on the current comment; comment is still null before the first
        // setData, which the check guards against.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (comment != null)
                    comment.setShrink(isShrink);
            }
        });
    }

    @Override protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override public void setData(FComment data) {
        this.comment = data;
        // The position decides the divider: row 0 gets none, every other top-level row gets one.
        int pos = getAdapterPosition();

        if (list != null && list.size() > pos && pos > 0) {
        }

        // An empty or null answerTo marks a top-level comment.
        if (TextUtils.isEmpty(comment.getAnswerTo())) {
            if (pos == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            commentLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);
            // After the later setVisibility call, the top-level reply button ends up visible.
            reply.setVisibility(View.GONE);

            username.setText(comment.getNickName());

            reply.setVisibility(View.VISIBLE);

            time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));

            content.setText(comment.getComment());
            // Restores the saved state for this comment, so a recycled view does not keep the
            // expansion of the comment it showed before.
            content.resetState(comment.isShrink());

            // An empty avatar skips the load and shows the placeholder avatar.
            if (!TextUtils.isEmpty(comment.getAvatar()))
                GlideUtil.getGlideWithAvatorDef(context, comment.getAvatar())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(img);
            else
                img.setImageResource(R.mipmap.icon_circle_avatar);
        } else {
            // Reply branch: the comment layout is hidden, and the name is shown from
            // getNameSpanned rather than from the nickname.
            commentLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);

            answer_username.setText(comment.getNameSpanned());
            // The reply layout's own reply button is always hidden.
            answer_reply.setVisibility(View.GONE);
            if (lastCommentIsReply) {
                answerDivider.setVisibility(View.VISIBLE);
            } else {
                answerDivider.setVisibility(View.GONE);
            }

            answer_time.setText(DateUtils.formatDate(DateUtils.getDataDate(comment), ""));

            answer_content.setText(comment.getComment());
            answer_content.resetState(comment.isShrink());

            // Same avatar handling as the top-level branch: an empty avatar shows the placeholder
            // resource directly.
            if (!TextUtils.isEmpty(comment.getAvatar()))
                GlideUtil.getGlideWithAvatorDef(context, comment.getAvatar())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(answer_img);
            else
                answer_img.setImageResource(R.mipmap.icon_circle_avatar);
        }
    }

    /**
     * Bound only to the top-level reply button; the reply layout's button has no click handler.
     */
    @OnClick(R.id.item_topic_detail_comment_reply) public void reply(View view) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, comment);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    @Override
    public TopicDetailCommentHolder setInternalClick(OnItemInternalClick onItemInternalClick) {
        super.setInternalClick(onItemInternalClick);
        return this;
    }

    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
        if (mode == 0) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
