/*
 * Represents a FAQ listing reply as a list of payload groups. Each group has a type, an optional
 * priority and a list of entries carrying a title, url, id, score, view count and bookmark flag.
 * Success is reported unconditionally, and unknown JSON keys are ignored at every level.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqsListResponse extends IGatewayResponse implements Serializable {
	/**
	 * The payload is a JSON array rather than a single object, which is why it maps to a List.
	 */
	private List<Payload> payload;

	public List<Payload> getPayload() {
		return payload;
	}

	public void setPayload(List<Payload> payload) {
		this.payload = payload;
	}

	@Override
	public boolean isSuccessful() {
		return true;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {
		/**
		 * The boxed types here and in Response stay null when the JSON omits them, so callers must
		 * check for null before unboxing.
		 */
		private Integer priority;
		private List<Response> responseList;
		private String type;

		public Integer getPriority() {
			return priority;
		}

		public List<Response> getResponseList() {
			return responseList;
		}

		public String getType() {
			return type;
		}

		public void setPriority(Integer priority) {
			this.priority = priority;
		}

		public void setResponseList(List<Response> responseList) {
			this.responseList = responseList;
		}

		public void setType(String type) {
			this.type = type;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Response {
			private String id;
			private Boolean isBookMarked;
			private Integer pageViewCount;
			private Double score;
			private String title;
			private String url;

			/**
			 * Jackson derives property names from these accessors because the field is private, so
			 * the bound JSON property is bookMarked, not the field name isBookMarked.
			 */
			public Boolean getBookMarked() {
				return isBookMarked;
			}

			public String getId() {
				return id;
			}

			public Integer getPageViewCount() {
				return pageViewCount;
			}

			public Double getScore() {
				return score;
			}

			public String getTitle() {
				return title;
			}

			public String getUrl() {
				return url;
			}

			public void setBookMarked(Boolean isBookMarked) {
				this.isBookMarked = isBookMarked;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setPageViewCount(Integer pageViewCount) {
				this.pageViewCount = pageViewCount;
			}

			public void setScore(Double score) {
				this.score = score;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setUrl(String url) {
				this.url = url;
			}
		}
	}
}
