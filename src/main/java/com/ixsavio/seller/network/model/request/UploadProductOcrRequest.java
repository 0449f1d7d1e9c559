/*
 * Carries a file name and the file content as one string for an upload.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadProductOcrRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The content is a String, so the file's bytes must already be in text form before setFileData
     * is called.
     */
    private String fileData;
    private String fileName;

    public String getFileData() {
        return fileData;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
