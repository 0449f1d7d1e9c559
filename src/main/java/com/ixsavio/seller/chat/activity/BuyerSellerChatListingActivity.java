/*
 * Screen listing the seller's buyer conversations. It sets up the action bar, handles an optional
 * notification launch, and then hands the list view to ChatListingAdapter, whose refresh starts
 * the first load. The adapter reports unread totals back through updateUnreadCount. Results
 * returned from a conversation are passed back to the adapter so the matching row changes in
 * place.
 */
package com.ixsavio.seller.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.upload.adapter.ChatListingAdapter;

/**
 * The seller's buyer conversations (FETCH_BSC_CHAT_LISTING) with their unread counts; a row opens
 * BuyerSellerChatActivity, whose reply or resolve result updates that row.
 */
public class BuyerSellerChatListingActivity extends BaseActivity {

    private SuperRecyclerView recyclerView;
    private ChatListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_seller_chat_listing);
        setupActionBar();
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarTitle(getString(R.string.bsc_chat_listing_title));
        initProgressBar();
        // The notification extras are handled before the list is built, and only when the launch
        // intent carries key_is_notification set to true.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("key_is_notification", false)) {
            handleNotification(getIntent().getExtras());
        }
        recyclerView = (SuperRecyclerView) findViewById(R.id.recycler_view);
        adapter = new ChatListingAdapter(this, recyclerView);
        recyclerView.attachAdapter(adapter, this);
        // Nothing loads until this refresh, so the adapter must already be attached at this point.
        recyclerView.refresh();
    }

    /**
     * The count is passed twice: once to choose the plural form and once to fill in the number, so
     * 1 and 5 get their matching wording.
     */
    public void updateUnreadCount(int newMessagesCount) {
        setActionBarSubtitle(getResources().getQuantityString(R.plurals.bsc_new_messages, newMessagesCount, newMessagesCount));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The update applies only to request code 1011 with RESULT_OK and non-empty extras, so a
        // cancelled or empty return leaves the list as it is.
        if (requestCode == 1011 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            adapter.applyReplyUpdate(data.getExtras());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like back instead of being passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
