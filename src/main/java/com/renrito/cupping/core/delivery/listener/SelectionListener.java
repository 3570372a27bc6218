/*
 * Callback for reporting that a keyword at a given list position was selected.
 */
package com.renrito.cupping.core.delivery.listener;

public interface SelectionListener {
    void onSelectItem(String keyword, int position);
}
