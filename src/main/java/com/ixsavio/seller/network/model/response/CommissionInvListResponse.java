/*
 * Holds a list of invoice entries plus an integer result count. It also turns each entry's
 * creation time into display text. Each entry stores that time as epoch milliseconds.
 * getCreadtedDate formats it through an Android Calendar and DateFormat on every call and caches
 * nothing.
 */
package com.ixsavio.seller.network.model.response;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CommissionInvListResponse extends ValueObject implements
        Serializable
{
    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload()
    {
        return payload;
    }

    public void setPayload(Payload payload)
    {
        this.payload = payload;
    }

    public static class Payload implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private List<InvoiceList> invoiceList;

        /**
         * This is a primitive int, so it reads 0 when never set.
         */
        private int totalResultCount;

        public List<InvoiceList> getInvoiceList()
        {
            return invoiceList;
        }

        public int getTotalResultCount()
        {
            return totalResultCount;
        }

        public void setInvoicelist(List<InvoiceList> invoiceList)
        {
            this.invoiceList = invoiceList;
        }

        public void setTotalResultCount(int totalResultCount)
        {
            this.totalResultCount = totalResultCount;
        }

        public static class InvoiceList implements Serializable
        {
            private static final long serialVersionUID = 1L;

            /**
             * This holds epoch milliseconds. A value of 0 formats as the start of the epoch rather
             * than signalling that no time is known.
             */
            private long invoiceGenerationDate;

            private String reportName;

            private String reportRequestCode;

            /**
             * Loads the stored milliseconds into a Calendar created for the default time zone,
             * then formats it with DateFormat. Locale.ENGLISH is passed only to the Calendar, not
             * to the formatter.
             */
            public String getCreadtedDate()
            {
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                calendar.setTimeInMillis(invoiceGenerationDate);

                // The pattern begins with a space. It yields a short weekday name, a two-digit
                // day, a short month name, a four-digit year, and a 12-hour time with an AM/PM
                // marker.
                String date = DateFormat.format(" E, dd MMM yyyy, hh:mm a",
                        calendar).toString();

                return date;
            }

            public long getInvoiceGenerationDate()
            {
                return invoiceGenerationDate;
            }

            public String getReportName()
            {
                return reportName;
            }

            public String getReportRequestCode()
            {
                return reportRequestCode;
            }

            public void setInvoiceGenerationDate(long invoiceGenerationDate)
            {
                this.invoiceGenerationDate = invoiceGenerationDate;
            }

            public void setReportName(String reportName)
            {
                this.reportName = reportName;
            }

            public void setReportRequestCode(String reportRequestCode)
            {
                this.reportRequestCode = reportRequestCode;
            }
        }
    }
}
