/*
 * Shows one test quotation fetched by the id in the launching Intent, and lets the first party
 * either confirm it with a signature and stamp or reject it with a reason. onCreate reads the id
 * and calls getTestQuotation, whose success callback stores the server data in dataBean and calls
 * initview to fill read-only fields, load existing images and copy identifying fields into
 * testQuotaion. The signature and stamp pickers return through onActivityResult under request
 * codes 999 and 188, which set signatureFile and stampFile. Confirm and reject each set an operate
 * status on testQuotaion, serialise it and pass it with those files to SubOrSave, which may open
 * the payment screen. Server result codes 101004 and 101003 end the session and return to login.
 */
package com.lab.testing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.dialog.RadioDialog;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.ReportPayBean;
import com.lab.testing.module.bean.TestQuotationBean;
import com.lab.testing.module.http.JRetrofitHelper;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JRxUtils;
import com.lab.testing.utils.JSharedPreferenceUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.RedPointUtils;
import com.lab.testing.utils.RoleUtils;
import com.lab.testing.utils.SignatureUtils;
import com.lab.testing.utils.switchs.SPUtils;
import com.lab.testing.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Relies on the header activity base for the title, navigation icon, status bar and action bar
 * helpers called from onCreate.
 */
public class QuotaionTestActivity extends JBaseHeaderActivity {

