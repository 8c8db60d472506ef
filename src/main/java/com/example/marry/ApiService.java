/*
 * Declares the app's HTTP calls as a Retrofit interface: each method names one POST route,
 * resolved against a base URL set where the Retrofit instance is built, and Retrofit supplies the
 * implementation at runtime. Most methods are form-encoded and take one map whose entries become
 * the form fields, so the field names each route expects are chosen by the caller, not fixed here.
 * Every method returns an RxJava Observable of BaseResponse, typed with a payload class where one
 * is parsed. The request is sent when that Observable is subscribed, and again for each further
 * subscription. Two routes can be reached in more than one encoding through overloads that share a
 * path.
 */
package com.example.marry;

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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * No method declares a header, query or path parameter, so any per-user value a route needs must
 * be put in the map by the caller or added by the HTTP client outside this interface.
 */
public interface ApiService {

    /**
     * Retrofit rejects a null map, or a null key or value inside it, with an
     * IllegalArgumentException when the request is built, so callers must leave absent entries out
     * rather than store null; each value is written as text through the converter's string
     * conversion, falling back to toString, and this holds for every field map below.
     */
    @FormUrlEncoded
    @POST("home/common/get_nickname")
    Observable<BaseResponse<List<String>>> getNickname(@FieldMap Map<String, Object> objectMap);
    /**
     * Like every path here it has no leading slash, so it is appended to the base URL's path; a
     * leading slash would instead replace whatever path the base URL carries.
     */
    @FormUrlEncoded
    @POST("home/common/xibao/xibao")
    Observable<BaseResponse<List<String>>> xibao(@FieldMap Map<String, Object> objectMap);

    /**
     * Returns its list in the same wrapper shape as the two calls above, so one result handler for
     * a list of strings fits all three.
     */
    @FormUrlEncoded
    @POST("home/common/aihao")
    Observable<BaseResponse<List<String>>> aihao(@FieldMap Map<String, Object> objectMap);
    /**
     * Declared with the raw BaseResponse type, so the converter is given no payload class and the
     * caller gets no typed data; the same holds for every raw-typed method below.
     */
    @FormUrlEncoded  //获取验证码
    @POST("home/common/get_code")
    Observable<BaseResponse> getCode(@FieldMap Map<String, Object> objectMap);

