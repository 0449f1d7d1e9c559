/*
 * Declares no fields beyond its serialVersionUID, so an instance carries no data.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class GetRatingsAppIssuesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

}
