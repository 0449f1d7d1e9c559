package com.ixsavio.seller.network.model.request;

/**
 * Both the query and the size are Strings, so size is sent as text, not as a number.
 */
public class FaqsListRequest {
	
	private String q;
	
	private String size;

	/**
	 * @return the q
	 */
	public String getQ() {
		return q;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @param q the q to set
	 */
	public void setQ(String q) {
		this.q = q;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}
	
	

}
