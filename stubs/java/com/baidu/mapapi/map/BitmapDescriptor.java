/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: an image drawn on the map.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
