/*
 * Loads the member's profile into a form and saves each field to the server as soon as it is
 * changed. initDatas creates the UsePresenter and starts two requests. getArea fills three
 * parallel lists that the address picker reads when tapped, and initData writes the profile text
 * into the views. configViews attaches one listener per row, either the nickname keyboard action
 * or a picker popup. Each listener writes the chosen text into its view and then sends that single
 * field through UpdateUserInfo as a name/val pair. Every request path dismisses the loading dialog
 * and shows a toast for timeouts and unknown hosts.
 */
package com.example.marry.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.example.marry.presenter.UsePresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;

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

public class MessageUserFragment extends BaseFragment {
    @BindView(R.id.ed_nickname)
    AppCompatEditText edNickName;
    @BindView(R.id.tv_choose_birthday)
    AppCompatTextView tvBirthDay;
    @BindView(R.id.tv_choose_stature)
    AppCompatTextView tvStature;
    @BindView(R.id.tv_choose_income)
    AppCompatTextView tvIncome;
    @BindView(R.id.tv_choose_address)
    AppCompatTextView tvChooseAddress;
    @BindView(R.id.tv_choose_xl)
    AppCompatTextView tvXl;
    @BindView(R.id.tv_choose_hyzk)
    AppCompatTextView tvHyZk;
    @BindView(R.id.tv_choose_ywxh)
    AppCompatTextView tvYwxh;
    @BindView(R.id.tv_choose_xyxh)
    AppCompatTextView tvXyxh;
    @BindView(R.id.tv_choose_zy)
    AppCompatTextView tvZy;
    @BindView(R.id.tv_choose_tz)
    AppCompatTextView tvTz;
    @BindView(R.id.tv_choose_tx)
    AppCompatTextView tvTx;
    @BindView(R.id.tv_choose_sfxy)
    AppCompatTextView tvXy;
    @BindView(R.id.tv_choose_sfhj)
    AppCompatTextView tvHj;
    @BindView(R.id.tv_choose_sfyc)
    AppCompatTextView tvSfyc;
    @BindView(R.id.tv_choose_sfyf)
    AppCompatTextView tvSfyf;
    @BindView(R.id.tv_choose_hsjh)
    AppCompatTextView tvHsjh;
    /**
     * Null until initDatas assigns it, so getArea, initData and UpdateUserInfo must not run before
     * that.
     */
    private UsePresenter usePresenter;
    /**
     * Rebuilt on every tap of the address row, so each picker instance sees the lists as they are
     * at that moment.
     */
    private OptionsPickerView pvOptions;
    /**
     * First of three parallel lists, holding one ProvinceBean per province in server order; index
     * p here is the same province as index p in options2Items and options3Items.
     */
    ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the city names of province p in order; a province with no cities
     * holds the single entry "".
     */
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(p).get(c) holds the county names of city c in province p; a city with no
     * counties holds [""], so every city index has a county list.
     */
    ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @Override
    public void initDatas() {
        // The presenter must exist before getArea and initData run, because both send their
        // requests through it.
        usePresenter=new UsePresenter(this);
        getArea();
        initData();
    }

