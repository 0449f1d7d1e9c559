// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.Freezable;
import com.google.android.gms.maps.model.LatLng;

/**
 * Declares fewer getters than Places' Place, for example no getPhoneNumber.
 */
public interface Place extends Freezable<Place> {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
