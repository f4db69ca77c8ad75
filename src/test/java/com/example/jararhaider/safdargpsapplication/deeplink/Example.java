/*
 * Runs DialogFactory, MapUtils and DateUtils once on a Robolectric activity and prints their
 * output instead of asserting. It prints the error dialog's title and message, the Lahore–Karachi
 * distance, a static map URL and today's date in two formats.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The library's example, run by `mvn test -Dtest=Example`: what an app's activity does with it. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog error = DialogFactory.createSimpleOkErrorDialog(activity, "No route found");
        // The dialog must be shown before its title and message views can be looked up.
        error.show();
        System.out.println("Error dialog: " + ((TextView) error.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
                + " / " + ((TextView) error.findViewById(android.R.id.message)).getText());

        LatLng lahore = new LatLng(31.5204, 74.3587);
        LatLng karachi = new LatLng(24.8607, 67.0011);
        System.out.println("Lahore to Karachi: " + MapUtils.distanceBetween(lahore, karachi) + " km");
        System.out.println("Static map: " + MapUtils.getStaticMapURL(lahore.latitude, lahore.longitude, "YOUR_API_KEY"));
        // No setUp fixes the zone or locale here, so these dates use the JVM's defaults.
        System.out.println("Today: " + DateUtils.getTrainingDate(new Date()) + " (" + DateUtils.getFormatedDate(new Date()) + ")");
    }
}
