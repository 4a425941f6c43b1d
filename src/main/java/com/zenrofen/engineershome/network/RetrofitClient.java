/*
 * Lazily builds one shared Retrofit on the first create call and hands out service proxies from
 * it. check wraps a returned Observable so that every failure reaches onError as a
 * ResultException. The shared OkHttp client adds a token header to each request, converts replies
 * with Gson and adapts calls to RxJava2 Observables.
 */
package com.zenrofen.engineershome.network;

import android.content.Context;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.base.error.ResultException;
import com.zenrofen.engineershome.utils.Constant;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 共用的 Retrofit 客户端：地址取字符串资源 base_url，每个请求带 token 头
 */

public class RetrofitClient {

    public static final int SUCCESS = 200;

    /**
     * Built once; later create calls reuse it, so base_url is read only the first time.
     */
    private static Retrofit retrofit;

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized <T> T create(Context context, Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Constant.token is read per request, so a token set after login
                            // applies to later calls; null becomes an empty value because OkHttp
                            // rejects null header values.
                            return chain.proceed(chain.request().newBuilder()
                                    .header("token", Constant.token == null ? "" : Constant.token)
                                    .build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getApplicationContext().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * code 不是 200 的回复和网络错误都以 ResultException 交给 onError
     */
    public static <T extends ApiResult> Observable<T> check(Observable<T> call) {
        return call.map(new Function<T, T>() {
            @Override
            public T apply(T result) {
                // A reply with code 402 becomes ResultException(402, msg), thrown from map, which
                // RxJava routes to onError.
                if (result.getCode() != SUCCESS) {
                    throw new ResultException(result.getCode(), result.getMsg());
                }
                return result;
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable e) {
                // Failures that already carry a code pass through, so 402 is not replaced by -1.
                if (e instanceof ResultException) {
                    return Observable.error(e);
                }
                // Other failures, such as an IOException, get code -1; the message falls back to
                // toString when getMessage is null.
                return Observable.error(new ResultException(-1, e.getMessage() == null ? e.toString() : e.getMessage()));
            }
        });
    }
}
