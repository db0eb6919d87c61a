/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: how the tracked entity travels (for track correction).
 */
package com.baidu.trace.model;

public enum TransportMode {
    driving,
    riding,
    walking
}
