/*
 * Keeps the confirm button's label in step with the selection count, e.g. a count of 3 becomes
 * 完成(3).
 */
package com.jalnotor.ui.photoalbum;

final class SelectCountListener2 implements SelectCountListener {

    final AlbumSelectActivity activity;

    SelectCountListener2(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountChanged(int count) {
        activity.confirmButton.setText(new StringBuilder("完成(").append(count).append(")").toString());
    }

}
