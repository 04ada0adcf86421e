// Stand-in for the TitleBar listener (com.hjq.bar), which Maven Central does not serve; written from this app's callers.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
