/*
 * Callbacks for reporting item and variant edits, toggles, completion and cancellation; some
 * methods identify their target by position and others by variant id.
 */
package com.ixsavio.seller.catalog.helper;

public interface ItemChangeListener {
    void onMultiVariantOpened();

    void onReset();

    void onFieldFilled(int position, String var);

    void onValueChanged(int variantid, String value);

    void onVariantNameChanged(int variantid, String value);

    void onUnitChanged(int variantid, String value);

    void onCompleted();

    void onCancelled();

    void onTitleChanged(int position, String text);

    void onToggleEnabled(int position, boolean isEnabled);

    void onTextChanged(int position, String text);

    void onFlagChanged(int variantId, boolean targetFlag);

    void onPriceChanged(int variantid, String value);
}
