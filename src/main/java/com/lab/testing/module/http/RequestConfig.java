/*
 * Shared string constants: a request key for order ids and a success marker.
 */
package com.lab.testing.module.http;

public class RequestConfig {
    public static String ORDER_ID_KEY = "orderId";
    public static String SUCCESS = "success";
}
