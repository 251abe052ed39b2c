/*
 * Contract for starting network work: RxJava Observables go through request or requestSync, and
 * Retrofit Calls go through either requestBackground overload. It also covers stopping work with
 * cancelRequest and progress control inherited from IParentView.
 */
package com.jalsatix.mypspl.mvp.views;

import com.jalsatix.mypspl.mvp.IParentView;

import io.reactivex.Observable;

import retrofit2.Call;

public interface IRequestView<T> extends IParentView {

    void request(Observable<T> request, String tag);

    void requestSync(Observable<T> request, int pos, int flag, String tag);

    void requestBackground(Call<T> call, String tag);

    void requestBackground(Call<T> call, String tag, boolean isNetwork);

    void cancelRequest();
}
