/*
 * Lists one directory on a background thread and turns its entries into DownloadItems, split into
 * a sorted folder list and a sorted file list. When the scan is done, both lists go to an
 * AttachmentHandler on the main thread through setItems and then showList. The handler is held
 * only weakly, so a screen that has been discarded is not kept alive, and the results are dropped
 * if it has been collected. Folder items describe how many children they hold, and file items give
 * their size in bytes.
 */
package com.ixsavio.seller.Downloads.Helper;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.ixsavio.seller.downloads.ui.AttachmentHandler;
import com.ixsavio.seller.downloads.ui.DownloadItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FileScanTask extends AsyncTask<String, Void, Pair<List<DownloadItem>, List<DownloadItem>>> {

    /**
     * These lists are the result itself: scanDirectory clears them before refilling, and the same
     * list objects are returned in the Pair.
     */
    List<DownloadItem> folders = new ArrayList<>();
    List<DownloadItem> files = new ArrayList<>();

    /**
     * A weak reference lets the handler be garbage collected while the scan is still running.
     */
    WeakReference<AttachmentHandler> listenerRef;

    public FileScanTask(AttachmentHandler listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * If listFiles returns null, for example when the path is unreadable or is not a directory,
     * both lists end up empty. An exception partway through the loop keeps the items gathered up
     * to that point.
     */
    private void scanDirectory(File selectedFileDir) {
        File[] fileList;

        fileList = selectedFileDir.listFiles();
        folders.clear();
        files.clear();
        String fileCreationDate = null;
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    Date created = new Date(file.lastModified());
                    fileCreationDate = DateFormat.getDateInstance().format(created);
                    // The extension is the text after the last dot, so "report.pdf" gives "pdf",
                    // while a name with no dot, such as "Orders", gives the whole name.
                    String[] splitName = file.getName().split("\\.");
                    String extension = splitName[splitName.length - 1];
                    if (file.isDirectory()) {
                        int length = 0;
                        File[] filesInFolder = file.listFiles();
                        if (filesInFolder != null)
                            length = filesInFolder.length;
                        String noOfItems = String.valueOf(length);
                        // Singular is used for zero and one, giving "0 item", "1 item" and then "2
                        // items".
                        if (length == 0 || length == 1)
                            noOfItems = noOfItems + " item";
                        else
                            noOfItems = noOfItems + " items";
                        folders.add(new DownloadItem(file.getName(), noOfItems, fileCreationDate, file.getAbsolutePath(), extension));
                    } else {
                        // The size is the raw byte count, for example "2048 Byte", with no unit
                        // scaling.
                        files.add(new DownloadItem(file.getName(), file.length() + " Byte", fileCreationDate, file.getAbsolutePath(), extension));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sorting uses DownloadItem's natural ordering, so DownloadItem must be Comparable.
        Collections.sort(folders);
        Collections.sort(files);
    }

    @Override
    protected Pair<List<DownloadItem>, List<DownloadItem>> doInBackground(String... params) {
        // Only the first argument is read. A null or empty path skips the scan, and the lists are
        // returned empty.
        String currentDirectory = params[0];
        if (!TextUtils.isEmpty(currentDirectory))
            try {
                scanDirectory(new File(currentDirectory));
            } catch (Exception e) {
            }
        return Pair.create(folders, files);

    }

    @Override
    protected void onPostExecute(Pair<List<DownloadItem>, List<DownloadItem>> foldersAndFiles) {
        super.onPostExecute(foldersAndFiles);

        AttachmentHandler listener = listenerRef.get();

        // The listener is null when the handler has been collected, and in that case the scan
        // results are discarded.
        if (listener != null) {
            listener.setItems(foldersAndFiles.first, foldersAndFiles.second);
            listener.showList();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
