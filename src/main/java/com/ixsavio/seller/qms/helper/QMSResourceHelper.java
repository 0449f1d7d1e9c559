/*
 * Turns query status text into color and icon resource ids, file extensions into type icons, and
 * requirement codes into the documents a seller must submit. The two static maps are filled on
 * first use and reused by every later call. Status checks compare against string resources read
 * from the given Context, while requirement text is resolved only once, from the Context given on
 * the first fill.
 */
package com.ixsavio.seller.qms.helper;

import android.content.Context;

import com.ixsavio.seller.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QMSResourceHelper {

    /**
     * Lowercase extension to drawable id; filled in getFileIconResource when null or empty.
     */
    private static Map<String, Integer> iconMap;
    /**
     * Requirement code to its document list, holding strings resolved from the first Context used;
     * later calls reuse that text.
     */
    private static Map<String, SubmissionRequirements> requirementMap;

    /**
     * Describes one requirement: a heading, the documents to show, and sample links that line up
     * with the documents by index, with null where a document has no sample.
     */
    public static class SubmissionRequirements {
        private String title;
        private List<String> documents;
        private List<String> sampleUrls;

        /**
         * The lists are kept as the given references; only title, documents and sampleUrls are
         * stored.
         */
        SubmissionRequirements(String title, List<String> documents, List<String> keys, List<String> sampleUrls) {
            this.title = title;
            this.documents = documents;
            this.sampleUrls = sampleUrls;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getDocuments() {
            return documents;
        }

        public List<String> getSampleUrls() {
            return sampleUrls;
        }
    }

    /**
     * A null status gives blue. The pending test runs first, as an exact match or as containing
     * the pending manifest text, so a status that matches both the pending and resolved texts
     * comes out red. Otherwise resolved gives green, and anything else gives blue.
     */
    public static int getStatusColor(Context context, String status) {

        if (status != null) {
            if (status.equalsIgnoreCase(context.getResources().getString(R.string.pending_with_snapdeal_status))
                    || containsIgnoreCase(status, context.getResources().getString(R.string.pending_manifest))) {
                return R.color.theme_secondary_red;
            } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resolved_by_snapdeal_status))
                    || containsIgnoreCase(status, context.getResources().getString(R.string.resolved_manifest))) {
                return R.color.text_light_green;
            }

        }
        return R.color.theme_blue;
    }

    /**
     * Matches whole status text only, with no substring test, and the status must not be null
     * because equalsIgnoreCase is called on it.
     */
    public static int getExactStatusColor(Context context, String status) {

        if (status.equalsIgnoreCase(context.getResources().getString(R.string.pending_with_snapdeal_status))) {
            return R.color.theme_secondary_red;
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resolved_by_snapdeal_status))) {
            return R.color.text_light_green;
        }

        return R.color.theme_blue;
    }


    public static int getFileIconResource(String extension) {

        // Lowercasing lets "JPG" find the "jpg" entry; it uses the default locale.
        extension = extension.toLowerCase();
        if (iconMap == null || iconMap.isEmpty()) {

            iconMap = new HashMap<>();
            iconMap.put("mp3", com.google.zxing.client.android.R.drawable.audio_icon);
            iconMap.put("mpga", com.google.zxing.client.android.R.drawable.audio_icon);
            iconMap.put("m4a", com.google.zxing.client.android.R.drawable.audio_icon);
            iconMap.put("wav", com.google.zxing.client.android.R.drawable.audio_icon);
            iconMap.put("wma", com.google.zxing.client.android.R.drawable.audio_icon);
            iconMap.put("flac", com.google.zxing.client.android.R.drawable.audio_icon);

            iconMap.put("png", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("jpg", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("jpeg", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("gif", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("tiff", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("tif", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("bmp", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("jif", com.google.zxing.client.android.R.drawable.image_icon);
            iconMap.put("jfif", com.google.zxing.client.android.R.drawable.image_icon);

            iconMap.put("pdf", com.google.zxing.client.android.R.drawable.pdf_icon);

            iconMap.put("txt", com.google.zxing.client.android.R.drawable.text_icon);

            iconMap.put("mp4", com.google.zxing.client.android.R.drawable.video_icon);
            // m4a was already entered as audio above, and this put replaces it, so m4a returns the
            // video icon.
            iconMap.put("m4a", com.google.zxing.client.android.R.drawable.video_icon);
            iconMap.put("avi", com.google.zxing.client.android.R.drawable.video_icon);

            iconMap.put("ppt", com.google.zxing.client.android.R.drawable.ppt_icon);
            iconMap.put("pptx", com.google.zxing.client.android.R.drawable.ppt_icon);
            iconMap.put("pps", com.google.zxing.client.android.R.drawable.ppt_icon);
            iconMap.put("ppsx", com.google.zxing.client.android.R.drawable.ppt_icon);
            iconMap.put("pptm", com.google.zxing.client.android.R.drawable.ppt_icon);

            iconMap.put("docx", com.google.zxing.client.android.R.drawable.word_icon);
            iconMap.put("doc", com.google.zxing.client.android.R.drawable.word_icon);
            iconMap.put("docm", com.google.zxing.client.android.R.drawable.word_icon);

            iconMap.put("xls", com.google.zxing.client.android.R.drawable.xls_icon);
            iconMap.put("xlsx", com.google.zxing.client.android.R.drawable.xls_icon);
            iconMap.put("xlsm", com.google.zxing.client.android.R.drawable.xls_icon);
            iconMap.put("xlsb", com.google.zxing.client.android.R.drawable.xls_icon);

            iconMap.put("html", com.google.zxing.client.android.R.drawable.doc_icon);
            iconMap.put("htm", com.google.zxing.client.android.R.drawable.doc_icon);
        }

        if (iconMap.containsKey(extension)) {
            return iconMap.get(extension);
        }

        // Any extension not in the map, including one given with a leading dot, gets the generic
        // file icon.
        return com.google.zxing.client.android.R.drawable.file;
    }


    /**
     * Resolved returns 0, which Android treats as no resource, so callers get no icon for that
     * status. The status must not be null.
     */
    public static int getStatusIconResource(Context context, String status) {
        if (status.equalsIgnoreCase(context.getResources().getString(R.string.pending_with_snapdeal_status))) {
            return com.google.zxing.client.android.R.drawable.alert_red;
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resolved_by_snapdeal_status))) {
            return 0;
        }

        return com.google.zxing.client.android.R.drawable.alert_blue;
    }


    public static SubmissionRequirements getSubmissionRequirements(Context context, String requirement) {

        // Built only on the first call, or when the map is empty; later calls reuse it.
        if (requirementMap == null || requirementMap.isEmpty()) {

            requirementMap = new HashMap<String, SubmissionRequirements>(8);


            SubmissionRequirements ourBrandRequirements = new SubmissionRequirements(
                    context.getString(R.string.submit_one_doc),
                    Arrays.asList(context.getString(R.string.bravo_certificate),
                            context.getString(R.string.bravo_authorization_letter),
                            context.getString(R.string.product_invoice),
                            context.getString(R.string.bravo_file_constraints)),
                    Arrays.asList(context.getString(R.string.linkify_placeholder),
                            context.getString(R.string.linkify_placeholder),
                            null,
                            null),
                    Arrays.asList(context.getString(R.string.trademark_certificate_sample_url),
                            context.getString(R.string.brand_authorization_sample_url),
                            null,
                            null));

            // BA7, BAI and CBR share one object, so any change made through its lists shows under
            // all three codes.
            requirementMap.put("BA7", ourBrandRequirements);
            requirementMap.put("BAI", ourBrandRequirements);
            requirementMap.put("CBR", ourBrandRequirements);

            requirementMap.put("BPR", new SubmissionRequirements(
                    context.getString(R.string.submit_all_docs),
                    Arrays.asList(context.getString(R.string.bravo_certificate),
                            context.getString(R.string.bravo_affidavit),
                            context.getString(R.string.bravo_file_constraints)),
                    Arrays.asList(context.getString(R.string.linkify_placeholder),
                            context.getString(R.string.linkify_placeholder),
                            null),
                    Arrays.asList(context.getString(R.string.trademark_certificate_sample_url),
                            context.getString(R.string.trademark_affidavit_sample_url),
                            null)));


            // The second HBR document has no sample link, so its entries in both link lists are
            // null.
            requirementMap.put("HBR", new SubmissionRequirements(
                    context.getString(R.string.submit_one_doc),
                    Arrays.asList(context.getString(R.string.bravo_authorization_letter),
                            context.getString(R.string.comm_email),
                            context.getString(R.string.bravo_file_constraints)),
                    Arrays.asList(context.getString(R.string.linkify_placeholder),
                            null,
                            null),
                    Arrays.asList(context.getString(R.string.brand_authorization_sample_url),
                            null,
                            null)));

        }


        SubmissionRequirements submissionRequirement = null;

        // Unknown codes fall back to the BA7 requirements
        if (requirementMap.containsKey(requirement)) {
            submissionRequirement = requirementMap.get(requirement);
        } else {
            submissionRequirement = requirementMap.get("BA7");
        }


        // Never null once the map is filled, because BA7 is always present. A null requirement
        // also lands on BA7, since no entry has a null key.
        return submissionRequirement;
    }


    /**
     * Lowercases both strings and tests whether the second appears inside the first, for example
     * ("Pending - Manifest", "manifest") gives true. Neither argument may be null.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        String orgStr = str.toLowerCase();
        String targetStr = searchStr.toLowerCase();
        return orgStr.contains(targetStr);
    }
}
