package com.ixsavio.seller.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.BaseSearchAdapter;

import java.util.List;

/**
 * The local-database twin of {@link BaseSearchActivity}: each change of the query lists the rows
 * the subclass finds for it, and the row tapped goes back to the caller as "Action_Search".
 */
public abstract class BaseDBSearchActivity<ResponseRowItem extends Parcelable> extends BaseActivity
        implements View.OnClickListener, TextWatcher, BaseSearchAdapter.ItemSelectedListener<ResponseRowItem> {

    private ImageView clearButton;
    private EditText searchField;
    private BaseSearchAdapter<ResponseRowItem> suggestionsAdapter;

    protected abstract List<ResponseRowItem> searchSuggestions(String query);

    protected abstract String getSearchHint();

    protected abstract BaseSearchAdapter<ResponseRowItem> createSuggestionAdapter();

    @Override
    public final void onItemSelected(ResponseRowItem item) {
        Intent intent = new Intent();
        intent.putExtra("Action_Search", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewClear:
                searchField.setText(null);
                break;
            case R.id.viewCancelQuery:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        findViewById(R.id.layoutProgress).setVisibility(View.GONE);

        RecyclerView suggestionsView = (RecyclerView) findViewById(R.id.recyclerViewSuggestions);
        suggestionsView.setLayoutManager(new LinearLayoutManager(this));
        suggestionsView.setAdapter(suggestionsAdapter = createSuggestionAdapter());

        searchField = (EditText) findViewById(R.id.editTextSearchQuery);
        searchField.setHint(getSearchHint());
        searchField.addTextChangedListener(this);

        clearButton = (ImageView) findViewById(R.id.imageViewClear);
        clearButton.setOnClickListener(this);
        findViewById(R.id.viewCancelQuery).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        suggestionsAdapter.setListener(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        suggestionsAdapter.clear();
        if (TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            List<ResponseRowItem> rows = searchSuggestions(s.toString());
            if (rows != null) {
                suggestionsAdapter.addItems(rows);
                return;
            }
        }
        suggestionsAdapter.notifyDataSetChanged();
    }
}
