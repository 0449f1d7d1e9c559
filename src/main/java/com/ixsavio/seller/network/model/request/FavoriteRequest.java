/*
 * Holds supc and image-size lists for a favourites call, and toString turns the supc list into a
 * short hashed string.
 */
package com.ixsavio.seller.network.model.request;

import com.ixsavio.seller.util.Logger;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String>      supcList;

    /**
     * Not used by toString, so two requests with the same supcs but different image sizes give the
     * same string.
     */
    private List<String>      imgSizeList      = null;

    public List<String> getImgSizeList() {
        return this.imgSizeList;
    }

    public List<String> getSupcList() {
        return supcList;
    }

    public void setImgSizeList(List<String> imgSizeList) {
        this.imgSizeList = imgSizeList;
    }

    public void setSupcList(List<String> supcList) {
        this.supcList = supcList;
    }

    @Override
    public String toString() {

        // Stays null when supcList is null, so toString can return null.
        String str = null;
        if (supcList != null) {
            StringBuilder bld = new StringBuilder();
            for (String supc : supcList) {
                // Each supc is followed by an underscore, so [A, B] builds A_B_; order matters,
                // since [B, A] builds B_A_.
                bld.append(supc).append("_");
            }

            str = "";
            // The result is the decimal text of String.hashCode of the joined string, so different
            // lists can map to the same value.
            str += bld.toString().hashCode();
            Logger.debug("FavoriteRequest : hashing request supc list ->" + bld.toString() + " hashed value =" + str);

        }
        return str;

    }

}
