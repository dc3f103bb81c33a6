/* Stand-in for the Baidu location SDK's LocationClient: hands on to Android's LocationManager and Geocoder. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    // Android's Geocoder behind every address here and in GeoCoder, made by the latest client.
    private static Geocoder geocoder;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final LocationListener updates = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Location lastFix;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    /** The Geocoder the addresses come from (a test sets its answer through its shadow). */
    public static Geocoder geocoder() {
        return geocoder;
    }

    /** The first address Android's Geocoder knows for the point, or null. */
    public static Address address(double latitude, double longitude) {
        try {
            List<Address> found = geocoder == null ? null : geocoder.getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Asks the GPS and network providers for a fix every scan span, answered on the main looper. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        lastFix = null;
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            if (providers.contains(provider)) {
                locationManager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    /** Answers at once with the newest known fix not yet delivered since start; otherwise the next update answers. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        handler.post(() -> {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location last = gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps;
            if (started && last != null && !last.equals(lastFix)) {
                deliver(last);
            }
        });
    }

    private void deliver(Location location) {
        lastFix = location;
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation;
        Address address = option.isNeedAddress ? address(location.getLatitude(), location.getLongitude()) : null;
        if (address != null) {
            fix.province = address.getAdminArea();
            fix.city = address.getLocality();
            fix.setAddrStr(address.getAddressLine(0));
        }
        // A listener may stop the client or unregister itself while the fix goes round.
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
