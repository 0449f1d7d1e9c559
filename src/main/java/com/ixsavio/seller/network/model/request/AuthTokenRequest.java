/*
 * Holds the values for an auth token request: an id with its id type, an auth type, j_username and
 * j_password, and a token id.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthTokenRequest implements Serializable {

	private String id;

	private String idType;

	private String authType;

	/**
	 * The getters getJ_username and getJ_password make Jackson use the keys j_username and
	 * j_password.
	 */
	private String j_username;

	private String j_password;

	private String tokenId;

	/**
	 * All six values are Strings passed by position, so swapping two arguments still compiles;
	 * there is no no-argument constructor, so instances are built through this one.
	 */
	public AuthTokenRequest(String id, String idType, String authType, String j_username, String j_password,
			String tokenId) {
		this.id = id;
		this.idType = idType;
		this.authType = authType;
		this.j_username = j_username;
		this.j_password = j_password;
		this.tokenId = tokenId;
	}

	public String getAuthType() {
		return authType;
	}

	public String getId() {
		return id;
	}

	public String getIdType() {
		return idType;
	}

	public String getJ_password() {
		return j_password;
	}

	public String getJ_username() {
		return j_username;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setJ_password(String j_password) {
		this.j_password = j_password;
	}

	public void setJ_username(String j_username) {
		this.j_username = j_username;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

}
