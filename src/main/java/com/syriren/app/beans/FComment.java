/*
 * Holds one comment as BaseDetailActivity's comment lists receive it, with getters for its parts.
 * It also keeps a shrink flag and has getNameSpanned, which builds the header of a reply. Its
 * pubTime and date pattern reach DateUtils through IDataDate.
 */
package com.syriren.app.beans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ruihang.generalibrary.utils.DateUtils;
import com.syriren.app.ui.util.IListShowData;

/**
 * One comment; answerTo names the user a reply answers, empty for a top-level comment.
 */
public class FComment implements IListShowData, DateUtils.IDataDate {

    private String commentId;
    private String nickName;
    private String avatar;
    private String comment;
    private String answerTo;
    private String answerToCommentId;
    private String pubTime;
    /**
     * Starts true, so each comment begins shrunk until setShrink(false) is called.
     */
    private boolean shrink = true;
    private int viewType;

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getAnswerTo() {
        return answerTo;
    }

    public String getAnswerToCommentId() {
        return answerToCommentId;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    /**
     * "name 回复 answered", the names coloured.
     */
    public CharSequence getNameSpanned() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Both names get the same blue span. SPAN_EXCLUSIVE_EXCLUSIVE stops text appended right
        // after a name from taking its colour, so " 回复 " stays uncoloured.
        sb.append(nickName, new ForegroundColorSpan(0xFF1E88E5), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" 回复 ");
        sb.append(answerTo, new ForegroundColorSpan(0xFF1E88E5), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public String getDataDateText() {
        return pubTime;
    }

    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm";
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
