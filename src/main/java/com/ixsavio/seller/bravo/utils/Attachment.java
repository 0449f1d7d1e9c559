/*
 * A plain Serializable bean for one picked document, so it can travel in an Intent or Bundle
 * extra. Every field is a get/set pair with no checks, and the caller fills it in as facts about
 * the file become known.
 */
package com.ixsavio.seller.bravo.utils;

import java.io.File;
import java.io.Serializable;

/**
 * A brand document picked for upload: the local file and what is known of it, plus its upload
 * state (0 pending, 1 uploaded, 2 failed) and the URL the server gave it.
 */
public class Attachment implements Serializable {

    /**
     * File is itself Serializable, so the whole object can be written out with this field set.
     */
    private File file;
    private String mimeType;
    private String type;
    /**
     * Boxed, so it stays null until the size has been set.
     */
    private Long fileSize;
    private String fileName;
    private String fileExtension;
    private String filePath;
    /**
     * Stays null until a setter stores the server's URL after an upload.
     */
    private String uploadURL;
    /**
     * Starts at 0, so a newly built attachment counts as pending. The boxed type also lets a
     * caller store null.
     */
    private Integer fileUploaded = 0;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public Integer getFileUploaded() {
        return fileUploaded;
    }

    public void setFileUploaded(Integer fileUploaded) {
        this.fileUploaded = fileUploaded;
    }
}
