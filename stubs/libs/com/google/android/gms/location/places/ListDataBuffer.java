// Stand-in for the old Google Places API (com.google.android.gms.location.places), whose service
// cannot be had: lookups are made with the framework android.location.Geocoder.
package com.google.android.gms.location.places;

import android.os.Bundle;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A finished lookup: its status and the items found, held until released. */
abstract class ListDataBuffer<T> implements DataBuffer<T>, Result {
    private final Status status;
    private List<T> items;

    ListDataBuffer(Status status, List<T> items) {
        this.status = status;
        this.items = new ArrayList<>(items);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Bundle getMetadata() {
        // Always null here; the real buffer returns its data holder's metadata.
        return null;
    }

    @Override
    public void close() {
        release();
    }

    @Override
    public boolean isClosed() {
        return items == null;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items == null ? new ArrayList<T>() : items).iterator();
    }

    @Override
    public Iterator<T> singleRefIterator() {
        // Same as iterator(); the real one reuses a single item object across positions.
        return iterator();
    }

    @Override
    public void release() {
        items = null;
    }
}
