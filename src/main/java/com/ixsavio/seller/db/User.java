/*
 * Stores the seller account record through Sugar ORM and also serves as a Jackson deserialization
 * target. Besides identity fields it carries gateway tokens with an expiry, per-feature on/off
 * flags, support contact text, and qms attachment and text limits. Callers fill it through setters
 * or the twelve-argument constructor and store it with save, which stamps updatedtime before the
 * base class writes the row.
 */
package com.ixsavio.seller.db;

import com.orm.SugarRecord;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown makes Jackson skip JSON properties that have no matching field instead of
 * throwing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends SugarRecord implements Serializable {


    /**
     * Two accessor pairs share this one field: getSellercode/setSellercode and
     * getSeller_code/setSeller_code.
     */
    private String sellercode;
    private String selleremail;
    /**
     * Boxed Long that is null until set. getAdsAccountId can return null, and unboxing that result
     * throws NullPointerException.
     */
    private Long adsaccountid;
    /**
     * Overwritten with System.currentTimeMillis() on every save, so a value given through
     * setUpdatedtime lasts only until the next save.
     */
    private Long updatedtime;

    public String getAppContactSupport() {
        return appContactSupport;
    }

    public String getAppContactTime() {
        return appContactTime;
    }

    public Long getAdsAccountId() {
        return adsaccountid;
    }

    public void setAdsAccountId(Long adsaccountid) {
        this.adsaccountid = adsaccountid;
    }
    public void setAppContactSupport(String appContactSupport) {
        this.appContactSupport = appContactSupport;
    }

    public void setAppContactTime(String appContactTime) {
        this.appContactTime = appContactTime;
    }

    private String password;

    public String getJession() {
        return jession;
    }

    public void setJession(String jession) {
        this.jession = jession;
    }

    /**
     * Boxed, so it is null until the constructor or setLogoutno sets it.
     */
    private Long logoutno;
    private String sellercompanyname;
    private String share_text;
    private String shareimagelink;
    private String gatewaytoken;
    private String jession;
    private String serverid;
    /**
     * The three sellergateway token strings are only stored and returned; no code here derives one
     * from another.
     */
    private String sellergatewaytoken;
    private String sellergatewayrefreshtoken;
    private String sellergatewayaccesstoken;
    /**
     * Primitive long, so it is 0 until set; this class fixes no unit for it.
     */
    private long sellergatewayexpires;
    private String parentSellercode;
    private String appContactTime;
    private String appContactSupport;
    /**
     * Read through islogin() and written through setIslogin.
     */
    private boolean islogin;
    /**
     * Feature flags default to false. Neither constructor sets them, so every feature is off until
     * its setter is called or JSON sets it.
     */
    private boolean dashboardActive;
    private boolean ordersPanelActive;
    private boolean returnsPanelActive;
    private boolean paymentsPanelActive;
    private boolean catalogPanelActive;
    private boolean promotionPanelActive;
    private boolean queryPanelActive;
    private boolean barcodeScannerEnabled;
    private boolean rateMyAppActive;
    private boolean ratingActive;
    private boolean sdPlusSnapshotEnabled;
    private boolean announcementActive;
    private boolean brandManagementEnabled;
    private boolean sepEnabled;
    private boolean mrpMspEditEnabled;
    /**
     * Filled from the last constructor argument.
     */
    private String sellerratings;

    /**
     * Primitive limits default to 0. The attachment size is a float whose unit this class leaves
     * open.
     */
    private String qmsAttachmentToolTip;
    private float qmsAttachmentFileSize;
    private int qmsAttachmentFileCountLimit;
    private int qmsSubjectCharLimit;
    private int qmsBodyCharLimit;

    public String getParentSellercode() {
        return parentSellercode;
    }

    public void setParentSellercode(String parentSellercode) {
        this.parentSellercode = parentSellercode;
    }

    public boolean isDashboardActive() {
        return dashboardActive;
    }

    public void setDashboardActive(boolean dashboardActive) {
        this.dashboardActive = dashboardActive;
    }

    public boolean isOrdersPanelActive() {
        return ordersPanelActive;
    }

    public void setOrdersPanelActive(boolean ordersPanelActive) {
        this.ordersPanelActive = ordersPanelActive;
    }

    public boolean isReturnsPanelActive() {
        return returnsPanelActive;
    }

    public void setReturnsPanelActive(boolean returnsPanelActive) {
        this.returnsPanelActive = returnsPanelActive;
    }

    public boolean isPaymentsPanelActive() {
        return paymentsPanelActive;
    }

    public void setPaymentsPanelActive(boolean paymentsPanelActive) {
        this.paymentsPanelActive = paymentsPanelActive;
    }

    public boolean isCatalogPanelActive() {
        return catalogPanelActive;
    }

    public void setCatalogPanelActive(boolean catalogPanelActive) {
        this.catalogPanelActive = catalogPanelActive;
    }

    public boolean isPromotionPanelActive() {
        return promotionPanelActive;
    }

    public void setPromotionPanelActive(boolean promotionPanelActive) {
        this.promotionPanelActive = promotionPanelActive;
    }

    public boolean isQueryPanelActive() {
        return queryPanelActive;
    }

    public void setQueryPanelActive(boolean queryPanelActive) {
        this.queryPanelActive = queryPanelActive;
    }

    public boolean isBarcodeScannerEnabled() {
        return barcodeScannerEnabled;
    }

    public void setBarcodeScannerEnabled(boolean barcodeScannerEnabled) {
        this.barcodeScannerEnabled = barcodeScannerEnabled;
    }

    public boolean isRateMyAppActive() {
        return rateMyAppActive;
    }

    public void setRateMyAppActive(boolean rateMyAppActive) {
        this.rateMyAppActive = rateMyAppActive;
    }

    public boolean isRatingActive() {
        return ratingActive;
    }

    public void setRatingActive(boolean ratingActive) {
        this.ratingActive = ratingActive;
    }

    public boolean isSdPlusSnapshotEnabled() {
        return sdPlusSnapshotEnabled;
    }

    public void setSdPlusSnapshotEnabled(boolean sdPlusSnapshotEnabled) {
        this.sdPlusSnapshotEnabled = sdPlusSnapshotEnabled;
    }

    public boolean isAnnouncementActive() {
        return announcementActive;
    }

    public void setAnnouncementActive(boolean announcementActive) {
        this.announcementActive = announcementActive;
    }

    public String getGatewaytoken() {
        return gatewaytoken;
    }

    public void setGatewaytoken(String gatewaytoken) {
        this.gatewaytoken = gatewaytoken;
    }

    public boolean isMrpMspEditEnabled() {
        return mrpMspEditEnabled;
    }

    public void setMrpMspEditEnabled(boolean mrpMspEditEnabled) {
        this.mrpMspEditEnabled = mrpMspEditEnabled;
    }

    public boolean isBrandManagementEnabled() {
        return brandManagementEnabled;
    }

    public void setBrandManagementEnabled(boolean brandManagementEnabled) {
        this.brandManagementEnabled = brandManagementEnabled;
    }

    public boolean isSepEnabled() {
        return sepEnabled;
    }

    public void setSepEnabled(boolean sepEnabled) {
        this.sepEnabled = sepEnabled;
    }

    public String getServerid() {
        return serverid;
    }
    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
    /**
     * Returns the same field as getSeller_code.
     */
    public String getSellercode() {
        return sellercode;
    }

    public void setSellercode(String seller_code) {
        this.sellercode = seller_code;
    }

    public String getSelleremail() {
        return selleremail;
    }

    public void setSelleremail(String selleremail) {
        this.selleremail = selleremail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getLogoutno() {
        return logoutno;
    }

    public void setLogoutno(Long logoutno) {
        this.logoutno = logoutno;
    }
    public String getSellercompanyname() {
        return sellercompanyname;
    }

    public void setSellercompanyname(String sellercompanyname) {
        this.sellercompanyname = sellercompanyname;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShareimagelink() {
        return shareimagelink;
    }

    public void setShareimagelink(String shareimagelink) {
        this.shareimagelink = shareimagelink;
    }

    public boolean islogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    /**
     * Alias pair for sellercode; it behaves the same as getSellercode and setSellercode.
     */
    public String getSeller_code() {
        return sellercode;
    }

    public void setSeller_code(String seller_code){
        this.sellercode = seller_code;
    }
    public Long getUpdatedtime() {
        return updatedtime;
    }

    public void setUpdatedtime(Long updatedtime) {
        this.updatedtime = updatedtime;
    }


    /**
     * Maps arguments to fields by position: referalcode is stored in share_text, companyname in
     * sellercompanyname and imagelink in shareimagelink. The sellergateway tokens,
     * parentSellercode, adsaccountid, contact strings, flags and qms limits keep their defaults.
     */
    public User(String seller_code, String email, String password, Long logoutno, String companyname, String referalcode, String imagelink, String gatewaytoken, String jession, String serverid, boolean islogin, String sellerratings) {
        this.sellercode = seller_code;
        this.selleremail = email;
        this.password = password;
        this.logoutno = logoutno;
        this.sellercompanyname = companyname;
        this.share_text = referalcode;
        this.shareimagelink = imagelink;
        this.gatewaytoken=gatewaytoken;
        this.jession = jession;
        this.serverid = serverid;
        this.islogin=islogin;
        this.sellerratings = sellerratings;

    }
    /**
     * Sugar ORM builds records through the no-argument constructor when it loads rows.
     */
    public User(){}

    /**
     * Refreshes updatedtime first, then returns what SugarRecord.save returns, the row id.
     */
    @Override
    public long save() {
        try {
            updatedtime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.save();

    }

    public String getSellergatewaytoken() {
        return sellergatewaytoken;
    }

    public void setSellergatewaytoken(String sellergatewaytoken) {
        this.sellergatewaytoken = sellergatewaytoken;
    }

    public String getSellergatewayrefreshtoken() {
        return sellergatewayrefreshtoken;
    }

    public void setSellergatewayrefreshtoken(String sellergatewayrefreshtoken) {
        this.sellergatewayrefreshtoken = sellergatewayrefreshtoken;
    }

    public String getSellergatewayaccesstoken() {
        return sellergatewayaccesstoken;
    }

    public void setSellergatewayaccesstoken(String sellergatewayaccesstoken) {
        this.sellergatewayaccesstoken = sellergatewayaccesstoken;
    }

    /**
     * Returns 0 when no expiry has been set.
     */
    public long getSellergatewayexpires() {
        return sellergatewayexpires;
    }

    public void setSellergatewayexpires(long sellergatewayexpires) {
        this.sellergatewayexpires = sellergatewayexpires;
    }

    public String getQmsAttachmentToolTip() {
        return qmsAttachmentToolTip;
    }

    public void setQmsAttachmentToolTip(String qmsAttachmentToolTip) {
        this.qmsAttachmentToolTip = qmsAttachmentToolTip;
    }

    /**
     * Returns 0 until a size is set.
     */
    public float getQmsAttachmentFileSize() {
        return qmsAttachmentFileSize;
    }

    public void setQmsAttachmentFileSize(float qmsAttachmentFileSize) {
        this.qmsAttachmentFileSize = qmsAttachmentFileSize;
    }

    public int getQmsAttachmentFileCountLimit() {
        return qmsAttachmentFileCountLimit;
    }

    public void setQmsAttachmentFileCountLimit(int qmsAttachmentFileCountLimit) {
        this.qmsAttachmentFileCountLimit = qmsAttachmentFileCountLimit;
    }

    public int getQmsSubjectCharLimit() {
        return qmsSubjectCharLimit;
    }

    public void setQmsSubjectCharLimit(int qmsSubjectCharLimit) {
        this.qmsSubjectCharLimit = qmsSubjectCharLimit;
    }

    public int getQmsBodyCharLimit() {
        return qmsBodyCharLimit;
    }

    public void setQmsBodyCharLimit(int qmsBodyCharLimit) {
        this.qmsBodyCharLimit = qmsBodyCharLimit;
    }
    public String getSellerratings() {
        return sellerratings;
    }

    public void setSellerratings(String sellerratings) {
        this.sellerratings = sellerratings;
    }


}
