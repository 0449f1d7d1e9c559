package com.ixsavio.seller.ui.listeners;

import com.ixsavio.seller.base.BaseFragment;

/**
 * Receives the BaseFragment that was selected.
 */
public interface QueryAdapterBase {

	void onSelect(BaseFragment fragment);
}
