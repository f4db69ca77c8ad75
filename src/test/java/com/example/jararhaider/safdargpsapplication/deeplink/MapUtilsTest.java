/*
 * Robolectric tests of MapUtils covering static map URLs, the Play Services screens reached
 * through the place stubs, and the GPS and Play Services checks. They also cover FCM sends to the
 * local FcmServer, distance in kilometres, and hand-offs to Google Maps, to any other handler, or
 * to a toast. The install and handleView helpers shape the shadow package manager. That lets each
 * test control whether Play Services or Google Maps exists and what resolves a VIEW intent.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import fcm.FcmServer;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {
    private static final String GOOGLE_MAPS = "com.google.android.apps.maps";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A shadow-installed package lets getApplicationInfo find it, which is the check the
     * PlacePicker stub makes for Play Services.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** Makes an activity of the package handle ACTION_VIEW of http URLs. */
    private void handleView(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // Registering the component with an http VIEW filter lets intent resolution find this
        // package as a handler.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void staticMapUrls() {
        // The plain-marker URL encodes the pipe as %7C, while the custom-marker one keeps a
        // literal | and uses a 300x120 size.
        assertEquals("https://maps.google.com/maps/api/staticmap?center=31.5,74.3&zoom=13&size=400x270"
                        + "&markers=color:red%7C31.5,74.3&key=K",
                MapUtils.getStaticMapURL(31.5, 74.3, "K"));
        assertEquals("https://maps.google.com/maps/api/staticmap?center=31.5,74.3&zoom=13&size=300x120"
                        + "&markers=icon:http://demo.example/images/map_marker.png|31.5,74.3&key=K",
                MapUtils.getStaticMapCustomMarkerURL(31.5, 74.3, "K"));
    }

    @Test
    public void autocompleteStartsFilteredPlayServicesScreen() {
        install("com.google.android.gms");
        MapUtils.openAutocompleteActivity(activity, 42);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(42, started.requestCode);
        assertEquals("com.google.android.gms", started.intent.getPackage());
        // The mode comes from the IntentBuilder constructor, and the type and country come from
        // the AutocompleteFilter; the stub copies them into extras.
        assertEquals(1, started.intent.getIntExtra("mode", -1));
        assertEquals(1005, started.intent.getIntExtra("type", -1));
        assertEquals("PK", started.intent.getStringExtra("country"));
    }

    @Test
    public void autocompleteWithoutPlayServicesShowsGoogleDialog() {
        // Without Play Services the stub's build throws, so nothing starts and an error dialog is
        // shown instead.
        MapUtils.openAutocompleteActivity(activity, 42);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void placePickerStartsOnlyWithPlayServices() {
        // Without Play Services the picker also starts nothing; this test does not check for a
        // dialog.
        MapUtils.openPlacePickerActivity(activity, 7);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        install("com.google.android.gms");
        MapUtils.openPlacePickerActivity(activity, 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("com.google.android.gms", started.intent.getPackage());
    }

    @Test
    public void gpsEnabledFollowsGpsProvider() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(MapUtils.isGpsEnabled(activity));
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Only GPS_PROVIDER counts: the network provider on its own gives false.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertFalse(MapUtils.isGpsEnabled(activity));
    }

    @Test
    public void checkPlayServicesWithoutThemShowsGoogleDialog() {
        // Missing Play Services returns false and shows a dialog without finishing the activity.
        assertFalse(MapUtils.checkPlayServices(activity, 3));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendMessageDeliversToEachDevice() throws Exception {
        FcmServer server = new FcmServer();
        try {
            // Constants holds the endpoint and key as static fields, so pointing them at the local
            // server redirects the send.
            Constants.FCM_URL = server.url();
            Constants.FCM_SERVER_KEY = "server-key";
            ExecutorService background = Executors.newSingleThreadExecutor();
            // AsyncTask work goes to a real single-thread executor. shutdown and awaitTermination
            // then wait until the HTTP post has finished, and idling the main looper runs whatever
            // the task posts back.
            ShadowPausedAsyncTask.overrideExecutor(background);
            new MapUtils().sendMessage(new JSONArray().put("phone-1").put("phone-2"), "Hi", "I am here", "ic", "31.5,74.3");
            background.shutdown();
            assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper();
            for (String id : new String[]{"phone-1", "phone-2"}) {
                // Each registration id gets its own copy, with the title and body under
                // notification and the position string under data.message.
                JSONObject received = server.inbox(id).get(0);
                assertEquals("Hi", received.getJSONObject("notification").getString("title"));
                assertEquals("I am here", received.getJSONObject("notification").getString("body"));
                assertEquals("31.5,74.3", received.getJSONObject("data").getString("message"));
            }
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void distanceIsInKilometres() {
        // One degree of longitude at the equator is about 111.3 km, and a null point yields NaN
        // rather than an exception.
        assertEquals(111.3, MapUtils.distanceBetween(new LatLng(0, 0), new LatLng(0, 1)), 0.1);
        assertTrue(Float.isNaN(MapUtils.distanceBetween(null, new LatLng(0, 1))));
    }

    @Test
    public void handOffsPinGoogleMapsWhenInstalled() {
        install(GOOGLE_MAPS);
        handleView(GOOGLE_MAPS);
        MapUtils.openDestinationInMaps(activity, 31.5204, 74.3587);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GOOGLE_MAPS, intent.getPackage());
        // The destination coordinates are formatted to six decimals, and the compared string
        // includes the trailing space.
        assertEquals("http://maps.google.com/maps?saddr=Current+Location&daddr=31.520400,74.358700 ", intent.getDataString());

        // The following hand-offs reuse the same installed Google Maps, and each started intent is
        // taken in order.
        MapUtils.openNavigationMaps(activity, new LatLng(31.5, 74.3));
        assertEquals("google.navigation:q=31.5,74.3&mode=d", shadowOf(activity).getNextStartedActivity().getDataString());
        MapUtils.openCurrentLocation(activity);
        assertEquals("http://maps.google.com/maps?q=Current+Location&iwloc=A&hl=es",
                shadowOf(activity).getNextStartedActivity().getDataString());
        MapUtils.openNearBy(activity, "hospital");
        assertEquals("geo:0,0?q=hospital", shadowOf(activity).getNextStartedActivity().getDataString());
        MapUtils.openMapsActivity(activity);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(GOOGLE_MAPS, intent.getPackage());
    }

    @Test
    public void handOffsUseAnyHandlerElseToast() {
        handleView("org.browser");
        MapUtils.openDestinationInMaps(activity, 31.5, 74.3);
        // With only a browser handling http, the intent is started without a package.
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());

        // checkActivities(true) makes startActivity fail when nothing resolves the intent. The
        // geo: intent matches no http filter, so MapUtils shows the toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        MapUtils.openNearBy(activity, "hospital");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("No Maps Application or Browser Found"));
    }

    @Test
    public void destinationWithNoHandlerToasts() {
        // With no http handler at all, the destination hand-off shows a different toast, asking
        // for Google Maps.
        MapUtils.openDestinationInMaps(activity, 31.5, 74.3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Please Install Google Maps app!"));
    }
}
