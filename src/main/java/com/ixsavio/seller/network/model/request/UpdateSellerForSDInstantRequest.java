/*
 * Builds one settings update out of an enable flag, a location, a working slot with start and end
 * times, a list of working days and a list of holidays held as Long values. Location and
 * WorkingSlot are static nested beans, so each can be built on its own and then set into the outer
 * request, and Jackson writes them as nested objects.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateSellerForSDInstantRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Holidays are Long values and working days are strings; both fields are typed as ArrayList,
     * so callers must pass that type rather than any List.
     */
    private ArrayList<Long> holidays;
    /**
     * False unless setEnableSDInstant(true) is called.
     */
    private boolean enableSDInstant;
    private Location location;
    private WorkingSlot workingSlot;
    private ArrayList<String> workingDays;

    public ArrayList<Long> getHolidays() {
        return holidays;
    }

    public boolean isEnableSDInstant() {
        return enableSDInstant;
    }

    public Location getLocation() {
        return location;
    }

    public WorkingSlot getWorkingSlot() {
        return workingSlot;
    }

    public ArrayList<String> getWorkingDays() {
        return workingDays;
    }

    public void setHolidays(ArrayList<Long> holidays) {
        this.holidays = holidays;
    }

    public void setEnableSDInstant(boolean enableSDInstant) {
        this.enableSDInstant = enableSDInstant;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setWorkingSlot(WorkingSlot workingSlot) {
        this.workingSlot = workingSlot;
    }

    public void setWorkingDays(ArrayList<String> workingDays) {
        this.workingDays = workingDays;
    }

    /**
     * Static, so it can be created without an outer request instance, which Jackson also needs in
     * order to build it on reading.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Location implements Serializable {
        /**
         * Latitude and longitude are kept as strings, so their precision is whatever text the
         * caller puts in.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WorkingSlot implements Serializable {
        /**
         * Start and end are primitive longs and are 0 when unset; nothing here checks that start
         * comes before end.
         */
        private long endTime;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
