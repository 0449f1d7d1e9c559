/*
 * A Jackson-bound list of commission invoice entries plus a result count, wrapped in a payload.
 * Each entry carries an amount, an invoice number, a request code and a seller code as strings,
 * plus a boxed Long date. Unknown JSON keys are skipped at every level, and any field whose key is
 * missing stays null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommissionResponse extends ValueObject implements Serializable
{
       private Payload payload;
       
       public Payload getPayload()
       {
           return payload;
       }

       public void setPayload(Payload payload)
       {
           this.payload = payload;
       }

       @JsonIgnoreProperties(ignoreUnknown = true)
       public static class Payload implements Serializable
       {
           private List<Commissions> commissionInvoices;
           
           /**
            * This is a boxed Integer, so it is null rather than 0 when the key is missing.
            * Unboxing it without a check throws NullPointerException.
            */
           private Integer totalResultCount;
           
           public List<Commissions> getCommissionInvoices(){
        	   return commissionInvoices;
           }
           
           public Integer getTotalResultCount(){
        	   return totalResultCount;
           }
           
           public void setCommissionInvoices(List<Commissions> commissionInvoices){
        	   this.commissionInvoices = commissionInvoices;
           }
           
           public void setTotalResultCount(Integer totalResultCount){
        	   this.totalResultCount = totalResultCount; 
           }
           
          @JsonIgnoreProperties(ignoreUnknown = true)
           public static class Commissions implements Serializable{
        	   /**
        	    * The amount is kept as the raw string from the JSON. Any arithmetic needs the
        	    * caller to parse it and to handle text that is not a number.
        	    */
        	   private String amount;
        	   /**
        	    * This is a boxed Long, so an entry without a date stays null. The value is neither
        	    * converted nor formatted here.
        	    */
        	   private Long date;
        	   private String invoiceNumber;
        	   private String requestCode;
        	   /**
        	    * The codes are stored as given, with no check for duplicates across entries.
        	    */
        	   private String sellerCode;
        	   
        	   
        	   public String getAmount(){
        		   return amount;
        	   }
        	   public Long getDate(){
        		   return date;
        	   }
        	   
        	   public String getInvoiceNumber(){
        		   return invoiceNumber;
        	   }
        	   public String getRequestCode(){
        		   return requestCode;
        	   }
        	   
        	   public String getSellerCode(){
        		   return sellerCode;
        	   }
        		public void setAmount(String amount){
        			this.amount=amount;
            	   }
        		
            	   public void setDate(Long date){
            		   this.date=date; 
            	   }
            	   
            	   public void setInvoiceNumber(String invoiceNumber){
            		   this.invoiceNumber=invoiceNumber;
            	   }
            	   public void setRequestCode(String requestCode){
            		   this.requestCode=requestCode;
            	   }
            	   
            	   public void setSellerCode(String sellerCode){
            		   this.sellerCode=sellerCode;
            	   }
        	   
           }
           
       }

       
}
