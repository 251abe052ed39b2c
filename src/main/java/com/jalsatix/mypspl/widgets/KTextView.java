package com.jalsatix.mypspl.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView named by class in layouts. It adds nothing to AppCompatTextView; the constructor is
 * the one the layout inflater calls.
 */
public class KTextView extends AppCompatTextView {

    public KTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
