/*
 * Pairs an action string with a map from string keys to lists of strings for a move-to-printed
 * call. Unknown properties are skipped when this class is read from JSON.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoveToPrintedRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    String                    action;
    /**
     * The map is stored as given, not copied.
     */
    HashMap<String, List<String>> moveToPrinted;

    public String getAction() {
        return action;
    }

    public HashMap<String,List<String>> getMoveToPrinted() {
        return moveToPrinted;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMoveToPrinted(HashMap<String,List<String>> moveToPrinted) {
        this.moveToPrinted = moveToPrinted;
    }

}
