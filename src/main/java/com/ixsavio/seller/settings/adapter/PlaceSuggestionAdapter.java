/*
 * Shows place autocomplete suggestions from the Places GeoDataApi. The query runs in
 * performFiltering, which Filter calls off the main thread, and blocks on the pending result for
 * up to 60 seconds. publishResults then swaps in a non-empty list, asks the activity to show
 * suggestions and refreshes the rows. A tapped row hides the suggestions and passes its place id
 * on. The context is cast to both PlaceSearchActivity and PlaceSelectListener, so it must be that
 * activity and implement the listener.
 */
package com.ixsavio.seller.settings.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.ixsavio.seller.R;
import com.ixsavio.seller.profile.activity.PlaceSearchActivity;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlaceSuggestionAdapter extends RecyclerView.Adapter<PlaceSuggestionAdapter.PlaceViewHolder>
		 implements Filterable {

	private ArrayList<AutocompletePrediction> predictions;
	/**
	 * Used as the match style, so the parts of each result that match the typed text appear bold.
	 */
	private static final CharacterStyle BOLD_SPAN = new StyleSpan(
			Typeface.BOLD);
	private Context context;
	private GoogleApiClient apiClient;
	private PlaceSelectListener listener;

	public PlaceSuggestionAdapter(Context context, GoogleApiClient apiClient) {
		this.context = context;
		this.apiClient = apiClient;
		this.listener = (PlaceSelectListener) context;
	}

	/**
	 * Returns null when the client is not connected or the request fails. A failed buffer is
	 * released here; for a successful one, freezeAndClose copies the results into a list and
	 * closes the buffer.
	 */
	private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence term) {

		if (apiClient.isConnected()) {

			PendingResult<AutocompletePredictionBuffer> predictionResult = Places.GeoDataApi.getAutocompletePredictions(apiClient, term.toString(), null, null);

			AutocompletePredictionBuffer autocompletePredictions = predictionResult
					.await(60, TimeUnit.SECONDS);
			final Status status = autocompletePredictions.getStatus();

			if (!status.isSuccess()) {
				 ((PlaceSearchActivity) context).showSuggestions();
				Toast.makeText(context,
						"Error contacting API: " + status.toString(),
						Toast.LENGTH_SHORT).show();

				autocompletePredictions.release();
				return null;
			}

			return DataBufferUtils.freezeAndClose(autocompletePredictions);
		}

		return null;

	}
	
	/**
	 * Empties the list in place without notifying the adapter, so getItemCount reports 0 from then
	 * on.
	 */
	public void clearPredictions() {
		if (predictions != null)
			predictions.clear();
	}
	
	@Override
	public void onBindViewHolder(PlaceViewHolder holder, int position) {

		// This bounds check covers a list that clearPredictions emptied after the row count was
		// taken.
		if (position < predictions.size()) {
			if (predictions.get(position) != null) {
				holder.primaryText.setText(predictions.get(position)
						.getPrimaryText(BOLD_SPAN));
				holder.secondaryText.setText(predictions.get(position)
						.getSecondaryText(BOLD_SPAN));
				
				holder.layout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Checked again at tap time, since the list may have been cleared or
						// replaced since binding. After a replacement, the tap picks whatever
						// prediction now sits at that index.
						if (position < predictions.size()) {
							if (predictions.get(position) != null) {
								((PlaceSearchActivity) context).hideSuggestions();
								listener.onPlaceSelected(predictions.get(position).getPlaceId());
							}
						}
					}
				});
			}
		}

	}

	@Override
	public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_place_suggestion, parent, false);
		return new PlaceViewHolder(view);
	}

	@Override
	public Filter getFilter() {
		return new Filter(){

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new Filter.FilterResults();
				// A null constraint, a disconnected client or a failed request all leave count at
				// 0.
				if (constraint != null) {
					// Query the autocomplete API for the entered constraint
					ArrayList<AutocompletePrediction> found = fetchPredictions(constraint);
					if (found != null) {
						// Results
						results.values = found;
						results.count = found.size();
					}
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Empty results leave the previous predictions and rows untouched, so a query with
				// no matches keeps the last suggestions in the list.
				if (results != null && results.count > 0) {
					// The API returned at least one result, update the data.
					predictions = (ArrayList<AutocompletePrediction>) results.values;
					((PlaceSearchActivity) context).showSuggestions();
					notifyDataSetChanged();
				} 

			}
			
		};
	}

	@Override
	public int getItemCount() {
		// Zero before the first successful query.
		if (predictions != null)
			return predictions.size();
		return 0;
	}

	public class PlaceViewHolder extends RecyclerView.ViewHolder {

		private LinearLayout layout;
		private AppFontTextView primaryText;
		private AppFontTextView secondaryText;

		public PlaceViewHolder(View itemView) {
			super(itemView);
			
			layout = (LinearLayout) itemView.findViewById(R.id.llRowPlaceSuggestion);
			primaryText = (AppFontTextView) itemView.findViewById(R.id.tvPlaceName);
			secondaryText = (AppFontTextView) itemView.findViewById(R.id.tvPlaceAttribute);
			
		}

	}
	
	public interface PlaceSelectListener {
		public void onPlaceSelected(String placeId);
	}
	
}
