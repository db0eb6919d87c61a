/*
 * Hosts the order lists in a ViewPager under tabs, with a bar for paying the unpaid orders
 * together. onViewCreated builds the pages once as child fragments and keeps all of them alive.
 * The bar starts hidden, and only getCountAndTotalFee, called from the lists, fills it. That
 * method fetches the unpaid count and total and passes them to showUnpaid, which hides the bar
 * unless the count parses to a positive number. lay_unpaid is set in onCreateView and marks that
 * the views exist; lazyLoad and getCountAndTotalFee both return before it is set.
 */
package com.lab.testing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.adapter.MomentsViewPagerAdapter;
import com.lab.testing.fragment.base.JBaseTabFragment;
import com.lab.testing.module.UnPayTotalFeeBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.module.http.RequestError;
import com.lab.testing.ui.MergePayActivity;
import com.lab.testing.utils.JRxUtils;

import rx.functions.Action1;

/**
 * Orders tab (MainActivity page 3): the order lists of MomentsViewPagerAdapter (sections "0,1",
 * "2,3,4,5" and "6") under tabs, plus a bar with the number and total of the unpaid orders that
 * opens MergePayActivity to pay them together. Each list calls getCountAndTotalFee() after it has
 * loaded, so the bar follows every refresh.
 */
public class OrderFormFragment extends JBaseTabFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View lay_unpaid;
    private TextView txt_unpaid_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_order_form, container, false);
        tabLayout = ButterKnife.findById(mRootView, R.id.tab_order_form);
        viewPager = ButterKnife.findById(mRootView, R.id.vp_order_form);
        lay_unpaid = ButterKnife.findById(mRootView, R.id.lay_unpaid);
        txt_unpaid_info = ButterKnife.findById(mRootView, R.id.txt_unpaid_info);
        ButterKnife.findById(mRootView, R.id.txt_merge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MergePayActivity.class));
            }
        });
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = new String[]{getString(R.string.order_tab_pending),
                getString(R.string.order_tab_processing), getString(R.string.order_tab_finished)};
        // The lists are children of this fragment; OrderFormListFragment reaches back through
        // getParentFragment().
        MomentsViewPagerAdapter adapter = new MomentsViewPagerAdapter(getChildFragmentManager(), getContext(), titles);
        // The limit equals the page count, so every page stays within reach of the current one,
        // and swiping never destroys or recreates a list.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Stays hidden until a list's load calls getCountAndTotalFee and a positive count comes
        // back.
        lay_unpaid.setVisibility(View.GONE);
    }

    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.orderform));
        getTxtMar().setVisibility(View.GONE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (getActivity() == null || lay_unpaid == null) {
            return;
        }
        // Only the header is set here. The unpaid bar is not refreshed when the tab is selected,
        // only when the lists call getCountAndTotalFee.
        updateParentActivityHeader();
    }

    /**
     * Number and total of the unpaid orders; the bar is shown only while there is at least one.
     */
    public void getCountAndTotalFee() {
        // A list can finish loading before this fragment's view exists or after the fragment has
        // detached; both cases skip the request.
        if (getActivity() == null || lay_unpaid == null) {
            return;
        }
        JRetrofitHelper.queryCountAndTotalFee()
                .compose(JRxUtils.<UnPayTotalFeeBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UnPayTotalFeeBean>() {
                    @Override
                    public void call(UnPayTotalFeeBean bean) {
                        // Checked again because the response may arrive after the fragment has
                        // left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (bean.getError().equals("success")) {
                            showUnpaid(bean.getData());
                        } else {
                            RequestError.requestError(getActivity(), bean.getResultCode(), bean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RequestError.throwable(throwable);
                    }
                });
    }

    private void showUnpaid(UnPayTotalFeeBean.DataBean data) {
        int count = 0;
        // A null data or count leaves count at 0, which returns early. So the data.getTotalFee()
        // calls below run only when data is non-null.
        if (data != null && data.getCount() != null) {
            try {
                // The value is trimmed first, so " 2 " gives 2; "" or "x" throw
                // NumberFormatException and count as 0, which hides the bar.
                count = Integer.parseInt(data.getCount().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
        }
        if (count <= 0) {
            lay_unpaid.setVisibility(View.GONE);
            return;
        }
        // A missing or empty total shows as "0". With a count of 3 and no fee, order_unpaid_info
        // is filled with the int 3 and the string "0".
        String total = data.getTotalFee() == null || data.getTotalFee().equals("") ? "0" : data.getTotalFee();
        txt_unpaid_info.setText(getString(R.string.order_unpaid_info, count, total));
        lay_unpaid.setVisibility(View.VISIBLE);
    }
}
