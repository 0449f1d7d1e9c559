/*
 * Hosts one of three login-side fragments, chosen once from the fragment_status extra and added
 * only on a fresh start. The activity also keeps the category titles the picker loaded, so the
 * picker's adapter can read them across the activity.
 */
package com.ixsavio.seller.login.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.registration.CategoryListFragment;
import com.ixsavio.seller.registration.ForgotPasswordFragment;
import com.ixsavio.seller.registration.RegistrationFragment;

import java.util.ArrayList;

/**
 * Hosts the screens around login, picked by the int extra fragment_status: 1 registration,
 * 2 the category picker (its choice returns as "category"), 3 forgot password. It keeps the
 * category titles the picker loaded.
 */
public class LoginRegisterFragmentsActivity extends BaseActivity {

    /**
     * The list is created once and never replaced; setTitles fills this same object, so holders of
     * the reference see updates.
     */
    private ArrayList<String> titles = new ArrayList<>();

    public ArrayList<String> getTitles() {
        return titles;
    }

    /** Refills the same list, so the category adapter built on it sees the new titles. */
    public void setTitles(ArrayList<String> titles) {
        // Passing the held list itself is skipped, since clearing it first would empty the source
        // before it is copied; a null argument leaves the list empty.
        if (titles != this.titles) {
            this.titles.clear();
            if (titles != null) {
                this.titles.addAll(titles);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        setupActionBar();
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        initProgressBar();
        // After a recreation the fragment manager puts the fragment back, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            // A missing extra defaults to 1, and any value other than 2 or 3 opens registration.
            switch (getIntent().getIntExtra("fragment_status", 1)) {
                case 2:
                    fragment = new CategoryListFragment();
                    break;
                case 3:
                    fragment = new ForgotPasswordFragment();
                    break;
                default:
                    fragment = new RegistrationFragment();
                    break;
            }
            // All start extras go on as the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container_register, fragment).commit();
        }
    }
}
