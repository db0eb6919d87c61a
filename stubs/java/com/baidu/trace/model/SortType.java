/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: order of the track points by time.
 */
package com.baidu.trace.model;

public enum SortType {
    asc,
    desc
}
