/*
 * Holds the server endpoint addresses the app calls, as string constants, plus one WeChat app id
 * and one notification id. Each endpoint is made by appending a path to the base string, so every
 * request address shares one host, and changing the base moves all of them together. The class
 * keeps no instance state and needs no call order; callers just read the fields. Every field
 * except `VERTICAL_SCROLL` and `APP_ID` is final.
 */
package com.quadavan.app.url;

/**
 * Only static fields, so callers use the class name directly; creating an instance gains nothing.
 * Some constants point at the same path under different names, for example `PERSONAL_MINGXI` and
 * `DETAIL_RECORD`, or the three names built on `/find.typeEdifice.by.father.id`; changing one of
 * them leaves its twins on the old path. `TEACH_INFO_HEAD` is the only entry that carries a fixed
 * query string, paging `1` and `100`, inside the constant itself. `VERTICAL_SCROLL` and `APP_ID`
 * are not final, so any code can reassign them at run time, and readers see the current value. The
 * final fields cannot be changed that way.
 */
public class UrlUtil {

	 /**
	  * Because this is a final `String` set from a literal, it is a compile-time constant, and so
	  * is every final field built by `+` from it and another literal. Java copies such constants
	  * into each class that reads them. After editing this value, every class that uses an
	  * endpoint must be recompiled, or it keeps the old address. The non-final `VERTICAL_SCROLL`
	  * is different: it is computed when this class initialises and read afresh at run time. This
	  * base ends in a slash, and almost every path below starts with one. So each joined address
	  * holds a double slash after the host, for example base plus `/lg/login.action` gives host,
	  * `//lg/login.action`. `GET_CERTIFILED_DETAIL` is the one path without a leading slash, so it
	  * gets a single slash.
	  */
	 public static final String BASE_URL = "https://api.app-backend.example/";
	/**
	 * 微信支付
	 */
	 public static final String WEICAHT_INFO=BASE_URL+"/wx/wxpay.action";
	 /**
	  * Joined to the base the same way as `WEICAHT_INFO` above it, giving the base followed by
	  * `//payment/initalipayclient.action`. Being final and built only from constants, its text is
	  * fixed into callers when they are compiled. Course purchases use their own Alipay and WeChat
	  * addresses, `TEACH_BUY_ALIPAY` and `TEACH_BUY_WEICHAT`, not this pair.
	  */
	 public static final String GET_ORDER_INFO=BASE_URL+"/payment/initalipayclient.action";// 调阿里支付宝接口生成订单信息字符串
	/**
	 * 发送验证码
	 */
	public static final String GET_DYMATIC_CODE = BASE_URL + "/lg/getcode.action";
	/**
	 * 检查动态码是否正确
	 */
	public static final String CHECK_DYMATIC_CODE = BASE_URL + "/lg/verification.code.validation";
	
	/**
	 * 注册
	 */
	public static final String REGIST = BASE_URL + "/lg/registered.action";
	
	/**
	 * 登录
	 */
	public static final String LOGIN = BASE_URL + "/lg/login.action";
	
	/**
	 * 第三方登录
	 */
	public static final String OTHER_LOGIN = BASE_URL + "/lg/otherlogin.action";  
	
	/**
	 * 第三方登录绑定
	 */
	public static final String POST_BIND_OTHER_LOGIN = BASE_URL + "/lg/binding.action";  
	/**
	 * 绑定登录信息列表
	 */
	public static final String POST_BIND_OTHER_LOGIN_LISTINFO = BASE_URL + "/lg/bindinglist.action";  
	/**
	 * 绑定手机
	 */
	public static final String BIND_MOBILE = BASE_URL + "/my/other_iphone.action";
	/**
	 * 忘记密码
	 */
	public static final String FORGET_PWD = BASE_URL + "/lg/editpwd.action";
	
