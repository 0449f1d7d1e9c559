/*
 * Holds a collapsed item that shows a count; a tap anywhere on it reports false to the
 * CollapsedClickListener.
 */
package com.ixsavio.seller.query.attachment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;

public class CollapsedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public interface CollapsedClickListener {
			void onCollapsedClicked(boolean mode);
		}
		private final TextView countText;
		private CollapsedClickListener listener;
		public CollapsedItemViewHolder(View view) {
			super(view);
			countText = (TextView) view.findViewById(R.id.collapsed_item_count);
			view.setOnClickListener(this);
		}
		
		public void setCount(int count) {
			// Joining with "" passes text to setText, since an int alone would be read as a string
			// resource id.
			countText.setText("" + count);
		}
		
		public void setClickListener(CollapsedClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			if(listener != null) {
				listener.onCollapsedClicked(false);
			}
			
		}
	}
