/*
 * Forwards each setLocation call, with the three strings in the same order, to the ILocation given
 * at construction.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public class LocationHelp {
    ILocation mLocation;

    public LocationHelp(ILocation iLocation) {
        this.mLocation = iLocation;
    }
    public void setLocation(String LOCATION_LANGITUDE ,String LOCATION_LONGITUDE, String LOCATION_DETAIL_ADDRESS){
        mLocation.getLocation(LOCATION_LANGITUDE,LOCATION_LONGITUDE,LOCATION_DETAIL_ADDRESS);
    }
}
