/*
 * Maps any request Throwable to a ResponeThrowable that carries a numeric code and a Chinese
 * message. handleException checks the types in order. An HTTP error keeps its status code, and a
 * ServerException keeps its own code and message. Parse, connection and SSL handshake failures get
 * ERROR constants, and anything else becomes UNKNOWN.
 */
package com.lab.testing.module.http.error;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionHandle {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Internal codes use the 1000 range, and 1004 has no constant.
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议错误
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
    }

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex = null;
        Log.i("tag", "e.toString = " + e.toString());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // HTTP_ERROR is passed to the constructor but is replaced at once by the response
            // status, so a 404 response yields code 404, not 1003.
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            ex.code = httpException.code();
            ex.message = "网络错误";
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException) {
            // Both Gson's JsonParseException and org.json's JSONException count as parse errors,
            // with code 1001.
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else {
            // The fallback covers every other Throwable, including socket timeouts, which are not
            // ConnectException subclasses, and gives code 1000.
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    class ServerException extends RuntimeException {
        int code;
        String message;
    }

    /**
     * Carries the original Throwable as its cause; code and message are public fields set after
     * construction, and this message field is separate from getMessage().
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
