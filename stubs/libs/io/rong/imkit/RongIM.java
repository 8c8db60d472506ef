/*
 * Stand-in for the RongCloud IMKit 5.x class RongIM: the app's entry to the IM kit. Connecting,
 * storing and listing are done in process by RongIMClient; this class holds what the screens
 * need: the registered message providers and plugins, the conversation-list listener, and
 * sending (the message is stored at once, then marked sent and reported on the main thread).
 * Registration is by registerMessageItemProvider / addPluginModule; registering a class again
 * replaces the earlier instance.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationListBehaviorListener conversationListBehaviorListener;

    private Context context;
    private final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final BaseMessageItemProvider<?> defaultProvider = new DefaultMessageItemProvider();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    /** Connects as the user the token names ("rong:<userId>:<anything>"). */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** Recorded only: messages stay in process, so no type needs decoding. */
    public void registerMessageType(Class<? extends MessageContent> type) {
        if (!messageTypes.contains(type)) {
            messageTypes.add(type);
        }
    }

    public void registerMessageItemProvider(BaseMessageItemProvider<?> provider) {
        putByClass(providers, provider);
    }

    public void addPluginModule(IPluginModule plugin) {
        putByClass(plugins, plugin);
    }

    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    /** The first registered provider that draws the content, else the built-in one. */
    public BaseMessageItemProvider<?> getMessageItemProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.handles(content)) {
                return provider;
            }
        }
        return defaultProvider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Sends any content (callback may be null): stored now, then onAttached, onProgress(100), onSuccess. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        if (message == null || message.getTargetId() == null || message.getContent() == null) {
            if (callback != null) {
                RongIMClient.runOnMain(() -> callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR));
            }
            return;
        }
        RongIMClient.getInstance().insertMessage(message);
        RongIMClient.runOnMain(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
            if (callback != null) {
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }
        });
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    private static <T> void putByClass(List<T> list, T item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass() == item.getClass()) {
                list.set(i, item);
                return;
            }
        }
        list.add(item);
    }
}
