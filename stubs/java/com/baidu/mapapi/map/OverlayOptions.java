/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: the description of something to draw on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
