// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

/** Narrows autocomplete predictions; the stand-in applies none. */
public class AutocompleteFilter {
}
