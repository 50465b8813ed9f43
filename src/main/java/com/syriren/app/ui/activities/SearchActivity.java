/*
 * Runs the search screen. The history list lives in memory, newest first, and saveHistory mirrors
 * it to SharedPreferences as one newline-joined string and rebuilds the adapter rows, which end
 * with a clear footer. A typed keyword, a history row and a hot keyword all go through search().
 * search() stores the keyword, moves it to the front of the history and reveals the type choices.
 * searchClick then opens MoreSearchActivity with that keyword.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.SearchKeyWords;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.adapter.SearchHistoryAdapter;
import com.syriren.app.ui.adapter.SearchHotAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen: the box, the past searches kept on the device (a tap searches one again, the
 * footer clears them) and the server's hot keywords. A search offers its keyword in topics, live
 * and anchors, each opening MoreSearchActivity (ex_data the keyword, ex_type 2, 3 or 4).
 */
public class SearchActivity extends BaseActivity {

    /**
     * Preference key under which the newline-joined history string is kept.
     */
    private static final String HISTORY_KEY = "search_history";
    /**
     * The most keywords the history keeps; older ones drop off the end.
     */
    private static final int HISTORY_MAX = 10;

    @BindView(R.id.search_key_ct)
    protected CustomFontEditText search_ct;
    @BindView(R.id.search_types)
    protected View types;
    @BindView(R.id.search_types_title)
    protected CustomFontTextView typesTitle;
    @BindView(R.id.search_history_list)
    protected RecyclerView historyList;
    @BindView(R.id.search_hot_list)
    protected RecyclerView hotList;

    private final List<String> history = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    private SearchHotAdapter hotAdapter;
    /**
     * The last searched keyword, null until the first search; more() sends it as ex_data.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saved = (String) SharedPreferencesUtil.getParam(this, HISTORY_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            // Splitting on "\n" restores the saved order, newest first.
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        // Starts with no rows; saveHistory supplies them.
        historyAdapter = new SearchHistoryAdapter(this, null);
        historyAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // The footer, after the keywords, clears them.
                if (position == history.size()) {
                    history.clear();
                    saveHistory();
                } else {
                    // Positions below history.size() map one-to-one onto keywords because the
                    // footer is appended last. With 3 keywords, rows 0 to 2 search and row 3
                    // clears.
                    search(history.get(position));
                }
            }
        });
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);
        // Called here to turn the loaded history into adapter rows; it also writes the same string
        // back.
        saveHistory();

        hotAdapter = new SearchHotAdapter(this, null);
        hotAdapter.setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                // The tapped hot entry's keywords text is searched just like a typed one.
                search(hotAdapter.getItem(position).getKeywords());
            }
        });
        hotList.setLayoutManager(new GridLayoutManager(this, 2));
        hotList.setAdapter(hotAdapter);
        // Only success is handled here; the grid stays empty until a list arrives.
        NetUtils.getNetAdapter().getHotKeywords(getOwnerName(), new AbsListNetCallback<SearchKeyWords>(SearchKeyWords.class) {
            @Override
            public void onSuc(List<SearchKeyWords> list) {
                hotAdapter.setData(list);
            }
        });

        // The keyboard's search key, or Enter.
        search_ct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString());
                // Returning true consumes every editor action, whatever the actionId or key event.
                return true;
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_cancel, R.id.search_type_topic, R.id.search_type_live, R.id.search_type_anchor})
    public void searchClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_type_topic:
                more(2);
                break;
            case R.id.search_type_live:
                more(3);
                break;
            case R.id.search_type_anchor:
                more(4);
                break;
        }
    }

    /**
     * Puts the keyword first in the history and offers it in the three types.
     */
    private void search(String key) {
        // A null or empty key shows a toast and changes nothing.
        if (TextUtils.isEmpty(key)) {
            toast(R.string.search_key_empty);
            return;
        }
        keyword = key;
        // Writes the key into the box for history and hot taps, and puts the caret at its end.
        search_ct.setText(key);
        search_ct.setSelection(key.length());
        // Removing first keeps each keyword only once: history [a, b, c] searched for b becomes
        // [b, a, c].
        history.remove(key);
        history.add(0, key);
        // One insert can overshoot by at most one, so dropping index 10 brings the list back to 10
        // and loses the oldest entry.
        if (history.size() > HISTORY_MAX) {
            history.remove(HISTORY_MAX);
        }
        saveHistory();
        typesTitle.setText(getString(R.string.search_types_title, key));
        types.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the history on the device and shows it, with the footer when there is any.
     */
    private void saveHistory() {
        // An empty history stores "", which onCreate treats as no history.
        SharedPreferencesUtil.setParam(this, HISTORY_KEY, TextUtils.join("\n", history));
        List<SearchKeyWords> rows = new ArrayList<>();
        for (String key : history) {
            rows.add(new SearchKeyWords(key));
        }
        if (!rows.isEmpty()) {
            // The footer is added only when there are keywords, which the position ==
            // history.size() check in the click handler relies on.
            rows.add(new SearchKeyWords(getString(R.string.search_history_clean)));
        }
        historyAdapter.setData(rows);
    }

    private void more(int type) {
        // Each call starts a new MoreSearchActivity, and this screen stays on the back stack.
        startActivity(new Intent(this, MoreSearchActivity.class).putExtra("ex_data", keyword).putExtra("ex_type", type));
    }
}
