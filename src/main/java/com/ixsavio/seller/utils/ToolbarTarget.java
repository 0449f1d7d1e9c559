/*
 * Lets a showcase overlay point at a view inside a toolbar, found by its id.
 */
package com.ixsavio.seller.utils;

import android.graphics.Point;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ToolbarTarget implements Target {
    private final Toolbar toolbar;
    private final int targetViewId;
    public ToolbarTarget(Toolbar toolbar, int viewId) {
        this.toolbar = toolbar;
        this.targetViewId = viewId;
    }
    @Override
    public Point getPoint() {
        // The child is looked up on every call, so the point follows the toolbar's current layout.
        View childView = toolbar.findViewById(targetViewId);
        ViewTarget childTarget = new ViewTarget(childView);
        return childTarget.getPoint();
    }
}
