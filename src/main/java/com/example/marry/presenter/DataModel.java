/*
 * Gathers the presenter layer's remote calls in one class. Every method takes request data from
 * its caller, passes it unchanged to the same-named method on the object returned by the inherited
 * getApiService(), and hands back the resulting Observable; the one name that differs is login,
 * which targets Login. No method keeps state, alters its parameters or touches the returned
 * stream, so subscribing, threading and reading the BaseResponse wrapper all fall to the caller.
 * The methods have no access modifier, so only code in this package can call them. Most calls take
 * a raw Map of parameters; a few overloads accept an okhttp3 RequestBody or separate strings
 * instead.
 */
package com.example.marry.presenter;

import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AboutUsNumEntity;
import com.example.marry.entity.ActiivtyEntlty;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.AreaEntity;
import com.example.marry.entity.BlackListEntity;
import com.example.marry.entity.BooleEntity;
import com.example.marry.entity.CertificationEntity;
import com.example.marry.entity.ClassroomEntity;
import com.example.marry.entity.DetailsLoveNumEntity;
import com.example.marry.entity.DongTaiEntity;
import com.example.marry.entity.GiftListEntity;
import com.example.marry.entity.GladListEntity;
import com.example.marry.entity.GuanzhuEntity;
import com.example.marry.entity.HhrEntity;
import com.example.marry.entity.HomeListEntity;
import com.example.marry.entity.HongNianEntity;
import com.example.marry.entity.KefuListEntity;
import com.example.marry.entity.KingEntity;
import com.example.marry.entity.LoginEntity;
import com.example.marry.entity.MatchmakingCenterEntiy;
import com.example.marry.entity.MeberImageEntity;
import com.example.marry.entity.MemberInfoAllEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.MyMeberDontaiEntiy;
import com.example.marry.entity.MyWalletListEntity;
import com.example.marry.entity.OrderListBean;
import com.example.marry.entity.PricesEntity;
import com.example.marry.entity.ProtifEntity;
import com.example.marry.entity.QianXianEntity;
import com.example.marry.entity.RedPricesEntity;
import com.example.marry.entity.RongyunToken;
import com.example.marry.entity.SearchUserEntity;
import com.example.marry.entity.ShraeEntity;
import com.example.marry.entity.SinglesGroupEntity;
import com.example.marry.entity.StdEntity;
import com.example.marry.entity.TixianFlEntiy;
import com.example.marry.entity.TrendsDetailsEntity;
import com.example.marry.entity.TuijianListEntity;
import com.example.marry.entity.TxListEntity;
import com.example.marry.entity.UserInfoEntity;
import com.example.marry.entity.VersionEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.entity.XieYiEntity;
import com.example.marry.http.BaseResponse;
import com.share.dic.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Extends BaseModel to reach getApiService(). Each method calls getApiService() afresh rather than
 * storing the service in a field, so whatever that method returns at the moment of the call is
 * used.
 */
