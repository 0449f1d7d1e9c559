/*
 * Contract for beginning the download of a URL into a named file, with an AttachmentHandler passed
 * along to the implementation.
 */
package com.ixsavio.seller.Downloads.Helper;

import com.ixsavio.seller.downloads.ui.AttachmentHandler;

public interface DownloadStarter {
    void startDownload(String fileUrl, String fileName, AttachmentHandler attachmentHandler);
}
