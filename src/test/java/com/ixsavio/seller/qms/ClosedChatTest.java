/*
 * Checks that the buyer chat screen treats a closed support case as read-only. It opens the chat
 * for one case against the backend files under "backend/support_closed", waits for the
 * closed-ticket text and then checks that both send buttons are disabled.
 */
package com.ixsavio.seller.qms;

import static com.ixsavio.seller.testutil.Views.hasText;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.ixsavio.seller.R;
import com.ixsavio.seller.chat.activity.BuyerSellerChatActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClosedChatTest {

    /**
     * This rule serves the closed-case replies, while SupportJobsTest serves "backend/support".
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/support_closed");

    /** A closed case shows its closed status and no longer lets the seller send or attach. */
    @Test
    public void closedCaseCannotBeAnswered() throws Exception {
        Application app = TestBackend.startApp();
        Intent intent = new Intent(app, BuyerSellerChatActivity.class).putExtra("suborderid", "SO1").putExtra("caseId", "C1");
        final BuyerSellerChatActivity activity = Robolectric.buildActivity(BuyerSellerChatActivity.class, intent).setup().get();

        // The send and attach buttons are checked only after the closed text appears, so the
        // screen has already handled the case status.
        backend.await(() -> hasText(activity, app.getString(R.string.bsc_chat_ticket_closed)));
        assertFalse(activity.findViewById(R.id.btnSendMessage).isEnabled());
        assertFalse(activity.findViewById(R.id.btnAttachImage).isEnabled());
    }
}
