/*
 * Chat-extension plugin that offers a capture dialog and sends either a new photo or a short
 * recorded video to the conversation target. onClick records the target, shows the dialog sized to
 * the screen width and branches on the chosen item: position 1 runs the camera photo flow and
 * every other position records a video. Both branches wrap the captured file path in a file URI
 * and send it as a private media message without push text. obtainDrawable must run first, since
 * it stores the context the dialog is built with.
 */
package com.example.marry.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.awen.image.PhotoUtil;
import com.awen.image.photopick.bean.PhotoResultBean;
import com.awen.image.photopick.listener.OnPhotoResultCallback;
import com.example.marry.R;
import com.example.marry.dialog.TakePhotoVideoDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import java.util.ArrayList;

public class TakePlugin implements IPluginModule {
    /**
     * Set by obtainDrawable and used to construct the capture dialog.
     */
    private Context context;
    /**
     * Read inside the capture callbacks, which run after onClick has returned.
     */
    private String targetId;
    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.icon_lt_ps);
        return drawable;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension,int index) {
        targetId = extension.getTargetId();
        Bundle bundle=new Bundle();
        bundle.putString("gourp_id",extension.getTargetId());
        bundle.putString("type","video");

        TakePhotoVideoDialog dialog=new TakePhotoVideoDialog(context);
        // The dialog is laid out from the display width in pixels, taken from the fragment's
        // activity, so the fragment must be attached.
        dialog.initView(currentFragment.getActivity().getWindowManager().getDefaultDisplay().getWidth());
        dialog.showDialog();
        dialog.setOnItemClickListener(new TakePhotoVideoDialog.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only position 1 selects the photo flow. Any other value, including 0, falls
                // through to video recording.
                if (position==1){
                    // Camera capture is limited to one photo, so onResult reads index 0.
                    EasyPhotos.createCamera(currentFragment,true)
                            .setFileProviderAuthority("com.example.marry.fileprovider")
                            .setCount(1)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    String path = photos.get(0).path;
                                    // Forced to PRIVATE, so capture results always go to a
                                    // one-to-one conversation with targetId.
                                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                    ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + path),false);
                                    Message message = Message .obtain(targetId,conversationType, imageMessage);
                                    // The nulls are the push content and push data. The callback
                                    // methods are empty, so the delivery outcome is not acted on.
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

                                // A cancelled capture sends nothing.
                                @Override
                                public void onCancel() {

                                }
                            });
                }else{
                    // Recording is capped at 1024 × 1024 × 10 = 10,485,760 bytes, with a duration
                    // limit of 10.
                    PhotoUtil.camera(currentFragment)
                            .takeVideo()
                            .setVideoMaxSize(1024L * 1024 * 10)
                            .setVideoDuration(10L)
                            .setOnPhotoResultCallback(new OnPhotoResultCallback() {
                                @Override
                                public void onResult(PhotoResultBean data) {
                                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                                    // Only the first recorded file is sent. The duration goes
                                    // through string concatenation into Integer.valueOf, so it
                                    // must print as a plain integer within int range, otherwise a
                                    // NumberFormatException is thrown.
                                    SightMessage sightMessage = SightMessage.obtain( Uri.parse("file://" + data.getList().get(0).getPath()),Integer.valueOf(""+data.getList().get(0).getDuration()));
                                    Message message = Message .obtain(targetId,conversationType, sightMessage);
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
                            }).build();


                }
            }
        });
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
