/*
 * Chat-extension plugin that lets the user pick one image from the album and sends it to the
 * conversation target as a private image message. obtainDrawable stores the context and builds the
 * permission helper from it, so the kit must call it before onClick. onClick records the target,
 * requests camera and storage permissions and opens the album picker. The picker's callback then
 * builds and sends the message. The send callbacks are empty, so progress, success and errors are
 * not acted on here.
 */
package com.example.marry.rongyun.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.example.marry.R;
import com.example.marry.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;

public class PhotoAlbumPlugin implements IPluginModule {
    /**
     * Starts as the context given to obtainDrawable. onClick replaces it with the application
     * context, so the Activity cast happens only in obtainDrawable.
     */
    private Context context;
    /**
     * Bound to the Activity passed to obtainDrawable and null until that method runs.
     */
    private RxPermissions rxPermissions;
    /**
     * Permissions requested on each click before the album opens.
     */
    public final static String[] CAMERApermissionsGroup2 = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Taken from the extension on each click and read later inside the send callback, after
     * onClick has returned.
     */
    private String targetId;
    private Conversation.ConversationType conversationType;
    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        rxPermissions = new RxPermissions((Activity) context);

        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.icon_lt_xj);
        return drawable;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension,int index) {
        // getActivity() must be non-null here, so the fragment has to be attached when the plugin
        // is tapped.
        context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Bundle bundle=new Bundle();
        bundle.putString("gourp_id",extension.getTargetId());
        bundle.putString("type","audio");
        // The permission request and the album launch are not chained. The picker starts at once
        // without waiting for the grant result.
        rxPermissions.request(CAMERApermissionsGroup2)
                .subscribe(permission -> {
                    if (permission){
                    }
                });
        // setCount(1) limits the selection to a single photo, which is why onResult reads only
        // index 0.
        EasyPhotos.createAlbum(currentFragment,true,false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.example.marry.fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {

                        // Only the first entry is used. With the count limited to 1, that is the
                        // whole selection.
                        String path = photos.get(0).path;



                        // This local PRIVATE type shadows the field set in onClick, so the image
                        // always goes to a private conversation whatever type the extension
                        // reports.
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + path),false);
                        Message message = Message .obtain(targetId,conversationType, imageMessage);
                        // The two null arguments are the push content and push data, so no custom
                        // push text accompanies the image.
                        RongIM.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                            @Override
                            public void onProgress(Message message, int progress) {

                            }

                            @Override
                            public void onCanceled(Message message) {

                            }

                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }

                    // Cancelling the picker sends nothing.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
