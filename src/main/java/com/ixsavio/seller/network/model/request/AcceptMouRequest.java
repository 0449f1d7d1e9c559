/*
 * Holds the acceptInvMou and acceptPriMou flags, both set at construction through the setters and
 * still changeable afterwards.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class AcceptMouRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean acceptInvMou;
	private boolean acceptPriMou;
	/**
	 * As the only constructor, it requires both flags up front; the class has no no-argument
	 * constructor.
	 */
	public AcceptMouRequest(boolean acceptInvMou, boolean acceptPriMou){
		setAcceptInvMou(acceptInvMou);
		setAcceptPriMou(acceptPriMou);
	}
	public boolean isAcceptInvMou() {
		return acceptInvMou;
	}
	public boolean isAcceptPriMou() {
		return acceptPriMou;
	}
	public void setAcceptInvMou(boolean acceptInvMou) {
		this.acceptInvMou = acceptInvMou;
	}
	public void setAcceptPriMou(boolean acceptPriMou) {
		this.acceptPriMou = acceptPriMou;
	}
}
