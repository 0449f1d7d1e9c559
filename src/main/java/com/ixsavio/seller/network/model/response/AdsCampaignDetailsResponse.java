/*
 * Deserialization target for one ad campaign's details, extending IGatewayResponse with a string
 * code and status plus a Data block. Data describes the campaign's name, type, dates, budgets, CPC
 * bounds, recurrence settings, text fields, category and which fields may be edited. It nests
 * CategoryDetails, EditableFields and a list of RecurringFilterTypes name and value pairs, and
 * every level ignores unknown JSON properties. Budgets and CPC values arrive as strings and dates
 * as Long values, so callers convert them before comparing.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCampaignDetailsResponse extends IGatewayResponse implements Serializable {

    /**
     * Declared before the fields and reads none of them, so it returns true for every instance,
     * whatever code and status hold.
     */
    @Override
    public boolean isSuccessful() {
        return true;
    }
    
    /**
     * A String here, where AdsCalculatePayableResponse uses an int, so both numeric and text codes
     * bind without failing.
     */
    private String code;
    private Data data;
    private String status;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {

        private String campaignConfirmationText;
        private CategoryDetails categoryDetails;
        /**
         * Both CPC bounds are strings, and compared as text "10" sorts before "9", so they must be
         * parsed to numbers before comparing.
         */
        private String maxCPC;
        private String minCPC;
        /**
         * A wrapper Long with a snake_case name; Jackson derives the JSON key end_date from
         * getEnd_date and setEnd_date, so renaming those accessors changes the key it binds.
         */
        private Long end_date;
        private String name;
        /**
         * A Boolean wrapper, so absence in the JSON leaves null, which differs from false;
         * unboxing it straight into a boolean throws NullPointerException.
         */
        private Boolean movedFromDraft;
        /**
         * price_unit and total_budget use snake_case like the dates, while the other fields use
         * camelCase; the accessor names, not the field names, decide the JSON keys.
         */
        private String price_unit;
        private String id;
        private String type;
        /**
         * The start counterpart of end_date, with the same wrapper and naming rules; nothing here
         * checks that it comes before end_date.
         */
        private Long start_date;
        /**
         * Bound through getCategoryCampaign and setCategoryCampaign, so Jackson expects the JSON
         * key categoryCampaign, not isCategoryCampaign, because the private field name plays no
         * part in binding. It is null when absent, as with movedFromDraft.
         */
        private Boolean isCategoryCampaign;
        private String total_budget;
        /**
         * minTotalBudget and minRecurringBudget sit beside total_budget and recurringBudget as
         * strings; nothing here compares them, so any limit check falls to the caller.
         */
        private String minTotalBudget;
        private String minRecurringBudget;
        /**
         * Stored by reference as the JSON array binds; it is null if the key is absent and empty
         * if the array is empty.
         */
        private List<RecurringFilterTypes> recurringFilterTypes;
        private String recurringInfoText;
        private String recurringType;
        private String recurringBudget;
        /**
         * iconText, nonEditableProductsText, recurringInfoText and campaignConfirmationText are
         * free text stored exactly as received; none of them is parsed here.
         */
        private String iconText;
        private String nonEditableProductsText;
        /**
         * A nested object of per-field edit flags; it is null when absent, so callers check it
         * before reading any flag.
         */
        private EditableFields editableFields;

        public String getCampaignConfirmationText() {
            return campaignConfirmationText;
        }

        public Boolean getCategoryCampaign() {
            return isCategoryCampaign;
        }

        public CategoryDetails getCategoryDetails() {
            return categoryDetails;
        }

        public EditableFields getEditableFields() {
            return editableFields;
        }

        public Long getEnd_date() {
            return end_date;
        }

        public String getIconText() {
            return iconText;
        }

        public String getId() {
            return id;
        }

        /**
         * Jackson 1.x lowercases only the leading capital of MaxCPC, which gives the key maxCPC
         * and matches the field.
         */
        public String getMaxCPC() {
            return maxCPC;
        }

        public String getMinCPC() {
            return minCPC;
        }

        public String getMinRecurringBudget() {
            return minRecurringBudget;
        }

        public String getMinTotalBudget() {
            return minTotalBudget;
        }

        public Boolean getMovedFromDraft() {
            return movedFromDraft;
        }

        public String getName() {
            return name;
        }

        public String getNonEditableProductsText() {
            return nonEditableProductsText;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getRecurringBudget() {
            return recurringBudget;
        }

        public List<RecurringFilterTypes> getRecurringFilterTypes() {
            return recurringFilterTypes;
        }

        public String getRecurringInfoText() {
            return recurringInfoText;
        }

        public String getRecurringType() {
            return recurringType;
        }

        public Long getStart_date() {
            return start_date;
        }

        public String getTotal_budget() {
            return total_budget;
        }

        public String getType() {
            return type;
        }

        public void setCampaignConfirmationText(String campaignConfirmationText) {
            this.campaignConfirmationText = campaignConfirmationText;
        }

        public void setCategoryCampaign(Boolean isCategoryCampaign) {
            this.isCategoryCampaign = isCategoryCampaign;
        }

        public void setCategoryDetails(CategoryDetails categoryDetails) {
            this.categoryDetails = categoryDetails;
        }

        public void setEditableFields(EditableFields editableFields) {
            this.editableFields = editableFields;
        }

        public void setEnd_date(Long end_date) {
            this.end_date = end_date;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxCPC(String maxCPC) {
            this.maxCPC = maxCPC;
        }

        public void setMinCPC(String minCPC) {
            this.minCPC = minCPC;
        }

        public void setMinRecurringBudget(String minRecurringBudget) {
            this.minRecurringBudget = minRecurringBudget;
        }

        public void setMinTotalBudget(String minTotalBudget) {
            this.minTotalBudget = minTotalBudget;
        }

        public void setMovedFromDraft(Boolean movedFromDraft) {
            this.movedFromDraft = movedFromDraft;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNonEditableProductsText(String nonEditableProductsText) {
            this.nonEditableProductsText = nonEditableProductsText;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public void setRecurringBudget(String recurringBudget) {
            this.recurringBudget = recurringBudget;
        }

        public void setRecurringFilterTypes(List<RecurringFilterTypes> recurringFilterTypes) {
            this.recurringFilterTypes = recurringFilterTypes;
        }

        public void setRecurringInfoText(String recurringInfoText) {
            this.recurringInfoText = recurringInfoText;
        }

        public void setRecurringType(String recurringType) {
            this.recurringType = recurringType;
        }

        public void setStart_date(Long start_date) {
            this.start_date = start_date;
        }

        public void setTotal_budget(String total_budget) {
            this.total_budget = total_budget;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Category block holding a name, a page URL and a parent category name, all strings and
         * each null when absent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CategoryDetails implements Serializable {

            private String name;
            private String pageUrl;
            private String parentCategoryName;

            public String getName() {
                return name;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public String getParentCategoryName() {
                return parentCategoryName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public void setParentCategoryName(String parentCategoryName) {
                this.parentCategoryName = parentCategoryName;
            }

        }

        /**
         * Flags for which campaign fields may be changed; all are primitive booleans, so a flag
         * missing from the JSON reads as false, meaning not editable.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class EditableFields implements Serializable {

            /**
             * Jackson strips the is prefix from isAreProductsEditable, which yields the key
             * areProductsEditable and matches this field.
             */
            private boolean areProductsEditable;
            private boolean endDateEditable;
            private boolean nameEditable;
            private boolean priceUnitEditable;
            private boolean recurringBudgetEditable;
            private boolean recurringTypeEditable;
            private boolean startDateEditable;
            private boolean totalBudgetEditable;

            public boolean isAreProductsEditable() {
                return areProductsEditable;
            }

            public boolean isEndDateEditable() {
                return endDateEditable;
            }

            public boolean isNameEditable() {
                return nameEditable;
            }

            public boolean isPriceUnitEditable() {
                return priceUnitEditable;
            }

            public boolean isRecurringBudgetEditable() {
                return recurringBudgetEditable;
            }

            public boolean isRecurringTypeEditable() {
                return recurringTypeEditable;
            }

            public boolean isStartDateEditable() {
                return startDateEditable;
            }

            public boolean isTotalBudgetEditable() {
                return totalBudgetEditable;
            }

            public void setAreProductsEditable(boolean areProductsEditable) {
                this.areProductsEditable = areProductsEditable;
            }

            public void setEndDateEditable(boolean endDateEditable) {
                this.endDateEditable = endDateEditable;
            }

            public void setNameEditable(boolean nameEditable) {
                this.nameEditable = nameEditable;
            }

            public void setPriceUnitEditable(boolean priceUnitEditable) {
                this.priceUnitEditable = priceUnitEditable;
            }

            public void setRecurringBudgetEditable(boolean recurringBudgetEditable) {
                this.recurringBudgetEditable = recurringBudgetEditable;
            }

            public void setRecurringTypeEditable(boolean recurringTypeEditable) {
                this.recurringTypeEditable = recurringTypeEditable;
            }

            public void setStartDateEditable(boolean startDateEditable) {
                this.startDateEditable = startDateEditable;
            }

            public void setTotalBudgetEditable(boolean totalBudgetEditable) {
                this.totalBudgetEditable = totalBudgetEditable;
            }

        }

        /**
         * One name and value pair from the recurringFilterTypes list, both strings; nothing here
         * ties value to recurringType.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RecurringFilterTypes implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