	/**
	 * 第三方登录--edit
	 */
	public static final String SET_PWD = BASE_URL + "/lg/setotherpwd.action";
	/**
	 * 快速登录
	 */
	public static final String DYMATIC_LOGIN = BASE_URL + "/lg/dynamic_login.action";
	/**
	 * 获取用户信息
	 */
	public static final String GET_USER_INFO = BASE_URL + "/my/userdetail.action";
	/**
	 * 获取用户消息
	 */
	public static final String GET_SYSTEMMSG_LIST = BASE_URL + "/find.recommendMessage.by";
	/**
	 * 更新用户消息状态
	 */
	public static final String POST_SYSTEMMSG_INFO = BASE_URL + "/find.recommendMessage.and.change.status";
	/**
	 * VIP消息标记已读
	 */
	public static final String POST_VIPMSG_ISREAD = BASE_URL + "/vip_push_isread.action";
	
	
	/**
	 * 修改密码
	 */
	public static final String CHANGE_PWD = BASE_URL + "/lg/edit_password.action";
	
	/**
	 * 修改头像
	 */
	public static final String UPDATE_USER_IMG = BASE_URL + "/my/edituserimage.action";
	/**
	 * 首页搜索
	 */
	public static final String HOME_SEARCH = BASE_URL + "/home.search.all.by.keyword";
	/**
	 * 六大活动列表
	 */
	public static final String SIX_IMG = BASE_URL + "/find.recommendExt.by.enterpriseList";
	
	/**
	 * 中间垂直滚动列表
	 */
	public static  String VERTICAL_SCROLL = BASE_URL + "/IndustryInformationController/selectzdIndustryInformation.action";
	
	
	/**
	 * WXID
	 */
	public static String APP_ID="YOUR_WECHAT_APP_ID";
	/**
	 * 修改信息
	 */
	public static final String UPDATE_USER_INFO = BASE_URL + "/my/editusermessage.action";
	/**
	 * 更换手机
	 * CHANGE_MOBILE_FIRST
	 */
	public static final String CHANGE_MOBILE_FIRST = BASE_URL + "/my/editIphoneFirst.action";
	/**
	 * 更换手机2
	 */
	public static final String CHANGE_MOBILE_SECOND = BASE_URL + "/my/saveiphone.action";
	/**
	 * 明细列表
	 */
	public static final String PERSONAL_MINGXI = BASE_URL + "/my/detail_record.action";
	
	/**
	 * 明细记录
	 */
	public static final String DETAIL_RECORD = BASE_URL + "/my/detail_record.action";
	/**
	 * 招聘详情
	 */
	public static final String RECRUITMENT_DETAIL = BASE_URL + "/home/invitationAsDetail.action";
	/**
	 * 招聘详情 -- 收藏
	 */
	public static final String RECRUITMENT_COLLECT = BASE_URL + "/home/jobcollection.action";
	
	/**
	 * 招聘信息 --- 职位类别
	 */ 
	public static final String JOB_CAT = BASE_URL + "/home/getcategory.action";
	
	/**
	 * 招聘信息
	 */
	public static final String RECRUITMENT_INFO = BASE_URL + "/home/getjoblist.action";
	/**
	 * 求职列表
	 */
	public static final String FIND_JOB = BASE_URL + "/find.pushResume.list.by.pushResume";
	/**
	 * 获取用户是否有公司工作信息
	 */
	public static final String PERSONAL_RESUME_INFO = BASE_URL + "/find.pushResume.list.by.pushResume";
	/**
	 * 简历置顶
	 */
	public static final String PERSONAL_RESUME_INFO_REFRESH = BASE_URL + "/set.top.resume";
	/**
	 * 获取用户是否有公司工作信息-新
	 */
	public static final String PERSONAL_RESUME_INFO_TWO = BASE_URL + "/my/enterpriseIsReleasejob.action";
	
