/*
 * Finds the ids of a three-level category path (Payments, then Payment Policies, then TDS
 * reimbursement) by chaining category-list requests, with this object acting as its own response
 * listener. Each response is scanned for the name expected at the current step. A match records
 * the id and name, advances step and sends the request for the next level, returning early so the
 * recorded state lasts until that response arrives. The third match hands all three ids and names
 * to the TdsCategoryListener. A failed or unmatched response calls LoadingListener.onError and
 * resets the state, so the next response is read as step 0.
 */
package com.ixsavio.seller.analytics;

import android.content.Context;

import java.util.List;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetCategoryListCall;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import app.ui.util.TextHelper;

public class CategoryFinder implements ResponseCallback<GetCategoryListResponse>{
    private TdsCategoryListener callback;
    private Context context;
    private String paymentsCategoryId;
	private String policyCategoryId;
	private String tdsCategoryId;
	private String paymentsName;
	private String policyName;
	/**
	 * Each flag is set in the same branch that advances step, so at step 1 or 2 the current step's
	 * flag stays false until that level matches; the check after the loop relies on this.
	 */
	private boolean paymentsFound;
	private boolean policiesFound;
	private boolean tdsFound;
	/**
	 * Level being searched: 0 for Payments, 1 for Payment Policies, 2 for TDS reimbursement. It
	 * only moves forward inside onResponse, and reset puts it back to 0.
	 */
	private int step;
    private LoadingListener loadingListener;
	
	public CategoryFinder(Context context, TdsCategoryListener callback,LoadingListener loadingListener) {
		this.context = context;
		this.callback = callback;
        this.loadingListener = loadingListener;
		// Every finder starts at step 0 with no ids or names recorded.
		reset();
	}

	/**
	 * Clears all progress so the next response starts with the Payments search. It runs after any
	 * response that does not send a further request, and after network errors.
	 */
	private void reset() {
		step = 0;
		paymentsCategoryId = null;
		policyCategoryId = null;
		tdsCategoryId = null;
		paymentsName = null;
		policyName = null;
		paymentsFound = false;
		policiesFound = false;
		tdsFound = false;
	}

	// Walks the category tree one level per response: Payments -> Payment Policies -> TDS reimbursement
	@Override
	public void onResponse(GetCategoryListResponse response) {
        // A response counts only when it is successful and carries no error message; otherwise the
        // server's error message is shown as the toast.
        if(response.isSuccessful() && response.getErrorMessage() == null){
            if(response.getPayload() != null){
                GetCategoryListResponse.Payload payload = response.getPayload();
                if(payload.getCategories() != null && !payload.getCategories().isEmpty()){
                    List<GetCategoryListResponse.Payload.Categories> list = payload.getCategories();
                    for(GetCategoryListResponse.Payload.Categories category : list){
                        // Names match case-insensitively in singular or plural form, so "PAYMENT"
                        // matches at step 0. The step guard on each branch ignores a category name
                        // that belongs to another level.
                        if(step == 0 && (category.getName().equalsIgnoreCase("Payments") || category.getName().equalsIgnoreCase("Payment"))){
                            paymentsFound = true;
                            paymentsCategoryId = category.getId();
                            paymentsName = category.getName();
                            step++;
                            GetCategoryListCall.GetCategoryListBuilder builder = new GetCategoryListCall.GetCategoryListBuilder();
                            builder.tag(callback);
                            builder.listener(this);
                            builder.categoryId(paymentsCategoryId);
                            // policyCategoryId is still null here because reset cleared it, so
                            // only the Payments id is recorded for this request.
                            builder.subCategoryId(policyCategoryId);
                            builder.build().execute();
                            // Returning skips the final check and reset, keeping step at 1 and the
                            // Payments id for the response to the request just sent.
                            return;
                        }
                        if(step == 1 && (category.getName().equalsIgnoreCase("Payment Policies") || category.getName().equalsIgnoreCase("Payment Policy"))){
                            policiesFound = true;
                            policyCategoryId = category.getId();
                            policyName = category.getName();
                            step++;
                            GetCategoryListCall.GetCategoryListBuilder builder = new GetCategoryListCall.GetCategoryListBuilder();
                            builder.tag(callback);
                            builder.listener(this);
                            builder.categoryId(paymentsCategoryId);
                            builder.subCategoryId(policyCategoryId);
                            builder.build().execute();
                            // Returning keeps step at 2 and both ids until the TDS-level response
                            // arrives.
                            return;
                        }
                        if(step == 2 && (category.getName().equalsIgnoreCase("TDS reimbursement") || category.getName().equalsIgnoreCase("TDS reimbursements"))){
                            tdsFound = true;
                            tdsCategoryId = category.getId();
                            // The loop stops at the first match, so a duplicate TDS entry does not
                            // fire the callback again.
                            callback.onTdsCategoriesFound(paymentsCategoryId, policyCategoryId, tdsCategoryId, paymentsName, policyName, category.getName());
                            break;
                        }
                    }
                }else{
                    loadingListener.onError();
                    TextHelper.showShortToast(context, context.getResources().getString(R.string.oops));
                }
            }else{
                loadingListener.onError();
                TextHelper.showShortToast(context, context.getResources().getString(R.string.oops));
            }
        }else{
            loadingListener.onError();
            TextHelper.showShortToast(context, response.getErrorMessage());
        }
        // Example: a step 1 response with no "Payment Policies" entry leaves step at 1 with
        // policiesFound false, so onError and the oops toast fire. After a TDS match, step is 2
        // and tdsFound is true, so nothing is reported.
        if((step == 0 && !paymentsFound) || (step == 1 && !policiesFound) || (step == 2 && !tdsFound)) {
            loadingListener.onError();
            TextHelper.showShortToast(context, context.getResources().getString(R.string.oops));
        }
        // Runs on success and failure alike, so the finder is ready for a fresh search from
        // Payments.
        reset();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		loadingListener.onError();
        // Only connection and server errors get a toast, and a server error shows Volley's own
        // message. Any other VolleyError only signals onError.
        if(error instanceof NoConnectionError)
            TextHelper.showShortToast(context,context.getResources().getString(R.string.no_network));
        else if(error instanceof ServerError)
            TextHelper.showShortToast(context,error.getMessage());
		reset();
	}
}
