/*
 * Inflates the BSC card once per container and tab tag and adds it hidden. Its later and yes
 * buttons get fixed string tags so they can be found by tag from the card; this holder sets no
 * content or click handling itself. The card is remembered only when inflated here, so hide does
 * nothing if the tagged card already existed.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontButton;

public class BscCardHolder {

    private final LinearLayout container;
    private final Activity activity;
    private AppFontButton laterButton, yesButton;
    private View view = null;

    public BscCardHolder(Activity activity, LinearLayout container, FragmentManager fragmentManager) {
        this.activity = activity;
        this.container = container;
    }

    public View attachView(String tabName) {
        View view = container.findViewWithTag(tabName);
        if (view == null && activity != null) {
            view = activity.getLayoutInflater().inflate(R.layout.dashboard_bsc_view, null);
            laterButton = (AppFontButton) view.findViewById(R.id.btnDashBSCLater);
            laterButton.setTag("BSCCARDVIEW_LATER");
            yesButton = (AppFontButton)view.findViewById(R.id.btnDashBSCYes);
            yesButton.setTag("BSCCARDVIEW_YES");
            view.setTag(tabName);
            this.view = view;
            view.setVisibility(View.GONE);
            // Hidden before it is added, so it never appears until some caller shows it.
            container.addView(view);
        }
        return view;
    }

    public void hide() {
        if(view!=null)
        {
            view.setVisibility(View.GONE);
        }
    }
}
