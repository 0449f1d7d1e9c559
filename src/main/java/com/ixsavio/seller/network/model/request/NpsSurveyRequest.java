/*
 * Holds one survey answer: the selected rating, the scale it was given on, the event that prompted
 * the survey, and the app version and mobile OS it came from.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

public class NpsSurveyRequest implements Serializable {

    private String appVersion;
    private String mobileOS;
    private String promptEvent;
    /**
     * Both ints are 0 if never set, which cannot be told apart from a real 0; nothing checks that
     * selectedRating stays within scale.
     */
    private int    scale;
    private int    selectedRating;

    public String getAppVersion() {
        return appVersion;
    }

    public String getMobileOS() {
        return mobileOS;
    }

    public String getPromptEvent() {
        return promptEvent;
    }

    public int getScale() {
        return scale;
    }

    public int getSelectedRating() {
        return selectedRating;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMobileOS(String mobileOS) {
        this.mobileOS = mobileOS;
    }

    public void setPromptEvent(String promptEvent) {
        this.promptEvent = promptEvent;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSelectedRating(int selectedRating) {
        this.selectedRating = selectedRating;
    }

}
