/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves and whose
 * service cannot be reached here. Own code: the options of a LocationClient. The stand-in's
 * positions come from system properties, so these change nothing.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
