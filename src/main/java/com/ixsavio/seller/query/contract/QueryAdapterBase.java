/*
 * Contract for adapters that accept a parent BaseFragment through one setter.
 */
package com.ixsavio.seller.query.contract;

import com.ixsavio.seller.base.BaseFragment;

public interface QueryAdapterBase {

	void setParentFragment(BaseFragment fragment);
}
