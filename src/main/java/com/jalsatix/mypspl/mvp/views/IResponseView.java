/*
 * Callbacks that receive a request's parsed result or its failure object.
 */
package com.jalsatix.mypspl.mvp.views;

import com.jalsatix.mypspl.mvp.IParentView;

public interface IResponseView<T> extends IParentView {

    void responseOk(T response);

    void error(Object error);
}
