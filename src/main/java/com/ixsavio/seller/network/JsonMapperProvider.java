/*
 * Builds one Jackson ObjectMapper when the class loads and hands that same instance to every
 * caller, so all JSON reading and writing done through it shares these settings.
 */
package com.ixsavio.seller.network;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The one Jackson mapper of the app: unknown properties are ignored and nulls are not sent.
 */
public class JsonMapperProvider {

	private static final JsonMapperProvider instance = new JsonMapperProvider();

	private final ObjectMapper mapper = new ObjectMapper();

	private JsonMapperProvider() {
		// Replies may carry fields the model classes lack without the read failing.
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Null fields are left out of the written JSON, so an unset boxed field is absent rather
		// than null.
		mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
		// request classes without fields (SellerPerformanceWidgetRequest) serialize as {}
		mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
	}

	public static JsonMapperProvider getInstance() {
		return instance;
	}

	public ObjectMapper getMapper() {
		return mapper;
	}
}
