/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: what every trace request carries: a tag that tells the
 * requests apart and the id of the track service asked.
 */
package com.baidu.trace.model;

public class BaseRequest {

    private int tag;
    private long serviceId;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
