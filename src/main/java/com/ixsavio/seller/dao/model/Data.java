/*
 * Holds the text fields of one notification plus an integer read flag, in a Serializable bean. It
 * is filled either through setters after the no-argument constructor or all at once through the
 * nine-argument constructor.
 */
package com.ixsavio.seller.dao.model;

import java.io.Serializable;

public class Data implements Serializable {

    private static final long serialVersionUID = 1L;

    private String notificationId;
    private String title;
    private String description;
    private String operation;
    private String timestamp;
    private String type;
    private String supc;
    private String sellerCode;
    /**
     * Plain int that stays 0 unless it is set.
     */
    private int read;

    public Data() {
    }

    public String getDescription() {
        return description;
    }

    public String getNotificationId() {
        return notificationId;
    }


    /**
     * Always returns null; no field backs it.
     */
    public String getErrorCode() {
        return null;
    }

    public String getOperation() {
        return operation;
    }

    public int getRead() {
        return read;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public String getSupc() {
        return supc;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSupc(String supc) {
        this.supc = supc;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parameter order differs from field order: supc comes before timestamp, then type, sellerCode
     * and read, so positional calls must follow this list.
     */
    public Data(String notificationId, String title, String description, String operation,
                String supc, String timestamp, String type, String sellerCode, int read) {
        this.notificationId = notificationId;
        this.title = title;
        this.description = description;
        this.operation = operation;
        this.supc = supc;
        this.timestamp = timestamp;
        this.type = type;
        this.sellerCode = sellerCode;
        this.read = read;
    }

    /**
     * Exposes the fixed value 1 declared above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
