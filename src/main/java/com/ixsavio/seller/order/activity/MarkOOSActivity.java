/*
 * Works in one of two modes chosen by the isOOS extra: picking package items to mark out of stock,
 * or entering suborder details such as IMEI, invoice, courier and tracking values. onCreate reads
 * the extras, builds both adapters over the same package and attaches the one for the current
 * mode. In detail mode, submitSuborder checks the adapter's filled flags and calls
 * AddSuborderDetailApi, whose callback sets the result and closes on success. In out-of-stock
 * mode, returnResultAndFinish sends the selected codes back.
 */
package com.ixsavio.seller.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AddSuborderDetailApi;
import com.ixsavio.seller.network.model.response.AddSuborderDetailResponse;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.adapter.MarkOosAdapter;
import com.ixsavio.seller.order.adapter.OosItemsAdapter;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;

public class MarkOOSActivity extends BaseActivity {

    /**
     * Read from the print_package_list extra only when isOos is false. It is returned unchanged in
     * every detail-mode result.
     */
    ArrayList<GetOrderPackagesResponse.Payload.Package> printPackages= new ArrayList<GetOrderPackagesResponse.Payload.Package>();
    /**
     * Set in readIntentExtras from getBooleanExtra with default false, so it is non-null once
     * onCreate has called that method.
     */
    Boolean isOos;
    RelativeLayout progressLayout;
    int position;
    RecyclerView recyclerView;
    MarkOosAdapter suborderAdapter;
    OosItemsAdapter packageAdapter;
    Bundle extras;
    GetOrderPackagesResponse.Payload.Package packageData;


    private void readIntentExtras(){
        Intent intent = getIntent();
        this.extras = intent.getExtras();
        // Read under the capitalised Position key. Results write the value back under Position,
        // position, or both.
        this.position = intent.getIntExtra("Position", 0);
        this.isOos = intent.getBooleanExtra("isOOS", false);
        if (extras != null) {
            // packageData stays null when the intent carries no extras. The adapters and result
            // intents then receive null.
            packageData = (GetOrderPackagesResponse.Payload.Package) extras.getSerializable("key_package");
        }
        // The cast result replaces the initial empty list. It becomes null if the extra is absent.
        if (!isOos)   printPackages = (ArrayList<GetOrderPackagesResponse.Payload.Package>) intent.getSerializableExtra("print_package_list");


    }

