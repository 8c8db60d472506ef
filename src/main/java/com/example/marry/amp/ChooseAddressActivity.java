package com.example.marry.amp;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.example.marry.R;
import com.example.marry.adapter.ChooseAddressAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.ChooseAddressEntity;
import com.example.marry.event.getAddressEvent;
import com.example.marry.http.Apis;
import com.example.marry.rongyun.message.LocationinfoRongMessage;
import com.example.marry.utils.GDLocationUtil;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择地址: the places around the current location (the fix's own address, then its POI, street,
 * district and city), each with its area. With "isshet" false (publishing a post) the chosen place
 * goes back as a getAddressEvent; with "isshet" true (the chat's location plugin) it is sent as a
 * location message to the conversation "targetId". Either way the screen then closes.
 */
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChooseAddressAdapter chooseAddressAdapter;
    /**
     * The adapter holds this same list, so rows change only by clearing and refilling it, and
     * clicks index into it by position.
     */
    private List<ChooseAddressEntity> allList = new ArrayList<>();
    /**
     * Set before any row exists, since rows are only built in the location callback, so a clicked
     * row always has a fix behind it.
     */
    private AMapLocation location;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("选择地址");
        chooseAddressAdapter = new ChooseAddressAdapter(R.layout.item_choose_address_view, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chooseAddressAdapter);
        GDLocationUtil.getLocation(aMapLocation -> {
            location = aMapLocation;
            // Every row shares this one area line.
            String area = join(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
            // A LinkedHashSet keeps the order below and drops repeats, e.g. when the POI and AOI
            // names are equal only one row appears.
            Set<String> places = new LinkedHashSet<>();
            places.add(aMapLocation.getAddress());
            places.add(aMapLocation.getPoiName());
            places.add(aMapLocation.getAoiName());
            // Street and number form one place, e.g. 望京街 + 10号 gives 望京街10号; when both are empty
            // the row is skipped below.
            places.add(join(aMapLocation.getStreet(), aMapLocation.getStreetNum()));
            places.add(aMapLocation.getDistrict());
            places.add(aMapLocation.getCity());
            // Cleared before refilling so a second fix replaces the rows instead of appending
            // more.
            allList.clear();
            for (String place : places) {
                // Null and empty places are dropped here, not when added, because the set may hold
                // one null.
                if (!TextUtils.isEmpty(place)) {
                    ChooseAddressEntity entity = new ChooseAddressEntity();
                    entity.setTitle(place);
                    entity.setAddress(area);
                    // The first row is where the member is now.
                    entity.setSelect(allList.isEmpty());
                    allList.add(entity);
                }
            }
            // Passes the list the adapter already holds; this refreshes the rows.
            chooseAddressAdapter.setNewData(allList);
        });
    }

    @Override
    public void configViews() {
        chooseAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseAddressEntity chosen = allList.get(position);
            // A missing "isshet" counts as false and takes the event path.
            if (getIntent().getBooleanExtra("isshet", false)) {
                // The card's map picture: AMap's static map of the point, as large as the card.
                String point = location.getLongitude() + "," + location.getLatitude();
                LocationinfoRongMessage message = LocationinfoRongMessage.obtain(chosen.getTitle(), chosen.getAddress(),
                        Apis.url("https://restapi.amap.com/v3/staticmap?location=" + point
                                + "&zoom=16&size=550*400&markers=mid,,A:" + point + "&key=YOUR_AMAP_KEY"));
                // No push content and no send callback are given, so the result of the send is not
                // reported here.
                RongIM.getInstance().sendMediaMessage(Message.obtain(getIntent().getStringExtra("targetId"),
                        Conversation.ConversationType.PRIVATE, message), null, null, null);
            } else {
                // The event takes the area first, then the place name.
                EventBus.getDefault().post(new getAddressEvent(chosen.getAddress(), chosen.getTitle()));
            }
            // The screen closes on both paths right away, without waiting for the send.
            finish();
        });
    }

    /**
     * The non-empty parts, each once, e.g. 北京市 + 北京市 + 朝阳区 gives 北京市朝阳区.
     */
    private static String join(String... parts) {
        // A LinkedHashSet drops a repeated part and keeps the first-seen order; with no non-empty
        // part the result is empty.
        Set<String> kept = new LinkedHashSet<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                kept.add(part);
            }
        }
        return TextUtils.join("", kept);
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
