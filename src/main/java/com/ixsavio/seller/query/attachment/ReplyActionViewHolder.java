/*
 * Shows the action bar at the bottom of a query's detail: reply and withdraw while the query is
 * open, reopen once it is not. Each tap is logged, then handed to QueryDetailFragment. The
 * fragment shows the withdraw confirmation, or opens the new-query screen for both reply and
 * reopen. The item view's tag must be a String: it is cast to choose returns analytics for
 * "Disputes" and QMS analytics otherwise.
 */
package com.ixsavio.seller.query.attachment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;
import com.ixsavio.seller.qms.fragments.QueryDetailFragment;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.returns.ReturnsAnalytics;

public class ReplyActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private final LinearLayout replyLayout;
		private final LinearLayout reopenLayout;
		private final QueryDetailFragment fragment;
		View itemView;

		public ReplyActionViewHolder(View view, QueryDetailFragment fragment) {
			super(view);
			itemView = view;
			this.fragment = fragment;
			replyLayout = (LinearLayout) view.findViewById(R.id.reply_bottom_layout);
			reopenLayout = (LinearLayout) view.findViewById(R.id.reopen_bottom_layout);
			Button replyButton = (Button) view.findViewById(R.id.query_reply_btn);
			Button withdrawButton = (Button) view.findViewById(R.id.query_withdraw_btn); 
			Button reopenButton = (Button) view.findViewById(R.id.query_reopen_btn);
			withdrawButton.setOnClickListener(this);
			replyButton .setOnClickListener(this);
			reopenButton.setOnClickListener(this);
		}

		public void bindState(GetQueryDetailResponse queryDetails) {
			// Requires a response with a payload; exactly one of the two layouts is visible
			// afterwards.
			if (queryDetails.getPayload().isOpen()) {
				replyLayout.setVisibility(View.VISIBLE);
				reopenLayout.setVisibility(View.GONE);
			}
			else {
				replyLayout.setVisibility(View.GONE);
				reopenLayout.setVisibility(View.VISIBLE);
			}
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.query_withdraw_btn:{
					// The tag is compared ignoring case, so "disputes" also selects returns
					// analytics.
					if(((String)itemView.getTag()).equalsIgnoreCase("Disputes")) {
						ReturnsAnalytics.trackQueryWithdraw();
					}else {
						QMSAnalyticsTracker.trackWithdrawQuery();
					}
					fragment.showWithdrawConfirmation();
				}
				break;
			case R.id.query_reply_btn: {
				if(((String)itemView.getTag()).equalsIgnoreCase("Disputes")) {
					ReturnsAnalytics.trackQueryReply();
				}else{
					QMSAnalyticsTracker.trackReply();
				}
				
				fragment.openNewQueryScreen();
			}
				break;
			// Reopen is always tracked through QMS analytics, whatever the tag.
			case R.id.query_reopen_btn: {
				QMSAnalyticsTracker.trackReopenQuery();
				fragment.openNewQueryScreen();
			}
			break;
			default:
				break;
			}
		}
	}
