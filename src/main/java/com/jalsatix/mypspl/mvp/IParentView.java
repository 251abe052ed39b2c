/*
 * Contract for showing and dismissing a progress indicator.
 */
package com.jalsatix.mypspl.mvp;

public interface IParentView {
    void showProgress(String message);

    void disMissProgress();
}
