/*
 * Holds a terms-and-conditions text that is exposed only through a getter.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

public class SEPTermsAndConditionsResponse extends ValueObject implements Serializable {

  private static final long serialVersionUID = 1L;

  private String termsAndConditions;

  public String getTermsAndConditions() {
    return termsAndConditions;
  }

  /**
   * Always returns null, whatever the response contains.
   */
  @Override
  public String getErrorCode() {
    return null;
  }


}
