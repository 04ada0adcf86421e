/*
 * Dialog that shows a caller-supplied view at full screen width and wrapped height, placed at the
 * bottom unless a gravity is given. The constructors only store the view and flags. The window is
 * styled in onCreate, so these settings apply when the dialog is first created. One flag goes to
 * setCancelable and the other to setCanceledOnTouchOutside.
 */
package com.dorrivik.healthwealthmall.myView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrivik.healthwealthmall.R;

//底部dialog
public class ButtomDialogView extends Dialog {


    private Context context;
    private View view;
    private boolean iscancelable;
    private boolean isBackCancelable;
    /**
     * A value of -1 means no gravity was given; any negative value makes onCreate fall back to
     * Gravity.BOTTOM.
     */
    private int gravity = -1;
    public ButtomDialogView(@NonNull Context context, View view, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.isBackCancelable = isBackCancelable;
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;

    }

    public ButtomDialogView(@NonNull Context context, View view, boolean iscancelable, boolean isBackCancelable, int gravity) {
        super(context, R.style.MyDialog);
        this.isBackCancelable = isBackCancelable;
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置内容
        setContentView(view);

        setCancelable(iscancelable);
        // isBackCancelable controls dismissal on a touch outside the dialog; cancelling with the
        // back key follows iscancelable through setCancelable.
        setCanceledOnTouchOutside(isBackCancelable);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        if(gravity < 0) {
            window.setGravity(Gravity.BOTTOM);
        } else {
            window.setGravity(gravity);
        }
        // Width is forced to MATCH_PARENT so the content spans the screen, whatever width the view
        // asks for.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
