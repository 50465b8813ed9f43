/*
 * Shows one page per checked tab. The RadioGroup listener calls showTab, which builds a page
 * through createPage the first time its tab is checked and caches it in pages by tab id. After
 * that it only hides and shows fragments, so each page keeps its state. shown tracks the visible
 * page for both showTab and onBackPressed. Notification extras are checked at creation and again
 * on every new intent.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syriren.app.R;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.NewsItem;
import com.syriren.app.ui.fragment.AnchorFragment;
import com.syriren.app.ui.fragment.ApplyFragment;
import com.syriren.app.ui.fragment.ColumnBaseFragment;
import com.syriren.app.ui.fragment.CultureTravelFragment;
import com.syriren.app.ui.fragment.MineFragment;
import com.syriren.app.ui.fragment.RebllionFragment;
import com.syriren.app.ui.fragment.ReportFragment;
import com.syriren.app.ui.fragment.ShareFragment;
import com.syriren.app.ui.utils.SkipUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The main screen: the columns and the personal page as tabs, shown and hidden. Back goes to the
 * shown column first. A notification payload (ex_type, ex_data: the news item it tells of) is
 * opened over it. The search bar above the columns opens the search screen.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabs)
    protected RadioGroup tabs;

    /**
     * Pages are keyed by the checked RadioButton id; an entry appears the first time that tab is
     * shown and is never removed here.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();
    /**
     * The page now visible; null only until the first tab is shown.
     */
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is installed before check, so that checking the report tab runs showTab and
        // adds the first page.
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        tabs.check(R.id.main_tab_report);
        openPayload(getIntent());
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    private void showTab(int tabId) {
        Fragment page = pages.get(tabId);
        // Going from report to mine for the first time, report is hidden and a new MineFragment is
        // added to main_content. Going back to report only hides mine and shows the cached report
        // page.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (page == null) {
            page = createPage(tabId);
            pages.put(tabId, page);
            transaction.add(R.id.main_content, page);
        } else {
            transaction.show(page);
        }
        shown = page;
        // Commits at once, so the page exists when this returns, and does not throw if the
        // activity's state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment createPage(int tabId) {
        // Any id without its own case, as well as the report tab, gets a ReportFragment.
        switch (tabId) {
            case R.id.main_tab_mine:
                return new MineFragment();
            case R.id.main_tab_anchor: {
                Fragment anchor = new AnchorFragment();
                Bundle args = new Bundle();
                // Column pages are given their path under ColumnBaseFragment.EX_CHANNEL_URL.
                args.putString(ColumnBaseFragment.EX_CHANNEL_URL, "anchor/anchorIndex.json");
                anchor.setArguments(args);
                return anchor;
            }
            case R.id.main_tab_rebllion:
                return new RebllionFragment();
            case R.id.main_tab_apply:
                return new ApplyFragment();
            case R.id.main_tab_culture: {
                Bundle args = new Bundle();
                args.putString(ColumnBaseFragment.EX_CHANNEL_URL, "sctv/culture/channel.json");
                Fragment culture = new CultureTravelFragment();
                culture.setArguments(args);
                return culture;
            }
            case R.id.main_tab_share:
                return new ShareFragment();
            case R.id.main_tab_report:
            default:
                return new ReportFragment();
        }
    }

    @OnClick(R.id.main_search)
    public void searchClick() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onBackPressed() {
        // A column page that returns true from its own onBackPressed consumes the press, and the
        // activity stays open.
        if (shown instanceof ColumnBaseFragment && ((ColumnBaseFragment) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        openPayload(intent);
    }

    private void openPayload(Intent intent) {
        Serializable data = intent.getSerializableExtra("ex_data");
        // Opens the item only when ex_type is present (-1 marks it absent) and ex_data is a
        // NewsItem; any other intent is ignored.
        if (intent.getIntExtra("ex_type", -1) != -1 && data instanceof NewsItem) {
            SkipUtil.skipWithNewsItem(this, (NewsItem) data, new HashMap<String, String>());
        }
    }
}
