/*
 * The Builder collects the title, message and button texts into a Controller. create() builds the
 * dialog, attaches that Controller and then shows it. Showing triggers onCreate, which inflates
 * the layout and fills the views from the Controller. initView reads params, so a dialog must come
 * from Builder.create(), which sets the Controller before show().
 */
package com.dorrivik.healthwealthmall.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;

/**
 * 提示框：标题、内容、取消和确定按钮。Builder.create() 显示并返回它；
 * 按下任一按钮先回调监听，再关闭对话框。
 */
public class YHAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Set once by the Builder before show(); initView reads every text from it.
     */
    private Controller params;
    /**
     * Optional. When it is null, a button click only dismisses the dialog.
     */
    private OnDialogClickListener clickListener;

    public YHAlertDialog(Context context) {
        super(context, R.style.YHAlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yh_alert);
        // Touching outside does not close the dialog. The back key still cancels it, and then
        // neither listener method is called.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void setParams(Controller params) {
        this.params = params;
    }

    /**
     * Can be set after create(), because the listener is only read when a button is clicked.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        clickListener = listener;
    }

    private void initView() {
        TextView titleView = findViewById(R.id.txt_title);
        TextView messageView = findViewById(R.id.txt_message);
        TextView cancelBtn = findViewById(R.id.txt_cancel);
        TextView confirmBtn = findViewById(R.id.txt_confirm);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A null or empty title hides the title row. An empty cancel text likewise hides the
        // cancel button, which leaves a single-button dialog.
        if (TextUtils.isEmpty(params.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(params.title);
        }
        messageView.setText(params.message);
        if (TextUtils.isEmpty(params.cancelText)) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(params.cancelText);
        }
        // Shows the text passed to setConfirm, or the Controller's default if setConfirm was never
        // called.
        confirmBtn.setText(params.confirmText);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Only the two buttons have this listener, so any id other than txt_confirm is treated
            // as cancel.
            if (v.getId() == R.id.txt_confirm) {
                clickListener.onConfirm();
            } else {
                clickListener.onCancel();
            }
        }
        dismiss();
    }

    /**
     * Plain holder for the dialog's texts; only confirmText has a default.
     */
    private static class Controller {
        String title;
        String message;
        String cancelText;
        String confirmText = "确定";
    }

    public static class Builder {
        /**
         * One Controller per Builder, so calling create() twice gives two dialogs that share the
         * same texts object.
         */
        private Controller controller = new Controller();
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String text) {
            controller.title = text;
            return this;
        }

        public Builder setMessage(String text) {
            controller.message = text;
            return this;
        }

        public Builder setCancel(String text) {
            controller.cancelText = text;
            return this;
        }

        public Builder setConfirm(String text) {
            controller.confirmText = text;
            return this;
        }

        public YHAlertDialog create() {
            YHAlertDialog dialog = new YHAlertDialog(mContext);
            dialog.setParams(controller);
            dialog.show();
            return dialog;
        }
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
