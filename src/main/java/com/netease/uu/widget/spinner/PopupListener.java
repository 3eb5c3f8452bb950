/*
 * Callbacks fired when a spinner's popup is shown and dismissed.
 */
package com.netease.uu.widget.spinner;

public interface PopupListener {
    void onShowPopup();

    void onDismissPopup();
}
