/*
 * Carries the result of an invoice reprint in a Payload holding a download link, an email message
 * and whether mailing succeeded. Unknown JSON fields are ignored at the outer level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReprintInvoiceResponse extends ValueObject implements Serializable {

  private static final long serialVersionUID = 1L;


  public static class Payload implements Serializable {
    /**
     * Package-private fields, so classes in this package can read and write them without the
     * accessors.
     */
    String downloadURL;
    String emailMsg;
    /**
     * Boxed, so null means the flag was not supplied, which is distinct from false.
     */
    Boolean mailSuccess;

    public String getDownloadURL() {
      return downloadURL;
    }

    public String getEmailMsg() {
      return emailMsg;
    }

    public Boolean getMailSuccess() {
      return mailSuccess;
    }

    public void setDownloadURL(String downloadURL) {
      this.downloadURL = downloadURL;
    }

    public void setEmailMsg(String emailMsg) {
      this.emailMsg = emailMsg;
    }

    public void setMailSuccess(Boolean mailSuccess) {
      this.mailSuccess = mailSuccess;
    }

  }

  private Payload payload;

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }
}
