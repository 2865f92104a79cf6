/*
 * Told the adapter's new selection count after each accepted select or deselect click.
 */
package com.jalnotor.ui.photoalbum;

public interface SelectCountListener {

    void onCountChanged(int count);
}
