/*
 * Adds to BaseFragment a toolbar bound from the fragment's own layout and an optional search bar
 * placed in the app bar. Once the activity is created, setupToolbar finds the toolbar and app bar,
 * removes their elevation, installs the toolbar as the support action bar and notifies an
 * ActionCallback host. inflateSearchBar then puts a search field in place of the app bar's first
 * child; its two touch callbacks pass either the typed text or an empty query to the host
 * SearchActivity and clear the field.
 */
package com.ixsavio.seller.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.client.android.R;
import com.ixsavio.seller.base.activity.ActionCallback;
import com.ixsavio.seller.events.DrawableTouchListener;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.uimodule.views.AppFontTextView;

public abstract class ToolbarFragment extends BaseFragment implements DrawableTouchListener.Callback {


  /**
   * Set only in bindToolbar, so inflateSearchBar works only after the toolbar has been bound.
   */
  private AppBarLayout appBarLayout;
  public Toolbar toolbar;
  /**
   * Set by setupSearchBar, or looked up later by attachTouchListener from the fragment's view.
   */
  AppFontTextView searchText;

  // Replaces the first child of the given group with the inflated search bar
  private void setupSearchBar(View view, ViewGroup viewGroup, String defaultString) {

    searchText = (AppFontTextView) view.findViewById(com.ixsavio.seller.R.id.tv_searched_text);
    // Search icon at the start and clear icon at the end of the field, each at its own intrinsic
    // size.
    searchText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.search),
        null,
        ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_black),
        null);
    searchText.setText(defaultString);
    // The app bar must already have a first child; the search bar takes its place at index 0 so it
    // keeps the top position.
    viewGroup.removeViewAt(0);
    viewGroup.addView(view, 0);

    attachTouchListener();

  }

  protected void attachTouchListener() {
    // Falls back to the fragment's own view, so the listener can be attached again without
    // inflating the search bar; if the field is found in neither place it returns without doing
    // anything.
    if (searchText == null && getView() != null) {
      searchText = (AppFontTextView) getView().findViewById(com.ixsavio.seller.R.id.tv_searched_text);
    }
    if (searchText == null) {
      return;
    }
    DrawableTouchListener touchListener = new DrawableTouchListener(searchText, this);
    searchText.setOnTouchListener(touchListener);
  }

  @Override
  protected ActionBar getActionBarCompat() {
    return ((AppCompatActivity) getActivity()).getSupportActionBar();
  }

  public Toolbar getToolbar() {
    return this.toolbar;
  }

  /**
   * Inflates with the app bar as parent only for layout params and with attachToRoot false, since
   * setupSearchBar inserts the view itself. It returns the app bar, not the inflated bar.
   */
  public View inflateSearchBar(int resId, String defaultString) {
    AppBarLayout appBarLayout = this.appBarLayout;
    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = layoutInflater.inflate(resId, appBarLayout, false);
    setupSearchBar(view, appBarLayout, defaultString);

    return appBarLayout;
  }


  /**
   * Needs bindToolbar to have run first, as it uses both the bound toolbar and the support action
   * bar; the back icon hands clicks to the activity's back handling.
   */
  public void setupBackNavigation() {
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    toolbar.setNavigationIcon(com.ixsavio.seller.R.drawable.back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
  }

  /**
   * Uses the fragment's root view, so it only works once onCreateView has returned;
   * onActivityCreated calls it.
   */
  public void setupToolbar() {

    bindToolbar(getView());
  }

  /** Makes the toolbar inside view the activity's action bar. */
  public void bindToolbar(View view) {
    this.toolbar = (Toolbar) view.findViewById(com.ixsavio.seller.R.id.toolbar);
    // setElevation exists only from Lollipop; zero removes the toolbar's shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (this.toolbar != null)
        this.toolbar.setElevation(0);
    }

    this.appBarLayout = (AppBarLayout) view.findViewById(com.ixsavio.seller.R.id.appbar);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (this.appBarLayout != null)
        this.appBarLayout.setElevation(0);
    }

    // With no toolbar it logs and stops before setSupportActionBar, though appBarLayout may
    // already be set.
    if (toolbar == null) {
      Logger.error("unable to find toolbar please check your layout xml");
      return;
    }
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // This now returns the action bar backed by the toolbar installed on the line above.
    getActionBarCompat().setDisplayHomeAsUpEnabled(true);

    FragmentActivity activity = this.getActivity();
    // Hosts that implement ActionCallback are notified only after the action bar is ready.
    if (activity instanceof ActionCallback) {
      ((ActionCallback) activity).invoke();
    }
  }

  @Override
  public boolean onViewTouched(MotionEvent motionEvent) {
    // The host must be a SearchActivity. The text is read before the field is cleared, so the
    // query is passed on.
    Log.d("ToolbarFragment", "TextView clicked");
    ( (SearchActivity) getActivity()).replaceSearchFragment(searchText.getText().toString());
    searchText.setText("");
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs here because by this point both the fragment's view and its activity are available.
    setupToolbar();
  }

  @Override
  public boolean onDrawableTouched(MotionEvent motionEvent) {
    Log.d("ToolbarFragment", "Drawable clicked");
    // Clears the field and asks the host for an empty query.
    searchText.setText("");
    ( (SearchActivity) getActivity()).replaceSearchFragment("");
    return false;
  }
}
