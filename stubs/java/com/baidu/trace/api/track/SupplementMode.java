/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: how gaps in a track are filled (constant names are the
 * service's own).
 */
package com.baidu.trace.api.track;

public enum SupplementMode {
    no_supplement,
    straight,
    driving,
    riding,
    walking
}
