/*
 * Builds and updates one CultureTravelAdapter whose list starts with top module items, of which
 * only the banner is wired up through setUpDatas and removeUpItem, followed by ordinary news
 * items. The position fields record where each module sits, with -1 meaning absent, and upPos
 * marks the last top-module index so the news section begins at upPos + 1. Inserting or removing a
 * module calls freshOtherPos to shift the recorded positions. Public methods lock syncObj, while
 * addOrRefresh and freshOtherPos also lock the instance itself.
 */
package com.syriren.app.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jiongbull.jlog.JLog;
import com.syriren.app.ui.adapter.CultureTravelAdapter;
import com.syriren.app.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class CultureTravelDataAddHelper {
    private CultureTravelAdapter adapter;
    private int bannerPos = -1;
    private int expressPos = -1;
    private int livePos = -1;
    private int posularPos = -1;
    private int spcialPos = -1;
    private int news_1 = -1;
    private int news_2 = -1;
    private int news_3 = -1;
    private int anchorPos = -1;

    /**
     * The init methods set this to -1 (no top module); remove24data treats everything after it as
     * the news section.
     */
    private int upPos;

    private Object syncObj = new Object();


    /**
     * All three init variants build a new adapter and reset every position; they differ only in
     * where the initial list comes from.
     */
    private void initAdapter(Context context, List<IListShowData> datas) {
        adapter = new CultureTravelAdapter(context, datas);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        upPos = -1;
    }

    private void initsAdapter(Context context, List<? extends IListShowData> datas) {
        adapter = new CultureTravelAdapter(context, datas);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        upPos = -1;
    }


    private void initAdapter(@NonNull IListShowData data, Context context) {
        List<IListShowData> datas = new ArrayList<>();
        datas.add(data);
        adapter = new CultureTravelAdapter(context, datas);
        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        upPos = -1;

    }

    /**
     * On the first call this creates an adapter with a null list.
     */
    public CultureTravelAdapter getAdapter(Context context) {
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, null);
            }
            return adapter;
        }

    }

    public void setBannerData(Context context, IListShowData data) {
        if (data != null) {
            synchronized (syncObj) {
                // Type 0 makes the banner go to index 0. On a first banner with no adapter,
                // addOrRefresh returns 0, then freshOtherPos(1, 0, 1) sets upPos to -1 and case 4
                // raises it to 0.
                bannerPos = addOrRefresh(context, 0, bannerPos, data);
                freshOtherPos(1, bannerPos, 1);
            }
        }
    }


    /**
     * 设置某个模块的数据
     * @param context
     * @param data
     * @param type
     */

    public void setUpDatas(Context context, IListShowData data, int type) {
        // Only type 1, the banner, is handled; other types are ignored.
        JLog.e("setUpDatas---mode-", "--mode=" + type);
        switch (type) {
            case 1:
                setBannerData(context, data);
                break;

            default:
                break;
        }

    }


    //添加或者设置一般的新闻资讯
    public void addOrSet24Datass(Context context, List<? extends IListShowData> datas, boolean isReset) {
        // A null or empty list leaves the adapter untouched.
        if (datas == null || datas.size() == 0) {
            return;
        }

        synchronized (syncObj) {
            if (adapter == null) {
                // Without an adapter, the news items become the whole list and no module positions
                // are set.
                initsAdapter(context, datas);
            } else {
                if (isReset) {
                    // With no top module, the whole list is replaced; otherwise the adapter resets
                    // from upPos so the module items stay.
                    if (upPos < 0)
                        adapter.setDatass(datas);
                    else
                        adapter.resetDatasFroms(upPos, datas, true);
                } else {
                    // After appending, the item that used to be last is rebound; with 10 items,
                    // index 9 is refreshed.
                    int pos = adapter.getItemCount();
                    adapter.addDatass(datas);
                    if (pos > 0) {
                        adapter.notifyItemChanged(pos - 1);
                    }
                }
            }
        }
    }


    public void remove24data() {
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            // 上部模块已是最后一项时不进行删除
            if (upPos >= 0 && upPos == adapter.getItemCount() - 1) {
                return;
            }

            // With upPos 0, removal starts at index 1, so the banner stays.
            if (upPos < 0) {
                adapter.clean();
            } else {
                adapter.removeFrom(upPos + 1);
            }
        }
    }

    public void cleanGreatestdata() {
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            // 上部模块已是最后一项时不进行删除
            if (upPos >= 0 && upPos == adapter.getItemCount() - 1) {
                return;
            }

            // Removes from index 0, which takes the module items too, so the banner and upPos are
            // reset.
            adapter.removeFrom(0);
            bannerPos = -1;
            upPos = -1;
        }
    }

    /**
     * Clamps a module's wanted index to the top section. Index 0 stays 0, any index becomes 0 when
     * no module exists, and with upPos 2 a wanted index of 5 becomes 2.
     */
    private int getUpInsertPos(int pos) {
        if (pos == 0) return 0;
        if (upPos == -1) {
            pos = 0;
        } else {
            if (pos >= upPos) {
                pos = upPos;
            }
        }
        return pos;
    }

    /**
     * Type -1 leaves pos unchanged. With no adapter, the data alone starts a new list at index 0.
     * Pos -1 inserts the item, and any other pos replaces it in place, keeping the old pos if the
     * adapter returns a negative index.
     */
    private synchronized int addOrRefresh(Context context, int type, int pos, @NonNull IListShowData data) {
        if (type == -1) {
            return pos;
        }
        if (adapter == null) {
            initAdapter(data, context);
            return 0;
        } else {
            if (pos == -1) {
                pos = adapter.addData(data, getUpInsertPos(type));
            } else {
                int temPos = adapter.setDataInPos(data, pos, false);
                if (temPos >= 0) {
                    pos = temPos;
                }
            }
        }
        return pos;
    }


    public void removeUpItem(int mode) {
        synchronized (syncObj) {
            // Only mode 1 maps to a position; other modes pass -1 to removeByPostion. Positions
            // shift only when removal succeeds.
            if (adapter == null || mode < 0) {
                return;
            }
            int pos = -1;
            switch (mode) {
                case 1:
                    pos = bannerPos;
                    break;

                default:
                    break;
            }
            if (adapter.removeByPostion(pos)) {
                freshOtherPos(mode, pos, -1);
            }
        }
    }


    // 各分支依次贯穿执行，调整后续模块的位置
    private synchronized void freshOtherPos(int mode, int originalPos, int postionChange) {
        // The sign of the change picks between the insert and remove paths. Removing the banner at
        // 0 with no other modules sets bannerPos to -1 and upPos to 0, and case 4 then lowers
        // upPos to -1.
        boolean add = postionChange > 0;
        switch (mode) {
            case 1:
                if (!add) bannerPos = -1;
                if (livePos >= 0) {
                    if (add) {
                        if (livePos <= originalPos) {
                            livePos += 1;
                        }
                    } else {
                        livePos -= 1;
                        bannerPos = postionChange;
                        postionChange = livePos;
                    }
                    originalPos = livePos;
                }
            case 3:
                if (expressPos >= 0) {
                    if (add) {
                        if (expressPos <= originalPos) {
                            expressPos += 1;
                        }

                    } else {
                        expressPos -= 1;
                        livePos = postionChange;
                        postionChange = expressPos;
                    }
                    originalPos = expressPos;
                }
            case 2:
                if (livePos >= 0) {
                    if (add) {
                        if (livePos <= originalPos) {
                            livePos += 1;
                        }

                    } else {
                        livePos -= 1;
                        expressPos = postionChange;
                    }
                    originalPos = livePos;
                }

                // upPos takes the last module position reached (for an added module, the one before
                // it), and case 4 moves it by one.
                upPos = add ? originalPos - 1 : originalPos;

            // Reached directly or by falling through from the cases above, so every path moves
            // upPos by one here.
            case 4:
                if (!add) {
                    posularPos = -1;
                    upPos -= 1;
                } else {
                    upPos += 1;
                }
                break;
            default:
                break;
        }

    }


    /**
     * Holds no cleanup; the adapter and positions stay as they are.
     */
    public void onDestory() {

    }


    /**
     * False both before any adapter exists and when it holds no items.
     */
    public boolean hasDatas() {
        return adapter != null && adapter.getItemCount() > 0;
    }
}
