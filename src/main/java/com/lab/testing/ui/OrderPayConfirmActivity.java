/*
 * Shows the order description and the amount due before payment, lets the user pick a voucher, and
 * hands the order to PaymentModeActivity. onCreate reads the tail flag and the serialized DataBean
 * from the launching intent before initView, which needs dataBean. The voucher row opens
 * MyVoucherActivity for result only when the relevant fee is at least 200. onActivityResult then
 * stores the chosen id in orderVoucherId and shows the fee less 50. btnPayConfirm reads
 * orderVoucherId, tail and dataBean to fill the payment intent.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lab.testing.R;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.base.FinishActivityManager;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;

public class OrderPayConfirmActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_content)
    TextView txtContent;

    @BindView(R.id.txt_pay_money)
    TextView txtPayMoney;

    @BindView(R.id.txt_voucher_money)
    TextView txtVoucherMoney;
    /**
     * Order shown and paid here, passed in under OrderDetailBeankey. It must be present, since
     * initView and both click handlers read it without a null check.
     */
    OrderDetailBean.DataBean dataBean;
    /**
     * Empty until a voucher is chosen; btnPayConfirm sends it only when it is non-empty.
     */
    String orderVoucherId = "";

    public static String OrderDetailBeankey = "OrderDetailBean";
    /**
     * Read from the extra "tail", default 0. The value 1 selects the unpaid fee, hides the voucher
     * row and makes the payment a TAIL_PAY.
     */
    private int tail = 0;
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.rl_get_voucher)
    RelativeLayout rlVoucher;
    private OrderDetailBean orderDetailBeans;
    @Override
    protected int requestLayout() {
        return R.layout.activity_order_pay_confirm;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.order_confirm));
        setTitleArrowVisible(false);  //是否显示三角形
        setTitleClickListener(null);

        setActionBarVisible(true); //显示操作栏

        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseContext().getResources().getColorStateList(R.color.black);

        FinishActivityManager.getManager().addActivity(OrderPayConfirmActivity.this);
        tail = getIntent().getIntExtra("tail",0);
        dataBean = (OrderDetailBean.DataBean)getIntent().getSerializableExtra(OrderDetailBeankey);
        initView();
    }

    public void initView() {

        txtContent.setText(dataBean.getOrderDesc());

        // The amount follows tail and payType: tail 0 with payType 1 shows actuallyPaidFee, tail 0
        // with 2 shows paidFee, and tail 1 with 2 shows unpaidFee. Any other pair, such as tail 1
        // with payType 1, leaves the text as the layout set it.
        if (tail == 0 && dataBean.getPayType() != null && dataBean.getPayType().equals("1")) {
            txtPayMoney.setText("¥"+dataBean.getActuallyPaidFee());
        } else if (tail == 0 && dataBean.getPayType() != null && dataBean.getPayType().equals("2")) {
            txtPayMoney.setText("¥"+dataBean.getPaidFee());
        } else if (tail == 1 && dataBean.getPayType() !=null && dataBean.getPayType().equals("2")) {
            txtPayMoney.setText("¥"+dataBean.getUnpaidFee());
        }
        if( tail==1){
            rlVoucher.setVisibility(View.GONE);
        }else {
            rlVoucher.setVisibility(View.VISIBLE);
        }

    }
    @OnClick(R.id.rl_get_voucher)
    public void  getVoucher(){

        //尾款抵扣券不显示
        if ( dataBean.getPayType() != null &&  dataBean.getPayType().equals("1")  ){
            // A null fee returns silently, with no toast.
            if ( dataBean.getActuallyPaidFee()==null){
                return;
            }
          // compareTo >= 0 includes the limit: a fee of 200 opens the voucher list, while 199.99
          // shows the toast.
          if(new BigDecimal(dataBean.getActuallyPaidFee()).compareTo(new BigDecimal(200))>=0){
              //大于等于200，支付定金显示 200-50
              Intent intent = new Intent(OrderPayConfirmActivity.this, MyVoucherActivity.class);
              intent.putExtra(MyVoucherActivity.VoucherIdKey, orderVoucherId);
              startActivityForResult(intent, 999);
          }else{
              Toast.makeText(this, getResources().getString(R.string.order_money_no_200), Toast.LENGTH_LONG).show();
            return;
          }

        }else if (dataBean.getPayType() != null && dataBean.getPayType().equals("2")){
            //支付尾款显示
            if (dataBean.getPaidFee() == null){
                return;
            }
            // payType 2 checks paidFee against the same 200 limit.
            if(new BigDecimal(dataBean.getPaidFee()).compareTo(new BigDecimal(200))>=0){
                //大于等于200，支付尾款显示 200-50
                Intent intent = new Intent(OrderPayConfirmActivity.this, MyVoucherActivity.class);
                intent.putExtra(MyVoucherActivity.VoucherIdKey, orderVoucherId);
                startActivityForResult(intent, 999);
            }else{
                Toast.makeText(this, getResources().getString(R.string.order_money_no_200), Toast.LENGTH_LONG).show();
                return;
            }

        }

    }
    @OnClick(R.id.btn_pay)
    public void btnPayConfirm() {
        Intent intent = new Intent(this, PaymentModeActivity.class);
        // tail selects the payment kind passed under PayTypeKey.
        if (tail == 1){
            intent.putExtra("PayTypeKey", PaymentModeActivity.PayType.TAIL_PAY);
        }else {
            intent.putExtra("PayTypeKey", PaymentModeActivity.PayType.ORDER_PAY);
        }
        if (orderVoucherId !=null && !"".equals(orderVoucherId) ){
            intent.putExtra("voucherId",orderVoucherId);

        }
            intent.putExtra("orderId", dataBean.getOrderId());
        // The quotation id goes under a key chosen by orderType: 2 gives testQuotationId, 1 gives
        // inspectQuotationId and 3 gives certificateQuotationId, each with dataBean as orderinfo.
        // A null or empty id, or another type, adds neither extra.
        if(dataBean.getQuotationId()!=null && !dataBean.getQuotationId().equals("") && dataBean.getOrderType().equals("2") ){
                intent.putExtra("testQuotationId",dataBean.getQuotationId());
                intent.putExtra("orderinfo",dataBean);
            }else
            if(dataBean.getQuotationId()!=null && !dataBean.getQuotationId().equals("") && dataBean.getOrderType().equals("1") ){
                intent.putExtra("inspectQuotationId",dataBean.getQuotationId());
                intent.putExtra("orderinfo",dataBean);
            }else
            if(dataBean.getQuotationId()!=null && !dataBean.getQuotationId().equals("") && dataBean.getOrderType().equals("3") ){
                intent.putExtra("certificateQuotationId",dataBean.getQuotationId());
                intent.putExtra("orderinfo",dataBean);
            }
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned intent can be null, for example when the voucher pick is cancelled; the
        // amount shown then stays as it is.
        if (data == null) return;

        // Any returned intent carrying VoucherIdKey is handled here, whatever its request code.
        if (data.hasExtra(MyVoucherActivity.VoucherIdKey)) {
            orderVoucherId = data.getStringExtra(MyVoucherActivity.VoucherIdKey);
            if (orderVoucherId == null || "".equals(orderVoucherId)) return;
            // The voucher value is fixed at 50: payType 2 with a paidFee of 300 shows -50 and
            // ¥250, and other pay types subtract from actuallyPaidFee the same way.
            txtVoucherMoney.setText("-"+50);

            String payMoney = "0";
            if (dataBean.getPayType() !=null && dataBean.getPayType().equals("2")){
                 payMoney= new BigDecimal(dataBean.getPaidFee()).subtract(new BigDecimal(50)).toString();
            }else{
                payMoney= new BigDecimal(dataBean.getActuallyPaidFee()).subtract(new BigDecimal(50)).toString();
            }
            txtPayMoney.setText("¥"+payMoney);
        }
    }
}
