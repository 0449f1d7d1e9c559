/*
 * Models the JSON reply for the announcement feed. The top-level object wraps one Payload, which
 * holds the list of Announcement entries plus feed-wide values: an enabled flag, a scroll time and
 * a total count. All three classes carry @JsonIgnoreProperties(ignoreUnknown = true), so Jackson
 * skips any JSON key that has no matching property instead of failing the parse. Announcement
 * implements Comparable so that a list of entries can be sorted newest-first by activeDate, for
 * example with Collections.sort.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnnouncementResponse extends ValueObject implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java serialization of this outer class stable while its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the reply has no payload key, so callers must check it before reading
     * announcements.
     */
    private Payload payload;
    
    public Payload getPayload () {
        return payload;
    }
    
    public void setPayload (Payload payload) {
        this.payload = payload;
    }
    
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable{
        /**
         * Null when the JSON omits the list and empty when the server sends []; callers must
         * handle both cases.
         */
        private List<Announcement> announcements;
        /**
         * A primitive, so it reads false when the key is absent.
         */
        private boolean enabled;
        private int scrollTime;
        /**
         * Stored exactly as sent; nothing in this class ties it to the size of announcements.
         */
        private int totalResultCount;
        
        public List<Announcement> getAnnouncements () {
            return announcements;
        }
        
        public int getScrollTime () {
            return scrollTime;
        }
        
        public int getTotalResultCount() {
        	return totalResultCount;
        }
        
        public boolean isEnabled () {
            return enabled;
        }
        
        public void setAnnouncements (List<Announcement> announcements) {
            this.announcements = announcements;
        }
        
        public void setEnabled (boolean enabled) {
            this.enabled = enabled;
        }
        
        public void setScrollTime (int scrollTime) {
            this.scrollTime = scrollTime;
        }
        
        public void setTotalResultCount(int totalResultCount) {
        	this.totalResultCount = totalResultCount;
        }
        
        /**
         * Holds one feed entry; activeDate and expiryDate are longs and default to 0 when absent,
         * and id and sequence default to 0.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Announcement implements Serializable, Comparable<Announcement>{
            private long activeDate;
            private String category;
            private String content;
            private String ctalabel;
            private String ctaurl;
            private long expiryDate;
            private String iconUrl;
            private int id;
            private int sequence;
            
            public long getActiveDate () {
                return activeDate;
            }
            
            public String getCategory () {
                return category;
            }
            
            public String getContent () {
                return content;
            }
            
            public String getCtalabel () {
                return ctalabel;
            }
            
            public String getCtaurl () {
                return ctaurl;
            }
            
            public long getExpiryDate () {
                return expiryDate;
            }
            
            public String getIconUrl () {
                return iconUrl;
            }
            
            public int getId () {
                return id;
            }
            
            public int getSequence () {
                return sequence;
            }
            
            public void setActiveDate (long activeDate) {
                this.activeDate = activeDate;
            }
            
            public void setCategory (String category) {
                this.category = category;
            }
            
            public void setContent (String content) {
                this.content = content;
            }
            
            public void setCtalabel (String ctalabel) {
                this.ctalabel = ctalabel;
            }
            
            public void setCtaurl (String ctaurl) {
                this.ctaurl = ctaurl;
            }
            
            public void setExpiryDate (long expiryDate) {
                this.expiryDate = expiryDate;
            }
            
            public void setIconUrl (String iconUrl) {
                this.iconUrl = iconUrl;
            }
            
            public void setId (int id) {
                this.id = id;
            }
            
            public void setSequence (int sequence) {
                this.sequence = sequence;
            }
            
            /**
             * Orders by activeDate in descending order, so later dates come first. Example:
             * this.activeDate = 200 and rhs.activeDate = 100 gives -1, so this entry sorts ahead
             * of rhs; equal dates give 0 and keep no further tie-break. Comparing with > and <
             * avoids the overflow that subtracting two longs and casting to int could cause. A
             * null rhs throws NullPointerException at getActiveDate.
             */
            @Override
            public int compareTo ( Announcement rhs ) {
                long rhsActiveDate = rhs.getActiveDate();
                if(getActiveDate() > rhsActiveDate){
                    return -1;
                }else if(getActiveDate() < rhsActiveDate){
                    return 1;
                }else{
                    return 0;
                }
            }
            
            
        }
    }
    
}
