package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Paging-only request with the same paging fields as CommissionInvListRequest and no date fields.
 */
public class CommissionInvListRequest1 implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int pageSize;

	private boolean sortAsc;
	
	private int start;
	
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return the start
	 */
	public int getStart() {
		return start;
	}


	/**
	 * @return the sortAsc
	 */
	public boolean isSortAsc() {
		return sortAsc;
	}

	
	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @param sortAsc
	 *            the sortAsc to set
	 */
	public void setSortAsc(boolean sortAsc) {
		this.sortAsc = sortAsc;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(int start) {
		this.start = start;
	}
	
	/**
	 * startDate and endDate are accepted but not stored, so this behaves like the three-argument
	 * constructor.
	 */
	public CommissionInvListRequest1(long startDate,long endDate, int pageSize, int start, boolean sortAsc)
	{
		this.setPageSize(pageSize);
		this.setSortAsc(sortAsc);
		this.setStart(start);
	}
	
	public CommissionInvListRequest1(int pageSize, int start, boolean sortAsc)
	{
		this.setPageSize(pageSize);
		this.setStart(start);
		this.setSortAsc(sortAsc);
	}
}
