/*
 * Callback receiving latitude, longitude and detailed address as strings.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface ILocation {
    void getLocation(String  LOCATION_LANGITUDE ,String LOCATION_LONGITUDE, String LOCATION_DETAIL_ADDRESS);
}
