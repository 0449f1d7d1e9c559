/*
 * Shows one single-choice list, either issues or centre codes, pre-checks the caller's current
 * pick, and returns the first tapped row straight away as the activity result.
 */
package com.ixsavio.seller.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Picks one entry for the missed-pickup report (request 787): an issue from "issue_list", or for
 * "type" 1 a centre code from "code_list". The pick returns under "issue_selected" or
 * "code_selected", with the same "type".
 */
public class SelectIssueCategoryActiviy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_issue_category);
        setupActionBar();
        // Any "type" other than 1, including a missing one (default 0), selects the issue list and
        // issue keys.
        final int type = getIntent().getIntExtra("type", 0);
        final boolean codes = type == 1;
        final ArrayList<String> entries = getIntent().getStringArrayListExtra(codes ? "code_list" : "issue_list");
        // With a missing list extra the screen shows an empty list instead of failing, and no row
        // can be tapped.
        final ArrayList<String> shown = entries != null ? entries : new ArrayList<String>();
        String current = getIntent().getStringExtra(codes ? "code_selected" : "issue_selected");

        ListView list = (ListView) findViewById(R.id.issue_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, shown));
        // The current pick is checked only if it appears in the list exactly (String equals).
        // Otherwise nothing starts checked.
        if (current != null && shown.indexOf(current) >= 0) {
            list.setItemChecked(shown.indexOf(current), true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result echoes the incoming "type" so the caller can tell which list produced
                // the pick. For example, type 1 returns "code_selected".
                Intent result = new Intent();
                result.putExtra("type", type);
                result.putExtra(codes ? "code_selected" : "issue_selected", shown.get(position));
                // RESULT_OK is set only here. Backing out without a tap leaves the default result,
                // and no pick is returned.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
