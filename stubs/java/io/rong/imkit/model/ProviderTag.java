package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for RongCloud IMKit's ProviderTag: the IM kit is not available here. Put on a message
 * item provider (IM.OrderPrivateConversationProvider): the message type it draws, and how the
 * chat view places the item.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();

    /** Whether the sender is shown above the item. */
    boolean showPortrait() default true;

    /** Whether the item is centred instead of placed on its sender's side. */
    boolean centerInHorizontal() default false;
}
