/*
 * Declares the app's HTTP endpoints as Retrofit method signatures, all sent as POST to relative
 * paths under the server/pass, server/base, server/order, server/test and server/certificate
 * groups. Retrofit builds the working implementation at runtime and resolves each path against the
 * base URL set when that instance is built. Requests take one of three shapes: form fields from
 * @Field arguments, a prebuilt RequestBody passed as @Body, or a multipart upload made of a
 * @PartMap of named parts plus a list of file parts. Each method returns an RxJava Observable, so
 * an RxJava call adapter must be registered on the Retrofit instance. The interface holds no
 * state.
 */
package com.lab.testing.module.http;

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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Some paths are declared more than once with different return types: fullTextSearchByType is
 * declared three times, and validateIdentifyingCode and queryNoHandleTaskInfos twice each. The
 * request is the same in each case, so the caller picks the method whose bean matches the data
 * expected back, such as the one matching the type value it sends. Methods returning ResponseBody
 * hand back the raw body, which the caller parses and then closes. Paired index and num ints are
 * paging arguments sent as decimal text fields. The interface is package-private, so only code in
 * this package can refer to it.
 */
interface JRetrofitApi {
    //用户登录
    @FormUrlEncoded
    @POST("server/pass/v1_0/loginCustomer.action")
    Observable<RoleBean> login(@Field("loginName") String loginName,
                               @Field("loginPwd") String loginPwd);


    //发送手机验证码
    @FormUrlEncoded
    @POST("server/pass/v1_0/sendTelVerificationCode.action")
    Observable<JRetrofitBaseBean> verificationCode(@Field("userTel") String loginName,
                                                   @Field("type") String type);

    //验证验证码
    @FormUrlEncoded
    @POST("server/pass/v1_0/validateIdentifyingCode.action")
    Observable<JRetrofitBaseBean> validateIdentifyCodeToInspector(@Field("userTel") String userTel,
                                                                  @Field("verificationCode") String verificationCode,
                                                                  @Field("type") String type
    );

    //验证验证码
    @FormUrlEncoded
    @POST("server/pass/v1_0/validateIdentifyingCode.action")
    Observable<JRetrofitBaseBean> validateUserGetbackPasswordCode(@Field("userTel") String userTel,
                                                                  @Field("verificationCode") String verificationCode,
                                                                  @Field("type") String type
    );

    //注册用户
    @FormUrlEncoded
    @POST("server/pass/v1_0/saveCustomerRegisterInfo.action")
    Observable<JRetrofitBaseBean> userRegister(@Field("userTel") String userTel,
                                               @Field("verificationCode") String verificationCode,
                                               @Field("loginPwd") String loginPwd,
                                               @Field("groomCode") String groomCode,
                                               @Field("accountType") String accountType
    );

    //获取Rong用户信息
    @FormUrlEncoded
    @POST("server/base/v1_0/getRongUserInfo.action")
    Observable<RongUserInfoBean> getRongUserInfo(@Field("userId") String userId,
                                           @Field("token") String token,
                                           @Field("relationType") String relationType);

    //修改用户密码
    @FormUrlEncoded
    @POST("server/base/v1_0/updateCustomerPassword.action")
    Observable<JRetrofitBaseBean> updateCustomerPassword(@Field("oldPassword") String oldPassword,
                                                         @Field("password") String password
    );

    //通过手机号查询用户信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerInfo.action")
    Observable<AddStaffBean> queryCustomerInfo(@Field("userTel") String userTel);


    //修改用户信息
    @POST("server/base/v1_0/modifyCustomer.action")
    Observable<JRetrofitBaseBean> modifyCustomer(@Body RequestBody photo);


    //上传头像修改
    @POST("server/base/v1_0/uploadAppHeadImg.action")
    Observable<JRetrofitBaseBean> uploadAppHeadImg(@Body RequestBody file);

    //保存公司信息
    @POST("server/base/v1_0/saveCompanyInfo.action")
    Observable<JRetrofitBaseBean> saveCompanyInfo(@Body RequestBody file);

    //更新公司信息
    @POST("server/base/v1_0/updateCompanyInfo.action")
    Observable<JRetrofitBaseBean> updateCompanyInfo(@Body RequestBody file);

    //查询系统消息列表
    @FormUrlEncoded
    @POST("server/base/v1_0/querySysMessageInfoList.action")
    Observable<SystemMessagesBean> querySysMessageInfoList(@Field("index") int index,
                                                           @Field("num") int num
    );

