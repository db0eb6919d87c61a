/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves and whose service
 * cannot be reached here. Own code: conversion of coordinates into the map's own coordinate system.
 * The map here is a placeholder with no coordinate system of its own, so convert() hands back the
 * input point unchanged.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private LatLng mCoord;

    public CoordinateConverter from(CoordType from) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        mCoord = coord;
        return this;
    }

    /** The point given to coord(...), unchanged (see above); null if none was given. */
    public LatLng convert() {
        return mCoord;
    }
}
