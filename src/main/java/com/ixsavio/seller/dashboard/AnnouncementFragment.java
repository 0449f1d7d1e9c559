/*
 * Builds one dashboard announcement card from an announcement passed in the fragment arguments.
 * onCreateView inflates the item layout and reads the serialized announcement and its position. It
 * then either loads the remote icon or falls back to the bundled drawable with adjusted margins.
 * If the announcement has a call-to-action label, text and action are handed to
 * AnnouncementBinder; otherwise the content is set as plain text. Any exception is logged and the
 * inflated layout is still returned.
 */
package com.ixsavio.seller.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.announcement.binding.AnnouncementBinder;
import com.ixsavio.seller.network.model.response.AnnouncementResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class AnnouncementFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so the root element's layout attributes are
		// not resolved against a container here.
		View view = inflater.inflate(R.layout.layout_widget_dashboard_announcement_item, null);
		Bundle args = this.getArguments();
		AnnouncementResponse.Payload.Announcement announcement = null;
		int position = 0;
		if (args != null) {
			try {
				announcement = (AnnouncementResponse.Payload.Announcement) args.getSerializable("key_announcement");
				position = args.getInt("position", 0);
				// The stored position is zero-based and the binder receives it one-based; for
				// example, a stored 0 is passed as 1.
				position++;
				if (announcement != null) {
					TextView txtAnnouncement = (AppFontTextView) view.findViewById(R.id.txtAnnouncement);
					GlideImageView imageAnnouncement = (GlideImageView) view.findViewById(R.id.imageAnnouncement);
					// A null, empty or whitespace-only icon URL takes the fallback branch below.
					if (announcement.getIconUrl() != null && String.valueOf(announcement.getIconUrl()).trim().length() > 0) {
						imageAnnouncement.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageAnnouncement.setDefaultImageResId(R.drawable.dash_announcement);
						imageAnnouncement.setErrorImageResId(R.drawable.dash_announcement);
						imageAnnouncement.loadImage(this, announcement.getIconUrl());

					} else {
						// Fallback branch: the icon is shifted 20 pixels left and the text margins
						// are cleared. Both casts need MarginLayoutParams; any other type throws
						// into the catch below.
						ViewGroup.MarginLayoutParams relParam = (ViewGroup.MarginLayoutParams) imageAnnouncement.getLayoutParams();
						relParam.setMargins(-20, 0, 0, 0);
						imageAnnouncement.setLayoutParams(relParam);
						imageAnnouncement.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						ViewGroup.MarginLayoutParams txtRelParam = (ViewGroup.MarginLayoutParams) txtAnnouncement.getLayoutParams();
						txtRelParam.setMargins(0, 0, 0, 0);
						txtAnnouncement.setLayoutParams(txtRelParam);
						imageAnnouncement.setImageResource(R.drawable.dash_announcement);
					}
					String title = announcement.getContent();

					if (announcement.getCtalabel() != null && String.valueOf(announcement.getCtalabel()).length() > 0) {
						// The text passed is whatever the inflated layout put in txtAnnouncement,
						// because title has not been set on it at this point.
						AnnouncementBinder.bindAnnouncement(view, announcement, getActivity(), txtAnnouncement.getText().toString(), position, true);
					} else {
						txtAnnouncement.setText(title);
					}
				}
			} catch (Exception e) {
				// After a failure, the view keeps whatever was applied before the exception and is
				// still returned.
				Logger.error("", e);
				e.printStackTrace();
			}
		}

		return view;

	}

}