	/**
	 * 用户认证-求职详情 --- 编辑职位信息时初始化接口
	 */
	public static final String PERSONAL_CAOMPANY_RECRUITMENT = BASE_URL + "/addjob/findenterprice.action";
	/**
	 * 获取用户是否有公司信息
	 */
	public static final String PERSONAL_COMPANY_INFO = BASE_URL + "/addjob/findenterprice.action";
	/**
	 * 获取用户的企业
	 */
	public static final String GET_USER_COMPANY = BASE_URL + "/find.enterprise.by.user.id";
	/**
	 * 课程购买记录
	 */
	public static final String BUY_HISTORY = BASE_URL + "/Learning/selectlearningbybuyuserid.action";
	/**
	 *施工展示--- 上传个人形象照
	 */
    public static final String PERSONAL_IMG_POST = BASE_URL + "/create.vipMaterial";
	/**
	 *施工展示--- 显示个人形象照
	 */
    public static final String PERSONAL_IMG_SHOW = BASE_URL + "/find.vipUpDataList.by.userId";
	
	/**
	 * 招聘收藏列表
	 */
	public static final String COLLECT_RECRUITMENT_DISPLAY = BASE_URL + "/my/collecton_job_list.action";
	/**
	 * 招聘收藏列表删除
	 */
	public static final String COLLECT_RECRUITMENT_DELETE = BASE_URL + "/my/delete_collectionlist.action";
	/**
	 * 招聘发布列表
	 */
	public static final String PUBLISH_RECRUITMENT_DISPLAY = BASE_URL + "/my/enterpriseIsReleasejob.action";
	/**
	 * 招聘发布列表刷新
	 */
	public static final String PUBLISH_RECRUITMENT_REFRESH = BASE_URL + "/my/refreshjob.action";
	/**
	 * 招聘发布列表删除
	 */
	public static final String PUBLISH_RECRUITMENT_DELETE = BASE_URL + "/my/delete_job.action";
	/**
	 * 我的收藏--删除
	 */
	public static final String COLLECT_ALL_DELETE = BASE_URL + "/MyCollectibleController/deletemycollectible.action";
	/**
	 * 我的收藏--全列表
	 */
	public static final String COLLECT_ALL_LIST = BASE_URL + "/MyCollectibleController/selectmycollectible.action";
	/**
	 * 帮助反馈
	 */
	public static final String HELP_REPORT = BASE_URL + "/HelpFeedbackController/insertHelpFeedbackbyhelp.action";
	
	/**
	 *支付AMOUNT 
	 */
	public static final String ALIPAY_VIP_ISOK = BASE_URL + "/payment/userdetail.action";
	/**
	 * 我的收藏（信息）--删除
	 */
	public static final String COLLECT_FILE_NOTIFICATION_DELETE = BASE_URL + "/ArticleNotices/deletearticlenoticecollectibleblebyids.action";
	/**
	 * 我的收藏（信息）--列表
	 */
	public static final String COLLECT_FILE_NOTIFICATION_DISPLAY = BASE_URL + "/ArticleNotices/selectarticlenoticebyuseridandlimit.action";
			
	/**
	 * 我的收藏（教程）--删除
	 */
	public static final String COLLECT_TEACH_DELETE = BASE_URL + "/Learning/deletelearningcollectiblebyids.action";
	/**
	 * 我的收藏（教程）--列表
	 */
	public static final String COLLECY_TEACH_DISPLAY = BASE_URL + "/Learning/selectlearningbyuseridandlimit.action";
	
	/**
	 * 我的收藏（交流）--删除
	 */
	public static final String COLLECT_COMMICATION_DELETE = BASE_URL + "/Forums/deleteforumcollectiblebyids.action";
	/**
	 * 我的收藏（交流）--列表
	 */
	public static final String COLLECT_COMMICATION_DISPLAY = BASE_URL + "/Forums/selectforumsbyuseridandlimit.action";
	
	/**
	 * 我的收藏（交流）发布列表
	 */
	public static final String PUBLISH_COMMICATION_DISPLAY = BASE_URL + "/Forums/selectforumsfabubyuseridandlimit.action";
	/**
	 * 我的收藏（交流）发布列表删除
	 */
	public static final String PUBLISH_COMMICATION_DELETE = BASE_URL + "/Forums/deleteforumandcollandrepbyid.action";
	
