/*
 * Declares asynchronous request operations. Each takes its input plus two RxJava Consumer
 * callbacks: onSuccess receives a BaseResponse wrapping a typed payload, and onError receives the
 * Throwable. Most operations take a raw Map of parameters; a few take an okhttp RequestBody or
 * separate fields instead. Every method returns void, so results reach the caller only through the
 * two callbacks. The interface fixes neither the thread they run on nor any way to cancel a call.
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

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Every implementing class must supply each method, so adding or changing a signature here forces
 * a matching change in all of them.
 */
public interface BasePresentation {

    /**
     * Parameters travel in a raw Map, so key names and value types are not checked at compile
     * time, and the caller must build the map the request expects. The same holds for every
     * Map-taking method below.
     */
    void login(Map map, Consumer<BaseResponse<LoginEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * A raw BaseResponse carries no typed payload, so callers of such methods can inspect only
     * what BaseResponse itself exposes.
     */
    void deleteMyXiehou(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * In RxJava 2, Consumer.accept is declared to throw Exception, so handler bodies may throw
     * checked exceptions; this interface does not fix how an implementation reacts to that.
     */
    void getCode(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * ZanDongtai, memberImageZan and memberLoveGuanzhu all deliver a GuanzhuEntity, so one success
     * handler type can serve all three.
     */
    void ZanDongtai(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError);

    void memberImageZan(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError);

    void myorderlist(Map map, Consumer<BaseResponse<OrderListBean>> onSuccess, Consumer<Throwable> onError);

    /**
     * memberList and cityMemberlist share the HomeListEntity payload.
     */
    void memberList(Map map, Consumer<BaseResponse<HomeListEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * Here the payload is a List itself rather than a wrapper entity, so the success handler is
     * typed on List<QianXianEntity>.
     */
    void qianxian(Map map, Consumer<BaseResponse<List<QianXianEntity>>> onSuccess, Consumer<Throwable> onError);

    /**
     * memberImage and otherMemberImage share MeberImageEntity as their payload.
     */
    void memberImage(Map map, Consumer<BaseResponse<MeberImageEntity>> onSuccess, Consumer<Throwable> onError);

    void UserMemberinfo(Map map, Consumer<BaseResponse<UserInfoEntity>> onSuccess, Consumer<Throwable> onError);

    void memberDelete(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * Overload of addMemberDongtai taking a prebuilt okhttp RequestBody. Java picks an overload by
     * the static argument type, so an uncast null first argument is ambiguous with the Map form
     * and does not compile.
     */
    void addMemberDongtai(RequestBody requestBody, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void memberloveDetailsNum(Map map, Consumer<BaseResponse<DetailsLoveNumEntity>> onSuccess, Consumer<Throwable> onError);

    void memberLoveGuanzhu(Map map, Consumer<BaseResponse<GuanzhuEntity>> onSuccess, Consumer<Throwable> onError);

    void memberinfo(Map map, Consumer<BaseResponse<MemberInfoEntity>> onSuccess, Consumer<Throwable> onError);

    void memberinfoall(Map map, Consumer<BaseResponse<MemberInfoAllEntity>> onSuccess, Consumer<Throwable> onError);

    void updateMemberinfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void changePhone(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void updateConditioninfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void changeIsShow(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * getAgent delivers a single PricesEntity, while vipCard and redmprice deliver lists of two
     * other price entities, so their handlers are not interchangeable.
     */
    void getAgent(Map map, Consumer<BaseResponse<PricesEntity>> onSuccess, Consumer<Throwable> onError);

    void memberLoveNum(Map map, Consumer<BaseResponse<AboutUsNumEntity>> onSuccess, Consumer<Throwable> onError);

    void otherMemberImage(Map map, Consumer<BaseResponse<MeberImageEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * tiaoJianSeach is overloaded on Map and RequestBody with the same SearchUserEntity payload,
     * which jingzSeach and gonggeSeach also deliver. An uncast null first argument is ambiguous
     * between the two overloads.
     */
    void tiaoJianSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError);

    void tiaoJianSeach(RequestBody requestBody, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError);

    void jingzSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * giftList and getMyGift both deliver List<GiftListEntity>.
     */
    void giftList(Map map, Consumer<BaseResponse<List<GiftListEntity>>> onSuccess, Consumer<Throwable> onError);

    void memberBlack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void registerRongYun(Map map, Consumer<BaseResponse<RongyunToken>> onSuccess, Consumer<Throwable> onError);

    void getMyGift(Map map, Consumer<BaseResponse<List<GiftListEntity>>> onSuccess, Consumer<Throwable> onError);

    /**
     * shopPrice delivers a list of StdEntity, unlike baodanPrice just below, which carries no
     * typed payload.
     */
    void shopPrice(Map map, Consumer<BaseResponse<List<StdEntity>>> onSuccess, Consumer<Throwable> onError);

    void baodanPrice(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * makeOrder is the only operation here whose payload is AlipayinfoEntity.
     */
    void makeOrder(Map map, Consumer<BaseResponse<AlipayinfoEntity>> onSuccess, Consumer<Throwable> onError);

    void newpaihang(Map map, Consumer<BaseResponse<KingEntity>> onSuccess, Consumer<Throwable> onError);

    void shouyiList(Map map, Consumer<BaseResponse<ProtifEntity>> onSuccess, Consumer<Throwable> onError);

    void commonMoney(Map map, Consumer<BaseResponse<TixianFlEntiy>> onSuccess, Consumer<Throwable> onError);

    void tixian(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void myWallet(Map map, Consumer<BaseResponse<MyWalletListEntity>> onSuccess, Consumer<Throwable> onError);

    void activityList(Map map, Consumer<BaseResponse<List<ActiivtyEntlty>>> onSuccess, Consumer<Throwable> onError);

    void giveGift(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void fabuxiehou(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * hongTeam and myxiajione share List<SinglesGroupEntity> as their payload.
     */
    void hongTeam(Map map, Consumer<BaseResponse<List<SinglesGroupEntity>>> onSuccess, Consumer<Throwable> onError);

    void myRenzheng(Map map, Consumer<BaseResponse<CertificationEntity>> onSuccess, Consumer<Throwable> onError);

    void feedBack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void tixianList(Map map, Consumer<BaseResponse<TxListEntity>> onSuccess, Consumer<Throwable> onError);

    void checkVersion(Map map, Consumer<BaseResponse<VersionEntity>> onSuccess, Consumer<Throwable> onError);

    void classroom(Map map, Consumer<BaseResponse<List<ClassroomEntity>>> onSuccess, Consumer<Throwable> onError);

    void addIdentity(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * This is the third form of addMemberDongtai. All three forms report through the same raw
     * BaseResponse callback and differ only in how the input is packed.
     */
    void addMemberDongtai(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * Field-by-field form; imageList is passed as an array next to the address string.
     */
    void addMemberDongtai(String title, String content, String address, String type, String dtStatus, String[] imageList, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void isParter(Map map, Consumer<BaseResponse<HhrEntity>> onSuccess, Consumer<Throwable> onError);

    void myredniang(Map map, Consumer<BaseResponse<HongNianEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * getMemberDongtai and OtherMemberDongtai share MyMeberDontaiEntiy, so a single handler type
     * fits both.
     */
    void getMemberDongtai(Map map, Consumer<BaseResponse<MyMeberDontaiEntiy>> onSuccess, Consumer<Throwable> onError);

    void addpartner(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void addCar(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void addHouse(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void addEducation(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * deleteMemberDongtai, deleteBlack, memberDelete and deleteMyXiehou all report only a raw
     * BaseResponse.
     */
    void deleteMemberDongtai(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void deleteBlack(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void wanshanInfo(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void wanshanImage(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void vipCard(Map map, Consumer<BaseResponse<List<VipPricesEntity>>> onSuccess, Consumer<Throwable> onError);

    void redmprice(Map map, Consumer<BaseResponse<List<RedPricesEntity>>> onSuccess, Consumer<Throwable> onError);

    /**
     * getIsShow delivers a BooleEntity, while changeIsShow just above carries no typed payload.
     */
    void getIsShow(Map map, Consumer<BaseResponse<BooleEntity>> onSuccess, Consumer<Throwable> onError);

    void report(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void gonggeSeach(Map map, Consumer<BaseResponse<SearchUserEntity>> onSuccess, Consumer<Throwable> onError);

    void OtherMemberDongtai(Map map, Consumer<BaseResponse<MyMeberDontaiEntiy>> onSuccess, Consumer<Throwable> onError);

    void hongMemberInfo(Map map, Consumer<BaseResponse<MatchmakingCenterEntiy>> onSuccess, Consumer<Throwable> onError);

    void isFollow(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void aboutXsms(Map map, Consumer<BaseResponse<AboutEntity>> onSuccess, Consumer<Throwable> onError);

    void kefulist(Map map, Consumer<BaseResponse<List<KefuListEntity>>> onSuccess, Consumer<Throwable> onError);

    void glad(Map map, Consumer<BaseResponse<List<GladListEntity>>> onSuccess, Consumer<Throwable> onError);

    void isTan(Map map, Consumer<BaseResponse<TuijianListEntity>> onSuccess, Consumer<Throwable> onError);

    /**
     * dongtaiList delivers a list of DongTaiEntity, while dongtaiInfo delivers a single
     * TrendsDetailsEntity.
     */
    void dongtaiList(Map map, Consumer<BaseResponse<List<DongTaiEntity>>> onSuccess, Consumer<Throwable> onError);

    void xieyi(Map map, Consumer<BaseResponse<XieYiEntity>> onSuccess, Consumer<Throwable> onError);

    void myxiajione(Map map, Consumer<BaseResponse<List<SinglesGroupEntity>>> onSuccess, Consumer<Throwable> onError);

    void addDongtaiPingjia(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void dongtaiInfo(Map map, Consumer<BaseResponse<TrendsDetailsEntity>> onSuccess, Consumer<Throwable> onError);

    void dongtaiLove(Map map, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /**
     * getNickname, aihao and xibao all deliver a plain List<String>; they are the only payloads
     * here not built from an entity type.
     */
    void getNickname(Map map, Consumer<BaseResponse<List<String>>> onSuccess, Consumer<Throwable> onError);

    void aihao(Map map, Consumer<BaseResponse<List<String>>> onSuccess,
               Consumer<Throwable> onError);

    void xibao(Map map, Consumer<BaseResponse<List<String>>> onSuccess,
               Consumer<Throwable> onError);

    /**
     * getArea delivers a list of AreaEntity.
     */
    void getArea(Map map, Consumer<BaseResponse<List<AreaEntity>>> onSuccess,
                 Consumer<Throwable> onError);

    void cityMemberlist(Map map, Consumer<BaseResponse<HomeListEntity>> onSuccess,
                        Consumer<Throwable> onError);

    /**
     * changePwd, like changePhone, reports only a raw BaseResponse.
     */
    void changePwd(Map map, Consumer<BaseResponse> onSuccess,
                   Consumer<Throwable> onError);


    /**
     * getPoster delivers a single ShraeEntity.
     */
    void getPoster(Map map, Consumer<BaseResponse<ShraeEntity>> onSuccess,
                   Consumer<Throwable> onError);

    /**
     * blackList delivers a BlackListEntity, while memberBlack and deleteBlack report only a raw
     * BaseResponse.
     */
    void blackList(Map map, Consumer<BaseResponse<BlackListEntity>> onSuccess,
                   Consumer<Throwable> onError);

}
