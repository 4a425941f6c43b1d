/*
 * Declares every server call as a Retrofit method. RetrofitClient.create turns the interface into
 * a live client, each call POSTs to its path relative to the base URL, and Gson decodes the reply
 * into ApiResult with the method's data type. Nothing is sent until the returned Observable is
 * subscribed, and each subscription sends its own request. Passing the Observable through
 * RetrofitClient.check turns non-200 codes and network failures into ResultException. Most methods
 * take a RequestBody the caller builds; a few take nothing, and xiayiData and isAgent send one
 * query value instead.
 */
package com.zenrofen.engineershome.network;

import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.*;
import com.zenrofen.engineershome.network.bean.base.*;
import com.zenrofen.engineershome.utils.wxpay.WxPayData;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 全部接口：POST api/<方法名>，表单放在 body 里；没有业务数据的回复用 ApiResult<Object>
 */

public interface IBaseApi {

    /**
     * Paths have no leading slash, so Retrofit appends them to the path of base_url; a leading
     * slash would drop that path. Ads decode into the same BannerListBean used for home banners.
     */
    @POST("api/adIndex")
    Observable<ApiResult<List<HomeData.BannerListBean>>> adIndex(@Body RequestBody body);

    /**
     * Reply data is an AreaData whose list holds bare area names.
     */
    @POST("api/area")
    Observable<ApiResult<AreaData>> area(@Body RequestBody body);

    /** 城市选择：全部城市和热门城市（lat,lng） */
    @POST("api/cityList")
    Observable<ApiResult<CityData>> cityList(@Body RequestBody body);

    /**
     * Takes no parameters, so the request carries no caller fields, only the token header that
     * RetrofitClient adds.
     */
    @POST("api/distanceList")
    Observable<ApiResult<List<DistanceBean>>> distanceList();

    @POST("api/companyList")
    Observable<ApiResult<CompanyListData>> companyList(@Body RequestBody body);

    @POST("api/companyDetails")
    Observable<ApiResult<CompanyDetails>> companyDetails(@Body RequestBody body);

    /**
     * ApiResult<Object> gives Gson no target type, so any data decodes into generic maps, lists or
     * numbers; only code and msg reach callers in typed form.
     */
    @POST("api/payCheck")
    Observable<ApiResult<Object>> payCheck(@Body RequestBody body);

    @POST("api/bindPhone")
    Observable<ApiResult<Object>> bindPhone(@Body RequestBody body);

    /**
     * Returns a list of WorkerTypeBean directly as data, not wrapped in a list key.
     */
    @POST("api/workerType")
    Observable<ApiResult<List<WorkerTypeBean>>> workerType();

    @POST("api/engineerList")
    Observable<ApiResult<EngineerListData>> engineerList(@Body RequestBody body);

    @POST("api/engineerDetails")
    Observable<ApiResult<EngineerDetails>> engineerDetails(@Body RequestBody body);

    /**
     * ExpressDetails is also the reply type of expressEdit, so one class serves viewing and
     * editing.
     */
    @POST("api/expressDetails")
    Observable<ApiResult<ExpressDetails>> expressDetails(@Body RequestBody body);

    @POST("api/getCode")
    Observable<ApiResult<Object>> getCode(@Body RequestBody body);

    /**
     * Submit endpoints such as this one, applyMachine, applyEngineer, businessEnter and shopIn
     * reply with LoginData.
     */
    @POST("api/insuranceCommit")
    Observable<ApiResult<LoginData>> insuranceCommit(@Body RequestBody body);

    @POST("api/machineList")
    Observable<ApiResult<MachineListData>> machineList(@Body RequestBody body);

    @POST("api/machineDetails")
    Observable<ApiResult<MachineDetails>> machineDetails(@Body RequestBody body);

    @POST("api/expressList")
    Observable<ApiResult<List<ExpressBean>>> expressList(@Body RequestBody body);

    @POST("api/workerDetails")
    Observable<ApiResult<WorkerDetails>> workerDetails(@Body RequestBody body);