    //更新所有系统通知
    @POST("server/base/v1_0/updateAllSysMessageInfoToIsHandle.action")
    Observable<JRetrofitBaseBean> updateAllSysMessageInfoToIsHandle();


    //创建一条检测需求上传的表数据
    @POST("server/order/v1_0/addInspectForm.action")
    Observable<WhetherBean> uploadFile(@Body RequestBody file);

    //修改检测需求
    @POST("server/order/v1_0/modifyInspectForm.action")
    Observable<WhetherBean> modifyInspectForm(@Body RequestBody file);

    //上传单据文件
    @Multipart
    @POST("server/base/v1_0/uploadAppFiles.action")
    Observable<UploadFileBean> uploadFileList(@PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> parts);

    // 查询用户金额和合并支付的订单
    @POST("server/order/v1_0/queryCountAndTotalFee.action")
    Observable<UnPayTotalFeeBean> queryCountAndTotalFee();


    // 获取常用报告说明
    @FormUrlEncoded
    @POST("server/pass/v1_0/queryRemarkInfoByType.action")
    Observable<ResponseBody> queryDesc(@Field("remarkNo") String remarkNo);

    // 查询附件
    @FormUrlEncoded
    @POST("server/order/v1_0/queryOrderFilesByOrderId.action")
    Observable<DownFileBean> queryOrderFileById(@Field("orderId") String orderId);

    // 查询附件
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryCertificateFinalDataById.action")
    Observable<FinalFileBean> queryFinalDataById(@Field("certificateFormId") String certificateFormId);

    //根据测试订单号获取测试订单信息
    @FormUrlEncoded
    @POST("server/test/v1_0/queryTestFormById.action")
    Observable<TestFormInfoBean> queryTestFormById(@Field("testFormId") String testFormId);

    //查询FcmsEu测试订单信息
    @FormUrlEncoded
    @POST("server/test/v1_0/queryTestFcmsEuById.action")
    Observable<TestFormInfoBean> queryTestFcmsEuById(@Field("testFormId") String testFormId);

    //查询检测单详情
    @FormUrlEncoded
    @POST("server/order/v1_0/queryInspectFormById.action")
    Observable<InspectFormBean> inspectDetail(@Field("inspectFormId") String testFormId);


    //查询订单信息
    @FormUrlEncoded
    @POST("server/order/v1_0/queryOrderInfos.action")
    Observable<OrderInfoBean> OrderInfos(@Field("flowStatusSection") String flowStatusSection,
                                         @Field("index") int index,
                                         @Field("num") int num,
                                         @Field("keywords") String keywords);


    //查询未处理的任务
    @FormUrlEncoded
    @POST("server/order/v1_0/queryNoHandleTaskInfos.action")
    Observable<OrderInfoBean> taskInfos(@Field("index") int index,
                                        @Field("num") int num);


    //查询未处理的任务
    @FormUrlEncoded
    @POST("server/order/v1_0/queryNoHandleTaskInfos.action")
    Observable<HandleTaskInfoBean> queryNoHandleTaskInfos(@Field("index") int index,
                                                          @Field("num") int num);

    //查询今日订单
    @FormUrlEncoded
    @POST("server/order/v1_0/queryTodyOrderInfo.action")
    Observable<HandleTaskInfoBean> queryTodyOrderInfo(@Field("index") int index,
                                                          @Field("num") int num);


    //查询进口商列表
    @FormUrlEncoded
    @POST("server/base/v1_0/queryImporterInfos.action")
    Observable<GetImportersBean> getImporterList(@Field("index") int index,
                                                 @Field("num") int num
    );

    //查询进口商信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryImporterInfoById.action")
    Observable<GetImporterInfoBean> getImporterInfo(@Field("importerId") String importerId);

    //查询出口商列表
    @FormUrlEncoded
    @POST("server/base/v1_0/queryExportInfos.action")
    Observable<ExportInfoBean> queryExportInfos(@Field("index") int index,
                                                @Field("num") int num);

    //查询出口商信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryExportInfoById.action")
    Observable<ExporterByIdBean> queryExportInfoById(@Field("exportId") String index);

    //查询支付信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryPaymentInfos.action")
    Observable<GetMyPayerBean> getpayerList(@Field("index") int index,
                                            @Field("num") int num
    );

