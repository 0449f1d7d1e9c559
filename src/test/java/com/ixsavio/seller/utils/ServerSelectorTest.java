/*
 * Shows the server selector dialog over a bare activity, picks its second entry and confirms with
 * the positive button. It then checks that ServerConfig reports the "staging" environment and that
 * SplashActivity was started.
 */
package com.ixsavio.seller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.login.activity.SplashActivity;
import com.ixsavio.seller.network.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectorTest {

    @Test
    public void pickedServerTypeIsStoredAndSplashOpens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefManager.removeKey("server_type");

        assertFalse(AppDialogs.showServerSelector(activity, false, false));
        // showServerSelector returns a boolean and not the dialog, so the dialog is fetched as the
        // most recently shown one.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // Position 1 is the second entry; no row view is passed. While the dialog has a positive
        // button, MaterialDialog's item click only records index 1, and the single-choice callback
        // runs later from the positive click. That is why the button is clicked next.
        list.performItemClick(null, 1, 1);
        // getActionButton returns the framework button, whose listener was bound in onStart. The
        // click goes through onActionClicked, which passes index 1 and its text to the
        // single-choice callback and then dismisses.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("staging", ServerConfig.getEnvironmentName());
        // getNextStartedActivity returns the Intent the activity started; only its target class
        // name is compared.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first ListView and null if there is none. MaterialDialog
     * places its items in a ListView set as the dialog's view.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null)
                    return list;
            }
        return null;
    }
}
