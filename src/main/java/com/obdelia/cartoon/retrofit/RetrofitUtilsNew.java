/*
 * Lazily creates one Retrofit-backed ApiService and caches it behind double-checked locking, so
 * every caller shares one OkHttp client and its connection pool. Only the first call builds the
 * client; later calls return the cached instance without taking the lock.
 */
package com.obdelia.cartoon.retrofit;

import com.obdelia.cartoon.constants.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService of the app on first use: OkHttp with the shared parameters and
 * signature of UserAgentInterceptor, Gson for the bodies and RxJava2 Observables.
 */
public class RetrofitUtilsNew {

    /**
     * Volatile so that a thread which sees the field as non-null also sees a fully built service,
     * as double-checked locking requires.
     */
    private static volatile ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitUtilsNew.class) {
                // Checked again under the lock because another thread may have built the service
                // while this one waited.
                if (apiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new UserAgentInterceptor())
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Constant.BASE_URL)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
