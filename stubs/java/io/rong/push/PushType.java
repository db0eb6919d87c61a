package io.rong.push;

/**
 * Stand-in for RongCloud Push's PushType: no push service can be had here. The channel an IM push
 * came through; the stand-in knows only the IM's own one.
 */
public enum PushType {
    RONG
}
