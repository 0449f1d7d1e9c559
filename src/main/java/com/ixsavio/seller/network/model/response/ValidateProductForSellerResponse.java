/*
 * Models a product validation result. The payload holds an authorized flag and a FailureMessage
 * with text, a clicked name and position, an attachment-validation flag and a list of Highlights.
 * Each Highlights entry marks a labelled key as bold or as a link with a URL, and may carry a
 * QueryContent with a title, subject and description. Jackson skips unknown JSON properties at
 * every level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateProductForSellerResponse extends ValueObject  implements Serializable{

	/**
	 * Pins the serialization version; each nested class here that declares one also uses 1L.
	 */
	private static final long serialVersionUID = 1L;
	private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Primitive, so an unset flag reads false; the getter boxes it and never returns null.
		 */
		private boolean authorized;
        /**
         * Nothing here ties this to the authorized flag, so it may be present or null either way.
         */
        private FailureMessage failureMessage;

        public Boolean getAuthorized() {
            return authorized;
        }

        public FailureMessage getFailureMessage() {
            return failureMessage;
        }

        public void setAuthorized(Boolean authorized) {
            this.authorized = authorized;
        }

        public void setFailureMessage(FailureMessage failureMessage) {
            this.failureMessage = failureMessage;
        }

        /**
         * Failure details: message text, highlighted fragments, an attachment-validation flag and
         * the name and position of a clicked item.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FailureMessage implements Serializable{
			private static final long serialVersionUID = 1L;
			private boolean attachmentValidation;
            private String clickedName;
            /**
             * Primitive int, so an absent position reads 0, which cannot be told apart from a real
             * position 0.
             */
            private int clickedPosition;
            /**
             * Null rather than empty when absent; entries keep the order of the JSON array.
             */
            private ArrayList<Highlights> highlights;
            private String message;

            public String getClickedName() {
                return clickedName;
            }

            public int getClickedPosition() {
                return clickedPosition;
            }

            public ArrayList<Highlights> getHighlights() {
                return highlights;
            }

            public String getMessage() {
                return message;
            }

            public boolean isAttachmentValidation() {
                return attachmentValidation;
            }

            public void setAttachmentValidation(boolean attachmentValidation) {
                this.attachmentValidation = attachmentValidation;
            }

            public void setClickedName(String clickedName) {
                this.clickedName = clickedName;
            }

            public void setClickedPosition(int clickedPosition) {
                this.clickedPosition = clickedPosition;
            }

            public void setHighlights(ArrayList<Highlights> highlights) {
                this.highlights = highlights;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * Static, so it returns this nested class's own constant, 1L, not the outer class's.
             */
            public static long getSerialVersionUID() {
                return serialVersionUID;
            }

            /**
             * One highlighted fragment: a key and label, display flags, an optional link URL and
             * optional query content.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Highlights implements Serializable {
				private static final long serialVersionUID = 1L;
				private boolean bold;
                private String key;
                private String label;
                /**
                 * Primitive like bold, so both read false when absent; linkURL is a separate
                 * string, and nothing checks that it is set when link is true.
                 */
                private boolean link;
                private String linkURL;
                /**
                 * Null when the fragment has no query content.
                 */
                private QueryContent queryContent;

                public String getKey() {
                    return key;
                }

                public String getLabel() {
                    return label;
                }

                public String getLinkURL() {
                    return linkURL;
                }

                public QueryContent getQueryContent() {
                    return queryContent;
                }

                public boolean isBold() {
                    return bold;
                }

                public boolean isLink() {
                    return link;
                }

                public void setBold(boolean bold) {
                    this.bold = bold;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setLink(boolean link) {
                    this.link = link;
                }

                public void setLinkURL(String linkURL) {
                    this.linkURL = linkURL;
                }

                public void setQueryContent(QueryContent queryContent) {
                    this.queryContent = queryContent;
                }

                /**
                 * Three text fields attached to one highlight: title, subject and description.
                 */
                @JsonIgnoreProperties(ignoreUnknown = true)
                public static class QueryContent implements Serializable{
					private String queryDescription;
                    private String querySubject;
                    private String queryTitle;

                    public String getQueryDescription() {
                        return queryDescription;
                    }

                    public String getQuerySubject() {
                        return querySubject;
                    }

                    public String getQueryTitle() {
                        return queryTitle;
                    }

                    public void setQueryDescription(String queryDescription) {
                        this.queryDescription = queryDescription;
                    }

                    public void setQuerySubject(String querySubject) {
                        this.querySubject = querySubject;
                    }

                    public void setQueryTitle(String queryTitle) {
                        this.queryTitle = queryTitle;
                    }
                }
            }
        }
    }
}
