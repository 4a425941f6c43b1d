/*
 * Fragment copy of the request helpers: the same RetrofitClient calls, io and main-thread
 * scheduling, list-call cancelling and a NetworkObserver that drives a shared loading dialog.
 * Lifetime is tied to the view rather than the fragment: onDestroyView disposes requests and drops
 * the dialog. Toast and dialog calls are skipped while the fragment has no context.
 */
package com.zenrofen.engineershome.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrofen.engineershome.network.RetrofitClient;
import com.zenrofen.engineershome.network.base.ApiResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment 基类：与 BaseActivity 相同的请求、加载框和提示
 */

public class BaseFragment extends Fragment {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ProgressDialog loadingDialog;
    private final CompositeDisposable listCalls = new CompositeDisposable();

    protected <T> T initApi(Class<T> service) {
        // requireContext throws when the fragment is not attached, so call this only after
        // attachment.
        return RetrofitClient.create(requireContext(), service);
    }

    /**
     * 在 io 线程请求，在主线程回调；视图销毁时取消
     */
    protected <T extends ApiResult> void addObserver(Observable<T> call, NetworkObserver<? super T> observer) {
        compositeDisposable.add(RetrofitClient.check(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 列表请求：从第一页重新请求时，先取消还没回来的列表请求，过时的结果不再落进列表
     */
    protected <T extends ApiResult> void addListObserver(boolean firstPage, Observable<T> call, NetworkObserver<? super T> observer) {
        // A first-page request disposes older list calls and hides the dialog they may have shown,
        // since their callbacks will no longer run.
        if (firstPage && listCalls.size() > 0) {
            listCalls.clear();
            hideLoading();
        }
        listCalls.add(observer);
        addObserver(call, observer);
    }

    public void showToast(String msg) {
        // A detached fragment has no context; the toast is dropped instead of throwing.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        // Without a context there is no window to show in, so no dialog is created.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Unlike the activity, there is no isFinishing check; the context check above is the only
        // guard.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so requests made after the fragment
        // gets a new view are still tracked.
        compositeDisposable.clear();
        hideLoading();
        // Dropping the dialog makes the next view build a fresh one for the current context
        // instead of reusing the old one.
        loadingDialog = null;
        super.onDestroyView();
    }

    /**
     * 请求回调。默认显示加载框；code 不是 200 或网络错误时 onError 收到 ResultException
     */
    public abstract class NetworkObserver<T extends ApiResult> extends DisposableObserver<T> {

        private final boolean loadingOn;

        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            this.loadingOn = showLoading;
        }

        @Override
        protected void onStart() {
            if (loadingOn) {
                showLoading();
            }
        }

        @Override
        public void onNext(T result) {
            if (loadingOn) {
                hideLoading();
            }
            onSuccess(result);
        }

        public abstract void onSuccess(T result);

        @Override
        public void onError(Throwable e) {
            // An error hides the dialog whatever loadingOn says; the toast is skipped if the
            // fragment is detached.
            hideLoading();
            showToast(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }
}
