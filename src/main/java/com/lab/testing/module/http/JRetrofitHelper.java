/*
 * Builds one shared OkHttpClient that adds app, unit, language and token headers to each request,
 * wraps it in Retrofit services, and exposes static pass-through methods that return the service's
 * RxJava Observable. init() must run before any request method, because it builds okHttpClient
 * first and then jRetrofitApi from it, and every public request method dereferences jRetrofitApi.
 * setDataApiService swaps jRetrofitApi for a service on another base address but reuses the same
 * client, so headers, timeouts and logging carry over. The Retrofit RxJava adapter sends a request
 * only when the returned Observable is subscribed.
 */
package com.lab.testing.module.http;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lab.testing.IM.model.RongUserInfoBean;
import com.lab.testing.module.UnPayTotalFeeBean;
import com.lab.testing.module.bean.AddStaffBean;
import com.lab.testing.module.bean.ArticleInfoBean;
import com.lab.testing.module.bean.BeReferraLisBean;
import com.lab.testing.module.bean.BillListBean;
import com.lab.testing.module.bean.CertificateCocFormBean;
import com.lab.testing.module.bean.CiteTestBean;
import com.lab.testing.module.bean.CocSubmitBean;
import com.lab.testing.module.bean.CustomerInfoBean;
import com.lab.testing.module.bean.DestinationCyBean;
import com.lab.testing.module.bean.DownFileBean;
import com.lab.testing.module.bean.DownFileWhetherBean;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.module.bean.ExporterByIdBean;
import com.lab.testing.module.bean.FinalFileBean;
import com.lab.testing.module.bean.FormFileBean;
import com.lab.testing.module.bean.FriendsBean;
import com.lab.testing.module.bean.GetImporterInfoBean;
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.module.bean.GetPayerInfoBean;
import com.lab.testing.module.bean.GuideInspectBean;
import com.lab.testing.module.bean.GuideTestBean;
import com.lab.testing.module.bean.HandleTaskInfoBean;
import com.lab.testing.module.bean.HomeOrderBean;
import com.lab.testing.module.bean.ImproterPayerInfo;
import com.lab.testing.module.bean.InspectFormBean;
import com.lab.testing.module.bean.InspectItemInfoBean;
import com.lab.testing.module.bean.InspectQuotationBean;
import com.lab.testing.module.bean.IntegralDetailBean;
import com.lab.testing.module.bean.InvoicePackBean;
import com.lab.testing.module.bean.MergePayBean;
import com.lab.testing.module.bean.MonthlyBillBean;
import com.lab.testing.module.bean.OrderDetailBean;
import com.lab.testing.module.bean.OrderInfoBean;
import com.lab.testing.module.bean.ReportPayBean;
import com.lab.testing.module.bean.RoleBean;
import com.lab.testing.module.bean.StaffInfoBean;
import com.lab.testing.module.bean.SystemMessagesBean;
import com.lab.testing.module.bean.TaskAndSystemTotalBean;
import com.lab.testing.module.bean.TestFormInfoBean;
import com.lab.testing.module.bean.TestItemAndDemandBean;
import com.lab.testing.module.bean.TestQuotationBean;
import com.lab.testing.module.bean.TokenBean;
import com.lab.testing.module.bean.UploadFileBean;
import com.lab.testing.module.bean.VersionBean;
import com.lab.testing.module.bean.VoucherInfoBean;
import com.lab.testing.module.bean.WhetherBean;
import com.lab.testing.module.bean.base.JRetrofitBaseBean;
import com.lab.testing.module.bean.search.HomeSearchBean;
import com.lab.testing.module.bean.search.SearchArticleListBean;
import com.lab.testing.module.bean.search.SearchInspectpassListBean;
import com.lab.testing.module.bean.search.SearchOrderListBean;
import com.lab.testing.utils.ApkUpdateUtils;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.RoleUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 获取SERVICE的工具类
 *
 */

public class JRetrofitHelper {

    //登录
    public static String LOGIN_HOST = "http://192.168.0.254:8082/inspectpass_platform/";

    /**
     * Base address handed to Retrofit by getDefaultDataApiService; Retrofit rejects a base URL
     * that does not end in a slash. The field is public and mutable, but reassigning it after
     * init() does not change the already built jRetrofitApi.
     */
    public static String HOST = "https://api.service.example/inspectpass_platform/";

    public static String URL_HOST = "http://web.service.example/inspectpass_platform/";



    /**
     * Single client shared by every Retrofit service built here, so all of them use one connection
     * pool, the same timeouts and the same header interceptor; it stays null until initOkHttp
     * runs.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Service behind every public request method below; null until init() assigns it, so calling
     * any wrapper earlier throws NullPointerException.
     */
    private static JRetrofitApi jRetrofitApi;
    private static LoginApi loginApi;
    private static AMapApis aMapApis;


    //初始化OkHttpClient，设置超时时间，设置打印日志,设置公共请求头拦截器
    public static void init() {
        // The client has to exist before the next line runs, because Retrofit.Builder.client
        // rejects a null client with a NullPointerException.
        initOkHttp();
        // Calling init() again builds a fresh client and service and drops the old ones;
        // Observables already created keep the service they came from.
        jRetrofitApi = getDefaultDataApiService();
    }

