/*
 * Jackson bean for the "data" object of a push payload; unknown JSON properties are ignored and
 * values arrive through the setters. sellerCode and the broadcast flag decide whether the listener
 * service shows a notification. ff carries free-form extras read for analytics. toString leaves
 * out isBroadcast, banner_img_url and ff.
 */
package com.ixsavio.seller.push.model;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Data implements Serializable {
	private static final long serialVersionUID = -4585719605343791982L;
	/**
	 * Bound through isBroadcast/setBroadcast, so under Jackson's bean naming the JSON property is
	 * "broadcast". It stays false when that property is absent.
	 */
	private boolean isBroadcast;
	/**
	 * Every value, including ts, is kept as the raw string from the payload; nothing here parses
	 * or validates it.
	 */
	private String ty, body,badge, strParam, title, op, ts, imageUrl, sound;
	/**
	 * The setter keeps the underscore, so the matching JSON key is "banner_img_url".
	 */
	private String banner_img_url;
	private Param param;
	private String sellerCode;
	/**
	 * Values take whatever types Jackson maps from the JSON (strings, numbers, booleans, nested
	 * maps), so readers receive Object. The map is null when the payload has no "ff".
	 */
	private HashMap<String, Object> ff;
	public String getBadge() {
		return badge;
	}
	public String getBanner_img_url() {
		return banner_img_url;
	}
	public String getBody() {
		return body;
	}
	public HashMap<String, Object> getFf() {
		return ff;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getOp() {
		return op;
	}
	public Param getParam() {
		return param;
	}
	public String getSellerCode() {
		return sellerCode;
	}
	public String getSound() {
		return sound;
	}
	public String getStrParam() {
		return strParam;
	}
	public String getTitle() {
		return title;
	}
	public String getTs() {
		return ts;
	}

	public String getTy() {
		return ty;
	}
	public boolean isBroadcast() {
		return isBroadcast;
	}
	public void setBadge(String badge) {
		this.badge = badge;
	}
	public void setBanner_img_url(String banner_img_url) {
		this.banner_img_url = banner_img_url;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setBroadcast(boolean isBroadcast) {
		this.isBroadcast = isBroadcast;
	}
	public void setFf(HashMap<String, Object> ff) {
		this.ff = ff;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setOp(String op) {
		this.op = op;
	}
	public void setParam(Param param) {
		this.param = param;
	}
	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public void setStrParam(String strParam) {
		this.strParam = strParam;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setTy(String ty) {
		this.ty = ty;
	}
	@Override
	public String toString() {
		return "Data{" +
				"badge='" + badge + '\'' +
				", ty='" + ty + '\'' +
				", body='" + body + '\'' +
				", strParam='" + strParam + '\'' +
				", title='" + title + '\'' +
				", op='" + op + '\'' +
				", ts='" + ts + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", sound='" + sound + '\'' +
				", param=" + param +
				", sellerCode=" + sellerCode +
				'}';
	}
}
