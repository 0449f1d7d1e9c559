/*
 * Hosts the manifested-packages list fragment and a PrintMailController that handles print
 * options, permission results and invoice completion. onCreate hands the intent extras to the
 * fragment, then creates the controller and registers this activity as its listener. Completion
 * callbacks go back to the fragment found by tag. The progress helpers switch a screen overlay
 * together with the base activity's progress.
 */
package com.ixsavio.seller.order.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.order.fragment.ManifestedPackagesFragment;
import com.ixsavio.seller.order.helper.PrintMailController;

public class ManifestedPackageListActivity extends BaseActivity implements PrintMailController.InvoiceListener {

    private PrintMailController    orderHelper;
    private View                    progressView;

    private void showFragment(Bundle b) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = new ManifestedPackagesFragment();
        fragment.setArguments(b);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // This tag must match the one onComplete looks up; otherwise completion never reaches the
        // fragment.
        transaction.replace(R.id.fragment_nav_container, fragment, "ManifestedPackageListActivity");

        transaction.commit();
    }

    @Override
    public void onComplete() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("ManifestedPackageListActivity");
        // The instanceof check also rejects null. Forwarding is skipped when no fragment of that
        // type holds the tag.
        if (f != null && f instanceof ManifestedPackagesFragment) {
            ((ManifestedPackagesFragment)f).onComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manifest_list_packages);
        Bundle b = getIntent().getExtras();
        showFragment(b);

        orderHelper = new PrintMailController(this);
        orderHelper.setListener(this);

        // Both showProgressWithOverlay and hideProgressWithOverlay use this view, so it has to be
        // found here in onCreate.
        progressView= findViewById(R.id.transaparent_progress_home);

        this.initProgressBar();
    }

    @Override
    public void onRequestPermissionsResult (int    requestCode,
                                            String[]    permissions,
                                            int[]   grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then the controller receives the same request
        // code, permissions and grant results.
        orderHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hides both this screen's overlay and the base activity's progress; keep paired with
     * showProgressWithOverlay.
     */
    public void hideProgressWithOverlay() {
        progressView.setVisibility(View.GONE);
        hideProgress();
    }

    public void dispatchResult(String format, int from, Bundle b) {
        // Passes format, from and b to the controller unchanged, so their meaning is set by
        // showPrintOptions.
        orderHelper.showPrintOptions(format, from, b);

    }

    public void showProgressWithOverlay() {
        progressView.setVisibility(View.VISIBLE);
        showProgress();

    }

}
