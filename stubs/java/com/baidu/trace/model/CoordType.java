/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: coordinate systems (constant names are the service's own).
 */
package com.baidu.trace.model;

public enum CoordType {
    wgs84,
    gcj02,
    bd09ll
}
