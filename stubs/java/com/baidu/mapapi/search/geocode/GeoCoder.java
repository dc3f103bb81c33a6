/* Stand-in for the Baidu map SDK's GeoCoder: reverse geocoding handed on to Android's Geocoder. */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks the point up with LocationClient's Geocoder and answers on the main looper. */
    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            Address address = LocationClient.address(option.location.latitude, option.location.longitude);
            if (address == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.address = address.getAddressLine(0);
                result.addressDetail.city = address.getLocality();
            }
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
