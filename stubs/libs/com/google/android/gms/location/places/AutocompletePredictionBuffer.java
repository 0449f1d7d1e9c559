// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class AutocompletePredictionBuffer extends ListDataBuffer<AutocompletePrediction> {
    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        super(status, predictions);
    }
}
