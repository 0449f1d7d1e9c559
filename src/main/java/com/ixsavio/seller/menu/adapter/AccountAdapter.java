/*
 * Lists saved seller accounts and lets a tap switch to, sign into, or add an account.
 * onBindViewHolder fills each row's name, rating and divider, then gives the holder the activity
 * and User that its click listener reads at tap time. If a row's company name equals the
 * add-account string, the tap starts LoginActivity for a new account. A logged-in user goes
 * through openHome, which resets NetworkManager, writes the user to prefs and restarts
 * HomeActivity in a fresh task. Any other user is sent to LoginActivity with their email.
 */
package com.ixsavio.seller.menu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.ixsavio.seller.R;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.UserRepository;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

/**
 * The adapter keeps the hosting activity, the user list and the activity's progress view from
 * construction time.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> implements PrefKeys {
    private final BaseActivity activity;
    private final View progressView;
    /**
     * A null list is shown as empty because getItemCount returns 0 for it.
     */
    private final List<User> users;

    public AccountAdapter(BaseActivity activity, List<User> users) {
        this.activity = activity;
        this.users = users;
        // Taken once at construction; it may be null, which is why every use checks it.
        this.progressView = activity.getProgressBar();
    }

    /**
     * NetworkManager is reset and re-initialised before the user is written to prefs and
     * HomeActivity starts. NEW_TASK together with CLEAR_TASK replaces the whole existing task with
     * the new HomeActivity. Any exception is only printed.
     */
    private void openHome(User user) {
        try {
            NetworkManager.reset();
            NetworkManager.init(activity.getApplication(), null);

            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }

            UserRepository.writeUserToPrefs(user, activity, null);

            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(homeIntent);
            // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition for the
            // account switch.
            activity.overridePendingTransition(0, 0);
            // startActivity returns before the new screen is shown, so the progress view is hidden
            // almost at once.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int i) {
        try {
            User user = users.get(i);

            // The email is used as the name only when the company name is empty and a seller code
            // exists; an empty name without a code stays empty.
            if (TextUtils.isEmpty(user.getSellercompanyname()) && !TextUtils.isEmpty(user.getSeller_code())) {
                holder.nameView.setText(user.getSelleremail());
            } else {
                holder.nameView.setText(user.getSellercompanyname());
            }
            holder.ratingLayout.setVisibility(View.GONE);

            // The add-account placeholder row shows the plus icon and no rating block.
            if (activity.getString(R.string.add_account).equalsIgnoreCase(user.getSellercompanyname())) {
                holder.ratingLayout.setVisibility(View.GONE);
                holder.plusView.setVisibility(View.VISIBLE);
            } else {
                holder.ratingLayout.setVisibility(View.VISIBLE);
                holder.plusView.setVisibility(View.GONE);

                holder.ratingView.setText("");
                // Ratings are stored as "value#label"; for example, "4.2#Good" shows 4.2 with the
                // label Good. A string that splits into any other number of parts, such as
                // "4#a#b", leaves the rating text empty.
                if (!TextUtils.isEmpty(user.getSellerratings()) && user.getSellerratings().contains("#")) {
                    String[] ratingData = user.getSellerratings().split("#");
                    if (ratingData.length == 2) {
                        holder.ratingLayout.setVisibility(View.VISIBLE);
                        holder.ratingView.setText(ratingData[0]);
                        holder.ratingLabelView.setText(ratingData[1]);
                    }
                }
            }

            // This check overrides the visibility set above: the rating block shows only for a
            // logged-in user with a non-empty ratings string.
            if (!TextUtils.isEmpty(user.getSellerratings()) && user.islogin()) {
                holder.ratingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.ratingLayout.setVisibility(View.GONE);
            }

            // Only the last row of two or more shows the divider, and that row always hides its
            // rating. With three users, rows 0 and 1 have no divider and row 2 has one but no
            // rating.
            if (i == 0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                if (users.size() - 1 == i) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.ratingLayout.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.GONE);
                }
            }

            // Bound last so that a recycled holder's click listener acts on this row's user, not
            // an earlier one.
            holder.bind(activity, user);
        } catch (Exception e) {
            Log.e("", "", e);
            e.printStackTrace();
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_menu_user_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * The activity and user fields are filled only through bind; the click listener reads them at
     * click time.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {
        final AppFontTextView nameView;
        final AppFontTextView ratingView;
        private final AppFontTextView ratingLabelView;
        final View dividerView;
        final View ratingLayout;
        final View plusView;
        private BaseActivity activity;
        private User user;

        AccountViewHolder(View itemView) {
            super(itemView);
            nameView = (AppFontTextView) itemView.findViewById(R.id.userName);
            ratingView = (AppFontTextView) itemView.findViewById(R.id.txtRattings);
            ratingLabelView = (AppFontTextView) itemView.findViewById(R.id.txtRattingsLable);
            AppFontTextView userEmailView = (AppFontTextView) itemView.findViewById(R.id.user);
            dividerView = itemView.findViewById(R.id.divider_full_width);
            ratingLayout = itemView.findViewById(R.id.llRating);
            plusView = itemView.findViewById(R.id.userPlus);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("clicked " + activity + " userData " + user);
                    if (activity.getString(R.string.add_account).equalsIgnoreCase(user.getSellercompanyname())) {
                        long count = 0;
                        try {
                            // If counting stored User rows fails, the count stays 0 and the event
                            // is still sent.
                            count = SugarRecord.count(User.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LoginEvents.sendNavAddAccountEvent(count);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        Bundle extras = new Bundle();
                        extras.putBoolean("IS_GROM_ADD_USER", true);
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    } else {
                        // A logged-in account switches immediately; otherwise the login screen
                        // opens with the stored email and the add-user flag set.
                        if (user.islogin()) {
                            openHome(user);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            Bundle extras = new Bundle();
                            extras.putString("USER_EMAIL", user.getSelleremail());
                            extras.putBoolean("IS_GROM_ADD_USER", true);
                            intent.putExtras(extras);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        }

        public void bind(BaseActivity activity, User user) {
            this.user = user;
            this.activity = activity;
        }
    }
}
