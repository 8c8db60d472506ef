/*
 * Builds a user-search screen that opens the user list screen in three ways: from a category tile,
 * from a set of filter pickers, or from a key typed into the search box. Setup first fetches the
 * member's own info and builds six category tiles from it. Only after that succeeds does it
 * request the area tree. getArea flattens that tree into three index-aligned lists, and the
 * work-address and native-place pickers both read those lists. Each filter field opens a fresh
 * picker on every tap and stores the chosen text in its own view. The tiles, the confirm button
 * and the search box start the list screen with searchType "1", "2" and "3".
 */
package com.example.marry.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.SearchZqAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AreaEntity;
import com.example.marry.entity.ProvinceBean;
import com.example.marry.entity.TextImageEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife from the matching ids in activity_search_user. The
     * fourteen TextViews double as storage, because the confirm button reads the filter values
     * back from their text.
     */
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    @BindView(R.id.ed_key)
    AppCompatEditText edKey;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_work)
    TextView tvWork;

    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;

    @BindView(R.id.tv_height)
    TextView tvHeight;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_xl)
    TextView tvXl;

    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.tv_jg)
    TextView tvJg;

    @BindView(R.id.tv_car)
    TextView tvCar;

    @BindView(R.id.tv_house)
    TextView tvHouse;

    @BindView(R.id.tv_hyzk)
    TextView tvHyzk;

    @BindView(R.id.tv_hz)
    TextView tvHz;

    @BindView(R.id.tv_xz)
    TextView tvXz;

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;


    /**
     * Created in initDatas. Both network calls, memberinfo and getArea, go through it, so neither
     * can run before initDatas.
     */
    private UsePresenter usePresenter;
    /**
     * Backs the category grid. Each successful memberinfo response appends six entries, and
     * nothing clears the list.
     */
    List<TextImageEntity> categories = new ArrayList<>();

    /**
     * Sets the title, creates the presenter and starts the request chain. The tiles and the area
     * lists only exist after the asynchronous callbacks run.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("搜索");
        usePresenter = new UsePresenter(this);
        initUserInfo();
    }

    /**
     * Requests the member's info with an empty parameter map. On success it builds the category
     * tiles and the grid, and starts the area request. getArea is called only from here, so a
     * failed info request leaves every area picker empty.
     */
    private void initUserInfo() {
        Map<String, String> map = new HashMap<>();
        usePresenter.memberinfo(map, request -> {
                    // Code 0 is the success code. Any other code shows the server's message as a
                    // toast and builds nothing.
                    if (request.getCode() == 0) {

                        // The sex value chooses the label of the sixth tile. It is not sent
                        // anywhere.
                        int sex = request.getData().getMemberinfo().getSex();
                        // Each tile carries an icon, a label and a type string. Only the type
                        // string is passed on when the tile is tapped.
                        categories.add(new TextImageEntity(R.mipmap.icon_cnxh2, "猜你喜欢","love"));
                        categories.add(new TextImageEntity(R.mipmap.icon_vip_zq, "会员专区","vip"));
                        categories.add(new TextImageEntity(R.mipmap.icon_mlyh, "魅力用户","meili"));
                        categories.add(new TextImageEntity(R.mipmap.iocn_rzyh, "认证用户","renzhen"));
                        categories.add(new TextImageEntity(R.mipmap.icon_wdtc, "我的同城","city"));
                        // Sex 1 gets one label and any other value gets the other. Both tiles
                        // carry the same type "bfm", so the list screen receives the same filter
                        // either way.
                        if (sex == 1) {
                            categories.add(new TextImageEntity(R.mipmap.icon_gfs, "白富美","bfm"));
                        } else {
                            categories.add(new TextImageEntity(R.mipmap.icon_gfs, "高富帅","bfm"));
                        }
                        // The area request starts here and its result arrives later, so the tile
                        // grid below is set up without waiting for it.
                        getArea();
                        SearchZqAdapter adapter = new SearchZqAdapter(R.layout.item_search_zq_view, categories);
                        recyclerView.setAdapter(adapter);
                        // Three columns, so the six tiles fill two rows.
                        recyclerView.setLayoutManager(new GridLayoutManager(SearchUserActivity.this, 3));
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                Bundle bundle = new Bundle();
                                // Position indexes categories directly. This holds because the adapter
                                // was built on this same list.
                                bundle.putString("type", categories.get(position).getType());
                                // searchType "1" marks a category search, where the list screen
                                // gets only the tile's type.
                                bundle.putString("searchType","1");
                                ActivityUtils.startActivity(bundle, SearchUserActivity.this, SearchUserListActivity.class);
                            }
                        });

                        // The loading dialog is dismissed on both paths so it cannot stay on
                        // screen after a response.
                        dismissDialog();
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                },
                throwable -> {
                    // Dismissed before anything else, so a failed request never leaves the dialog
                    // showing.
                    dismissDialog();
                    // Only timeouts and unknown hosts produce a toast. Every other failure,
                    // ConnectException included, only reaches the log line below.
                    if (throwable instanceof SocketTimeoutException)
                        ToastUtils.showShort("网络请求超时");
                    else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException)
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );

    }

    /**
     * Asks for the area tree with type "zeou" and appends it to options1Items, options2Items and
     * options3Items. Entry i of the first list is a province, entry i of the second is that
     * province's city names, and entry i of the third holds one district list per city. The
     * pickers index all three with the same positions, so each add below must keep that alignment.
     * Repeated successful calls append again rather than replace.
     */
    private void getArea() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "zeou");
        usePresenter.getArea(map, request -> {
                    if (request.getCode() == 0) {

                        // Dismissed before the loop, so the dialog closes even if building the
                        // lists takes time.
                        dismissDialog();

                        // This local list shadows the field of the same name. Inside the loop, the
                        // this.-prefixed calls reach the activity's fields, because a lambda does
                        // not rebind this.
                        List<AreaEntity> options1Items = request.getData();

                        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                            // Each province becomes a ProvinceBean with its id and name. Its
                            // picker text is what appears first in the chosen address.
                            ProvinceBean provinceBean = new ProvinceBean(options1Items.get(i).getId(), options1Items.get(i).getName());
                            this.options1Items.add(provinceBean);
                            List<AreaEntity.ChildBeanX> childBeans = options1Items.get(i).getChild();
                            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                            // Each city adds its name to cityList and exactly one district list to
                            // province_AreaList. That keeps the districts' index equal to the
                            // city's index. For example, cities A (districts X, Y) and B (no
                            // districts) give [A, B] and [[X, Y], [""]].
                            for (int c = 0; c < childBeans.size(); c++) {//遍历该省份的所有城市
                                String cityName = childBeans.get(c).getName();
                                cityList.add(cityName);//添加城市
                                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                                // The city list is added once, after its last city. That ties each
                                // province with cities to exactly one options2Items entry, in the
                                // same order as options1Items.
                                if (c == childBeans.size() - 1) {
                                    this.options2Items.add(cityList);
                                }

                                List<AreaEntity.ChildBeanX.ChildBean> childBeanXList = childBeans.get(c).getChild();

                                // A city without districts still gets one district list, holding a
                                // single empty string, so options3Items.get(p).get(c).get(0)
                                // exists for every city.
                                if (childBeanXList.size() == 0) {
                                    cityName = "";
                                    city_AreaList.add(cityName);
                                    province_AreaList.add(city_AreaList);
                                }
                                //添加该省所有地区数据
                                for (int d = 0; d < childBeanXList.size(); d++) {//遍历该城市的所有地区
                                    // Each district name goes into its city's list. The list is
                                    // attached to province_AreaList once, after the last district,
                                    // as the next check shows.
                                    String areaName = childBeanXList.get(d).getName();
                                    city_AreaList.add(areaName);//添加该城市所有地区数据
                                    if (d == childBeanXList.size() - 1) {
                                        province_AreaList.add(city_AreaList);
                                    }
                                }
                            }
                            // A province without cities gets one empty city with one empty
                            // district, so the provinces after it keep their indices and it can
                            // be picked as well.
                            if (childBeans.size() == 0) {
                                cityList.add("");
                                this.options2Items.add(cityList);
                                // A copy of [""] is used, so the province's lone district list is
                                // its own list rather than the city list itself.
                                province_AreaList.add(new ArrayList<>(cityList));
                            }
                            // 添加该省的地区数据（第三级）
                            this.options3Items.add(province_AreaList);
                        }

                    } else {
                        // A non-zero code shows the server message and adds nothing, so both area
                        // pickers stay empty.
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                },
                throwable -> {
                    // This error handling matches the member-info request: a toast only for
                    // timeouts and unknown hosts, and a log line in every case.
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException)
                        ToastUtils.showShort("网络请求超时");
                    else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException)
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );

    }


    /**
     * Attaches a tap handler to every filter field, to the confirm button and to the search box.
     * None of the handlers sends a request itself; they only fill views or open the list screen.
     */
    @Override
    public void configViews() {

        // The age options are rebuilt into the yearOptions field on every tap. The other
        // fixed-list pickers use a local list instead.
        tvYear.setOnClickListener(view -> {
            yearOptions = new ArrayList<>();
            yearOptions.add("不限");
            yearOptions.add("18-20岁");
            yearOptions.add("20-25岁");
            yearOptions.add("25-30岁");
            yearOptions.add("30-40岁");
            yearOptions.add("40-50岁");
            yearOptions.add("50-60岁");
            yearOptions.add("60岁以上");

            CommonPickerPopup popup = new CommonPickerPopup(this);
            // Index 1 starts the wheel on the second entry, for example the first age band rather
            // than the leading "no limit" option. The other fixed-list pickers follow the same
            // rule.
            popup.setPickerData(yearOptions).setCurrentItem(1);//数据源、默认选中项
            // Only the chosen text is kept; the index is ignored. Cancelling leaves the view's
            // current text as it was.
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {
                    tvYear.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            // XPopup wraps the picker as a custom popup and shows it over this activity.
            new XPopup.Builder(this).asCustom(popup).show();
        });

        // Occupation picker. The fifty-eight labels are rebuilt on every tap, and the chosen one
        // goes into tvWork, which is sent as "occupation".
        tvWork.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();
            options.add("公务员");
            options.add("高管");
            options.add("创业者");
            options.add("上市公司");
            options.add("金融");
            options.add("互联网民工");
            options.add("自由职业");
            options.add("财富自由");
            options.add("做点小生意");
            options.add("传统行业");
            options.add("徽商大佬");
            options.add("程序员");
            options.add("教师");
            options.add("医生");
            options.add("护士");
            options.add("上班族");
            options.add("博主");
            options.add("主播");
            options.add("网红");
            options.add("自媒体");
            options.add("写手");
            options.add("画师");
            options.add("歌手");
            options.add("摄影师");
            options.add("设计师");
            options.add("工程师");
            options.add("化妆师");
            options.add("导演");
            options.add("编辑");
            options.add("搬砖党");
            options.add("销售");
            options.add("财务");
            options.add("助理");
            options.add("教练");
            options.add("操盘手");
            options.add("翻译");
            options.add("模特");
            options.add("经纪人");
            options.add("厨师");
            options.add("业务员");
            options.add("管理员");
            options.add("导游");
            options.add("艺术家");
            options.add("律师");
            options.add("考研党");
            options.add("海外党");
            options.add("学生党");
            options.add("咨询顾问");
            options.add("军人");
            options.add("警察");
            options.add("行政");
            options.add("教育机构");
            options.add("银行");
            options.add("保险");
            options.add("广告");
            options.add("市场");
            options.add("演员");
            options.add("其他");

            // As in the age picker, the wheel starts on the second occupation.
            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {
                    tvWork.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });

        tvWorkAddress.setOnClickListener(view -> {


            // A new picker is built on every tap. It reads the area lists as they are at that
            // moment, so they are empty until getArea has succeeded.
            pvOptions = new OptionsPickerBuilder(SearchUserActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Nothing to pick while the areas are not loaded.
                    if (options1Items.isEmpty()) return;
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(options2)
                            + "-" + options3Items.get(options1).get(options2).get(options3);
                    // An empty district ends the string in "-", for example "P-C-". The last
                    // character is dropped so the view shows "P-C".
                    if (tx.endsWith("-")) {
                        tvWorkAddress.setText(tx.substring(0, tx.length() - 1));
                    } else {
                        tvWorkAddress.setText("" + tx);
                    }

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
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")
                    .setOutSideColor(Color.WHITE) //设置外部遮罩颜色
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        }
                    })
                    .build();

            /*设置选项的数据源*/
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        });



        // Height-range picker. Its text is sent under the key "height".
        tvHeight.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();
            options.add("150cm -160cm");
            options.add("161cm -170cm");
            options.add("171cm -180cm");
            options.add("181cm -190cm");
            options.add("191cm -200cm");
            options.add("200cm以上");

            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {
                    tvHeight.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });

        // Body-type picker. It writes to tvWeight, which the confirm button sends under the key
        // "shape".
        tvWeight.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();
            options.add("不限");
            options.add("保密");
            options.add("一般");
            options.add("瘦长");
            options.add("运动员型");
            options.add("比较胖");
            options.add("体格魁伟");
            options.add("壮士");

            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvWeight.setText(text);
                }

                @Override
                public void onCancel() {

                }

            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Education picker. Its text is sent as "education".
        tvXl.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();

            options.add("不限");
            options.add("高中及以下");
            options.add("中专");
            options.add("大专");
            options.add("本科");
            options.add("硕士");
            options.add("博士及以上");


            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvXl.setText(text);
                }

                @Override
                public void onCancel() {

                }

            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Monthly-income picker. Its text is sent as "income".
        tvIncome.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();

            options.add("不限");
            options.add("3000元以下");
            options.add("3000元-5000元");
            options.add("5000元-7000元");
            options.add("7000元-10000元");
            options.add("10000元-20000元");
            options.add("20000元-50000元");
            options.add("50000以上");


            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvIncome.setText(text);
                }

                @Override
                public void onCancel() {

                }

            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Native-place picker. It is built like the work-address one and reads the same three
        // shared lists, but it writes to tvJg, which is sent as "native_place".
        tvJg.setOnClickListener(view -> {
            pvOptions = new OptionsPickerBuilder(SearchUserActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Nothing to pick while the areas are not loaded.
                    if (options1Items.isEmpty()) return;
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(options2)
                            + "-" + options3Items.get(options1).get(options2).get(options3);
                    // The result is trimmed the same way as the work address: one trailing "-"
                    // left by an empty district is removed.
                    if (tx.endsWith("-")) {
                        tvJg.setText(tx.substring(0, tx.length() - 1));
                    } else {
                        tvJg.setText("" + tx);
                    }

                }
            })

                    .setTitleText("请选择籍贯")
                    .setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                    .setSelectOptions(0, 0)//默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.GRAY)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setLabels("", "", "")
                    .setOutSideColor(Color.WHITE) //设置外部遮罩颜色
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        }
                    })
                    .build();

            // The picker receives the same list objects that getArea fills. A tap before the areas
            // load therefore shows an empty wheel, and the listener above returns without writing
            // anything.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        });


        // Car-ownership picker. Its text is sent as "car".
        tvCar.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();

            options.add("不限");
            options.add("未买车");
            options.add("已买车");
            options.add("需要时购置");


            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvCar.setText(text);
                }

                @Override
                public void onCancel() {

                }

            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Housing picker. Its text is sent as "house".
        tvHouse.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();
            options.add("不限");
            options.add("和父母同住");
            options.add("已购房(有贷款)");
            options.add("已购房(无贷款)");
            options.add("租房");
            options.add("需要时购房");
            options.add("住在单位宿舍");

            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvHouse.setText(text);
                }

                @Override
                public void onCancel() {

                }

            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Marital-status picker. Its text is sent as "marriage".
        tvHyzk.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();

            options.add("不限");
            options.add("未婚");
            options.add("离异");
            options.add("丧偶");

            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvHyzk.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Children picker. It writes to tvHz, which is sent as "child".
        tvHz.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();


            options.add("不限");
            options.add("没有小孩");
            options.add("有小孩且住在一起");
            options.add("有小孩且偶尔住在一起");
            options.add("有小孩但不在身边");

            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvHz.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Star-sign picker, with thirteen entries: "no limit" followed by the twelve signs. Its
        // text is sent as "xingzuo".
        tvXz.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(this);

            List<String> options = new ArrayList<>();

            options.add("不限");
            options.add("白羊座");
            options.add("金牛座");
            options.add("双子座");
            options.add("巨蟹座");
            options.add("狮子座");
            options.add("处女座");
            options.add("天秤座");
            options.add("天蝎座");
            options.add("射手座");
            options.add("魔蝎座");
            options.add("水瓶座");
            options.add("双鱼座");


            popup.setPickerData(options).setCurrentItem(1);//数据源、默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String text) {

                    tvXz.setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });


        // Sends the filter search. Each value is whatever text its view holds at that moment, so a
        // field the user never picked is sent with the view's current text.
        btnSure.setOnClickListener(view -> {

            Bundle bundle = new Bundle();
            // searchType "2" marks a filter search. The list screen receives it together with the
            // thirteen filter keys below.
            bundle.putString("searchType","2");
            bundle.putString("year", tvYear.getText().toString());
            // The work-address view feeds the "address" key, and the native-place view feeds
            // "native_place" further down.
            bundle.putString("address", tvWorkAddress.getText().toString());
            bundle.putString("height", tvHeight.getText().toString());
            bundle.putString("shape", tvWeight.getText().toString());
            bundle.putString("education", tvXl.getText().toString());
            bundle.putString("income", tvIncome.getText().toString());
            bundle.putString("occupation", tvWork.getText().toString());
            bundle.putString("native_place", tvJg.getText().toString());
            bundle.putString("house", tvHouse.getText().toString());
            bundle.putString("car", tvCar.getText().toString());
            bundle.putString("marriage",tvHyzk.getText().toString());
            bundle.putString("child", tvHz.getText().toString());
            bundle.putString("xingzuo", tvXz.getText().toString());
            ActivityUtils.startActivity(bundle, this, SearchUserListActivity.class);
        });

        // Starts a key search from the keyboard. A search action or an Enter key event triggers
        // it, and both are consumed by returning true.
        edKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action (no KeyEvent) and an Enter key (with one) both
                    // start a search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                        // An empty box shows a prompt for a user ID or phone number and still
                        // returns true, so the action is consumed without opening the list screen.
                        if (TextUtils.isEmpty(edKey.getText().toString())) {
                            ToastUtils.showShort("请输入用户ID或手机号");
                            return true;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key", edKey.getText().toString());
                        // searchType "3" marks a key search, where only the typed text is sent.
                        bundle.putString("searchType","3");
                        ActivityUtils.startActivity(bundle, SearchUserActivity.this, SearchUserListActivity.class);
                        return true;
                    }
                }
                // Other editor actions return false, so the text view applies its default
                // handling.
                return false;
            }
        });
    }

    /**
     * Filled only by the age picker's tap handler and read nowhere else.
     */
    private ArrayList<String> yearOptions;

    /**
     * Index-aligned picker data filled by getArea: provinces, then the cities per province, then
     * the districts per city.
     */
    ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Holds the most recently built area picker. Either area field's tap replaces it.
     */
    private OptionsPickerView pvOptions;


    /**
     * The body is empty, so a Disposable handed over here is neither kept nor disposed by this
     * activity.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }
}
