/*
 * Lists the User records stored through SugarRecord in a vertical RecyclerView, using
 * AccountAdapter, with a synthetic add-account entry at the end. Everything is loaded when the
 * view is created.
 */
package com.ixsavio.seller.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.menu.adapter.AccountAdapter;
import com.ixsavio.seller.util.AppUtils;

import app.ui.util.BottomSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserSelectionFragment extends ToolbarFragment {

    private RecyclerView recyclerView;

    private void bindRecyclerView(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    /**
     * If listAll throws, the list stays empty and only the add-account entry is shown.
     */
    private void loadUsers(){
        List<User>listUsers = new ArrayList<>();
        try {
             listUsers = SugarRecord.listAll(User.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The synthetic add-account entry is always appended last, after the stored users. Its
        // label goes in the company name, which is what AccountAdapter shows and matches on.
        listUsers.add(new User("","", "",  0L,getString(R.string.add_account),"","","","","",true,""));
        // The cast requires the host activity to be a BaseActivity.
        AccountAdapter accountAdapter = new AccountAdapter((BaseActivity) getActivity(),listUsers);
        int spacing = AppUtils.dpToPx(5,getActivity());
        // The 5dp gap is converted to pixels for the current screen and added below each item.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(spacing));
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(accountAdapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_selection, container,
                false);
        bindRecyclerView(v);
        // Called from onCreateView, so the list is rebuilt each time the view is created.
        loadUsers();
        return v;
    }
}
