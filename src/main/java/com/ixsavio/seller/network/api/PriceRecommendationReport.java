/*
 * Builds a GET request that reports a price recommendation to a gateway endpoint. It extends
 * GatewayRequest and takes its URL from GatewayAPIEndpoint, unlike the ApiRequest classes beside
 * it. The builder gathers a supc value, old, new and competitive selling prices, and a context
 * string, all as strings. It puts them into a ReportingPriceRecommendationRequest and passes it to
 * the public constructor along with the listener and tag.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.GatewayAPIEndpoint;
import com.ixsavio.seller.network.GatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.ReportingPriceRecommendationRequest;
import com.ixsavio.seller.network.model.response.ReportingPriceRecommendationResponse;

public class PriceRecommendationReport extends GatewayRequest<ReportingPriceRecommendationRequest, ReportingPriceRecommendationResponse>
{

	/**
	 * The constructor is public, so callers can skip the builder and pass a prepared request. Note
	 * the parameter order: request, listener, then tag, which differs from the private
	 * constructors in sibling classes.
	 */
	public PriceRecommendationReport(ReportingPriceRecommendationRequest request, ResponseCallback<ReportingPriceRecommendationResponse> listener, Object tag)
	{
		super(Method.GET, GatewayAPIEndpoint.RECO_PRICE_REPORT.getUrl(), request, ReportingPriceRecommendationResponse.class, listener, tag);
		
	}

	@Override
	public PendingRequest copy()
	{
		// returns this instance rather than a copy
		return this;
	}
	
	public static class PriceRecommendationReportBuilder
	{
		private String supc;
		private String oldSellingPrice;
		private String newSellingPrice;
		private String competitivePrice;
		private String context;
		private Object tag;
		private ResponseCallback<ReportingPriceRecommendationResponse> listener;

		/**
		 * Prices stay strings throughout, so no number parsing or range check happens here. Any
		 * unset field reaches the request as null, and each call builds a new request object.
		 */
		public PriceRecommendationReport build()
		{
			ReportingPriceRecommendationRequest request = new ReportingPriceRecommendationRequest();
			request.setCompetitivePrice(competitivePrice);
			request.setNewSellingPrice(newSellingPrice);
			request.setContext(context);
			request.setOldSellingPrice(oldSellingPrice);
			request.setSupc(supc);
			
			return new PriceRecommendationReport(request, listener, tag);
		}


		public PriceRecommendationReportBuilder withCompetitivePrice(String competitivePrice)
		{
			this.competitivePrice = competitivePrice;
			return this;
		}

		public PriceRecommendationReportBuilder withContext(String context)
		{
			this.context = context;
			return this;
		}
		
		public PriceRecommendationReportBuilder withListener(ResponseCallback<ReportingPriceRecommendationResponse> listener)
		{
			this.listener = listener;
			return this;
		}
		
		public PriceRecommendationReportBuilder withNewSellingPrice(String newSellingPrice)
		{
			this.newSellingPrice = newSellingPrice;
			return this;
		}
		
		public PriceRecommendationReportBuilder withOldSellingPrice(String oldSellingPrice)
		{
			this.oldSellingPrice = oldSellingPrice;
			return this;
		}
		
		public PriceRecommendationReportBuilder withSupc(String supc)
		{
			this.supc = supc;
			return this;
		}
		
	}
}