    //查询支付信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryPaymentInfoById.action")
    Observable<GetPayerInfoBean> getPayerInfo(@Field("paymentId") String paymentId);

    //保存支付信息
    @FormUrlEncoded
    @POST("server/base/v1_0/addPaymentInfo.action")
    Observable<JRetrofitBaseBean> savepayerInfo(@Field("paymentId") String paymentId,
                                                @Field("customerId") String customerId,
                                                @Field("companyName") String companyName,
                                                @Field("taxpayerNo") String taxpayerNo,
                                                @Field("companyAddress") String companyAddress,
                                                @Field("companyTel") String companyTel,
                                                @Field("openBank") String openBank,
                                                @Field("bankAccount") String bankAccount,
                                                @Field("invoiceSent") String invoiceSent,
                                                @Field("isDefault") String isDefault
    );

    //修改支付信息
    @FormUrlEncoded
    @POST("server/base/v1_0/modifyPaymentInfo.action")
    Observable<JRetrofitBaseBean> modlPayer(@Field("paymentId") String paymentId,
                                            @Field("customerId") String customerId,
                                            @Field("companyName") String companyName,
                                            @Field("taxpayerNo") String taxpayerNo,
                                            @Field("companyAddress") String companyAddress,
                                            @Field("companyTel") String companyTel,
                                            @Field("openBank") String openBank,
                                            @Field("bankAccount") String bankAccount,
                                            @Field("invoiceSent") String invoiceSent,
                                            @Field("isDefault") String isDefault
    );

    //删除支付信息
    @FormUrlEncoded
    @POST("server/base/v1_0/deletePaymentInfo.action")
    Observable<JRetrofitBaseBean> deletePayer(@Field("paymentId") String paymentId);


    //提交反馈信息
    @FormUrlEncoded
    @POST("server/base/v1_0/addFeedbackInfo.action")
    Observable<JRetrofitBaseBean> addFeedbackInfo(@Field("feedbackInfoJsonStr") String feedbackInfoJsonStr);

    //新增一条进出口信息
    @POST("server/base/v1_0/addExportInfo.action")
    Observable<JRetrofitBaseBean> addExportInfo(@Body RequestBody exportinfo);

    //删除一条进出口信息
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteExportInfo.action")
    Observable<JRetrofitBaseBean> deleteExportInfo(@Field("exporterId") String exporterId);

    //修改一条进出口信息
    @POST("server/base/v1_0/modifyExportInfo.action")
    Observable<JRetrofitBaseBean> modifyExportInfo(@Body RequestBody exportinfo);

    //新增进口商
    @POST("server/base/v1_0/addImporterInfo.action")
    Observable<JRetrofitBaseBean> addImporter(@Body RequestBody importer);

    //修改进口商
    @POST("server/base/v1_0/modifyImporterInfo.action")
    Observable<JRetrofitBaseBean> modefyImporter(@Body RequestBody importer);

    //删除进口商
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteImporterInfo.action")
    Observable<JRetrofitBaseBean> deleteImporter(@Field("importerId") String importerId);

    //取消或删除一条订单
    @FormUrlEncoded
    @POST("server/order/v1_0/cancelOrDelOrderInfo.action")
    Observable<JRetrofitBaseBean> cancelOrDelOrderInfo(@Field("orderId") String orderId,
                                                       @Field("flowStatus") String flowStatus,
                                                       @Field("type") String type);

    //恢复一条删除的订单
    @FormUrlEncoded
    @POST("server/order/v1_0/recoverOrderInfo.action")
    Observable<JRetrofitBaseBean> recoverOrder(@Field("orderId") String orderId);

    //查询当前账户的所有财务账单
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerBills.action")
    Observable<BillListBean> queryCustomerBills(@Field("index") int index,
                                                @Field("num") int num,
                                                @Field("searchDate") String searchDate,
                                                @Field("billDesc") String billDesc);

    //查询月结账单中的订单
    @FormUrlEncoded
    @POST("server/order/v1_0/queryOrderInfoByMonthlyStatementId.action")
    Observable<MonthlyBillBean> queryOrderList(@Field("monthlyStatementId") String monthlyStatementId);

    //查询未支付的订单
    @POST("server/order/v1_0/queryNoPayOrderInfos.action")
    Observable<MergePayBean> queryNoPayOrderInfos();

