/*
 * Stand-in for the RongCloud IMLib 5.x class RongIMClient. There is no IM server: this class is
 * the server, inside the app's process. It "connects" with tokens of the form
 * "rong:<userId>:<anything>", keeps each user's conversations and messages in memory (a private
 * message is also filed in the other party's conversation, as a server would deliver it), lists
 * conversations newest first, and tells listeners on the main thread when messages change. A
 * message from someone else counts as unread until its conversation is opened.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    /**
     * Only three error codes exist here, far fewer than the real client has, so code that names
     * any other code will not compile against this stub.
     */
    public enum ErrorCode { UNKNOWN, PARAMETER_ERROR, RC_CONN_TOKEN_INCORRECT }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Callback of connect: onSuccess gets the user id the token names. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** owner user id -> (type + target id) -> messages, oldest first. */
    private final Map<String, Map<String, List<Message>>> store = new HashMap<>();
    /** owner user id -> (type + target id) -> messages from others not read yet. */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private String currentUserId;
    private long lastTime;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Accepts "rong:<userId>:<anything>"; reports onSuccess(userId) or onError on the main thread. */
    public static void connect(String token, ConnectCallback callback) {
        String[] parts = token == null ? new String[0] : token.split(":", 3);
        boolean ok = parts.length == 3 && parts[0].equals("rong") && !parts[1].isEmpty();
        if (ok) {
            // The real client learns the user only after its server answers. Here the user id is
            // set at once, before the callback is posted, so getCurrentUserId already returns it
            // while the callback is still pending.
            INSTANCE.currentUserId = parts[1];
            INSTANCE.notifyChanged();
        }
        if (callback != null) {
            runOnMain(() -> {
                if (ok) {
                    callback.onSuccess(parts[1]);
                } else {
                    callback.onError(ErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The current user's conversations of the given types (all when none given) whose latest
     * message is older than timestamp (0: no bound), newest first, at most count.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timestamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        synchronized (this) {
            for (List<Message> messages : mine().values()) {
                Message last = messages.get(messages.size() - 1);
                if ((wanted.isEmpty() || wanted.contains(last.getConversationType()))
                        && (timestamp <= 0 || last.getSentTime() < timestamp)) {
                    result.add(new Conversation(last.getConversationType(), last.getTargetId(), last));
                }
            }
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        List<Conversation> page = new ArrayList<>(result.subList(0, Math.min(Math.max(count, 0), result.size())));
        runOnMain(() -> callback.onSuccess(page));
    }

    /** The current user's messages with this target, oldest first (stand-in only). */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = mine().get(type + "/" + targetId);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /**
     * Files a message in the current user's conversation with its target (sender defaults to the
     * current user, time to now) and, for a private one, in the target's conversation with the
     * current user. Listeners hear of it on the main thread (stand-in only; RongIM sends with it).
     */
    public void insertMessage(Message message) {
        synchronized (this) {
            String owner = currentUserId == null ? "" : currentUserId;
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(currentUserId);
            }
            if (message.getSentTime() == 0) {
                lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
                message.setSentTime(lastTime);
            }
            file(owner, message);
            String other = message.getTargetId();
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                    && !owner.isEmpty() && other != null && !other.equals(owner)) {
                Message copy = Message.obtain(owner, message.getConversationType(), message.getContent());
                copy.setSenderUserId(message.getSenderUserId());
                copy.setSentTime(message.getSentTime());
                file(other, copy);
            }
        }
        notifyChanged();
    }

    /** The current user's unread messages in all conversations, reported on the main thread. */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (this) {
            Map<String, Integer> counts = unread.get(currentUserId == null ? "" : currentUserId);
            for (int count : counts == null ? new ArrayList<Integer>() : counts.values()) {
                total += count;
            }
        }
        int count = total;
        runOnMain(() -> callback.onSuccess(count));
    }

    /** Marks the current user's conversation with this target read (stand-in only; opening it does this). */
    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Map<String, Integer> counts = unread.get(currentUserId == null ? "" : currentUserId);
        if (counts != null) {
            counts.remove(type + "/" + targetId);
        }
    }

    /** Drops every message and the connection, e.g. between tests (stand-in only). */
    public synchronized void reset() {
        store.clear();
        unread.clear();
        currentUserId = null;
    }

    /** Runs the listener on the main thread whenever messages or user info change (stand-in only). */
    public void addMessageChangedListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeMessageChangedListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyChanged() {
        runOnMain(() -> {
            for (Runnable listener : listeners) {
                listener.run();
            }
        });
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Map<String, List<Message>> mine() {
        Map<String, List<Message>> conversations = store.get(currentUserId == null ? "" : currentUserId);
        return conversations == null ? new HashMap<>() : conversations;
    }

    private void file(String owner, Message message) {
        String key = message.getConversationType() + "/" + message.getTargetId();
        store.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(key, k -> new ArrayList<>())
                .add(message);
        if (message.getSenderUserId() != null && !message.getSenderUserId().equals(owner)) {
            unread.computeIfAbsent(owner, k -> new HashMap<>()).merge(key, 1, Integer::sum);
        }
    }
}
