/*
 * Lays out one query's detail as RecyclerView rows: a header, the conversation history, an
 * optional "collapsed" count row, attachment rows and a reply/action footer. View types are 0
 * header, 1 message, 2 attachments, 3 collapsed count and 4 footer. getItemCount computes each
 * section's start position, and getItemViewType and onBindViewHolder read those fields, so the
 * count must be taken before types are asked for. Clicks on the count row and on "view all" flip
 * the collapse flags and redraw. Opening an attachment runs startDownload, which may first store
 * the request and ask for storage permission.
 */
package com.ixsavio.seller.query.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.network.downloader.DownloadHelper;
import com.ixsavio.seller.network.model.response.GetQueryDetailResponse;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.qms.fragments.QueryDetailFragment;
import com.ixsavio.seller.qms.helper.QMSAnalyticsTracker;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.query.attachment.AttachmentRowController;
import com.ixsavio.seller.query.attachment.AttachmentsViewHolder;
import com.ixsavio.seller.query.attachment.CollapsedItemViewHolder;
import com.ixsavio.seller.query.attachment.ReplyActionViewHolder;
import com.ixsavio.seller.returns.activity.DisputeDetailsActivity;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.util.PermissionHelper;

import java.util.Collections;
import java.util.List;

public class QueryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    CollapsedItemViewHolder.CollapsedClickListener, AttachmentsViewHolder.ViewAllListener,
    AttachmentRowController.AttachmentOpenListener {

  private final DownloadHelper downloader;
  private final QueryDetailFragment queryCallback;
  private final Activity activity;
  private List<GetQueryDetailResponse.QueryItem> queryHistory;
  private List<GetQueryDetailResponse.Attachment> attachments;
  private String queryId;
  /**
   * True when the history has more than 3 messages; the list then shows the first message, the
   * count row and the last message.
   */
  private boolean historyCollapsed = false;
  /**
   * Keyed by history index, a true value means the full message is shown. It is created in
   * setQueryDetail, and message rows need it non-null.
   */
  private SparseBooleanArray expandedMessages;
  private GetQueryDetailResponse response = null;
  /**
   * Set by getItemCount; -1 means the section is absent.
   */
  private int historyStartPosition;
  private int attachmentsStartPosition;
  private int footerPosition;
  /**
   * When true, the attachments take ceil(n/3) rows, each bound from offset row*3; when false, they
   * take one row. setQueryDetail sets it false for more than 3 attachments.
   */
  private boolean attachmentsCollapsed;
  /**
   * Filled only while a download waits for the storage permission result.
   */
  private String pendingFileName;
  private String pendingUrl;
  private boolean showDisputeButton = false;

  public QueryDetailAdapter(final Activity activity, final DownloadHelper downloader,
      final QueryDetailFragment queryCallback, boolean showDispute) {
    this.activity = activity;
    this.downloader = downloader;
    this.queryCallback = queryCallback;
    this.showDisputeButton = showDispute;
  }

  private void setPendingFileName(String pendingFileName) {
    this.pendingFileName = pendingFileName;
  }

  private void setPendingUrl(String pendingUrl) {
    this.pendingUrl = pendingUrl;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {

    // These numbers must match the ones returned by getItemViewType.
    if (viewType == 0) {
      final View view =
          LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.query_detail_list_item_header, viewGroup, false);
      return new HeaderViewHolder(view);
    }
    if (viewType == 1) {
      final View view =
          LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.query_detail_list_item_conversation, viewGroup, false);
      return new ConversationViewHolder(view);
    }
    if (viewType == 3) {
      final View view =
          LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.query_details_list_item_collapsed_count, viewGroup, false);
      final CollapsedItemViewHolder holder = new CollapsedItemViewHolder(view);
      holder.setClickListener(this);
      return holder;
    }
    if (viewType == 2) {
      final View view =
          LayoutInflater.from(viewGroup.getContext()).inflate(
              R.layout.query_detail_list_item_attachment, viewGroup, false);
      final AttachmentsViewHolder holder =
          new AttachmentsViewHolder(activity, view, downloader);
      holder.setViewAllListener(this);
      holder.setOpenListener(this);
      return holder;
    }
    if (viewType == 4) {
      final View view =
              LayoutInflater.from(viewGroup.getContext()).inflate(
                      R.layout.query_detail_list_footer, viewGroup, false);
      view.setTag("Disputes");
      return new ReplyActionViewHolder(view, queryCallback);
    }

    return null;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    // Stop watching downloads for the rows of a recycled attachments holder
    if (holder instanceof AttachmentsViewHolder) {
      for (final AttachmentRowController rowController :
          ((AttachmentsViewHolder) holder).attachmentItems) {
        downloader.removeWatcher(rowController);
      }
    }
  }

  /**
   * Without storage permission on API 23 and above, url and name are stored and the request ends;
   * QueryDetailActivity reads them back after the permission result (request code 2) to resume.
   */
  public void startDownload(Activity activity,String url, String fileName) {
     // Below API 23 storage permission is granted at install, so no runtime check is made.
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!PermissionHelper.isPermissionGranted(activity)) {
        // remember the request until the permission result arrives
         setPendingUrl(url);
         setPendingFileName(fileName);
         PermissionHelper.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
         return;
      }
    }

    // Without a downloader, url or file name nothing happens and no download is tracked.
    if (downloader != null && url != null && fileName != null) {
      downloader.downloadFile(url, fileName);
      QMSAnalyticsTracker.trackAttachmentDownload();
    }

  }

  public GetQueryDetailResponse getQueryDetail() {
    return response;
  }

  public String getQueryId() {
    return queryId;
  }

  /**
   * Redraws the rows for the given detail; the history is not reversed again.
   */
  public void reload(Activity activity, GetQueryDetailResponse response, String queryId) {
    if (response != null) {
      this.response = response;
      this.queryId = queryId;
      notifyDataSetChanged();
    }
  }

  public String getPendingFileName() {
    return pendingFileName;
  }

  public String getPendingUrl() {
    return pendingUrl;
  }

  /**
   * Must run before any row binds. The history is reversed in place, so passing the same response
   * twice restores its first order.
   */
  public void setQueryDetail(final GetQueryDetailResponse response, final String queryId) {
    this.response = response;
    this.queryId = queryId;
    queryHistory = response.getPayload().getQueryHistory();
    if (queryHistory != null) {
      Collections.reverse(queryHistory);
    }
    // For example, 5 messages give a collapsed history and 3 do not.
    if (queryHistory != null && queryHistory.size() > 3) {
        historyCollapsed = true;
    } else {
        historyCollapsed = false;
    }
    attachments = response.getPayload().getAttachements();
    if (attachments != null && attachments.size() > 3) {
      attachmentsCollapsed = false;
    } else {
      attachmentsCollapsed = true;
    }
    if (queryHistory != null) {
      // When the history is null, the map from an earlier call, or null, stays in place.
      expandedMessages = new SparseBooleanArray(queryHistory.size());
    }
    notifyDataSetChanged();
  }

  @Override
  public void onViewAllClicked(boolean collapsed) {
    attachmentsCollapsed = collapsed;
    notifyDataSetChanged();
  }

  @Override
  public void onOpen(final String url, final String fileName) {
    startDownload(activity,url, fileName);
  }

  @Override
  public void onCollapsedClicked(boolean collapsed) {
    historyCollapsed = collapsed;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    if (response == null) {
      return 0;
    }
    // Position 0 is the header. With 5 messages, collapsed history and 4 attachments
    // (attachmentsCollapsed false): 1+3 = 4, so attachments start at 4, 4+1 = 5, the footer is 5
    // and the count is 6.
    int count = 1;
    if (queryHistory != null) {
      historyStartPosition = 1; // queryHistory always starts at position 1
      if (historyCollapsed) {
        count += 3;
      } else {
        count += queryHistory.size();
      }
    } else {
      historyStartPosition = -1;
    }
    if (attachments != null && attachments.size() > 0) {
      attachmentsStartPosition = count;
      if (attachmentsCollapsed) {
        // Rows of three: 2 attachments give 1 row and 7 give 3.
        count += Math.ceil(attachments.size() / 3.0d);
      } else {
        count++; // just increase count by 1
      }
    } else {
      attachmentsStartPosition = -1;
    }
    // The footer takes the next index and the count then grows by one to include it.
    footerPosition = count++;
    return count;
  }

  @Override
  public int getItemViewType(final int position) {
    // The footer is checked first and attachments before history, because each later section also
    // satisfies the ">= start" tests of the earlier ones.
    if (position == footerPosition) {
      return 4;
    }
    if (attachmentsStartPosition != -1 && position >= attachmentsStartPosition) {
      return 2;
    }
    if (historyStartPosition != -1 && position >= historyStartPosition) {
      // In the collapsed layout, position 1 is the first message, 2 is the count row and 3 is the
      // last message.
      if (historyCollapsed && position == historyStartPosition + 1) {
        return 3;
      }
      return 1;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
      ((HeaderViewHolder) holder).bindHeader(response);
      return;
    }
    if (holder instanceof ConversationViewHolder) {
      if (historyCollapsed) {
        // Maps the adapter position to a history index: when collapsed, position 1 becomes 0 and
        // position 3 becomes size-1 (index 4 for 5 messages); otherwise position k becomes k-1.
        if (position == historyStartPosition) {
          position = position - 1;
        }
        if (position == 3) {
          position = response.getPayload().getQueryHistory().size() - 1;
        }
      } else {
        position = position - 1;
      }
      final GetQueryDetailResponse.QueryItem item =
          response.getPayload().getQueryHistory().get(position);
      ((ConversationViewHolder) holder).bindItem(item, position);
      return;
    }
    if (holder instanceof CollapsedItemViewHolder) {
      // The number of hidden messages is the total less the two shown, so 5 messages give 3.
      int count = response.getPayload().getQueryHistory().size() - 2;
      ((CollapsedItemViewHolder) holder).setCount(count);
      return;
    }
    if (holder instanceof AttachmentsViewHolder) {
      if (historyCollapsed) {
        // Turns the adapter position into an attachment row index, then into the first
        // attachment's offset: with collapsed history, position 4 gives offset 0 and position 5
        // gives 3; with 2 uncollapsed messages, position 3 gives 0.
        position = position - 3 - 1;
      } else {
        position = (position - response.getPayload().getQueryHistory().size()) - 1;
      }
      position = position * 3;
      ((AttachmentsViewHolder) holder).bindAttachments(position, attachmentsCollapsed, downloader,
          attachments, response.getPayload().isOpen());
      return;
    }
    if (holder instanceof ReplyActionViewHolder) {
      ((ReplyActionViewHolder) holder).bindState(response);
    }
  }

  /**
   * The dispute button's visibility is set when the holder is built and again on each bind.
   */
  private class HeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final TextView queryIdView;
    final TextView statusView;
    final TextView idStatusView;
    final TextView createdOnView;
    final TextView modifiedOnView;
    private final TextView modifiedOnLabel;
    private final TextView viewDetailsButton;

    public HeaderViewHolder(final View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.query_detail_header_title);
      queryIdView = (TextView) itemView.findViewById(R.id.query_id_value);
      statusView = (TextView) itemView.findViewById(R.id.query_status);
      idStatusView=(TextView) itemView.findViewById(R.id.id_status);
      createdOnView = (TextView) itemView.findViewById(R.id.query_created_on_date);
      modifiedOnView = (TextView) itemView.findViewById(R.id.query_modified_on_date);
      modifiedOnLabel = (TextView) itemView.findViewById(R.id.query_modified_on_label);
      viewDetailsButton = (TextView) itemView.findViewById(R.id.view_detailsId);
      if (showDisputeButton) {
        viewDetailsButton.setVisibility(View.VISIBLE);
      } else {
        viewDetailsButton.setVisibility(View.GONE);
      }
    }

    public void bindHeader(GetQueryDetailResponse response) {
      GetQueryDetailResponse.Payload payload = response.getPayload();
      titleView.setText(payload.getSubject());
      queryIdView.setText(queryId);
      // Status shows when the query is open or in dispute mode; the first space becomes a line
      // break so a two-word status wraps. A closed or resolved status is hidden even then.
      if (response.getPayload().isOpen() || showDisputeButton) {
        statusView.setText(payload.getStatus() == null ? null : payload.getStatus()
            .replaceFirst(" ", "\n"));
        if (payload.getStatus() != null)
          statusView.setTextColor(ContextCompat.getColor(activity,
              QMSResourceHelper.getExactStatusColor(activity, payload.getStatus())));
        if ("Closed".equalsIgnoreCase(payload.getStatus())||"resolved".equalsIgnoreCase(payload.getStatus())) {
        	statusView.setVisibility(View.INVISIBLE);
        	idStatusView.setVisibility(View.INVISIBLE);
        }
      } else {
    	idStatusView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
      }
      // The creation date is absolute. The modified date is relative to now while the query is
      // open and absolute once it is closed, with a matching label.
      createdOnView.setText(DateFormatter.formatDate(null, payload.getCreationDate()));
      if (response.getPayload().isOpen()) {
        modifiedOnLabel.setText(R.string.modified_on);
        modifiedOnView.setText(" " +
            DateFormatter.getRelativeTime(System.currentTimeMillis(), payload.getModifiedDate()));
      } else {
        modifiedOnLabel.setText(R.string.last_modified_on);
        modifiedOnView.setText(" " + DateFormatter.formatDate(null, payload.getModifiedDate()));
      }

      if (showDisputeButton) {
        viewDetailsButton.setVisibility(View.VISIBLE);
      } else {
        viewDetailsButton.setVisibility(View.GONE);
      }
      viewDetailsButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                ReturnsAnalytics.trackDisputeQueryViewDetail();
                Intent intent = new Intent(activity, DisputeDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                // The query id is passed to the dispute screen under the key "caseId".
                bundle.putString("caseId",queryId);
                intent.putExtras(bundle);
                activity.startActivity(intent);

        }
      });
    }
  }

  private class ConversationViewHolder extends RecyclerView.ViewHolder {
    private final View topSpace;
    private final View bottomSpace;
    private final TextView titleView;
    private final TextView shortMessageView;
    private final TextView fullMessageView;
    /**
     * Holds the history index of the bound message; the click listener reads it at click time.
     */
    private int currentPosition = 0;

    public ConversationViewHolder(final View itemView) {
      super(itemView);
      topSpace = itemView.findViewById(R.id.query_detail_item_top_space);
      bottomSpace = itemView.findViewById(R.id.query_detail_item_bottom_space);
      titleView = (TextView) itemView.findViewById(R.id.query_detail_item_title);
      shortMessageView = (TextView) itemView.findViewById(R.id.query_detail_item_short_message);
      fullMessageView = (TextView) itemView.findViewById(R.id.query_detail_item_full_message);
    }

    public void bindItem(final GetQueryDetailResponse.QueryItem item, final int position) {
      currentPosition = position;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A message expands only once; a later tap on an expanded message does nothing, and the
          // analytics event fires only on the first expansion.
          if (!expandedMessages.get(currentPosition)) {
            expandedMessages.put(currentPosition, true);
            bindMessage(item.getBody());
            QMSAnalyticsTracker.trackResponseHeader(response.getPayload().isOpen() ?
                    QMSHomeFragment.QUERY_TYPE.OPEN : QMSHomeFragment.QUERY_TYPE.CLOSED);
          }
        }
      });
      topSpace.setVisibility(View.VISIBLE);
      bottomSpace.setVisibility(View.VISIBLE);
      int historySize = response.getPayload().getQueryHistory().size();
      // Around the count row, the first message drops its bottom space and the last message drops
      // its top space.
      if (QueryDetailAdapter.this.historyCollapsed) {
        if (position == 0) {
          bottomSpace.setVisibility(View.GONE);
        } else {
          topSpace.setVisibility(View.GONE);
        }
      }
      int wroteRepliedResId;
      // A sender equal to a fixed name, ignoring case, gets the "replied on" label; any other
      // sender gets "you wrote on".
      if ("Snapdeal".equalsIgnoreCase(item.getSender())) {
        wroteRepliedResId = R.string.sd_replied_on;
      } else {
        wroteRepliedResId = R.string.you_wrote_on;
      }
      CharSequence formattedDate =
          DateFormatter.formatDate(activity, item.getCreationDate());
      CharSequence title = activity.getResources().getString(wroteRepliedResId, formattedDate);
      titleView.setText(title);
      // The latest message is always shown in full
      if (position == historySize - 1) {
        // INVISIBLE keeps the space's height, unlike GONE.
        bottomSpace.setVisibility(View.INVISIBLE);
        expandedMessages.put(currentPosition, true);
      }
      bindMessage(item.getBody());
    }


    public void bindMessage(final String message) {
      // SparseBooleanArray.get returns false for a missing key, so untouched messages start in the
      // short view.
      if (!expandedMessages.get(currentPosition)) {
        shortMessageView.setVisibility(View.VISIBLE);
        fullMessageView.setVisibility(View.GONE);
        shortMessageView.setText(message);
        // Web URLs and phone numbers become tappable links in whichever view is shown.
        Linkify.addLinks(shortMessageView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
      } else {
        fullMessageView.setVisibility(View.VISIBLE);
        shortMessageView.setVisibility(View.GONE);
        fullMessageView.setText(message);
        Linkify.addLinks(fullMessageView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
      }
    }
  }
}
