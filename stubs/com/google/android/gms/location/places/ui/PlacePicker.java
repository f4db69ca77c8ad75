/*
 * Stand-in for the old Play Services place picker, which no registry serves: the built intent
 * opens Play Services' place picker screen. Play Services counts as present when the package
 * com.google.android.gms is installed and enabled; without it, build() throws
 * GooglePlayServicesRepairableException with ConnectionResult.SERVICE_MISSING.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class PlacePicker {
    private static final String PLAY_SERVICES = "com.google.android.gms";

    public static class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return toPlayServices(activity, intent);
        }
    }

    static Intent toPlayServices(Activity activity, Intent intent) throws GooglePlayServicesRepairableException {
        boolean present;
        try {
            present = activity.getPackageManager().getApplicationInfo(PLAY_SERVICES, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            present = false;
        }
        // Only installed-and-enabled is checked here, whereas the real Play Services check also
        // rejects an outdated version, which this stub never reports.
        if (!present) {
            throw new GooglePlayServicesRepairableException(ConnectionResult.SERVICE_MISSING,
                    "Google Play Services is missing",
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLAY_SERVICES)));
        }
        return new Intent(intent).setPackage(PLAY_SERVICES);
    }
}
