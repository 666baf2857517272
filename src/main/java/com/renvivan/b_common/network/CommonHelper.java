/*
 * Builds the shared Retrofit lazily on the first createApi call, under the class lock, so
 * concurrent first calls still produce one instance. Each call then returns a new service proxy
 * over that same client. Cookies live only in memory, keyed by name, and loadForRequest hands all
 * of them to every request whatever its URL, so they last until the process ends.
 */
package com.renvivan.b_common.network;

import com.renvivan.b_common.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求: one Retrofit on BASE_URL whose services return Flowable<ResponseBody>.
 * The client keeps the server's cookies, so the session that login starts goes with every call.
 */
public class CommonHelper {
    private static Retrofit retrofit;

    public static synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new SessionCookieJar())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // A new proxy on each call, all sharing one client and so one cookie store.
        return retrofit.create(service);
    }

    private static class SessionCookieJar implements CookieJar {
        private final Map<String, Cookie> cookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            for (Cookie cookie : list) {
                // Keyed by name only: if two responses both set JSESSIONID, just the second is
                // kept.
                cookies.put(cookie.name(), cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Returns a copy made under the lock, so the caller never iterates the live map while
            // another response is saving.
            return new ArrayList<>(cookies.values());
        }
    }
}
