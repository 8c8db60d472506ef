package com.example.marry.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.android.widget.LoadingDialog;
import com.share.dic.base.BasePresenterView;

/**
 * Base of the app's fragments. A DialogFragment, so a page can also be shown as a dialog: it
 * inflates getLayoutResId, binds its views, then runs attachView, initDatas and configViews;
 * lazyLoad runs once the page is first visible. Registers nothing with EventBus.
 */
public abstract class BaseFragment extends DialogFragment implements BasePresenterView {

    private LoadingDialog loadingDialog;
    private boolean lazyLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated view rather than the activity's window.
        ButterKnife.bind(this, view);
        // attachView, initDatas and configViews always run in this order, once per created view.
        attachView();
        initDatas();
        configViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true unless a pager marked the page hidden, so a plain fragment
        // loads on its first resume; lazyLoaded keeps the load to once per instance.
        if (!lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    public abstract int getLayoutResId();

    public abstract void initDatas();

    public abstract void configViews();

    protected abstract void lazyLoad();

    public abstract void attachView();

    public void showDialogs() {
        showDialogs("");
    }

    public void showDialogs(String message) {
        if (loadingDialog == null) {
            // requireContext throws when the fragment is not attached.
            loadingDialog = new LoadingDialog(requireContext());
        }
        loadingDialog.show(message, true);
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
