package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

/**
 * Asks for a presigned URL before an upload.
 */
public class GetPresignedUrlForUploadRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String fileName;
    /**
     * This is a boxed Long, so it stays null when unset instead of becoming 0, and code that
     * unboxes it must check for null first.
     */
    private Long fileSizeInBytes;
    private String mimeType;

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the fileSizeInBytes
     */
    public Long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    /**
     * @return the mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param fileSizeInBytes the fileSizeInBytes to set
     */
    public void setFileSizeInBytes(Long fileSizeInBytes) {
        this.fileSizeInBytes = fileSizeInBytes;
    }

    /**
     * @param mimeType the mimeType to set
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