	/**
	 * 求职详情 ---- 创建收藏
	 */
	public static final String JOB_DETAIL_COLLECT = BASE_URL + "/create.or.delete.resumeCollectible";
	/**
	 * 求职详情 ---- 推荐列表
	 */
	public static final String JOB_DETAIL_RECOMMENT = BASE_URL + "/find.resume.recommendList.by.id";
	/**
	 * 求职详情 ---- 简历详情
	 */
	public static final String JOB_DETAIL = BASE_URL + "/find.pushResume.details.by.id";
	/**
	 * 浏览记录
	 */
	public static final String GET_RECORD = BASE_URL + "/find.watchRecord.by.user.id";
	/**
	 * 删除浏览记录
	 */
	public static final String DELETE_RECORD = BASE_URL + "/delete.watchRecordList.by.ids";
	/**
	 * 增加浏览记录
	 */
	public static final String ADD_RECROD = BASE_URL + "/create.watchRecord";
	/**
	 * 猜你喜欢
	 */
	public static final String GUESS_LIKE = BASE_URL + "/find.watchRecordList.by";
	/**
	 * 资质认证
	 */
	public static final String GET_CERTIFILED = BASE_URL + "/find.licenseList.by.license";
	/**
	 * 资质认证详情
	 */
	public static final String GET_CERTIFILED_DETAIL = BASE_URL + "find.license.bu.user.id";
	
	/**
	 * 资质认证上传
	 */
	public static final String UPLOAD_CERTIFILED = BASE_URL + "/create.license";
	
	/**
	 * 查询所有省级数据
	 */
	public static final String GET_ALL_PROVINCE = BASE_URL + "/find.by.provinceList";
	
	/**
	 * 查询所有市级数据
	 */
	public static final String GET_ALL_CITY = BASE_URL + "/find.by.citieList";
	
	/**
	 * 查询所有区级数据
	 */
	public static final String GET_ALL_PREFECRURE = BASE_URL + "/find.by.areaList";
		
	
	/**
	 * 招聘合作发布
	 */
	public static final String PUBLISH_COOPERTATION_DISPLAY = BASE_URL + "/find.by.cooperationRequest";
	
	/**
	 * 招聘合作删除
	 */
	public static final String PUBLISH_COOPERTATION_DELETE =  BASE_URL + "/delete.cooperationRequest.by.id";
	
	
	
	/**
	 * 招聘合作收藏列表
	 */
	public static final String COLLECT_COOPERTATION_DISPLAY = BASE_URL + "/find.cooperationCollectibleList.by.userId";
	/**
	 * 招聘合作收藏列表删除
	 */
	public static final String COLLECT_COOPERTATION_DELETE =  BASE_URL + "/delete.cooperationCollectibleList.by.ids";
	
	/**
	 * 招聘企业发布
	 */
	public static final String COLLECT_COMPANY_DISPLAY = BASE_URL + "/find.enterpriseWatchRecordExt.by.enterpriseCollectibleList";
	
	/**
	 * 招聘企业收藏列表删除
	 */
	public static final String COLLECT_COMPANY_DELETE =  BASE_URL + "/delete.enterpriseCollectible.list.by.ids";
	/**
	 * 招聘人员
	 */
	public static final String COLLECT_RESUME_DISPLAY = BASE_URL + "/find.watchRecord.by.resumeCollectible";
	/**
	 * 招聘人员收藏列表删除
	 */
	public static final String COLLECT_RESUME_DELETE =  BASE_URL + "/delete.resumeCollectible.list.by.ids";

	
	/**
	 * 找企业
	 */
	public static final String CONSTRUCT_COMPANY = BASE_URL + "/CompanyListXinXi/selectAppCompanyList.action";	
	/**
	 * 找企业详情
	 */
	public static final String GET_COMPANY_DETAIL =  BASE_URL + "/CompanyListXinXi/findcompanyxinxilists.action";
	/**
	 * 找人脉
	 */
	public static final String EMPLYOEE = BASE_URL + "/PesonListXinXi/selectAppPesonsList.action";
	/**
	 * 招聘人员搜索第一类别
	 */
	public static final String EMPLYOEE_SEARCH_FIRST = BASE_URL + "/find.personnel.type.ancestor";