    /**
     * The parsed LoginEntity is only handed to the subscriber; this interface keeps no state, so
     * anything later requests need from it must be stored by the caller.
     */
    @FormUrlEncoded  //登录
    @POST("home/login/dologin")
    Observable<BaseResponse<LoginEntity>> Login(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded //完善个人信息
    @POST("home/member/wanshan_info")
    Observable<BaseResponse> wanshanInfo(@FieldMap Map<String, Object> objectMap);

    /**
     * A separate route from memberinfoall below, each parsed into its own entity class, not one
     * route switched by a flag.
     */
    @FormUrlEncoded //获取会员信息
    @POST("home/member/memberinfo")
    Observable<BaseResponse<MemberInfoEntity>> memberinfo(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded //获取所有会员信息
    @POST("home/member/memberinfoall")
    Observable<BaseResponse<MemberInfoAllEntity>> memberinfoall(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded  //推荐
    @POST("home/index/is_tan")
    Observable<BaseResponse<TuijianListEntity>> isTan(@FieldMap Map<String, Object> objectMap);
    /**
     * cityMemberlist further down parses into the same HomeListEntity, so code that consumes this
     * list can consume the city list too.
     */
    @FormUrlEncoded  //首页列表
    @POST("home/index/memberlist")
    Observable<BaseResponse<HomeListEntity>> memberList(@FieldMap Map<String, Object> objectMap);


    /**
     * This and the two search routes that follow all parse into SearchUserEntity, so their results
     * can share one handler.
     */
    @FormUrlEncoded  //宫格搜索
    @POST("home/index/gongge_seach")
    Observable<BaseResponse<SearchUserEntity>> gonggeSeach(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded  //条件搜索
    @POST("home/index/tiaojian_seach")
    Observable<BaseResponse<SearchUserEntity>> tiaoJianSeach(@FieldMap Map<String, Object> objectMap);

    /**
     * Same route as the form-encoded overload above, picked by passing a RequestBody instead of a
     * map; it cannot carry the FormUrlEncoded annotation because Retrofit forbids a Body parameter
     * with form encoding, so the content type comes from the RequestBody the caller builds.
     */
    @POST("home/index/tiaojian_seach")
    Observable<BaseResponse<SearchUserEntity>> tiaoJianSeach(@Body RequestBody requestBody);


    @FormUrlEncoded  //获取精准搜索
    @POST("home/index/jingz_seach")
    Observable<BaseResponse<SearchUserEntity>> jingzSeach(@FieldMap Map<String, Object> objectMap);


    /**
     * Both update routes here return raw wrappers, so changed values have to be read back through
     * the member info calls.
     */
    @FormUrlEncoded //修改userinfo中的信息
    @POST("home/member/update_memberinfo")
    Observable<BaseResponse> updateMemberinfo(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded //修改条件信息
    @POST("home/member/update_conditioninfo")
    Observable<BaseResponse> updateConditioninfo(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded  //同城会员列表
    @POST("home/index/city_memberlist")
    Observable<BaseResponse<HomeListEntity>> cityMemberlist(@FieldMap Map<String, Object> objectMap);


    /**
     * Shares MeberImageEntity with otherMemberImage below, but posts under home/member rather than
     * home/index, so the two are distinct server routes.
     */
    @FormUrlEncoded  //根据uid获取用户照片和红娘信息
    @POST("home/member/member_image")
    Observable<BaseResponse<MeberImageEntity>> memberImage(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded  //查看别人照片
    @POST("home/index/other_member_image")
    Observable<BaseResponse<MeberImageEntity>> otherMemberImage(@FieldMap Map<String, Object> objectMap);
    /**
     * This and the two other like calls below all answer with GuanzhuEntity, though each posts to
     * a different route.
     */
    @FormUrlEncoded   //会员点赞
    @POST("home/index/member_love_guanzhu")
    Observable<BaseResponse<GuanzhuEntity>> memberLoveGuanzhu(@FieldMap Map<String, Object> objectMap);

    /**
     * Differs from memberLoveNum further down in both route and payload class, despite the similar
     * name.
     */
    @FormUrlEncoded   //获取会员点赞数
    @POST("home/dongtai/member_love")
    Observable<BaseResponse<DetailsLoveNumEntity>> memberloveDetailsNum(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   //动态点赞
    @POST("home/dongtai/dongtai_zan")
    Observable<BaseResponse<GuanzhuEntity>> ZanDongtai(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   //会员相册点赞
    @POST("home/index/member_image_zan")
    Observable<BaseResponse<GuanzhuEntity>> memberImageZan(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 意见反馈
    @POST("home/member/feedback")
    Observable<BaseResponse> feedBack(@FieldMap Map<String, Object> objectMap);


    /**
     * Posts to home/index/memberinfo, which differs from the memberinfo call above only in its
     * first path segment, and parses into UserInfoEntity instead.
     */
    @FormUrlEncoded   // 获取用户信息
    @POST("home/index/memberinfo")
    Observable<BaseResponse<UserInfoEntity>> UserMemberinfo(@FieldMap Map<String, Object> objectMap);


    /**
     * getMyGift below parses into the same list of GiftListEntity.
     */
    @FormUrlEncoded   // 礼物列表
    @POST("home/common/gift")
    Observable<BaseResponse<List<GiftListEntity>>> giftList(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 赠送礼物
    @POST("home/index/give_gift")
    Observable<BaseResponse> giveGift(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 拉黑
    @POST("home/index/member_black")
    Observable<BaseResponse> memberBlack(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 举报
    @POST("home/index/report")
    Observable<BaseResponse> report(@FieldMap Map<String, Object> objectMap);

    /**
     * Though it asks a yes or no question, it is declared raw, so the answer has to be read from
     * the wrapper rather than from a typed payload.
     */
    @FormUrlEncoded   // 是否关注
    @POST("home/index/is_one_follow")
    Observable<BaseResponse> isFollow(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 会员删除自己音视频
    @POST("home/member/member_delete")
    Observable<BaseResponse> memberDelete(@FieldMap Map<String, Object> objectMap);

    /**
     * This and the add_education, add_car and add_house calls below are form-encoded, so
     * everything they send must be text form fields; no file part can be attached to them.
     */
    @FormUrlEncoded   // 添加身份证
    @POST("home/member/add_identity")
    Observable<BaseResponse> addIdentity(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取认证信息
    @POST("home/member/my_renzheng")
    Observable<BaseResponse<CertificationEntity>> myRenzheng(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 添加学历证明
    @POST("home/member/add_education")
    Observable<BaseResponse> addEducation(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 添加车辆证书
    @POST("home/member/add_car")
    Observable<BaseResponse> addCar(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 添加房产证
    @POST("home/member/add_house")
    Observable<BaseResponse> addHouse(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 获取我的礼物
    @POST("home/member/get_my_gift")
    Observable<BaseResponse<List<GiftListEntity>>> getMyGift(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 商品价格
    @POST("home/common/shop")
    Observable<BaseResponse<List<StdEntity>>> shopPrice(@FieldMap Map<String, Object> objectMap);

    /**
     * Returns the areas as a list of AreaEntity inside the wrapper, the same list shape used by
     * the other common lookups around it.
     */
    @FormUrlEncoded   // 获取地区
    @POST("home/common/get_area")
    Observable<BaseResponse<List<AreaEntity>>> getArea(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取牵线
    @POST("home/common/qianxian")
    Observable<BaseResponse<List<QianXianEntity>>> qianxian(@FieldMap Map<String, Object> objectMap);


    /**
     * Both this and OtherMemberDongtai parse into MyMeberDontaiEntiy; they differ in route, one
     * under home/member and one under home/index.
     */
    @FormUrlEncoded   // 获取用户动态
    @POST("home/member/get_member_dongtai")
    Observable<BaseResponse<MyMeberDontaiEntiy>> getMemberDongtai(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取其他人动态
    @POST("home/index/other_member_dongtai")
    Observable<BaseResponse<MyMeberDontaiEntiy>> OtherMemberDongtai(@FieldMap Map<String, Object> objectMap);

    /**
     * Unlike the two calls above, this returns a bare list of DongTaiEntity rather than one
     * wrapping entity.
     */
    @FormUrlEncoded   // 动态列表
    @POST("home/dongtai/list")
    Observable<BaseResponse<List<DongTaiEntity>>> dongtaiList(@FieldMap Map<String, Object> objectMap);

    /**
     * Each fixed field name is sent once and a null String argument is left out of the form; every
     * element of the array is sent as its own field, all named array_image[], in array order.
     */
    @FormUrlEncoded   // 添加发布动态
    @POST("home/dongtai/add_member_dongtai1")
    Observable<BaseResponse> addMemberDongtai(@Field("title") String title,
                                              @Field("content") String content,
                                              @Field("address") String address,
                                              @Field("type") String type, @Field("dt_status") String dt_status,
                                              @Field("array_image[]") String arrayImage[]
    );
    /**
     * Same route as the overload above but sent as multipart: each map entry becomes one part
     * named by its key, a RequestBody value is sent as is and other values go through the
     * converter, so file content can be included here.
     */
    @Multipart
    @POST("home/dongtai/add_member_dongtai1")
    Observable<BaseResponse> addMemberDongtai(
            @PartMap Map<String, Object> objectMap
    );

    /**
     * Posts to add_member_dongtai, without the trailing 1, so it reaches a different route from
     * the two overloads above; the caller's RequestBody sets the content type.
     */
    @POST("home/dongtai/add_member_dongtai")
    Observable<BaseResponse> addMemberDongtai(
            @Body RequestBody requestBody
    );


    @FormUrlEncoded   // 用户账单
    @POST("home/member/my_wallet")
    Observable<BaseResponse<MyWalletListEntity>> myWallet(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 订单列表
    @POST("home/member/myorderlist")
    Observable<BaseResponse<OrderListBean>> myorderlist(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 拉黑列表
    @POST("home/member/blacklist")
    Observable<BaseResponse<BlackListEntity>> blackList(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 移除拉黑
    @POST("home/member/delete_black")
    Observable<BaseResponse> deleteBlack(@FieldMap Map<String, Object> objectMap);


    /**
     * Posts to home/member/myredniang and parses into HongNianEntity; hongMemberInfo further down
     * carries the same comment but is a separate route parsed into MatchmakingCenterEntiy.
     */
    @FormUrlEncoded   // 我的红娘
    @POST("home/member/myredniang")
    Observable<BaseResponse<HongNianEntity>> myredniang(@FieldMap Map<String, Object> objectMap);

    /**
     * Read side of a pair with changeIsShow below; the write returns a raw wrapper, so the caller
     * must track the new value or read it again here.
     */
    @FormUrlEncoded   // 查询是否展示
    @POST("home/member/get_is_show")
    Observable<BaseResponse<BooleEntity>> getIsShow(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 更改是否展示
    @POST("home/member/change_is_show")
    Observable<BaseResponse> changeIsShow(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 删除我的邂逅
    @POST("home/member/delete_my_xiehou")
    Observable<BaseResponse> deleteMyXiehou(@FieldMap Map<String, Object> objectMap);


    /**
     * Form-encoded like the other calls, so what is published must go as text fields.
     */
    @FormUrlEncoded   // 发布邂逅
    @POST("home/index/fabuxiehou")
    Observable<BaseResponse> fabuxiehou(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取协议
    @POST("home/common/xieyi")
    Observable<BaseResponse<XieYiEntity>> xieyi(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取分享海报
    @POST("home/member/get_poster")
    Observable<BaseResponse<ShraeEntity>> getPoster(@FieldMap Map<String, Object> objectMap);


    /**
     * Parsed into VersionEntity; no version value is fixed here, so anything the route compares
     * against must be in the map.
     */
    @FormUrlEncoded   // app版本
    @POST("home/common/banbenischange")
    Observable<BaseResponse<VersionEntity>> checkVersion(@FieldMap Map<String, Object> objectMap);


    /**
     * The messaging token is obtained through this app server route rather than from the messaging
     * service directly, and comes back as RongyunToken.
     */
    @FormUrlEncoded   // 用户注册融云
    @POST("home/rongyun/register")
    Observable<BaseResponse<RongyunToken>> registerRongYun(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 个人动态的点赞和红包
    @POST("home/dongtai/member_love_num")
    Observable<BaseResponse<AboutUsNumEntity>> memberLoveNum(@FieldMap Map<String, Object> objectMap);


    /**
     * Of the post routes from here down, only this one parses a payload; the delete, dongtai_love
     * and comment routes return raw wrappers.
     */
    @FormUrlEncoded   // 动态详情
    @POST("home/dongtai/dongtai_info")
    Observable<BaseResponse<TrendsDetailsEntity>> dongtaiInfo(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 删除动态
    @POST("home/dongtai/delete_member_dongtai")
    Observable<BaseResponse> deleteMemberDongtai(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 发送动态红包
    @POST("home/dongtai/dongtai_love")
    Observable<BaseResponse> dongtaiLove(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 发布评价
    @POST("home/dongtai/add_dongtai_pingjia")
    Observable<BaseResponse> addDongtaiPingjia(@FieldMap Map<String, Object> objectMap);

    /**
     * The balance is read from home/common/get_member_yue and parsed into TixianFlEntiy.
     */
    @FormUrlEncoded   // 获取会员余额
    @POST("home/common/get_member_yue")
    Observable<BaseResponse<TixianFlEntiy>> commonMoney(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 修改手机号
    @POST("home/member/change_phone")
    Observable<BaseResponse> changePhone(@FieldMap Map<String, Object> objectMap);

    /**
     * Posts to home/common/forget_pwd, a route name that differs from the method name; the map
     * decides what is sent.
     */
    @FormUrlEncoded   // 修改密码
    @POST("home/common/forget_pwd")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> objectMap);

    /**
     * Submits under home/h5, while the record list tixianList further down is read from home/hong.
     */
    @FormUrlEncoded   // 提现申请
    @POST("home/h5/add_tixian")
    Observable<BaseResponse> tixian(@FieldMap Map<String, Object> objectMap);

    /**
     * Shares its route, argument and payload type with makeOrder below, so the two send identical
     * requests for an identical map; any choice of payment channel has to travel in the map.
     */
    @FormUrlEncoded   // 微信下单
    @POST("home/order/make_order_all")
    Observable<BaseResponse<AlipayinfoEntity>> makeWxOrder(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 支付宝下单
    @POST("home/order/make_order_all")
    Observable<BaseResponse<AlipayinfoEntity>> makeOrder(@FieldMap Map<String, Object> objectMap);

    /**
     * Both this and hongTeam below parse into a list of SinglesGroupEntity, from the my_xiaji_one1
     * and hong_team1 routes.
     */
    @FormUrlEncoded   // 我的下级
    @POST("home/hong/my_xiaji_one1")
    Observable<BaseResponse<List<SinglesGroupEntity>>> myxiajione(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 合伙人收益接口
    @POST("home/hong/shouyi")
    Observable<BaseResponse<ProtifEntity>> shouyiList(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 我的红娘
    @POST("home/hong/hong_member_info")
    Observable<BaseResponse<MatchmakingCenterEntiy>> hongMemberInfo(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 我的团队
    @POST("home/hong/hong_team1")
    Observable<BaseResponse<List<SinglesGroupEntity>>> hongTeam(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 提现记录
    @POST("home/hong/tixian_list")
    Observable<BaseResponse<TxListEntity>> tixianList(@FieldMap Map<String, Object> objectMap);

    /**
     * Returns a list of KefuListEntity; like the other home/hong routes, it takes all its input
     * from the map.
     */
    @FormUrlEncoded   // 客服列表
    @POST("home/hong/kefulist")
    Observable<BaseResponse<List<KefuListEntity>>> kefulist(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 关于
    @POST("home/common/about_xsms")
    Observable<BaseResponse<AboutEntity>> aboutXsms(@FieldMap Map<String, Object> objectMap);

    /**
     * This, activityList, classroom and vipCard below each return a bare list of their own entity
     * class, while getAgent returns a single PricesEntity.
     */
    @FormUrlEncoded   // 获取年费
    @POST("home/common/redmprice")
    Observable<BaseResponse<List<RedPricesEntity>>> redmprice(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取活动
    @POST("home/common/activity")
    Observable<BaseResponse<List<ActiivtyEntlty>>> activityList(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 训练课程
    @POST("home/common/classroom")
    Observable<BaseResponse<List<ClassroomEntity>>> classroom(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取会员卡价格
    @POST("home/common/card")
    Observable<BaseResponse<List<VipPricesEntity>>> vipCard(@FieldMap Map<String, Object> objectMap);

    @FormUrlEncoded   // 获取合伙人配置
    @POST("home/hhr/get_agent")
    Observable<BaseResponse<PricesEntity>> getAgent(@FieldMap Map<String, Object> objectMap);


    @FormUrlEncoded   // 添加合伙人
    @POST("home/hhr/addpartner")
    Observable<BaseResponse> addpartner(@FieldMap Map<String, Object> objectMap);

    /**
     * Answers through HhrEntity, whereas addpartner above returns only a raw wrapper, so status
     * after adding has to be checked here.
     */
    @FormUrlEncoded   // 是否合伙人
    @POST("home/hhr/is_parter")
    Observable<BaseResponse<HhrEntity>> isParter(@FieldMap Map<String, Object> objectMap);

    /**
     * The ranking is parsed into KingEntity from home/hhr/newpaihang.
     */
    @FormUrlEncoded   // 排行榜
    @POST("home/hhr/newpaihang")
    Observable<BaseResponse<KingEntity>> newpaihang(@FieldMap Map<String, Object> objectMap);


    /**
     * Form-encoded, so the photos it completes must be sent as text fields rather than file parts.
     */
    @FormUrlEncoded   // 完善照片
    @POST("home/member/wanshan_image")
    Observable<BaseResponse> wanshanImage(@FieldMap Map<String, Object> objectMap);

    /**
     * Returns a list of GladListEntity; the xibao call near the top posts to a different route and
     * yields plain strings.
     */
    @FormUrlEncoded   // 喜报
    @POST("home/common/glad")
    Observable<BaseResponse<List<GladListEntity>>> glad(@FieldMap Map<String, Object> objectMap);


    /**
     * Raw-typed although it is read for a price, so the value has to be taken from the wrapper
     * rather than from a typed payload.
     */
    @FormUrlEncoded   // 获取报单价格
    @POST("home/common/baodan_price")
    Observable<BaseResponse> baodanPrice(@FieldMap Map<String, Object> objectMap);

}
