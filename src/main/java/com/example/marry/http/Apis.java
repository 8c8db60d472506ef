/*
 * Builds the OkHttp client and Retrofit service that the app's requests go through. client()
 * assembles the client: IPv4-first DNS, fixed timeouts and pool, HTTP/1.1 only, a pass-through
 * interceptor, a body logger, a check that posts a sticky UnLoginDialogEvent on a status 401 body,
 * and a network interceptor that adds fixed headers plus the stored token. apiService() wraps that
 * client in Retrofit with Gson conversion and RxJava2 calls subscribed on the io scheduler. Its
 * base URL can be redirected by url(). getInstanceGson keeps one Apis object but builds a new
 * client and service on each call.
 */
package com.example.marry.http;

import android.os.Build;

import com.example.marry.ApiService;
import com.example.marry.event.UnLoginDialogEvent;
import com.example.marry.fastdata.FastData;

import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Apis {


    /**
     * Single Apis instance handed out by getInstanceGson. It holds no client, so each service it
     * returns has its own.
     */
    static Apis api;


    private static final String CLIENT = "coalPulling";
    private static final String PLATFORM = "android";
    private int maxStale = 60 * 60 * 24;  // 一天（秒）

    public static OkHttpClient.Builder client() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.dns(new ApiDns());
        // A value of 0 means OkHttp applies no connect timeout; write and read each get 30
        // seconds.
        builder.connectTimeout(0, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections, each evicted after 20 milliseconds of idleness.
        builder.connectionPool(new ConnectionPool(32, 20, TimeUnit.MILLISECONDS));
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.pingInterval(30, TimeUnit.SECONDS);

        // Application interceptors run in the order added: this pass-through one, then the logger,
        // then the 401 check.
        addCheckNetworkChain(builder);


        // Added as a network interceptor, so these headers are sent on the wire but are not seen
        // by the application-level logger added below.
        builder.networkInterceptors().add(chain -> {

            Request.Builder req = chain.request().newBuilder();
            req.addHeader("Accept-Charset", "utf-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("x-version", "1.0.0")
                    .addHeader("x-platform", PLATFORM)
                    .addHeader("client_id", "app")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("client_secret", "app")
                    .addHeader("x-client", CLIENT);

            // Adds the token and from headers. On API 14 and up it also adds a second Connection
            // value, because addHeader appends rather than replacing the keep-alive set above.
            addAuthorizationHeader(req);

            return chain.proceed(req.build()).newBuilder().build();
        });

        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));

        // Reads the body to find a status of 401 and posts a sticky UnLoginDialogEvent while still
        // returning the response to the caller. As an application interceptor it reads the body
        // after OkHttp has unzipped a gzip-encoded reply.
        builder.addInterceptor(chain -> {
            Charset fallbackCharset = Charset.forName("ISO-8859-1");
            Response response = chain.proceed(chain.request());
            ResponseBody responseBody = response.body();
            if (HttpHeaders.hasBody(response)) {
                BufferedSource bufferedSource = responseBody.source();
                // Buffers the whole body so it can be inspected. The clone below is read instead,
                // which leaves the buffered bytes for the caller.
                bufferedSource.request(Long.MAX_VALUE);
                Buffer buffer = bufferedSource.buffer();
                Charset responseCharset = fallbackCharset;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // The charset comes from the Content-Type. If there is none, or it cannot
                        // be read, ISO-8859-1 is used.
                        responseCharset = contentType.charset(fallbackCharset);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                String responseCharsetStr = responseCharset.name();

                Buffer clone = buffer.clone();
                String body = clone.readString(Charset.forName(responseCharsetStr));

                try {
                    // optInt yields 0 when status is absent, so only an explicit 401 posts the
                    // event. A non-JSON body throws and is only printed, and the response is
                    // returned either way.
                    if (new JSONObject(body).optInt("status") == 401) {
                        EventBus.getDefault().postSticky(new UnLoginDialogEvent());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return response;

        });


        return builder;


    }


    public ApiService apiService() {
        // Each call builds a new OkHttpClient through client().build(), so services do not share
        // clients or connection pools.
        return new Retrofit.Builder()
                .baseUrl(url("https://api.service.example//"))
                .client(client().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }


    protected static void addCheckNetworkChain(OkHttpClient.Builder httpClientBuilder) {
        httpClientBuilder.addInterceptor(chain -> {

            Request originalRequest = chain.request();
            Response response = chain.proceed(originalRequest);
            // Proceeds with the request unchanged and returns a rebuilt copy of the response.
            return response.newBuilder().build();

        });
    }

    public static void addAuthorizationHeader(Request.Builder req) {
        String token = FastData.getToken();

        req.addHeader("token", token);
        req.addHeader("from", "android");
        // Checks Build.VERSION.SDK for null, then requires SDK_INT > 13, i.e. API level 14 or
        // higher.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            req.addHeader("Connection", "close");
        }
    }


    /**
     * Points a server URL of the code at the host the "marry.api.base" system property names, when
     * it is set (e.g. "http://127.0.0.1:8080//"); the path after the host's "//" (or "/") is kept.
     */
    public static String url(String url) {
        String base = System.getProperty("marry.api.base");
        int host = url.indexOf("://") + 3;
        int path = url.indexOf("//", host);
        return base == null ? url : base + url.substring(path < 0 ? url.indexOf('/', host) + 1 : path + 2);
    }

    public static com.example.marry.ApiService getInstanceGson() {
        // Creates the shared Apis lazily; getService still builds a fresh service on every call.
        if (api == null) {
            api = new Apis();
        }

        return api.getService();
    }

    public ApiService getService() {
        return apiService();
    }
}
