/*
 * Holds one listing row: name, item-count text, date text, path and MIME type. Rows sort
 * case-insensitively by name, and a human-readable size is computed from the file on disk each
 * time it is asked for.
 */
package com.ixsavio.seller.downloads.ui;

import java.io.File;
import java.text.DecimalFormat;

public class DownloadItem implements Comparable<DownloadItem> {
    private String name;
    private String count;
    private String date;
    private String mimeType;
    private String path;

    /**
     * The argument order puts path before mimeType, unlike the field order, so callers must match
     * this signature.
     */
    public DownloadItem(String name, String count, String date, String path, String mimeType) {
        this.name = name;
        this.count = count;


        this.date = date;
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public int compareTo(DownloadItem item) {
        // Both names are lower-cased, so "b.pdf" sorts before "C.pdf". A null name on this side
        // throws, while a null name on the other side fails inside the call.
        if (this.name != null) {
            return this.name.toLowerCase().compareTo(item.getName().toLowerCase());
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Reads the file length on each call; File.length() returns 0 for a missing file. Each unit is
     * used only when it is strictly above 1.0. For example, 1536 bytes gives 1.5 KB and prints
     * "1.50 KB", while exactly 1024 bytes stays "1024.00 Bytes". DecimalFormat follows the default
     * locale's decimal separator.
     */
    public String getFormattedSize() {

        // declaring DecimalFormat for limiting after point
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // creating a File with specific path
        File file = new File(path);

        // getting fileSize
        double sizeInBytes = file.length();
        double sizeInKb = (sizeInBytes / 1024.0);
        double sizeInMb = (sizeInKb / 1024.0);
        double sizeInGb = (sizeInMb / 1024.0);
        double sizeInTb = (sizeInGb / 1024.0);
        if (sizeInTb > 1.0) {
            return decimalFormat.format(sizeInTb).concat(" TB");
        } else if (sizeInGb > 1.0) {
            return decimalFormat.format(sizeInGb).concat(" GB");
        } else if (sizeInMb > 1.0) {
            return decimalFormat.format(sizeInMb).concat(" MB");
        } else if (sizeInKb > 1.0) {
            return decimalFormat.format(sizeInKb).concat(" KB");
        } else {
            return decimalFormat.format(sizeInBytes).concat(" Bytes");
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }


}
