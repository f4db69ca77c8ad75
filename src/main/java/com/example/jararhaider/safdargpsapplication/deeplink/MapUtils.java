/*
 * Map and location helpers: building static map image URLs, opening the place autocomplete and
 * picker screens for a result, checking GPS and Play services, measuring distance, opening map
 * apps by intent, and posting a push message over HTTP. The intent launchers target the Maps
 * package when it is installed and enabled, and otherwise let any matching app handle the intent.
 * Several methods cast the Context to Activity, so they need an Activity. sendMessage is the only
 * instance method, and it does its HTTP work on an AsyncTask.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapUtils {

    /**
     * Centers the map on the point at zoom 13 with a 400x270 image and one red marker at the same
     * point. %7C is the encoded '|' that separates the marker style from its location. The
     * coordinates come from Double.toString, so 24.86 stays "24.86" with a dot whatever the
     * locale.
     */
    public static String getStaticMapURL(double latitude, double longitude, String apiKey) {

        String baseUrl = "https://maps.google.com/maps/api/staticmap?center=" + latitude + "," + longitude;

        String zoom = "13";

        String size = "400x270";

        String markerColor = "red";

        return baseUrl + "&zoom=" + zoom + "&size=" + size + "&markers=color:" + markerColor + "%7C" + latitude + "," + longitude + "&key=" + apiKey;
    }
    /**
     * Builds a smaller 300x120 image with a custom icon marker. Here the '|' separator is written
     * unencoded.
     */
    public static String getStaticMapCustomMarkerURL(double latitude, double longitude, String apiKey) {

        String baseUrl = "https://maps.google.com/maps/api/staticmap?center=" + latitude + "," + longitude;

        String zoom = "13";

        String size = "300x120";

        return baseUrl + "&zoom=" + zoom + "&size=" + size + "&markers=icon:http://demo.example/images/map_marker.png|"+ latitude + "," + longitude + "&key=" + apiKey;
    }


    /**
     * Filters by a place type and the country code PK. The context must be an Activity, and the
     * picked place returns to its onActivityResult under reqCode.
     */
    public static void openAutocompleteActivity(Context context, int reqCode) {
        try {
            // The autocomplete activity requires Google Play Services to be available. The intent
            // builder checks this and throws an exception if it is not the case.
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setTypeFilter(1005)
                    .setCountry("PK")
                    .build();

            Intent intent = new PlaceAutocomplete.IntentBuilder(1)
                    .setFilter(typeFilter)
                    .build((Activity) context);
            ((Activity) context).startActivityForResult(intent, reqCode);

        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play Services is either not installed or not up to date. Prompt
            // the user to correct the issue.
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates that Google Play Services is not available and the problem is not easily
            // resolvable.
            String message = "Google Play Services are not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks only the GPS provider, so network-based location being on does not count as enabled.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Every failure is only printed, so nothing opens and the caller gets no signal.
     */
    public static void openPlacePickerActivity(Activity ctx, int reqCode) {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            Intent intent = builder.build(ctx);
            ctx.startActivityForResult(intent, reqCode);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when Play services is unavailable. It either shows the fix dialog, whose
     * outcome returns under reqCode, or, when the error cannot be fixed by the user, finishes the
     * activity.
     */
    public static boolean checkPlayServices(Context context, int reqCode) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context, reqCode).show();
            } else {
                ((Activity) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a JSON body with a notification part (title, body, icon), a data part (message) and
     * the registration_ids array, then POSTs it to Constants.FCM_URL off the main thread.
     * doInBackground returns the reply text or null on any failure, and onPostExecute reads the
     * result on the main thread.
     */
    public void sendMessage(final JSONArray recipients, final String title, final String body, final String icon, final String message) {
        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    JSONObject root = new JSONObject();
                    JSONObject notification = new JSONObject();
                    notification.put("body", body);
                    notification.put("title", title);
                    notification.put("icon", icon);

                    JSONObject data = new JSONObject();
                    data.put("message", message);

                    root.put("notification", notification);
                    root.put("data", data);
                    root.put("registration_ids", recipients);

                    HttpURLConnection connection = (HttpURLConnection) new URL(Constants.FCM_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Authorization", "key=" + Constants.FCM_SERVER_KEY);
                    // Try-with-resources closes the output stream after the body is written,
                    // before the response is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(root.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                        // The \A delimiter matches only at the start of the input, so next()
                        // returns the whole reply. An empty reply gives "", which then fails to
                        // parse in onPostExecute and is caught there.
                        return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result means the request failed and the error was already printed.
                if (result == null) {
                    return;
                }
                try {
                    // Reads the success and failure counts from the reply. A missing key or
                    // malformed JSON throws JSONException, which is caught and printed.
                    JSONObject resultJson = new JSONObject(result);
                    int success, failure;
                    success = resultJson.getInt("success");
                    failure = resultJson.getInt("failure");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs with no parameters; AsyncTask's execute is meant to be called from the main thread.
        asyncTask.execute();
    }

    /**
     * Straight-line distance in kilometres. distanceTo gives metres, so 2500 m becomes 2.5. The
     * provider names are only labels. NaN when either point is null.
     */
    public static float distanceBetween(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null)
            return Float.NaN;

        Location loc1 = new Location("point A");
        loc1.setLatitude(latLng1.latitude);
        loc1.setLongitude(latLng1.longitude);

        Location loc2 = new Location("point B");
        loc2.setLatitude(latLng2.latitude);
        loc2.setLongitude(latLng2.longitude);
        return loc1.distanceTo(loc2) / 1000;
    }

    /**
     * Locale.ENGLISH makes %f write a '.' decimal with six digits, for example 24.860000, on any
     * device locale. If no activity resolves the intent, a toast is shown instead of calling
     * startActivity.
     */
    public static void openDestinationInMaps(Context context, double destlatitude, double destlongitude) {
        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=Current+Location&daddr=%f,%f ", destlatitude, destlongitude);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        final String googleApps = "com.google.android.apps.maps";
        if (appInstalledOrNot(googleApps, context))
            intent.setPackage(googleApps);

        if (intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
        else {
            Toast.makeText(context, "Please Install Google Maps app!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The google.navigation URI with mode=d asks for driving directions. destLatLng is read before
     * the try block, so a null value throws here; only a failure in startActivity is turned into a
     * toast.
     */
    public static void openNavigationMaps(Context context, LatLng destLatLng) {
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destLatLng.latitude + "," + destLatLng.longitude + "&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        final String googleApps = "com.google.android.apps.maps";
        if (appInstalledOrNot(googleApps, context))
            mapIntent.setPackage(googleApps);
        try {
            context.startActivity(mapIntent);
        } catch (Exception ex) {
            Toast.makeText(context, "No Maps Application or Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The query is the literal text "Current Location" with the hl=es language parameter.
     */
    public static void openCurrentLocation(Context context) {
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=Current+Location&iwloc=A&hl=es");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        final String googleApps = "com.google.android.apps.maps";
        if (appInstalledOrNot(googleApps, context))
            mapIntent.setPackage(googleApps);
        try {
            context.startActivity(mapIntent);
        } catch (Exception ex) {
            Toast.makeText(context, "No Maps Application or Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * geo:0,0 with a q parameter asks the map app to search for the query. Uri.encode escapes it,
     * so "gas station" becomes gas%20station.
     */
    public static void openNearBy(Context context, String query) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(query));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        final String googleApps = "com.google.android.apps.maps";
        if (appInstalledOrNot(googleApps, context))
            mapIntent.setPackage(googleApps);
        try {
            context.startActivity(mapIntent);
        } catch (Exception ex) {
            Toast.makeText(context, "No Maps Application or Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The intent carries no data, so only the package setting points it at Maps. If nothing
     * handles it, startActivity throws and the toast is shown.
     */
    public static void openMapsActivity(Context context) {
        Intent openMapIntent = new Intent(Intent.ACTION_VIEW);
        final String googleApps = "com.google.android.apps.maps";
        if (appInstalledOrNot(googleApps, context))
            openMapIntent.setPackage(googleApps);
        try {
            context.startActivity(openMapIntent);
        } catch (Exception ex) {
            Toast.makeText(context, "No Maps Application or Browser Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the package exists and is enabled. A disabled Maps app counts as
     * absent, so the callers leave the intent open to other apps.
     */
    private static boolean appInstalledOrNot(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            app_installed = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