    @POST("api/shopDetails")
    Observable<ApiResult<ShopDetails>> shopDetails(@Body RequestBody body);

    /**
     * The map variants reuse the list reply types: engineerMapList, engineerList and
     * engineerRecord all decode into EngineerListData, and the worker and shop calls do the same
     * with their own list types.
     */
    @POST("api/engineerMapList")
    Observable<ApiResult<EngineerListData>> engineerMapList(@Body RequestBody body);

    @POST("api/workerMapList")
    Observable<ApiResult<WorkerListData>> workerMapList(@Body RequestBody body);

    @POST("api/shopMapList")
    Observable<ApiResult<ShopListData>> shopMapList(@Body RequestBody body);

    /**
     * Returns SpecialData items directly; HomeData.special_list uses the same type.
     */
    @POST("api/specialList")
    Observable<ApiResult<List<SpecialData>>> specialList(@Body RequestBody body);

    @POST("api/messageList")
    Observable<ApiResult<MessageData>> messageList(@Body RequestBody body);

    @POST("api/messageDetails")
    Observable<ApiResult<MessageDetails>> messageDetails(@Body RequestBody body);

    @POST("api/workerList")
    Observable<ApiResult<WorkerListData>> workerList(@Body RequestBody body);

    @POST("api/shopList")
    Observable<ApiResult<ShopListData>> shopList(@Body RequestBody body);

    @POST("api/workerTeamList")
    Observable<ApiResult<WorkerTeamData>> workerTeamList(@Body RequestBody body);

    @POST("api/machineEditMsg")
    Observable<ApiResult<MachineEditData>> machineEditMsg(@Body RequestBody body);

    /**
     * Delete calls return untyped data, so success is judged by code alone.
     */
    @POST("api/machineDel")
    Observable<ApiResult<Object>> machineDel(@Body RequestBody body);

    /**
     * Data is a single String; the body is whatever RequestBody the caller builds.
     */
    @POST("api/upload")
    Observable<ApiResult<String>> upload(@Body RequestBody body);

    @POST("api/applyMachine")
    Observable<ApiResult<LoginData>> applyMachine(@Body RequestBody body);

    @POST("api/applyRecord")
    Observable<ApiResult<ApplyRecordListData>> applyRecord(@Body RequestBody body);

    @POST("api/changePhone")
    Observable<ApiResult<LoginData>> changePhone(@Body RequestBody body);

    @POST("api/workerRecord")
    Observable<ApiResult<WorkerListData>> workerRecord(@Body RequestBody body);

    @POST("api/engineerRecord")
    Observable<ApiResult<EngineerListData>> engineerRecord(@Body RequestBody body);

    @POST("api/shopRecord")
    Observable<ApiResult<ShopListData>> shopRecord(@Body RequestBody body);

    /**
     * Reply data is one WorkerTeamBean, while workerTeamList returns a WorkerTeamData.
     */
    @POST("api/workTeamEditMsg")
    Observable<ApiResult<WorkerTeamBean>> workTeamEditMsg(@Body RequestBody body);

    @POST("api/applyWorkerTeam")
    Observable<ApiResult<LoginData>> applyWorkerTeam(@Body RequestBody body);

    @POST("api/workTeamDel")
    Observable<ApiResult<Object>> workTeamDel(@Body RequestBody body);

    @POST("api/applyEngineer")
    Observable<ApiResult<LoginData>> applyEngineer(@Body RequestBody body);

    @POST("api/expressEdit")
    Observable<ApiResult<ExpressDetails>> expressEdit(@Body RequestBody body);

    @POST("api/expressDelete")
    Observable<ApiResult<Object>> expressDelete(@Body RequestBody body);

    @POST("api/expressAdd")
    Observable<ApiResult<LoginData>> expressAdd(@Body RequestBody body);

    @POST("api/companyEditMsg")
    Observable<ApiResult<CompanyEditData>> companyEditMsg(@Body RequestBody body);

    @POST("api/companyDel")
    Observable<ApiResult<Object>> companyDel(@Body RequestBody body);

    @POST("api/businessEnter")
    Observable<ApiResult<LoginData>> businessEnter(@Body RequestBody body);