public class DataModel extends BaseModel {
    /**
     * Forwards to the service's capitalised Login, the only call whose target name differs from
     * its own. The Map is raw, so neither key nor value types are checked at compile time.
     */
    Observable<BaseResponse<LoginEntity>> login(Map params) {
        return getApiService().Login(params);
    }
    /**
     * Like the other list-typed calls, the payload is a List inside the wrapper, so callers unwrap
     * BaseResponse first and then iterate.
     */
    Observable<BaseResponse<List<String>>> getNickname(Map params) {
        return getApiService().getNickname(params);
    }
    /**
     * Calls typed as a bare BaseResponse carry no typed payload. Callers can only read what the
     * raw wrapper itself exposes, and a raw type also means unchecked use if they assign it to a
     * parameterised BaseResponse.
     */
    Observable<BaseResponse> wanshanInfo(Map params) {
        return getApiService().wanshanInfo(params);
    }
    Observable<BaseResponse> isFollow(Map params) {
        return getApiService().isFollow(params);
    }
    Observable<BaseResponse> addDongtaiPingjia(Map params) {
        return getApiService().addDongtaiPingjia(params);
    }
    Observable<BaseResponse<AboutEntity>> aboutXsms(Map params) {
        return getApiService().aboutXsms(params);
    }
    Observable<BaseResponse<List<AreaEntity>>> getArea(Map params) {
        return getApiService().getArea(params);
    }
    Observable<BaseResponse<TuijianListEntity>> isTan(Map params) {
        return getApiService().isTan(params);
    }
    Observable<BaseResponse> updateMemberinfo(Map params) {
        return getApiService().updateMemberinfo(params);
    }
    Observable<BaseResponse<PricesEntity>> getAgent(Map params) {
        return getApiService().getAgent(params);
    }
    Observable<BaseResponse<VersionEntity>> checkVersion(Map params) {
        return getApiService().checkVersion(params);
    }
    Observable<BaseResponse<HhrEntity>> isParter(Map params) {
        return getApiService().isParter(params);
    }
    Observable<BaseResponse<KingEntity>> newpaihang(Map params) {
        return getApiService().newpaihang(params);
    }
    Observable<BaseResponse<MatchmakingCenterEntiy>> hongMemberInfo(Map params) {
        return getApiService().hongMemberInfo(params);
    }
    /**
     * changePhone, changePwd and getCode share the same untyped-response shape, so a caller can
     * handle their results with one generic success or failure path.
     */
    Observable<BaseResponse> changePhone(Map params) {
        return getApiService().changePhone(params);
    }
    Observable<BaseResponse> changePwd(Map params) {
        return getApiService().changePwd(params);
    }
    Observable<BaseResponse> getCode(Map params) {
        return getApiService().getCode(params);
    }
    Observable<BaseResponse<BooleEntity>> getIsShow(Map params) {
        return getApiService().getIsShow(params);
    }
    Observable<BaseResponse<List<StdEntity>>> shopPrice(Map params) {
        return getApiService().shopPrice(params);
    }
    Observable<BaseResponse> feedBack(Map params) {
        return getApiService().feedBack(params);
    }
    Observable<BaseResponse> changeIsShow(Map params) {
        return getApiService().changeIsShow(params);
    }
    Observable<BaseResponse> memberDelete(Map params) {
        return getApiService().memberDelete(params);
    }
    /**
     * blackList returns one BlackListEntity, not a List, so any paging or item list lives inside
     * that entity.
     */
    Observable<BaseResponse<BlackListEntity>> blackList(Map params) {
        return getApiService().blackList(params);
    }
    Observable<BaseResponse> deleteBlack(Map params) {
        return getApiService().deleteBlack(params);
    }
    Observable<BaseResponse<UserInfoEntity>> UserMemberinfo(Map params) {
        return getApiService().UserMemberinfo(params);
    }
    /**
     * otherMemberImage and memberImage both yield MeberImageEntity, so one parser or adapter
     * serves both.
     */
    Observable<BaseResponse<MeberImageEntity>> otherMemberImage(Map params) {
        return getApiService().otherMemberImage(params);
    }
    Observable<BaseResponse<AboutUsNumEntity>> memberLoveNum(Map params) {
        return getApiService().memberLoveNum(params);
    }
    Observable<BaseResponse<DetailsLoveNumEntity>> memberloveDetailsNum(Map params) {
        return getApiService().memberloveDetailsNum(params);
    }
    /**
     * giftList and getMyGift both produce List<GiftListEntity>, letting the same element handling
     * render either result.
     */
    Observable<BaseResponse<List<GiftListEntity>>> giftList(Map params) {
        return getApiService().giftList(params);
    }
    Observable<BaseResponse> report(Map params) {
        return getApiService().report(params);
    }
    Observable<BaseResponse> giveGift(Map params) {
        return getApiService().giveGift(params);
    }
    /**
     * memberLoveGuanzhu, memberImageZan and ZanDongtai all return GuanzhuEntity, so a single
     * result handler can cover all three.
     */
    Observable<BaseResponse<GuanzhuEntity>> memberLoveGuanzhu(Map params) {
        return getApiService().memberLoveGuanzhu(params);
    }
    Observable<BaseResponse<GuanzhuEntity>> memberImageZan(Map params) {
        return getApiService().memberImageZan(params);
    }
    Observable<BaseResponse<MeberImageEntity>> memberImage(Map params) {
        return getApiService().memberImage(params);
    }
    Observable<BaseResponse> deleteMyXiehou(Map params) {
        return getApiService().deleteMyXiehou(params);
    }
    Observable<BaseResponse> addpartner(Map params) {
        return getApiService().addpartner(params);
    }
    Observable<BaseResponse> baodanPrice(Map params) {
        return getApiService().baodanPrice(params);
    }
    /**
     * commonMoney, tixianList and tixian form separate calls; nothing here links them, so any
     * order between them is up to the caller.
     */
    Observable<BaseResponse<TixianFlEntiy>> commonMoney(Map params) {
        return getApiService().commonMoney(params);
    }
    Observable<BaseResponse<TxListEntity>> tixianList(Map params) {
        return getApiService().tixianList(params);
    }
    Observable<BaseResponse> tixian(Map params) {
        return getApiService().tixian(params);
    }

