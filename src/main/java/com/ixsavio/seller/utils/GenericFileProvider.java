/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.ixsavio.seller.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
