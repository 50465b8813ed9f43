/*
 * Lets the user pick a city station. onCreate sets up the single-choice list and its tap handler,
 * then asks the server for the stations. showStations fills the list and checks the row whose name
 * matches the city already held in Cache. A tap stores that station in Cache and closes the
 * screen, so callers read the choice from Cache rather than from an activity result.
 */
package com.syriren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syriren.app.R;
import com.syriren.app.application.Cache;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.CityStation;
import com.syriren.app.http.AbsListNetCallback;
import com.syriren.app.http.NetUtils;
import com.syriren.app.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city stations from the server; the one tapped becomes the chosen city (Cache) and the screen
 * closes.
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.choose_city_list)
    protected ListView cityList;

    /**
     * Backs the rows by position, so a row tapped at position i maps to stations.get(i); it stays
     * empty until the server answers.
     */
    private final List<CityStation> stations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.choose_city);
        cityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only once showStations has set an adapter, so a tapped position
                // indexes into stations.
                Cache.getInstance().setChoosedCity(stations.get(position));
                finish();
            }
        });
        NetUtils.getNetAdapter().getCityStations(getOwnerName(), new AbsListNetCallback<CityStation>(CityStation.class) {
            @Override
            public void onSuc(List<CityStation> list) {
                // A null list leaves the screen empty without a message; only a failed request
                // shows a toast.
                if (list != null) {
                    showStations(list);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
    }

    /**
     * Lists the stations, the chosen one checked.
     */
    private void showStations(List<CityStation> list) {
        stations.addAll(list);
        List<String> names = new ArrayList<>();
        for (CityStation station : stations) {
            names.add(station.getCityName());
        }
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        CityStation chosen = Cache.getInstance().getChoosedCity();
        for (int i = 0; i < stations.size(); i++) {
            // Matching compares city names, so a station cached from an earlier fetch still finds
            // its row; with no chosen city nothing is checked.
            if (chosen != null && chosen.getCityName().equals(stations.get(i).getCityName())) {
                cityList.setItemChecked(i, true);
            }
        }
    }
}
