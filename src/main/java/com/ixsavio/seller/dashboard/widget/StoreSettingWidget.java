/*
 * Manages a store-settings card on the dashboard. findOrCreateView reuses the card carrying the
 * given tag or inflates and adds a new one, and hides it either way. showView later makes a given
 * card visible, and hideView hides only a card this instance inflated.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.ixsavio.seller.R;
import com.ixsavio.seller.util.Logger;

public class StoreSettingWidget {

    private final Activity activity;
    private final LinearLayout container;
    private LinearLayout settingsContainer = null;
    /**
     * Set only when a card is inflated here, so hideView leaves a card found by tag untouched.
     */
    private View settingsView = null;
    
    public StoreSettingWidget(Activity activity, LinearLayout parentContainer, FragmentManager fragmentManager) {
        this.activity = activity;
        this.container = parentContainer;
    }

    /**
     * Find or create view.
     *
     * @param cardTag the card tag
     * @return the view
     */
    public View findOrCreateView(String cardTag) {

        View cardView = this.container.findViewWithTag(cardTag);

        if(cardView == null){
            if(this.activity != null){
                cardView = this.activity.getLayoutInflater().inflate(R.layout.dashbord_store_setting_item, null);
                settingsView = cardView;
                container.addView(cardView);
                cardView.setTag(cardTag);
            }
        }

        if(cardView != null) {
            // Both found and new cards are hidden on every call, so a card shown earlier stays
            // hidden until showView runs again.
            cardView.setVisibility(View.GONE);
        }

        return cardView;
    }

    public void hideContainer(){
        if(settingsContainer != null){
            settingsContainer.setVisibility(View.GONE);
        }
    }

    public void hideView(){
        if(settingsView != null){
            settingsView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Show view.
     *
     * @param cardView the card view
     */
    public void showView(View cardView) {
        try{
            // A missing card or activity leaves visibility unchanged.
            if(cardView == null || this.activity == null){
                return;
            }
            cardView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            Logger.error("", e);
            e.printStackTrace();
        }
    }
}
