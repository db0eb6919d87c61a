/*
 * Stand-in for the Baidu Trace SDK (com.baidu.trace), which no registry serves and whose service
 * cannot be reached here. Own code: answer to a distance query (the app reads nothing from it).
 */
package com.baidu.trace.api.track;

public class DistanceResponse {
}
