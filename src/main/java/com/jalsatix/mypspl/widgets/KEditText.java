package com.jalsatix.mypspl.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText named by class in layouts. It adds nothing to AppCompatEditText; the constructor is
 * the one the layout inflater calls.
 */
public class KEditText extends AppCompatEditText {

    public KEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
