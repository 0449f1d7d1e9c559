/*
 * Fills a dashboard card that has two rating halves, one for the "SD_PLUS" widget type and one for
 * "NON_SDPLUS". Each half shows an overall score on a donut area plus order-perfection and
 * fast-ship sub-scores. getView finds or inflates the card, and bindData then uses the config's
 * widget type to fill exactly one half. The chosen half's values run through extractOverallScore,
 * parseScore and the build*Text helpers. The resulting strings are kept in fields, which
 * ratingClickListener later sends to AnalyticsEvents when a half is tapped. The two halves share
 * views, fields and the listener, so binding one type leaves the other half as it was.
 */
package com.ixsavio.seller.dashboard.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixsavio.seller.R;
import com.ixsavio.seller.home.helper.AnalyticsEvents;
import com.ixsavio.seller.network.model.response.RatingsWidgetResponse;
import com.ixsavio.seller.network.model.response.WidgetConfigResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RatingsWidgetView {

    private final String lastUpdatedText;
    private final LinearLayout container;
    private final Activity activity;

    /**
     * The last view returned by getView; hide acts only on this view.
     */
    private View currentView;

    private RelativeLayout sdZeroFiveLayout, sdDonutContainer, nonSdZeroFiveLayout, nonSdDonutContainer;
    private View sdRatingContainer, sdNoRatingContainer, nonSdRatingContainer, nonSdNoRatingContainer;

    private AppFontTextView header, subHeader, sdOverallRatingValue, sdOverallLabel, sdFiveText, sdHeaderText,
            sdOrderPerfectionKey, sdFastShipKey,
            sdOrderPerfectionValue, sdFastShipValue
            , nonSdOverallRatingValue, nonSdOverallLabel, nonSdFiveText, nonSdHeaderText,
            nonSdOrderPerfectionKey, nonSdFastShipKey,
            nonSdOrderPerfectionValue, nonSdFastShipValue;
    private View viewMoreRatings;
    private RelativeLayout nonSdHeaderRelative, sdHeaderRelative;
    /**
     * Stored on each bind but never read in the code shown.
     */
    private RatingsWidgetResponse.Payload.Rating sdRating, nonSdRating;

    private String  sdWidgetName, nonSdWidgetName;

    public RatingsWidgetView(Activity activity, LinearLayout container, String lastUpdatedText) {
        this.lastUpdatedText = lastUpdatedText;
        this.activity = activity;
        this.container = container;
    }

    /**
     * Display strings such as "4.6/5" kept for analytics. Each stays null until its half has been
     * bound with a rating that parses.
     */
    private String sdOrderPerfectionText;
    private String sdFastShipText;
    private String sdOverallRatingText;

    private String nonSdOrderPerfectionText;
    private String nonSdFastShipText;
    private String nonSdOverallRatingText;

    /**
     * Returns the not-applicable string unchanged; otherwise returns the rounded score, "/" and
     * the fast-ship scale, e.g. "4.567" becomes "4.6/5" for a scale of 5. A non-numeric value that
     * is not the not-applicable string makes parseScore throw here, because this helper does not
     * catch.
     */
    private String buildFastShipText(String fastShipRating, RatingsWidgetResponse.Payload.Rating rating) {
        String fastShipText = fastShipRating.equalsIgnoreCase(activity.getResources().getString(R.string.not_applicable_string))
                ? fastShipRating : (parseScore(fastShipRating) + "/" + rating.getFastShipRating().getScale());
        return fastShipText;
    }

    /**
     * Rounds to one decimal with US symbols, so the separator is always '.' whatever the device
     * locale, and DecimalFormat's default half-even rounding applies. "###.0" drops a leading
     * zero, so 0.5 formats as ".5", which Float.parseFloat still reads as 0.5. Non-numeric input
     * throws NumberFormatException.
     */
    private float parseScore(String value) {
        DecimalFormat df = new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US));
        String valueStr = df.format(Double.parseDouble(value));
        return Float.parseFloat(valueStr);
    }

    /**
     * Same shape as buildFastShipText, but uses the order-perfection scale.
     */
    private String buildOrderPerfectionText(String orderPerfectionRating, RatingsWidgetResponse.Payload.Rating rating) {
        String orderPerfectionMetaData = orderPerfectionRating.equalsIgnoreCase(activity.getResources().getString(R.string.not_applicable_string))
                ? orderPerfectionRating : (parseScore(orderPerfectionRating) + "/" + rating.getOrderPerfectionRating().getScale());
        return orderPerfectionMetaData;
    }

    /**
     * Same shape again, using the overall-rating scale.
     */
    private String buildOverallText(String overallRating, RatingsWidgetResponse.Payload.Rating rating) {
        String overallText = overallRating.equalsIgnoreCase(activity.getResources().getString(R.string.not_applicable_string))
                ? overallRating : (parseScore(overallRating) + "/" + rating.getOverallRating().getScale());
        return overallText;
    }

    /**
     * Returns the overall score rounded to one decimal, or -1 when it is the not-applicable string
     * or cannot be parsed. The bind methods treat any negative value as "no rating", so a real
     * score of 0 still counts as a rating.
     */
    private float extractOverallScore(Resources resources, RatingsWidgetResponse.Payload.Rating rating) {
        String overallRating = AppUtils.valueOrNotApplicable(activity, rating.getOverallRating().getRating());

        if (!overallRating.equalsIgnoreCase(resources.getString(R.string.not_applicable_string))) {
            try {
                return parseScore(overallRating);
            } catch (Exception e) {
                Logger.error("RatingWidgetView updatedata: ", e);
            }
        }
        return -1f;
    }


    /**
     * Makes the card visible and caches the views of both halves from the passed container. Both
     * rating containers get the shared click listener. The two no-rating text views and the
     * view-more text are looked up but not kept.
     */
    private void bindViews(View container) {
        container.setVisibility(View.VISIBLE);
        header = (AppFontTextView) container.findViewById(R.id.txtvHeader);
        subHeader = (AppFontTextView) container.findViewById(R.id.txtvSubHeader);
        subHeader.setVisibility(View.GONE);

        sdOrderPerfectionKey = (AppFontTextView) container.findViewById(R.id.txtv_sd_OrderPerfectionScoreKey);
        sdOrderPerfectionValue = (AppFontTextView) container.findViewById(R.id.txtv_sd_OrderPerfectionScoreValue);
        sdFastShipKey = (AppFontTextView) container.findViewById(R.id.txtv_sd_FastShipScoreKey);
        sdFastShipValue = (AppFontTextView) container.findViewById(R.id.txtv_sd_FastShipScoreValue);
        sdDonutContainer = (RelativeLayout) container.findViewById(R.id.sd_donut_container);
        sdZeroFiveLayout = (RelativeLayout) container.findViewById(R.id.sd_dashboard_rating_zero_five_relative);
        AppFontTextView sdNoRatingText = (AppFontTextView) container.findViewById(R.id.txtv_sd_NoRating);
        sdNoRatingContainer = container.findViewById(R.id.rel_sd_NoRattingContainer);
        sdRatingContainer = container.findViewById(R.id.rel_sd_RatingContainer);
        sdOverallRatingValue = (AppFontTextView) container.findViewById(R.id.sd_overall_rating_text_view_value);
        sdOverallLabel = (AppFontTextView) container.findViewById(R.id.sd_rating_overall_text_view_label);
        sdHeaderText = (AppFontTextView) container.findViewById(R.id.sd_header_text_view);
        sdFiveText = (AppFontTextView) container.findViewById(R.id.ratings_widget_five_text);
        sdHeaderRelative = (RelativeLayout) container.findViewById(R.id.sd_header_relative);
        sdRatingContainer.setOnClickListener(ratingClickListener);


        nonSdOrderPerfectionKey = (AppFontTextView) container.findViewById(R.id.txtv_non_sd_OrderPerfectionScoreKey);
        nonSdOrderPerfectionValue = (AppFontTextView) container.findViewById(R.id.txtv_non_sd_OrderPerfectionScoreValue);
        nonSdFastShipKey = (AppFontTextView) container.findViewById(R.id.txtv_non_sd_FastShipScoreKey);
        nonSdFastShipValue = (AppFontTextView) container.findViewById(R.id.txtv_non_sd_FastShipScoreValue);
        nonSdDonutContainer = (RelativeLayout) container.findViewById(R.id.non_sd_donut_container);
        nonSdZeroFiveLayout = (RelativeLayout) container.findViewById(R.id.non_sd_dashboard_rating_zero_five_relative);
        AppFontTextView nonSdNoRatingText = (AppFontTextView) container.findViewById(R.id.txtv_non_sd_NoRating);
        nonSdNoRatingContainer = container.findViewById(R.id.rel_non_sd_NoRattingContainer);
        nonSdRatingContainer = container.findViewById(R.id.rel_non_sd_RatingContainer);
        nonSdOverallRatingValue = (AppFontTextView) container.findViewById(R.id.non_sd_overall_rating_text_view_value);
        nonSdOverallLabel = (AppFontTextView) container.findViewById(R.id.non_sd_rating_overall_text_view_label);
        nonSdHeaderText = (AppFontTextView) container.findViewById(R.id.non_sd_header_text_view);
        nonSdFiveText = (AppFontTextView) container.findViewById(R.id.non_sd_ratings_widget_five_text);
        nonSdHeaderRelative = (RelativeLayout) container.findViewById(R.id.non_sd_header_relative);
        nonSdRatingContainer.setOnClickListener(ratingClickListener);
        viewMoreRatings = container.findViewById(R.id.view_more_ratings);
        AppFontTextView viewMoreText = (AppFontTextView) viewMoreRatings.findViewById(R.id.view_more_text_view);

    }


    // Only computes the donut fill degree; nothing is drawn.
    private void setDonut(double score, RelativeLayout donutContainer, int donutColor, int backColor) {
        // Example: a score of 2.5 gives 50, and any score of 5 or more gives 100.
        float degree = (score > 5) ? 100f : (score == 5) ? 100f : (float) ((score * 100) / 5);
    }
    /**
     * First shows the no-rating state; the rating container is INVISIBLE, so it keeps its layout
     * space. Only a score of 0 or more switches to the rating state. In that state the colour is
     * red below 2.5 and blue otherwise, so 3.0 shows blue here but red in the SD_PLUS half.
     */
    private void bindNonSdRating(RatingsWidgetResponse.Payload.Rating rating, Resources resources)
    {
        this.nonSdRating = rating;
        float ratingValue = extractOverallScore(resources, rating);
        nonSdHeaderText.setText(nonSdWidgetName);
        nonSdNoRatingContainer.setVisibility(View.VISIBLE);
        nonSdHeaderRelative.setVisibility(View.VISIBLE);
        nonSdRatingContainer.setVisibility(View.INVISIBLE);
        if (ratingValue >= 0) {
            nonSdNoRatingContainer.setVisibility(View.INVISIBLE);
            nonSdRatingContainer.setVisibility(View.VISIBLE);
            nonSdZeroFiveLayout.setVisibility(View.VISIBLE);
            nonSdFiveText.setText(AppUtils.formatInteger(activity, rating.getOverallRating().getScale()));
            int donutColor = activity.getResources().getColor(R.color.donut_blue);
            if (ratingValue < 2.5) {
                donutColor = activity.getResources().getColor(R.color.donut_red);
            }
            setDonut(ratingValue, nonSdDonutContainer, donutColor, activity.getResources().getColor(R.color.dash_graph_grey));
            String overallRating = AppUtils.valueOrNotApplicable(activity, rating.getOverallRating().getRating());
            nonSdOverallRatingText = buildOverallText(overallRating, rating);
            nonSdOverallLabel.setText(rating.getOverallRating().getLabel());
            nonSdOverallRatingValue.setTextColor(donutColor);
            // The rounded float is shown, e.g. 4.6, not the raw rating string.
            nonSdOverallRatingValue.setText(String.valueOf(ratingValue));
            String orderPerfectionRating = AppUtils.valueOrNotApplicable(activity, rating.getOrderPerfectionRating().getRating());

            nonSdOrderPerfectionText = buildOrderPerfectionText(orderPerfectionRating, rating);
            nonSdOrderPerfectionKey.setText(AppUtils.valueOrNotApplicable(activity, rating.getOrderPerfectionRating().getLabel()));
            nonSdOrderPerfectionValue.setText(nonSdOrderPerfectionText);

            String fastShipRating = AppUtils.valueOrNotApplicable(activity, rating.getFastShipRating().getRating());
            nonSdFastShipText = buildFastShipText(fastShipRating, rating);
            nonSdFastShipKey.setText(AppUtils.valueOrNotApplicable(activity, rating.getFastShipRating().getLabel()));
            nonSdFastShipValue.setText(nonSdFastShipText);
        }

    }

    /**
     * Same flow as bindNonSdRating, with a different colour rule: blue only when the score is
     * above 3, so exactly 3.0 is red. The no-rating and rating containers start in the no-rating
     * state and swap only for a score of 0 or more.
     */
    private void    bindSdRating(RatingsWidgetResponse.Payload.Rating rating, Resources resources)
    {
        this.sdRating = rating;
        float ratingValue = extractOverallScore(resources, rating);

        sdHeaderText.setText(sdWidgetName);
        sdHeaderRelative.setVisibility(View.VISIBLE);
        sdRatingContainer.setVisibility(View.INVISIBLE);
        sdNoRatingContainer.setVisibility(View.VISIBLE);

        if (ratingValue >= 0) {
            sdZeroFiveLayout.setVisibility(View.VISIBLE);
            sdRatingContainer.setVisibility(View.VISIBLE);
            sdNoRatingContainer.setVisibility(View.INVISIBLE);

            sdFiveText.setText(AppUtils.formatInteger(activity, rating.getOverallRating().getScale()));

            int donutColor = (ratingValue > 3) ? activity.getResources().getColor(R.color.donut_blue) :
                    activity.getResources().getColor(R.color.donut_red);
            setDonut(ratingValue, sdDonutContainer, donutColor, activity.getResources().getColor(R.color.dash_graph_grey));
            String overallRating = AppUtils.valueOrNotApplicable(activity, rating.getOverallRating().getRating());

            sdOverallRatingText = buildOverallText(overallRating, rating);
            sdOverallLabel.setText(rating.getOverallRating().getLabel());
            sdOverallRatingValue.setTextColor(donutColor);
            sdOverallRatingValue.setText(String.valueOf(ratingValue));

            String orderPerfectionRating = AppUtils.valueOrNotApplicable(activity, rating.getOrderPerfectionRating().getRating());
            sdOrderPerfectionText = buildOrderPerfectionText(orderPerfectionRating, rating);
            sdOrderPerfectionKey.setText(AppUtils.valueOrNotApplicable(activity, rating.getOrderPerfectionRating().getLabel()));
            sdOrderPerfectionValue.setText(sdOrderPerfectionText);

            String fastShipRating = AppUtils.valueOrNotApplicable(activity, rating.getFastShipRating().getRating());
            sdFastShipText = buildFastShipText(fastShipRating, rating);
            sdFastShipKey.setText(AppUtils.valueOrNotApplicable(activity, rating.getFastShipRating().getLabel()));
            sdFastShipValue.setText(sdFastShipText);
        }
    }

    /**
     * Reuses a child of the container that already carries this tag; otherwise it inflates, adds,
     * tags and hides a new card. It returns null, and clears currentView, when neither a tagged
     * view nor an activity exists.
     */
    public View getView(String tag) {
        View container = this.container.findViewWithTag(tag);
        if (container == null && activity != null) {
            container = activity.getLayoutInflater().inflate(R.layout.layout_widget_dashboard_ratings, null);
            this.container.addView(container);
            container.setTag(tag);
            container.setVisibility(View.GONE);
        }
        currentView = container;
        return container;
    }

    public void hide() {
       if (currentView != null){
           currentView.setVisibility(View.GONE);
       }
    }


    /**
     * Does nothing if the container, the activity or the rating is null, and hides the card when
     * config is null. Any widget type other than the two matched strings still binds the views and
     * header but fills neither half.
     */
    public void bindData(RatingsWidgetResponse.Payload.Rating rating, View container, WidgetConfigResponse.Payload.WidgetConfig config) {
        if (container != null
                && activity != null && rating != null) {
            if (config == null) {
                container.setVisibility(View.GONE);
                return;
            }
            bindViews(container);

            Resources resources = this.activity.getResources();
            String stringSubHeader = String.format(resources.getString(R.string.lastupdated), lastUpdatedText);
            String subString = resources.getString(R.string.last_updated_for_span);
            SpannableString spanLastUpdated = AppUtils.makeColorSpan(stringSubHeader, subString, lastUpdatedText, R.color.color_label);
            subHeader.setText(spanLastUpdated);
            // The header always comes from the fixed string resource. The config's widget name
            // goes to the half's own header instead.
            header.setText(R.string.rating_title);


            if (config.getWidgetType().equalsIgnoreCase("SD_PLUS")) {
                sdWidgetName = AppUtils.valueOrNotApplicable(this.activity, config.getWidgetName());
                bindSdRating(rating, resources);
            } else if (config.getWidgetType().equalsIgnoreCase("NON_SDPLUS")) {
                nonSdWidgetName = AppUtils.valueOrNotApplicable(this.activity, config.getWidgetName());
                bindNonSdRating(rating, resources);
            }

        }
    }

    /**
     * Shared by both rating containers and dispatched by view id. It sends whatever texts the
     * matching half last built, which are null if that half never received a rating that parsed.
     */
    View.OnClickListener ratingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.rel_sd_RatingContainer:
                    AnalyticsEvents.trackDashboardRatingSdp(sdOverallRatingText,sdFastShipText, sdOrderPerfectionText);
                    break;

                case R.id.rel_non_sd_RatingContainer:
                    AnalyticsEvents.trackDashboardRatingNsdp(nonSdOverallRatingText, nonSdFastShipText, nonSdOrderPerfectionText);
                    break;

                default:
                    break;
            }
        }
    };


}