    /**
     * OkHttp runs application interceptors in the order they are added: the BASIC logger first,
     * then the header interceptor, then HttpLogInterceptor. So the first logger sees the request
     * before the headers are added, while HttpLogInterceptor sees them.
     */
    private static void initOkHttp() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient
                .Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();


        // BASIC logs only the request line and the response status, timing and size, not headers
        // or bodies, so the token header is not printed by this logger.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        httpClientBuilder
                .addInterceptor(logging)//添加日志拦截器
                .addInterceptor(new Interceptor() {//添加公共参数拦截器
                    // Both branches add the same six headers: VersionName, Platform, Density,
                    // UnitID, token and languageType. They differ only in header order and in
                    // where the token value comes from. OkHttp's addHeader rejects null values,
                    // which is why each stored value gets a non-null default first.
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        //添加设备信息和token
                        Request request = chain.request();
                        // TextUtils.isEmpty treats both null and "" as empty, so this branch
                        // covers a missing token as well as a blank one.
                        if (TextUtils.isEmpty(RoleUtils.getToken())) {

                            // JDBUtils.get can return null when nothing is stored, as the next
                            // line shows; the empty-string default keeps the UnitID header present
                            // instead of failing the request.
                            String unitID = JDBUtils.get(JDBUtils.getUnitIDForHeader(), String.class);
                            if (unitID == null) unitID = "";

                            String token="";
                            // The token starts as "" so the header is still sent when RoleUtils
                            // reports no login.
                            if(RoleUtils.isLogged()){
                                token = RoleUtils.getToken();
                            }

                            String language = JDBUtils.get(JDBUtils.getlanguageType(), String.class);
                            // Without a stored language the header falls back to "CN".
                            if (language == null) language = "CN";


                            // Density comes from the system display metrics on each request; a
                            // density of 3.0f is sent as "3.0". addHeader appends rather than
                            // replaces, so a request that already carries one of these names sends
                            // it twice.
                            Request.Builder builder = request.newBuilder()
                                    .addHeader("VersionName", ApkUpdateUtils.getVersionName())
                                    .addHeader("Platform", "Android")
                                    .addHeader("Density", String.valueOf(Resources.getSystem().getDisplayMetrics().density))//添加设备信息
                                    .addHeader("UnitID", unitID)
                                    .addHeader("token", token)
                                    .addHeader("languageType", language);
                            // OkHttp Request objects are immutable, so the headers go onto a copy
                            // made by newBuilder and the copy replaces the local request.
                            request = builder.build();
                            // proceed passes the rebuilt request on to the next interceptor, so
                            // HttpLogInterceptor and the network see the added headers.
                            return chain.proceed(request);

                        } else {

                            // Unit and language are read again on each request, so a value saved
                            // through JDBUtils applies to the next call without rebuilding the
                            // client.
                            String unitID = JDBUtils.get(JDBUtils.getUnitIDForHeader(), String.class);
                            if (unitID == null) unitID = "";

                            String language = JDBUtils.get(JDBUtils.getlanguageType(), String.class);
                            if (language == null) language = "CN";

                            // In this branch the stored token is non-empty and goes out as stored.
                            Request.Builder builder = request.newBuilder()
                                    .addHeader("token", RoleUtils.getToken())
                                    .addHeader("VersionName", ApkUpdateUtils.getVersionName())
                                    .addHeader("Platform", "Android")
                                    .addHeader("Density", String.valueOf(Resources.getSystem().getDisplayMetrics().density))//添加设备信息
                                    .addHeader("UnitID", unitID)
                                    .addHeader("languageType", language);
                            request = builder.build();

                            // Same hand-off as the other branch: the request passed to proceed is
                            // the copy with headers.
                            return chain.proceed(request);
                        }
                    }
                });

        //设置超时
        httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        // Connect, read and write each get 15 seconds. A server that stays silent longer than that
        // fails the call with a SocketTimeoutException, which reaches the Observable's onError.
        httpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        //关闭错误重连
        httpClientBuilder.retryOnConnectionFailure(false);

        //只使用HTTP/1.1，证书按系统默认方式校验
        httpClientBuilder.protocols(Arrays.asList(Protocol.HTTP_1_1));
        // Added last, so it runs after the header interceptor and sees the final request.
        httpClientBuilder.addInterceptor(new HttpLogInterceptor());
        // build() fixes the configuration; later changes to httpClientBuilder would not affect
        // okHttpClient.
        okHttpClient = httpClientBuilder.build();
    }


    /**
     * Each call creates a new Retrofit instance and interface proxy on HOST. It uses okHttpClient
     * as it is at that moment, so it depends on initOkHttp having run.
     */
    private static LoginApi getLoginApiService() {
        return new Retrofit
                .Builder()
                .baseUrl(HOST)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LoginApi.class);
    }

    /**
     * The Gson converter turns JSON response bodies into the bean types, and the RxJava adapter
     * lets interface methods return rx.Observable, which is why every wrapper below returns one.
     */
    private static JRetrofitApi getDefaultDataApiService() {
        return new Retrofit
                .Builder()
                .baseUrl(HOST)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(JRetrofitApi.class);
    }

    /**
     * The base address is fixed here rather than taken from HOST. The client is still the shared
     * one, so the app's headers are added to these requests too.
     */
    private static AMapApis getAMapApiService() {

        //高德地图
        return new Retrofit
                .Builder()
                .baseUrl("http://restapi.amap.com/v3/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AMapApis.class);
    }

    //按指定地址重新创建默认接口服务
    public static void setDataApiService(String url) {
        // The url must end with "/" or Retrofit throws IllegalArgumentException, and okHttpClient
        // must already be built. Only calls made after this assignment use the new address.
        jRetrofitApi = new Retrofit
                .Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(JRetrofitApi.class);
    }

    /**
     * 公用
     */
//    登录
    public static Observable<RoleBean> login(String username, String password) {
        // The login request passes through the header interceptor like any other, so it carries
        // whatever token RoleUtils holds at that moment, possibly an empty one.
        return jRetrofitApi.login(username, password);
    }

//  修改客户信息
    public static Observable<JRetrofitBaseBean> modifyCustomer(RequestBody body){
        // The caller builds the body, so its media type and JSON shape are set outside this class.
        return jRetrofitApi.modifyCustomer(body);
    }
    /**
     * 付款人
     */

    //    获取付款人列表
    public static Observable<GetMyPayerBean> getPayerList(int pageNum, int pageSize) {
        // Page number and size are passed as given; this method checks neither for range nor sign.
        return jRetrofitApi.getpayerList(pageNum, pageSize);
    }

    //    保存付款人信息
    public static Observable<JRetrofitBaseBean> savepayerInfo(String payerName, String payerAbbr, String payerContacts,
                                                              String payerTel, String payerAddr, String payerTaxNo, String payerEmail,
                                                              String payerFax, String payerBankName, String payerBankNo) {
        // The ten values are forwarded by position, so their order must match the JRetrofitApi
        // method exactly, as in this call.
        return jRetrofitApi.savepayerInfo(payerName, payerAbbr, payerContacts, payerTel, payerAddr,
                payerTaxNo, payerEmail, payerFax, payerBankName, payerBankNo);
    }

    //    删除付款人
    public static Observable<JRetrofitBaseBean> deletePayer(String payerId) {
        // No local check on payerId; a null or empty id goes to the service as is.
        return jRetrofitApi.deletePayer(payerId);
    }

    //    获取付款人信息
    public static Observable<GetPayerInfoBean> getPayerInfo(String payerId) {
        return jRetrofitApi.getPayerInfo(payerId);
    }

    //    修改付款人信息
    public static Observable<JRetrofitBaseBean> modlPayer(String payerName, String payerId, String payerAbbr, String payerContacts,
                                                          String payerTel, String payerAddr, String payerTaxNo, String payerEmail,
                                                          String payerFax, String payerBankName) {
        // Unlike savepayerInfo, payerId comes second and there is no bank-number parameter;
        // arguments are still forwarded by position.
        return jRetrofitApi.modlPayer(payerName, payerId, payerAbbr, payerContacts, payerTel, payerAddr,
                payerTaxNo, payerEmail, payerFax, payerBankName);
    }

    /**
     * 船务信息
     */

    //    添加船务信息
    public static Observable<JRetrofitBaseBean> addImporter(RequestBody body) {
        // The caller-built body is forwarded without change.
        return jRetrofitApi.addImporter(body);
    }

    //    删除船务信息
    public static Observable<JRetrofitBaseBean> deleteImporter(String importId) {
        return jRetrofitApi.deleteImporter(importId);
    }

    //   修改船务信息
    public static Observable<JRetrofitBaseBean> modefyImporter(RequestBody body) {
        return jRetrofitApi.modefyImporter(body);
    }

    //    获取船务信息列表
    public static Observable<GetImportersBean> getImporterList(int pageNum, int pageSize) {
        // Same paging pattern as getPayerList: values go to the service unchecked.
        return jRetrofitApi.getImporterList(pageNum, pageSize);
    }

    //    获取船务信息
    public static Observable<GetImporterInfoBean> getImporterInfo(String importId) {
        return jRetrofitApi.getImporterInfo(importId);
    }

    /**
     * The parameter named MultipartBody shadows the imported MultipartBody type inside this
     * method; it is forwarded to uploadFile.
     */
    public static Observable<WhetherBean> update(RequestBody MultipartBody){

        return jRetrofitApi.uploadFile(MultipartBody);
    }

    /*
        多文件上传*/

    public static Observable<UploadFileBean> updateList(HashMap<String, RequestBody> params,
                                                          List<MultipartBody.Part> MultipartBody) {
        // The map carries named non-file parts sent alongside the list of file parts in one
        // multipart request.
        return jRetrofitApi.uploadFileList(params,MultipartBody);
    }

    //    查询订单信息
    public static Observable<OrderInfoBean> OrderInfos(String orderState, int pageNum, int pageSize, String keysWord) {
        // Order state, paging and keyword go to the service in this order; a null keyword is not
        // replaced here.
        return jRetrofitApi.OrderInfos(orderState, pageNum, pageSize, keysWord);
    }

    //    查看订单详情
    public static Observable<OrderDetailBean> orderDetail(String id, String isReview) {
        return jRetrofitApi.orderDetail(id, isReview);
    }

    //    删除取消订单
    public static Observable<JRetrofitBaseBean> cancelOrDelOrderInfo(String cancelReason, String id, String isReview) {
        // The same call covers cancel and delete, with the reason and the review flag both
        // forwarded as strings.
        return jRetrofitApi.cancelOrDelOrderInfo(cancelReason, id, isReview);
    }

    //    查看验货表格详情
    public static Observable<InspectFormBean> inspectDetail(String testFormId) {
        return jRetrofitApi.inspectDetail(testFormId);
    }

    //   查询任务单信息
    public static Observable<OrderInfoBean> taskInfos(int taskInfoListPageNum, int taskInfoListPageSize) {
        // Uses its own paging parameters but the same OrderInfoBean result type as OrderInfos.
        return jRetrofitApi.taskInfos(taskInfoListPageNum, taskInfoListPageSize);
    }

    //    查询导入验货单信息列表
    public static Observable<GuideInspectBean> importInspect(int pageNum, int pageSize, String keysWord) {
        return jRetrofitApi.importInspect(pageNum, pageSize, keysWord);
    }

    //    删除验货单对应文件
    public static Observable<JRetrofitBaseBean> deleteAppFile(String appFileId) {
        // Removes a file by its id only; the service decides which form it belonged to.
        return jRetrofitApi.deleteAppFile(appFileId);
    }

    //    导入验货单
    public static Observable<InspectFormBean> importInspectByID(String id) {
        return jRetrofitApi.importInspectByID(id);
    }

    //    修改验货单信息
    public static Observable<WhetherBean> modificationInfo(RequestBody body) {
        // The wrapper name differs from the service method it calls, modifyInspectForm.
        return jRetrofitApi.modifyInspectForm(body);
    }

    //    查询客户订单货运及付款人信息
    public static Observable<ImproterPayerInfo> importerPayerInfo() {
        // Takes no arguments, so which customer is queried rests on the token header added by the
        // interceptor.
        return jRetrofitApi.importerPayerInfo();
    }

//    App用户认证
    public static Observable<JRetrofitBaseBean> verificationCode(String content,String content1){
        return jRetrofitApi.verificationCode(content,content1);
    }

//    用户注册
    public static Observable<JRetrofitBaseBean> userRegister(String inspectPassUserLoginName,String content,String content1,String content2,String content3){
        return jRetrofitApi.userRegister(inspectPassUserLoginName,content,content1,content2,content3);
    }

    //    个人信息查询
    public static Observable<CustomerInfoBean> queryCustomerById(){
        // Takes no arguments: the user id and token are read from RoleUtils at call time and sent
        // as parameters, besides the token header.
        return jRetrofitApi.queryCustomerById(RoleUtils.getUserId(),RoleUtils.getToken());
    }

 //    获取找回密码验证码
    public static Observable<JRetrofitBaseBean> sendUserGetbackPasswordCode(String content){
        return jRetrofitApi.sendUserGetbackPasswordCode(content);
    }

//    校验找回密码验证码
    public static Observable<JRetrofitBaseBean> validateUserGetbackPasswordCode(String  content,String  content1 ,String content2){
        // The three strings are forwarded by position in the order given.
        return jRetrofitApi.validateUserGetbackPasswordCode(content,content1,content2);
    }

//    设置新密码
    public static Observable<JRetrofitBaseBean> commitUserGetbackPassword(String content,String content1){
        // Completes the reset flow after the two calls above; this class does not enforce that
        // order.
        return jRetrofitApi.commitUserGetbackPassword(content,content1);
    }

//    验货单展示
    public static Observable<TestFormInfoBean> queryTestFormById(String id){
        return jRetrofitApi.queryTestFormById(id);
    }

//    保存验货请求
    public static Observable<JRetrofitBaseBean> modifyTestForm(RequestBody body){
        // The body is forwarded as the caller built it.
        return jRetrofitApi.modifyTestForm(body);
    }

//    创建验车请求单
    public static Observable<JRetrofitBaseBean> addTestForm(RequestBody body){
        return jRetrofitApi.addTestForm(body);
    }

//    查询item项目
    public static Observable<InspectItemInfoBean> queryInspectItems(){
        // No parameters; the result type is InspectItemInfoBean.
        return jRetrofitApi.queryInspectItems();
    }

//    查询导入验车单信息列表
    public static Observable<GuideTestBean> queryImportTestForms(int pageNum, int pageSize, String keysWord){
        // Same paging and keyword pattern as importInspect, but its result type is GuideTestBean.
        return jRetrofitApi.queryImportTestForms(pageNum,pageSize,keysWord);
    }

//    导入验车请求单
    public static Observable<TestFormInfoBean> queryImportTestFormById(String testFormId){
        // Looks up the form by testFormId and returns TestFormInfoBean, the same type
        // queryTestFormById returns.
        return jRetrofitApi.queryImportTestFormById(testFormId);
    }

    //    导入验美国车单子
    public static Observable<TestFormInfoBean> queryImportTestFcmsEuById(String testFormId){
        return jRetrofitApi.queryImportTestFcmsEuById(testFormId);
    }

//    创建验美国车请求单
    public static Observable<JRetrofitBaseBean> addTestFcmsEu(RequestBody body){
        // The caller-built body is forwarded unchanged.
        return jRetrofitApi.addTestFcmsEu(body);
    }

//    修改验美国请求单
    public static Observable<JRetrofitBaseBean> modifyTestFcmsEu(RequestBody body){
        return jRetrofitApi.modifyTestFcmsEu(body);
    }

//    查询验美国车请求单信息
    public static Observable<TestFormInfoBean> queryTestFcmsEuById(String testFormId){
        return jRetrofitApi.queryTestFcmsEuById(testFormId);
    }

//    用户验货单报价查询接口
    public static Observable<InspectQuotationBean> queryInspectQuotationById(String testFormId){
        // The result is InspectQuotationBean, the same type the certificate quotation query below
        // returns.
        return jRetrofitApi.queryInspectQuotationById(testFormId);
    }

//    用户验货单报价修改接口
    public static Observable<ReportPayBean> modifyInspectQuotation(RequestBody body){
        // The result is ReportPayBean, like the other two quotation-modify calls in this class.
        return jRetrofitApi.modifyInspectQuotation(body);
    }

//    验货单上传凭证接口
    public static Observable<JRetrofitBaseBean> inspectQuotationUploadVoucher(RequestBody body){
        return jRetrofitApi.inspectQuotationUploadVoucher(body);
    }

//    用户头像图片上传
    public static Observable<JRetrofitBaseBean> uploadAppHeadImg(RequestBody body){
        // The body is assumed to carry the image; this method does not check its type.
        return jRetrofitApi.uploadAppHeadImg(body);
    }

//    用户验车请求单报价查询接口
    public static Observable<TestQuotationBean> querTestyTestQuotationById(String testFormId){
        // The wrapper and service method share the name querTestyTestQuotationById, so searches
        // must use that spelling.
        return jRetrofitApi.querTestyTestQuotationById(testFormId);
    }

//    用户验车请求单修改接口
    public static Observable<ReportPayBean> modifyTestQuotation(RequestBody body){
        return jRetrofitApi.modifyTestQuotation(body);
    }

//    验车请求单上传凭证接口
    public static Observable<JRetrofitBaseBean> testQuotationUploadVoucher(RequestBody body){
        return jRetrofitApi.testQuotationUploadVoucher(body);
    }

    public static Observable<RongUserInfoBean> getRongUserInfo(String userId){
        // Besides the requested userId, sends the current user's id and token read from RoleUtils
        // at call time.
        return jRetrofitApi.getRongUserInfo(RoleUtils.getUserId(),RoleUtils.getToken(),userId);
    }


//    查看文章信息
    public static Observable<ArticleInfoBean> queryArticleInfos(String articleCode){
        return jRetrofitApi.queryArticleInfos(articleCode);
    }

//支付宝支付
    public static Observable<ResponseBody> alipayPay(String orderID,String fId){
        // Returns the raw ResponseBody, bypassing Gson, so the caller reads and closes it. The
        // order id comes first here, while weixinPay takes outTradeNo first.
        return jRetrofitApi.alipayPay(orderID,fId);
    }

    //微信支付
    public static Observable<ResponseBody> weixinPay(String outTradeNo,String orderID){
        // Also a raw body; arguments are forwarded in the order outTradeNo, orderID.
        return jRetrofitApi.weixinPay(outTradeNo,orderID);
    }

    //    支付宝支付
    public static Observable<ResponseBody> alipayPayFile(String orderID,String fId){
        // Forwards to alipayPayOrderFile, a different service method from alipayPay despite the
        // same parameters.
        return jRetrofitApi.alipayPayOrderFile(orderID,fId);
    }

    //    微信支付
    public static Observable<ResponseBody> weixinPayFile(String outTradeNo,String orderID){
        // Forwards to weixinPayOrderFile with the same argument order as weixinPay.
        return jRetrofitApi.weixinPayOrderFile(outTradeNo,orderID);
    }

//查询个人积分金额
    public static Observable<ResponseBody> queryIntegral(){
        // Returns a raw body, so its parsing happens in the caller.
        return jRetrofitApi.queryIntegral();
    }

//查询积分明细信息
    public static Observable<IntegralDetailBean> ueryIntegralLogJsonObjectList(String data, int pageNum, int pageSize){
        // The first argument, data, is forwarded before the paging values.
        return jRetrofitApi.ueryIntegralLogJsonObjectList(data,pageNum,pageSize);
    }

//    查询历史账单
    public static Observable<BillListBean> queryCustomerBills(int pageNum, int pageSize, String startTime, String endTime){
        // Start and end times are passed as strings without local parsing or checks.
        return jRetrofitApi.queryCustomerBills(pageNum,pageSize,startTime,endTime);
    }

//    查询历史账单详情
    public static Observable<ResponseBody> queryDesc(String billId){
        // Raw body result, like the other un-typed queries here.
        return jRetrofitApi.queryDesc(billId);
    }

//    查询推荐信息
    public static Observable<ResponseBody> queryReferralInfo(){
        return jRetrofitApi.queryReferralInfo();
    }
//被推荐人列表
    public static Observable<BeReferraLisBean> queryBeReferraList(){
        return jRetrofitApi.queryBeReferraList();
    }

//    添加用户反馈信息
    public static Observable<JRetrofitBaseBean> addFeedbackInfo(String description){
        // The description is sent as is; a null or empty text is not rejected here.
        return jRetrofitApi.addFeedbackInfo(description);
    }

//    查询未处理任务单
    public static Observable<HandleTaskInfoBean> queryNoHandleTaskInfos(int id, int type){
        // Both ints are forwarded by position as id then type.
        return jRetrofitApi.queryNoHandleTaskInfos(id,type);
    }

//    查询当天订单
    public static Observable<HandleTaskInfoBean> queryTodyOrderInfo(int id, int type){
        return jRetrofitApi.queryTodyOrderInfo(id,type);
    }

//    验货人员验证码验证
    public static Observable<JRetrofitBaseBean> validateIdentifyCodeToInspector(String content,String content1,String content2){
        return jRetrofitApi.validateIdentifyCodeToInspector(content,content1,content2);
    }

//    查询客户当前订单信息
    public static Observable<HomeOrderBean> queryCustomerTodayOrderInfo(int id, int type){
        // Same id and type pair as queryNoHandleTaskInfos, but its result is HomeOrderBean.
        return jRetrofitApi.queryCustomerTodayOrderInfo(id,type);
    }

//    客户修改密码
    public static Observable<JRetrofitBaseBean> updateCustomerPassword(String password,String confirmPassword){
        // Both values go to the server; this method does not compare them.
        return jRetrofitApi.updateCustomerPassword(password,confirmPassword);
    }

//    获取新token
    public static Observable<TokenBean> getNewToken(String refreshToken){
        // This request also goes through the header interceptor, so it carries the current,
        // possibly expired, token header along with refreshToken.
        return jRetrofitApi.getNewToken(refreshToken);
    }

//    未处理任务总数
    public static Observable<TaskAndSystemTotalBean> queryNoHandleInfoTotal(){
        return jRetrofitApi.queryNoHandleInfoTotal();
    }

//    查询APP版本信息
    public static Observable<VersionBean> queryAppVersionByType(String type){
        return jRetrofitApi.queryAppVersionByType("1","2");
    }

//    查询付款方基本列表信息
    public static Observable<ExportInfoBean> queryExportInfos(int pageNum, int pageSize){
        // Page number and size are forwarded without checks.
        return jRetrofitApi.queryExportInfos(pageNum,pageSize);
    }

//    查询付款方详情
    public static Observable<ExporterByIdBean> queryExportInfoById(String id){
        return jRetrofitApi.queryExportInfoById(id);
    }

//    修改付款方信息
    public static Observable<JRetrofitBaseBean> modifyExportInfo(RequestBody body){
        // The caller-built body is forwarded unchanged.
        return jRetrofitApi.modifyExportInfo(body);
    }

//    添加付款方信息
    public static Observable<JRetrofitBaseBean> addExportInfo(RequestBody body){
        return jRetrofitApi.addExportInfo(body);
    }

//    删除付款方信息
    public static Observable<JRetrofitBaseBean> deleteExportInfo(String id){
        // Deletes by id alone; a null id is not caught here.
        return jRetrofitApi.deleteExportInfo(id);
    }

//    在出货人中移除进口者
    public static Observable<JRetrofitBaseBean> importerToExporter(String id){
        return jRetrofitApi.importerToExporter(id);
    }

//    移除付款方
    public static Observable<JRetrofitBaseBean> exporterToImporter(String id){
        return jRetrofitApi.exporterToImporter(id);
    }


 //查询包装出货熏蒸

    public static Observable<DestinationCyBean> queryCertificateCocFormDics(){
        // No parameters; the result is DestinationCyBean.
        return jRetrofitApi.queryCertificateCocFormDics();
    }

//    添加熏蒸托盘箱申请信息
    public static Observable<CocSubmitBean> addCertificateCocForm (RequestBody body){
        // Returns CocSubmitBean rather than the base bean, so the caller receives a typed result
        // on success.
        return jRetrofitApi.addCertificateCocForm(body);
    }

//    查询包装出货熏蒸涂盘申请信息

    public  static Observable<CertificateCocFormBean> queryCertificateCocFormById(String id){
        return jRetrofitApi.queryCertificateCocFormById(id);
    }

//    查询包装出货熏蒸列表信息
    public  static Observable<GuideInspectBean> queryImportCertificateCocForms(int pageNum, int pageSize, String keysWord){
        // Reuses GuideInspectBean as its result type, the same as importInspect.
        return jRetrofitApi.queryImportCertificateCocForms(pageNum,pageSize,keysWord);
    }

//查询item项目
    public static Observable<TestItemAndDemandBean> queryItemProjects(String searchName,String itemId){
        // searchName and itemId are forwarded in this order.
        return jRetrofitApi.queryItemProjects(searchName,itemId);
    }

//    包装出货熏蒸单导入

public  static Observable<CertificateCocFormBean> queryImportCertificateCocFormById(String testFormId){
    return jRetrofitApi.queryImportCertificateCocFormById(testFormId);
}

//    修改出货熏蒸问题描述
    public  static Observable<JRetrofitBaseBean> modifyOrderUserDesc(String id,String orderUserDesc){
        // The id and new description are sent as two separate strings.
        return jRetrofitApi.modifyOrderUserDesc(id,orderUserDesc);
    }

//    引用其他验货单信息列表
    public static Observable<CiteTestBean> queryQuoteTestForms(int pageNum, int pageSize, String orderUserCode){
        // The third value is orderUserCode, not a general keyword.
        return jRetrofitApi.queryQuoteTestForms(pageNum,pageSize,orderUserCode);
    }

//    修改报价规格申请信息
    public static Observable<CocSubmitBean> modifyCertificateCocForm(RequestBody body){
        return jRetrofitApi.modifyCertificateCocForm(body);
    }

//引用其他验车请求单
public static Observable<CiteTestBean> queryQuotePCs(int pageNum, int pageSize, String keysWord){
    // Same paging shape as queryQuoteTestForms, but with a keyword.
    return jRetrofitApi.queryQuotePCs(pageNum,pageSize,keysWord);
}

//     查询报价规格申请订单报价信息
    public static Observable<InspectQuotationBean> queryCertificateCocQuotationById(String testFormId){
        return jRetrofitApi.queryCertificateCocQuotationById(testFormId);
    }

//    修改报价规格申请订单报价信息
    public static Observable<ReportPayBean> modifyCertificateCocQuotation(RequestBody body){
        return jRetrofitApi.modifyCertificateCocQuotation(body);
    }

//    报价规格申请订单上传凭证接口
    public static Observable<JRetrofitBaseBean> certificateCocQuotationUploadVoucher(RequestBody body){
        // One of several voucher-upload calls; each targets its own service method.
        return jRetrofitApi.certificateCocQuotationUploadVoucher(body);
    }

//    客户公司发票和装箱信息
    public static Observable<InvoicePackBean> generateInvoiceAndPackingList(String cif,String commodity,String customerId){
        // The three strings are forwarded by position as cif, commodity, customerId.
        return jRetrofitApi.generateInvoiceAndPackingList(cif,commodity,customerId);
    }

//    重新编辑上传生成好的二合一
    public static Observable<JRetrofitBaseBean> uploadCertificateCocScForm(String id,String flief){
        // The second argument, named flief, is forwarded unchanged.
        return jRetrofitApi.uploadCertificateCocScForm(id,flief);
    }

//    首页查询接口
    public static Observable<HomeSearchBean> queryAllInfo(String code){
        // A single code string drives the home search.
        return jRetrofitApi.queryAllInfo(code);
    }

//    恢复用户订单
    public static Observable<JRetrofitBaseBean> recoverOrder(String fid){
        return jRetrofitApi.recoverOrder(fid);
    }

//    查询未付款条数
    public static Observable<UnPayTotalFeeBean> queryCountAndTotalFee(){
        // No parameters; the result type is UnPayTotalFeeBean.
        return jRetrofitApi.queryCountAndTotalFee();
    }

//    查询凭证列表
    public static Observable<VoucherInfoBean> queryVoucherInfos(int pageNum, int pageSize){
        // Page number and size are forwarded without checks.
        return jRetrofitApi.queryVoucherInfos(pageNum,pageSize);
    }

//公司信息登记表
    public static Observable<JRetrofitBaseBean> saveCompanyInfo(RequestBody body){
        return jRetrofitApi.saveCompanyInfo(body);
    }

//  修改公司信息
    public static Observable<JRetrofitBaseBean> updateCompanyInfo(RequestBody body){
        return jRetrofitApi.updateCompanyInfo(body);
    }

//    订单文件下载列表查询接口
    public static Observable<DownFileBean> queryOrderFileById(String code){
        // Takes a code, not an id, despite the method name.
        return jRetrofitApi.queryOrderFileById(code);
    }

//    文件下载
    public static Observable<DownFileWhetherBean> downloadOrderFile(String id,String code){
        // Both id and code are needed, in that order.
        return jRetrofitApi.downloadOrderFile(id,code);
    }
//查询人员信息
    public static Observable<StaffInfoBean> queryCustomerInfos(String loginname,int pageNum,int pageSize){
        // The login name filter comes before the paging values.
        return jRetrofitApi.queryCustomerInfos(loginname,pageNum,pageSize);
    }

    public static Observable<AddStaffBean> queryCustomerInfo(String id){
        return jRetrofitApi.queryCustomerInfo(id);
    }

    public static Observable<JRetrofitBaseBean> saveCompanyCustomer(String param1){
        // A single string, param1, carries the whole payload.
        return jRetrofitApi.saveCompanyCustomer(param1);
    }

    public static Observable<JRetrofitBaseBean> deleteCompanyCustomer(String customerId){
        return jRetrofitApi.deleteCompanyCustomer(customerId);
    }

//    系统信息列表
    public static Observable<SystemMessagesBean> querySysMessageInfoList(int id,int pageSize){
        // Sends id and pageSize; there is no separate page-number argument.
        return jRetrofitApi.querySysMessageInfoList(id,pageSize);
    }

//    单条系统信息查询
    public static Observable<ResponseBody> querySysMessageInfo(String id){
        // Returns a raw body, unlike the typed list call above.
        return jRetrofitApi.querySysMessageInfo(id);
    }

//    删除系统信息
    public static Observable<JRetrofitBaseBean> deleteSysMessageInfo(String id){
        return jRetrofitApi.deleteSysMessageInfo(id);
    }

//    查询最终数据
    public static Observable<FinalFileBean> queryFinalDataById(String id){
        // The result is FinalFileBean.
        return jRetrofitApi.queryFinalDataById(id);
    }

//查询底证列表
    public static Observable<FormFileBean> queryCertificateFromListById(String id){
        return jRetrofitApi.queryCertificateFromListById(id);
    }
//上传付款凭证

    public static Observable<JRetrofitBaseBean> uploadPaymentVoucher(RequestBody body){
        // The caller-built body is forwarded unchanged.
        return jRetrofitApi.uploadPaymentVoucher(body);
    }

//    支付宝支付报告以外的费用
    public static Observable<ResponseBody> alipayPayUnpaidFee(String orderID){
        // Raw body, which the caller reads and closes.
        return jRetrofitApi.alipayPayUnpaidFee(orderID);
    }

//    微信支付报告以外的费用
    public static Observable<ResponseBody> weixinPayUnpaidFee(String orderID){
        return jRetrofitApi.weixinPayUnpaidFee(orderID);
    }

//    搜索订单列表接口
    public static Observable<SearchOrderListBean> queryAllInfoByTypeOrder(String type,int id,int pageNum,String orderUserDesc){
        // The four search wrappers share one parameter shape: type, id, pageNum, orderUserDesc.
        return jRetrofitApi.queryAllInfoByTypeOrder(type,id,pageNum,orderUserDesc);
    }

//    搜索文章列表接口
    public static Observable<SearchArticleListBean> queryAllInfoByTypeArticle(String type,int id,int pageNum,String orderUserDesc){
        return jRetrofitApi.queryAllInfoByTypeArticle(type,id,pageNum,orderUserDesc);
    }

//    搜索验货列表接口
    public static Observable<SearchInspectpassListBean> queryAllInfoByTypeInspector(String type,int id,int pageNum,String orderUserDesc){
        // Forwards to queryAllInfoByTypeInspect; the wrapper name ends in Inspector.
        return jRetrofitApi.queryAllInfoByTypeInspect(type,id,pageNum,orderUserDesc);
    }

//    查询月度账单订单列表
    public static Observable<MonthlyBillBean> queryOrderList(String billMonth){
        // billMonth is forwarded as a string without local format checks.
        return jRetrofitApi.queryOrderList(billMonth);
    }

//上传月度账单申请单凭证
    public static Observable<JRetrofitBaseBean> uploadMonthlyVoucher(RequestBody body){
        return jRetrofitApi.uploadMonthlyVoucher(body);
    }

//未付款订单接口
    public static Observable<MergePayBean> queryNoPayOrderInfos(){
        return jRetrofitApi.queryNoPayOrderInfos();
    }

//合并订单付款，上传凭证
    public static Observable<JRetrofitBaseBean> uploadOrderCombineVoucher(RequestBody body){
        // The combined voucher is sent in a caller-built body.
        return jRetrofitApi.uploadOrderCombineVoucher(body);
    }

//    月度账单支付宝在线支付
    public static Observable<ResponseBody> alipayPayMonthlyStatement(String monthlyBillId){
        return jRetrofitApi.alipayPayMonthlyStatement(monthlyBillId);
    }

//    月度账单微信在线支付
    public static Observable<ResponseBody> weixinPayMonthlyStatement(String monthlyBillId){
        return jRetrofitApi.weixinPayMonthlyStatement(monthlyBillId);
    }

//    无月度账单合并订单支付宝支付
    public static Observable<ResponseBody> alipayPayCombine(String combineorderIds){
        // All order ids travel in one string; their separator is set by the caller.
        return jRetrofitApi.alipayPayCombine(combineorderIds);
    }

//    无月度账单合并订单微信支付
    public static Observable<ResponseBody> weixinPayCombine(String combineorderIds){
        return jRetrofitApi.weixinPayCombine(combineorderIds);
    }

//    把所有信息类型改为已读
    public static Observable<JRetrofitBaseBean> updateAllSysMessageInfoToIsHandle(){
        // No parameters; which messages change rests on the token header.
        return jRetrofitApi.updateAllSysMessageInfoToIsHandle();
    }

//    返回融云所有属于自己的好友
    public static Observable<FriendsBean> queryAllRongFriendsinfo(){
        // No parameters; the friend list is selected by the token header the interceptor adds.
        return jRetrofitApi.queryAllRongFriendsinfo();
    }
}
