package com.syriren.app.application;

import android.app.Application;

import com.ruihang.generalibrary.utils.DatasVersionManager;
import com.syriren.app.http.NetUtils;
import com.syriren.app.utils.UserManager;

import org.xutils.x;

/**
 * The application: starts xUtils (network and local database), the net adapter's server setting
 * and the logged-in user.
 */
public class App extends Application {

    private DatasVersionManager datasVersionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        NetUtils.init(this);
        UserManager.init(this);
    }

    public DatasVersionManager getDatasVersionManager() {
        if (datasVersionManager == null) {
            datasVersionManager = new DatasVersionManager();
        }
        return datasVersionManager;
    }
}
