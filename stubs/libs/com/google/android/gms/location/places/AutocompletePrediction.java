// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

/**
 * Unlike Places, no getFullText or getPlaceTypes is declared.
 */
public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {
    String getPlaceId();

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
