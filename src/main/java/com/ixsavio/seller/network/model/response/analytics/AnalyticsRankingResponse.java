/*
 * Decoded ranking reply carrying a numeric rank and its type label, bound by Jackson with unknown
 * keys skipped.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyticsRankingResponse extends IGatewayResponse implements Serializable {

    /**
     * Primitive, so a missing key gives 0.
     */
    private int ranking;
    private String rankingType;


    public int getRanking() {
        return ranking;
    }

    public String getRankingType() {
        return rankingType;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    /**
     * Returns false unconditionally, whatever ranking was parsed.
     */
    @Override
    public boolean isSuccessful() {
        return false;
    }

}
