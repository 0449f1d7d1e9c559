/*
 * Builds a POST request to the MOVE_TO_PRINTED endpoint, with the response parsed into
 * MoveToprintedResponse. It carries an action string and a map from string keys to lists of
 * strings. Both constructors are private, so callers use Builder, whose build() places the two
 * values in a MoveToPrintedRequest, and copy(), which clones through the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.MoveToPrintedRequest;
import com.ixsavio.seller.network.model.response.MoveToprintedResponse;

import java.util.HashMap;
import java.util.List;

public class MoveToPrinted extends ApiRequest<MoveToPrintedRequest, MoveToprintedResponse> {

	private MoveToPrinted(Object tag,
            ResponseCallback<MoveToprintedResponse> listener,
            MoveToPrintedRequest request) {
		super(Method.POST,APIEndpoint.MOVE_TO_PRINTED.getURL(), request, MoveToprintedResponse.class, listener, tag);

	}

	private MoveToPrinted(MoveToPrinted moveToPrinted) {
		super(moveToPrinted);
	}

	public static class Builder {

		/**
		 * The builder keeps the caller's map itself, not a copy, so changes made to that map
		 * before build() are seen by the request.
		 */
		private HashMap<String, List<String>> moveToPrinted;
		private String action;
		private Object tag;
		private ResponseCallback<MoveToprintedResponse> listener;

        public Builder setAction(String action) {
        	this.action = action;
        	return this;
        }
        
        public Builder setMoveToPrinted( HashMap<String, List<String>> moveToPrinted) {
        	this.moveToPrinted = moveToPrinted;
        	return this;
        }
        
        public Builder setListener(ResponseCallback<MoveToprintedResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Fields left unset reach the request as null; nothing is checked here.
         */
        public MoveToPrinted build() {
        	MoveToPrintedRequest moveToPrintedRequest = new MoveToPrintedRequest();
        	moveToPrintedRequest.setAction(this.action);
        	moveToPrintedRequest.setMoveToPrinted(this.moveToPrinted);
        	
            return new MoveToPrinted(tag, listener, moveToPrintedRequest);
        }
    }

	@Override
	public ApiRequest copy() {
		return new MoveToPrinted(this);
	}

}
