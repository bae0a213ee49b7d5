/*
 * Builds a dialog once, at construction, from a ListDialogConfig: an optional title, an optional
 * item list and optional confirm and cancel buttons. A part is configured only when the config
 * supplies it, and each listener is given the dialog itself so it can act on it after a click. The
 * finished view is installed with setView before the dialog is shown.
 */
package com.torbedex.lift.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;

public class ListAlertDialog extends AlertDialog {
    LayoutInflater inflater;
    ListDialogConfig config;

    public ListAlertDialog(Context context, ListDialogConfig config) {
        // A theme id of 0 makes AlertDialog use the context's default alert dialog theme.
        super(context, 0);
        this.config = config;
        inflater = LayoutInflater.from(context);
        // A window feature must be requested before the window's content is set, so this runs in
        // the constructor ahead of any showing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setView(createContentView());

    }

    private View createContentView() {
        // Inflated without a parent; the dialog supplies the container through setView.
        View contentView = inflater.inflate(R.layout.fragment_list_dialog, null, false);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        if (TextUtils.isEmpty(config.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(config.title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // The list is shown only when both the items and a click listener are present; otherwise
        // it is hidden.
        if (config.items == null || config.itemClickListener == null) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new DialogListAdapter(this, config.items, config.itemDetails));
            listView.setOnItemClickListener(new ListItemClickListener(this));
        }

        // A button is configured only when its listener is given; an empty label keeps the text
        // defined in the layout.
        if (config.confirmListener != null) {
            Button btnConfirm = (Button) contentView.findViewById(R.id.btnConfirm);
            if (!TextUtils.isEmpty(config.confirmText)) {
                btnConfirm.setText(config.confirmText);
            }
            btnConfirm.setOnClickListener(new ConfirmClickListener(this));
            btnConfirm.setVisibility(View.VISIBLE);
        }
        if (config.cancelListener != null) {
            Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
            if (!TextUtils.isEmpty(config.cancelText)) {
                btnCancel.setText(config.cancelText);
            }
            btnCancel.setOnClickListener(new CancelClickListener(this));
            btnCancel.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

}
