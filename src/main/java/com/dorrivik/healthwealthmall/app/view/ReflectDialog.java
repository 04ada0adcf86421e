/*
 * Shows a one-button alert dialog assembled through Builder. The builder fills a Controller with
 * content, message and confirm-button text, and create() attaches that Controller to a new dialog
 * and shows it. onCreate then inflates the layout and copies each non-empty value into its view.
 * The Controller must be attached before the dialog is first shown, because initView reads it
 * during onCreate. Tapping the confirm button notifies the registered listener, if there is one,
 * and then dismisses the dialog.
 */
package com.dorrivik.healthwealthmall.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;

public class ReflectDialog extends Dialog implements View.OnClickListener {
    private Controller params;
    private TextView contentView, confirmBtn, messageView;
    public OnDialogClickListener clickListener;
    public ReflectDialog(Context context) {
        super(context, R.style.YHAlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reflect_layout);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void setParams(Controller params) {
        this.params = params;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    private void initView() {
        contentView = findViewById(R.id.ContentView);
        confirmBtn = findViewById(R.id.confirmBtn);
        messageView = findViewById(R.id.MessageView);
        confirmBtn.setOnClickListener(this);
        // A null or empty value leaves the layout's own text in place; the message view is made
        // visible only when a message is given.
        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
        }
        if (!TextUtils.isEmpty(params.message)) {
            messageView.setText(params.message);
            messageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.confirmText)) {
            confirmBtn.setText(params.confirmText);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
             if (v.getId() == R.id.confirmBtn) {
                clickListener.onConfirm();
             }
        }
        // Dismissal happens on every click, even when no listener has been set.
        dismiss();
    }

    protected static class Controller {
        public String content;
        public String message;
        /**
         * Default label when setConfirm is never called; passing an empty string to setConfirm
         * also leaves the layout's text unchanged.
         */
        public String confirmText = "确定";

        public Controller() {

        }
    }

    public static class Builder {
        private Controller controller;
        private Context mContext;

        public Builder(Context context) {
            controller = new Controller();
            this.mContext = context;
        }

        public Builder setContent(String text) {
            controller.content = text;
            return this;
        }

        public Builder setMessage(String text) {
            controller.message = text;
            return this;
        }

        public Builder setConfirm(String text) {
            controller.confirmText = text;
            return this;
        }

        public ReflectDialog create() {
            ReflectDialog dialog = new ReflectDialog(mContext);
            dialog.setParams(controller);
            // show() triggers onCreate, so the params are already set when initView reads them;
            // the listener can still be set after create() returns, since it is only read on
            // click.
            dialog.show();
            return dialog;
        }
    }

    public interface OnDialogClickListener {
        void onConfirm();
    }
}
