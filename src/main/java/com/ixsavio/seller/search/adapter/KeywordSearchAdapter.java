/*
 * Lists recent search keywords in a RecyclerView under a fixed clear-all header row, and colours
 * the part of each keyword that matches the typed query. The caller's items list is the source
 * that KeywordFilter searches, while filteredItems holds what is shown; updateItems and
 * publishResults both replace filteredItems and refresh the view. Tapping a keyword moves it to
 * the front of a per-search-type recent list in PrefManager, then asks the hosting SearchActivity
 * to run the search. Tapping clear-all empties both lists, reports analytics and calls the
 * SearchClearListener.
 */
package com.ixsavio.seller.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.fragment.SearchFragment;
import com.ixsavio.seller.search.interfaces.SearchListener;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{
	/**
	 * The caller's list, kept by reference: the filter reads it and clear-all empties it, so the
	 * caller sees that change too.
	 */
	private ArrayList<String> items;
	private Context context;
	/**
	 * Rows currently shown; row n (n ≥ 1) displays element n − 1 because row 0 is the header.
	 */
	private ArrayList<String> filteredItems;
	private AppFontTextView recentSearchTextView;
	/**
	 * Last filter text, set by performFiltering and read by onBindViewHolder to place the
	 * highlight.
	 */
	String currentQuery;
	SearchListener searchCallback;
	SearchClearListener clearListener;
	private final SearchType searchType;
	AppFontTextView clearAllTextView;
	/**
	 * The value 0 of viewTypeClearAll doubles as the header's adapter position in getItemViewType,
	 * so the header type must stay 0 and differ from viewTypeItem.
	 */
	private static int viewTypeItem=-1;
	private static int viewTypeClearAll=0;
	String source;
	
	/**
	 * The context must be a SearchActivity or the cast throws ClassCastException; items must be
	 * non-null because it is copied at once.
	 */
	public KeywordSearchAdapter(Context context,ArrayList<String> items,SearchType searchType,String source) {
		super();
		this.items = items;
		this.context = context;
		this.filteredItems = new ArrayList<String>();
		filteredItems.addAll(this.items);
		this.currentQuery = "";
		this.searchCallback = (SearchListener) (SearchActivity)context;
		this.searchType = searchType;
		this.source = source;
	}

	/**
	 * Each call builds a new KeywordFilter over the same items list, so filtering always starts
	 * from the full keyword set rather than from the rows shown now.
	 */
	@Override
	public Filter getFilter() {
		return new KeywordFilter(items);
	}
	

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == viewTypeClearAll) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_search_clear_all, parent, false);
			
			return new ClearAllViewHolder(v);
			
		}else if(viewType == viewTypeItem){
		
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_search_row, parent, false);
		return new KeywordViewHolder(v);
		}

		// Reached only for a view type other than the two that getItemViewType returns.
		throw new RuntimeException("Could not inflate layout");

	}

	/**
	 * Replaces only the shown rows; items, which the filter searches, is left as it was. A null
	 * list empties the adapter, which also hides the header.
	 */
	public void updateItems(final ArrayList<String> items) {
		this.filteredItems.clear();
		if(items!=null){
			this.filteredItems.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	public void setSearchClearListener(SearchClearListener clearListener){
		this.clearListener = clearListener;
	}
	
	public interface SearchClearListener{
		public void onCleared();
	}
	
	@Override
	public int getItemCount() {
		// An empty list shows nothing, not even the header; otherwise one extra row is counted for
		// the header, e.g. 3 keywords give 4 rows.
		if(filteredItems.size()==0){
			return 0;
		}else{
			return filteredItems.size()+1;
		}
	}

	
	@Override
	public int getItemViewType(int position) {
		if(position==viewTypeClearAll){
			return viewTypeClearAll;
		}else {
			return viewTypeItem;
		}

	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		if(vh instanceof ClearAllViewHolder){
			// the clear-all row needs no binding
		}else if(vh instanceof KeywordViewHolder){
			// position − 1 skips the header row at position 0.
			String word = filteredItems.get(position-1);
			KeywordViewHolder holder = (KeywordViewHolder)vh;
			SpannableString s = new SpannableString(word);
			ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue));
			// Example: word "Red Shoes" and query "sho" give index 4 in the lowercased word, so
			// the span covers 4 to 7 and colours "Sho". Only the first match is coloured, and when
			// no match is found the text is set without a span.
			int indexOf = word.toLowerCase().indexOf(currentQuery.toString());
			if(indexOf!=-1)
			s.setSpan(fcs, indexOf, indexOf+currentQuery.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			holder.keywordText.setText(s);
		}else{
			Logger.debug("no instance of viewholder found");
		}
	}
	public class ClearAllViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ClearAllViewHolder(View itemView) {
			super(itemView);

			// These views are stored on the adapter, so each new header holder overwrites the
			// references held from the previous one.
			clearAllTextView = (AppFontTextView)itemView.findViewById(R.id.clear_all_text_view);
			recentSearchTextView = (AppFontTextView)itemView.findViewById(R.id.recentSearch);
			clearAllTextView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Clears both the shown rows and the caller's items list so a later filter cannot
			// bring the keywords back, then reports to the tracker for searchType. ADD_PRODUCT is
			// split by source, which must be non-null for that type. PrefManager is not touched
			// here.
			if (v.getId() == R.id.clear_all_text_view) {
			filteredItems.clear();
			items.clear();
			KeywordSearchAdapter.this.notifyDataSetChanged();
			if(searchType == SearchType.CATALOG){
				CatalogTracker.trackSearchClearAll();
			}else if(searchType == SearchType.QMS){
				QMSAnalyticsTracker.trackSearchClear();
			}else if(searchType == SearchType.ADD_PRODUCT && source.equals("src_menu")){
				CatalogTracker.trackListingStatusClearAll();
			}else if(searchType == SearchType.ADD_PRODUCT && source.equals("src_fab")){
				ProductAnalyticsTracker.trackClearAllSearch();
			}else if(searchType == SearchType.RETURNS){
				ReturnsAnalytics.trackClearAllFilters();
			}else if(searchType == SearchType.ADS){
				AdsTracker.trackSearchClearAll();
			}
			// Called without a null check, so setSearchClearListener must be called before the
			// header can be tapped.
			clearListener.onCleared();
		}
		}
	}

	public class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		AppFontTextView keywordText;
		
		KeywordViewHolder(View itemView) {
			super(itemView);

			keywordText = (AppFontTextView)itemView.findViewById(R.id.keyword_sugg_text);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The context must be an Activity, and the tapped row must be a RelativeLayout
			// containing keyword_sugg_text, from which the keyword is read back.
			AppUtils.hideKeyboard((Activity)context);
			RelativeLayout layout = (RelativeLayout)v;
			AppFontTextView keywordView = (AppFontTextView)layout.findViewById(R.id.keyword_sugg_text);
			String keyword = keywordView.getText().toString();
			ArrayList<String> searchedData;
			final String ORDERS_PREF_KEY = "key_orders_searched_Data";
			final String CATALOG_PREF_KEY = "key_searched_Data";
			final String RETURNS_PREF_KEY="key_returns_searched_Data";
			final String ADS_PREF_KEY="key_ads_searched_Data";
			final String ADD_PRODUCT_SUGGESTIONS = "add_product_search_suggestions";
			final String ADD_PRODUCT_SAVED_SUGGESTIONS = "listing_search_suggestions";
			final String QMS_SUGGESTIONS = "qms_search_suggestions";
			final String PRICE_INVENTORY_PREF_KEY = "key_price_inventory_searched_Data";
			// Each branch below repeats the same steps on its own PrefManager key: load the list
			// (null becomes empty), remove the keyword's first existing copy, and insert it at
			// index 0. Example: stored [a, b, c] and tapping b gives [a, c] and then [b, a, c];
			// tapping d gives [d, a, b, c]. Both size branches put the keyword first. The list is
			// not trimmed, so it grows by one for each new keyword.
			if(searchType == SearchType.CATALOG){
				CatalogTracker.trackRecentSearch(keyword);
				 searchedData = PrefManager.getStringList(CATALOG_PREF_KEY);
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(CATALOG_PREF_KEY, searchedData);
			}else if(searchType == SearchType.QMS){
				searchedData = PrefManager.getStringList(QMS_SUGGESTIONS);
				
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(QMS_SUGGESTIONS, searchedData);
				QMSAnalyticsTracker.trackRecentQuerySelect(keyword);
			}else if(searchType == SearchType.ADD_PRODUCT && source.equals("src_fab")){
				ProductAnalyticsTracker.trackRecentSearch(keyword);
				searchedData = PrefManager.getStringList(ADD_PRODUCT_SUGGESTIONS);
				
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(ADD_PRODUCT_SUGGESTIONS, searchedData);
				// The two ADD_PRODUCT branches also redraw the shown rows in the new order; the
				// other branches leave the display as it was.
				KeywordSearchAdapter.this.updateItems(searchedData);
			}else if(searchType == SearchType.ADD_PRODUCT && source.equals("src_menu")){
				CatalogTracker.trackListingStatusRecent(keyword);
				searchedData = PrefManager.getStringList(ADD_PRODUCT_SAVED_SUGGESTIONS);
				
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(ADD_PRODUCT_SAVED_SUGGESTIONS, searchedData);
				KeywordSearchAdapter.this.updateItems(searchedData);
			} else if(searchType == SearchType.ORDERS){
				searchedData = PrefManager.getStringList(ORDERS_PREF_KEY);
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(ORDERS_PREF_KEY, searchedData);
			}else if(searchType == SearchType.RETURNS){
				// Reports the static SearchFragment.searchFieldKey rather than the tapped keyword.
				ReturnsAnalytics.trackRecentSearch(SearchFragment.searchFieldKey);
				searchedData = PrefManager.getStringList(RETURNS_PREF_KEY);
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(RETURNS_PREF_KEY, searchedData);
			}
			else if(searchType == SearchType.ADS){
				AdsTracker.trackSearchRecent();
				searchedData = PrefManager.getStringList(ADS_PREF_KEY);
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(ADS_PREF_KEY, searchedData);
			} else if (searchType == SearchType.PRICE_INVENTORY){
				searchedData = PrefManager.getStringList(PRICE_INVENTORY_PREF_KEY);
				if (searchedData == null) {
					searchedData = new ArrayList<String>();
				}
				if (searchedData.contains(keyword)) {
					searchedData.remove(keyword);
				}
				if (searchedData.size() > 0) {
					searchedData.add(0, keyword);
				} else {
					searchedData.add(keyword);
				}
				PrefManager.putStringList(PRICE_INVENTORY_PREF_KEY, searchedData);
			}
			// Runs for every search type, including ones with no branch above, which are searched
			// without being stored.
			searchCallback.onSearchRequested(keyword,searchType);
		}
	}

	/**
	 * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
	 * main thread.
	 */
	class KeywordFilter extends Filter {

		private final List<String> originalItems;
		/**
		 * Reused across calls: cleared at the start of each performFiltering and handed to
		 * publishResults, which copies it into filteredItems.
		 */
		private final List<String> matchedItems;

		private KeywordFilter(List<String> originalItems) {
			this.originalItems = originalItems;
			this.matchedItems = new ArrayList<String>();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			Log.d("RecyclerFilterabler", "original filtered list "+filteredItems);
			
			
			matchedItems.clear();
			final FilterResults results = new FilterResults();
			// Written from the worker thread; onBindViewHolder reads it once the results are
			// published and the rows are rebound.
			currentQuery = constraint.toString();
			// An empty query restores every original item.
			if (constraint.length() == 0) {
				matchedItems.addAll(originalItems);
			} else {

				for (final String item : originalItems) {
					// The item is lowercased and searched for the constraint as typed, so a
					// substring anywhere counts. Example: items [Red Shoes, Blue Bag] with
					// constraint "sh" keep only Red Shoes.
					if (item.toLowerCase().contains(constraint)) {
						matchedItems.add(item);
					}
				}
			}

			results.values = matchedItems;
			results.count = matchedItems.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			try {
				filteredItems.clear();

				// The cast relies on performFiltering storing an ArrayList in results.values. If
				// an exception is thrown, it is printed, and the rows may stay cleared without a
				// refresh.
				filteredItems.addAll((ArrayList<String>)results.values);
				Log.d("RecyclerFilterabler", "publishing results "+filteredItems);
				
				notifyDataSetChanged();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

}
