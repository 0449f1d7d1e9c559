/*
 * Adds nothing to ValueObject; it gives rating submit replies a type of their own.
 */
package com.ixsavio.seller.network.model.response;

public class RatingSubmitResponse extends ValueObject {

}