	/**
	 * 找人脉详情
	 */
	public static final String EMPLYOEE_DETAIL =  BASE_URL + "/PesonListXinXi/findpesonslist.action";
	/**
	 * 报名资质类别第一项
	 */
	public static final String CONSTRUCT_COMPANY_FIST_ZIZHI_TYPE =  BASE_URL + "/find.certificate.type.ancestor";
	
	/**
	 * 报名资质类别其他项
	 */
	public static final String CONSTRUCT_COMPANY_OTHER_TYPE =  BASE_URL + "/find.typeEdifice.by.father.id";
	
	/**
	 * 报名资质后续项(仅一项)
	 */
	public static final String CONSTRUCT_COMPANY_ZIZHI =  BASE_URL + "/find.certifications.name.all";
	
	/**
	 * 期望地区类别
	 */
	public static final String RESUME_EXPECT_AREA =  BASE_URL + "/find.post.type.ancestor";
	
	/**
	 * 获取求职意向
	 */
	public static final String GET_RESUME_INTENTION =  BASE_URL + "/find.jobIntension.by.id";
	
	/**
	 * 保存求职意向
	 */
	public static final String SAVE_RESUME_INTENTION =  BASE_URL + "/update.jobIntension";
	
	/**
	 * 更新简历信息(产品，经验，个人擅长....)
	 */
	public static final String UPDATE_RESUME_PRIMARY_INFO =  BASE_URL + "/update.resume";
	
	/**
	 * 更新简历信息(产品，经验，个人擅长....)
	 */
	public static final String UPDATE_RESUME_PRIMARY_ISSUE =  BASE_URL + "/update.resume.save";
	
	/**
	 * 更新头像
	 */
	public static final String UPDATE_RESUME_PIC =  BASE_URL + "/update.resume.pictureFile.portrait";
	
	/**
	 * 更新头像
	 */
	public static final String GET_UPDATE_RESUME_PIC =  BASE_URL + "/update.resume.pictureFile.portrait";
	
	/**
	 * 获取简历信息个人详情(名称，电话...)
	 */
	public static final String POST_FIND_RESUME_INFO =   BASE_URL + "/find.resume.by.user_id";
	/**
	 * 获取简历求职列表
	 */
	public static final String POST_FIND_BUSINESS_LIST =  BASE_URL + "/find.cooperationRequestList.by.userid";
	
	/**
	 * 获取会后招聘的企业信息
	 */
	public static final String GET_FIND_BUSINESS_INFO = BASE_URL + "/find.cooperationRequestExt.by.id";
	
	/**
	 * 创建获取会后招聘的收藏或删除收藏
	 */
	public static final String GET_FIND_BUSINESS_CREATE_COLLECTION = BASE_URL + "/create.or.update.cooperationCollectible";
	/**
	 *获取列表 
	 */
	public static final String POST_FIND_PUBLIC_LIST = BASE_URL + "/find.by.enterpriseList";
	/**
	 * 创建或删除收藏
	 */
	public static final String GET_FIND_PUBLIC_CREATE_COLLECTION = BASE_URL + "/create.or.update.enterpriseCollectible";
	/**
	 * 获取企业信息
	 */
	public static final String POST_FIND_ENTERPRISE_INFO = BASE_URL + "/find.enterpriseExt.by.id";

	/**
	 * 创建求职信息
	 */
	public static final String POST_ISSUE_INFOISSUE_CREATE = BASE_URL + "/add/add_submitmessage.action";
	/**
	 * 获取信息对象
	 */
	public static final String POST_ISSUE_INFOISSUE_INFO = BASE_URL + "/add/add_message.action";
	
	/**
	 * 获取简历求职列表
	 */
	public static final String POST_ICON_LIST = BASE_URL + "/find.typeEdifice.by.father.id";

