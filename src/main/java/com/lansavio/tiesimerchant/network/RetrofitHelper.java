package com.lansavio.tiesimerchant.network;

import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.config.Constant;
import com.lansavio.tiesimerchant.module.RemoteReturnData;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetrofitHelper {

    /**
     * The status of a successful answer; any other status is a failure whose message is shown.
     */
    public static final String SUCCESS = "200";
    /**
     * The header that carries the login token.
     */
    public static final String TOKEN_HEADER = "token";

    private static ApiService apiService;

    /**
     * Constant.URL_SERVICE, unless the system property tiesi.server names another server.
     */
    public static String baseUrl() {
        return System.getProperty("tiesi.server", Constant.URL_SERVICE);
    }

    protected ApiService getAPIService() {
        if (apiService == null || !baseUrl().equals(serviceUrl)) {
            serviceUrl = baseUrl();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(serviceUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    private static String serviceUrl;

    /**
     * Runs the call on the io thread, answers on the main thread, and hands on the data of a
     * successful answer (null included) or an error with the server's message.
     */
    protected <T> Observable.Transformer<RemoteReturnData<T>, T> applySchedulers() {
        return new Observable.Transformer<RemoteReturnData<T>, T>() {
            @Override
            public Observable<T> call(Observable<RemoteReturnData<T>> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<RemoteReturnData<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(RemoteReturnData<T> result) {
                                if (SUCCESS.equals(result.getCode())) {
                                    return Observable.just(result.getResults());
                                }
                                return Observable.error(new ApiException(result.getCode(), result.getMsg()));
                            }
                        });
            }
        };
    }

    public static class ApiException extends RuntimeException {
        public final String status;

        public ApiException(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Adds the login token, and keeps the server's clock offset (its Date header) as server_time
     * for the request stamps.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            TieSiMerchantApplication app = TieSiMerchantApplication.getInstance();
            Request request = chain.request().newBuilder()
                    .header(TOKEN_HEADER, PreferencesUtil.getString(app, Constant.USER_TOKEN, ""))
                    .build();
            Response response = chain.proceed(request);
            Date serverDate = response.headers().getDate("Date");
            if (serverDate != null) {
                PreferencesUtil.putLong(app, Constant.SERVER_TIME, serverDate.getTime() - System.currentTimeMillis());
            }
            return response;
        }
    }
}