    Observable<BaseResponse<ProtifEntity>> shouyiList(Map params) {
        return getApiService().shouyiList(params);
    }
    Observable<BaseResponse> updateConditioninfo(Map params) {
        return getApiService().updateConditioninfo(params);
    }
    Observable<BaseResponse<List<String>>> aihao(Map params) {
        return getApiService().aihao(params);
    }
    Observable<BaseResponse<RongyunToken>> registerRongYun(Map params) {
        return getApiService().registerRongYun(params);
    }
    /**
     * addIdentity, addHouse, addEducation, addCar and wanshanImage each pass their Map through
     * untouched and return an untyped response.
     */
    Observable<BaseResponse>addIdentity (Map params) {
        return getApiService().addIdentity(params);
    }
    Observable<BaseResponse>addHouse (Map params) {
        return getApiService().addHouse(params);
    }
    Observable<BaseResponse>addEducation (Map params) {
        return getApiService().addEducation(params);
    }
    Observable<BaseResponse>addCar (Map params) {
        return getApiService().addCar(params);
    }
    Observable<BaseResponse>wanshanImage (Map params) {
        return getApiService().wanshanImage(params);
    }
    Observable<BaseResponse<HongNianEntity>>myredniang (Map params) {
        return getApiService().myredniang(params);
    }
    Observable<BaseResponse<MemberInfoEntity>>memberinfo (Map params) {
        return getApiService().memberinfo(params);
    }
    Observable<BaseResponse<MemberInfoAllEntity>>memberinfoall (Map params) {
        return getApiService().memberinfoall(params);
    }
    Observable<BaseResponse<ShraeEntity>>getPoster (Map params) {
        return getApiService().getPoster(params);
    }
    Observable<BaseResponse<XieYiEntity>>xieyi (Map params) {
        return getApiService().xieyi(params);
    }
    /**
     * cityMemberlist and memberList share HomeListEntity, so a list screen can switch between them
     * without changing how it reads the payload.
     */
    Observable<BaseResponse<HomeListEntity>>cityMemberlist (Map params) {
        return getApiService().cityMemberlist(params);
    }
    Observable<BaseResponse<HomeListEntity>>memberList (Map params) {
        return getApiService().memberList(params);
    }
    Observable<BaseResponse<List<DongTaiEntity>>>dongtaiList (Map params) {
        return getApiService().dongtaiList(params);
    }
    /**
     * getMemberDongtai and OtherMemberDongtai return the same MyMeberDontaiEntiy type; they differ
     * only in which service method is called.
     */
    Observable<BaseResponse<MyMeberDontaiEntiy>> getMemberDongtai (Map params) {
        return getApiService().getMemberDongtai(params);
    }
    Observable<BaseResponse<MyMeberDontaiEntiy>>OtherMemberDongtai (Map params) {
        return getApiService().OtherMemberDongtai(params);
    }
    Observable<BaseResponse>dongtaiLove (Map params) {
        return getApiService().dongtaiLove(params);
    }
    Observable<BaseResponse>deleteMemberDongtai (Map params) {
        return getApiService().deleteMemberDongtai(params);
    }
    Observable<BaseResponse<TrendsDetailsEntity>>dongtaiInfo (Map params) {
        return getApiService().dongtaiInfo(params);
    }
    Observable<BaseResponse<GuanzhuEntity>>ZanDongtai (Map params) {
        return getApiService().ZanDongtai(params);
    }
    Observable<BaseResponse<MyWalletListEntity>>myWallet (Map params) {
        return getApiService().myWallet(params);
    }
    Observable<BaseResponse<OrderListBean>>myorderlist (Map params) {
        return getApiService().myorderlist(params);
    }
    Observable<BaseResponse<List<GiftListEntity>>>getMyGift (Map params) {
        return getApiService().getMyGift(params);
    }
    Observable<BaseResponse<List<ActiivtyEntlty>>>activityList (Map params) {
        return getApiService().activityList(params);
    }

