// Stand-in for ShowcaseView (com.github.amlcurran.showcaseview): a point on screen to highlight.
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {
    Point getPoint();
}
