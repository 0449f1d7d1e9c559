/*
 * Describes a mis-pickup dispute through courier, fulfilment, shipment and reason details plus a
 * list of attachments. There is no constructor, so every field is null until its setter runs, and
 * the list setters keep the caller's lists by reference, so later edits to those lists show up
 * here. The nested AttachmentUrls type pairs an attachment name with its URL and is the element
 * type of the attachments list.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitMisPickupDisputeRequest implements Serializable{

	private ArrayList<AttachmentUrls> attachmentUrls;

	private String courierCode;

	private String courierPartner;

	private String description;

	private String fulfilmentMode;

	private ArrayList<String> manifestIds;

	/**
	 * Boxed Integer rather than int, so a count that was never set stays null instead of reading
	 * as 0.
	 */
	private Integer quantityOfShipments;

	private String reasonOfDispute;

	private String shipCentre;

	private String tokenId;

	public ArrayList<AttachmentUrls> getAttachmentUrls() {
		return attachmentUrls;
	}

	public String getCourierCode() {
		return courierCode;
	}

	public String getCourierPartner() {
		return courierPartner;
	}

	public String getDescription() {
		return description;
	}

	public String getFulfilmentMode() {
		return fulfilmentMode;
	}

	public ArrayList<String> getManifestIds() {
		return manifestIds;
	}

	public Integer getQuantityOfShipments() {
		return quantityOfShipments;
	}

	public String getReasonOfDispute() {
		return reasonOfDispute;
	}

	public String getShipCentre() {
		return shipCentre;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setAttachmentUrls(ArrayList<AttachmentUrls> attachmentUrls) {
		this.attachmentUrls = attachmentUrls;
	}

	public void setCourierCode(String courierCode) {
		this.courierCode = courierCode;
	}

	public void setCourierPartner(String courierPartner) {
		this.courierPartner = courierPartner;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFulfilmentMode(String fulfilmentMode) {
		this.fulfilmentMode = fulfilmentMode;
	}

	public void setManifestIds(ArrayList<String> manifestIds) {
		this.manifestIds = manifestIds;
	}

	public void setQuantityOfShipments(Integer quantityOfShipments) {
		this.quantityOfShipments = quantityOfShipments;
	}

	public void setReasonOfDispute(String reasonOfDispute) {
		this.reasonOfDispute = reasonOfDispute;
	}

	public void setShipCentre(String shipCentre) {
		this.shipCentre = shipCentre;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * Static nested, so instances need no enclosing request and can be built on their own before
	 * being placed in the attachmentUrls list.
	 */
	public static class AttachmentUrls {
		private String attachmentName;
		private String attachmentUrl;

		public String getAttachmentName() {
			return attachmentName;
		}

		public String getAttachmentUrl() {
			return attachmentUrl;
		}

		public void setAttachmentName(String attachmentName) {
			this.attachmentName = attachmentName;
		}

		public void setAttachmentUrl(String attachmentUrl) {
			this.attachmentUrl = attachmentUrl;
		}
	}
}
