/*
 * Mutable holder for one picked file, filled step by step through its setters. Nothing in it is
 * derived, so every value is whatever was last set.
 */
package com.ixsavio.seller.qms.helper;

import android.net.Uri;

/**
 * A file picked for a query or an upload: where it is on the device, what it is, and, once the
 * backend gave them, the presigned upload URL and the download URL.
 */
public class Attachment {

    private String mimeType;
    /**
     * Boxed, so it stays null until set, unlike the primitive upload flag, which starts false.
     */
    private Long fileSize;
    private String fileName;
    private String fileExtension;
    private Uri fileURI;
    private String filePath;
    private String uploadURL;
    private boolean isUploaded;
    private String downloadUrl;
    private String type;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public Uri getFileURI() {
        return fileURI;
    }

    public void setFileURI(Uri fileURI) {
        this.fileURI = fileURI;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The picked file on the device, for a multipart upload. */
    public java.io.File getFile() {
        // Needs filePath to be set first, because the File constructor throws NullPointerException
        // for a null path; the file is not checked to exist.
        return new java.io.File(filePath);
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * Setter for the flag read by isUploaded, which starts false.
     */
    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