    @POST("api/editWorkerType")
    Observable<ApiResult<Object>> editWorkerType(@Body RequestBody body);

    @POST("api/login")
    Observable<ApiResult<LoginData>> login(@Body RequestBody body);

    /**
     * The id goes into the URL as a query parameter and no body is declared; id 5 requests
     * api/xiayiData?id=5.
     */
    @POST("api/xiayiData")
    Observable<ApiResult<XieYiData>> xiayiData(@Query("id") int id);

    /**
     * Reply data decodes straight into WxPayData from the payment utilities package.
     */
    @POST("api/pay")
    Observable<ApiResult<WxPayData>> pay(@Body RequestBody body);

    @POST("api/shopMoney")
    Observable<ApiResult<ShopMoneyData>> shopMoney(@Body RequestBody body);

    @POST("api/editWorkerSkill")
    Observable<ApiResult<Object>> editWorkerSkill(@Body RequestBody body);

    @POST("api/editProjectCass")
    Observable<ApiResult<Object>> editProjectCass(@Body RequestBody body);

    /**
     * rechargePrice, specialTreeList and shopType take no parameters, like distanceList and
     * workerType.
     */
    @POST("api/rechargePrice")
    Observable<ApiResult<PriceData>> rechargePrice();

    @POST("api/specialTreeList")
    Observable<ApiResult<List<SpecialTreeData>>> specialTreeList();

    @POST("api/shopEditMsg")
    Observable<ApiResult<ShopEditBean>> shopEditMsg(@Body RequestBody body);

    @POST("api/shopType")
    Observable<ApiResult<List<ShopTypeBean>>> shopType();

    @POST("api/shopDel")
    Observable<ApiResult<Object>> shopDel(@Body RequestBody body);

    @POST("api/shopIn")
    Observable<ApiResult<LoginData>> shopIn(@Body RequestBody body);

    /**
     * shopCountMoney and peopleMoney return different shapes: an int total with order counts,
     * versus a string total with per-shop rows.
     */
    @POST("api/shopCountMoney")
    Observable<ApiResult<ShopCountData>> shopCountMoney(@Body RequestBody body);

    @POST("api/peopleMoney")
    Observable<ApiResult<PeopleMoneyData>> peopleMoney(@Body RequestBody body);

    @POST("api/editUser")
    Observable<ApiResult<Object>> editUser(@Body RequestBody body);

    @POST("api/updateLocation")
    Observable<ApiResult<Object>> updateLocation(@Body RequestBody body);

    @POST("api/jianliData")
    Observable<ApiResult<JianLiData>> jianliData(@Body RequestBody body);

    @POST("api/yewuMoney")
    Observable<ApiResult<YewuData>> yewuMoney(@Body RequestBody body);

    @POST("api/userInfo")
    Observable<ApiResult<UserData>> userInfo(@Body RequestBody body);

    @POST("api/homeData")
    Observable<ApiResult<HomeData>> homeData(@Body RequestBody body);

    /**
     * The user id is sent as a query value, so 12 gives api/isAgent?user_id=12; the reply holds
     * the invite code and image.
     */
    @POST("api/isAgent")
    Observable<ApiResult<InviteData>> isAgent(@Query("user_id") int userId);

    // ---- résumé introduction, identification, help, applications

    @POST("api/editIntro")
    Observable<ApiResult<Object>> editIntro(@Body RequestBody body);

    @POST("api/ident")
    Observable<ApiResult<Object>> ident(@Body RequestBody body);

    /**
     * Takes no parameters and decodes into the same XieYiData as xiayiData.
     */
    @POST("api/help")
    Observable<ApiResult<XieYiData>> help();

    @POST("api/applyAgent")
    Observable<ApiResult<Object>> applyAgent(@Body RequestBody body);

    @POST("api/applyZhuangXiu")
    Observable<ApiResult<Object>> applyZhuangXiu(@Body RequestBody body);

    @POST("api/applyHeZuo")
    Observable<ApiResult<Object>> applyHeZuo(@Body RequestBody body);
}
