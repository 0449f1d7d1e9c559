package com.ixsavio.seller.push.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Deep-link parameters of a notification; all values are kept as strings, and unknown JSON fields
 * are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Param implements Serializable {
	private static final long serialVersionUID = -8911349551124917565L;
	private String erpSystemId, id, type, url, supc, orderItem, handoverDate;
	private String brands, categories, pimage, fulfillmentType, pri;
	/**
	 * count is a string here; callers needing a number must parse it and handle null or
	 * non-numeric values.
	 */
	private String paymentMode,  generic, packageReferenceCode, siStatusCode, subOrderCode, orderCategory, count;
	private String queryNumber,queryType,brandName, returnStatus, returnType,returnItem;

	/**
	 * @return the brandName
	 */
	public String getBrandName() {
		return brandName;
	}

	/**
	 * @return the brands
	 */
	public String getBrands() {
		return brands;
	}

	/**
	 * @return the categories
	 */
	public String getCategories() {
		return categories;
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}

	public String getErpSystemId() {
		return erpSystemId;
	}

	/**
	 * @return the fulfillmentType
	 */
	public String getFulfillmentType() {
		return fulfillmentType;
	}

	public String getGeneric() {
		return generic;
	}

	public String getHandoverDate() {
		return handoverDate;
	}

	public String getId() {
		return id;
	}

	public String getOrderCategory() {
		return orderCategory;
	}

	public String getOrderItem() {
		return orderItem;
	}

	/**
	 * @return the packageReferenceCode
	 */
	public String getPackageReferenceCode() {
		return packageReferenceCode;
	}

	/**
	 * @return the paymentMode
	 */
	public String getPaymentMode() {
		return paymentMode;
	}

	/**
	 * @return the pimage
	 */
	public String getPimage() {
		return pimage;
	}

	/**
	 * @return the pri
	 */
	public String getPri() {
		return pri;
	}

	public String getQueryNumber() {
		return queryNumber;
	}

	public String getQueryType() {
		return queryType;
	}

	/**
	 * @return the returnItem
	 */
	public String getReturnItem() {
		return returnItem;
	}

	public String getReturnStatus() {
		return returnStatus;
	}

	/**
	 * @return the returnType
	 */
	public String getReturnType() {
		return returnType;
	}

	/**
	 * @return the siStatusCode
	 */
	public String getSiStatusCode() {
		return siStatusCode;
	}

	public String getSubOrderCode() {
		return subOrderCode;
	}

	public String getSupc() {
		return supc;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * @param brandName the brandName to set
	 */
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * @param brands the brands to set
	 */
	public void setBrands(String brands) {
		this.brands = brands;
	}

	/**
	 * @param categories the categories to set
	 */
	public void setCategories(String categories) {
		this.categories = categories;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	public void setErpSystemId(String erpSystemId) {
		this.erpSystemId = erpSystemId;
	}

	/**
	 * @param fulfillmentType the fulfillmentType to set
	 */
	public void setFulfillmentType(String fulfillmentType) {
		this.fulfillmentType = fulfillmentType;
	}

	public void setGeneric(String generic) {
		this.generic = generic;
	}

	public void setHandoverDate(String handoverDate) {
		this.handoverDate = handoverDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderCategory(String orderCategory) {
		this.orderCategory = orderCategory;
	}

	/**
	 * The parameter is named orderItems but sets the single orderItem field, whose JSON property
	 * is "orderItem".
	 */
	public void setOrderItem(String orderItems) {
		this.orderItem = orderItems;
	}

	/**
	 * @param packageReferenceCode the packageReferenceCode to set
	 */
	public void setPackageReferenceCode(String packageReferenceCode) {
		this.packageReferenceCode = packageReferenceCode;
	}

	/**
	 * @param paymentMode the paymentMode to set
	 */
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	/**
	 * @param pimage the pimage to set
	 */
	public void setPimage(String pimage) {
		this.pimage = pimage;
	}

	/**
	 * @param pri the pri to set
	 */
	public void setPri(String pri) {
		this.pri = pri;
	}

	public void setQueryNumber(String queryNumber) {
		this.queryNumber = queryNumber;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	/**
	 * @param returnItem the returnItem to set
	 */
	public void setReturnItem(String returnItem) {
		this.returnItem = returnItem;
	}

	/**
	 * @param status the status to set
	 */
	public void setReturnStatus(String status) {
		// Sets returnStatus even though the parameter is named status; the JSON property stays
		// "returnStatus".
		this.returnStatus = status;
	}

	/**
	 * @param returnType the returnType to set
	 */
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	/**
	 * @param siStatusCode the siStatusCode to set
	 */
	public void setSiStatusCode(String siStatusCode) {
		this.siStatusCode = siStatusCode;
	}

	public void setSubOrderCode(String subOrderCode) {
		this.subOrderCode = subOrderCode;
	}

	public void setSupc(String supc) {
		this.supc = supc;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Only part of the fields are printed; brand, category, image, fulfilment, priority, count
		// and the query and return fields other than queryNumber and queryType are left out.
		return "Param{" +
				"erpSystemId='" + erpSystemId + '\'' +
				", id='" + id + '\'' +
				", url='" + url + '\'' +
				", supc='" + supc + '\'' +
				", orderItem='" + orderItem + '\'' +
				", handoverDate='" + handoverDate + '\'' +
				", queryNumber='" + queryNumber + '\'' +
				", queryType='" + queryType + '\'' +
				", paymentMode='" + paymentMode + '\'' +
				", generic='" + generic + '\'' +
				", packageReferenceCode='" + packageReferenceCode + '\'' +
				", siStatusCode='" + siStatusCode + '\'' +
				", subOrderCode='" + subOrderCode + '\'' +
				", orderCategory='" + orderCategory + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
