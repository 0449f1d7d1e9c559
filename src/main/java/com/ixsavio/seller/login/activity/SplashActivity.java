/*
 * Routes the app's start to one screen and finishes. The checks run in order: signed in, buyer
 * visit, app tour due, and otherwise login, so a signed-in seller skips all the others.
 */
package com.ixsavio.seller.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavio.seller.ReducingBuyers.ReducingBuyerActivity;
import com.ixsavio.seller.apptour.activity.SDAppTourActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.utils.AppPreferences;

/**
 * Picks the first screen: home for a signed-in seller, else the sell-or-buy chooser on the first
 * visit, the app tour while it is still due, or the login screen. The extras it was started with
 * (deep-link and notification flags) go on to that screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next;
        if (PrefManager.getBoolean("isLoggedIn", false)) {
            next = new Intent(this, HomeActivity.class);
        } else if (AppPreferences.isBuyerVisit(this)) {
            next = new Intent(this, ReducingBuyerActivity.class);
        } else if (AppPreferences.isShowAppTourOnStart(this)) {
            // The tour flag is cleared before leaving, so the tour shows on one start only.
            AppPreferences.setShowAppTourOnStart(this, false);
            next = new Intent(this, SDAppTourActivity.class);
        } else {
            next = new Intent(this, LoginActivity.class);
        }
        // The start extras are copied as they are, so a deep link reaches whichever screen comes
        // next.
        if (getIntent().getExtras() != null) {
            next.putExtras(getIntent().getExtras());
        }
        startActivity(next);
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }
}
