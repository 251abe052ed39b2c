/*
 * Callback contract for any component that can show a feedback dialog.
 */
package com.jalsatix.mypspl.Interface;

public interface Feedback {

    public void showFeedbackDialog();
}
