/*
 * Holds FAQ topics parsed from JSON: the response wraps a Payload whose faqTopics list gives each
 * topic as a heading and subheading pair, in the order the server sent them. Every level skips
 * unknown keys.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqsTopicsResponse extends ValueObject implements Serializable {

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
         * Null when the key is missing; an empty array yields an empty list.
         */
        private List<Topics> faqTopics;

        public List<Topics> getFaqTopics() {
            return faqTopics;
        }

        public void setFaqTopics(List<Topics> faqTopics) {
            this.faqTopics = faqTopics;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Topics implements Serializable {
            private String heading;
            /**
             * Either text may be null independently of the other, so a topic can arrive with only
             * a heading.
             */
            private String subHeading;

            public String getHeading() {
                return heading;
            }

            public String getSubHeading() {
                return subHeading;
            }

            public void setHeading(String heading) {
                this.heading = heading;
            }

            public void setSubHeading(String subHeading) {
                this.subHeading = subHeading;
            }
        }
    }
}
