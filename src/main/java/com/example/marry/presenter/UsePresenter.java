/*
 * Implements BasePresentation by passing each call's arguments unchanged to the DataModel method
 * of the same name and subscribing to the Observable it returns. Every public method takes that
 * one path through the private subscribe helper: build the request, move its results to the main
 * thread, then hand the subscription to the view. The calls share no state except the DataModel
 * and the view, so they can come in any order and each one stands alone. No reply is checked or
 * changed on its way to the screen.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.share.dic.base.BasePresenter;
import com.share.dic.base.BasePresenterView;

/**
 * The presenter every screen uses: each request goes through DataModel, and its reply or error is
 * handed to the screen's callbacks on the main thread.
 */
public class UsePresenter extends BasePresenter implements BasePresentation {

    /**
     * One DataModel per presenter, created with it and never replaced; every request below is
     * built from it.
     */
    private final DataModel dataModel = new DataModel();

    /**
     * BasePresenter keeps the view; subscribe reads it back through getView() for each request.
     */
    public UsePresenter(BasePresenterView view) {
        super(view);
    }

    /**
     * observeOn moves only the delivery of results to the main thread, and no subscribeOn is added
     * here, so the thread the request itself runs on is set by the Observable that DataModel
     * returns. Because onError is always passed, a failed request reaches the screen instead of
     * RxJava's global error handler. Any BaseResponse the Observable emits goes to onSuccess as it
     * is; only an error signal reaches onError. With `? super T`, a consumer of a supertype such
     * as raw BaseResponse is accepted.
     */
    private <T> void subscribe(Observable<T> request, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        // The Disposable goes to the view's addDisposable and is not kept by the presenter.
        getView().addDisposable(request.observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError));
    }

    /**
     * Each call subscribes anew: calling login twice makes two subscriptions, and both replies
     * reach onSuccess.
     */
    @Override
    public void login(Map map, Consumer<BaseResponse<LoginEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.login(map), onSuccess, onError);
    }

    /**
     * onSuccess takes a raw BaseResponse, so any payload arrives untyped and must be cast by the
     * caller; the same holds for every method here that takes Consumer<BaseResponse>.
     */
    @Override
    public void deleteMyXiehou(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.deleteMyXiehou(map), onSuccess, onError);
    }

    /**
     * The map goes to DataModel as it is given, with no keys added or checked in this class.
     */
    @Override
    public void getCode(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getCode(map), onSuccess, onError);
    }

    /**
     * ZanDongtai, memberImageZan and memberLoveGuanzhu all deliver GuanzhuEntity, so one typed
     * consumer can serve all three.
     */
    @Override
    public void ZanDongtai(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.ZanDongtai(map), onSuccess, onError);
    }

    /**
     * Same reply type as ZanDongtai; only the DataModel method called differs.
     */
    @Override
    public void memberImageZan(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberImageZan(map), onSuccess, onError);
    }

    /**
     * The map is a raw Map, so its key and value types are not checked at compile time; this holds
     * for every Map parameter in this class.
     */
    @Override
    public void myorderlist(Map map, Consumer<BaseResponse<OrderListBean>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.myorderlist(map), onSuccess, onError);
    }

    /**
     * Shares HomeListEntity as its reply type with cityMemberlist.
     */
    @Override
    public void memberList(Map map, Consumer<BaseResponse<HomeListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberList(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of QianXianEntity; the element type comes from the interface
     * signature.
     */
    @Override
    public void qianxian(Map map, Consumer<BaseResponse<List<QianXianEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.qianxian(map), onSuccess, onError);
    }

    /**
     * memberImage and otherMemberImage both deliver MeberImageEntity, so one consumer works for
     * both.
     */
    @Override
    public void memberImage(Map map, Consumer<BaseResponse<MeberImageEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberImage(map), onSuccess, onError);
    }

    /**
     * Delivers UserInfoEntity, a type distinct from memberinfo's MemberInfoEntity and
     * memberinfoall's MemberInfoAllEntity.
     */
    @Override
    public void UserMemberinfo(Map map, Consumer<BaseResponse<UserInfoEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.UserMemberinfo(map), onSuccess, onError);
    }

    /**
     * Success here means only that the Observable emitted a reply; any status inside it is for
     * onSuccess to read.
     */
    @Override
    public void memberDelete(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberDelete(map), onSuccess, onError);
    }

    /**
     * One of three addMemberDongtai overloads. Java picks this one when the first argument's
     * static type is RequestBody, and each overload reaches its own DataModel method.
     */
    @Override
    public void addMemberDongtai(RequestBody requestBody, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addMemberDongtai(requestBody), onSuccess, onError);
    }

    /**
     * Its reply type, DetailsLoveNumEntity, differs from the AboutUsNumEntity that memberLoveNum
     * delivers.
     */
    @Override
    public void memberloveDetailsNum(Map map, Consumer<BaseResponse<DetailsLoveNumEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberloveDetailsNum(map), onSuccess, onError);
    }

    /**
     * The third method that delivers GuanzhuEntity.
     */
    @Override
    public void memberLoveGuanzhu(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberLoveGuanzhu(map), onSuccess, onError);
    }

    /**
     * Delivers MemberInfoEntity; memberinfoall below delivers MemberInfoAllEntity instead.
     */
    @Override
    public void memberinfo(Map map, Consumer<BaseResponse<MemberInfoEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberinfo(map), onSuccess, onError);
    }

    /**
     * A consumer written for memberinfo does not fit here, because the two reply types differ.
     */
    @Override
    public void memberinfoall(Map map, Consumer<BaseResponse<MemberInfoAllEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberinfoall(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data, as with the other raw-BaseResponse methods.
     */
    @Override
    public void updateMemberinfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.updateMemberinfo(map), onSuccess, onError);
    }

    /**
     * The map is forwarded unchanged; this class neither validates nor adds values.
     */
    @Override
    public void changePhone(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.changePhone(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void updateConditioninfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.updateConditioninfo(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse; getIsShow is the method here that delivers a
     * BooleEntity.
     */
    @Override
    public void changeIsShow(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.changeIsShow(map), onSuccess, onError);
    }

    /**
     * Delivers PricesEntity.
     */
    @Override
    public void getAgent(Map map, Consumer<BaseResponse<PricesEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getAgent(map), onSuccess, onError);
    }

    /**
     * Delivers AboutUsNumEntity inside BaseResponse.
     */
    @Override
    public void memberLoveNum(Map map, Consumer<BaseResponse<AboutUsNumEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberLoveNum(map), onSuccess, onError);
    }

    /**
     * Same reply type as memberImage.
     */
    @Override
    public void otherMemberImage(Map map, Consumer<BaseResponse<MeberImageEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.otherMemberImage(map), onSuccess, onError);
    }

    /**
     * The Map overload of tiaoJianSeach. Both overloads, jingzSeach and gonggeSeach all deliver
     * SearchUserEntity.
     */
    @Override
    public void tiaoJianSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.tiaoJianSeach(map), onSuccess, onError);
    }

    /**
     * The RequestBody overload; Java chooses between the two overloads from the static type of the
     * first argument.
     */
    @Override
    public void tiaoJianSeach(RequestBody requestBody, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.tiaoJianSeach(requestBody), onSuccess, onError);
    }

    /**
     * One of four calls delivering SearchUserEntity.
     */
    @Override
    public void jingzSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.jingzSeach(map), onSuccess, onError);
    }

    /**
     * giftList and getMyGift both deliver a List of GiftListEntity.
     */
    @Override
    public void giftList(Map map, Consumer<BaseResponse<List<GiftListEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.giftList(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse; deleteBlack and blackList are the other calls here
     * that touch BlackList-named data.
     */
    @Override
    public void memberBlack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.memberBlack(map), onSuccess, onError);
    }

    /**
     * Delivers a RongyunToken inside BaseResponse.
     */
    @Override
    public void registerRongYun(Map map, Consumer<BaseResponse<RongyunToken>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.registerRongYun(map), onSuccess, onError);
    }

    /**
     * Same list type as giftList.
     */
    @Override
    public void getMyGift(Map map, Consumer<BaseResponse<List<GiftListEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getMyGift(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of StdEntity.
     */
    @Override
    public void shopPrice(Map map, Consumer<BaseResponse<List<StdEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.shopPrice(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void baodanPrice(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.baodanPrice(map), onSuccess, onError);
    }

    /**
     * Delivers AlipayinfoEntity.
     */
    @Override
    public void makeOrder(Map map, Consumer<BaseResponse<AlipayinfoEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.makeOrder(map), onSuccess, onError);
    }

    /**
     * Delivers KingEntity.
     */
    @Override
    public void newpaihang(Map map, Consumer<BaseResponse<KingEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.newpaihang(map), onSuccess, onError);
    }

    /**
     * Delivers ProtifEntity.
     */
    @Override
    public void shouyiList(Map map, Consumer<BaseResponse<ProtifEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.shouyiList(map), onSuccess, onError);
    }

    /**
     * Delivers TixianFlEntiy.
     */
    @Override
    public void commonMoney(Map map, Consumer<BaseResponse<TixianFlEntiy>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.commonMoney(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse; tixianList below delivers TxListEntity.
     */
    @Override
    public void tixian(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.tixian(map), onSuccess, onError);
    }

    /**
     * Delivers MyWalletListEntity.
     */
    @Override
    public void myWallet(Map map, Consumer<BaseResponse<MyWalletListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.myWallet(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of ActiivtyEntlty.
     */
    @Override
    public void activityList(Map map, Consumer<BaseResponse<List<ActiivtyEntlty>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.activityList(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void giveGift(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.giveGift(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void fabuxiehou(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.fabuxiehou(map), onSuccess, onError);
    }

    /**
     * hongTeam and myxiajione both deliver a List of SinglesGroupEntity.
     */
    @Override
    public void hongTeam(Map map, Consumer<BaseResponse<List<SinglesGroupEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.hongTeam(map), onSuccess, onError);
    }

    /**
     * Delivers CertificationEntity.
     */
    @Override
    public void myRenzheng(Map map, Consumer<BaseResponse<CertificationEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.myRenzheng(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void feedBack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.feedBack(map), onSuccess, onError);
    }

    /**
     * Delivers TxListEntity.
     */
    @Override
    public void tixianList(Map map, Consumer<BaseResponse<TxListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.tixianList(map), onSuccess, onError);
    }

    /**
     * Delivers VersionEntity; any comparison with the installed version is left to onSuccess.
     */
    @Override
    public void checkVersion(Map map, Consumer<BaseResponse<VersionEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.checkVersion(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of ClassroomEntity.
     */
    @Override
    public void classroom(Map map, Consumer<BaseResponse<List<ClassroomEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.classroom(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void addIdentity(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addIdentity(map), onSuccess, onError);
    }

    /**
     * The Map overload of addMemberDongtai, chosen when the first argument's static type is Map.
     */
    @Override
    public void addMemberDongtai(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addMemberDongtai(map), onSuccess, onError);
    }

    /**
     * Field-by-field overload: the five strings and imageList go to DataModel in the same order,
     * and the array reference is passed as is, not copied.
     */
    @Override
    public void addMemberDongtai(String title, String content, String address, String type, String dtStatus, String[] imageList, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addMemberDongtai(title, content, address, type, dtStatus, imageList), onSuccess, onError);
    }

    /**
     * Delivers HhrEntity.
     */
    @Override
    public void isParter(Map map, Consumer<BaseResponse<HhrEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.isParter(map), onSuccess, onError);
    }

    /**
     * Delivers HongNianEntity.
     */
    @Override
    public void myredniang(Map map, Consumer<BaseResponse<HongNianEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.myredniang(map), onSuccess, onError);
    }

    /**
     * getMemberDongtai and OtherMemberDongtai share MyMeberDontaiEntiy as their reply type.
     */
    @Override
    public void getMemberDongtai(Map map, Consumer<BaseResponse<MyMeberDontaiEntiy>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getMemberDongtai(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void addpartner(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addpartner(map), onSuccess, onError);
    }

    /**
     * addCar, addHouse and addEducation all reply with an untyped BaseResponse.
     */
    @Override
    public void addCar(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addCar(map), onSuccess, onError);
    }

    /**
     * Forwards the map unchanged.
     */
    @Override
    public void addHouse(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addHouse(map), onSuccess, onError);
    }

    /**
     * Forwards the map unchanged.
     */
    @Override
    public void addEducation(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addEducation(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void deleteMemberDongtai(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.deleteMemberDongtai(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void deleteBlack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.deleteBlack(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void wanshanInfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.wanshanInfo(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void wanshanImage(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.wanshanImage(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of VipPricesEntity.
     */
    @Override
    public void vipCard(Map map, Consumer<BaseResponse<List<VipPricesEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.vipCard(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of RedPricesEntity.
     */
    @Override
    public void redmprice(Map map, Consumer<BaseResponse<List<RedPricesEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.redmprice(map), onSuccess, onError);
    }

    /**
     * Delivers BooleEntity.
     */
    @Override
    public void getIsShow(Map map, Consumer<BaseResponse<BooleEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getIsShow(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void report(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.report(map), onSuccess, onError);
    }

    /**
     * One of four calls delivering SearchUserEntity.
     */
    @Override
    public void gonggeSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.gonggeSeach(map), onSuccess, onError);
    }

    /**
     * Same reply type as getMemberDongtai.
     */
    @Override
    public void OtherMemberDongtai(Map map, Consumer<BaseResponse<MyMeberDontaiEntiy>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.OtherMemberDongtai(map), onSuccess, onError);
    }

    /**
     * Delivers MatchmakingCenterEntiy.
     */
    @Override
    public void hongMemberInfo(Map map, Consumer<BaseResponse<MatchmakingCenterEntiy>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.hongMemberInfo(map), onSuccess, onError);
    }

    /**
     * The reply is untyped, so any result inside it must be read by casting in onSuccess.
     */
    @Override
    public void isFollow(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.isFollow(map), onSuccess, onError);
    }

    /**
     * Delivers AboutEntity.
     */
    @Override
    public void aboutXsms(Map map, Consumer<BaseResponse<AboutEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.aboutXsms(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of KefuListEntity.
     */
    @Override
    public void kefulist(Map map, Consumer<BaseResponse<List<KefuListEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.kefulist(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of GladListEntity.
     */
    @Override
    public void glad(Map map, Consumer<BaseResponse<List<GladListEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.glad(map), onSuccess, onError);
    }

    /**
     * Delivers TuijianListEntity.
     */
    @Override
    public void isTan(Map map, Consumer<BaseResponse<TuijianListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.isTan(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of DongTaiEntity.
     */
    @Override
    public void dongtaiList(Map map, Consumer<BaseResponse<List<DongTaiEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.dongtaiList(map), onSuccess, onError);
    }

    /**
     * Delivers XieYiEntity.
     */
    @Override
    public void xieyi(Map map, Consumer<BaseResponse<XieYiEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.xieyi(map), onSuccess, onError);
    }

    /**
     * Same list type as hongTeam.
     */
    @Override
    public void myxiajione(Map map, Consumer<BaseResponse<List<SinglesGroupEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.myxiajione(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void addDongtaiPingjia(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.addDongtaiPingjia(map), onSuccess, onError);
    }

    /**
     * Delivers TrendsDetailsEntity.
     */
    @Override
    public void dongtaiInfo(Map map, Consumer<BaseResponse<TrendsDetailsEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.dongtaiInfo(map), onSuccess, onError);
    }

    /**
     * The reply carries no typed data.
     */
    @Override
    public void dongtaiLove(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.dongtaiLove(map), onSuccess, onError);
    }

    /**
     * getNickname, aihao and xibao all deliver a List of String.
     */
    @Override
    public void getNickname(Map map, Consumer<BaseResponse<List<String>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getNickname(map), onSuccess, onError);
    }

    /**
     * Same reply type as getNickname.
     */
    @Override
    public void aihao(Map map, Consumer<BaseResponse<List<String>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.aihao(map), onSuccess, onError);
    }

    /**
     * Same reply type as getNickname.
     */
    @Override
    public void xibao(Map map, Consumer<BaseResponse<List<String>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.xibao(map), onSuccess, onError);
    }

    /**
     * The reply wraps a List of AreaEntity.
     */
    @Override
    public void getArea(Map map, Consumer<BaseResponse<List<AreaEntity>>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getArea(map), onSuccess, onError);
    }

    /**
     * Same reply type as memberList.
     */
    @Override
    public void cityMemberlist(Map map, Consumer<BaseResponse<HomeListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.cityMemberlist(map), onSuccess, onError);
    }

    /**
     * The reply is an untyped BaseResponse.
     */
    @Override
    public void changePwd(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.changePwd(map), onSuccess, onError);
    }

    /**
     * Delivers ShraeEntity.
     */
    @Override
    public void getPoster(Map map, Consumer<BaseResponse<ShraeEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.getPoster(map), onSuccess, onError);
    }

    /**
     * Delivers BlackListEntity.
     */
    @Override
    public void blackList(Map map, Consumer<BaseResponse<BlackListEntity>> onSuccess, Consumer<Throwable> onError) {
        subscribe(dataModel.blackList(map), onSuccess, onError);
    }
}
