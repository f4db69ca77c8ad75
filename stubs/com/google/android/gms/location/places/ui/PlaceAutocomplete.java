/*
 * Stand-in for the old Play Services Places autocomplete screen, which no registry serves: the
 * built intent opens Play Services' place screen and carries the mode and the filter's type and
 * country. Without Play Services on the device, build() throws as the real builder does.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;

public class PlaceAutocomplete {

    public static class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.location.places.ui.AUTOCOMPLETE");

        public IntentBuilder(int mode) {
            intent.putExtra("mode", mode);
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            intent.putExtra("type", filter.getTypeFilter());
            intent.putExtra("country", filter.getCountry());
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return PlacePicker.toPlayServices(activity, intent);
        }
    }
}
