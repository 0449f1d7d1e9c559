/*
 * Carries a list of rating strings as the whole request.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSellerRatingRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * later changes to the list show in the request.
     */
    private List<String> ratingList;

    public List<String> getRatingList() {
        return ratingList;
    }

    public void setRatingList(List<String> ratingList) {
        this.ratingList = ratingList;
    }
}