    //微信发起支付
    @FormUrlEncoded
    @POST("server/base/v1_0/weixinPay.action")
    Observable<ResponseBody> weixinPay(@Field("orderId") String orderId,
                                       @Field("voucherId") String voucherId);

    //微信发起支付合并支付订单
    @FormUrlEncoded
    @POST("server/base/v1_0/weixinPayCombine.action")
    Observable<ResponseBody> weixinPayCombine(@Field("orderIds") String orderIds);

    //微信发起支付完成一笔月结凭证
    @FormUrlEncoded
    @POST("server/base/v1_0/weixinPayMonthlyStatement.action")
    Observable<ResponseBody> weixinPayMonthlyStatement(@Field("monthlyStatementId") String monthlyStatementId);

    //微信支付订单文件OrderFile
    @FormUrlEncoded
    @POST("server/base/v1_0/weixinPayOrderFile.action")
    Observable<ResponseBody> weixinPayOrderFile(@Field("fileId") String fileId,
                                                @Field("orderId") String orderId);

    //微信发起支付未支付的FEE
    @FormUrlEncoded
    @POST("server/base/v1_0/weixinPayUnpaidFee.action")
    Observable<ResponseBody> weixinPayUnpaidFee(@Field("orderId") String orderId);

    //支付宝发起支付未支付的FEE
    @FormUrlEncoded
    @POST("server/base/v1_0/alipayPayUnpaidFee.action")
    Observable<ResponseBody> alipayPayUnpaidFee(@Field("orderId") String orderId);

    //支付宝发起支付合并支付订单
    @FormUrlEncoded
    @POST("server/base/v1_0/alipayPayCombine.action")
    Observable<ResponseBody> alipayPayCombine(@Field("orderIds") String orderIds);

    //支付宝发起支付完成一笔月结凭证
    @FormUrlEncoded
    @POST("server/base/v1_0/alipayPayMonthlyStatement.action")
    Observable<ResponseBody> alipayPayMonthlyStatement(@Field("monthlyStatementId") String monthlyStatementId);

    //支付宝支付订单文件OrderFile
    @FormUrlEncoded
    @POST("server/base/v1_0/alipayPayOrderFile.action")
    Observable<ResponseBody> alipayPayOrderFile(@Field("fileId") String fileId,
                                                @Field("orderId") String orderId);

    //支付宝发起支付
    @FormUrlEncoded
    @POST("server/base/v1_0/alipayPay.action")
    Observable<ResponseBody> alipayPay(@Field("orderId") String orderId, @Field("voucherId") String voucherId);


    //上传合并支付凭证
    @POST("server/order/v1_0/uploadOrderCombineVoucher.action")
    Observable<JRetrofitBaseBean> uploadOrderCombineVoucher(@Body RequestBody map);

    //上传一个月结凭证
    @POST("server/order/v1_0/uploadMonthlyVoucher.action")
    Observable<JRetrofitBaseBean> uploadMonthlyVoucher(@Body RequestBody pro);

    //查询订单文件是否可下载
    @FormUrlEncoded
    @POST("server/order/v1_0/downloadOrderFile.action")
    Observable<DownFileWhetherBean> downloadOrderFile(@Field("fileId") String fileId,
                                                      @Field("orderId") String orderId);

    //查询订单信息的详情
    @FormUrlEncoded
    @POST("server/order/v1_0/queryOrderInfoById.action")
    Observable<OrderDetailBean> orderDetail(@Field("orderId") String orderId,
                                            @Field("orderType") String orderType);


    //查询推荐人
    @POST("server/base/v1_0/queryBeReferraList.action")
    Observable<BeReferraLisBean> queryBeReferraList();

    //查询推荐信息
    @POST("server/base/v1_0/queryReferralInfo.action")
    Observable<ResponseBody> queryReferralInfo();

    //查询创建的客户
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerInfos.action")
    Observable<StaffInfoBean> queryCustomerInfos(@Field("keywords") String keywords,
                                                 @Field("index") int index,
                                                 @Field("num") int num);

    //查询首页展示的数据
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerTodayOrderInfo.action")
    Observable<HomeOrderBean> queryCustomerTodayOrderInfo(@Field("index") int index,
                                                          @Field("num") int num);

