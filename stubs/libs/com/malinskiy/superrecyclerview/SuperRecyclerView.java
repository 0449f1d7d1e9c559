// Stand-in for the app's variant of superrecyclerview (com.malinskiy.superrecyclerview): a
// FrameLayout holding a SwipeRefreshLayout with a RecyclerView, a progress view, a retry bar and an
// empty view, asking an OnMoreListener adapter for the next page near the end of the list and an
// OnReloadListener adapter for the first page. The empty view is the layout named by
// app:layout_empty (when the app declares that attr), else the views declared inside this one.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.swipe.ZeroStateViewChangeListener;

public class SuperRecyclerView extends FrameLayout {

    /** Asked for the next page when the last rows come into view. */
    public interface OnMoreListener {
        void onMoreAsked(int visibleChildCount, int itemCount, int firstVisiblePosition);
    }

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int MORE_THRESHOLD = 2;
    private static final int PTR_LAYOUT_ID = View.generateViewId();
    private static final int RECYCLER_ID = View.generateViewId();

    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final TextView retryView;
    private View emptyView;
    private RecyclerView.Adapter<?> adapter;
    private OnMoreListener moreListener;
    private OnReloadListener reloadListener;
    private ZeroStateViewChangeListener zeroStateListener;
    private Boolean zeroState;
    private final int ownChildCount;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateZeroState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateZeroState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateZeroState();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.setId(PTR_LAYOUT_ID);
        swipeLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(RECYCLER_ID);
        swipeLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setPadding(24, 24, 24, 24);
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRetry();
                refresh();
            }
        });
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int emptyAttr = attrs == null ? 0 : getResources().getIdentifier("layout_empty", "attr", context.getPackageName());
        if (emptyAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{emptyAttr});
            int emptyLayout = a.getResourceId(0, 0);
            a.recycle();
            if (emptyLayout != 0) {
                emptyView = LayoutInflater.from(context).inflate(emptyLayout, this, false);
                emptyView.setVisibility(GONE);
                addView(emptyView);
            }
        }
        ownChildCount = getChildCount();

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (zeroStateListener != null) zeroStateListener.onListRefresh();
                if (reloadListener != null) reloadListener.onRefresh();
                else swipeLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                askForMore();
            }
        });
    }

    /** Views declared inside this one in a layout make up its empty view. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int own = ownChildCount;
        if (emptyView == null && getChildCount() > own) {
            if (getChildCount() == own + 1) {
                emptyView = getChildAt(own);
            } else {
                android.widget.LinearLayout box = new android.widget.LinearLayout(getContext());
                box.setOrientation(android.widget.LinearLayout.VERTICAL);
                box.setGravity(Gravity.CENTER);
                while (getChildCount() > own) {
                    View child = getChildAt(own);
                    removeViewAt(own);
                    box.addView(child);
                }
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                emptyView = box;
            }
            emptyView.setVisibility(GONE);
        }
    }

    private void askForMore() {
        if (moreListener == null || adapter == null) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        LinearLayoutManager linear = (LinearLayoutManager) lm;
        int first = linear.findFirstVisibleItemPosition();
        int last = linear.findLastVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        if (first == RecyclerView.NO_POSITION || itemCount == 0) return;
        if (itemCount - 1 - last <= MORE_THRESHOLD) {
            moreListener.onMoreAsked(recyclerView.getChildCount(), itemCount, first);
        }
    }

    private void updateZeroState() {
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty && !swipeLayout.isRefreshing() && progressView.getVisibility() != VISIBLE
                    ? VISIBLE : GONE);
        }
        if (zeroState == null || zeroState != empty) {
            zeroState = empty;
            if (zeroStateListener != null) zeroStateListener.onZeroStateChanged(empty);
        }
        if (!empty) post(new Runnable() {
            @Override
            public void run() {
                askForMore();
            }
        });
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter, Context context) {
        attachAdapter(adapter, new LinearLayoutManager(context));
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(adapter);
        moreListener = adapter instanceof OnMoreListener ? (OnMoreListener) adapter : null;
        reloadListener = adapter instanceof OnReloadListener ? (OnReloadListener) adapter : null;
        swipeLayout.setEnabled(reloadListener != null);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        zeroState = null;
        updateZeroState();
    }

    /** Loads the list from its first page. */
    public void refresh() {
        if (reloadListener == null) return;
        hideRetry();
        swipeLayout.setRefreshing(true);
        reloadListener.reload(false);
    }

    /** Ends a refresh: stops the spinner, and on failure offers the retry bar. */
    public void stopRefreshing(boolean success) {
        swipeLayout.setRefreshing(false);
        progressView.setVisibility(GONE);
        if (success) hideRetry();
        else showRetry();
        updateZeroState();
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeLayout.setEnabled(enabled && reloadListener != null);
    }

    public boolean isZeroState() {
        return adapter == null || adapter.getItemCount() == 0;
    }

    public void setZeroStateViewChangeListener(ZeroStateViewChangeListener listener) {
        this.zeroStateListener = listener;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the retry bar with this text; a tap on it refreshes the list. */
    public void setRetryText(String text) {
        retryView.setText(text);
        showRetry();
    }

    /** Shows the retry bar, once it has a text. */
    public void showRetry() {
        if (retryView.getText().length() > 0) retryView.setVisibility(VISIBLE);
    }

    public void hideRetry() {
        retryView.setVisibility(GONE);
    }

    public void showProgress() {
        progressView.setVisibility(VISIBLE);
        if (emptyView != null) emptyView.setVisibility(GONE);
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
        updateZeroState();
    }

    public void showRecycler() {
        progressView.setVisibility(GONE);
        swipeLayout.setVisibility(VISIBLE);
        updateZeroState();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void smoothScrollBy(int dx, int dy) {
        recyclerView.smoothScrollBy(dx, dy);
    }
}
