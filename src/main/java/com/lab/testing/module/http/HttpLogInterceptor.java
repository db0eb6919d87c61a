/*
 * OkHttp interceptor that logs each request's URL, connection and headers, then logs the response
 * body before returning the response unchanged.
 */
package com.lab.testing.module.http;

import com.lab.testing.utils.JLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        JLogUtils.d("request", "url=" + request.url().toString()
                + "connection =" + chain.connection()
                + "header=" + request.headers());
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB (1024 * 1024 bytes) without consuming the body, so it stays
        // readable downstream.
        JLogUtils.d("response", response.peekBody(1024 * 1024).string());
        return response;
    }
}