    //  修改订单的用户备注
    @FormUrlEncoded
    @POST("server/order/v1_0/modifyOrderUserDesc.action")
    Observable<JRetrofitBaseBean> modifyOrderUserDesc(@Field("orderId") String orderId,
                                                      @Field("orderUserDesc") String orderUserDesc);


    //查询未处理的我的任务、系统消息和财务账单数量
    @POST("server/base/v1_0/queryNoHandleInfoTotal.action")
    Observable<TaskAndSystemTotalBean> queryNoHandleInfoTotal();

    //查询测试项目
    @FormUrlEncoded
    @POST("server/test/v1_0/queryItemProjects")
    Observable<TestItemAndDemandBean> queryItemProjects(@Field("itemLevel") String itemLevel,
                                                        @Field("itemParId") String itemParId);

    //查询可引用的PC列表
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryQuotePCs.action")
    Observable<CiteTestBean> queryQuotePCs(@Field("index") int index,
                                           @Field("num") int num,
                                           @Field("keywords") String keywords);


    //查询可引用的测试单列表
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryQuoteTestForms.action")
    Observable<CiteTestBean> queryQuoteTestForms(@Field("index") int index,
                                                 @Field("num") int num,
                                                 @Field("keywords") String keywords);


    //查询转单的测试单列表
    @FormUrlEncoded
    @POST("server/test/v1_0/queryImportTestForms.action")
    Observable<GuideTestBean> queryImportTestForms(@Field("index") int index,
                                                   @Field("num") int num,
                                                   @Field("keywords") String keywords);

    //根据订单号查询转单的测试单
    @FormUrlEncoded
    @POST("server/test/v1_0/queryImportTestFormById.action")
    Observable<TestFormInfoBean> queryImportTestFormById(@Field("orderId") String orderId);

    //根据订单号查询转单的FcmsEu测试单
    @FormUrlEncoded
    @POST("server/test/v1_0/queryImportTestFcmsEuById.action")
    Observable<TestFormInfoBean> queryImportTestFcmsEuById(@Field("orderId") String orderId);


    //查询证书和COC转单数据的列表
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryImportCertificateCocForms.action")
    Observable<GuideInspectBean> queryImportCertificateCocForms(@Field("index") int index,
                                                                @Field("num") int num,
                                                                @Field("keywords") String keywords);

    //根据订单号查询证书和COC转单数据
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryImportCertificateCocFormById.action")
    Observable<CertificateCocFormBean> queryImportCertificateCocFormById(@Field("orderId") String orderId);

    //获取查询询价转单数据列表
    @FormUrlEncoded
    @POST("server/order/v1_0/queryImportInspectForms.action")
    Observable<GuideInspectBean> importInspect(@Field("index") int index,
                                               @Field("num") int num,
                                               @Field("keywords") String keywords);

    //根据订单号查询转单的检测单
    @FormUrlEncoded
    @POST("server/order/v1_0/queryImportInspectFormById.action")
    Observable<InspectFormBean> importInspectByID(@Field("orderId") String orderId);


    //查询当前客户的进口商和支付信息
    @POST("server/base/v1_0/selectImporterAndPaymentByCustomerId.action")
    Observable<ImproterPayerInfo> importerPayerInfo();

    //查询检测表单的字典数据
    @POST("server/order/v1_0/queryInspectFormDics.action")
    Observable<InspectItemInfoBean> queryInspectItems();

    //保存公司客户
    @FormUrlEncoded
    @POST("server/base/v1_0/saveCompanyCustomer.action")
    Observable<JRetrofitBaseBean> saveCompanyCustomer(@Field("customerAccountId") String customerAccountId);

    //删除公司客户
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteCompanyCustomer.action")
    Observable<JRetrofitBaseBean> deleteCompanyCustomer(@Field("customerAccountId") String customerAccountId);


    //全文搜索
    @FormUrlEncoded
    @POST("server/base/v1_0/fullTextSearch.action")
    Observable<HomeSearchBean> queryAllInfo(@Field("keywords") String keywords);

    //按类型查询
    @FormUrlEncoded
    @POST("server/base/v1_0/queryAllInfoByType.action")
    Observable<ResponseBody> queryAllInfoByType(@Field("keywords") String keywords,
                                                @Field("index") int index,
                                                @Field("num") int num,
                                                @Field("type") String type);

