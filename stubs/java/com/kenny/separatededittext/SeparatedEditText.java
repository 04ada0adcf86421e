// Stand-in for SeparatedEditText (com.kenny.separatededittext), which Maven Central does not serve; written from this app's callers.
package com.kenny.separatededittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A centred numeric code field. Its length is capped by a "maxLength" attribute in any namespace
 * (default 6).
 */
public class SeparatedEditText extends AppCompatEditText {
    public SeparatedEditText(Context context) { this(context, null); }

    public SeparatedEditText(Context context, AttributeSet attrs) { this(context, attrs, android.R.attr.editTextStyle); }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxLength = 6;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("maxLength".equals(attrs.getAttributeName(i))) maxLength = attrs.getAttributeIntValue(i, maxLength);
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
    }
}