    /**
     * 获取省市区地址
     */
    private void getArea() {
        // The only request parameter is type=member; the area tree comes back as nested AreaEntity
        // objects: provinces, ChildBeanX cities, ChildBean counties.
        Map<String, String> map = new HashMap<>();
        map.put("type", "member");
        // The first lambda receives a parsed response and the second any thrown error; until the
        // first one runs with code 0, the three option lists stay empty.
        usePresenter.getArea(map, mRequest -> {
            // Code 0 is success; the dialog is dismissed before the lists are built, and the lists
            // are appended to, not cleared, on each successful response.
            if (mRequest.getCode() == 0) {
                dismissDialog();
                List<AreaEntity> areaEntityList  = mRequest.getData();
                //遍历所有省级条目的数据集合，便于添加
                for (int provinceIndex=0;provinceIndex<areaEntityList.size();provinceIndex++){
                    //首先添加一级城市名称
                    options1Items.add(new ProvinceBean(areaEntityList.get(provinceIndex).getId(), areaEntityList.get(provinceIndex).getName()));
                    //获取所有市级条目的数据集合，便于添加
                    List<AreaEntity.ChildBeanX> childBeanXES=areaEntityList.get(provinceIndex).getChild();

                    //声明二级集合数据源
                    ArrayList<String> cityList=new ArrayList<>();
                    //声明三级集合数据源
                    ArrayList<ArrayList<String>> provinceAreaList=new ArrayList<>();
                    //循环遍历所有二级数据，便于添加
                    for (int cityIndex=0;cityIndex<childBeanXES.size();cityIndex++){
                        //添加二级数据集合
                        cityList.add(childBeanXES.get(cityIndex).getName());
                        //声明三级数据源
                        ArrayList<String> cityAreaList=new ArrayList<>();

                        // cityList is attached to options2Items only on the last city's pass,
                        // after that city's name was already appended above, so it goes in once
                        // and complete; a province with zero cities never gets here and is handled
                        // after the loop.
                        if (cityIndex == childBeanXES.size()-1){
                            //添加一级数据对应的二级数据
                            options2Items.add(cityList);
                        }
                        //获取所有县级条目的数据集合，便于添加
                        List<AreaEntity.ChildBeanX.ChildBean> childBeans=childBeanXES.get(cityIndex).getChild();
                        //如果没有数据，就直接给添加一个空数据
                        if (childBeans.size()==0){
                            // A city without counties gets the one-element list [""], keeping
                            // options3Items.get(p).get(c) valid for every city; the picked address
                            // then ends in "-", e.g. "P-C-".
                            cityAreaList.add("");
                            provinceAreaList.add(cityAreaList);
                        }
                        //循环遍历所有三级条目的数据，便于添加
                        for (int countyIndex=0;countyIndex<childBeans.size();countyIndex++){
                            //添加三级数据
                            cityAreaList.add(childBeans.get(countyIndex).getName());
                            // Like the city list, each county list is attached once, on its last
                            // county, when it already holds every name; for cities X with counties
                            // a,b and Y with none, the province's entries become [X, Y] and [[a,
                            // b], [""]].
                            if (countyIndex == childBeans.size()-1){
                                //添加二级数据对应的三级数据
                                provinceAreaList.add(cityAreaList);
                            }
                        }
                    }
                    // A province with no cities gets one empty city with one empty county, as a
                    // city with no counties does, so the later provinces stay aligned and this one
                    // can be picked; its address has the form "A--".
                    if (childBeanXES.size()==0){
                        cityList.add("");
                        options2Items.add(cityList);
                        provinceAreaList.add(new ArrayList<>(cityList));
                    }

                    //添加三级数据
                    options3Items.add(provinceAreaList);

                }
            } else {
                // A non-zero code leaves the area lists empty and shows the server's own message
                // instead.
                ToastUtils.showShort(mRequest.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Only a timeout and an unknown host produce a toast; a ConnectException is silent,
            // and any other throwable is only logged below.
            if (throwable instanceof java.net.SocketTimeoutException) {
                //请求超时的异常判断
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //连接错误不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            // Every failure, whatever its type, is logged at info level under tag "TAG" with its
            // message prefixed by "ssss".
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * 获取用户信息
     */
    private void initData() {
        // The full member info is requested with an empty parameter map.
        HashMap<String, String> mapRequest=new HashMap<>();
        usePresenter.memberinfoall(mapRequest, mRequest -> {
            if (mRequest.getCode() == 0) {
                dismissDialog();
                // The profile sits one level down, in MemberinfoallBean; each getter's text goes
                // straight into its row, and the getter names match the keys UpdateUserInfo later
                // sends for the same rows, such as getBrothday and "brothday".
                MemberInfoAllEntity memberInfoAllEntity=mRequest.getData();
                MemberInfoAllEntity.MemberinfoallBean memberinfoall=memberInfoAllEntity.getMemberinfoall();
                edNickName.setText(memberinfoall.getNickname());
                tvBirthDay.setText(memberinfoall.getBrothday());
                tvStature.setText(memberinfoall.getHeight());
                tvIncome.setText(memberinfoall.getIncome());
                tvChooseAddress.setText(memberinfoall.getWork_address());
                tvXl.setText(memberinfoall.getEducation());
                tvHyZk.setText(memberinfoall.getMarriage_type());
                tvYwxh.setText(memberinfoall.getHas_child());
                tvXyxh.setText(memberinfoall.getWant_child());
                tvZy.setText(memberinfoall.getOccupation());
                // Weight is the only value given a unit here: "kg" is appended to whatever the
                // server returns, so "60" shows as "60kg".
                tvTz.setText(memberinfoall.getWeight()+"kg");
                tvTx.setText(memberinfoall.getShape());
                tvXy.setText(memberinfoall.getIs_smoking());
                tvHj.setText(memberinfoall.getIs_drink());
                tvSfyc.setText(memberinfoall.getCar());
                tvSfyf.setText(memberinfoall.getHouse());
                tvHsjh.setText(memberinfoall.getMarried());
            } else {
                ToastUtils.showShort(mRequest.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof java.net.SocketTimeoutException) {
                //请求超时的异常判断
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //连接错误不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_user;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Each listener builds its popup and option list on the tap itself; a confirmed choice is
     * written to the view before the request is sent, and no failure path puts the old text back.
     */
    @Override
    public void configViews() {
        /**
         * 昵称的软件盘回车监听
         */
        edNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action id, such as Done or Next, falls through to false, leaving the
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action (no KeyEvent) and an Enter key (with one) both
                    // send the nickname.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                        // Empty text is refused with a prompt but still reported as handled; text
                        // of only spaces passes, since TextUtils.isEmpty checks length alone.
                        if (TextUtils.isEmpty(edNickName.getText().toString())) {
                            ToastUtils.showShort("请输入您的昵称");
                            return true;
                        }
                        // The whole text is sent as typed, spaces included, under the key
                        // "nickname".
                        UpdateUserInfo("nickname", edNickName.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
        /**
         * 选择您的生日
         */
        tvBirthDay.setOnClickListener(v -> {
            Calendar calendarMin = Calendar.getInstance();
            // Calendar months count from zero, so month 5 is June: the earliest selectable
            // birthday is 1 June 1930.
            calendarMin.set(1930, 5, 1);
            Calendar calendarMax = Calendar.getInstance();
            // Upper bound and default are today's date; set(year, month, day) keeps the current
            // time of day in the other fields.
            calendarMax.set(calendarMax.get(Calendar.YEAR), calendarMax.get(Calendar.MONTH), calendarMax.get(Calendar.DATE));
            TimePickerPopup popup = new TimePickerPopup(getActivity())
                    .setDefaultDate(calendarMax) //设置默认时间
                    .setDateRange(calendarMin, calendarMax)  //设置范围
                    .setShowLabel(false) //设置是否显示类型title
                    .setMode(TimePickerPopup.Mode.YMD)   //显示年月日
                    .setTimePickerListener(new TimePickerListener() {
                        @Override
                        public void onTimeConfirm(Date date, View view) {    //选择完毕，点击确定的回调
                            // getTime() gives epoch milliseconds, passed as a decimal string to
                            // timeStamp2Date, which returns "yyyy-MM-dd" in the device's default
                            // time zone; picking 15 June 1990 gives "1990-06-15", shown and sent
                            // as "brothday".
                            tvBirthDay.setText(timeStamp2Date("" + date.getTime()));
                            UpdateUserInfo("brothday", timeStamp2Date("" + date.getTime()));
                        }

                        @Override
                        public void onCancel() {    //点击取消的回调

                        }

                        @Override
                        public void onTimeChanged(Date date) {  //日期或时间被修改了

                        }

                    });
            // Only this popup gets a border radius of 30; the others below use the XPopup
            // defaults.
            new XPopup.Builder(getActivity())
                    .borderRadius(30)
                    .asCustom(popup)
                    .show();
        });
        /**
         * 选择您的身高
         */
        tvStature.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> listHeight = new ArrayList<>();
            // Heights run from 150 up to 199, 50 entries from "150cm" to "199cm"; 200 is excluded
            // by the strict bound.
            for (int height=150;height<200;height++){
                listHeight.add(height+"cm");
            }
            // setCurrentItem(1) pre-selects the second entry, here "151cm"; every list picker in
            // this method pre-selects index 1 the same way, not the stored value.
            popup.setPickerData(listHeight).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    // item is the exact label, unit included, so a pick of "170cm" is sent as
                    // "170cm".
                    tvStature.setText(item);
                    UpdateUserInfo("height", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 选择您的收入
         */
        tvIncome.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("3000元以下");
            str_list.add("3000元-5000元");
            str_list.add("5000元-7000元");
            str_list.add("7000元-10000元");
            str_list.add("10000元-20000元");
            str_list.add("20000元-50000元");
            str_list.add("50000以上");
            // Seven income bands; index 1 opens the picker on "3000元-5000元".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvIncome.setText(item);
                    UpdateUserInfo("income", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 选择您的所在地
         */
        tvChooseAddress.setOnClickListener(v -> {
            // The options picker is built anew on each tap, opens at the first province and city
            // by setSelectOptions(0, 0), and its lists are attached just before it is shown.
            pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Before the area lists are filled there is nothing to pick.
                    if (options1Items.isEmpty()) return;
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + "-" + options2Items.get(options1).get(options2)
                            + "-" + options3Items.get(options1).get(options2).get(options3);
                    // The three indices from the picker select into the parallel lists; province
                    // index 2, city 0, county 1 gives "name2-city0-county1", which is both
                    // displayed and sent as "work_address".
                    tvChooseAddress.setText(tx);
                    UpdateUserInfo("work_address", tx);
                }
            }).setTitleText("请选择地区")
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
            // The lists are the same objects getArea appends to; if its response has not come yet,
            // they are still empty here.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        });
        /**
         * 选择您的学历
         */
        tvXl.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("高中及以下");
            str_list.add("中专");
            str_list.add("大专");
            str_list.add("本科");
            str_list.add("硕士");
            str_list.add("博士及以上");
            // Six education levels; index 1 opens on "中专".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvXl.setText(item);
                    UpdateUserInfo("education", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 选择您的婚姻状况
         */
        tvHyZk.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("未婚");
            str_list.add("离异");
            str_list.add("丧偶");
            // Three marriage states; index 1 opens on "离异".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvHyZk.setText(item);
                    UpdateUserInfo("marriage_type", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 有无小孩
         */
        tvYwxh.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("没有小孩");
            str_list.add("有小孩且住在一起");
            str_list.add("有小孩且偶尔住在一起");
            str_list.add("有小孩但不在身边");
            // Four child situations; index 1 opens on "有小孩且住在一起".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvYwxh.setText(item);
                    UpdateUserInfo("has_child", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 是否想要小孩
         */
        tvXyxh.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("视情况而定");
            str_list.add("想要孩子");
            str_list.add("不想要孩子");
            str_list.add("以后再告诉你");
            // Four answers; index 1 opens on "想要孩子".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvXyxh.setText(item);
                    UpdateUserInfo("want_child", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 职业
         */
        tvZy.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("公务员");
            str_list.add("高管");
            str_list.add("创业者");
            str_list.add("上市公司");
            str_list.add("金融");
            str_list.add("互联网民工");
            str_list.add("自由职业");
            str_list.add("财富自由");
            str_list.add("做点小生意");
            str_list.add("传统行业");
            str_list.add("徽商大佬");
            str_list.add("程序员");
            str_list.add("教师");
            str_list.add("医生");
            str_list.add("护士");
            str_list.add("上班族");
            str_list.add("博主");
            str_list.add("主播");
            str_list.add("网红");
            str_list.add("自媒体");
            str_list.add("写手");
            str_list.add("画师");
            str_list.add("歌手");
            str_list.add("摄影师");
            str_list.add("设计师");
            str_list.add("工程师");
            str_list.add("化妆师");
            str_list.add("导演");
            str_list.add("编辑");
            str_list.add("搬砖党");
            str_list.add("销售");
            str_list.add("财务");
            str_list.add("助理");
            str_list.add("教练");
            str_list.add("操盘手");
            str_list.add("翻译");
            str_list.add("模特");
            str_list.add("经纪人");
            str_list.add("厨师");
            str_list.add("业务员");
            str_list.add("管理员");
            str_list.add("导游");
            str_list.add("艺术家");
            str_list.add("律师");
            str_list.add("考研党");
            str_list.add("海外党");
            str_list.add("学生党");
            str_list.add("咨询顾问");
            str_list.add("军人");
            str_list.add("警察");
            str_list.add("行政");
            str_list.add("教育机构");
            str_list.add("银行");
            str_list.add("保险");
            str_list.add("广告");
            str_list.add("市场");
            str_list.add("演员");
            str_list.add("其他");
            // 58 occupations; index 1 opens on "高管", and the chosen label is sent as "occupation".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {

                    tvZy.setText(item);
                    UpdateUserInfo("occupation", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 体重
         */
        tvTz.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            // Weights 40 to 90 inclusive, 51 entries; the last reads "90kg及以上" and every other one
            // "NNkg", e.g. "40kg".
            for (int tz=40;tz<91;tz++){
                if (tz==90){
                    str_list.add(tz+"kg及以上");
                }else {
                    str_list.add(tz+"kg");
                }

            }
            // Index 1 opens on "41kg".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvTz.setText(item);
                    // The label already carries its "kg" unit and is sent with it, e.g. "55kg".
                    UpdateUserInfo("weight", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 体型
         */
        tvTx.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("保密");
            str_list.add("一般");
            str_list.add("瘦长");
            str_list.add("运动员型");
            str_list.add("比较胖");
            str_list.add("体格魁伟");
            str_list.add("壮士");
            // Seven body shapes; index 1 opens on "一般".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvTx.setText(item);
                    UpdateUserInfo("shape", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 是否吸烟
         */
        tvXy.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("不吸烟");
            str_list.add("稍微抽一点");
            str_list.add("烟抽的很多");
            str_list.add("社交场合会抽烟");
            // Four smoking answers; index 1 opens on "稍微抽一点".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvXy.setText(item);
                    UpdateUserInfo("is_smoking", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 是否喝酒
         */
        tvHj.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("不喝酒");
            str_list.add("稍微喝一点酒");
            str_list.add("酒喝的很多");
            str_list.add("社交场合会喝酒");
            // Four drinking answers; index 1 opens on "稍微喝一点酒".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvHj.setText(item);
                    UpdateUserInfo("is_drink", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 是否有车
         */
        tvSfyc.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("未买车");
            str_list.add("已买车");
            str_list.add("需要时购置");
            // Three car answers; index 1 opens on "已买车".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvSfyc.setText(item);
                    UpdateUserInfo("car", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 是否有房
         */
        tvSfyf.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("和父母同住");
            str_list.add("已购房(有贷款)");
            str_list.add("已购房(无贷款)");
            str_list.add("租房");
            str_list.add("需要时购房");
            str_list.add("住在单位宿舍");
            // Six housing answers; index 1 opens on "已购房(有贷款)".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvSfyf.setText(item);
                    UpdateUserInfo("house", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
        /**
         * 何时结婚
         */
        tvHsjh.setOnClickListener(v -> {
            CommonPickerPopup popup = new CommonPickerPopup(getActivity());
            ArrayList<String> str_list = new ArrayList<>();
            str_list.add("认同闪婚");
            str_list.add("一年内");
            str_list.add("两年内");
            str_list.add("三年内");
            str_list.add("时机成熟就结婚");
            // Five marriage timings; index 1 opens on "一年内", and the choice is sent under
            // "married".
            popup.setPickerData(str_list).setCurrentItem(1); //可设置默认选中项
            popup.setCommonPickerListener(new CommonPickerListener() {         //确定事件监听
                @Override
                public void onItemSelected(int position, String item) {
                    tvHsjh.setText(item);
                    UpdateUserInfo("married", item);
                }

                @Override
                public void onCancel() {
                }
            });
            new XPopup.Builder(getActivity()).asCustom(popup).show();
        });
    }

    /**
     * 修改用户信息
     */
    final void UpdateUserInfo(String mapKey,String mapValue) {
        // Sends one field per request: the key goes under "name" and the chosen text under "val",
        // so ("height", "170cm") sends {name=height, val=170cm}; calls are independent, and two
        // quick picks send two separate requests.
        Map<String, String> map = new HashMap<>();
        map.put("name", mapKey);
        map.put("val", mapValue);
        usePresenter.updateMemberinfo(map, mRequest -> {
            if (mRequest.getCode() == 0) {
                dismissDialog();
                // Success only shows a toast; the view already holds the new value from the
                // caller.
                ToastUtils.showShort("更新成功");
            } else {
                // For "nickname", a non-zero code also shows the server message and dismisses the
                // dialog, as for the other keys.
                if(mapKey.equals("nickname")){
                    ToastUtils.showShort(mRequest.getMessage());
                    dismissDialog();
                    return;
                }
                ToastUtils.showShort(mRequest.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Error handling matches getArea: a toast for a timeout or an unknown host, none for a
            // ConnectException or any other throwable.
            if (throwable instanceof java.net.SocketTimeoutException) {
                //请求超时的异常判断
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //连接错误不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * 时间戳转时间
     */
    public String timeStamp2Date(String time) {
        // time must be the decimal digits of epoch milliseconds; anything else makes
        // Long.parseLong throw NumberFormatException, which is not caught here.
        Long l = Long.parseLong(time);
        String data = null;
        // A new formatter per call, using the default locale and time zone, so the same instant
        // can give a different date on a device set to another zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // format(Object) takes the Long as epoch milliseconds; parsing that string and
            // formatting it again yields the same "yyyy-MM-dd" text, and data stays null only if
            // the parse throws.
            Date date = format.parse(format.format(l));
            data = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void attachView() {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // The host context must be an AppCompatActivity or the cast throws; while the fragment is
        // not attached, getContext returns null and so does this method.
        return (AppCompatActivity) getContext();
    }
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment, which must have one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message, whatever its what, sends the current nickname text unchanged, without
            // the empty check the keyboard listener makes.
            UpdateUserInfo("nickname", edNickName.getText().toString());
        }
    };
}
