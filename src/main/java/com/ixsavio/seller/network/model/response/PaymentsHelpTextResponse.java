/*
 * Models help text keyed by panel code. The payload holds one PanelCodeToHelpTextMap, which has
 * three fixed slots, COMMISSION, PAYMENT and TRANSACTION. Each slot is its own class with the same
 * three fields: a checksum, a data string and a modified flag. Because the slots are separate
 * classes, a change to one slot's shape has to be made in all three by hand.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaymentsHelpTextResponse extends ValueObject implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload()
	{
		return payload;
	}

	public void setPayload(Payload payload)
	{
		this.payload = payload;
	}

	public static class Payload implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * This JSON object is bound to a class with fixed fields rather than to a Map, so only the
		 * three named panel codes are read.
		 */
		private PanelCodeToHelpTextMap panelCodeToHelpTextMap;

		public PanelCodeToHelpTextMap getPanelCodeToHelpTextMap()
		{
			return panelCodeToHelpTextMap;
		}

		public void setPanelCodeToHelpTextMap(PanelCodeToHelpTextMap panelCodeToHelpTextMap)
		{
			this.panelCodeToHelpTextMap = panelCodeToHelpTextMap;
		}

		public static class PanelCodeToHelpTextMap implements Serializable
		{
			private static final long serialVersionUID = 1L;
			/**
			 * The annotation binds the exact upper-case JSON key, which would not match the
			 * lower-case property name Jackson derives from getCOMMISSION and setCOMMISSION.
			 */
			@JsonProperty("COMMISSION")
			private Commission COMMISSION;
			/**
			 * Same reason as COMMISSION: the annotation fixes the PAYMENT key as written.
			 */
			@JsonProperty("PAYMENT")
			private Payment PAYMENT;
			/**
			 * Same reason again: the annotation fixes the TRANSACTION key as written.
			 */
			@JsonProperty("TRANSACTION")
			private Transaction TRANSACTION;

			public Commission getCOMMISSION()
			{
				return COMMISSION;
			}

			public Payment getPAYMENT()
			{
				return PAYMENT;
			}

			public Transaction getTRANSACTION()
			{
				return TRANSACTION;
			}

			/**
			 * The parameter is lower case while the field is upper case; the JSON key comes from
			 * the annotation on the field, not from this name.
			 */
			public void setCOMMISSION(Commission commission)
			{
				this.COMMISSION = commission;
			}

			public void setPAYMENT(Payment payment)
			{
				this.PAYMENT = payment;
			}

			public void setTRANSACTION(Transaction transaction)
			{
				this.TRANSACTION = transaction;
			}

			/**
			 * Same three fields as Payment and Commission: data is the text, checksum travels with
			 * it, and modified is a primitive that reads false when absent.
			 */
			public static class Transaction implements Serializable
			{
				private static final long serialVersionUID = 1L;

				private String checksum;
				private String data;
				private boolean modified;

				public String getChecksum()
				{
					return checksum;
				}

				public String getData()
				{
					return data;
				}

				public boolean isModified()
				{
					return modified;
				}

				public void setChecksum(String checksum)
				{
					this.checksum = checksum;
				}

				public void setData(String data)
				{
					this.data = data;
				}

				public void setModified(boolean modified)
				{
					this.modified = modified;
				}
			}

			public static class Payment implements Serializable
			{
				private static final long serialVersionUID = 1L;

				private String checksum;
				private String data;
				private boolean modified;

				public String getChecksum()
				{
					return checksum;
				}

				public String getData()
				{
					return data;
				}

				public boolean isModified()
				{
					return modified;
				}

				public void setChecksum(String checksum)
				{
					this.checksum = checksum;
				}

				public void setData(String data)
				{
					this.data = data;
				}

				public void setModified(boolean modified)
				{
					this.modified = modified;
				}
			}

			public static class Commission implements Serializable
			{
				private static final long serialVersionUID = 1L;

				private String checksum;
				private String data;
				private boolean modified;

				public String getChecksum()
				{
					return checksum;
				}

				public String getData()
				{
					return data;
				}

				public boolean isModified()
				{
					return modified;
				}

				public void setChecksum(String checksum)
				{
					this.checksum = checksum;
				}

				public void setData(String data)
				{
					this.data = data;
				}

				public void setModified(boolean modified)
				{
					this.modified = modified;
				}

			}
		}
	}
}
