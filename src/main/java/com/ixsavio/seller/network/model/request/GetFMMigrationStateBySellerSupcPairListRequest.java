/*
 * Carries a list of seller-and-SUPC pairs whose migration state is requested, along with whatever
 * ServiceRequest supplies. SellerSUPCPair defines value equality on both of its codes, so pairs
 * can be compared, deduplicated or used as hash keys.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFMMigrationStateBySellerSupcPairListRequest extends ServiceRequest{
	
	private List<SellerSUPCPair> sellerSUPCPairs;

	public List<SellerSUPCPair> getSellerSUPCPairs() {
		return sellerSUPCPairs;
	}

	public void setSellerSUPCPairs(List<SellerSUPCPair> sellerSUPCPairs) {
		this.sellerSUPCPairs = sellerSUPCPairs;
	}
	
	public static class SellerSUPCPair implements Serializable{
		
		private String sellerCode;
		private String supc;
		
		@Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SellerSUPCPair other = (SellerSUPCPair) obj;
            if (sellerCode == null) {
                if (other.sellerCode != null)
                    return false;
            } else if (!sellerCode.equals(other.sellerCode))
                return false;
            if (supc == null) {
                if (other.supc != null)
                    return false;
            } else if (!supc.equals(other.supc))
                return false;
            return true;
        }

        public String getSellerCode() {
			return sellerCode;
		}
		public String getSupc() {
			return supc;
		}
		@Override
        public int hashCode() {
		    final int prime = 31;
		    int result = 1;
		    result = prime * result + ( ( sellerCode == null ) ? 0 : sellerCode.hashCode() );
            result = prime * result + ( ( supc == null ) ? 0 : supc.hashCode() );
            return result;
        }
		public void setSellerCode(String sellerCode) {
			this.sellerCode = sellerCode;
		}
		public void setSupc(String supc) {
			this.supc = supc;
		}
        
	}

}