    /**
     * Read-only party and quotation details; initview sets each text from dataBean and then
     * disables the text views.
     */
    @BindView(R.id.txt_companyname)
    TextView txt_companyname;
    @BindView(R.id.txt_contacts)
    TextView txt_contacts;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_mailing_address)
    TextView txt_mailing_address;
    @BindView(R.id.txt_offer_number)
    TextView txt_offer_number;
    @BindView(R.id.txt_telephone)
    TextView txt_telephone;
    @BindView(R.id.txt_period)
    TextView txt_period;
    @BindView(R.id.txt_report_type)
    TextView txt_report_type;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    /**
     * Deposit value, shown with lay_deposit only when the pay type is 2, in which case it holds
     * the paid fee.
     */
    @BindView(R.id.txt_deposit)
    TextView txt_deposit;
    @BindView(R.id.lay_deposit)
    LinearLayout lay_deposit;

    /**
     * An image view, not text: initview loads the second-party signature URL into it when one is
     * present.
     */
    @BindView(R.id.txt_signer)
    ImageView txt_signer;
    /**
     * Second-party stamp image, loaded only when the server supplies a non-empty URL.
     */
    @BindView(R.id.stampImg)
    ImageView stampImg;
    /**
     * First-party stamp; a tap opens the album or camera popup, and onActivityResult draws the
     * chosen image here.
     */
    @BindView(R.id.first_stampImg)
    ImageView first_stampImg;
    /**
     * Confirm and reject are visible only while the operate status is 1 or 7; initview hides both
     * otherwise.
     */
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_reject)
    Button btn_reject;

    /**
     * First-party signature; a tap opens SignatureActivity, and the returned bytes are decoded
     * into this view.
     */
    @BindView(R.id.txt_first_signer)
    ImageView txt_first_signer;

    /**
     * Taken from the launch Intent; used both for the fetch and for the H5 page URL in date().
     */
    private String testQuotationId;
    /**
     * Stamp file to upload; null until an image is picked, and reject rebuilds it from
     * stampImgPath before submitting.
     */
    private File stampFile;
    /**
     * Built from the signature timestamp in onActivityResult; SubOrSave attaches it only if a file
     * exists at that path.
     */
    private File signatureFile;
    /**
     * Path of the last picked stamp image, kept so reject can rebuild stampFile from it.
     */
    private String stampImgPath;
    /**
     * Current bottom picker popup; closePopupWindow dismisses it and resets it to null so showPop
     * creates a fresh one.
     */
    private PopupWindow pop;
    /**
     * Preference key read in showRemakeDialog; an empty stored value lets the system language
     * choose the highlighted range.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";
    /**
     * Limits the gallery to one image, which matches onActivityResult reading only the first
     * selection.
     */
    private int maxSelectNum = 1;
    //用于接收数据
    private TestQuotationBean.DataBean dataBean = new TestQuotationBean.DataBean();
    //用于上传数据
    private TestQuotationBean.DataBean testQuotaion = new TestQuotationBean.DataBean();

    /**
     * Returned to the base class as the content layout for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_test_offer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.test_quotation));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // The back icon only finishes this screen, without sending anything.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields null, which is passed on to the fetch unchanged.
        testQuotationId = getIntent().getStringExtra("testQuotationId");
        getTestQuotation(testQuotationId);
    }

    //初始化
    private void initview() {
        // Fills the views from dataBean, so this must run only after getTestQuotation has stored
        // the server copy.
        txt_companyname.setText(dataBean.getFirstPartyName());
        txt_contacts.setText(dataBean.getFirstPartyContact());
        txt_phone.setText(dataBean.getFirstPartyTel());
        txt_mailing_address.setText(dataBean.getFirstPartyDelivery());
        txt_offer_number.setText(dataBean.getTestQuotationNo());
        txt_telephone.setText(dataBean.getSecondPartyTel());
        txt_period.setText(dataBean.getTestPeriod());
        txt_report_type.setText(dataBean.getReportType());
        txt_amount.setText(dataBean.getTotalFee());
        // Pay type 2 shows the deposit row with the paid fee; any other value, including null,
        // hides it.
        if (dataBean.getPayType() != null && dataBean.getPayType().equals("2")) {
            lay_deposit.setVisibility(View.VISIBLE);
            txt_deposit.setText(dataBean.getPaidFee());
        } else {
            lay_deposit.setVisibility(View.GONE);
        }
        txt_companyname.setEnabled(false);
        txt_contacts.setEnabled(false);
        txt_phone.setEnabled(false);
        txt_mailing_address.setEnabled(false);
        txt_offer_number.setEnabled(false);
        txt_telephone.setEnabled(false);
        txt_period.setEnabled(false);
        txt_report_type.setEnabled(false);
        // Each image is loaded only for a non-null, non-empty URL, so a missing image leaves the
        // view with its layout default.
        if (dataBean.getFirstPartyStamp() != null && !dataBean.getFirstPartyStamp().equals("")) {
            String url = dataBean.getFirstPartyStamp();
            // Glide centre-crops the image, shows the placeholder colour while loading and keeps
            // both source and resized images in the disk cache.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(first_stampImg);
        }
        if (dataBean.getFirstPartySignature() != null && !dataBean.getFirstPartySignature().equals("")) {
            // The first-party signature goes through RedPointUtils.loadChapter, unlike the other
            // images, which use Glide directly.
            RedPointUtils.loadChapter(this, dataBean.getFirstPartySignature(), txt_first_signer, true);
        }
        if (dataBean.getSecondPartyStamp() != null && !dataBean.getSecondPartyStamp().equals("")) {
            String url = dataBean.getSecondPartyStamp();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(stampImg);
        }
        if (dataBean.getSecondPartySignature() != null && !dataBean.getSecondPartySignature().equals("")) {
            String url = dataBean.getSecondPartySignature();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(txt_signer);
        }
           if (dataBean.getFirstPartySignature() != null && !dataBean.getFirstPartySignature().equals("")) {
               RedPointUtils.loadChapter(this, dataBean.getFirstPartySignature(), txt_first_signer, true);
        }

        // Status 1 or 7 makes all four image views clickable and shows confirm and reject; any
        // other status locks them and hides both buttons. The operate status is expected to be
        // non-null here, because equals is called on it directly.
        if (dataBean.getOperateStatus().equals("1")||dataBean.getOperateStatus().equals("7")) {
            stampImg.setEnabled(true);
            txt_signer.setEnabled(true);
            txt_first_signer.setEnabled(true);
            first_stampImg.setEnabled(true);
            btn_confirm.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
        } else {
            stampImg.setEnabled(false);
            txt_signer.setEnabled(false);
            txt_first_signer.setEnabled(false);
            first_stampImg.setEnabled(false);
            btn_confirm.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
        }
        // Only these four identifying fields are copied into the upload bean; confirm and reject
        // later add the status, and reject also adds the reason, so the server receives this
        // subset plus those fields.
        testQuotaion.setTestQuotationId(dataBean.getTestQuotationId());
        testQuotaion.setOrderId(dataBean.getOrderId());
        testQuotaion.setTestQuotationNo(dataBean.getTestQuotationNo());
        testQuotaion.setOperateNum(dataBean.getOperateNum());
    }

    //获取试验报价单
    private void getTestQuotation(String testQuotaionId) {
        // Shows a blocking progress indicator; both the response and the error callback close it.
        ProgressManager.showProgress(this, "");
        // The request is composed through JRxUtils.rxRetrofitHelper and then handled by two
        // callbacks, one for a parsed response and one for a thrown error.
        JRetrofitHelper.querTestyTestQuotationById(testQuotaionId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TestQuotationBean>() {
                    @Override
                    public void call(TestQuotationBean testQuotationBean) {
                        ProgressManager.closeProgress();
                        // An error field equal to success marks an accepted response; any other
                        // value goes to the result-code branch below.
                        if (testQuotationBean.getError().equals("success")) {
                            // initview runs only when data is present; otherwise the screen stays
                            // empty and no message appears.
                            if (testQuotationBean.getData() != null && !testQuotationBean.getData().equals("")) {
                                dataBean = testQuotationBean.getData();
                                initview();
                            }
                        } else {
                            ProgressManager.closeProgress();
                            // Code 101004 shows the server message in a dialog and logs out only
                            // after the user confirms it; 101003 logs out at once; any other code
                            // shows the message as a toast.
                            if (testQuotationBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(QuotaionTestActivity.this, testQuotationBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout order: open the login screen, clear the local
                                        // database and shared preferences, disconnect Rong IM,
                                        // then finish this screen.
                                        Intent intent = new Intent(QuotaionTestActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        //清空本地数据
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(QuotaionTestActivity.this);
                                        //断开融云
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (testQuotationBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(QuotaionTestActivity.this, LoginActivity.class);
                                startActivity(intent);
                                //清空本地数据
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(QuotaionTestActivity.this);
                                //断开融云
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(testQuotationBean.getMessage());
                            }
                            // Every non-success response logs its result code, whichever branch
                            // handled it.
                            JLogUtils.i("错误提示", "错误：" + testQuotationBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures close the progress indicator and show a
                        // generic network message, leaving the screen as it was.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 同意
     */
    @OnClick(2131297549)
    void agreen() {
        // Only shows the quotation dialog; nothing is submitted from here.
        showErrorDialog();
    }

    /**
     * 提示框
     */
    private void showErrorDialog() {
        // The dialog uses a transparent style, and only its close text is wired, which dismisses
        // it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quotation_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(dialogView).create();
        TextView txt_close = ButterKnife.findById(dialogView, R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        // Width and height are applied after show(), once the dialog window exists, taking the
        // dp300 and dp394 dimensions converted to pixels.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(lp);
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_confirm)
    void submit() {

        // Uses the same submission path as the confirm button in the agreement dialog.
        confim();
    }

    /**
     * Submits an approval with operate status 3. The status and JSON are set before validation, so
     * a failed check still leaves status 3 on testQuotaion until a reject overwrites it with 6.
     */
    void confim() {
        Gson gson = new Gson();
        testQuotaion.setOperateStatus("3");
        String json = gson.toJson(testQuotaion);
        // A signature is required unless the server already holds one: with signatureFile null and
        // no first-party signature URL, it shows the upload_signed toast and sends nothing.
        if ((signatureFile == null || signatureFile.equals("")) && (dataBean.getFirstPartySignature() == null || dataBean.getFirstPartySignature().equals(""))) {
            JToastUtils.show(getString(R.string.upload_signed));
            return;
        }
        // The same rule for the stamp, checked only after the signature passes, so at most one
        // toast appears per tap.
        if ((stampFile == null) && (dataBean.getFirstPartyStamp() == null || dataBean.getFirstPartyStamp().equals(""))) {
            JToastUtils.show(getString(R.string.upload_stamped));
            return;
        }
        // The current files are passed as they are; SubOrSave leaves out any file that does not
        // exist on disk.
        SubOrSave(stampFile, signatureFile, json);
    }

    /**
     * 拒绝
     */
    @OnClick(R.id.btn_reject)
    void reject() {
        // Opens a text-input dialog on the shared RadioDialog instance; the submission runs later
        // in the finish listener registered just below.
        RadioDialog.getInstance().showEditDialogWider(QuotaionTestActivity.this, null, getResources().getString(R.string.enter_turn_down_cause)
                , getResources().getString(R.string.please_input));
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String result) {
                // A null or whitespace-only reason shows the prompt text as a toast and sends
                // nothing; for example, "  " trims to empty and is refused.
                if (result == null) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                    return;
                }
                if (result.trim().isEmpty()) {
                    JToastUtils.show(getResources().getString(R.string.enter_turn_down_cause));
                    return;
                } else {
                    Gson gson = new Gson();
                    // The reason is stored untrimmed, so surrounding spaces reach the server.
                    testQuotaion.setCustomerToDismiss(result == null ? "" : result);
                    // Status 6 marks a rejection; it overwrites any status 3 left by an earlier
                    // confirm attempt.
                    testQuotaion.setOperateStatus("6");
                    testQuotaion.setOperateNum(testQuotaion.getOperateNum());
                    String json = gson.toJson(testQuotaion);
                    // stampFile is rebuilt from the last picked path, or cleared when none was
                    // picked, so a rejection carries a stamp only if one was chosen on this
                    // screen; the signature file is sent as it is.
                    if (stampImgPath == null || stampImgPath.equals("")) {
                        stampFile = null;
                    } else {
                        stampFile = new File(stampImgPath);
                    }
                    SubOrSave(stampFile, signatureFile, json);
                }
            }
        });
    }

    /**
     * 盖章
     */
    @OnClick(R.id.first_stampImg)
    void stampImg() {
        // Opens the album, camera and cancel popup; the chosen image returns under request code
        // 188.
        showPop();
    }

    /**
     * 签名
     */
    @OnClick(R.id.txt_first_signer)
    void save() {
        // Request code 999 routes the result to the signature branch of onActivityResult.
        startActivityForResult(new Intent(this, SignatureActivity.class), 999);
    }


    /**
     * 跳转到H5
     */
    @OnClick(R.id.txt_offer_number)
    void date() {
        // Builds the H5 page URL from the host and the id taken from the launch Intent, not from
        // dataBean, and opens it in the in-app web view.
        String url = JRetrofitHelper.HOST + "static/html/appTestQuotation.html?testQuotationId=" + testQuotationId;
        Intent intent = new Intent(this, MAppWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showPop() {
        // Builds a full-width bottom sheet with album, camera and cancel entries, shown at the
        // bottom of the decor view.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, together with outside-touch and focus, lets a tap
        // outside the sheet dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity window to half opacity while the sheet is open; the dismiss listener
        // restores full opacity, so every way of closing the sheet undoes the dim.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置关闭监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Album picks at most maxSelectNum images, shown four per row; album and camera both
        // return under request code 188. Every choice, cancel included, then closes the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(QuotaionTestActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(QuotaionTestActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        // Guarded so a second call does nothing; resetting pop lets showPop build a new popup next
        // time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        // Each branch runs whenever data is non-null, whatever the resultCode is.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            // The signature screen returns the image bytes and a timestamp; the file name is built
            // from the timestamp, so time 42 gives Signature_42.jpg, resolved through
            // SignatureUtils.getAlbumStorageDir. This method only decodes the bytes for display
            // and does not write them to that file.
            byte[] bytes = data.getByteArrayExtra("resultbit");
            long time = data.getLongExtra("time", 0);
            String filepath = String.format("Signature_%d.jpg", time);
            signatureFile = SignatureUtils.getAlbumStorageDir(filepath);
            txt_first_signer.setImageBitmap(SignatureUtils.getPicFromBytes(bytes, null));
        } else if (requestCode == 188 && data != null) {
            // Only the first selected item is used, since maxSelectNum allows one; its path is
            // drawn into first_stampImg and kept as both stampImgPath and stampFile.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String imagePath = selectList.get(0).getPath();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(imagePath).apply(options).into(first_stampImg);
            stampImgPath = imagePath;
            stampFile = new File(stampImgPath);
        }
    }

    public File addJpgSignatureToGallery(Bitmap signature, Long time) {
        // Returns a File handle named Signature_<time>.jpg inside the SignaturePadLab folder; the
        // folder is created, but the file itself is not.
        File photo = new File(getAlbumStorageDir("SignaturePadLab"), String.format("Signature_%d.jpg", time));
        return photo;
    }

    public File getAlbumStorageDir(String albumName) {
        // Uses the shared public Pictures directory. mkdirs returns false both on failure and when
        // the folder already exists, so the error log also appears for an existing folder; the
        // File is returned in either case.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // Decodes the whole array, using the options only when given; null bytes return null. The
        // else belongs to the inner if, because the outer if has no braces.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }


    /**
     * 保存或修改
     */
    private void SubOrSave(File stampFile, File signatureImg, String Json) {
        // Sends the session fields, the quotation JSON and up to two image parts in one multipart
        // body.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // userId, token and loginName come from RoleUtils; the customer info bean is expected to
        // be non-null when this runs.
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getCustomerInfoBean().getLoginName());
        builder.addFormDataPart("testQuotationJsonStr", Json);
        // 图片是否存在
        if (stampFile != null && stampFile.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), stampFile);
            builder.addFormDataPart("firstPartyStampFile", stampFile.getName(), requestBody);

        }
        if (signatureImg != null && signatureImg.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), signatureImg);
            builder.addFormDataPart("firstPartySignatureFile", signatureImg.getName(), requestBody);
        }
        MultipartBody body = builder.build();
        // The progress indicator shown here is closed in every callback branch below.
        ProgressManager.showProgress(this, "");
        JRetrofitHelper.modifyTestQuotation(body)
                .compose(JRxUtils.rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<ReportPayBean>() {
                    @Override
                    public void call(ReportPayBean reportPayBean) {
                        // On success, an order bean is built from the pay data in the response
                        // plus the quotation and order ids of the fetched quotation.
                        if (reportPayBean.getError().equals("success")) {
                            ProgressManager.closeProgress();
                            JToastUtils.show(getString(R.string.submit_successfully));
                            // This local dataBean hides the field of the same name, which is why
                            // the field is reached through QuotaionTestActivity.this below.
                            OrderDetailBean.DataBean dataBean = new OrderDetailBean.DataBean();
                            dataBean.setPayType(reportPayBean.getData().getPayType());
                            dataBean.setQuotationId(QuotaionTestActivity.this.dataBean.getTestQuotationId());
                            dataBean.setOrderDesc(reportPayBean.getData().getOrderDesc());
                            // Order type is always 2 for orders built from this screen.
                            dataBean.setOrderType("2");
                            dataBean.setPaidFee(reportPayBean.getData().getPaidFee());
                            dataBean.setActuallyPaidFee(reportPayBean.getData().getActuallyPaidFee());
                            dataBean.setOrderId(QuotaionTestActivity.this.dataBean.getOrderId());
                            // Pay type 1 or 2 opens the payment confirmation with the bean; any
                            // other pay type skips it. The screen finishes in both cases after a
                            // success.
                            if (reportPayBean.getData().getPayType().equals("1") || reportPayBean.getData().getPayType().equals("2")) {
                                Intent intent = new Intent(QuotaionTestActivity.this, OrderPayConfirmActivity.class);
                                intent.putExtra(OrderPayConfirmActivity.OrderDetailBeankey, dataBean);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            // Failure handling matches getTestQuotation: 101004 logs out after the
                            // dialog is confirmed, 101003 logs out at once, and any other code
                            // shows the server message.
                            ProgressManager.closeProgress();
                            if (reportPayBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(QuotaionTestActivity.this, reportPayBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(QuotaionTestActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        //清空本地数据
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(QuotaionTestActivity.this);
                                        //断开融云
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (reportPayBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(QuotaionTestActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(QuotaionTestActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(reportPayBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + reportPayBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures leave the entered files and status in place,
                        // so the user can tap again to resend.
                        ProgressManager.closeProgress();
                        JToastUtils.show(QuotaionTestActivity.this.getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 协议弹窗
     */
    private void showRemakeDialog() {
        // Agreement dialog whose confirm button dismisses it and then runs confim, the same path
        // as btn_confirm.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(dialogView).create();
        TextView txt_message = ButterKnife.findById(dialogView, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(dialogView, R.id.btn_confirm);
        TextView txt_service = ButterKnife.findById(dialogView, R.id.txt_service);
        // The service-terms text is hidden, so its click listener set further down cannot be
        // reached while it stays hidden.
        txt_service.setVisibility(View.GONE);
        TextView txt_icac = ButterKnife.findById(dialogView, R.id.txt_icac);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });

        // 给 TextView 添加点击事件，与其他 TextView 的点击事件不同的是，需要给它设置 MovementMethod
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The agreement text comes from a localized string, and the colour and click spans use
        // fixed character ranges inside it: 69 to 75 for the Chinese branch and 202 to 225 for the
        // English one. Any change in the string's length requires new ranges.
        style.append(getString(R.string.inspect_policy));
        //设置文字颜色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        // Tapping the highlighted range closes the dialog and opens the user agreement page;
        // updateDrawState replaces the default link look with a fixed colour and no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                relationDialog.dismiss();
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=userAgreement";
                Intent intent = new Intent(QuotaionTestActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "用户协议");//设置标题
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#17a9e6"));
                ds.setUnderlineText(false);
            }
        };
        // An empty stored app language lets the system language choose: zh picks 69 to 75 and en
        // picks 202 to 225. Otherwise a stored en picks 202 to 225 and anything else picks 69 to
        // 75. Example: system fr with an empty stored value falls to the else branch, where the
        // value is not en, so 69 to 75 is used.
        String systemLanguage = Locale.getDefault().getLanguage();
        String appLanguage = (String) SPUtils.get(QuotaionTestActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        //给内容设置颜色
        if (systemLanguage.equals("zh") && appLanguage.equals("")) {
            style.setSpan(blueSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (systemLanguage.equals("en") && appLanguage.equals("")) {
            style.setSpan(blueSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (appLanguage.equals("en")) {
                style.setSpan(blueSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(blueSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //给内容设置点击事件
        if (systemLanguage.equals("zh") && appLanguage.equals("")) {
            style.setSpan(clickableSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (systemLanguage.equals("en") && appLanguage.equals("")) {
            style.setSpan(clickableSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            if (appLanguage.equals("en")) {
                style.setSpan(clickableSpan, 202, 225, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(clickableSpan, 69, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        txt_message.setText(style);
        // A transparent highlight colour stops the tapped span from flashing a background colour.
        txt_message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        txt_message.setMovementMethod(LinkMovementMethod.getInstance());
        txt_message.setText(style);
        // Confirming the agreement dismisses the dialog before submitting, so validation toasts
        // from confim appear over the activity.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                confim();
            }
        });
        txt_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service terms page in the in-app web view with a fixed title.
                String url = JRetrofitHelper.HOST + "inspectpass_platform/static/html/appRemark.html?remarkType=ConditionsOfService";
                Intent intent = new Intent(QuotaionTestActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "服务条款");//设置标题
                startActivity(intent);
            }
        });
        txt_icac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the inspection instructions page in the in-app web view with a fixed
                // title.
                String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkType=InspectionInstruction ";
                Intent intent = new Intent(QuotaionTestActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "检验须知");//设置标题
                startActivity(intent);
            }
        });
        // As in showErrorDialog, the window is sized after show() to the dp300 and dp394
        // dimensions and centred.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp394);
        window.setAttributes(lp);
    }
}
