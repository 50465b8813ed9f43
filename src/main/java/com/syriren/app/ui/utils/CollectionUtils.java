/*
 * Keeps the user's saved FCollect entries in the database through DBUtils, optionally mirrored in
 * an in-memory list whose use is fixed when the singleton is first created. Every read or lookup
 * goes to the cache when it is enabled and to the database otherwise. Add and remove rebuild the
 * full list and write it back with replaceListAxync. The static converters turn NewsItem or
 * FProgram objects into FCollect entries, and recoveryData turns an entry back into a NewsItem.
 */
package com.syriren.app.ui.utils;

import android.text.TextUtils;

import com.ruihang.generalibrary.db.DBUtils;
import com.syriren.app.beans.FCollect;
import com.syriren.app.beans.FProgram;
import com.syriren.app.beans.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionUtils {
    private List<FCollect> mList;
    private boolean enableCache = false;
    /**
     * Lazily created singleton, not guarded against concurrent first calls.
     */
    private static CollectionUtils mUtils;

    public static CollectionUtils getInstance() {
        return getInstance(false);
    }

    /**
     * The flag only matters on the call that creates the instance; later calls return the existing
     * object and ignore their argument.
     */
    public static CollectionUtils getInstance(boolean enableCache) {
        if (mUtils == null) {
            mUtils = new CollectionUtils();
            mUtils.enableCache = enableCache;
            if (enableCache) {
                mUtils.mList = mUtils.getCollectionListFromDB();
            }
        }
        return mUtils;
    }


    /**
     * The copy keeps the cache itself unreversed; with the cache on, entries [A,B,C] added in that
     * order come back as [C,B,A].
     */
    public List<FCollect> getCollectionList() {
        List<FCollect> list = new ArrayList<>();
        list.addAll(enableCache ? mList : getCollectionListFromDB());
        Collections.reverse(list);
        return list;
    }


    /**
     * Database errors are swallowed, and the cache is emptied even if the delete failed.
     */
    public void clearCollectionList() {
        try {
            DBUtils.getInstance().deleteAll(FCollect.class);
        } catch (Exception e) {
        }

        if (enableCache) {
            mList.clear();
        }
    }


    public void addCollection(FCollect collect) {
        collect.setCollectionTime(System.currentTimeMillis());
        // With the cache on, this appends to mList itself, so the cache changes before the
        // asynchronous write finishes.
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        list.add(collect);
        DBUtils.getInstance().replaceListAxync(list);
    }

    public void removeCollection(String collectId) {
        if (TextUtils.isEmpty(collectId)) {
            return;
        }
        // The cache is copied because clearCollectionList below empties mList, which would also
        // empty this list if it were the same object.
        List<FCollect> list = enableCache ? new ArrayList<>(mList) : getCollectionListFromDB();
        int index = findCollectionById(list, collectId);
        if (index != -1) {
            list.remove(index);
            // Both branches clear storage first; when entries remain, they become the new cache
            // and are written back, so storage ends up holding only the survivors.
            if (list.size() == 0) {
                clearCollectionList();
            } else {
                clearCollectionList();
                if (enableCache) {
                    mList = list;
                }
                DBUtils.getInstance().replaceListAxync(list);
            }
        }
    }

    /**
     * Null or empty ids count as not collected.
     */
    public boolean isCollected(String objId) {
        if (TextUtils.isEmpty(objId)) {
            return false;
        }
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        return findCollectionById(list, objId) != -1;
    }

    /**
     * Compares getDataId (the id that convertData sets). Returns the first match, or -1 when none
     * matches.
     */
    private int findCollectionById(List<FCollect> list, String objId) {
        for (int i = 0; i < list.size(); i++) {
            if (objId.equals(list.get(i).getDataId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A thrown exception and a null result both give an empty mutable list, so callers can add to
     * it without checks.
     */
    private List<FCollect> getCollectionListFromDB() {
        List<FCollect> list = null;
        try {
            list = DBUtils.getInstance().findAll(FCollect.class);
        } catch (Exception e) {
        }
        if (list == null) {
            list = new ArrayList<FCollect>();
        }
        return list;
    }

    /**
     * Only a null item gives null; media length and label are copied only on this NewsItem path.
     */
    public static FCollect convertData(NewsItem item) {
        if (item == null) {
            return null;
        }
        FCollect collect = new FCollect();
        collect.setId(item.getNewsId());
        collect.setUrl(item.getNewsUrl());
        collect.setTitle(item.getNewsTitle());
        collect.setImg(item.getNewsImage());
        collect.setTime(item.getPubTime());
        collect.setDataType(item.getNewsType());
        collect.setNewsMediaLength(item.getNewsMediaLength());
        collect.setLable(item.getLable());
        return collect;
    }

    public static FCollect convertData(FProgram item) {
        if (item == null) {
            return null;
        }
        FCollect collect = new FCollect();
        collect.setId(item.getProgrammeId());
        collect.setUrl(item.getProgrammeUrl());
        collect.setTitle(item.getProgrammeTitle());
        collect.setImg(item.getProgrammeImage());
        collect.setTime(item.getPubTime());
        collect.setDataType(item.getDataType());
        return collect;
    }

    /**
     * The image comes from getDataImg, and media length and label are not restored.
     */
    public static NewsItem recoveryData(FCollect collect) {
        if (collect == null) {
            return null;
        }

        NewsItem item = new NewsItem();
        item.setNewsId(collect.getId());
        item.setNewsUrl(collect.getUrl());
        item.setNewsTitle(collect.getTitle());
        item.setNewsImage(collect.getDataImg());
        item.setPubTime(collect.getTime());
        item.setNewsType(collect.getDataType());
        return item;
    }
}
