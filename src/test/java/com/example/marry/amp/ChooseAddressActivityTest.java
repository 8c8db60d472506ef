package com.example.marry.amp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.AppTestBase;
import com.example.marry.rongyun.message.LocationinfoRongMessage;
import com.example.marry.utils.DeviceLocation;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChooseAddressActivityTest extends AppTestBase {

    /** Opened from a chat ("isshet" true), the chosen place is sent to that conversation. */
    @Test
    public void sendsTheChosenPlaceToTheChat() {
        RongIMClient.getInstance().reset();
        signIn("13800000001");
        DeviceLocation.at("北京市", "北京市", "北京市朝阳区建国路88号");
        ChooseAddressActivity picker = launch(ChooseAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseAddressActivity.class).putExtra("isshet", true).putExtra("targetId", "201"));
        RecyclerView places = picker.recyclerView;
        DeviceLocation.waitFor("the places", () -> places.getChildCount() == 2);
        click(places.getChildAt(1));
        assertTrue(picker.isFinishing());
        LocationinfoRongMessage sent = (LocationinfoRongMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "201").get(0).getContent();
        assertEquals("北京市", sent.getAddress());
        assertEquals(39.9, sent.getLatitude(), 0.001);
    }
}
