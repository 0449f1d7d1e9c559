/*
 * Shows one directory level in a RecyclerView, with folder rows first and file rows after them,
 * both drawn from lists the owning fragment supplies. Adapter positions below folders.size() index
 * into folders, and later positions index into files after subtracting that count. Tapping a file
 * opens it in another app through a FileProvider content URI. Tapping a folder hands the folder to
 * the download starter, empties both lists and passes the folder path to the path callback.
 * release() drops the listeners and context at teardown.
 */
package com.ixsavio.seller.downloads.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.Downloads.Helper.DownloadStarter;
import com.ixsavio.seller.Downloads.Helper.PathCallback;
import com.ixsavio.seller.downloads.ui.AttachmentHandler;
import com.ixsavio.seller.downloads.ui.DownloadItem;
import com.ixsavio.seller.qms.helper.QMSResourceHelper;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These fields are replaced by the constructor with the caller's own list objects, so any
     * clear() here also empties them for the fragment.
     */
    List<DownloadItem> folders = new ArrayList<>();
    List<DownloadItem> files = new ArrayList<>();
    private Context context;
    private DownloadStarter fileClickListener;
    private PathCallback folderNavigationListener;
    private String rootPath;

    private AttachmentHandler fragment;


    /**
     * Keeps the given lists by reference rather than copying them. The path argument becomes
     * rootPath, which is sent to the download starter on every folder tap.
     */
    public DownloadsAdapter(AttachmentHandler fragment, Context context, RecyclerView recyclerView, DownloadStarter listener, PathCallback pathCallback, List<DownloadItem> files, List<DownloadItem> folders, String path) {
        this.fragment = fragment;

        this.context = context;
        fileClickListener = listener;
        folderNavigationListener = pathCallback;
        this.files = files;
        this.folders = folders;
        this.rootPath = path;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // View type 0 is a folder row and 1 a file row, matching getItemViewType; any other type
        // falls through to null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.download_item_folder, parent, false);
                return new FolderViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.download_item, parent, false);
                return new FileViewHolder(view);

        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Row count is folder rows plus file rows; for example, 3 folders and 5 files give 8 rows.
        return new ArrayList<>(folders).size() + new ArrayList<>(files).size();
    }

    @Override
    public int getItemViewType(int position) {


        // With 3 folders, positions 0 to 2 are folders and position 3 onward are files.
        if (position < folders.size()) {

            return 0;

        } else {
            return 1;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        switch (getItemViewType(pos)) {
            case 0:

                // The instanceof checks keep a holder of the wrong kind from being cast and bound.
                if (holder instanceof FolderViewHolder) {
                    ((FolderViewHolder) holder).nameView.setText(folders.get(pos).getName());
                    ((FolderViewHolder) holder).countView.setText(folders.get(pos).getCount());
                }
                break;
            case 1:
                if (holder instanceof FileViewHolder) {
                    // File rows sit after all folders, so with 3 folders, position 4 maps to files
                    // index 1.
                    DownloadItem download = files.get(pos - folders.size());
                    ((FileViewHolder) holder).iconView.setImageResource(QMSResourceHelper.getFileIconResource(download.getMimeType()));
                    ((FileViewHolder) holder).nameView.setText(download.getName());
                    ((FileViewHolder) holder).sizeView.setText(download.getFormattedSize());
                    ((FileViewHolder) holder).dateView.setText(download.getDate());

                }
                break;


        }


    }


    /**
     * Clearing the lists empties the objects shared with the fragment. Nulling the listeners makes
     * later folder taps skip both the download and the navigation.
     */
    public void release() {
        fragment = null;
        context = null;
        files.clear();
        folders.clear();

        folderNavigationListener = null;
        fileClickListener = null;

    }


    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppFontTextView nameView;

        public AppFontTextView dateView;
        public AppFontTextView sizeView;
        public ImageView iconView;
        public RelativeLayout itemLayout;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.file_name);
            dateView = itemView.findViewById(R.id.file_date);
            sizeView = itemView.findViewById(R.id.file_size);
            iconView = itemView.findViewById(R.id.file_type);
            itemLayout = itemView.findViewById(R.id.file_layout);
            // The whole row layout, not just the name, is the click target.
            itemLayout.setOnClickListener(this);
        }

        /**
         * Looks the type up from the extension at the end of the URL, and returns null when
         * MimeTypeMap knows no type for it.
         */
        public String getMimeType(String url) {
            String type = null;
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);

            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getMimeTypeFromExtension(extension);
            }
            return type;
        }

        public void openFile(String path) {
            try {
                File file = new File(path);
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws when the file lies outside that provider's configured paths, and the
                // catch below handles it.
                Uri uri = FileProvider.getUriForFile(context, "com.ixsavio.seller.provider", file);
                // The MIME type comes from the extension at the end of the content URI string.
                // When none is found, the intent carries a null type.
                String type = getMimeType(uri.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type);
                // Without the read grant, the receiving app cannot open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("Internal Storage POC ,No Supported Application found to open this file");
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Converts the adapter position to a files index the same way onBindViewHolder does.
            String path = files.get(getAdapterPosition() - folders.size()).getPath();
            openFile(path);

        }
    }


    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppFontTextView nameView;
        public AppFontTextView countView;
        public RelativeLayout itemLayout;

        public FolderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.folder_name);
            countView = itemView.findViewById(R.id.folder_items);
            itemLayout = itemView.findViewById(R.id.file_layout);
            itemLayout.setOnClickListener(this);

        }

        /**
         * Acts only while a navigation listener is set. It empties the shared lists before asking
         * for the new path, then refreshes so the old rows disappear.
         */
        private void navigateTo(String path) {
            if (folderNavigationListener != null) {
                folders.clear();
                files.clear();
                folderNavigationListener.onPathReady(path);
                DownloadsAdapter.this.notifyDataSetChanged();

            }
        }

        @Override
        public void onClick(View v) {
            // The download starter is called first with rootPath, the folder path and the
            // fragment. Navigation to the folder then follows whether or not a starter is set.
            if (fileClickListener != null && folders.get(getAdapterPosition()) != null) {
                fileClickListener.startDownload(rootPath, folders.get(getAdapterPosition()).getPath(), fragment);
            }

            navigateTo(folders.get(getAdapterPosition()).getPath());
        }


    }
}
