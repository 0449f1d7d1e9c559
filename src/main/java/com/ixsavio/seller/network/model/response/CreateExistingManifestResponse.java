/*
 * A Jackson-bound reply that maps each handover package key to an item holding a success flag and
 * a failure message. The map is built directly from a JSON object. Its keys are that object's
 * property names, and each value is parsed into a HashMapItem.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateExistingManifestResponse extends ValueObject implements Serializable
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

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Payload implements Serializable{
               
   
            /**
             * This is null when the key is absent, while an empty JSON object gives an empty map.
             */
            HashMap<String, HashMapItem> handoverPackages;
           
            public HashMap<String, HashMapItem> getHandoverPackages(){
                 return handoverPackages;
             }
           
            public void setHandoverPackages(HashMap<String, HashMapItem> handoverPackages){
                 this.handoverPackages=handoverPackages;
             }
           
            public static class HashMapItem  implements Serializable{
                /**
                 * This is a boxed Boolean that is null when the item omits it, so test for null
                 * before unboxing. failureMessage can also be null.
                 */
                Boolean successful;
                String failureMessage;
                
                public String getFailureMessage(){
                    return failureMessage;
                }
                
                public Boolean getSuccessful(){
                	return successful;
                }
               
               public void setFailureMessage(String failureMessage){
                    this.failureMessage=failureMessage;
                }
                public void setSuccessful(Boolean successful){
                	this.successful=successful;
                }
           }

        }

    }
