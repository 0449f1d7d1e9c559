// Stand-in for the app's variant of phasedseekbar (ademar.phasedseekbar): the positions of a bar.
package ademar.phasedseekbar;

import android.graphics.drawable.Drawable;

public interface PhasedAdapter {
    int getCount();

    /** Drawn at the position; it is given the selected state when the position is chosen. */
    Drawable getItem(int position);

    String getLabel(int position);
}
