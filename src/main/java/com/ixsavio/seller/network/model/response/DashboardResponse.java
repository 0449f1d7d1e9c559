/*
 * Models the dashboard reply that Jackson 1.x builds from JSON: a payload with account status,
 * announcements and widgets, alongside error and success state kept in fields inherited from
 * ValueObject. Every nested class ignores unknown JSON properties, so extra keys sent by the
 * server are dropped rather than failing the parse. Announcement and Widget each define a natural
 * order, by sequence and by position, so callers can sort those lists directly. Each widget holds
 * a list of Data entries, and each entry holds rows of key, name and value strings.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setPayload runs or the JSON contains a payload object, so callers should
	 * check it before reaching into the nested lists.
	 */
	private Payload payload;

	/**
	 * The error accessors read and write errorCode and errorMessage, which are inherited rather
	 * than declared here, so this class keeps no error state of its own.
	 */
	@Override
	public String getErrorCode() {
		return errorCode;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	public Payload getPayload() {
		return payload;
	}

	@Override
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	/**
	 * Writes the successful flag inherited from the superclass; this class declares no such field
	 * itself.
	 */
	@Override
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Payload {
		private String accountDisableReason;
		/**
		 * A primitive boolean cannot be absent, so a reply that omits this key reads as a disabled
		 * account (false).
		 */
		private boolean accountEnabled;
		private List<Announcement> announcements;
		/**
		 * Being a primitive long, a missing value reads as 0 rather than null.
		 */
		private long lastUpdated;
		private List<Widget> widgetList;

		public String getAccountDisableReason() {
			return accountDisableReason;
		}

		public List<Announcement> getAnnouncements() {
			return announcements;
		}

		public long getLastUpdated() {
			return lastUpdated;
		}

		public List<Widget> getWidgetList() {
			return widgetList;
		}

		public boolean isAccountEnabled() {
			return accountEnabled;
		}

		public void setAccountDisableReason(String accountDisableReason) {
			this.accountDisableReason = accountDisableReason;
		}

		public void setAccountEnabled(boolean accountEnabled) {
			this.accountEnabled = accountEnabled;
		}

		public void setAnnouncements(List<Announcement> announcements) {
			this.announcements = announcements;
		}

		public void setLastUpdated(long lastUpdated) {
			this.lastUpdated = lastUpdated;
		}

		public void setWidgetList(List<Widget> widgetList) {
			this.widgetList = widgetList;
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Announcement implements Serializable, Comparable<Announcement> {
			private long activeDate;
			private String category;
			private String content;
			private String ctaLabel;
			private String ctaUrl;
			private String iconUrl;
			/**
			 * Ordering key for compareTo; a missing value reads as 0.
			 */
			private int sequence;

			public long getActiveDate() {
				return activeDate;
			}

			public String getCategory() {
				return category;
			}

			public String getContent() {
				return content;
			}

			public String getCtaLabel() {
				return ctaLabel;
			}

			public String getCtaUrl() {
				return ctaUrl;
			}

			public String getIconUrl() {
				return iconUrl;
			}

			public int getSequence() {
				return sequence;
			}

			public void setActiveDate(long activeDate) {
				this.activeDate = activeDate;
			}

			public void setCategory(String category) {
				this.category = category;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setCtaLabel(String ctaLabel) {
				this.ctaLabel = ctaLabel;
			}

			public void setCtaUrl(String ctaUrl) {
				this.ctaUrl = ctaUrl;
			}

			public void setIconUrl(String iconUrl) {
				this.iconUrl = iconUrl;
			}

			public void setSequence(int sequence) {
				this.sequence = sequence;
			}

			/**
			 * Returns the difference of the two sequence numbers, giving ascending order: sequence
			 * 2 compared with 5 yields -3, so this announcement sorts ahead of the other. Equal
			 * sequences return 0.
			 */
			@Override
			public int compareTo(Announcement announcement) {
				int sequence = announcement.getSequence();
				return getSequence() - sequence;
			}
		}

		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class Widget implements Comparable<Widget> {
			private List<Data> data;
			/**
			 * Ordering key for compareTo; widgets whose JSON omits it all compare equal at 0.
			 */
			private int position;
			private boolean visibility;
			private String widgetName;
			private String widgetType;

			public List<Data> getData() {
				return data;
			}

			public int getPosition() {
				return position;
			}

			public String getWidgetName() {
				return widgetName;
			}

			public String getWidgetType() {
				return widgetType;
			}

			public boolean isVisibility() {
				return visibility;
			}

			public void setData(List<Data> data) {
				this.data = data;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			public void setVisibility(boolean visibility) {
				this.visibility = visibility;
			}

			public void setWidgetName(String widgetName) {
				this.widgetName = widgetName;
			}

			public void setWidgetType(String widgetType) {
				this.widgetType = widgetType;
			}

			/**
			 * Uses the same subtraction as Announcement.compareTo: position 4 against 1 gives 3,
			 * so this widget sorts after the other in ascending order.
			 */
			@Override
			public int compareTo(Widget widget) {
				int position = widget.getPosition();
				return getPosition() - position;
			}

			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class Data {
				private List<Row> row;

				public List<Row> getRow() {
					return row;
				}

				public void setRow(List<Row> row) {
					this.row = row;
				}

				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class Row {
					private String key;
					private String name;
					private String value;

					public String getKey() {
						return key;
					}

					public String getName() {
						return name;
					}

					public String getValue() {
						return value;
					}

					public void setKey(String key) {
						this.key = key;
					}

					public void setName(String name) {
						this.name = name;
					}

					public void setValue(String value) {
						this.value = value;
					}
				}
			}
		}
	}
}
