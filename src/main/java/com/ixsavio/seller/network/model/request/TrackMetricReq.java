/*
 * Carries one metric event as plain strings: the metric itself, an email, a seller code, a
 * platform, a supc and two generic slots named parm1 and parm2. With no constructor, every field
 * starts null and any field whose setter is never called stays null.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class TrackMetricReq implements Serializable {

	private String email;
	private String metric;
	private String parm1;
	private String parm2;
	private String platform;
	private String sellercode;

	private String supc;



	public String getEmail() {
		return email;
	}

	public String getMetric() {
		return metric;
	}

	public String getParm1() {
		return parm1;
	}

	public String getParm2() {
		return parm2;
	}

	public String getPlatform() {
		return platform;
	}

	public String getSellercode() {
		return sellercode;
	}

	public String getSupc() {
		return supc;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMetric(String metric) {
		this.metric = metric;
	}

	public void setParm1(String parm1) {
		this.parm1 = parm1;
	}

	public void setParm2(String parm2) {
		this.parm2 = parm2;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSellercode(String sellercode) {
		this.sellercode = sellercode;
	}

	public void setSupc(String supc) {
		this.supc = supc;
	}

}
