/*
 * A confirmation dialog with a prompt and two buttons. Every constructor calls init, which loads
 * the layout and finds the prompt and both buttons. show(text, ...) then sets the prompt, attaches
 * both click listeners and displays the dialog.
 */
package com.cyrelin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.obmenia.push.R;

public class MerchantDialog extends Dialog {
    TextView prompt;
    Button sure;
    Button cancel;

    public MerchantDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected MerchantDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public MerchantDialog(Context context) {
        // Without a theme argument, the dialog style resource is used.
        super(context, R.style.dialog);
        init(context);
    }

    private void init(Context context) {
        // This must run before the findViewById calls, because those views come from this layout.
        setContentView(R.layout.cancel_dialog);
        prompt = (TextView) findViewById(R.id.dialog_text);
        cancel = (Button) findViewById(R.id.dialog_cancel);
        sure = (Button) findViewById(R.id.dialog_sure);

    }

    /**
     * Each call replaces the listeners that the previous call set on both buttons.
     */
    public void show(String text, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        prompt.setText(text);
        sure.setOnClickListener(sureListener);
        cancel.setOnClickListener(cancelListener);
        show();
    }
}
