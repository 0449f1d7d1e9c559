package com.ixsavio.seller.order.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter with no rows, usable as a placeholder for a RecyclerView.
 */
public class EmptyAdapter extends RecyclerView.Adapter<Object> {
}