	/**
	 * 发布求职 ---- 创建
	 */
	public static final String POST_ISSUE_BUSINESS_CREATE = BASE_URL + "/create.cooperationRequest";
	/**
	 * 发布求职 ---- 更新
	 */
	public static final String POST_ISSUE_BUSINESS_UPDATE = BASE_URL + "/update.cooperationRequest";
	/**
	 * 发布招聘--- 创建
	 */
	public static final String POST_ISSUE_LOOKPEOPLE_CREATE = BASE_URL + "/addjob/postjob.action";
	/**
	 * 发布招聘--- 编辑
	 */
	public static final String POST_ISSUE_LOOKPEOPLE_UPDATE = BASE_URL + "/my/edit_job.action";
	/**
	 * 发布招聘--- 职位类别
	 */
	public static final String POST_ISSUE_LOOKPEOPLE_JOBTYPE = BASE_URL + "/home/getcategory.action";
	/**
	 * 发布交流--- 创建
	 */
	public static final String POST_ISSUE_INTERCHANGE_CREATE = BASE_URL + "/Forums/insertforum.action";
	/**
	 * 发布交流--- 类别
	 */
	public static final String GET_ISSUE_INTERCHANGE_CHECKLIST = BASE_URL + "/find.forum.type.ancestor";
	/**
	 * 所有课程分类
	 */
	public static final String TEACH_INFO_HEAD = BASE_URL + "/find.education.type.ancestor?pageNo=1&pageSize=100";
	/**
	 * 课程列表
	 */
	public static final String TEACH_INFO_DATA = BASE_URL + "/Learning/selectlearninglistbytj.action";
	/**
	 * 课堂详情
	 */
	public static final String TEACH_DETAIL = BASE_URL + "/Learning/selectlearninglistbytjquanxian.action";
	/**
	 * 热门课程推荐
	 */
	public static final String TEACH_INFO_RECOMMENT = BASE_URL + "/Learning/selecthotlearning.action";
	/**
	 * 课堂课程分类类别
	 */
	public static final String TEACH_CAT = BASE_URL + "/find.typeEdifice.by.father.id";
	/**
	 * 课堂收藏
	 */
	public static final String TEACH_COLLECT = BASE_URL + "/Learning/insertforumcollectible.action";
	
	/**
	 * 课堂支付宝购买
	 */
	public static final String TEACH_BUY_ALIPAY = BASE_URL + "/Learningbuy/insertuserbuylearning.action";
	/**
	 * 课堂微信购买
	 */
	public static final String TEACH_BUY_WEICHAT = BASE_URL +"/Learningbuy/wxPay_learning.action";

	/**
	 * 招投标
	 */
	public static final String BINDING_INFO = BASE_URL + "/TenderNotice/findtendernoticelist.action";
	/**
	 * 招投标详情
	 */
	public static final String BIDING_DETAIL = BASE_URL + "/TenderNotice/findtendernoticelistxqbyid.action";
	/**
	 * 招投标-中标详情
	 */
	public static final String BIDING_SUCESS_DETAIL = BASE_URL + "/TenderNotice/findtendernoticelistxqbyidin.action";
	
