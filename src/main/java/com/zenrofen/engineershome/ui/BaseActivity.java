/*
 * Gives every screen one way to run API calls. initApi builds a service through RetrofitClient,
 * and addObserver wraps a call with RetrofitClient.check, runs it on the io scheduler, delivers on
 * the main thread and keeps the subscription in compositeDisposable, which onDestroy clears.
 * NetworkObserver ties a single shared loading dialog to each call, showing it on subscribe and
 * hiding it on the first result or on error. addListObserver keeps list calls in a second set so
 * that a first-page reload can drop calls still in flight.
 */
package com.zenrofen.engineershome.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrofen.engineershome.network.RetrofitClient;
import com.zenrofen.engineershome.network.base.ApiResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 所有页面的基类：接口、请求订阅、加载框和提示
 */

public abstract class BaseActivity extends AppCompatActivity {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog loadingDialog;
    /**
     * Holds only list-page observers; they are also in compositeDisposable, so clearing this set
     * disposes them without touching other calls.
     */
    private final CompositeDisposable listCalls = new CompositeDisposable();

    protected <T> T initApi(Class<T> service) {
        return RetrofitClient.create(this, service);
    }

    /**
     * 在 io 线程请求，在主线程回调；页面销毁时取消
     */
    protected <T extends ApiResult> void addObserver(Observable<T> call, NetworkObserver<? super T> observer) {
        // subscribeWith returns the same observer it was given, so that object is what
        // compositeDisposable tracks and disposes.
        compositeDisposable.add(RetrofitClient.check(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 列表请求：从第一页重新请求时，先取消还没回来的列表请求，过时的结果不再落进列表
     */
    protected <T extends ApiResult> void addListObserver(boolean firstPage, Observable<T> call, NetworkObserver<? super T> observer) {
        // Only a first-page request cancels. Example: page 1 is in flight and the user reloads
        // page 1; the old observer is disposed, so its onNext never runs, and the dialog is hidden
        // here because its callbacks will no longer do it. size also counts observers that already
        // finished, since nothing removes them on completion.
        if (firstPage && listCalls.size() > 0) {
            listCalls.clear();
            hideLoading();
        }
        // The observer sits in both sets; disposing an observer that is already disposed does
        // nothing, so a later clear of compositeDisposable is harmless.
        listCalls.add(observer);
        addObserver(call, observer);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Created once and reused. setCancelable(false) means the back key cannot close it, so
        // every showLoading needs a matching hideLoading.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // The isFinishing check keeps show() off an activity that is closing, where the dialog
        // window can no longer be attached.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 白色状态栏、深色图标
     */
    protected void initBar() {
        // The light-status-bar flag exists from API 23 (M) onward; older versions keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request before the activity goes, so no callback reaches its
        // views afterwards; hideLoading then dismisses any showing dialog.
        compositeDisposable.clear();
        hideLoading();
        super.onDestroy();
    }

    /**
     * 请求回调。默认显示加载框；code 不是 200 或网络错误时 onError 收到 ResultException
     */
    public abstract class NetworkObserver<T extends ApiResult> extends DisposableObserver<T> {

        /**
         * Set once per observer; true makes the request show the shared dialog while it runs.
         */
        private final boolean loadingOn;

        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            this.loadingOn = showLoading;
        }

        @Override
        protected void onStart() {
            // onStart runs when subscribeWith subscribes, on the thread that called addObserver,
            // because subscribeOn moves only the upstream work.
            if (loadingOn) {
                showLoading();
            }
        }

        @Override
        public void onNext(T result) {
            // The dialog is shared, so the first observer to get a result hides it even if another
            // loading call is still running.
            if (loadingOn) {
                hideLoading();
            }
            onSuccess(result);
        }

        public abstract void onSuccess(T result);

        @Override
        public void onError(Throwable e) {
            // An error always hides the dialog, even when loadingOn is false, then toasts the
            // throwable's message.
            hideLoading();
            showToast(e.getMessage());
        }

        /**
         * Nothing to do here; success handling happens in onNext through onSuccess.
         */
        @Override
        public void onComplete() {
        }
    }
}
