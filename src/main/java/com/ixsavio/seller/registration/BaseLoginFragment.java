/*
 * Base for registration fragments that keeps the host activity, cast to
 * LoginRegisterFragmentsActivity on attach; attaching to any other context throws
 * ClassCastException.
 */
package com.ixsavio.seller.registration;

import android.content.Context;

import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.login.activity.LoginRegisterFragmentsActivity;

public abstract class BaseLoginFragment extends BaseFragment {

	LoginRegisterFragmentsActivity activity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (LoginRegisterFragmentsActivity) context;
	}
}
