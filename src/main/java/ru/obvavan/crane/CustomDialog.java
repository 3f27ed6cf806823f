/*
 * Shows a modal dialog with a title, a web page loaded from a given URL and two buttons, and tells
 * an optional listener which button was pressed. The constructor only stores the texts. The views
 * are filled in onCreate, and each button dismisses the dialog before it calls the listener.
 */
package ru.obvavan.crane;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private String title, url, buttonNo, buttonYes;
    public Context context;
    private AgreeListener listener;
    private Button buttonOK, buttonCancel;
    private TextView titleText;
    private WebView wv;



    public CustomDialog(Context context, AgreeListener listener, String title, String url, String buttonNo, String buttonYes) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title; this.url = url; this.buttonNo = buttonNo; this.buttonYes = buttonYes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_dialog);
        buttonOK = findViewById(R.id.button_ok);
        buttonCancel = findViewById(R.id.button_cancel);
        wv = findViewById(R.id.wv);
        titleText = findViewById(R.id.textView3);
        titleText.setText(title);
        buttonCancel.setText(buttonNo);
        buttonOK.setText(buttonYes);
        buttonOK.setOnClickListener(v -> buttonOKClick());
        buttonCancel.setOnClickListener(v -> buttonCancelClick());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl(url);
    }

    /**
     * The dialog is dismissed first and the listener is notified after. With a null listener the
     * button only closes the dialog.
     */
    private void buttonOKClick(){
        dismiss();
        if(listener != null){
            listener.agreeEntered();
        }
    }

    private void buttonCancelClick(){
        dismiss();
        if(listener != null){
            listener.cancelEntered();
        }
    }

    /**
     * Each button press calls exactly one of these methods: agreeEntered for the OK button and
     * cancelEntered for the cancel button.
     */
    interface AgreeListener{
        void agreeEntered();
        void cancelEntered();
    }
}
