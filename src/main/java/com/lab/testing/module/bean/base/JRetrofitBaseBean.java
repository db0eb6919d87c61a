/*
 * Common response envelope that the other beans extend: it holds the result, code, message and
 * row-count fields, and passes the message through JPreditionUtils.checkNotEmpty before returning
 * it.
 */
package com.lab.testing.module.bean.base;

import com.lab.testing.utils.JPreditionUtils;

public class JRetrofitBaseBean {
    protected String result;
    protected String resultCode;
    protected String resultMsg;
    protected int totalRows;

    public String getError() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return JPreditionUtils.checkNotEmpty(resultMsg);
    }

    public int getTotalRows() {
        return totalRows;
    }

}
