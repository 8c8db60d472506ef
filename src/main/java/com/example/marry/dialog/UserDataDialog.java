/*
 * Shows a bottom sheet holding a tabbed profile view: a MagicIndicator title strip with two titles
 * above a ViewPager of fragments. Although the class extends DialogFragment, the sheet that
 * showDialog displays is a separate BaseDialog built in initView, while onCreateView inflates the
 * same layout for the fragment path. initView creates the views, fills the pager adapter and calls
 * initMagicIndicator, which wires title taps to both the pager and a FragmentContainerHelper. The
 * show, dismiss and state methods do nothing or return false until initView has created the
 * dialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.marry.R;
import com.example.marry.fragment.UserDataMessageFragment;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @Description: 个人资料dialog
 */
public class UserDataDialog  extends DialogFragment {


    private Context mContext;
    /**
     * Window height in pixels, set in initView to about eighty percent of the height passed in.
     */
    private int mHeight;
    private BaseDialog dialog;
    private OnClickListener mOnItemClickListener = null;


    /**
     * Created at the end of initMagicIndicator; title-tap handlers use it to move the indicator,
     * so taps depend on that method having run.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;




    /**
     * Tab titles in order; indices 0 and 1 are the ones the title click handler passes on to the
     * helper.
     */
    private static final String[] CHANNELS = new String[] { "信息", "动态" };
    /**
     * Pager pages; initView appends one UserDataMessageFragment on every call, so calling it twice
     * leaves two.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Fixed-size list view over CHANNELS; getCount returns its size, 2.
     */
    private List<String> mDataList = Arrays.asList( CHANNELS );
    private  ExamplePagerAdapter mExamplePagerAdapter;
    private FragmentManager fragmentManager;


    /**
     * Keeps the context for building the BaseDialog and reading resources, and stores the given
     * FragmentManager.
     */
    public UserDataDialog(Context context,FragmentManager fragmentManager) {
        mContext = context;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that initView uses, for when the class is shown as a
        // DialogFragment.
        return inflater.inflate(R.layout.dialog_user_data_view,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow has an empty body, so this adds nothing beyond the DialogFragment default.
        initWindow();
    }
    private void initWindow() {

    }

    public void initView(int height) {
        // Integer maths: a height of 2340 gives 2340 / 10 = 234, then 234 * 8 = 1872 pixels, while
        // the width fills the screen.
        mHeight = height / 10 * 8;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_user_data_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        // Back press and outside touch are disabled, so only a caller's dissDialog closes this
        // sheet.
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mHeight);



        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewPager2);





        fragments.add(new UserDataMessageFragment());
        // The pages are managed through getChildFragmentManager, the fragment's own child manager,
        // not the fragmentManager passed to the constructor.
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(),fragments);
        initMagicIndicator();
        // Runs after initMagicIndicator.
        viewPager.setAdapter(mExamplePagerAdapter);

    }
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, the titles keep their own widths instead of being stretched to
        // share the strip evenly.
        commonNavigator.setAdjustMode(false);
        // Fraction of the strip's width at which the selected title is placed when the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is set when the object is created, so this returns 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is 16 in size and bold, grey when not selected and black when
                // selected.
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.text_ccc));
                colorFlipPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.black));
                colorFlipPagerTitleView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the pager, then tells the helper which index was selected so
                        // the indicator follows; an index other than 0 or 1 would change only the
                        // pager.
                        viewPager.setCurrentItem(index);

                        if (index==0){
                            mFragmentContainerHelper.handlePageSelected(index);
                        }else if (index==1){
                            mFragmentContainerHelper.handlePageSelected(index);
                        }
                    }
                });



                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate interpolators for the start and end edges make the two ends of the line
                // move at different speeds during a tab switch.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mContext.getResources().getColor(R.color.teal_200));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper is bound to the indicator after the navigator is set; in this class only
        // title taps drive it, not pager swipes.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * 点击按钮事件
     */
    public interface OnClickListener {
        void onItemClick();
    }

    /**
     * 注册点击事件回调
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 显示
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dissDialog() {
        // Does nothing before initView; it hides and dismisses only the BaseDialog, not the
        // DialogFragment.
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取显示状态
     */
    public boolean isShow() {
        // Reflects only the BaseDialog built in initView, and is false before initView.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
