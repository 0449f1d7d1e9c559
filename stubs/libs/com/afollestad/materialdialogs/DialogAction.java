// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs): the three dialog buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * The library's DialogAction also has NEUTRAL; this one has only these two.
     */
    POSITIVE, NEGATIVE
}
