/*
 * Generic suggestion-list adapter. It keeps its own list of row items, inflates one simple text
 * row for each, and leaves filling the row to the subclass through bindItem, which can use
 * ViewHolder.setText. A tap on a row is mapped back through the holder's adapter position to its
 * item and passed to the ItemSelectedListener.
 */
package com.ixsavio.seller.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchAdapter<ResponseRowItem> extends RecyclerView.Adapter<BaseSearchAdapter<ResponseRowItem>.ViewHolder> {

    private List<ResponseRowItem> items;

    private Context                     context;
    private ItemSelectedListener<ResponseRowItem> listener;

    public BaseSearchAdapter(Context context, ItemSelectedListener<ResponseRowItem> listener) {
        items = new ArrayList<>();
        this.context = context;
        this.listener=listener;
    }

    /**
     * Only empties the list and sends no change notification, so rows on screen stay until the
     * next notify, such as the one in addItems.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResponseRowItem item=items.get(position);
        bindItem(item,holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_base_search_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends to what is already held, so call clear first to replace the results; a null list
     * throws from addAll.
     */
    public void addItems(List<ResponseRowItem> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(ItemSelectedListener<ResponseRowItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    protected abstract void bindItem(ResponseRowItem item, ViewHolder holder, int position);

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView suggestionText;

        public ViewHolder(View itemView) {
            super(itemView);
            suggestionText = (TextView) itemView.findViewById(R.id.textViewSuggestedItem);
            itemView.setOnClickListener(this);

        }
        public void setText(String text){
            suggestionText.setText(text);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 while the holder is being removed or is not yet laid
            // out, and the list may have shrunk since binding; the range check skips such taps.
            if (position >= 0 && position < items.size()) {
                listener.onItemSelected(items.get(position));
            }
        }
    }

    public interface ItemSelectedListener<ResponseRowItem> {

        void onItemSelected(ResponseRowItem item);
    }

}
