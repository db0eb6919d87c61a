/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves and whose
 * service cannot be reached here. Own code.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