    //按类型全文搜索文章
    @FormUrlEncoded
    @POST("server/base/v1_0/fullTextSearchByType.action")
    Observable<SearchArticleListBean> queryAllInfoByTypeArticle(@Field("keywords") String keywords,
                                                                @Field("index") int index,
                                                                @Field("num") int num,
                                                                @Field("type") String type);

    //按类型全文搜索检测单
    @FormUrlEncoded
    @POST("server/base/v1_0/fullTextSearchByType.action")
    Observable<SearchInspectpassListBean> queryAllInfoByTypeInspect(@Field("keywords") String keywords,
                                                                    @Field("index") int index,
                                                                    @Field("num") int num,
                                                                    @Field("type") String type);

    //按类型全文搜索订单
    @FormUrlEncoded
    @POST("server/base/v1_0/fullTextSearchByType.action")
    Observable<SearchOrderListBean> queryAllInfoByTypeOrder(@Field("keywords") String keywords,
                                                            @Field("index") int index,
                                                            @Field("num") int num,
                                                            @Field("type") String type);


    //查询所有好友
    @POST("server/base/v1_0/queryAllRongFriendsinfo.action")
    Observable<FriendsBean> queryAllRongFriendsinfo();

    // 查询文章信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryArticleInfos.action")
    Observable<ArticleInfoBean> queryArticleInfos(@Field("articleType") String articleType);

    //获取新的token
    @FormUrlEncoded
    @POST("server/base/v1_0/getNewToken.action")
    Observable<TokenBean> getNewToken(@Field("token") String token);

    //发送重设密码的验证码
    @FormUrlEncoded
    @POST("server/pass/v1_0/sendUserGetbackPasswordCode.action")
    Observable<JRetrofitBaseBean> sendUserGetbackPasswordCode(@Field("userTel") String userTel);

    //提交用户修改密码
    @FormUrlEncoded
    @POST("server/pass/v1_0/commitUserGetbackPassword.action")
    Observable<JRetrofitBaseBean> commitUserGetbackPassword(@Field("userTel") String userTel, @Field("password") String password);

    //查看版本
    @FormUrlEncoded
    @POST("server/pass/v1_0/queryAppVersionByType.action")
    Observable<VersionBean> queryAppVersionByType(@Field("appType") String appType, @Field("versionType") String versionType);

    //查询积分记录
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerIntegralLogs.action")
    Observable<IntegralDetailBean> ueryIntegralLogJsonObjectList(@Field("searchDate") String searchDate, @Field("index") int index, @Field("num") int num);

    // 查询CertificateCocFormDics
    @POST("server/certificate/v1_0/queryCertificateCocFormDics.action")
    Observable<DestinationCyBean> queryCertificateCocFormDics();

    //查询用户积分
    @POST("server/base/v1_0/queryIntegral.action")
    Observable<ResponseBody> queryIntegral();

    //上传CocSc表单文件
    @FormUrlEncoded
    @POST("server/certificate/v1_0/uploadCertificateCocScForm.action")
    Observable<JRetrofitBaseBean> uploadCertificateCocScForm(@Field("orderId") String orderId, @Field("orderFileJsonStr") String orderFileJsonStr);


    //上传支付凭证
    @POST("server/order/v1_0/uploadPaymentVoucher.action")
    Observable<JRetrofitBaseBean> uploadPaymentVoucher(@Body RequestBody file);

    //查询凭证信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryVoucherInfos.action")
    Observable<VoucherInfoBean> queryVoucherInfos(@Field("index") int index, @Field("num") int num);

    //删除系统消息
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteSysMessageInfo.action")
    Observable<JRetrofitBaseBean> deleteSysMessageInfo(@Field("id") String id);


    //查询系统消息
    @FormUrlEncoded
    @POST("server/base/v1_0/querySysMessageInfo.action")
    Observable<ResponseBody> querySysMessageInfo(@Field("id") String id);


    //上传证书询价的凭证
    @POST("server/certificate/v1_0/certificateCocQuotationUploadVoucher.action")
    Observable<JRetrofitBaseBean> certificateCocQuotationUploadVoucher(@Body RequestBody stamp);

    //生成发票和装箱单
    @FormUrlEncoded
    @POST("server/certificate/v1_0/generateInvoiceAndPackingList.action")
    Observable<InvoicePackBean> generateInvoiceAndPackingList(@Field("certificateCocFormJsonStr") String certificateCocFormJsonStr,
                                                              @Field("productArrayJsonStr") String productArrayJsonStr,
                                                              @Field("StampFileSrc") String StampFileSrc);

