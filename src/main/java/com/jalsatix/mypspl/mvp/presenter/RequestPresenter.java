/*
 * Runs network requests for a screen and hands each result or failure back to it, opening and
 * closing a shared loading dialog around most of them. RxJava Observables are subscribed on the io
 * scheduler and observed on the main thread. Retrofit Calls are queued with enqueue. The
 * Disposable of the latest Observable subscription is stored with an isCall flag so cancelRequest
 * can stop it.
 */
package com.jalsatix.mypspl.mvp.presenter;

import android.content.Context;

import com.jalsatix.mypspl.Utils.LoadingDialog;
import com.jalsatix.mypspl.mvp.views.IRequestView;
import com.jalsatix.mypspl.mvp.views.IResponseView;
import com.jalsatix.mypspl.mvp.views.ISyncResponseView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RequestPresenter implements IRequestView {

    /**
     * Must also be an Android Context, because the dialog calls cast it to one, and must be an
     * ISyncResponseView whenever requestSync is used; otherwise those casts throw
     * ClassCastException.
     */
    private IResponseView view = null;
    /**
     * Holds only the most recent subscription; each new request overwrites it, so cancelRequest
     * stops just that one.
     */
    private Disposable disposable = null;
    private boolean isCall = false;

    public RequestPresenter(IResponseView view) {
        this.view = view;
    }

    @Override
    public void showProgress(String message) {
        // The message argument is ignored; the dialog is opened with the view as its Context.
        LoadingDialog.openDialog((Context) view);
    }

    @Override
    public void disMissProgress() {
        LoadingDialog.hide();
    }

    @Override
    public void request(Observable request, String tag) {
        LoadingDialog.openDialog((Context) view);
        isCall = true;
        // Work runs on an io thread and results arrive on the main thread, so responseOk and error
        // can update the UI directly.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingDialog.hide();
                        view.responseOk(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.hide();
                        view.error(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestSync(Observable request, final int pos, final int flag, String tag) {
        // No dialog is shown here; pos and flag are captured and passed back unchanged, so the
        // view can tell which of several concurrent requests answered.
        isCall = true;
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        ((ISyncResponseView) view).responseOk(o, pos, flag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ISyncResponseView) view).error(e, pos, flag);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestBackground(Call call, String tag) {
        LoadingDialog.openDialog((Context) view);
        // enqueue sends the call asynchronously, and on Android Retrofit delivers these callbacks
        // on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                System.out.println("responsebody :   " + response.body());
                LoadingDialog.hide();
                // A non-2xx status still reaches onResponse, so it is wrapped in an HttpException,
                // which keeps the status code and the raw Response, and is routed to error.
                if (response.isSuccessful()) {
                    view.responseOk(response.body());
                } else {
                    view.error(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                LoadingDialog.hide();
                view.error(t);
            }
        });
    }

    @Override
    public void requestBackground(Call call, String tag, boolean isBackground) {
        // The isBackground flag is not read and no dialog is opened, yet a response still calls
        // hide, which closes any dialog another request opened.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                System.out.println("responsebody :   " + response.body());
                LoadingDialog.hide();
                if (response.isSuccessful()) {
                    view.responseOk(response.body());
                } else {
                    view.error(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                view.error(t);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Only Observable requests set isCall and disposable; calls passed to requestBackground
        // are not cancelled here.
        if (isCall) {
            disposable.dispose();
            isCall = false;
        }
    }
}
