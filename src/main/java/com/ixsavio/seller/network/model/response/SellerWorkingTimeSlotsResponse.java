/*
 * Binds the seller's store settings into one Payload: an enable flag, holidays as longs, a
 * latitude/longitude pair, the working days as strings and a start/end slot. The nested Location
 * and WorkingHoursSlot are plain holders. Nothing here checks that the slot's end follows its
 * start or that the coordinates are numeric.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SD Instant store settings: location, working hours and days, holidays.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerWorkingTimeSlotsResponse extends ValueObject implements Serializable {

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable {
        /**
         * Primitive, so an omitted flag binds as false.
         */
        private boolean enableSDInstant;
        /**
         * Declared as ArrayList rather than List, so its setter accepts only that concrete class,
         * and Jackson creates an ArrayList for it when binding.
         */
        private ArrayList<Long> holidays;
        private Location location;
        /**
         * Day names arrive as the server's strings; no day enum or ordering is applied.
         */
        private List<String> workingDays;
        private WorkingHoursSlot workingHoursSlot;

        public boolean isEnableSDInstant() {
            return enableSDInstant;
        }

        public ArrayList<Long> getHolidays() {
            return holidays;
        }

        public Location getLocation() {
            return location;
        }

        public List<String> getWorkingDays() {
            return workingDays;
        }

        public WorkingHoursSlot getWorkingHoursSlot() {
            return workingHoursSlot;
        }

        public void setEnableSDInstant(boolean enableSDInstant) {
            this.enableSDInstant = enableSDInstant;
        }

        public void setHolidays(ArrayList<Long> holidays) {
            this.holidays = holidays;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setWorkingDays(List<String> workingDays) {
            this.workingDays = workingDays;
        }

        public void setWorkingHoursSlot(WorkingHoursSlot workingHoursSlot) {
            this.workingHoursSlot = workingHoursSlot;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Location implements Serializable {
            /**
             * Coordinates are kept as strings, so a caller must parse them, for example with
             * Double.parseDouble, before use; a malformed value then throws NumberFormatException.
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
        public static class WorkingHoursSlot implements Serializable {
            /**
             * Both times are primitive longs, so a missing slot field reads as 0 rather than null.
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
}
