/*
 * Collects a new member's profile (nickname, sex, birth date, home area and password), submits it,
 * then opens NextDataActivity2. initDatas creates the presenter and starts two requests. One fills
 * the nickname box with a random suggestion; the other builds the three parallel
 * province/city/district lists that the area picker reads. configViews wires the controls: the sex
 * tiles write the sex field, the two pickers write their text views, and the submit handler reads
 * all of them back as strings. The area picker can only offer choices after the getArea callback
 * has filled those lists.
 */
package com.example.marry.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AreaEntity;
import com.example.marry.entity.ProvinceBean;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.pinnocel.numcollection.utils.RoundLinearLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class NextDataActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.line_sex_bg)
    RoundLinearLayout lineSex1;
    @BindView(R.id.line_sex_bg2)
    RoundLinearLayout lineSex2;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.tv_sex2)
    TextView tvSex2;
    @BindView(R.id.tv_get_nickname)
    TextView tvGetNickname;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.tv_choose_city)
    TextView tvChooseCity;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.ed_nickname)
    AppCompatEditText edNickName;
    @BindView(R.id.ed_pwd)
    AppCompatEditText edPwd;
    /**
     * Sex code sent to the server, 1 or 2, set by the two tiles; it stays 1 if neither tile is
     * tapped.
     */
    private int sex = 1;
    /**
     * Created in initDatas before getNickName and getArea use it; the click handlers send their
     * requests through it too.
     */
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_next_data;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("填写资料");
        usePresenter = new UsePresenter(this);
        getNickName();
        getArea();

    }

    /**
     * Asks the server for nickname suggestions and puts one, picked at random, into the nickname
     * box. It runs from initDatas and again on each tap of tvGetNickname, which shows a progress
     * dialog first; every outcome of the request dismisses the dialog.
     */
    private void getNickName() {
        // The request carries no parameters.
        Map<String, String> map = new HashMap<>();
        usePresenter.getNickname(map, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                // The upper bound of nextInt is exclusive, so the index falls within the returned
                // list, however many names it holds; with none the field stays as it is.
                if (request.getData().isEmpty()) {
                    return;
                }
                int randomIndex = ThreadLocalRandom.current().nextInt(0, request.getData().size());
                List<String> list = request.getData();
                edNickName.setText(list.get(randomIndex));
            } else {
                // A non-zero code shows the server's message and leaves the nickname box
                // unchanged.
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Every request in this class maps errors the same way: a timeout and an unknown host
            // get a toast, a ConnectException gets none, and every throwable is logged.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //网络不好
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {

        //提交信息
        btnSure.setOnClickListener(view -> {
            // All four values are read as text from the views at tap time; the two pickers'
            // callbacks are what put the birth date and the city text there.
            String NickName = edNickName.getText().toString();
            String Pwd = edPwd.getText().toString();
            String ChooseTime = tvChooseTime.getText().toString();
            String city = tvChooseCity.getText().toString();
            // Checks run in this order and stop at the first empty field, so at most one toast is
            // shown per tap.
            if (TextUtils.isEmpty(NickName)) {
                ToastUtils.showShort("请输入您的昵称");
                return;
            }

            if (TextUtils.isEmpty(Pwd)) {
                ToastUtils.showShort("请设置您的登录密码");
                return;
            }


            if (TextUtils.isEmpty(ChooseTime)) {
                ToastUtils.showShort("请选择你的出生日期");
                return;
            }

            if (TextUtils.isEmpty(city)) {
                ToastUtils.showShort("请选择您的所在地");
                return;
            }
            // Keys are the server's field names as written here; sex goes as "1" or "2", and
            // brothday carries the yyyy-MM-dd text from tvChooseTime.
            Map<String, String> map = new HashMap<>();
            map.put("nickname", NickName);
            map.put("sex", sex + "");
            map.put("brothday", ChooseTime);
            map.put("work_address", city);
            map.put("password", Pwd);
            showDialog("加载中...");

            // On code 0 this opens NextDataActivity2 and finishes this activity, so back does not
            // return to the form; any other code leaves the form filled for another try.
            usePresenter.wanshanInfo(map, request -> {
                if (request.getCode() == 0) {
                    dismissDialog();
                    ActivityUtils.startActivity(NextDataActivity.this, NextDataActivity2.class);
                    finish();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                    //网络不好
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });

        //选择性别 1
        lineSex1.setOnClickListener(view -> {
            // Highlights tile 1 and dims tile 2, with text colours swapped to match, so only the
            // chosen tile shows white text on the highlight colour.
            lineSex1.setBackgroundResource(R.color.textColor);
            lineSex2.setBackgroundResource(R.color.activity_bg);
            tvSex1.setTextColor(getResources().getColor(R.color.white));
            tvSex2.setTextColor(getResources().getColor(R.color.black));
            sex = 1;
        });
        //选择性别 2
        lineSex2.setOnClickListener(view -> {
            // Mirror of the tile 1 handler with the two tiles' roles swapped.
            lineSex2.setBackgroundResource(R.color.textColor);
            lineSex1.setBackgroundResource(R.color.activity_bg);
            tvSex2.setTextColor(getResources().getColor(R.color.white));
            tvSex1.setTextColor(getResources().getColor(R.color.black));
            sex = 2;
        });

        //获取昵称
        tvGetNickname.setOnClickListener(view -> {
            // The dialog is dismissed inside getNickName's callbacks.
            showDialog("获取中...");
            getNickName();
        });

        //选择城市
        tvChooseCity.setOnClickListener(view -> {


            // The handler indexes all three lists with the same options1/options2. A selection can
            // only map correctly if getArea built options2Items and options3Items in step with
            // options1Items.
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (options1Items.isEmpty()) {
                        return;
                    }
                    // Builds "province-city-district". Example: province P with city C whose
                    // districts are [x, y]; picking the second district gives "P-C-y". Where a
                    // city or province was filled with "" placeholders, the text keeps the dashes,
                    // as in "P-C-" or "P--".
                    String tx = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2)
                            + "-" + options3Items.get(options1).get(options2).get(options3);
                    tvChooseCity.setText(tx);
                }
            })
                    .setTitleText("请选择地区")
                    .setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                    .setSelectOptions(0, 0)//默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.GRAY)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换选项卡时是否还原之前选中位置
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")//设置选择的三级单位
                    .setOutSideColor(0xffffffff)//设置外部遮罩颜色
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        }
                    })
                    .build();

            // If getArea has not finished or failed, all three lists are empty, and the picker is
            // shown with nothing to choose; confirming it then sets no city.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();

        });

        //选择时间
        tvChooseTime.setOnClickListener(view -> {

            // The picker allows dates from this start date up to now; Calendar months are
            // zero-based, so month 5 here is the sixth month.
            Calendar startCal = Calendar.getInstance();
            startCal.set(1930, 5, 1);
            Calendar endCal = Calendar.getInstance();
            // Setting today's own year, month and day leaves endCal at the current moment, so the
            // range ends now and the picker opens on today.
            endCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH),
                    endCal.get(Calendar.DATE));

            TimePickerPopup picker = new TimePickerPopup(this)
                    .setDefaultDate(endCal)
                    .setDateRange(startCal, endCal)
                    .setTimePickerListener(new TimePickerListener() {
                        @Override
                        public void onTimeConfirm(Date date, View v) {

                            // date.getTime() is in milliseconds, not seconds; the result is a
                            // yyyy-MM-dd string such as "1990-06-01".
                            tvChooseTime.setText(timeStamp2Date(date.getTime() + ""));
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onTimeChanged(Date date) {

                        }
                    });

            // The popup is shown through XPopup with rounded corners; cancelling writes nothing to
            // tvChooseTime.
            new XPopup.Builder(this)
                    .borderRadius(30)
                    .asCustom(picker)
                    .show();

        });

    }

    //时间戳
    public String timeStamp2Date(String millis) {
        // Turns a millisecond count, given as decimal text, into a yyyy-MM-dd string in the
        // device's default time zone. A non-numeric string makes parseLong throw
        // NumberFormatException, which is not caught here.
        Long m = Long.parseLong(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting, parsing the result back and formatting again yields the same text as a
            // single format(m); null is returned only if that parse fails.
            return format.format(format.parse(format.format(m)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Built anew on each tap of tvChooseCity.
     */
    private OptionsPickerView pvOptions;
    /**
     * The three lists run in parallel: entry i of options1Items is a province,
     * options2Items.get(i) holds its city names, and options3Items.get(i).get(j) holds the
     * districts of city j. Only getArea's success callback appends to them.
     */
    ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Requests the area tree with type "member" and flattens it into the three picker lists. Each
     * province adds exactly one entry to each list, and each city adds one name and one district
     * list, which keeps the indices the picker uses aligned.
     */
    private void getArea() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "member");
        usePresenter.getArea(map, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                List<AreaEntity> list = request.getData();
                for (int i = 0; i < list.size(); i++) {
                    options1Items.add(new ProvinceBean(list.get(i).getId(), list.get(i).getName()));
                    List<AreaEntity.ChildBeanX> city = list.get(i).getChild();
                    //开始循环遍历市级
                    ArrayList<String> cities_AreaList = new ArrayList<>();    //该省的所有市级列表（第二级）
                    ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>(); //该省的所有地区数据（第三极）
                    for (int c = 0; c < city.size(); c++) {
                        //遍历该省份的所有城市
                        String cityName = city.get(c).getName();
                        cities_AreaList.add(cityName);  //添加城市
                        ArrayList<String> city_AreaList = new ArrayList<>();    //该城市的所有地区列表
                        // The city list is added only when c reaches the last city; a province
                        // with no cities gets its own entry below.
                        if (c == city.size() - 1) {
                            options2Items.add(cities_AreaList);
                        }
                        List<AreaEntity.ChildBeanX.ChildBean> area = city.get(c).getChild();
                        // A city with no districts gets [""] so its position still has a district
                        // list. Example: cities A with districts [x, y] and B with none give
                        // cities_AreaList [A, B] and Province_AreaList [[x, y], [""]].
                        if (area.size() == 0) {
                            city_AreaList.add("");
                            Province_AreaList.add(city_AreaList);
                        }
                        for (int d = 0; d < area.size(); d++) {
                            //该城市对应地区所有数据
                            city_AreaList.add(area.get(d).getName());
                            // The filled list is added once, after its last district.
                            if (d == area.size() - 1) {
                                Province_AreaList.add(city_AreaList);
                            }
                        }
                    }
                    // A province with no cities gets a single "" city with a single "" district,
                    // so the three lists stay in step.
                    if (city.size() == 0) {
                        cities_AreaList.add("");
                        options2Items.add(cities_AreaList);
                        // A separate copy, so the district list and the city list are distinct
                        // lists that each hold one "".
                        Province_AreaList.add(new ArrayList<>(cities_AreaList));
                    }
                    options3Items.add(Province_AreaList);
                }
            } else {
                // A non-zero code leaves the three lists empty, so the area picker has no items.
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //网络不好
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Disposables handed in are dropped; nothing is kept or disposed of later.
     */
    @Override
    public void addDisposable(Disposable d) {
    }

}
