// Stand-in for the app's variant of phasedseekbar (ademar.phasedseekbar.SimplePhasedAdapter): one
// drawable resource and one label per position.
package ademar.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class SimplePhasedAdapter implements PhasedAdapter {
    private final Drawable[] items;
    private final String[] labels;

    public SimplePhasedAdapter(Resources resources, int[] drawableIds, String[] labels) {
        items = new Drawable[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            items[i] = resources.getDrawable(drawableIds[i], null);
        }
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Drawable getItem(int position) {
        return items[position];
    }

    @Override
    public String getLabel(int position) {
        return labels != null && position < labels.length ? labels[position] : null;
    }
}
