/*
 * Shows a member's partner-preference criteria and lets each one be edited in place. On init it
 * loads the saved criteria into thirteen text views and fetches a province, city and district tree
 * for the work-area picker. Tapping a view opens a picker, and confirming an item writes its label
 * into that view and sends it to the server at once through UpdateUserInfo as a name and value
 * pair. All requests go through one UsePresenter. getArea fills three index-aligned option lists,
 * and the area picker reads them by position.
 */
package com.example.marry.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.AreaEntity;
import com.example.marry.entity.MemberInfoAllEntity;
import com.example.marry.entity.ProvinceBean;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MateSelectionFragment extends BaseFragment  {
    private UsePresenter usePresenter;

    @BindView(R.id.tv_year_num)
    AppCompatTextView tvYearNum;      //年龄

    @BindView(R.id.tv_sg)
    AppCompatTextView tvSg;        //身高

    @BindView(R.id.tv_sr)
    AppCompatTextView tvSR;        //年收入

    @BindView(R.id.tv_zoqy)
    AppCompatTextView tvZoqy;            //工作地区

    @BindView(R.id.tv_xl)
    AppCompatTextView tvXl;            //学历

    @BindView(R.id.tv_hyzk)
    AppCompatTextView tvHyzk;       //婚姻状况

    @BindView(R.id.tv_ywxh)
    AppCompatTextView tvYwxh;       //有无小孩

    @BindView(R.id.tv_zy)
    AppCompatTextView tvZy;            //职业

    @BindView(R.id.tv_tz)
    AppCompatTextView tvTz;            //体重

    @BindView(R.id.tv_tx)
    AppCompatTextView tvTx;         //体型

    @BindView(R.id.tv_xy)
    AppCompatTextView tvXy;          //吸烟

    @BindView(R.id.tv_hj)
    AppCompatTextView tvHj;          //喝酒

    @BindView(R.id.tv_sfyxh)
    AppCompatTextView tvSfyxh;              //是否要小孩

    /**
     * Province entries for the area picker. getArea only appends here and never clears it.
     */
    ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * City names per province: entry i holds the city list of the province at options1Items index
     * i, so the two lists must grow in step.
     */
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * District names per city: entry i, j holds the district list of city j in province i, kept
     * aligned with options2Items by getArea.
     */
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Replaced by a newly built picker on every tap of the work-area view; only the latest
     * instance is kept.
     */
    private OptionsPickerView pvOptions;


    @Override
    public void initDatas() {
        // The presenter must be assigned before the two requests below, because both initData and
        // getArea call methods on it.
        usePresenter=new UsePresenter(this);
        initData();
        //省市区
        getArea();
    }

    /**
     * Flattens the server's area tree into the three parallel lists the cascading picker needs.
     * Example: one province with cities A (districts a1, a2) and B (none) gives options1Items
     * [province], options2Items [[A, B]] and options3Items [[[a1, a2], [""]]].
     */
    private void getArea() {
        Map<String, Object> map = new HashMap<>();
        // The request carries a fixed type parameter; no other filter is sent.
        map.put("type", "zeou");
        usePresenter.getArea(map, new Consumer<BaseResponse<List<AreaEntity>>>() {
            @Override
            public void accept(BaseResponse<List<AreaEntity>> mDatas) throws Exception {
                // Code 0 is treated as success here and in the other two requests; any other code
                // shows the server message instead of touching the lists.
                if (mDatas.getCode()== 0) {
                    dismissDialog();
                    List<AreaEntity> provinces = mDatas.getData();

                    // Each province adds exactly one entry to each of the three lists per pass,
                    // which keeps index i pointing at the same province in all of them.
                    for (int i = 0; i < provinces.size(); i++) {
                        options1Items.add(new ProvinceBean(provinces.get(i).getId(), provinces.get(i).getName()));
                        List<AreaEntity.ChildBeanX> children = provinces.get(i).getChild();
                        ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
                        for (int j = 0; j < children.size(); j++) {  //遍历该省份的所有城市
                            String cityName = children.get(j).getName();
                            cityList.add(cityName);  //添加城市
                            ArrayList<String> city_AreaList = new ArrayList<>();  //该城市的所有地区列表
                            // The city list is added once, on the last city, after every name has
                            // been appended; a province with no cities never reaches this line and
                            // is handled after the loop.
                            if (j == children.size() - 1) options2Items.add(cityList);
                            //如果该城市没有区，那么添加一个空字符串
                            List<AreaEntity.ChildBeanX.ChildBean> area = children.get(j).getChild();
                            // A city without districts still needs one entry so that options3Items
                            // index j lines up with city j; the empty string makes it selectable.
                            if (area.size() == 0) {
                                city_AreaList.add("");
                                province_AreaList.add(city_AreaList);
                            }

                            // For a city with districts, this loop fills city_AreaList; when the
                            // city has none, the loop body never runs and the placeholder list
                            // added above stands.
                            for (int k = 0; k < area.size(); k++) {
                                String areaName = area.get(k).getName();
                                city_AreaList.add(areaName);//添加该城市所有地区数据
                                // The list is added only after its last district, so each city
                                // contributes exactly one district list.
                                if (k == area.size() - 1) province_AreaList.add(city_AreaList);

                            }
                        }
                        // A province with no cities gets one empty city with one empty district,
                        // so the lists stay aligned and it can be picked as well.
                        if (children.size() == 0) {
                            // The same one-element list object goes into options2Items, and a copy
                            // of it goes into province_AreaList as the district list.
                            cityList.add("");
                            options2Items.add(cityList);
                            province_AreaList.add(new ArrayList<>(cityList));
                        }
                        /**
                         * 添加省份所有地区数据
                         */
                        options3Items.add(province_AreaList);
                    }
                } else {
                    // On an error code the dialog is closed and nothing is added, so the lists
                    // stay as they were and the area picker opens with whatever they already hold.
                    ToastUtils.showShort(mDatas.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The dialog is closed first so it does not stay up whatever the failure type is.
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                // Every failure is logged with its message, including those that show no toast.
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    /**
     * Loads the saved criteria once and copies each field into its view; the picker handlers in
     * configViews overwrite these texts later.
     */
    private void initData() {

        // The request is sent with an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        usePresenter.memberinfoall(map, new Consumer<BaseResponse<MemberInfoAllEntity>>() {
            @Override
            public void accept(BaseResponse<MemberInfoAllEntity> mDatas) throws Exception {
                if (mDatas.getCode()== 0) {
                    dismissDialog();
                    // Only the criteria block of the response is used; each getter matches the
                    // server key that the view's picker later writes, for example getYear with
                    // "year" and getWork_address with "work_address".
                    MemberInfoAllEntity.ZeoutiaojianBean zeoutiaojian = mDatas.getData().getZeoutiaojian();
                    //年龄
                    tvYearNum.setText(zeoutiaojian.getYear());
                    // Values are shown exactly as stored, so a stored label appears as the same
                    // text that its picker would write.
                    tvSg.setText(zeoutiaojian.getHeight());
                    tvSR.setText(zeoutiaojian.getIncome());
                    tvZoqy.setText(zeoutiaojian.getWork_address());
                    tvXl.setText(zeoutiaojian.getEducation());
                    tvHyzk.setText(zeoutiaojian.getMarriage_type());
                    tvYwxh.setText(zeoutiaojian.getHas_child());
                    tvZy.setText(zeoutiaojian.getOccupation());
                    tvTz.setText(zeoutiaojian.getWeight());
                    tvTx.setText(zeoutiaojian.getShape());
                    tvXy.setText(zeoutiaojian.getIs_smoking());
                    tvHj.setText(zeoutiaojian.getIs_drink());
                    tvSfyxh.setText(zeoutiaojian.getWant_child());

                } else {
                    // On an error code the views keep their layout text and the server message is
                    // shown.
                    ToastUtils.showShort(mDatas.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failure handling matches getArea: close the dialog, toast only for a timeout or
                // an unknown host, then log.
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    /**
     * Left empty; all loading starts from initDatas instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns null when the host activity is missing or is not an AppCompatActivity, so
        // callers must handle null.
        return getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
    }

    /**
     * Left empty; the presenter is wired up in initDatas instead.
     */
    @Override
    public void attachView() {

    }

    /**
     * Left empty, so disposables passed here are not kept by this fragment.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutResId() {
        // The bound text views come from this layout, so each BindView id must exist in it.
        return R.layout.fragment_mate_selection;
    }

    /**
     * Registers one click handler per criterion. Each tap builds a new popup with its own option
     * list, and a confirmed choice both sets the view text and triggers UpdateUserInfo with that
     * criterion's key.
     */
    @Override
    public void configViews() {
        //年龄
        tvYearNum.setOnClickListener(view -> {
            // Age ranges start with a no-limit entry at index 0.
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("不限");
            strings.add("18-20岁");
            strings.add("20-25岁");
            strings.add("25-30岁");
            strings.add("30-40岁");
            strings.add("40-50岁");
            strings.add("50-60岁");
            strings.add("60岁以上");
            // Index 1 is preselected, so the picker opens on "18-20岁" rather than on the no-limit
            // entry; every list picker below starts on its second entry the same way.
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvYearNum.setText(str);
                    // The label string itself is saved, not the index, so the server receives the
                    // same text shown in the view.
                    UpdateUserInfo("year", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });

        // Height options are generated rather than listed.
        tvSg.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            // The loop is end-exclusive, giving 50 entries from "150cm" to "199cm"; the
            // preselected index 1 is "151cm".
            for (int i = 150; i < 200; i++) {
                strings.add(i + "cm");
            }

            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvSg.setText(str);
                    UpdateUserInfo("height", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        //年收入
        tvSR.setOnClickListener(view -> {
            // Income brackets are stored as their display labels under the key "income".
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("3000元以下");
            strings.add("3000元-5000元");
            strings.add("5000元-7000元");
            strings.add("7000元-10000元");
            strings.add("10000元-20000元");
            strings.add("20000元-50000元");
            strings.add("50000以上");
            // Preselects the second bracket, "3000元-5000元".
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvSR.setText(str);
                    UpdateUserInfo("income", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();

        });
        tvZoqy.setOnClickListener(view -> {
            // Builds a fresh cascading picker on each tap, fed from the lists that getArea filled.
            // If the area request has not answered yet (or failed), the lists are empty and
            // confirming picks nothing.
            pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // With empty lists, get(options1) would throw, so the handler returns before
                    // building the label.
                    if (options1Items.isEmpty()) return;
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(options2)
                            + "-" + options3Items.get(options1).get(options2).get(options3);
                    // When the chosen district is the empty placeholder, the label ends in a dash;
                    // one trailing character is cut off, so province P, city C and district ""
                    // gives "P-C-" and then "P-C".
                    if (tx.endsWith("-")) {
                        tvZoqy.setText(tx.substring(0, tx.length() - 1));
                    } else {
                        tvZoqy.setText(tx);
                    }
                    // The trimmed text read back from the view is what gets saved, so view and
                    // server agree.
                    UpdateUserInfo("work_address", tvZoqy.getText().toString());

                }
            })
                    .setTitleText("请选择地区")
                    .setContentTextSize(20)
                    .setDividerColor(Color.LTGRAY)
                    .setSelectOptions(0, 0)
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.GRAY)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setLabels("", "", "")
                    .setOutSideColor(Color.WHITE)
                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        }
                    })
                    .build();
            // The picker receives the live field lists, so it shows whatever getArea has added by
            // the time of the tap.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        });
        // Education levels are saved under "education".
        tvXl.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("高中及以下");
            strings.add("中专");
            strings.add("大专");
            strings.add("本科");
            strings.add("硕士");
            strings.add("博士及以上");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvXl.setText(str);
                    UpdateUserInfo("education", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Marital status has three options; index 1, "离异", is preselected.
        tvHyzk.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("未婚");
            strings.add("离异");
            strings.add("丧偶");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvHyzk.setText(str);
                    UpdateUserInfo("marriage_type", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Saved under "has_child", the same key whose value initData shows in this view.
        tvYwxh.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("没有小孩");
            strings.add("有小孩且住在一起");
            strings.add("有小孩且偶尔住在一起");
            strings.add("有小孩但不在身边");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvYwxh.setText(str);
                    UpdateUserInfo("has_child", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Saved under "want_child"; this view is wired last among the list pickers but shown from
        // getWant_child like the others.
        tvSfyxh.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("视情况而定");
            strings.add("想要孩子");
            strings.add("不想要孩子");
            strings.add("以后再告诉你");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvSfyxh.setText(str);
                    UpdateUserInfo("want_child", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        //职业
        tvZy.setOnClickListener(view -> {
            // The occupation list is long and fixed in code; adding or reordering entries only
            // changes what is offered, since the saved value is the label, not its position.
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("公务员");
            strings.add("高管");
            strings.add("创业者");
            strings.add("上市公司");
            strings.add("金融");
            strings.add("互联网民工");
            strings.add("自由职业");
            strings.add("财富自由");
            strings.add("做点小生意");
            strings.add("传统行业");
            strings.add("徽商大佬");
            strings.add("程序员");
            strings.add("教师");
            strings.add("医生");
            strings.add("护士");
            strings.add("上班族");
            strings.add("博主");
            strings.add("主播");
            strings.add("网红");
            strings.add("自媒体");
            strings.add("写手");
            strings.add("画师");
            strings.add("歌手");
            strings.add("摄影师");
            strings.add("设计师");
            strings.add("工程师");
            strings.add("化妆师");
            strings.add("导演");
            strings.add("编辑");
            strings.add("搬砖党");
            strings.add("销售");
            strings.add("财务");
            strings.add("助理");
            strings.add("教练");
            strings.add("操盘手");
            strings.add("翻译");
            strings.add("模特");
            strings.add("经纪人");
            strings.add("厨师");
            strings.add("业务员");
            strings.add("管理员");
            strings.add("导游");
            strings.add("艺术家");
            strings.add("律师");
            strings.add("考研党");
            strings.add("海外党");
            strings.add("学生党");
            strings.add("咨询顾问");
            strings.add("军人");
            strings.add("警察");
            strings.add("行政");
            strings.add("教育机构");
            strings.add("银行");
            strings.add("保险");
            strings.add("广告");
            strings.add("市场");
            strings.add("演员");
            strings.add("其他");

            // Preselects the second occupation, "高管".
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvZy.setText(str);
                    UpdateUserInfo("occupation", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        tvTz.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            // The bound 91 is exclusive, so the loop covers 40 to 90, giving 51 entries.
            for (int i = 40; i < 91; i++) {
                // The last value, 90, gets an open-ended label, so the list ends with "90kg及以上"
                // instead of "90kg".
                if (i == 90) {
                    strings.add(i + "kg及以上");
                } else {
                    strings.add(i + "kg");
                }
            }
            // Preselects index 1, "41kg".
            bottomListPopupView.setPickerData(strings)
                    .setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvTz.setText(str);
                    UpdateUserInfo("weight", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Body shape options are saved under "shape".
        tvTx.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("保密");
            strings.add("一般");
            strings.add("瘦长");
            strings.add("运动员型");
            strings.add("比较胖");
            strings.add("体格魁伟");
            strings.add("壮士");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvTx.setText(str);
                    UpdateUserInfo("shape", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Smoking habits are saved under "is_smoking".
        tvXy.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("不吸烟");
            strings.add("稍微抽一点");
            strings.add("烟抽的很多");
            strings.add("社交场合会抽烟");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvXy.setText(str);
                    UpdateUserInfo("is_smoking", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
        // Drinking habits are saved under "is_drink".
        tvHj.setOnClickListener(view -> {
            CommonPickerPopup bottomListPopupView = new CommonPickerPopup(getActivity());
            ArrayList<String> strings = new ArrayList<>();
            strings.add("不喝酒");
            strings.add("稍微喝一点酒");
            strings.add("酒喝的很多");
            strings.add("社交场合会喝酒");
            bottomListPopupView.setPickerData(strings).setCurrentItem(1);
            bottomListPopupView.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int index, String str) {
                    tvHj.setText(str);
                    UpdateUserInfo("is_drink", str);
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(bottomListPopupView)
                    .show();
        });
    }


    /**
     * Sends one criterion update per call, with the server field name under "name" and the chosen
     * label under "val". Every picker handler calls this right after setting its view, so the view
     * changes before the request succeeds and is not reverted if it fails.
     */
    final void UpdateUserInfo(String mapKey, String mapValue) {
        Map<String, Object> map = new HashMap<>();
        // The key must match the server field name, for example "work_address" or "want_child",
        // since it is sent as the value of "name" unchanged.
        map.put("name", mapKey);
        map.put("val", mapValue);
        usePresenter.updateConditioninfo(map, new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse mDatas) throws Exception {
                // A success toast appears after each single save; the server message is shown
                // otherwise.
                if (mDatas.getCode()== 0) {
                    dismissDialog();
                    ToastUtils.showShort("更新成功");
                } else {
                    ToastUtils.showShort(mDatas.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures close the dialog and toast as in the two load requests; the view text
                // already set by the picker stays in place.
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }
}
