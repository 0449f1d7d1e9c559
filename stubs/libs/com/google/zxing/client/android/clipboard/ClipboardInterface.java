// Stand-in for the zxing Android app (com.google.zxing.client.android.clipboard): puts text on the
// framework clipboard.
package com.google.zxing.client.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardInterface {
    private ClipboardInterface() {
    }

    public static void setText(CharSequence text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && text != null) {
            // Unlike the zxing app, exceptions from setPrimaryClip are not caught here.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
