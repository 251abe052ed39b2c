/*
 * Fixed endpoints: the app backend API, Google distance matrix and geocoding, and worldtimeapi
 * timezone lookups, including one fixed Asia/Kolkata zone.
 */
package com.jalsatix.mypspl.Interface;

public interface URLS {
     String BASE_URL = "https://stg.backend.example:8080/API/app_api.php";
   String GET_DISTANCE = "https://maps.googleapis.com/maps/api/distancematrix/json?units=Metric";
    String ADD_GOOGLE_URL = "https://maps.googleapis.com/maps/api/geocode/json";
   String TIME_ZONE_URL = "https://worldtimeapi.org/api/timezone/";
   String GET_SERVER_TIME = "https://worldtimeapi.org/api/timezone/Asia/Kolkata";
}
