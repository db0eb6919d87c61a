package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for RongCloud IMLib's MessageTag: the IM library is not available here. Names a
 * MessageContent type, e.g. {@code @MessageTag(value = "order", flag = 3)} on IM.model.OrderInfo;
 * Message.getObjectName() reads the value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** The type name of the message. */
    String value();

    /** How the message is stored and counted; kept as given, the in-memory store keeps every message. */
    int flag();
}
