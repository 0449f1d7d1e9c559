/*
 * Holds the details of one file upload: media type, title, label, content Uri, File, size and
 * request code. It is normally assembled through FileUploadRequestBuilder. Only the label and the
 * request code can change after construction. The builder starts requestCode at 104 and leaves
 * every other field at its Java default (null or zero) unless a setter is called.
 */
package com.ixsavio.seller.upload.model;

import android.net.Uri;

import java.io.File;

public class FileUploadRequest {

    private File file;

    private Uri uri;

    private String title;

    private String label;

    private long size;

    private int requestCode;

    private int mediaType;

    /**
     * The arguments run in the order mediaType, title, label, uri, file, size, requestCode, which
     * differs from the field order. build passes them in this exact order.
     */
    public FileUploadRequest(int mediaType,String title,String label,Uri uri,File file,long size,int requestCode){
        this.mediaType = mediaType;
        this.title = title;
        this.label = label;
        this.file = file;
        this.size = size;
        this.uri = uri;
        this.requestCode = requestCode;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public long getSize() {
        return size;
    }

    public int getMediaType() {
        return mediaType;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Each setter returns the builder for chaining. Every build call creates a new request from
     * the values set so far.
     */
    public static class FileUploadRequestBuilder{
        private File file;

        private Uri uri;

        private String title;

        private String label;

        private long size;

        /**
         * Used as the request code whenever setRequestCode is not called.
         */
        private int requestCode = 104;

        private int mediaType;

        public FileUploadRequestBuilder(){
        }

        public FileUploadRequest build(){
            return new FileUploadRequest(mediaType,title,label,uri,file,size,requestCode);
        }

        public FileUploadRequestBuilder setFile(File file){
            this.file = file;
            return this;
        }

        public FileUploadRequestBuilder setUri(Uri uri){
            this.uri = uri;
            return this;
        }

        public FileUploadRequestBuilder setLabel(String label){
            this.label = label;
            return this;
        }

        public FileUploadRequestBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public FileUploadRequestBuilder setRequestCode(int requestCode){
            this.requestCode = requestCode;
            return this;
        }

        public FileUploadRequestBuilder setSize(long size){
            this.size = size;
            return this;
        }

        public FileUploadRequestBuilder setMediaType(int mediaType){
            this.mediaType = mediaType;
            return this;
        }



    }
}
