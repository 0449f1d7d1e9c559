/*
 * Single-pane host of QueryDetailFragment that reports changes back to the caller and resumes a
 * waiting download after a permission grant.
 */
package com.ixsavio.seller.qms.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.qms.fragments.QueryDetailFragment;

/**
 * Hosts QueryDetailFragment for the "QUERY_ID" extra. Once a reply or reopen went through, going
 * back reports RESULT_OK so the caller reloads its list. Once the storage permission an attachment
 * tap asked for is allowed, the download it was for starts.
 */
public class QueryDetailActivity extends SinglePaneActivity {

    /**
     * Changed only through setResultPending; once true it stays true until set false again, so one
     * change is enough for the caller to reload.
     */
    private boolean resultPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
    }

    @Override
    public Fragment createFragment() {
        return new QueryDetailFragment();
    }

    public void setResultPending(boolean resultPending) {
        this.resultPending = resultPending;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2: QueryDetailAdapter.startDownload's request, which kept the file it was for
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((QueryDetailFragment) getSupportFragmentManager().findFragmentById(R.id.frame_home)).resumeDownload();
        }
    }

    /**
     * setResult has to run before super.onBackPressed closes the activity, or the caller would see
     * the default cancelled result.
     */
    @Override
    public void onBackPressed() {
        if (resultPending) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
