/*
 * Lets the user choose an agency level and area, shows the price the server returns for that
 * choice, and submits a partner application with name, ID number, phone and payment type.
 * initDatas creates the presenter, loads the area tree into the picker lists and asks for the
 * device location. The province from that location becomes the first area and triggers the first
 * price lookup. configViews wires the listeners: the level picker sets type, a click on the area
 * opens a one-, two- or three-column picker depending on the level text, and every area choice
 * calls getAgent. The fields type and Paytype are shared by the price lookup and the submission.
 */
package com.example.marry.matchmakingcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AreaEntity;
import com.example.marry.entity.ProvinceBean;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.GDLocationUtil;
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

/**
 * 合伙人升级
 */
public class UpgradePartnerActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_yhxy)
    TextView tvYx;
    @BindView(R.id.tv_dl_level)
    TextView tvDlLevel;
    @BindView(R.id.tv_dl_area)
    TextView tvDlArea;
    @BindView(R.id.tv_dl_prices)
    TextView tvDlPrices;
    @BindView(R.id.tv_tg_prices)
    TextView tvTgPrices;
    @BindView(R.id.ed_name)
    AppCompatEditText edName;
    @BindView(R.id.ed_mobile)
    AppCompatEditText edMobile;
    @BindView(R.id.ed_id_num)
    AppCompatEditText edIdNum;
    @BindView(R.id.box_xy)
    AppCompatCheckBox boxXy;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.rg_horizontal_demo)
    RadioGroup radioGroup;

    /**
     * Only pvOptions is assigned here, and it is rebuilt on every area click at county or district
     * level.
     */
    private OptionsPickerView pvOptions, pvNoLinkOptions, pvCustomOptions;
    private UsePresenter usePresenter;
    /**
     * Province names for the single-column picker. getArea assigns a new list before its request,
     * then fills it when the response arrives, so a picker opened earlier shows only the names
     * already loaded.
     */
    private List<String> provinceNames;
    /**
     * Level code sent as "status": the level picker maps list index 0, 1, 2 to 2, 1, 0. The
     * default 2 matches the first entry, so the location-based lookup in initDatas runs at that
     * level.
     */
    int type = 2;
    /**
     * Payment code sent as "pay_type": 1 when the checked radio button reads "业绩", 0 when it reads
     * "现金".
     */
    private int Paytype = 1;
    /**
     * Indexed by province position, in step with options2Items and options3Items, so picker
     * indices can be used directly on all three.
     */
    ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Queries the price for an area at the current level, passing type as "status". Choosing a new
     * level does not call this again, so the prices shown are those for the level in effect at the
     * last area choice.
     */
    final void getAgent(String address) {
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("status", type + "");
        usePresenter.getAgent(map, request -> {
            if (request.getCode() == 0) {
                // On success both price views take the returned values. On any non-zero code they
                // fall back to "0.00" so an earlier price is not left on screen.
                tvDlPrices.setText(request.getData().getPrice());
                tvTgPrices.setText(request.getData().getTui_price());
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                tvDlPrices.setText("0.00");
                tvTgPrices.setText("0.00");
                dismissDialog();
            }

        }, throwable -> {
            // The dialog is dismissed before anything else so it closes on every failure. Timeouts
            // and unknown hosts show a toast, and the message is logged in all cases.
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    /**
     * Builds the picker data from the area tree. The entries at index i of options1Items,
     * options2Items and options3Items all describe the same province, and
     * options3Items.get(i).get(n) holds the districts of city n. For example, province P with
     * cities C1 (districts D1, D2) and C2 (no districts) gives options2Items entry [C1, C2] and
     * options3Items entry [[D1, D2], [""]]. provinceNames holds only the province names, for the
     * single-column picker.
     */
    private void getArea() {
        // provinceNames is replaced on each call, but the three options lists are only ever appended to.
        provinceNames = new ArrayList<>();
        // The request asks for the area tree with type "hhr_price"; the response is expected as
        // provinces, each with cities, each with districts.
        Map<String, String> map = new HashMap<>();
        map.put("type", "hhr_price");
        usePresenter.getArea(map, request -> {
            if (request.getCode() == 0) {
                // The dialog is dismissed before parsing, so it closes even if parsing throws.
                dismissDialog();
                List<AreaEntity> data = request.getData();
                for (int i = 0; i < data.size(); i++) {
                    provinceNames.add(data.get(i).getName());
                    options1Items.add(new ProvinceBean(data.get(i).getId(), data.get(i).getName()));
                    List<AreaEntity.ChildBeanX> cities = data.get(i).getChild();
                    ArrayList<String> cityNames = new ArrayList<>();
                    ArrayList<ArrayList<String>> districtLists = new ArrayList<>();
                    for (int n = 0; n < cities.size(); n++) {
                        cityNames.add(cities.get(n).getName());
                        ArrayList<String> districtNames = new ArrayList<>();
                        // The city list is added once, after its last city; a province with no
                        // cities gets its own entry below.
                        if (n == (cities.size() - 1)) {
                            options2Items.add(cityNames);
                        }
                        List<AreaEntity.ChildBeanX.ChildBean> districts = cities.get(n).getChild();
                        // a city without districts still gets one empty entry
                        if (districts.size() == 0) {
                            districtNames.add("");
                            districtLists.add(districtNames);
                        }
                        // districtNames is added only after its last district. With districts [D1,
                        // D2], it is added at m = 1, so each city contributes exactly one list.
                        for (int m = 0; m < districts.size(); m++) {
                            districtNames.add(districts.get(m).getName());
                            if (m == districts.size() - 1) {
                                districtLists.add(districtNames);

                            }
                        }
                    }
                    // a province without cities still gets one empty city with one empty district
                    if (cities.size() == 0) {
                        cityNames.add("");
                        options2Items.add(cityNames);
                        // A separate copy of cityNames (holding "") gives this province the
                        // district entry [[""]], which keeps indices aligned for the three-column
                        // picker.
                        districtLists.add(new ArrayList<>(cityNames));
                    }
                    // Exactly one entry per province is added, so options3Items.get(i) lines up
                    // with options1Items.get(i).
                    options3Items.add(districtLists);
                }

            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }

        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    @Override
    public void initDatas() {
        barLayout.setTitle("确认升级");
        // The presenter must exist before getArea and the location callback call into it.
        usePresenter = new UsePresenter(this);
        getArea();
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // The located province is both sent as the address and shown as the area, so a
                // user who never opens the area picker submits that province.
                getAgent(aMapLocation.getProvince());
                tvDlArea.setText(aMapLocation.getProvince());
            }
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_partner;
    }


    @Override
    public void configViews() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button is found by id and compared by its text. Any other label
                // leaves Paytype unchanged.
                RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                String checkedText = radioButton.getText().toString();
                if (checkedText.equals("业绩")) {
                    Paytype = 1;
                } else if (checkedText.equals("现金")) {
                    Paytype = 0;
                }
            }
        });
        tvDlLevel.setOnClickListener(view -> {
            CommonPickerPopup popup = new CommonPickerPopup(UpgradePartnerActivity.this);
            List<String> list = new ArrayList<>();
            list.add("省代");
            list.add("市/县代");
            list.add("区代");
            // The popup opens with the second entry ("市/县代") preselected, but type and the text
            // change only when the user confirms a choice.
            popup.setPickerData(list)
                    .setCurrentItem(1);

            popup.setCommonPickerListener(new CommonPickerListener() {
                @Override
                public void onItemSelected(int i, String s) {
                    tvDlLevel.setText(s);
                    // Index 0 gives 2, index 1 gives 1, and any other index gives 0.
                    if (i == 0) {
                        type = 2;
                    } else if (i == 1) {
                        type = 1;
                    } else {
                        type = 0;
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });

        tvDlArea.setOnClickListener(view -> {
            // The picker is chosen from the level text by substring. "市/县代" matches "县代", and if
            // the text matches none of the three, no picker opens.
            if (tvDlLevel.getText().toString().contains("省代")) {
                CommonPickerPopup popup = new CommonPickerPopup(UpgradePartnerActivity.this);
                // The list is shown as it stands when the click happens, so it is empty if the
                // area request has not answered.
                popup.setPickerData(provinceNames)
                        .setCurrentItem(0);
                popup.setCommonPickerListener(new CommonPickerListener() {

                    @Override
                    public void onItemSelected(int i, String s) {
                        tvDlArea.setText(s);
                        getAgent(s);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(popup).show();
            } else if (tvDlLevel.getText().toString().contains("县代")) {
                // Selected indices map into the parallel lists built by getArea. The resulting
                // text, for example "P-C1", is both displayed and sent as the address.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" +
                                options2Items.get(options1).get(options2);
                        tvDlArea.setText(tx + "");
                        getAgent(tx);
                    }
                })
                        .setTitleText("请选择地区")
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)
                        .setSelectOptions(0, 0)
                        .setBgColor(0xFFFFFFFF)
                        .setTitleBgColor(0xFFFFFFFF)
                        .setTitleColor(0xFF888888)
                        .setCancelColor(0xFF000000)
                        .setSubmitColor(0xFF000000)
                        .setTextColorCenter(0xFF000000)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setLabels("", "", "")
                        .setOutSideColor(0xFFFFFFFF)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {

                            }
                        })
                        .build();
                // Only two lists are passed, so the picker shows province and city columns and
                // options3 is not used.
                pvOptions.setPicker(options1Items, options2Items);
                pvOptions.show();
            } else if (tvDlLevel.getText().toString().contains("区代")) {
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" +
                                options2Items.get(options1).get(options2)
                                + "-" +
                                options3Items.get(options1).get(options2).get(options3);
                        // A city without districts has the district entry "", so province P and
                        // city C2 give "P-C2-", which is trimmed to "P-C2" before it is shown and
                        // sent.
                        if (tx.endsWith("-")) {
                            tvDlArea.setText(tx.substring(0, tx.length() - 1));
                            getAgent(tx.substring(0, tx.length() - 1));
                        } else {
                            tvDlArea.setText(tx);
                            getAgent(tx);
                        }

                    }
                })
                        .setTitleText("请选择地区")
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)
                        .setSelectOptions(0, 0)
                        .setBgColor(0xFFFFFFFF)
                        .setTitleBgColor(0xFFFFFFFF)
                        .setTitleColor(0xFF888888)
                        .setCancelColor(0xFF000000)
                        .setSubmitColor(0xFF000000)
                        .setTextColorCenter(0xFF000000)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setLabels("", "", "")
                        .setOutSideColor(0xFFFFFFFF)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {

                            }
                        })
                        .build();
                // Three lists give province, city and district columns, and the indices returned
                // match the parallel lists built by getArea.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();

            }
        });

        btnSure.setOnClickListener(view -> {
            // All values are read from the views as displayed, so the area sent is exactly the
            // text in tvDlArea.
            String dllevel = tvDlLevel.getText().toString();
            String dlarea = tvDlArea.getText().toString();
            String name = edName.getText().toString();
            String idnum = edIdNum.getText().toString();
            String mobile = edMobile.getText().toString();


            // The checks run in this order and stop at the first failure. They reject only empty
            // text, so spaces or a wrong format pass to the server.
            if (TextUtils.isEmpty(dllevel)) {
                ToastUtils.showShort("请选择代理等级");
                return;
            }
            if (TextUtils.isEmpty(dlarea)) {
                ToastUtils.showShort("请选择代理区域");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入您的姓名");
                return;
            }
            if (TextUtils.isEmpty(idnum)) {
                ToastUtils.showShort("请输入您的身份证号");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort("请输入您的联系方式");
                return;
            }
            if (!boxXy.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意合伙人协议");
                return;
            }
            // Level and payment come from type and Paytype, not from the view text, so they
            // reflect the last confirmed picker and radio choices.
            Map<String, String> map = new HashMap<>();
            map.put("address", dlarea);
            map.put("pay_type", Paytype + "");
            map.put("status", type + "");
            map.put("name", name);
            map.put("number", idnum);
            map.put("phone", mobile);
            usePresenter.addpartner(map, request -> {
                // Both outcomes only dismiss the dialog and toast the server message; the screen
                // stays open either way.
                if (request.getCode() == 0) {
                    dismissDialog();
                    ToastUtils.showShort(request.getMessage());
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });

        tvYx.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            // The agreement is requested by the fixed id "7"; its title and content are passed on
            // in the Bundle.
            map.put("id", "7");
            usePresenter.xieyi(map, request -> {
                if (request.getCode() == 0) {
                    String content = request.getData().getContent();
                    String title = request.getData().getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    // Inside this lambda this is still the activity, which serves as the starting
                    // context.
                    ActivityUtils.startActivity(bundle, this, BaseWebViewActivity.class);
                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }

            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns the activity itself for the base class, which works through this method rather
        // than through a subclass reference.
        return this;
    }
}