    private void initViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_oos);
        progressLayout = (RelativeLayout) findViewById(R.id.transaparent_progress_oos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupAdapters(){
        // Both adapters are built in either mode, but only the one matching isOos is attached to
        // the list. This lets submitSuborder and returnResultAndFinish each find their adapter
        // non-null.
        packageAdapter = new OosItemsAdapter(getApplicationContext(), packageData, this);
        suborderAdapter = new MarkOosAdapter(getApplicationContext(), packageData, this);

        if (isOos) recyclerView.setAdapter(packageAdapter);
        else recyclerView.setAdapter(suborderAdapter);

        packageAdapter.notifyDataSetChanged();

    }

    public void submitSuborder(){
        Boolean allFilled = true;

        if (suborderAdapter != null) {
            // Every IMEI slot must be filled, and the loop stops at the first false. An empty
            // imeiFilled list counts as all filled.
            for (int i=0;i<suborderAdapter.imeiFilled.size();i++){
                if (!suborderAdapter.imeiFilled.get(i)) {
                    allFilled = false;
                    break;
                }
            }
            // The request is sent only when the IMEI, invoice, courier and tracking checks all
            // pass. The overlay shown here stays up until the response callback hides it or the
            // screen finishes.
            if (allFilled && suborderAdapter.invoiceFilled && suborderAdapter.courierFilled && suborderAdapter.awbFilled) {
                progressLayout.setVisibility(View.VISIBLE);
                AddSuborderDetailApi.Builder apiBuilder = new AddSuborderDetailApi.Builder();

                apiBuilder.withTag(getApplicationContext());
                apiBuilder.withInvoiceCode(suborderAdapter.invoiceNumber);
                apiBuilder.withFulfillmentMode(packageData.getFulfillmentMode());
                apiBuilder.withCourierName(suborderAdapter.courierName);
                apiBuilder.withImeiMap(suborderAdapter.imeiValues);
                apiBuilder.withSuborderCodes(suborderAdapter.suborderCodes);
                apiBuilder.withListener(responseListener);
                apiBuilder.withPackageReferenceCode(packageData.getPackageReferenceCode());
                apiBuilder.withTrackingNumber(suborderAdapter.awbNumber);
                apiBuilder.build().execute();
            }
            else{
                showMessage("Please enter all the details");
            }
        }
        Logger.debug("jdoe");
    }


    @Override
    public void finish() {
        // Each exit path ends in finish, so hiding the keyboard here covers them all.
        super.finish();
        AppUtils.hideKeyboard(this);
    }

    private ResponseCallback<AddSuborderDetailResponse> responseListener = new ResponseCallback<AddSuborderDetailResponse>() {

        @Override
        public void onResponse(AddSuborderDetailResponse response) {
            Intent returnIntent = new Intent();
            // There are four outcomes. A successful payload returns the package and closes. A
            // failed payload keeps the screen open with add_suborder_success false. A missing
            // payload shows the server's message. A null or unsuccessful response shows a generic
            // message or opens the OTP screen.
            if(response != null && response.isSuccessful()) {
                if (response.getPayload() != null) {
                    if (response.getPayload().getSuccess()) {
                        returnIntent.putExtra("add_suborder_success", true);
                        returnIntent.putExtra("packageReferenceCode", packageData.getPackageReferenceCode());
                        returnIntent.putExtra("package", packageData);
                        returnIntent.putExtra("position", position);
                        returnIntent.putExtra("print_package_list", printPackages);

                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }else{
                        // The result is set while the screen stays open. A later back press or
                        // close replaces it with another add_suborder_success false result.
                        progressLayout.setVisibility(View.GONE);
                        suborderAdapter.notifyDataSetChanged();
                        returnIntent.putExtra("package", packageData);
                        returnIntent.putExtra("position", position);
                        returnIntent.putExtra("add_suborder_success",false);
                        setResult(RESULT_OK, returnIntent);

                        showMessage(getString(R.string.oos_error_msg));
                    }

                }
                else{
                    progressLayout.setVisibility(View.GONE);
                    showMessage(response.getErrorMessage());
                }
            }else{
                progressLayout.setVisibility(View.GONE);
                if(response==null){
                    showMessage(getString(R.string.oops));
                }else{
                    // A non-null but unsuccessful response goes to OtpLauncher along with the
                    // orders navigation title.
                    OtpLauncher.launchOtpActivity(MarkOOSActivity.this, getApplicationContext(), response, getString(R.string.nav_orders));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // The overlay is hidden and the message shown only when the layout was found in
            // initViews.
            if(progressLayout!=null){
                progressLayout.setVisibility(View.GONE);
                showMessage(getString(R.string.oops));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) { //// scan code
            switch (resultCode) {
                case RESULT_OK:
                    // Only the suborder adapter takes scanned text; its value comes from the
                    // SCAN_RESULT extra.
                    if (data!=null&&suborderAdapter!=null) {
                        String value = data.getStringExtra("SCAN_RESULT");
                        String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                        suborderAdapter.setScannedText(value);
                    }
                    break;
                case RESULT_CANCELED:
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
            Intent intent = new Intent();
            // In out-of-stock mode no result is set, so the caller receives Android's default
            // cancelled result.
            if (!isOos) {
                intent.putExtra("add_suborder_success", false);
                intent.putExtra("package", packageData);
                intent.putExtra("position", position);
                intent.putExtra("print_package_list", printPackages);
                setResult(RESULT_OK, intent);
            }
            finish();
        }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oos_list);

        // Order matters here. Extras must be read before setupAdapters uses packageData and isOos,
        // and initViews must find recyclerView before an adapter is attached to it.
        this.readIntentExtras();
        this.initViews();
        this.setupAdapters();
        this.initMenuDrawable();
        setupActionBar();

        if (isOos) setActionBarSubtitle(getString(R.string.mark_oos));
        else setActionBarSubtitle(getString(R.string.details_required));

        setMenuIconState(MaterialMenuDrawable.IconState.X);
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch(item.getItemId()) {

                case android.R.id.home: {

                    // Mirrors onBackPressed, so the toolbar close and the back key return the same
                    // detail-mode result.
                    if (!isOos){

                        Intent intent = new Intent();

                        intent.putExtra("add_suborder_success", false);
                        intent.putExtra("package", packageData);
                        intent.putExtra("position", position);
                        intent.putExtra("print_package_list", printPackages);
                        setResult(RESULT_OK, intent);
                    }

                    finish();

                    return true;
                }
                default:
                    return super.onOptionsItemSelected(item);
            }
        }

    public void closeScreen(){
        finish();
    }

    public void returnResultAndFinish() {

        Intent returnIntent = new Intent();
        // The codes come from the out-of-stock adapter, which is the one attached when isOos is
        // true.
        returnIntent.putCharSequenceArrayListExtra("item_ref_code_list", packageAdapter.getSelectedCodes());


        // Position is written under both Position and position keys, so a reader of either
        // spelling gets it.
        returnIntent.putExtra("Position", position);
        returnIntent.putExtra("packageReferenceCode", packageData.getPackageReferenceCode());
        returnIntent.putExtra("add_suborder_success", (boolean[]) null);
        returnIntent.putExtra("OOS", "oos");
        returnIntent.putExtra("package", packageData);
        returnIntent.putExtra("position", position);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
