/*
 * Builds and fills the recommendation sheet's content view and turns user input into calls on the
 * owning RecommendationBottomSheet. getItemView inflates the layout and wires the buttons, radio
 * buttons and close icon. onItemAction then shows a product's image, name, competitive price and
 * button text, and keeps its SUPC for later reason reports. The start-selling and favourite
 * buttons report straight to the sheet. The not-interested link, the reason choices and the close
 * icon go through this class first.
 */
package com.ixsavio.seller.recommendation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationsResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

public class RecommendationSheetViewImpl implements RecommendationItemCallback, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    Context context;
    private AppFontTextView productName;
    private AppFontButton startSellingButton;
    private AppFontButton addFavButton;
    private AppFontTextView notInterestedButton;
    private GlideImageView productIcon;
    RecommendationBottomSheet listener;
    private AppFontTextView compValueText;
    private RadioGroup reasonsGroup;
    private ImageView closeIcon;
    private AppFontRadioButton reasonOneRadio;
    private AppFontRadioButton reasonTwoRadio;
    private AppFontRadioButton reasonThreeRadio;
    private AppFontRadioButton reasonFourRadio;
    /**
     * The SUPC of the last item passed to onItemAction, sent with any not-interested reason chosen
     * afterwards.
     */
    String supc;


    public RecommendationSheetViewImpl(RecommendationBottomSheet listener, Context content,
            RecommendationsAPI.RecommendationFlag recommendationFlag) {
        this.listener = listener;
        this.context = content;
    }

    /**
     * Inflates a fresh view on every call and repoints all widget fields at it. onItemAction
     * therefore always writes into the most recently inflated view, and must not run before this
     * method.
     */
    @Override
    public View getItemView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recommendation_bottom_sheet, null);

        productIcon = (GlideImageView) view.findViewById(R.id.prodIcon);
        productName = (AppFontTextView) view.findViewById(R.id.tv_prod_name);
        startSellingButton = (AppFontButton) view.findViewById(R.id.start_selling);
        addFavButton = (AppFontButton) view.findViewById(R.id.add_fav);
        compValueText = (AppFontTextView) view.findViewById(R.id.tv_comp_value);
        notInterestedButton = (AppFontTextView) view.findViewById(R.id.not_interested_button);
        // The link starts visible on each newly inflated view, and the reasons group keeps its
        // state from the layout.
        notInterestedButton.setVisibility(View.VISIBLE);
        ProgressBar materialLoader = (ProgressBar) view.findViewById(R.id.materialLoader);
        reasonsGroup = (RadioGroup) view.findViewById(R.id.not_interested_reasons);
        reasonOneRadio = (AppFontRadioButton) view.findViewById(R.id.notInterestedReasonOne);
        reasonTwoRadio = (AppFontRadioButton) view.findViewById(R.id.notInterestedReasonTwo);
        reasonThreeRadio = (AppFontRadioButton) view.findViewById(R.id.notInterestedReasonThree);
        reasonFourRadio = (AppFontRadioButton) view.findViewById(R.id.notInterestedReasonFour);
        closeIcon = (ImageView) view.findViewById(R.id.cross_sheet);

        startSellingButton.setOnClickListener(listener);
        addFavButton.setOnClickListener(listener);
        notInterestedButton.setOnClickListener(this);
        reasonOneRadio.setOnCheckedChangeListener(this);
        reasonTwoRadio.setOnCheckedChangeListener(this);
        reasonThreeRadio.setOnCheckedChangeListener(this);
        reasonFourRadio.setOnCheckedChangeListener(this);
        closeIcon.setOnClickListener(this);
        productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        return view;
    }

    /**
     * Example of the price branch: 1499 is formatted as currency, -1 gives a blank field and null
     * shows the not-applicable text.
     */
    @Override
    public void onItemAction(RecommendationsResponse.Payload.Items item, Integer competitivePrice) {

        productIcon.loadImage(context, item.getTurl());
        supc = item.getSupc();
        productName.setText(item.getName());

        // -1 means the competitive price is still loading
        if (null != competitivePrice && competitivePrice == -1) {
            compValueText.setText("");
        } else if (null != competitivePrice) {
            compValueText.setText(
                    AppUtils.formatCurrency(context, String.valueOf(competitivePrice),
                            false));
        } else {
            compValueText.setText(context.getString(R.string.not_applicable_string));
        }

        // Already-listed items get an empty button label; others get the Start Selling text.
        if (item.isListingFlag()) {
            startSellingButton.setText("");
        } else {
            startSellingButton.setText(R.string.start_selling);
        }

    }

    /**
     * Unchecked events are dropped, so switching from one reason to another reports only the newly
     * chosen reason.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }

        // Each radio button maps to a fixed reason code sent with the stored SUPC. The sheet then
        // reports it and closes.
        switch (button.getId()) {
            case R.id.notInterestedReasonOne:
                listener.onNotInterestedReason("NIP", supc);
                break;
            case R.id.notInterestedReasonTwo:
                listener.onNotInterestedReason("NIB", supc);
                break;
            case R.id.notInterestedReasonThree:
                listener.onNotInterestedReason("PNR", supc);
                break;
            case R.id.notInterestedReasonFour:
                listener.onNotInterestedReason("PPNR", supc);
                break;
        }

    }

    /**
     * Revealing the reasons hides the link and asks the sheet to show again so the new content is
     * laid out. The visibility check stops a second reveal.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.not_interested_button:
                if (reasonsGroup.getVisibility() != View.VISIBLE) {
                    reasonsGroup.setVisibility(View.VISIBLE);
                    notInterestedButton.setVisibility(View.GONE);
                    listener.showSheet();
                }
                break;
            // The close icon only dismisses the sheet; no reason is sent.
            case R.id.cross_sheet:
                listener.hideSheet();
                break;
        }
    }
}
