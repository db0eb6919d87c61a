/*
 * Package-private interface that declares no endpoints.
 */
package com.lab.testing.module.http;

interface LoginApi {
}
