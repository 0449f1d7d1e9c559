/*
 * Models the reply to a SUPC migration request: a top-level successful flag that isSuccessful
 * reduces to a plain boolean, and a set of per-item results. Each result names a seller code and
 * SUPC with its own success flag and error list. Unknown JSON properties are skipped.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SellerSUPCMigrationResponse extends IGatewayResponse implements Serializable{
	private Set<SellerSUPCFmMigrationResponseSRO> sellerSUPCFmMigrationResponseSRO;

	Boolean successful;
	
	

	public Set<SellerSUPCFmMigrationResponseSRO> getSellerSUPCFmMigrationResponseSRO() {
		return sellerSUPCFmMigrationResponseSRO;
	}

	/**
	 * Reports false when successful was never set.
	 */
	@Override
	public boolean isSuccessful() {
		return Boolean.TRUE.equals(successful);
	}

	public void setSellerSUPCFmMigrationResponseSRO(Set<SellerSUPCFmMigrationResponseSRO> sellerSUPCFmMigrationResponseSRO) {
		this.sellerSUPCFmMigrationResponseSRO = sellerSUPCFmMigrationResponseSRO;
	}

	public void setSuccessful(Boolean successful) {
		this.successful = successful;
	}
	
	/**
	 * No equals or hashCode is defined, so the set compares entries by identity and keeps two
	 * results even when all their fields match. The per-item successful flag is primitive and
	 * reads false when absent.
	 */
	public static class SellerSUPCFmMigrationResponseSRO implements Serializable{


		private  List<String> errors;

		private String sellerCode;

		private boolean successful;

		private String supc;

		public List<String> getErrors() {
			return errors;
		}

		public String getSellerCode() {
			return sellerCode;
		}

		public String getSupc() {
			return supc;
		}

		public boolean isSuccessful() {
			return successful;
		}

		public void setErrors(List<String> errors) {
			this.errors = errors;
		}

		public void setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
		}

		public void setSuccessful(boolean successful) {
			this.successful = successful;
		}

		public void setSupc(String supc) {
			this.supc = supc;
		}
	}
}
