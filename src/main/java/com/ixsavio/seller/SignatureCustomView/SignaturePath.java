package com.ixsavio.seller.SignatureCustomView;

import android.graphics.Path;

/**
 * A Path that also records whether it was drawn as a dot.
 */
public class SignaturePath extends Path {

    /**
     * Indicates the path is a dot rather than a line
     */
    protected boolean isDot;


}
