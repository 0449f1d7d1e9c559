package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Request body for a page of commission invoices, filtered by an optional date range.
 */
public class CommissionInvListRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * NON_DEFAULT leaves endDate out of the JSON while it is 0, so an unset date is never sent.
	 */
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
	private long endDate;

	private int pageSize;

	private boolean sortAsc;
	
	private int start;
	/**
	 * Same as endDate: a startDate of 0 is not serialised.
	 */
	@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
	private long startDate;
	
	/**
	 * No-argument constructor, kept alongside the full one, for code that builds the request
	 * through setters.
	 */
	public  CommissionInvListRequest(){
		
	}

	/**
	 * @return the endDate
	 */
	public long getEndDate() {
		return endDate;
	}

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
	 * @return the startDate
	 */
	public long getStartDate() {
		return startDate;
	}

	/**
	 * @return the sortAsc
	 */
	public boolean isSortAsc() {
		return sortAsc;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(long endDate) {
		this.endDate = endDate;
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
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * The parameters run startDate, endDate, pageSize, start, sortAsc, a different order from the
	 * setter calls, so check the positions at each call site.
	 */
	public CommissionInvListRequest(long startDate,long endDate, int pageSize, int start, boolean sortAsc)
	{
		this.setEndDate(endDate);
		this.setPageSize(pageSize);
		this.setSortAsc(sortAsc);
		this.setStart(start);
		this.setStartDate(startDate);
	}
}
