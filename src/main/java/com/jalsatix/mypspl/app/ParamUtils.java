/*
 * Short aliases for layout sizes and gravity; GRAVITY_CENTER ORs horizontal and vertical
 * centering, the same value as Gravity.CENTER.
 */
package com.jalsatix.mypspl.app;

import android.view.Gravity;
import android.view.ViewGroup;

public class ParamUtils {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int GRAVITY_CENTER=Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    public static final int GRAVITY_TOP=Gravity.TOP;
    public static final int GRAVITY_BOTTOM=Gravity.BOTTOM;
}