	/**
	 * 招投标类别下载
	 */
	public static final String BIDING_CATEGORY = BASE_URL + "/find.tender.type.ancestor";
	/**
	 * 招投标搜索
	 */
	public static final String BIDING_SEARCH = BASE_URL + "/TenderNotice/selecttendernoticebyliketitle.action";
	/**
	 * 招投标中标查询
	 */
	public static final String BIDING_SUCCESS_INFO = BASE_URL + "/TenderNotice/findtendernoticelistin.action";
	/**
	 * 招投标收藏
	 */
	public static final String BIDING_DETAIL_COLLECT = BASE_URL + "/TenderNotice/inserttendernoticecollectible.action";
	/**
	 * 存book
	 */
	public static final String ADD_BOOK = BASE_URL + "/TallyBookController/insteroruodateTallyBook.action";
	/**
	 * 查book
	 */
	public static final String SHOW_BOOK = BASE_URL + "/TallyBookController/selectTallyBook.action";
	/**
	 * 最新的版本
	 */
	public static final String GET_NEW_VERSION = BASE_URL + "/UpdateVersionsController/selectupdateversionbytype.action";
	/**
	 * 社区评论
	 */
	public static final String COMMICATION_DETAIL = BASE_URL + "/Forums/selectForumbyid.action";
	/**
	 * 社区评论（评论的评论）
	 */
	public static final String COMMICATION_DETAIL_DETAIL = BASE_URL + "/Forums/selectForumCommentsReplybyid.action";
	/**
	 * 社区评论类别
	 */
	public static final String COMMICATION_HEAD = BASE_URL + "/find.forum.type.ancestor";
	/**
	 * 文件通知类别
	 */
	public static final String FILE_NOTIFICATION_HEAD = BASE_URL + "/find.article.notice.type.ancestor";
	/**
	 * 社区列表
	 */
	public static final String COMMICATION_LIST = BASE_URL + "/Forums/selectForumlimitbyid.action";
	/**
	 * 社区浏览与评论数
	 */
	public static final String COMMICATION_LIST_COUNT = BASE_URL + "/Forums/selectforumliuandping.action";
	/**
	 * 文件通知列表
	 */
	public static final String FILE_NOTIFICATION = BASE_URL +"/ArticleNotices/findarticlenoticefenyebyid.action";
	/**
	 * 文件通知搜索
	 */
	public static final String FILE_NOTIFICATION_SEARCH = BASE_URL + "/ArticleNotices/selectarticlenoticebyliketitle.action";
	
    /**
     * 文件通知推荐
     */
    public static final String FILE_NOTIFICATION_RECOMMENT = BASE_URL + "/ArticleNotices/selectrecommend.action";
   /**
	 * 文件通知详情
	 */
	public static final String FILE_NOTIFICATION_DETAIL = BASE_URL + "/ArticleNotices/findarticlenoticexqszzfnumbyid.action";
	/**
	 * 文件通知收藏
	 */
	public static final String FILE_NOTIFICATION_COLLECT = BASE_URL + "/ArticleNotices/insertarticlenoticecollectible.action";
	/**
	 * 文件通知转发
	 */
	public static final String FILE_NOTIFICATION_ZHUANFA = BASE_URL + "/ArticleNotices/insertarticlenoticeforword.action";
	/**
	 * 文件通知留言
	 */
	public static final String FILE_NOTIFICATION_LEAVE_MESSAGE = BASE_URL + "/ArticleNotices/insertarticlenoticecomment.action";
	/**
	 * 展开留言
	 */
	public static final String FILE_NOTIFICATION_MORE_COMMENT = BASE_URL +  "/ArticleNotices/selectcommentlist.action";

	/**
	 * 转发
	 */
	public static final String PUBLIC_NOTIFICATION_ZHUANFA = BASE_URL + "/Announcement/insertannouncemeneforword.action";
	/**
	 * 公告留言
	 */
	public static final String PUBLIC_NOTIFICATION_LEAVE_MESSAGE = BASE_URL + "/Announcement/insertannouncemenecomment.action";
	/**
	 * 公告收藏
	 */
	public static final String PUBLIC_NOTIFICATION_COLLECT = BASE_URL + "/Announcement/insertannouncemenecollectible.action";
	/**
	 * 公告留言列表
	 */
	public static final String PUBLIC_NOTIFICATION_COMMENT_DETAIL = BASE_URL + "/Announcement/selectcommentlist.action";
	/**
	 * 公告详情
	 */
	public static final String PUBLIC_NOTIFICATION_DETAIL = BASE_URL + "/Announcement/findAnnouncementbyid.action";
	/**
	 *公告列表
	 */
	public static final String PUBLIC_NOTIFICATION = BASE_URL + "/Announcement/findAnnouncementlimitbyid.action";
	/**
	 * 公告搜索
	 */
	public static final String PUBLIC_NOTIFICATION_SEARCH =BASE_URL + "/Announcement/selectannouncementbyliketitle.action";	
	/**
	 * 公告推荐
	 */
	public static final String PUBLIC_NOTIFICATION_RECOMMENT =BASE_URL + "/Announcement/selectrecommend.action";
	/**
	 * 积分商城_获取收货地址
	 */
	public static final String POST_GET_SHOPPING_ADDRESS = BASE_URL + "/TkSpCommodityAPPController/selectaddressbyuser.action";
	/**
	 * 社区评论
	 */
	public static final String ADD_COMMMENT = BASE_URL + "/Forums/insertforumcomment.action";
	/**
	 * 社区评论回复
	 */
	public static final String ADD_COMMENT_COMMENT = BASE_URL + "/Forums/insertforumcommentsreply.action";

	
	/**
	 * 收藏
	 */
	public static final String COMMENT_COLLECTION = BASE_URL + "/Forums/insertforumcollectible.action";

	
	/**
	 * 积分商城 _ 获取六大活动images
	 */
	public static final String GET_MAIL_BANNER = BASE_URL +"/TkSpCommodityAPPController/selectsplbpicture.action";
	
