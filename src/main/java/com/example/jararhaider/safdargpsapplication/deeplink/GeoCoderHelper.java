/*
 * Turns coordinates into a postal address using a Geocoder that is created on the first call and
 * then kept in a static field. The first caller's context and the locale at that moment stay in
 * use for every later call.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class GeoCoderHelper {
    private static Geocoder geocoder;

    /**
     * Fetches the first address for the location from the geocoder, or null if none is found
     */
    public static Address getFromLocation(Context context, LatLng location, int maxResults) {
        if (geocoder == null)
            geocoder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, maxResults);
            // An empty result and any exception both give null, so a caller cannot tell "no
            // address" apart from a failed lookup.
            if (addressList.size() == 0)
                return null;
            else
                return addressList.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
