/*
 * Maps one favourite to a row of the xUtils table "collect", each field to the column named in its
 * annotation. It hands DateUtils its time text and pattern through IDataDate. Callers set every
 * field, collectionTime included, before saving. getId and getDataId read the same field, as do
 * getImg and getDataImg.
 */
package com.syriren.app.beans;

import com.ruihang.generalibrary.utils.DateUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One favourite in the local database: the collected thing's id (getId, also getDataId), URL,
 * title, image, time, type (1 article, 2 audio, 3 video, 4 topic), media length, label and share
 * URL. The row's key is the time it was collected, so saving the list again keeps each row once.
 */
@Table(name = "collect")
public class FCollect implements DateUtils.IDataDate {

    /**
     * With isId and autoGen false the database makes no key of its own, so setCollectionTime must
     * be called before a save. The value must differ between favourites, since it is the row's
     * key.
     */
    @Column(name = "collectionTime", isId = true, autoGen = false)
    private long collectionTime;
    /**
     * The field is named id but stored in the column dataId, so queries on the table must use
     * dataId.
     */
    @Column(name = "dataId")
    private String id;
    @Column(name = "url")
    private String url;
    @Column(name = "title")
    private String title;
    @Column(name = "img")
    private String img;
    @Column(name = "time")
    private String time;
    @Column(name = "dataType")
    private int dataType;
    @Column(name = "newsMediaLength")
    private String newsMediaLength;
    /**
     * Both the column and the field are spelled lable, and queries must use that spelling.
     */
    @Column(name = "lable")
    private String lable;
    @Column(name = "sharedUrl")
    private String sharedUrl;

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDataImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    @Override
    public String getDataDateText() {
        return time;
    }

    /**
     * Tells DateUtils how to read the time text. A time written in another layout will not match
     * this pattern.
     */
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm";
    }
}
