// Stand-in for XUpdate (com.xuexiang.xupdate), written from the app's callers.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {"Code":0, "UpdateStatus":1, "VersionCode":13, "VersionName":"1.2",
 * "ModifyContent":"...", "DownloadUrl":"http://.../app.apk"}. There is an update when Code is 0
 * and UpdateStatus is not 0. Malformed JSON gives an entity without an update.
 */
public class DefaultUpdateParser {

    public UpdateEntity parseJson(String json) {
        UpdateEntity entity = new UpdateEntity();
        try {
            JSONObject o = new JSONObject(json);
            entity.setHasUpdate(o.optInt("Code", -1) == 0 && o.optInt("UpdateStatus", 0) != 0)
                    .setVersionCode(o.optInt("VersionCode", 0))
                    .setVersionName(o.optString("VersionName", ""))
                    .setUpdateContent(o.optString("ModifyContent", ""))
                    .setDownloadUrl(o.optString("DownloadUrl", ""));
        } catch (JSONException | RuntimeException e) {
            entity.setHasUpdate(false);
        }
        return entity;
    }
}
