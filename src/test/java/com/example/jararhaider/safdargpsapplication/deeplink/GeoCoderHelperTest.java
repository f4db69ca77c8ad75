/*
 * Checks that GeoCoderHelper.getFromLocation returns null when the geocoder has no results, and
 * otherwise returns the first address the Geocoder gives back.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GeoCoderHelperTest {

    @Test
    public void firstAddressElseNull() {
        Application app = RuntimeEnvironment.getApplication();
        LatLng lahore = new LatLng(31.5204, 74.3587);
        // Robolectric's Geocoder returns no addresses unless told otherwise, so this gives null.
        // The static geocoder field is read only after this first call.
        assertNull(GeoCoderHelper.getFromLocation(app, lahore, 2));

        Geocoder geocoder = ReflectionHelpers.getStaticField(GeoCoderHelper.class, "geocoder");
        Address first = new Address(Locale.US);
        first.setLocality("Lahore");
        // Two addresses are returned, and only the first one's locality is expected back.
        shadowOf(geocoder).setFromLocation(Arrays.asList(first, new Address(Locale.US)));
        assertEquals("Lahore", GeoCoderHelper.getFromLocation(app, lahore, 2).getLocality());
    }
}
