/*
 * Holds per-tab counts for recommendations as five boxed integers. Four of the getters turn a
 * missing count into 0, so callers can unbox those directly, but getBestSelling does not and can
 * return null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendationsTabCountResponse extends IGatewayResponse implements Serializable {

  private Integer assortmentGap;
  private Integer bestSelling;
  private Integer leafAssortmentGap;
  private Integer outOfStock;
  private Integer topTrending;

  /**
   * Example: if the input omits assortmentGap, the field stays null and this returns 0, while a
   * stored 7 comes back as 7.
   */
  public Integer getAssortmentGap() {
    if (assortmentGap != null) {
      return assortmentGap;
    } else {
      return 0;
    }
  }

  /**
   * This getter has no null-to-zero fallback, unlike the other four, so check the result for null
   * before unboxing it.
   */
  public Integer getBestSelling() {
    return bestSelling;
  }

  public Integer getLeafAssortmentGap() {
    if (leafAssortmentGap != null) {
      return leafAssortmentGap;
    } else {
      return 0;
    }
  }

  public Integer getOutOfStock() {
    if (outOfStock != null) {
      return outOfStock;
    } else {
      return 0;
    }
  }

  public Integer getTopTrending() {
    if (topTrending != null) {
      return topTrending;
    } else {
      return 0;
    }
  }


  public void setAssortmentGap(Integer assortmentGap) {
    this.assortmentGap = assortmentGap;
  }


  public void setBestSelling(Integer bestSelling) {
    this.bestSelling = bestSelling;
  }


  public void setLeafAssortmentGap(Integer leafAssortmentGap) {
    this.leafAssortmentGap = leafAssortmentGap;
  }


  public void setOutOfStock(Integer outOfStock) {
    this.outOfStock = outOfStock;
  }


  public void setTopTrending(Integer topTrending) {
    this.topTrending = topTrending;
  }


  /**
   * Always true, whichever counts were set.
   */
  @Override
  public boolean isSuccessful() {
    return true;
  }


}
