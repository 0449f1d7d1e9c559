/*
 * Checks whether a chosen attachment may be sent, judging its extension and size against a size
 * limit read from preferences, and builds the path of a numbered .jpg image under external
 * storage, creating the folder first when it is missing.
 */
package com.ixsavio.seller.qms.helper;

import android.os.Environment;

import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.Logger;

import java.io.File;

public class AttachmentUtils {

    public static boolean isAttachmentValid(String extension, float fileSize) {

        boolean isAttachMentValid = true;
        Logger.debug("extension " + extension + "  fileSize: " + fileSize + " "+PrefManager.getFloat(
                "qmsAttachmentFileSize",
                1.0F));
        // The file passes only when all four tests hold: it is not exe, it is not sh, its size is
        // at most the stored limit (1.0 when no limit is stored) and its size is above zero. With
        // the limit at 1.0, size 1.0 passes while 1.01 and 0 fail. A null extension throws here.
        if (!extension.equalsIgnoreCase("exe") && !extension.equalsIgnoreCase("sh")&&
                !(fileSize>PrefManager.getFloat("qmsAttachmentFileSize",
                1.0F))
                &&
                !(fileSize<=0))
            isAttachMentValid = true;
        else
            isAttachMentValid = false;
        Logger.debug("checkAttachmentValid: " + isAttachMentValid);
        return isAttachMentValid;
    }


    /**
     * Returns the .jpg file for the given id inside the Snapdeal_Images folder,
     * creating the folder if needed.
     */
    public static File getImageFile(Long screenShotId) {
        File path = null;

        try {

            path = new File(Environment.getExternalStorageDirectory(), "/Snapdeal_Images");
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the folder step throws, path stays null and the concatenation yields "null/<id>.jpg".
        return new File(path + File.separator + screenShotId + ".jpg");
    }
}