	/**
	 * 积分商城_商品列表
	 */
	public static final String GET_MAIL_GOODS = BASE_URL +"/TkSpCommodityAPPController/selectspcommodity.action";
	
	
	/**
	 * 积分商城_商品详情
	 */
	public static final String GET_MAIL_DETAIL =BASE_URL +"/TkSpCommodityAPPController/selectspcommoditybyid.action";
	
	/**
	 * 积分商城_获取积分
	 */
	public static final String GET_MAIL_JIFEN =BASE_URL +"/TkSpCommodityAPPController/selectsptkspintegrationbyuserid.action";
	
	/**
	 * 积分商城_获取签到
	 */
	public static final String GET_MAIL_SIGN =BASE_URL +"/TkSpCommodityAPPController/insertsignin.action";
	
	/**
	 * 积分商城_获取兑换记录列表
	 */
	public static final String GET_MAIL_RECORD_LIST =BASE_URL +"/TkSpCommodityAPPController/selectspdhbyuserid.action";
	
	/**
	 * 积分商城_方案兑换
	 */
	public static final String GET_MAIL_BY_JIFEN = BASE_URL +"/TkSpCommodityAPPController/redemption.action";
	
	
	/**
	 * 积分商城_新增收货地址
	 */
	public static final String POST_ADD_SHOPPING_ADDRESS = BASE_URL +"/TkSpCommodityAPPController/insertaddress.action";
	/**
	 * 积分商城_修改收货地址
	 */
	public static final String POST_UPDATA_SHOPPING_ADDRESS = BASE_URL +"/TkSpCommodityAPPController/updateaddress.action";
	/**
	 * 积分商城_删除收货地址
	 */
	public static final String POST_DELETE_SHOPPING_ADDRESS = BASE_URL +"/TkSpCommodityAPPController/deleteaddress.action";
	
	/**
	 * 效期内证书列表
	 */
	public static final String POST_MSG_DQTX_USER = BASE_URL +"/find.user.and.overdue.certificate";
	/**
	 *  效期内证书内详情
	 */
	public static final String POST_MSG_DQTX_LIST = BASE_URL +"/find.vipUpDataList.by.vipUpData";
	/**
	 *  会员信息 --- 个人证书
	 */
	public static final String GET_VIP_CERTIFICATE_LIST = BASE_URL +"/find.vipUpDataList.by.vip.userid";
	/**
	 *  未读消息
	 */
	public static final String GET_MSG_NOREAD = BASE_URL +"/find.message.count.by.userId";
	
	/**
	 * 启动初始化----版本信息更新
	 */
	
	public static final String HOT_FIX_INFO = BASE_URL + "/whether.down.timely.file.app";
	
	/**
	 *  启动初始化----下载
	 */
	public static final String HOT_FIX_DOWNLOAD = BASE_URL + "/down.timely.file.app";	
	
	/**
	 * 信息轮播Banner 广告
	 */
	public static final String BANNER_SERVER = BASE_URL + "/ShouYeAndBianMingFuWu/selectslideshoworbianminbytypeapp.action";	
	
	/**
	 * 通知ID
	 */
	public static final int NOTIFICATION_ID = 0x1771;
}