    Observable<BaseResponse<List<ClassroomEntity>>> classroom (Map params) {
        return getApiService().classroom(params);
    }
    Observable<BaseResponse<CertificationEntity>> myRenzheng (Map params) {
        return getApiService().myRenzheng(params);
    }
    Observable<BaseResponse<List<String>>> xibao(Map params) {
        return getApiService().xibao(params);
    }
    Observable<BaseResponse<List<QianXianEntity>>> qianxian(Map params) {
        return getApiService().qianxian(params);
    }
    Observable<BaseResponse<List<VipPricesEntity>>> vipCard(Map params) {
        return getApiService().vipCard(params);
    }
    /**
     * The AlipayinfoEntity payload is returned unread; this class does nothing with it beyond
     * forwarding the stream.
     */
    Observable<BaseResponse<AlipayinfoEntity>> makeOrder(Map params) {
        return getApiService().makeOrder(params);
    }
    Observable<BaseResponse> fabuxiehou(Map params) {
        return getApiService().fabuxiehou(params);
    }
    Observable<BaseResponse<List<GladListEntity>>> glad(Map params) {
        return getApiService().glad(params);
    }
    /**
     * One of three addMemberDongtai overloads; Java picks among them at compile time by the static
     * argument types. A call like addMemberDongtai(null) does not compile, because null fits both
     * RequestBody and Map and neither type is more specific.
     */
    Observable<BaseResponse> addMemberDongtai(RequestBody params) {
        return getApiService().addMemberDongtai(params);
    }
    /**
     * Map form of addMemberDongtai. A variable declared as Map selects this overload even if it
     * holds a map meant for the RequestBody form.
     */
    Observable<BaseResponse> addMemberDongtai(Map params) {
        return getApiService().addMemberDongtai(params);
    }
    Observable<BaseResponse> memberBlack (Map params){
        return getApiService().memberBlack(params);
    }
    /**
     * gonggeSeach, tiaoJianSeach and jingzSeach all return SearchUserEntity, so one results view
     * can display any of the three searches.
     */
    Observable<BaseResponse<SearchUserEntity>> gonggeSeach (Map params){
        return getApiService().gonggeSeach(params);
    }
    Observable<BaseResponse<SearchUserEntity>> tiaoJianSeach (Map params){
        return getApiService().tiaoJianSeach(params);
    }

    /**
     * RequestBody overload of tiaoJianSeach. As with addMemberDongtai, a bare null argument is
     * ambiguous against the Map version and fails to compile; a typed null variable selects by its
     * declared type.
     */
    Observable<BaseResponse<SearchUserEntity>> tiaoJianSeach (RequestBody params){
        return getApiService().tiaoJianSeach(params);
    }
    Observable<BaseResponse<SearchUserEntity>> jingzSeach (Map params){
        return getApiService().jingzSeach(params);
    }
    /**
     * myxiajione and hongTeam both produce List<SinglesGroupEntity>, so the same list adapter
     * works for either call.
     */
    Observable<BaseResponse<List<SinglesGroupEntity>>>myxiajione (Map params){
        return getApiService().myxiajione(params);
    }
    Observable<BaseResponse<List<SinglesGroupEntity>>>hongTeam (Map params){
        return getApiService().hongTeam(params);
    }
    /**
     * kefulist and redmprice each return a List payload and, like every method here, pass the Map
     * on untouched.
     */
    Observable<BaseResponse<List<KefuListEntity>>>kefulist (Map params){
        return getApiService().kefulist(params);
    }
    Observable<BaseResponse<List<RedPricesEntity>>>redmprice (Map params){
        return getApiService().redmprice(params);
    }
    /**
     * Passes the five strings and the image array by position, so their order must match the
     * service method's parameters. Swapping two of the String arguments still compiles, because
     * all five share one type. The array reference is handed on as received, not copied here.
     */
    Observable<BaseResponse>addMemberDongtai (String title,String content,String address,String type,String dt_status,String[] array_image){
        return getApiService().addMemberDongtai(title,content,address,type,dt_status,array_image);
    }
}
