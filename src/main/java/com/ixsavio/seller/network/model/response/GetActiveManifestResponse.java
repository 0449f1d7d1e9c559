/*
 * Holds a JSON reply that Jackson 1 binds through the setters into a payload carrying a list of
 * active manifests, each with a manifest id and a provider code. Unknown properties are skipped on
 * the outer object and on the payload. List items carry no such annotation, so an unknown key
 * inside an item follows the mapper's own setting.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetActiveManifestResponse extends ValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public void setPayload(Payload payload) {
		this.payload = payload;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class Payload implements Serializable {
		/**
		 * Package-private with no annotation; Jackson fills it through the setter, and it stays
		 * null when the reply has no activeManifestList key.
		 */
		List<ListItem> activeManifestList;

		public List<ListItem> getActiveManifestList() {
			return activeManifestList;
		}

		public void setActiveManifestList(List<ListItem> activeManifestList) {
			this.activeManifestList = activeManifestList;
		}

		/**
		 * Has no ignoreUnknown annotation of its own, unlike the two enclosing classes.
		 */
		public static class ListItem implements Serializable {
			String manifestId;
			String providerCode;
			
			public String getManifestId() {
				return manifestId;
			}
			public String getProviderCode() {
				return providerCode;
			}
			public void setManifestId(String manifestId) {
				this.manifestId = manifestId;
			}
			public void setProviderCode(String providerCode) {
				this.providerCode = providerCode;
			}
		}
	}
}
