/*
 * Checks ReturnsUtils.getStatusLabel: a status is matched whatever its letter case, giving either
 * a label from the app's strings or a capitalised word, and an unmatched status gives null.
 */
package com.ixsavio.seller.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReturnsUtilsTest {

    @Test
    public void statusLabelComesFromTheAppStringsIgnoringCase() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(com.ixsavio.seller.R.string.pending_on_you),
                ReturnsUtils.getStatusLabel(context, "PENDING ON YOU"));
        assertEquals("Closed", ReturnsUtils.getStatusLabel(context, "closed"));
        assertNull(ReturnsUtils.getStatusLabel(context, "unknown"));
    }
}
