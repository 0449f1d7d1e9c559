/*
 * Serializable request body that groups a seller's documents for upload. The top level carries the
 * seller code, the document type and the request and response protocol values, and holds a list of
 * SellerDocument entries. Each SellerDocument has a document code, a proof time and its own list
 * of DocumentFiles, and each DocumentFiles entry pairs a name with document content held as a
 * string. Callers build the tree from the bottom up through setters. Nothing is validated or
 * defaulted, so any field left unset stays null.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

public class UploadManifestRequest implements Serializable {

    String documentType;
    String requestProtocol;
    String responseProtocol;
    String sellerCode;
    /**
     * The setter stores the list by reference, so later changes the caller makes to that list show
     * up in this request.
     */
    List<SellerDocument> sellerDocuments;

    public static class DocumentFiles implements Serializable {
        String document;
        String name;

        public String getDocument() {
            return document;
        }

        public String getName() {
            return name;
        }

        public void setDocument(String document) {
            this.document = document;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SellerDocument implements Serializable {
        String documentCode;
        List<DocumentFiles> documentFiles;
        /**
         * A wrapper Long, so a proof time that is never set stays null instead of reading as 0.
         */
        Long proofTime;

        public String getDocumentCode() {
            return documentCode;
        }

        public List<DocumentFiles> getDocumentFiles() {
            return documentFiles;
        }

        public Long getProofTime() {
            return proofTime;
        }

        public void setDocumentCode(String documentCode) {
            this.documentCode = documentCode;
        }

        public void setDocumentFiles(List<DocumentFiles> documentFiles) {
            this.documentFiles = documentFiles;
        }

        public void setProofTime(Long proofTime) {
            this.proofTime = proofTime;
        }
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public String getResponseProtocol() {
        return responseProtocol;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public List<SellerDocument> getSellerDocuments() {
        return sellerDocuments;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public void setResponseProtocol(String responseProtocol) {
        this.responseProtocol = responseProtocol;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setSellerDocuments(List<SellerDocument> sellerDocuments) {
        this.sellerDocuments = sellerDocuments;
    }
}
