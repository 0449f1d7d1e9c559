/*
 * Fragment that browses a folder under the public Downloads directory. When the view is created,
 * initViews asks for storage permission, or loads the root directory straight away if permission
 * is already granted; the permission result under request code 99 loads it once both grants
 * arrive. loadDirectory sets currentDir and starts a FileScanTask for it, with this fragment as
 * its target. setItems stores the scanned lists and the empty flag, and showList either shows the
 * empty view or builds a new adapter over those lists. Folder taps come back through onPathReady,
 * which loads that folder and sets a breadcrumb subtitle relative to rootPath.
 */
package com.ixsavio.seller.downloads.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.Downloads.Helper.FileScanTask;
import com.ixsavio.seller.Downloads.Helper.PathCallback;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.downloads.adapter.DownloadsAdapter;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.util.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AttachmentHandler extends ToolbarFragment implements PathCallback, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {
    List<DownloadItem> folders = new ArrayList<>();
    List<DownloadItem> files = new ArrayList<>();
    private File currentDir;
    private RecyclerView recyclerView;
    private DownloadsAdapter adapter;
    private RelativeLayout emptyView;
    /**
     * True only when both lists are non-null and empty; showList reads it to choose the empty
     * view.
     */
    private boolean isEmpty = false;
    /**
     * Set only on a root load. onPathReady strips it from folder paths to build the breadcrumb.
     */
    private String rootPath;




    private void requestStoragePermission() {

        //requesting permission only when neither storage permission is available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 99 is the one onRequestPermissionsResult checks. Both permissions are
            // requested together.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        } else {
            Logger.debug("permission already given");
            // The storege_path string is appended to the Downloads directory path in
            // loadDirectory.
            loadDirectory(true, getString(R.string.storege_path));
        }

    }


    private void initViews(View layout) {
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        recyclerView = layout.findViewById(R.id.downloadRV);
        emptyView = layout.findViewById(R.id.zero_download_rl);
        emptyView.setVisibility(View.GONE);
        setupToolbar();
        setActionBarTitle("Downloads");
        bindToolbar(layout);
        requestStoragePermission();


    }


    private void startScan() {

        FileScanTask task = new FileScanTask(this);
        new WeakReference<>(task);
        // Scans currentDir, so loadDirectory must assign it before calling here.
        task.execute(currentDir.getPath());
    }


    void releaseViews() {
        recyclerView = null;
        adapter = null;
        currentDir = null;


        emptyView = null;
        files = null;
        folders = null;
    }


    public void loadDirectory(boolean isRoot, String path) {

        if (isRoot) {
            // The path is concatenated as a raw string, so a value like "/Docs" gives the
            // Downloads path followed by "/Docs". Without a leading separator it would be glued
            // onto the last folder name.
            currentDir =
                    new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    .getAbsolutePath() + path);
            rootPath = currentDir.getAbsolutePath();

        } else {

            // Non-root loads take the path as given, as onPathReady supplies absolute folder
            // paths.
            currentDir = new File(path);

        }

        startScan();
    }

    public void setItems(final List<DownloadItem> folders, final List<DownloadItem> files) {

        this.folders = folders;
        this.files = files;

        // A null list on either side leaves isEmpty false, so showList takes the adapter branch.
        if (folders != null && folders.size() == 0 && files != null && files.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
    }

    public void updateBreadcrumb(String path) {
        try {
            // Any exception from setting the subtitle is swallowed, so a missing action bar does
            // not break navigation.
            setActionBarSubtitle(path);

        } catch (Exception e) {

        }
    }

    public void showList() {

        // Skips all view work once the fragment is detached, for example when a scan finishes
        // late.
        if (isAdded()) {
            if (isEmpty) {
                // The empty state hides the recycler.
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                if (adapter != null) {
                    adapter = null;
                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // A new adapter is built on every call. Its path argument is currentDir, not
                // rootPath. The activity must be a HomeActivity, which also serves as the
                // DownloadStarter.
                adapter = new DownloadsAdapter(this,getActivity(), recyclerView, (HomeActivity) getActivity(), this, files, folders, currentDir.getPath());

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackNavigation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Fragment Inflation
        View layout = inflater.inflate(R.layout.fragment_download, container, false);
        return layout;
    }


    @Override
    public void onDestroy() {

        // The adapter is released first, while its shared lists are still referenced, and only
        // then are the fragment's own fields cleared.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        releaseViews();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

        super.onRequestPermissionsResult(i, strings, ints);
        switch (i) {
            case 99:
                // Loading proceeds only when both results are present and granted. Otherwise a
                // toast is shown, and only if the fragment is still attached.
                if (ints.length > 1 && ints[0] == PackageManager.PERMISSION_GRANTED
                        && ints[1] == PackageManager.PERMISSION_GRANTED) {

                    loadDirectory(true, getString(R.string.storege_path));

                } else {
                    if (isAdded()) {
                        Toast.makeText(getContext(), getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    public void onPathReady(String path) {
        loadDirectory(false, path);

        // Example: with rootPath "/d/App" and path "/d/App/Inv/2", the replace gives "/Inv/2",
        // substring(1) drops the leading slash, and the separator swap yields "Inv > 2".
        updateBreadcrumb(new File(path).getAbsolutePath()
                .replace(rootPath, "").
                                substring(1).
                                replaceAll(File.separator, " > ")
        );
    }
}
