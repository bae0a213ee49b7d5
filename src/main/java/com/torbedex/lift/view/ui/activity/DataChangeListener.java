/*
 * Single-method callback interface; implementers react through onAction.
 */
package com.torbedex.lift.view.ui.activity;

public interface DataChangeListener {
    void onAction();
}
