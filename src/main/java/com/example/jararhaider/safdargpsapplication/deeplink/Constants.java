/*
 * Holds shared keys and numeric codes: two preference key names, menu action codes 1 to 10,
 * nearby-place category codes 101 to 130, a timer key, and the push endpoint and server key that
 * MapUtils.sendMessage posts with.
 */
package com.example.jararhaider.safdargpsapplication.deeplink;

public class Constants {

    public static final String FAV_LOCATION_LIST_PREF = "FAV_LOCATION_LIST_PREF";
    public static final String FRIENDS_LOCATION_LIST_PREF = "FRIENDS_LOCATION_LIST_PREF";

    /**
     * The action codes are not in order here. COMPASS is 8, and MORE (7), SHARE (9) and RATE_US
     * (10) sit further down, so the values 1 to 10 are each used once.
     */
    public static final int COMPASS = 8;
    public static final int DRIVING_ROUTE = 1;
    public static final int ROUTE_FINDER = 2;
    public static final int MY_LOCATION = 3;
    public static final int MY_FAV_LOCATION = 4;
    public static final int REQUEST_FRIEND_LOCATION = 5;
    public static final int SHARE_MY_LOCATION = 6;


    //Nearby places
    public static int HOSPITAL = 101;
    /**
     * Category codes rise by one from HOSPITAL's 101 to BUS_STOP's 130, so none overlaps the
     * action codes. The fields from HOSPITAL to ZOO are not final and can be reassigned at
     * runtime, while STADIUM and BUS_STOP are final.
     */
    public static int HOTELS = 102;
    public static int MOSQUES = 103;
    public static int AIRPORTS = 104;
    public static int BANKS = 105;
    public static int ATMS = 106;
    public static int POST_OFFICES = 107;
    public static int SCHOOLS = 108;
    public static int UNIVERSITY = 109;
    public static int FIRE_STATION = 110;
    public static int POLICE_STATION = 111;
    public static int PARKS = 112;
    public static int BAKERY = 113;
    public static int CAFE = 114;
    public static int SERVICE_STATION = 115;
    public static int CHURCH = 116;
    public static int CLOTHING_STORE = 117;
    public static int DENTIST = 118;
    public static int DOCTOR = 119;
    public static int GAS_STATION = 120;
    public static int BEAUTY_SALON = 121;
    public static int JEWELRY_STORE = 122;
    public static int PET_STORE = 123;
    public static int PHARMACY = 124;
    public static int SHOE_STORE = 125;
    public static int SHOPPING_MALL = 126;
    public static int SUBWAY_STATION = 127;
    public static int ZOO = 128;
    public static final int STADIUM = 129;
    public static final int BUS_STOP = 130;
    public static final int MORE = 7;

    public static final int SHARE = 9;
    public static final int RATE_US = 10;

    public static String timer = "TIMER";

    /** The push messages' send endpoint and the app owner's server key, which sendMessage posts with. */
    public static String FCM_URL = "https://fcm.googleapis.com/fcm/send";
    /**
     * This value is sent in the Authorization header as "key=" followed by it. It is not final, so
     * it can be set at runtime before sendMessage runs.
     */
    public static String FCM_SERVER_KEY = "";
}