    //删除单据文件
    @FormUrlEncoded
    @POST("server/base/v1_0/deleteAppFile.action")
    Observable<JRetrofitBaseBean> deleteAppFile(@Field("fileId") String fileId);


    //进口人修改询价数据
    @POST("server/certificate/v1_0/modifyCertificateCocQuotation.action")
    Observable<ReportPayBean> modifyCertificateCocQuotation(@Body RequestBody stamp);

    // 查询询价信息
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryCertificateCocQuotationById.action")
    Observable<InspectQuotationBean> queryCertificateCocQuotationById(@Field("certificateQuotationId") String certificateQuotationId);

    // 查询客户信息
    @FormUrlEncoded
    @POST("server/base/v1_0/queryCustomerById.action")
    Observable<CustomerInfoBean> queryCustomerById(@Field("userId") String userId,
                                                   @Field("token") String token);

    //完成证书上传综合单据
    @POST("server/certificate/v1_0/addCertificateCocForm.action")
    Observable<CocSubmitBean> addCertificateCocForm(@Body RequestBody stamp);

    //修改证书上传综合单据
    @POST("server/certificate/v1_0/modifyCertificateCocForm.action")
    Observable<CocSubmitBean> modifyCertificateCocForm(@Body RequestBody stamp);

    //编辑新的询价数据
    @POST("server/order/v1_0/modifyInspectQuotation.action")
    Observable<ReportPayBean> modifyInspectQuotation(@Body RequestBody stamp);


    //查询询价的信息
    @FormUrlEncoded
    @POST("server/order/v1_0/queryInspectQuotationById.action")
    Observable<InspectQuotationBean> queryInspectQuotationById(@Field("inspectQuotationId") String inspectQuotationId);

    //客户上传询价的流转单据
    @POST("server/order/v1_0/inspectQuotationUploadVoucher.action")
    Observable<JRetrofitBaseBean> inspectQuotationUploadVoucher(@Body RequestBody stamp);

    //查询CocForm和input的信息
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryCertificateCocFormById.action")
    Observable<CertificateCocFormBean> queryCertificateCocFormById(@Field("certificateFormId") String certificateFormId);

    //查询询价的表单证书数据
    @FormUrlEncoded
    @POST("server/certificate/v1_0/queryCertificateFromListById.action")
    Observable<FormFileBean> queryCertificateFromListById(@Field("orderId") String orderId);

    //生成测试报单
    @POST("server/test/v1_0/addTestForm.action")
    Observable<JRetrofitBaseBean> addTestForm(@Body RequestBody stamp);


    //修改测试报单
    @POST("server/test/v1_0/modifyTestForm.action")
    Observable<JRetrofitBaseBean> modifyTestForm(@Body RequestBody stamp);

    //修改测试的询价
    @POST("server/test/v1_0/modifyTestQuotation.action")
    Observable<ReportPayBean> modifyTestQuotation(@Body RequestBody stamp);

    //上传测试询价的凭证
    @POST("server/test/v1_0/testQuotationUploadVoucher.action")
    Observable<JRetrofitBaseBean> testQuotationUploadVoucher(@Body RequestBody stamp);

    // 查询询价信息
    @FormUrlEncoded
    @POST("server/test/v1_0/queryTestQuotationById.action")
    Observable<TestQuotationBean> querTestyTestQuotationById(@Field("testQuotationId") String testQuotationId);

    //提交FcmsEu检测申报单
    @POST("server/test/v1_0/addTestFcmsEu.action")
    Observable<JRetrofitBaseBean> addTestFcmsEu(@Body RequestBody stamp);

    //修改FcmsEu检测申报单
    @POST("server/test/v1_0/modifyTestFcmsEu.action")
    Observable<JRetrofitBaseBean> modifyTestFcmsEu(@Body RequestBody stamp);

    //进口商转为出口商
    @FormUrlEncoded
    @POST("server/base/v1_0/importerToExporter.action")
    Observable<JRetrofitBaseBean> importerToExporter(@Field("importerId") String importerId);


    //出口商转为进口商
    @FormUrlEncoded
    @POST("server/base/v1_0/exporterToImporter.action")
    Observable<JRetrofitBaseBean> exporterToImporter(@Field("exporterId") String exporterId);

}
