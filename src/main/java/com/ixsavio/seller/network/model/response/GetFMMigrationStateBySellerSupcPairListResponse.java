/*
 * Binds a per-pair migration reply: a success count plus three maps holding failures, migration
 * states and migrated-supc records. MyCustomDeserializer rewrites the JSON keys on the way in.
 * Each raw key is cut down to the text after its first supc= marker, minus its last character, so
 * all three maps end up keyed by that substring. isSuccessful reads no field.
 */
package com.ixsavio.seller.network.model.response;

import com.ixsavio.seller.network.JsonMapperProvider;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.KeyDeserializer;
import org.codehaus.jackson.map.annotate.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFMMigrationStateBySellerSupcPairListResponse extends IGatewayResponse implements Serializable {

    private Integer successCount;
    /**
     * The same key deserializer is applied to all three maps, so a lookup by one stripped value
     * works across them. Two raw keys that reduce to the same string land in one map entry.
     */
    @JsonDeserialize(keyUsing = MyCustomDeserializer.class)
    private Map<String, SplitPackageResponse.ValidationError> failures;
    @JsonDeserialize(keyUsing = MyCustomDeserializer.class)
    private Map<String, String> sellerSupcToMigState;
    @JsonDeserialize(keyUsing = MyCustomDeserializer.class)
    private Map<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> sellerSupcToSupcMigSro;

    public Map<String, SplitPackageResponse.ValidationError> getFailures() {
        return failures;
    }

    public Map<String, String> getSellerSupcToMigState() {
        return sellerSupcToMigState;
    }

    public Map<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> getSellerSupcToSupcMigSro() {
        return sellerSupcToSupcMigSro;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setFailures(Map<String, SplitPackageResponse.ValidationError> failures) {
        this.failures = failures;
    }

    public void setSellerSupcToMigState(Map<String, String> sellerSupcToMigState) {
        this.sellerSupcToMigState = sellerSupcToMigState;
    }

    public void setSellerSupcToSupcMigSro(Map<String, GetFMMigrationSupcListBySellerAndStatusResponse.MigratedSupcSro> sellerSupcToSupcMigSro) {
        this.sellerSupcToSupcMigSro = sellerSupcToSupcMigSro;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    @Override
    public boolean isSuccessful() {
        // Always false, regardless of successCount or failures.
        return false;
    }

    public static class MyCustomDeserializer extends KeyDeserializer {
        @Override
        public String deserializeKey(String s, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
            JsonMapperProvider.getInstance().getMapper();
            // Keeps the text from just after the first "supc=" up to, but not including, the final
            // character. Example: "pair(seller=A, supc=XY1)" has supc= at index 15, so the cut
            // runs from 20 to 24 minus 1 and gives "XY1". With no marker, indexOf gives -1 and the
            // cut starts at 4, and a key shorter than 5 characters then throws
            // StringIndexOutOfBoundsException.
            return s.substring(s.indexOf("supc=") + 5, s.length() - 1);
        }
    }
}
