/*
 * Uses TopicDetailCommentHolder for every comment row; the click set with setItemInternalClick is
 * handed to each holder on bind by BaseRecylerAdapter.
 */
package com.syriren.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.syriren.app.R;
import com.syriren.app.beans.FComment;
import com.syriren.app.ui.adapter.holder.TopicDetailCommentHolder;

import java.util.List;

/**
 * A list of comments; a reply tap goes to the item click.
 */
public class CommentAdapter extends BaseRecylerAdapter<FComment> {

    public CommentAdapter(Context context, List<FComment> datas) {
        super(context, datas);
    }

    @Override
    public BaseRecylerHolder<FComment> onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, so viewType is not used.
        return new TopicDetailCommentHolder(context, null,
                LayoutInflater.from(context).inflate(R.layout.item_topic_detail_comment, parent, false));
    }
}
