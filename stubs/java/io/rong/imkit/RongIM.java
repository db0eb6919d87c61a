package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for RongCloud IMKit's RongIM: no IM server can be had here. Connection and messages go
 * to the local RongIMClient stand-in (see there). This class keeps what the app registers (user
 * info provider and cache, message item providers) for the stand-in chat views, and opens the
 * app's own chat screens through the URI its manifest filters:
 * Intent.ACTION_VIEW on rong://&lt;package&gt;/conversation/&lt;type name&gt;?targetId=..&amp;title=..,
 * limited to the app's package.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static UserInfoProvider sUserInfoProvider;

    private static boolean sCacheUserInfo;

    private static final Map<String, UserInfo> sUserInfoCache = new HashMap<>();

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> sMessageTemplates =
            new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up: there is no server to reach and no local database.
     */
    public static void init(Context context) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /**
     * Messages stay in this process as objects and are never decoded from bytes, so a message type
     * needs no registering; kept so the app can declare its types as it would with the IM kit.
     */
    public static void registerMessageType(Class<? extends MessageContent> messageType) {
    }

    /**
     * Lets the chat view draw messages of the type named in the provider's @ProviderTag with it.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            sMessageTemplates.put(tag.messageContent(), provider);
        }
    }

    /**
     * The provider registered for this message type, or null.
     */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> messageType) {
        return sMessageTemplates.get(messageType);
    }

    /**
     * The chat views ask this provider for users they have no info for; with cacheUserInfo its
     * answers are kept and it is not asked for that user again.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = cacheUserInfo;
    }

    /**
     * The cached info of the user, else the provider's answer, else null.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = sUserInfoCache.get(userId);
        if (info == null && sUserInfoProvider != null) {
            info = sUserInfoProvider.getUserInfo(userId);
            if (info != null && sCacheUserInfo) {
                sUserInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            sUserInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The connected user's own name and portrait; kept in the user info cache. null sets nothing.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * Opens the app's chat screen for this conversation (IM.ConversationActivity, through the
     * manifest's filter on the conversation URI).
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface UserInfoProvider {

        /**
         * The info of the user, or null when it is not known.
         */
        UserInfo getUserInfo(String userId);
    }
}
