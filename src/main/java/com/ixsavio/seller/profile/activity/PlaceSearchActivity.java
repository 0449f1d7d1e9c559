/*
 * Lets the user pick a place by typing a search, panning a map or using the device location, and
 * hands the chosen address and coordinates back to the calling screen. onCreate builds a
 * GoogleApiClient, wires the views and suggestion adapter, reads starting coordinates from the
 * intent and asks for the map asynchronously. Typed text is filtered through
 * PlaceSuggestionAdapter; picking a suggestion fetches the place by id and moves the camera, and
 * every camera change starts a GeocoderTask that reverse-geocodes the map centre into the search
 * field. selectedLatitude, selectedLongitude and selectedAddress are shared and written by several
 * of these callbacks, and the select or back button packs them into the result bundle.
 */
package com.ixsavio.seller.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.settings.adapter.PlaceSuggestionAdapter;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class PlaceSearchActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PlaceSuggestionAdapter.PlaceSelectListener, LocationListener, OnMapReadyCallback, View.OnClickListener, GoogleMap.OnCameraChangeListener {

    private static final String TAG = PlaceSearchActivity.class.getSimpleName();
    private RecyclerView suggestionsView;
    private AppFontEditText searchEditText;
    private LocationManager locationManager;
    private ImageButton backButton;
    private AppFontButton selectPlaceButton;
    private FloatingActionButton currentLocationButton;
    private PlaceSuggestionAdapter adapter;
    private MapFragment mapFragment;
    private LinearLayoutManager layoutManager;
    private static StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
    private Place selectedPlace;
    private GoogleApiClient apiClient;
    /**
     * Start from the intent extras, then are overwritten by moveMarkerTo and by a successful
     * GeocoderTask; a value of 0.0 means no starting point in onMapReady.
     */
    private double selectedLatitude, selectedLongitude;
    private GoogleMap googleMap;
    private String selectedAddress;
    /**
     * Set when a suggestion is picked so that the next geocoder result shows the place name
     * instead of the geocoded address line; GeocoderTask resets it.
     */
    private boolean ignoreTextChange = false;
    private LocationRequest locationRequest;

    /**
     * Text watcher implementation for calling google maps place API
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Progress is shown first on every keystroke and is hidden here only for empty text; for
        // non-empty text something outside this method must hide it.
        @Override
        public void onTextChanged(CharSequence constraint, int start, int before, int count) {

            showProgress();
            if (apiClient.isConnected()) {
                // Empty text clears the predictions instead of filtering.
                if (!constraint.toString().equals("")) {
                    adapter.getFilter().filter(constraint.toString());
                } else {
                    hideProgress();
                    adapter.clearPredictions();
                }
            } else {
                // While the client is disconnected the keystroke is not filtered at all; only a
                // later change after connecting produces suggestions.
                apiClient.connect();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Initializes Google API client
     */
    private void initGoogleApiClient() {
        Log.d(TAG, "Build API client");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(this);
        builder.addApi(Places.GEO_DATA_API);
        builder.addApi(LocationServices.API);
        apiClient = builder.build();

        // The client is built and connected before initViews runs, because the suggestion adapter
        // is given this client.
        apiClient.connect();

        // locationRequest must exist before startLocationUpdates uses it.
        createLocationRequest();
    }

    /**
     * Check whether location services permission has been granted; request for it if not
     */
    private void checkLocationPermission() {
        // Request code 10 is the one onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //request permission if not granted
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    10);
        } else {
            //permission already granted
            startLocationUpdates();
        }
    }

    /**
     * Start listening to location changes after confirmation that location permission has been granted and location settings have been enabled
     */
    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {

        // With GPS off, only the settings dialog is offered and no updates are requested in this
        // call.
        if (!locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "NO GPS");
            checkLocationSettings();
        } else {
            Log.d(TAG, "YES GPS");
            // When the client is not yet connected it is only connected; onConnected just logs, so
            // updates start only on a later call here.
            if (!apiClient.isConnected()) {
                if (!apiClient.isConnecting())
                    apiClient.connect();
            } else {
                showProgress();
                // Fixes arrive in onLocationChanged; they are removed again when a place is
                // fetched or the camera moves.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            }
        }
    }

    /**
     * Setting the location request parameters
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Interval in milliseconds, so roughly one fix every 10 seconds at balanced power.
        locationRequest.setInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        Log.d(TAG, "Location request created");
    }

    /**
     * Fetch place from selected location
     *
     * @param placeId id of the selected place
     */
    private void fetchPlaceById(String placeId) {
        // When the client is disconnected the selection is dropped with only a log line.
        if (apiClient.isConnected()) {
            Log.d(TAG, "client connected for place ID");
            Places.GeoDataApi.getPlaceById(apiClient, placeId)
                    .setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(PlaceBuffer places) {

                            AppUtils.hideKeyboard(PlaceSearchActivity.this);
                            hideProgress();
                            // Device location updates are stopped so a later fix does not move the
                            // camera away from the chosen place.
                            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, PlaceSearchActivity.this);
                            if (places.getStatus().isSuccess()) {
                                selectedPlace = places.get(0);
                                // The place name, not a full address, becomes the address returned
                                // to the caller.
                                selectedAddress = selectedPlace.getName().toString();
                                // Moving the camera fires onCameraChange, whose GeocoderTask sees
                                // ignoreTextChange and writes this name into the search field.
                                moveMarkerTo(selectedPlace.getLatLng().latitude, selectedPlace.getLatLng().longitude);
                                Log.d(TAG, "Place found: " + selectedPlace.getName());
                            } else {
                                Log.e(TAG, "Place not found");
                            }
                            places.release();
                        }
                    });
        }else{
            Log.d(TAG, "client not connected for place ID");
        }
    }

    /**
     * Initializes all view and adapters
     */
    private void initViews() {
        ImageView marker = (ImageView) findViewById(R.id.ivMarker);
        searchEditText = (AppFontEditText) findViewById(R.id.etSearchPlace);
        backButton = (ImageButton) findViewById(R.id.btnBack);
        selectPlaceButton = (AppFontButton) findViewById(R.id.btnSelectPlace);
        suggestionsView = (RecyclerView) findViewById(R.id.rlPlaceSuggestions);
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        currentLocationButton = (FloatingActionButton) findViewById(R.id.btnCurrentLocation);

        layoutManager = new LinearLayoutManager(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Needs apiClient already built, which is why onCreate calls initGoogleApiClient first.
        adapter = new PlaceSuggestionAdapter(PlaceSearchActivity.this, apiClient);

        suggestionsView.setLayoutManager(layoutManager);
        suggestionsView.setAdapter(adapter);

        // GeocoderTask removes and re-adds this watcher around its own setText so programmatic
        // text does not start a search.
        searchEditText.addTextChangedListener(textWatcher);

    }

    /**
     * Perform necessary operations for map setup
     */
    private void setupMap() {
        showProgress();
        mapFragment.getMapAsync(this);
    }

    /**
     * Reads passed Intent extras
     */
    private void readIntentExtras() {
        // 0.0 is the default when an extra is absent.
        selectedLatitude = getIntent().getDoubleExtra("lat_key", 0.0);
        selectedLongitude = getIntent().getDoubleExtra("long_key", 0.0);

    }

    /**
     * Check settings for location services, enabling the user to modify them if necessary
     */
    private void checkLocationSettings() {
        // Checks settings for high accuracy; setAlwaysShow asks the dialog to appear without a
        // never option.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create()
                        .setPriority(LocationRequest
                                .PRIORITY_HIGH_ACCURACY))
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Opens the system dialog to turn location on; request code 100
                            // identifies its result.
                            status.startResolutionForResult((PlaceSearchActivity) getActivityContext(), 100);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Nothing is done when settings are fine or cannot be changed.
                    case LocationSettingsStatusCodes.SUCCESS:
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Returns current context
     *
     * @return Context of current activity
     */
    private Context getActivityContext() {
        return PlaceSearchActivity.this;
    }

    /**
     * Returns the intent carrying the selected results to source Activity
     */
    private void returnResult(Bundle locationBundle) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("location_bundle", locationBundle);
        // The caller receives the bundle under location_bundle with RESULT_OK, then this activity
        // finishes.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    // <editor-fold desc="Listeners">
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        selectPlaceButton.setOnClickListener(this);
        currentLocationButton.setOnClickListener(this);
    }

    // </editor-fold>
    private void moveMarkerTo(Double latitude, Double longitude) {
        // The coordinates are stored even when the map is not ready yet, so they are still
        // returned.
        selectedLatitude = latitude;
        selectedLongitude = longitude;
        if (googleMap != null) {
            googleMap.clear();

            // Zoom 15 centres on the point; the camera move triggers onCameraChange, which
            // reverse-geocodes the new centre.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(latitude, longitude), 15.0f));
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        Log.d("GoogleApiClient", "Client connected");
        Log.d(TAG, "Client connected");
    }

    @Override
    public void onPlaceSelected(String selectedPlaceID) {
        // Null or empty ids are ignored without fetching.
        if (selectedPlaceID == null || selectedPlaceID.length() == 0)
            return;
        // Set before the fetch so the geocoder run caused by the resulting camera move keeps the
        // place name.
        ignoreTextChange = true;
        fetchPlaceById(selectedPlaceID);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        hideProgress();
        googleMap.setMyLocationEnabled(false);
        // From here every camera move, including those from moveMarkerTo, runs a GeocoderTask.
        googleMap.setOnCameraChangeListener(this);
        this.googleMap = googleMap;
        // Both values must be non-zero: lat 12.9 with long 0.0 counts as no start and the camera
        // goes to 0,0.
        if (selectedLatitude != 0.0 && selectedLongitude != 0.0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(selectedLatitude, selectedLongitude), 15.0f));
        } else {
            // moveCamera jumps without animation to latitude 0, longitude 0.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0.0, 0.0)));
        }
    }

    /**
     * Shows place suggestions
     */
    public void showSuggestions() {
        suggestionsView.setVisibility(View.VISIBLE);
        hideProgress();
    }

    /**
     * Hides place suggestions
     */
    public void hideSuggestions() {
        suggestionsView.setVisibility(View.GONE);
        showProgress();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        showProgress();
        // Because moveMarkerTo from onLocationChanged also moves the camera, the first device fix
        // ends the updates, so the current location button gives a single move.
        if (apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);

        // A new task is started for each camera change, using the camera target.
        new GeocoderTask(PlaceSearchActivity.this).execute(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    /**
     * Reverse-geocodes one LatLng off the main thread and writes the result into the search field;
     * the context is held weakly so a running task does not keep the activity alive.
     */
    public class GeocoderTask extends AsyncTask<LatLng, Void, Void> {
        private WeakReference<Context> contextRef;
        private String address;

        public GeocoderTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Void doInBackground(LatLng... locationList) {
            try {
                if (contextRef.get() != null) {
                    Geocoder geocoder = new Geocoder(contextRef.get(), Locale.getDefault());
                    // Asks for at most one result; an empty list makes get(0) throw, which the
                    // generic catch swallows, leaving address null so the field is not updated.
                    List<Address> addresses = geocoder.getFromLocation(locationList[0].latitude, locationList[0].longitude, 1);
                    Address addressObj = addresses.get(0);
                    address = addressObj.getAddressLine(0);
                    // Coordinates are only updated when an address was found, and are written from
                    // the background thread.
                    selectedLatitude = locationList[0].latitude;
                    selectedLongitude = locationList[0].longitude;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgress();
            if (contextRef.get() != null) {
                // Removed so the setText calls below do not trigger a place search.
                searchEditText.removeTextChangedListener(textWatcher);
                // After a suggestion was picked, the fetched place name wins over the geocoded
                // line.
                if (ignoreTextChange) {
                    googleMap.setOnCameraChangeListener(null);
                    searchEditText.setText(selectedAddress);
                    ignoreTextChange = false;
                    googleMap.setOnCameraChangeListener(PlaceSearchActivity.this);
                } else if (address != null) {
                    searchEditText.setText(address);
                    // Keeps the returned address in step with what the field shows.
                    selectedAddress = address;
                }
                // Places the cursor at the end of the new text.
                searchEditText.setSelection(searchEditText.getText().toString().length());
                searchEditText.addTextChangedListener(textWatcher);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectPlace:
            // Both buttons return the current address and coordinates; back additionally calls
            // onBackPressed before the result is set.
            case R.id.btnBack:
                if (v.getId() == R.id.btnBack)
                    onBackPressed();
                Bundle locationBundle = new Bundle();
                locationBundle.putString("address_key", selectedAddress);
                locationBundle.putDouble("lat_key", selectedLatitude);
                locationBundle.putDouble("long_key", selectedLongitude);
                returnResult(locationBundle);
                checkLocationPermission();
                break;
            case R.id.btnCurrentLocation:
                // Asks for location permission if needed, then starts updates through
                // startLocationUpdates.
                checkLocationPermission();
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shows the numeric error code from ConnectionResult.
        Toast.makeText(this, "Could not connect to Google API Client: Error " + connectionResult.getErrorCode(),
                Toast.LENGTH_SHORT).show();
    }

    // <editor-fold desc="ACTIVITY LIFECYCLE METHODS">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_search);
        AppUtils.hideKeyboard(PlaceSearchActivity.this);
        // Order matters: the client must exist for the adapter in initViews, views must exist
        // before setupMap uses mapFragment, and extras are read before the map callback uses the
        // coordinates.
        initGoogleApiClient();
        initViews();
        initProgressBar();
        readIntentExtras();
        setupMap();
        setClickListeners();
    }

    @Override
    public void onLocationChanged(Location location) {
        hideProgress();
        // Null fixes are ignored; a valid fix moves the camera and so feeds the geocoder.
        if (location != null)
            moveMarkerTo(location.getLatitude(), location.getLongitude());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting drops active location updates; onResume reconnects but does not request
        // them again.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10) {
            // Only the first result is checked since a single permission was requested.
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                    checkLocationPermission();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips connect when a connection is already open or in progress.
        if (!apiClient.isConnected() && !apiClient.isConnecting())
            apiClient.connect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart connects unconditionally and onStop disconnects, pairing the client with the
        // visible lifetime.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        apiClient.disconnect();
        super.onStop();
    }

    // </editor-fold>

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Client suspended");
    }

}
