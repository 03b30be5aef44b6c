// Stand-in for AndroidPicker's modal dialog (com.github.gzuliyujiang.dialog.ModalDialog): a dialog
// with a title view.
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ModalDialog extends Dialog {
    public final TextView titleView;

    public ModalDialog(Context context) {
        super(context);
        titleView = new TextView(context);
        setContentView(titleView);
    }
}
