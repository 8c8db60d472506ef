/*
 * Stand-in for the RongCloud IMKit 5.x class RongUserInfoManager: the in-process cache of user
 * names and avatars that the conversation list and screen draw. A change makes them redraw.
 */
package io.rong.imkit.userinfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) {
            return;
        }
        UserInfo old = cache.put(info.getUserId(), info);
        if (old == null || !Objects.equals(old.getName(), info.getName())
                || !Objects.equals(old.getPortraitUri(), info.getPortraitUri())) {
            RongIMClient.getInstance().notifyChanged();
        }
    }

    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : cache.get(userId);
    }
}
