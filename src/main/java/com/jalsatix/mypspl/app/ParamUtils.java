package com.jalsatix.mypspl.app;

import android.view.Gravity;

public class ParamUtils {
    /**
     * These equal the LayoutParams MATCH_PARENT (-1) and WRAP_CONTENT (-2) values.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;
    /**
     * Centers on both axes.
     */
    public static final int GRAVITY_CENTER=Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    public static final int GRAVITY_TOP=Gravity.TOP;
    public static final int GRAVITY_BOTTOM=Gravity.BOTTOM;
}
