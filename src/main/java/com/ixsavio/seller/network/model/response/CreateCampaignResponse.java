/*
 * A Jackson-bound reply to a campaign creation call, holding a code, a status string and a data
 * object that describes the campaign. The data object keeps every value as a string, including the
 * bid, budgets and dates. Both levels skip unknown JSON keys.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateCampaignResponse extends IGatewayResponse implements
        Serializable
{
    private String code;

    private Data data;

    /**
     * Holds the raw status text from the reply. This class does not map it to any fixed set of
     * values.
     */
    private String status;

    public String getCode()
    {
        return code;
    }

    public Data getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable
    {
        /**
         * The underscored names keep the JSON's snake_case keys, since Jackson derives the key
         * audit_status from setAudit_status. Renaming a setter to camelCase would silently stop
         * that key from binding.
         */
        private String audit_status;

        private String audit_substatus;

        /**
         * The camelCase fields bind to camelCase keys, so one Data object mixes both naming
         * styles.
         */
        private String campaignConfirmationText;

        /**
         * Dates arrive as unparsed strings, and any parsing, time zone or format handling is left
         * to the caller.
         */
        private String end_date;

        /**
         * The bid and budget amounts are strings. A caller must parse them before comparing or
         * adding them, and must handle null when a key is missing.
         */
        private String maxBid;

        private String name;

        private String price_unit;

        private String recurringBudget;

        /**
         * recurringType and recurringBudget are stored as sent, with no check that one is present
         * when the other is.
         */
        private String recurringType;

        private String start_date;

        private String total_budget;

        public String getAudit_status()
        {
            return audit_status;
        }

        public String getAudit_substatus()
        {
            return audit_substatus;
        }

        public String getCampaignConfirmationText()
        {
            return campaignConfirmationText;
        }

        public String getEnd_date()
        {
            return end_date;
        }

        public String getMaxBid()
        {
            return maxBid;
        }

        public String getName()
        {
            return name;
        }

        public String getPrice_unit()
        {
            return price_unit;
        }

        public String getRecurringBudget()
        {
            return recurringBudget;
        }

        public String getRecurringType()
        {
            return recurringType;
        }

        public String getStart_date()
        {
            return start_date;
        }

        public String getTotal_budget()
        {
            return total_budget;
        }

        public void setAudit_status(String audit_status)
        {
            this.audit_status = audit_status;
        }

        public void setAudit_substatus(String audit_substatus)
        {
            this.audit_substatus = audit_substatus;
        }

        public void setCampaignConfirmationText(String campaignConfirmationText)
        {
            this.campaignConfirmationText = campaignConfirmationText;
        }

        public void setEnd_date(String end_date)
        {
            this.end_date = end_date;
        }

        public void setMaxBid(String maxBid)
        {
            this.maxBid = maxBid;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setPrice_unit(String price_unit)
        {
            this.price_unit = price_unit;
        }

        public void setRecurringBudget(String recurringBudget)
        {
            this.recurringBudget = recurringBudget;
        }

        public void setRecurringType(String recurringType)
        {
            this.recurringType = recurringType;
        }

        public void setStart_date(String start_date)
        {
            this.start_date = start_date;
        }

        public void setTotal_budget(String total_budget)
        {
            this.total_budget = total_budget;
        }
    }
}
