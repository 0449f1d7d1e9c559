// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Entry point of the Places stand-in. A place id is the address line the Geocoder gave, so a
 * prediction's id can be looked up again by getPlaceById.
 */
public final class Places {

    private static final int MAX_RESULTS = 5;
    /**
     * Every lookup and every callback wait run on this one thread, one after another; real Places
     * calls go to Play services.
     */
    private static final ExecutorService LOOKUPS = Executors.newSingleThreadExecutor();

    private static final Api.ClientKey<LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<PlacesOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API",
            new Api.AbstractClientBuilder<LocalClient, PlacesOptions>() {
                @Override
                public LocalClient buildClient(Context context, Looper looper, ClientSettings settings, PlacesOptions options,
                                               GoogleApiClient.ConnectionCallbacks callbacks,
                                               GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new LocalClient();
                }
            }, CLIENT_KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
            final Geocoder geocoder = new Geocoder(client.getContext());
            return new Lookup<>(new Callable<PlaceBuffer>() {
                @Override
                public PlaceBuffer call() throws IOException {
                    List<Place> places = new ArrayList<>();
                    for (String id : placeIds) {
                        // Each id is geocoded again as a place name and its first match kept;
                        // Places resolves opaque ids on its server.
                        List<Address> found = geocoder.getFromLocationName(id, 1);
                        if (found != null && !found.isEmpty()) places.add(new GeocodedPlace(id, found.get(0)));
                    }
                    return new PlaceBuffer(places.isEmpty() ? new Status(CommonStatusCodes.ERROR, "Place not found")
                            : Status.RESULT_SUCCESS, places);
                }
            }) {
                @Override
                PlaceBuffer failure(Status status) {
                    return new PlaceBuffer(status, new ArrayList<Place>());
                }
            };
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            final Geocoder geocoder = new Geocoder(client.getContext());
            return new Lookup<>(new Callable<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer call() throws IOException {
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    // Bounds and filter are ignored; Places uses them to bias and narrow
                    // predictions.
                    List<Address> found = geocoder.getFromLocationName(query, MAX_RESULTS);
                    if (found != null) {
                        for (Address address : found) predictions.add(new GeocodedPrediction(address, query));
                    }
                    return new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions);
                }
            }) {
                @Override
                AutocompletePredictionBuffer failure(Status status) {
                    return new AutocompletePredictionBuffer(status, new ArrayList<AutocompletePrediction>());
                }
            };
        }
    };

    private Places() {
    }

    private static String idOf(Address address) {
        // The id is the first address line, or the feature name for an address without lines;
        // Places ids are opaque, not address text.
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }

    private static final class GeocodedPlace implements Place {
        private final String id;
        private final Address address;

        GeocodedPlace(String id, Address address) {
            this.id = id;
            this.address = address;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return address.getFeatureName() != null ? address.getFeatureName() : id;
        }

        @Override
        public CharSequence getAddress() {
            return idOf(address);
        }

        @Override
        public LatLng getLatLng() {
            return new LatLng(address.getLatitude(), address.getLongitude());
        }

        @Override
        public Place freeze() {
            // Returns itself; Places' freeze gives an immutable copy that stays usable after the
            // buffer is released.
            return this;
        }

        @Override
        public boolean isDataValid() {
            // Always true; Places' items report false once their buffer is released.
            return true;
        }
    }

    private static final class GeocodedPrediction implements AutocompletePrediction {
        private final Address address;
        private final String query;

        GeocodedPrediction(Address address, String query) {
            this.address = address;
            this.query = query;
        }

        @Override
        public String getPlaceId() {
            return idOf(address);
        }

        /** The part of the text matching the query gets the given style. */
        private CharSequence styled(String text, CharacterStyle style) {
            if (text == null) return "";
            SpannableString spannable = new SpannableString(text);
            // Only the first case-insensitive match of the whole query gets the style; Places
            // styles the matched ranges its server reports.
            int start = text.toLowerCase().indexOf(query.toLowerCase());
            if (style != null && start >= 0 && !query.isEmpty()) {
                spannable.setSpan(CharacterStyle.wrap(style), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return styled(address.getFeatureName() != null ? address.getFeatureName() : idOf(address), matchStyle);
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                if (part == null) continue;
                if (text.length() > 0) text.append(", ");
                text.append(part);
            }
            return styled(text.toString(), matchStyle);
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    /** A Geocoder lookup run off the main thread. */
    private abstract static class Lookup<R extends com.google.android.gms.common.api.Result> extends PendingResult<R> {
        private final Future<R> future;

        Lookup(Callable<R> work) {
            future = LOOKUPS.submit(work);
        }

        abstract R failure(Status status);

        /**
         * Blocks on any thread; Play services' await throws IllegalStateException on the main
         * thread.
         */
        @Override
        public R await() {
            return await(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        }

        @Override
        public R await(long time, TimeUnit unit) {
            try {
                return future.get(time, unit);
            } catch (TimeoutException e) {
                return failure(Status.RESULT_TIMEOUT);
            } catch (InterruptedException e) {
                return failure(Status.RESULT_INTERRUPTED);
            } catch (ExecutionException e) {
                return failure(new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getCause())));
            } catch (java.util.concurrent.CancellationException e) {
                return failure(Status.RESULT_CANCELED);
            }
        }

        @Override
        public void cancel() {
            future.cancel(true);
        }

        @Override
        public boolean isCanceled() {
            return future.isCancelled();
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            setResultCallback(callback, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback, final long time, final TimeUnit unit) {
            final Handler main = new Handler(Looper.getMainLooper());
            LOOKUPS.execute(new Runnable() {
                @Override
                public void run() {
                    final R result = await(time, unit);
                    if (isCanceled()) return;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            });
        }
    }

    /** The Places client: local, so it is connected at once and needs no Play services. */
    private static final class LocalClient implements Api.Client {
        private boolean connected;

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Connects at once and reports success; the real client binds to Play services and can
            // fail when they are missing or out of date.
            connected = true;
            callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return null;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
