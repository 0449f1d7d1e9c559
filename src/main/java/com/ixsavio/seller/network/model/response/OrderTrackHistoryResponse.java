/*
 * Models an order tracking reply, in which each TrackingHistorySRO describes one shipment and
 * holds a list of History events. Each event can carry a Location, and a Location can carry a
 * LatLong. The top level holds a code, message, protocol, success flag and validation errors
 * beside the list of shipments. Every nested class ignores unknown JSON fields, so new server
 * fields at any depth do not break parsing. All values are stored exactly as given, with no checks
 * or conversion.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public  class OrderTrackHistoryResponse extends IGatewayResponse implements Serializable{
	
	
	String code;
	
	String message;
	
	String protocol;
	
	/**
	 * Being a primitive, this reads false whenever the JSON leaves it out.
	 */
	boolean successful;
	
	List<TrackingHistorySRO> trackingHistorySROList;
	
	
	
	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getProtocol() {
		return protocol;
	}

	public List<TrackingHistorySRO> getTrackingHistorySROList() {
		return trackingHistorySROList;
	}

	public List<String> getValidationErrors() {
		return validationErrors;
	}

	/**
	 * Returns the field set through setSuccessful or by JSON binding. It overrides the supertype's
	 * accessor, so code that sees this only as an IGatewayResponse gets this value.
	 */
	@Override
	public boolean isSuccessful() {
		return successful;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	@Override
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public void setTrackingHistorySROList(
			List<TrackingHistorySRO> trackingHistorySROList) {
		this.trackingHistorySROList = trackingHistorySROList;
	}

	public void setValidationErrors(List<String> validationErrors) {
		this.validationErrors = validationErrors;
	}

	/**
	 * Declared after the accessors, yet it is bound the same way as the other fields; it is null
	 * when the reply carries no errors.
	 */
	List<String> validationErrors;
	
	
	/**
	 * Describes one shipment: its identifiers, carrier, driver, tracking link, flags and ordered
	 * event history.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TrackingHistorySRO
	{
		String awbNumber;
		
		String courierCode;
		
		/**
		 * A wrapper Long, so it stays null when absent, unlike the two boolean flags, which fall
		 * back to false.
		 */
		Long delayTime;
		
		boolean destinationReached;
		
		String driverName;
		
		String driverNumber;
		
		/**
		 * The events are kept in the order the JSON lists them; this code neither sorts nor
		 * filters them.
		 */
		List<History> history;
		
		boolean ndrApplicable;
		
		String referenceCode;
		
		String storeFront;
		
		String trackingUrl;
		
		
		
		public String getAwbNumber() {
			return awbNumber;
		}
		public String getCourierCode() {
			return courierCode;
		}
		public Long getDelayTime() {
			return delayTime;
		}
		public String getDriverName() {
			return driverName;
		}
		public String getDriverNumber() {
			return driverNumber;
		}
		public List<History> getHistory() {
			return history;
		}
		public String getReferenceCode() {
			return referenceCode;
		}
		public String getStoreFront() {
			return storeFront;
		}
		public String getTrackingUrl() {
			return trackingUrl;
		}
		public boolean isDestinationReached() {
			return destinationReached;
		}
		public boolean isNdrApplicable() {
			return ndrApplicable;
		}
		public void setAwbNumber(String awbNumber) {
			this.awbNumber = awbNumber;
		}
		public void setCourierCode(String courierCode) {
			this.courierCode = courierCode;
		}
		public void setDelayTime(Long delayTime) {
			this.delayTime = delayTime;
		}
		public void setDestinationReached(boolean destinationReached) {
			this.destinationReached = destinationReached;
		}
		public void setDriverName(String driverName) {
			this.driverName = driverName;
		}
		public void setDriverNumber(String driverNumber) {
			this.driverNumber = driverNumber;
		}
		public void setHistory(List<History> history) {
			this.history = history;
		}
		public void setNdrApplicable(boolean ndrApplicable) {
			this.ndrApplicable = ndrApplicable;
		}
		public void setReferenceCode(String referenceCode) {
			this.referenceCode = referenceCode;
		}
		public void setStoreFront(String storeFront) {
			this.storeFront = storeFront;
		}
		public void setTrackingUrl(String trackingUrl) {
			this.trackingUrl = trackingUrl;
		}
		
		
		/**
		 * One tracking event, made of a status code, remarks, an optional place and a Long date
		 * that is null when missing.
		 */
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class History
		{
			Location location;

			String remarks;
			
			String statusCode;
			
			Long statusDate;
			
			public Location getLocation() {
				return location;
			}

			public String getRemarks() {
				return remarks;
			}

			public String getStatusCode() {
				return statusCode;
			}

			public Long getStatusDate() {
				return statusDate;
			}

			public void setLocation(Location location) {
				this.location = location;
			}

			public void setRemarks(String remarks) {
				this.remarks = remarks;
			}

			public void setStatusCode(String statusCode) {
				this.statusCode = statusCode;
			}

			public void setStatusDate(Long statusDate) {
				this.statusDate = statusDate;
			}

			/**
			 * Describes where an event took place; each part can be missing on its own, and
			 * latLong stays null when no coordinates are sent.
			 */
			@JsonIgnoreProperties(ignoreUnknown = true)
			public static class Location
			{
				String city;
				
				LatLong latLong;

				
				
				String pincode;
				
				String state;
				
				

				public String getCity() {
					return city;
				}

				public LatLong getLatLong() {
					return latLong;
				}

				public String getPincode() {
					return pincode;
				}

				public String getState() {
					return state;
				}

				public void setCity(String city) {
					this.city = city;
				}

				public void setLatLong(LatLong latLong) {
					this.latLong = latLong;
				}

				public void setPincode(String pincode) {
					this.pincode = pincode;
				}

				public void setState(String state) {
					this.state = state;
				}

				/**
				 * Coordinates are kept as strings just as received, so any numeric use needs
				 * parsing by the caller.
				 */
				@JsonIgnoreProperties(ignoreUnknown = true)
				public static class LatLong
				{
					
					String latitude;
					
					String longitude;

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
				
			}
			
		}
		
		
	}
	
}
