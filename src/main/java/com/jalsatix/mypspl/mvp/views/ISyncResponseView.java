/*
 * Adds callbacks that pass a request's position and flag back unchanged.
 */
package com.jalsatix.mypspl.mvp.views;

public interface ISyncResponseView<T> extends IResponseView {

    void responseOk(T response, int pos, int flag);

    void error(Object error, int pos, int flag);
}
