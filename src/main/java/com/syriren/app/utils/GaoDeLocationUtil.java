package com.syriren.app.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is, as an AMapLocation with province, city and district. AMap's own
 * service can't be reached, so the fix comes from the platform's LocationManager (the last known
 * one, else a new one) and the names from its Geocoder. Listeners are told on the main thread,
 * once per start; a failure is told too, as a location without city and district.
 */
public class GaoDeLocationUtil {

    /** How long a start waits for a fix. */
    private static final long TIMEOUT_MS = 30000;

    public interface LocationChangeListener {
        void onLocationChange(AMapLocation location);
    }

    private static GaoDeLocationUtil instance;

    private final List<LocationChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private LocationManager manager;
    private boolean locating;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            manager.removeUpdates(this);
            handler.removeCallbacks(timeout);
            geocode(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            manager.removeUpdates(fixListener);
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时"));
        }
    };

    public static synchronized GaoDeLocationUtil getInstance() {
        if (instance == null) {
            instance = new GaoDeLocationUtil();
        }
        return instance;
    }

    /** A listener registered twice is told once. */
    public void registerOnLocatedListener(LocationChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnLocatedListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating; a start while one runs is ignored. */
    public void startLocate(Context ctx) {
        if (locating) {
            return;
        }
        locating = true;
        context = ctx.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            String provider = null;
            for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(p)) {
                    Location l = manager.getLastKnownLocation(p);
                    if (last == null || l != null && l.getTime() > last.getTime()) {
                        last = l;
                    }
                    provider = provider == null ? p : provider;
                }
            }
            if (last != null) {
                geocode(last);
            } else if (provider == null) {
                deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位服务未开启"));
            } else {
                manager.requestLocationUpdates(provider, 0, 0, fixListener, Looper.getMainLooper());
                handler.postDelayed(timeout, TIMEOUT_MS);
            }
        } catch (SecurityException e) {
            deliver(failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
        }
    }

    /** Stops locating; a result still on its way is not told. */
    public void stopLocate() {
        locating = false;
        handler.removeCallbacks(timeout);
        if (manager != null) {
            manager.removeUpdates(fixListener);
        }
    }

    /** Looks up the names of the fix off the main thread (the Geocoder blocks). */
    private void geocode(final Location fix) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapLocation result;
                try {
                    List<Address> found = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found == null || found.isEmpty()) {
                        result = failure(AMapLocation.ERROR_CODE_FAILURE_PARSER, "无法解析该位置");
                    } else {
                        Address a = found.get(0);
                        result = new AMapLocation(fix);
                        result.setProvince(a.getAdminArea());
                        result.setCity(a.getLocality());
                        result.setDistrict(a.getSubLocality());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    result = failure(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, e.getMessage());
                }
                final AMapLocation location = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(location);
                    }
                });
            }
        }, "GaoDeLocationUtil").start();
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    /** Tells the listeners (they may unregister meanwhile) if this start is still on. */
    private void deliver(AMapLocation location) {
        if (!locating) {
            return;
        }
        locating = false;
        for (LocationChangeListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(location);
        }
    }
}
