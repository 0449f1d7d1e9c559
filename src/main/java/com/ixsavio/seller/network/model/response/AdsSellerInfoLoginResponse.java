/*
 * Maps a code string, a status string and a data object holding an ads account id.
 * AdsSellerSignUpResponse extends this class, so any change here changes how both replies parse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Ads login of a seller; code "200" with status "OK" carries the ads account id in data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsSellerInfoLoginResponse extends ValueObject implements Serializable {

    private String code;
    private Data data;
    private String status;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        /**
         * Boxed Long, so it stays null when data has no account id; data itself is null when the
         * reply omits it, so callers must check both.
         */
        private Long accountId;

        public Long getAccountId() {
            return accountId;
        }

        public void setAccountId(Long accountId) {
            this.accountId = accountId;
        }
    }
}
