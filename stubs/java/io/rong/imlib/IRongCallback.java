package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMLib's IRongCallback: the IM library is not available here. Callbacks
 * of RongIMClient.sendMessage.
 */
public interface IRongCallback {

    interface ISendMessageCallback {

        /** The message has been kept in the store (it now has its id). */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
