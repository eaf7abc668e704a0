package com.privovia.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.privovia.network.WebConstants;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the single Retrofit instance (Gson bodies, RxJava2 call adapter) and hands out its
 * ApiInterface. Every call names an absolute URL; BASE_URL only serves as Retrofit's base.
 * <p>
 * When the system property privovia.server is set (for example http://127.0.0.1:8765), every
 * request is sent to that scheme, host and port instead, with its path and query kept. Unset,
 * requests go where the code names them.
 */
public class ApiClient {

    public static final String SERVER_PROPERTY = "privovia.server";

    private static ApiInterface apiInterface;

    public static synchronized ApiInterface getApiInterface() {
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ServerRedirectInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(WebConstants.BASE_URL)
                    .client(client)
                    // Callbacks run on the main thread, where the screens are updated.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiInterface = retrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * Rewrites the scheme, host and port of each request to the server named by privovia.server,
     * read at the time of the request.
     */
    static class ServerRedirectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
