/*
 * Part of the backend stand-in (see Backend): the paths the Home screens call, and the util
 * classes they use (browse history, detail routing, share forwards). Every reply is computed
 * from the store and the request.
 *
 * Kinds of seed-home.json: city, banner, industry, article, announcement, comment, forward,
 * tender, enterprise, app_version, forum, forum_comment, forum_reply, type_edifice, company,
 * qualification, person, registration, project, behavior, blacklist, change, job, job_intension,
 * resume, learning, tally, watch_record, collect; learning_order is made here. Read from the other
 * areas: user and purchase (PersonalApi's), the cities and types CoreApi adds.
 */
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the Home-screen request paths from the in-memory Store: register binds each path to a
 * handler, and every handler reads or writes Store records and answers through ok01 or ok1
 * (success codes "01" and "1") or fail (code "0"). Detail handlers raise a record's hit counter
 * with bump, then deep-copy the record before adding derived fields such as collect ids, counts,
 * user names and avatars. The stored record therefore changes only through bump and the explicit
 * insert or update paths. Collects, comments, forwards and watch records go through helpers shared
 * by several areas. Most list handlers filter with Store.where, sort newest-first, and cut one
 * page with Req.page. Category queries walk the type_edifice father_id chain. HTML pages, a silent
 * WAV and a small zip are generated on request rather than read from files.
 */
class HomeApi {

    /** 全站条目(猜你喜欢、搜索):kind, data_type, 标题、摘要、图片字段, data_type_two 字段 */
    private static final String[][] FEED = {
            {"job", "1", "name", "work_describe", "imageurl", ""},
            {"resume", "2", "name", "self_evaluate", "portrait", ""},
            {"article", "3", "article_title", "article_describe", "article_pictures", "article_type"},
            {"announcement", "4", "announcement_title", "announcement_describe", "announcement_pictures", ""},
            {"tender", "5", "tender_title", "notice_summary", "tender_pictures", "notice_type"},
            {"learning", "6", "data_title", "synopsis", "video_image_url", "type"},
            {"forum", "7", "title", "content", "", ""},
            {"enterprise", "8", "enterprise_name", "enterprise_briefly", "picture_url", ""},
            {"company", "9", "company_name", "registered_address", "", ""},
            {"industry", "12", "article_title", "article_describe", "article_pictures", "article_type"},
    };
    private static final String[] WORK_TYPES = {"", "实习", "兼职", "全职", "不限"};

    private final Store s;

    private HomeApi(Store store) {
        s = store;
    }

    static void register(Backend b) {
        HomeApi a = new HomeApi(b.store);
        // 首页
        b.route("/ShouYeAndBianMingFuWu/selectslideshoworbianminbytypeapp.action", a::banners);
        b.route("/IndustryInformationController/selectzdIndustryInformation.action", a::marquee);
        b.route("/find.recommendExt.by.enterpriseList", a::recommendEnterprises);
        b.route("/find.watchRecordList.by", a::guess);
        b.route("/home.search.all.by.keyword", a::search);
        b.route("/UpdateVersionsController/selectupdateversionbytype.action", a::version);
        b.route("/create.watchRecord", a::watchRecord);
        // 文件通知(ArticleNotices)与行业资讯(IndustryInformationController):同一组方法,各自的数据
        for (String controller : new String[]{"ArticleNotices", "IndustryInformationController"}) {
            String kind = controller.equals("ArticleNotices") ? "article" : "industry";
            String p = "/" + controller + "/";
            b.route(p + "findarticlenoticefenyebyid.action", req -> a.noticeList(req, kind, req.str("lb")));
            b.route(p + "findarticlenoticexqszzfnumbyid.action", req -> a.noticeDetail(req, kind));
            b.route(p + "selectrecommend.action", req -> a.recommend(req, kind, req.str("article_type")));
            b.route(p + "selectarticlenoticebyliketitle.action", req -> a.titleSearch(req, kind, "article_title", r -> true));
            b.route(p + "insertarticlenoticecollectible.action",
                    req -> a.collect("01", kind, req.num("user_id"), req.str("article_notice_id"), req.num("type") == 1, "收藏取消成功！"));
            b.route(p + "insertarticlenoticecomment.action", req -> a.comment(req, kind, "article_notice_id"));
            b.route(p + "insertarticlenoticeforword.action", req -> a.forward(req, kind, "article_notice_id", "forwar_where"));
            b.route(p + "selectcommentlist.action", req -> a.commentList(req, kind));
        }
        // 公示公告
        b.route("/Announcement/findAnnouncementlimitbyid.action", req -> a.noticeList(req, "announcement", ""));
        b.route("/Announcement/findAnnouncementbyid.action", req -> a.noticeDetail(req, "announcement"));
        b.route("/Announcement/selectrecommend.action", req -> a.recommend(req, "announcement", ""));
        b.route("/Announcement/selectannouncementbyliketitle.action",
                req -> a.titleSearch(req, "announcement", "announcement_title", r -> true));
        b.route("/Announcement/insertannouncemenecollectible.action",
                req -> a.collect("01", "announcement", req.num("user_id"), req.str("announcement_id"), req.num("type") == 1, "收藏取消成功！"));
        b.route("/Announcement/insertannouncemenecomment.action", req -> a.comment(req, "announcement", "announcement_id"));
        b.route("/Announcement/insertannouncemeneforword.action", req -> a.forward(req, "announcement", "announcement_id", "forword_where"));
        b.route("/Announcement/selectcommentlist.action", req -> a.commentList(req, "announcement"));
        // 招标(notice_type 1)与中标(notice_type 2)
        b.route("/TenderNotice/findtendernoticelist.action", req -> a.tenders(req, "1"));
        b.route("/TenderNotice/findtendernoticelistin.action", req -> a.tenders(req, "2"));
        b.route("/TenderNotice/findtendernoticelistxqbyid.action", a::tender);
        b.route("/TenderNotice/findtendernoticelistxqbyidin.action", a::tender);
        b.route("/TenderNotice/selecttendernoticebyliketitle.action",
                req -> a.titleSearch(req, "tender", "tender_title", r -> str(r, "notice_type").equals(req.str("notice_type"))));
        b.route("/TenderNotice/inserttendernoticecollectible.action",
                req -> a.collect("01", "tender", req.num("user_id"), req.str("tender_notice_id"), req.num("type") == 1, "0"));
        // 交流(论坛)
        b.route("/Forums/selectForumlimitbyid.action", a::forums);
        b.route("/Forums/selectforumliuandping.action", a::forumCounts);
        b.route("/Forums/insertforum.action", a::addForum);
        b.route("/Forums/selectForumbyid.action", a::forum);
        b.route("/Forums/insertforumcomment.action", a::addForumComment);
        b.route("/Forums/insertforumcollectible.action",
                req -> a.collect("01", "forum", req.num("user_id"), req.str("article_notice_id"), req.num("type") == 1, "0"));
        b.route("/Forums/selectForumCommentsReplybyid.action", a::forumComment);
        b.route("/Forums/insertforumcommentsreply.action", a::addForumReply);
        // 企业、人员与类别树
        b.route("/CompanyListXinXi/selectAppCompanyList.action", a::companies);
        b.route("/CompanyListXinXi/findcompanyxinxilists.action", a::company);
        b.route("/PesonListXinXi/selectAppPesonsList.action", a::persons);
        b.route("/PesonListXinXi/findpesonslist.action", a::person);
        b.route("/find.certificate.type.ancestor", req -> a.ancestors(req, "certificate"));
        b.route("/find.personnel.type.ancestor", req -> a.ancestors(req, "personnel"));
        b.route("/find.education.type.ancestor", req -> a.ancestors(req, "education"));
        b.route("/find.typeEdifice.by.father.id", a::typeChildren);
        b.route("/find.certifications.name.all", a::certifications);
        b.route("/home/getcategory.action", a::category);
        // 招聘与求职
        b.route("/home/getjoblist.action", a::jobs);
        b.route("/home/invitationAsDetail.action", a::job);
        b.route("/home/jobcollection.action",
                req -> a.collect("01", "job", req.num("userid"), req.str("jobid"), req.num("state") == 0, ""));
        b.route("/find.pushResume.list.by.pushResume", a::resumes);
        b.route("/find.pushResume.details.by.id", a::resume);
        b.route("/find.resume.recommendList.by.id", a::resumeRecommend);
        b.route("/create.or.delete.resumeCollectible",
                req -> a.collect("1", "resume", req.num("userId"), req.str("resumeId"), req.num("status") == 1, ""));
        // 记工(工资计算)
        b.route("/TallyBookController/selectTallyBook.action", a::tallyMonth);
        b.route("/TallyBookController/insteroruodateTallyBook.action", a::saveTally);
        // 学习资料
        b.route("/Learning/selecthotlearning.action", a::hotLearning);
        b.route("/Learning/selectlearninglistbytj.action", a::learningList);
        b.route("/Learning/selectlearninglistbytjquanxian.action", a::learning);
        b.route("/Learning/insertforumcollectible.action",
                req -> a.collect("01", "learning", req.num("user_id"), req.str("learning_notice_id"), req.num("type") == 1, "0"));
        b.route("/Learningbuy/insertuserbuylearning.action", req -> a.order(req, "alipay"));
        b.route("/Learningbuy/wxPay_learning.action", req -> a.order(req, "wxpay"));
        // 服务器自己的页面与文件:详情网页、音视频、安装包
        for (String[] pg : new String[][]{{"article", "article_title", "article_details"},
                {"industry", "article_title", "article_details"}, {"announcement", "announcement_title", "announcement_details"},
                {"learning", "data_title", "date_details"}, {"banner", "title", "content"}}) {
            b.route("/page/" + pg[0], req -> a.page(req, pg[0], pg[1], pg[2]));
        }
        b.route("/media", req -> Reply.file(silentWav(), "audio/wav"));
        b.route("/apk", req -> Reply.file(apk(req.path), "application/vnd.android.package-archive"));
    }

    // ---------- 通用 ----------

    static Reply ok01(Object value) {
        return Reply.ok("01", value);
    }

    static Reply ok1(Object value) {
        return Reply.ok("1", value);
    }

    static Reply fail(String msg) {
        return Reply.fail("0", msg);
    }

    static String str(JsonObject r, String field) {
        return r.has(field) && !r.get(field).isJsonNull() ? Store.text(r.get(field)) : "";
    }

    static long num(JsonObject r, String field) {
        try {
            return (long) Double.parseDouble(str(r, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** {"content": [...]},点号路径的列表外形 */
    static JsonObject content(List<JsonObject> list) {
        JsonObject v = new JsonObject();
        v.add("content", arr(list));
        return v;
    }

    static List<JsonObject> newest(List<JsonObject> list, String dateField) {
        list.sort(Comparator.comparingLong((JsonObject r) -> num(r, dateField)).reversed());
        return list;
    }

    static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list) {
            out.add(r.deepCopy());
        }
        return out;
    }

    /** 记录不分城市(city_id 为空),或请求未带 citiid,或两者相同 */
    static boolean inCity(JsonObject r, String cityId) {
        return cityId.isEmpty() || str(r, "city_id").isEmpty() || str(r, "city_id").equals(cityId);
    }

    static void bump(JsonObject r, String field) {
        r.addProperty(field, num(r, field) + 1);
    }

    JsonObject user(long id) {
        return id == 0 ? null : s.get("user", id);
    }

    String userName(long id) {
        JsonObject u = user(id);
        return u == null ? "用户" + id : str(u, "nickname");
    }

    String avatar(long id) {
        JsonObject u = user(id);
        return u == null || str(u, "picture_url").isEmpty() ? "{base}/img/avatar.png" : str(u, "picture_url");
    }

    boolean isVip(long id) {
        JsonObject u = user(id);
        return u != null && num(u, "vip_endtime") > System.currentTimeMillis();
    }

    /** 非 VIP 看到的电话:末四位换成 **** */
    String phoneFor(String phone, long viewer, long owner) {
        boolean full = isVip(viewer) || (viewer != 0 && viewer == owner) || phone.length() < 4;
        return full ? phone : phone.substring(0, phone.length() - 4) + "****";
    }

    String cityName(String cityId) {
        JsonObject c = s.find("city", "cityid", cityId);
        return c == null ? "" : str(c, "city");
    }

    List<JsonObject> by(String kind, String field, Object value) {
        return s.where(kind, r -> str(r, field).equals(String.valueOf(value)));
    }

    // ---------- 收藏、评论、转发、浏览记录(与其他区共用) ----------

    JsonObject collectOf(long userId, String kind, Object dataId) {
        for (JsonObject c : by("collect", "user_id", userId)) {
            if (str(c, "kind").equals(kind) && str(c, "data_id").equals(String.valueOf(dataId))) {
                return c;
            }
        }
        return null;
    }

    /** 收藏记录 id,未收藏为 "0" */
    String collectId(long userId, String kind, Object dataId) {
        JsonObject c = collectOf(userId, kind, dataId);
        return c == null ? "0" : str(c, "id");
    }

    int collectCount(String kind, Object dataId) {
        return s.where("collect", c -> str(c, "kind").equals(kind) && str(c, "data_id").equals(String.valueOf(dataId))).size();
    }

    /** 收藏(add)或取消:成功时 value 为收藏记录 id,取消时为 cancelValue */
    Reply collect(String code, String kind, long userId, String dataId, boolean add, String cancelValue) {
        if (user(userId) == null) {
            return fail("请先登录");
        }
        if (s.get(kind, dataId) == null) {
            return fail("信息不存在");
        }
        JsonObject c = collectOf(userId, kind, dataId);
        if (!add) {
            if (c != null) {
                s.remove("collect", str(c, "id"));
            }
            return Reply.ok(code, cancelValue);
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("user_id", userId);
            c.addProperty("kind", kind);
            c.addProperty("data_id", Long.parseLong(dataId));
            c.addProperty("create_date", System.currentTimeMillis());
            s.add("collect", c);
        }
        return Reply.ok(code, str(c, "id"));
    }

    Reply comment(Req req, String kind, String idKey) {
        if (user(req.num("user_id")) == null) {
            return fail("只有登录之后才能留言");
        }
        if (s.get(kind, req.str(idKey)) == null) {
            return fail("信息不存在");
        }
        if (req.str("content").trim().isEmpty()) {
            return fail("输入内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("kind", kind);
        c.addProperty("data_id", req.num(idKey));
        c.addProperty("user_id", req.num("user_id"));
        c.addProperty("content", req.str("content"));
        c.addProperty("create_date", System.currentTimeMillis());
        s.add("comment", c);
        return ok01("评论成功");
    }

    List<JsonObject> commentsOf(String kind, Object dataId) {
        return newest(s.where("comment", c -> str(c, "kind").equals(kind) && str(c, "data_id").equals(String.valueOf(dataId))), "create_date");
    }

    /** 评论一行,详情(name、pinglunrentouxiang)与评论列表(username、touxiang)两种读法都在 */
    JsonObject commentRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        long uid = num(c, "user_id");
        row.addProperty("name", userName(uid));
        row.addProperty("username", userName(uid));
        row.addProperty("pinglunrentouxiang", avatar(uid));
        row.addProperty("touxiang", avatar(uid));
        row.addProperty("announcement_id", num(c, "data_id"));
        row.addProperty("article_notice_id", num(c, "data_id"));
        return row;
    }

    Reply commentList(Req req, String kind) {
        if (s.get(kind, req.str("id")) == null) {
            return fail("信息不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.page(commentsOf(kind, req.str("id")))) {
            rows.add(commentRow(c));
        }
        return ok01(arr(rows));
    }

    /** 分享成功后的转发记录(应用发来的 user_id 可能为 0) */
    Reply forward(Req req, String kind, String idKey, String whereKey) {
        if (s.get(kind, req.str(idKey)) == null) {
            return fail("信息不存在");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", req.num("user_id"));
        f.addProperty("kind", kind);
        f.addProperty("data_id", req.num(idKey));
        f.addProperty("forward_where", req.str(whereKey));
        f.addProperty("create_date", System.currentTimeMillis());
        s.add("forward", f);
        return ok01("转发成功");
    }

    /** 浏览记录:同一用户同一条目只留一条,再看时更新 update_date */
    Reply watchRecord(Req req) {
        long uid = req.num("user_id");
        if (user(uid) == null) {
            return fail("请先登录");
        }
        if (!req.has("data_type") || !req.has("data_id")) {
            return fail("缺少参数");
        }
        JsonObject w = null;
        for (JsonObject r : by("watch_record", "user_id", uid)) {
            if (str(r, "data_type").equals(req.str("data_type")) && str(r, "data_id").equals(req.str("data_id"))) {
                w = r;
            }
        }
        long now = System.currentTimeMillis();
        if (w == null) {
            w = new JsonObject();
            w.addProperty("user_id", uid);
            w.addProperty("data_type", req.num("data_type"));
            w.addProperty("data_id", req.num("data_id"));
            w.addProperty("create_date", now);
            s.add("watch_record", w);
        }
        w.addProperty("data_type_two", req.str("data_type_two"));
        for (String f : new String[]{"data_title", "data_sketch", "data_picture_url"}) {
            w.addProperty(f, req.str(f));
        }
        w.addProperty("update_date", now);
        return ok1("");
    }

    /** 一条记录作为全站条目(data_type、data_id、标题、摘要、图片) */
    static JsonObject entry(String[] f, JsonObject r) {
        JsonObject e = new JsonObject();
        e.addProperty("data_id", num(r, "id"));
        e.addProperty("data_type", Integer.parseInt(f[1]));
        e.addProperty("data_type_two", f[5].isEmpty() ? "" : str(r, f[5]));
        e.addProperty("data_title", str(r, f[2]));
        e.addProperty("data_sketch", str(r, f[3]).replaceAll("<[^>]*>", ""));
        e.addProperty("data_picture_url", f[4].isEmpty() ? "" : str(r, f[4]));
        e.addProperty("create_date", num(r, "create_date"));
        return e;
    }

    List<JsonObject> entries(String cityId) {
        List<JsonObject> all = new ArrayList<>();
        for (String[] f : FEED) {
            for (JsonObject r : s.where(f[0], r -> inCity(r, cityId))) {
                all.add(entry(f, r));
            }
        }
        return newest(all, "create_date");
    }

    /** 猜你喜欢:登录用户看得多的类别排在前面,其余按时间 */
    Reply guess(Req req) {
        Map<String, Integer> watched = new HashMap<>();
        for (JsonObject w : by("watch_record", "user_id", req.num("userId"))) {
            watched.merge(str(w, "data_type"), 1, Integer::sum);
        }
        List<JsonObject> all = entries(req.str("citiid"));
        all.sort(Comparator.comparingInt((JsonObject e) -> watched.getOrDefault(str(e, "data_type"), 0)).reversed());
        return ok1(content(req.page(all)));
    }

    Reply search(Req req) {
        String word = req.str("keyword").trim();
        if (word.isEmpty()) {
            return fail("搜索内容不能为空");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : entries("")) {
            if (str(e, "data_title").contains(word) || str(e, "data_sketch").contains(word)) {
                found.add(e);
            }
        }
        return ok1(content(req.page(found)));
    }

    // ---------- 首页 ----------

    Reply banners(Req req) {
        JsonObject v = new JsonObject();
        v.add("shouye", arr(sorted(by("banner", "type", "1"))));
        v.add("bianmin", arr(sorted(by("banner", "type", "2"))));
        return ok01(v);
    }

    static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparingLong(r -> num(r, "sort")));
        return list;
    }

    /** 滚动的行业资讯:推荐(is_recommend 为 "1")的 */
    Reply marquee(Req req) {
        String city = req.str("citiid");
        return ok01(arr(newest(s.where("industry", r -> str(r, "is_recommend").equals("1") && inCity(r, city)), "create_date")));
    }

    Reply recommendEnterprises(Req req) {
        List<JsonObject> list = newest(by("enterprise", "is_recommend", "1"), "create_date");
        int amount = req.has("amount") ? req.num("amount") : list.size();
        return ok1(arr(list.subList(0, Math.min(amount, list.size()))));
    }

    Reply version(Req req) {
        if (!req.has("type")) {
            return fail("缺少参数");
        }
        List<JsonObject> list = newest(by("app_version", "type", req.str("type")), "create_date");
        return list.isEmpty() ? fail("暂无版本信息") : ok01(list.get(0));
    }

    // ---------- 文件通知、行业资讯、公示公告 ----------

    /** 列表,article_type 为 lb(有时) */
    Reply noticeList(Req req, String kind, String type) {
        String city = req.str("citiid");
        List<JsonObject> list = s.where(kind, r -> inCity(r, city) && (type.isEmpty() || str(r, "article_type").equals(type)));
        return ok01(arr(req.page(newest(list, "create_date"))));
    }

    Reply recommend(Req req, String kind, String type) {
        String city = req.str("citiid");
        List<JsonObject> list = s.where(kind, r -> inCity(r, city) && !str(r, "id").equals(req.str("id"))
                && (type.isEmpty() || str(r, "article_type").equals(type)));
        return ok01(arr(req.page(newest(list, "create_date"))));
    }

    Reply titleSearch(Req req, String kind, String titleField, Predicate<JsonObject> more) {
        String city = req.str("citiid");
        String title = req.str("title").trim();
        List<JsonObject> list = s.where(kind, r -> inCity(r, city) && str(r, titleField).contains(title) && more.test(r));
        return ok01(arr(req.page(newest(list, "create_date"))));
    }

    /** 详情:收藏数、转发数、本人的收藏记录 id、一页评论 */
    Reply noticeDetail(Req req, String kind) {
        JsonObject r = s.get(kind, req.str("id"));
        if (r == null) {
            return fail("信息不存在");
        }
        if (req.num("startnum") <= 1) {
            bump(r, "hits_show");
        }
        String id = str(r, "id");
        String prefix = kind.equals("announcement") ? "announcement" : "article";
        JsonObject v = r.deepCopy();
        String collectId = collectId(req.num("userid"), kind, id);
        if (kind.equals("announcement")) {
            v.addProperty("shoucangyonghuid", Long.parseLong(collectId));
        } else {
            v.addProperty("yonghushoucangid", collectId);
        }
        v.addProperty("sznum", String.valueOf(collectCount(kind, id)));
        v.addProperty("zfnum", String.valueOf(s.where("forward", f -> str(f, "kind").equals(kind) && str(f, "data_id").equals(id)).size()));
        v.addProperty("hist", str(r, "hits_show"));
        v.addProperty(prefix + "_details_url", "{base}/page/" + kind + "/" + id);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : req.page(commentsOf(kind, id))) {
            comments.add(commentRow(c));
        }
        v.add("comments", arr(comments));
        return ok01(v);
    }

    // ---------- 招标与中标 ----------

    Reply tenders(Req req, String noticeType) {
        String city = req.str("citiid");
        String lb = req.str("lb");
        List<JsonObject> list = s.where("tender", r -> str(r, "notice_type").equals(noticeType) && inCity(r, city)
                && (lb.isEmpty() || str(r, "lb").equals(lb)));
        return ok01(arr(req.page(newest(list, "update_date"))));
    }

    /** 详情;phone 字段里是本人的收藏记录 id(应用这样读) */
    Reply tender(Req req) {
        JsonObject r = s.get("tender", req.str("id"));
        if (r == null) {
            return fail("信息不存在");
        }
        bump(r, "hits_show");
        JsonObject v = r.deepCopy();
        v.addProperty("phone", collectId(req.num("userid"), "tender", str(r, "id")));
        return ok01(v);
    }

    // ---------- 交流 ----------

    JsonObject forumRow(JsonObject r) {
        JsonObject row = r.deepCopy();
        row.addProperty("hfnum", String.valueOf(by("forum_comment", "forum_id", str(r, "id")).size()));
        row.addProperty("hits_show", str(r, "hits_show"));
        return row;
    }

    Reply forums(Req req) {
        String lb = req.str("lb");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.page(newest(s.where("forum", f -> lb.isEmpty() || str(f, "category").equals(lb)), "create_date"))) {
            rows.add(forumRow(r));
        }
        return ok01(arr(rows));
    }

    Reply forumCounts(Req req) {
        JsonObject r = s.get("forum", req.str("id"));
        if (r == null) {
            return fail("帖子不存在");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", num(r, "id"));
        v.addProperty("ping", by("forum_comment", "forum_id", str(r, "id")).size());
        v.addProperty("liu", num(r, "hits_show"));
        return ok01(v);
    }

    Reply addForum(Req req) {
        if (user(req.num("user_id")) == null) {
            return fail("请先登录");
        }
        if (req.str("title").trim().isEmpty() || req.str("content").trim().isEmpty()) {
            return fail("标题和内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user_id", req.num("user_id"));
        f.addProperty("title", req.str("title"));
        f.addProperty("content", req.str("content"));
        f.addProperty("category", req.has("category") ? req.str("category") : "0");
        f.addProperty("city_id", req.str("citiid"));
        f.addProperty("hits_show", 0);
        f.addProperty("create_date", System.currentTimeMillis());
        s.add("forum", f);
        return ok01("发布成功");
    }

    Reply forum(Req req) {
        JsonObject r = s.get("forum", req.str("id"));
        if (r == null) {
            return fail("帖子不存在");
        }
        if (req.num("startnum") <= 1) {
            bump(r, "hits_show");
        }
        JsonObject v = r.deepCopy();
        v.addProperty("shoucangid", Long.parseLong(collectId(req.num("userid"), "forum", str(r, "id"))));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : req.page(newest(by("forum_comment", "forum_id", str(r, "id")), "create_date"))) {
            comments.add(forumCommentRow(c));
        }
        v.add("comments", arr(comments));
        return ok01(v);
    }

    JsonObject forumCommentRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.addProperty("pinglunrenname", userName(num(c, "user_id")));
        row.addProperty("pinglunrentouxiang", avatar(num(c, "user_id")));
        int replies = by("forum_reply", "comments_id", str(c, "id")).size();
        row.addProperty("hfnum", String.valueOf(replies));
        row.addProperty("hfnums", String.valueOf(replies));
        return row;
    }

    Reply addForumComment(Req req) {
        if (user(req.num("user_id")) == null) {
            return fail("请先登录");
        }
        if (s.get("forum", req.str("forum_id")) == null) {
            return fail("帖子不存在");
        }
        if (req.str("commen").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("forum_id", req.num("forum_id"));
        c.addProperty("user_id", req.num("user_id"));
        c.addProperty("commen", req.str("commen"));
        c.addProperty("create_date", System.currentTimeMillis());
        s.add("forum_comment", c);
        return ok01("评论成功");
    }

    /** 一条评论与它的回复(旧的在前) */
    Reply forumComment(Req req) {
        JsonObject c = s.get("forum_comment", req.str("id"));
        if (c == null) {
            return fail("评论不存在");
        }
        JsonObject v = forumCommentRow(c);
        List<JsonObject> replies = by("forum_reply", "comments_id", str(c, "id"));
        replies.sort(Comparator.comparingLong(r -> num(r, "create_date")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.page(replies)) {
            JsonObject row = r.deepCopy();
            row.addProperty("huifurenname", userName(num(r, "user_id")));
            row.addProperty("huifurentouxiang", avatar(num(r, "user_id")));
            rows.add(row);
        }
        v.add("pinglunhuineirong", arr(rows));
        return ok01(v);
    }

    Reply addForumReply(Req req) {
        if (user(req.num("user_id")) == null) {
            return fail("请先登录");
        }
        if (s.get("forum_comment", req.str("comments_id")) == null) {
            return fail("评论不存在");
        }
        if (req.str("commen").trim().isEmpty()) {
            return fail("回复内容不能为空");
        }
        JsonObject r = new JsonObject();
        r.addProperty("comments_id", req.num("comments_id"));
        r.addProperty("user_id", req.num("user_id"));
        r.addProperty("reply_user_id", req.num("reply_user_id"));
        r.addProperty("commen", req.str("commen"));
        r.addProperty("create_date", System.currentTimeMillis());
        s.add("forum_reply", r);
        return ok01("回复成功");
    }

    // ---------- 类别树(type_edifice:father_id 相连,根的 father_id 为 0 并有 tree 名) ----------

    List<JsonObject> children(Object fatherId) {
        return by("type_edifice", "father_id", fatherId);
    }

    JsonObject typeRow(JsonObject t) {
        JsonObject row = t.deepCopy();
        row.addProperty("child", String.valueOf(children(str(t, "id")).size()));
        return row;
    }

    List<JsonObject> typeRows(List<JsonObject> types) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : types) {
            rows.add(typeRow(t));
        }
        return rows;
    }

    String typeName(Object id) {
        JsonObject t = s.get("type_edifice", id);
        return t == null ? "" : str(t, "type_name");
    }

    /** id 本身或它的上级为 ancestor */
    boolean under(Object id, String ancestor) {
        for (JsonObject t = s.get("type_edifice", id); t != null; t = s.get("type_edifice", str(t, "father_id"))) {
            if (str(t, "id").equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    Reply ancestors(Req req, String tree) {
        JsonObject root = null;
        for (JsonObject t : by("type_edifice", "tree", tree)) {
            root = t;
        }
        return root == null ? fail("暂无类别") : ok1(content(req.page(typeRows(children(str(root, "id"))))));
    }

    Reply typeChildren(Req req) {
        if (!req.has("fatherId")) {
            return fail("缺少参数");
        }
        return ok1(content(req.page(typeRows(children(req.str("fatherId"))))));
    }

    /** id 之下所有末级类别(资质名称) */
    Reply certifications(Req req) {
        if (s.get("type_edifice", req.str("id")) == null) {
            return fail("类别不存在");
        }
        List<JsonObject> leaves = s.where("type_edifice", t -> children(str(t, "id")).isEmpty() && under(str(t, "id"), req.str("id")));
        return ok1(content(req.page(typeRows(leaves))));
    }

    Reply category(Req req) {
        if (s.get("type_edifice", req.str("edificeid")) == null) {
            return fail("类别不存在");
        }
        JsonObject v = new JsonObject();
        v.add("zwlx", arr(copies(children(req.str("edificeid")))));
        return ok01(v);
    }

    // ---------- 企业与注册人员 ----------

    Reply companies(Req req) {
        String typeId = req.str("id");
        String address = req.str("address").trim();
        List<JsonObject> list = s.where("company", c -> str(c, "registered_address").contains(address)
                && (typeId.isEmpty() || !s.where("qualification", q -> str(q, "company_id").equals(str(c, "id"))
                && under(str(q, "type_id"), typeId)).isEmpty()));
        list.sort(Comparator.comparingLong(c -> num(c, "id")));
        return ok01(arr(req.page(list)));
    }

    /** 企业或人员(who 为 1 企业、2 人员)的一类记录 */
    List<JsonObject> recordsOf(String kind, String whoField, int who, String idField, Object id) {
        return s.where(kind, r -> num(r, whoField) == who && str(r, idField).equals(String.valueOf(id)));
    }

    Reply company(Req req) {
        JsonObject c = s.get("company", req.str("id"));
        if (c == null) {
            return fail("企业不存在");
        }
        String id = str(c, "id");
        JsonObject v = new JsonObject();
        JsonArray info = new JsonArray();
        info.add(c.deepCopy());
        v.add("CompanyInformation", info);
        v.add("findgszzlb", arr(copies(by("qualification", "company_id", id))));
        v.add("findProject", arr(copies(recordsOf("project", "company_or_person", 1, "f_id", id))));
        v.add("ndSpecialBehavior", arr(copies(recordsOf("behavior", "person_or_company", 1, "person_or_company_id", id))));
        v.add("findBlacklist", arr(copies(recordsOf("blacklist", "person_or_company", 1, "person_or_company_id", id))));
        v.add("change", arr(copies(recordsOf("change", "company_or_person", 1, "company_or_person_id", id))));
        return ok01(v);
    }

    Reply persons(Req req) {
        String companyId = req.str("id");
        String name = req.str("name").trim();
        String number = req.str("number").trim();
        String type1 = req.str("type1");
        String type2 = req.str("type2");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.where("person", p -> (companyId.isEmpty() || str(p, "company_id").equals(companyId))
                && str(p, "name").contains(name) && str(p, "certificate_number").contains(number)
                && (type1.isEmpty() || str(p, "type1").equals(type1)) && (type2.isEmpty() || str(p, "type2").equals(type2)))) {
            JsonObject row = p.deepCopy();
            row.addProperty("category_id", typeName(str(p, "type2")));
            rows.add(row);
        }
        return ok01(arr(req.page(rows)));
    }

    Reply person(Req req) {
        JsonObject p = s.get("person", req.str("id"));
        if (p == null) {
            return fail("人员不存在");
        }
        String id = str(p, "id");
        JsonObject v = new JsonObject();
        JsonObject info = p.deepCopy();
        JsonObject company = s.get("company", str(p, "company_id"));
        info.addProperty("company_name", company == null ? "" : str(company, "company_name"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        v.add("companyInformation", infos);
        v.add("zhixingzhuce", arr(copies(by("registration", "person_id", id))));
        v.add("gongchengxiangmu", arr(copies(recordsOf("project", "company_or_person", 2, "f_id", id))));
        v.add("findblacklist", arr(copies(recordsOf("behavior", "person_or_company", 2, "person_or_company_id", id))));
        v.add("heimingdan", arr(copies(recordsOf("blacklist", "person_or_company", 2, "person_or_company_id", id))));
        v.add("change", arr(copies(recordsOf("change", "company_or_person", 2, "company_or_person_id", id))));
        return ok01(v);
    }

    // ---------- 招聘 ----------

    /** 职位一行:两级类别名、本企业其他在招职位数 */
    JsonObject jobRow(JsonObject j) {
        JsonObject row = j.deepCopy();
        JsonObject second = s.get("type_edifice", str(j, "position_id"));
        row.addProperty("secondTypeName", second == null ? "" : str(second, "type_name"));
        row.addProperty("firstTypeName", second == null ? "" : typeName(str(second, "father_id")));
        row.addProperty("count", String.valueOf(by("job", "enterprisename", str(j, "enterprisename")).size() - 1));
        row.remove("phone");
        return row;
    }

    /** hot 为 1 时按浏览量,否则按时间 */
    Reply jobs(Req req) {
        String city = req.str("cityid");
        String position = req.str("position_id");
        List<JsonObject> list = s.where("job", j -> (city.isEmpty() || str(j, "city_id").equals(city))
                && (position.isEmpty() || under(str(j, "position_id"), position)));
        newest(list, req.num("hot") == 1 ? "hits_show" : "create_date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : req.page(list, "startPage", "endPage")) {
            rows.add(jobRow(j));
        }
        JsonObject v = new JsonObject();
        v.add("joblist", arr(rows));
        return ok01(v);
    }

    Reply job(Req req) {
        JsonObject j = s.get("job", req.str("jobid"));
        if (j == null) {
            return fail("职位不存在");
        }
        bump(j, "hits_show");
        long viewer = req.num("userid");
        JsonObject job = jobRow(j);
        job.addProperty("phone", phoneFor(str(j, "phone"), viewer, num(j, "user_id")));
        JsonObject c = collectOf(viewer, "job", str(j, "id"));
        job.addProperty("collectionid", c == null ? "" : str(c, "id"));
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : newest(by("job", "enterprisename", str(j, "enterprisename")), "create_date")) {
            if (!str(o, "id").equals(str(j, "id"))) {
                others.add(jobRow(o));
            }
        }
        JsonObject v = new JsonObject();
        v.add("job", job);
        v.add("jobList", arr(others));
        return ok01(v);
    }

    // ---------- 求职(简历,意向在 job_intension) ----------

    JsonObject intension(JsonObject r) {
        JsonObject i = s.get("job_intension", str(r, "job_intension_id"));
        return i == null ? new JsonObject() : i;
    }

    JsonObject resumeRow(JsonObject r) {
        JsonObject row = r.deepCopy();
        JsonObject i = intension(r);
        row.addProperty("want_salary_start", str(i, "want_salary_start"));
        row.addProperty("want_salary_end", str(i, "want_salary_end"));
        row.addProperty("position_type_id_string", typeName(str(i, "position_type_id")));
        row.addProperty("workplace_number_string", cityName(str(i, "workplace_number")));
        int workType = (int) num(i, "work_type");
        row.addProperty("work_type_string", workType > 0 && workType < WORK_TYPES.length ? WORK_TYPES[workType] : "");
        row.addProperty("collect_count", String.valueOf(collectCount("resume", str(r, "id"))));
        row.remove("phone");
        return row;
    }

    Reply resumes(Req req) {
        String position = req.str("position_type_id");
        String workType = req.str("work_type");
        String place = req.str("workplace_number");
        String user = req.str("user_id");
        List<JsonObject> list = s.where("resume", r -> {
            JsonObject i = intension(r);
            return (user.isEmpty() || str(r, "user_id").equals(user))
                    && (position.isEmpty() || under(str(i, "position_type_id"), position))
                    && (workType.isEmpty() || workType.equals("4") || str(i, "work_type").equals(workType))
                    && (place.isEmpty() || str(i, "workplace_number").equals(place));
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.page(newest(list, "create_date"))) {
            rows.add(resumeRow(r));
        }
        return ok1(content(rows));
    }

    Reply resume(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        bump(r, "hits_record");
        long viewer = req.num("userId");
        JsonObject v = resumeRow(r);
        v.addProperty("phone", phoneFor(str(r, "phone"), viewer, num(r, "user_id")));
        v.addProperty("isCollect", collectId(viewer, "resume", str(r, "id")));
        return ok1(v);
    }

    /** 其他简历,同一职位类别的在前 */
    Reply resumeRecommend(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        String position = str(intension(r), "position_type_id");
        List<JsonObject> list = newest(s.where("resume", o -> !str(o, "id").equals(str(r, "id"))), "create_date");
        list.sort(Comparator.comparingInt(o -> str(intension(o), "position_type_id").equals(position) ? 0 : 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : req.page(list)) {
            rows.add(resumeRow(o));
        }
        return ok1(content(rows));
    }

    // ---------- 记工 ----------

    static String amount(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    static double decimal(JsonObject r, String field) {
        try {
            return Double.parseDouble(str(r, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<JsonObject> tallies(long userId, String year, String month) {
        return s.where("tally", t -> num(t, "user_id") == userId && str(t, "year").equals(year) && str(t, "month").equals(month));
    }

    Reply tallyMonth(Req req) {
        if (user(req.num("user_id")) == null) {
            return fail("请先登录");
        }
        if (!req.has("year") || !req.has("month")) {
            return fail("缺少参数");
        }
        List<JsonObject> list = tallies(req.num("user_id"), String.valueOf(req.num("year")), String.valueOf(req.num("month")));
        list.sort(Comparator.comparingLong(t -> num(t, "day")));
        double time = 0;
        double money = 0;
        for (JsonObject t : list) {
            time += decimal(t, "number");
            money += decimal(t, "number") * decimal(t, "price");
        }
        JsonObject v = new JsonObject();
        v.addProperty("totaltime", amount(time));
        v.addProperty("totalmoney", amount(money));
        v.add("list", arr(copies(list)));
        return ok01(v);
    }

    /** 有 id 时改那一条,否则同一天已有记录就改它,再否则新增 */
    Reply saveTally(Req req) {
        long uid = req.num("user_id");
        if (user(uid) == null) {
            return fail("登录之后才可以保存备注");
        }
        for (String p : new String[]{"year", "month", "day", "type", "number", "price"}) {
            if (!req.has(p)) {
                return fail("缺少参数");
            }
        }
        String year = String.valueOf(req.num("year"));
        String month = String.valueOf(req.num("month"));
        String day = String.valueOf(req.num("day"));
        JsonObject t = null;
        if (req.has("id")) {
            t = s.get("tally", req.str("id"));
            if (t == null || num(t, "user_id") != uid) {
                return fail("记录不存在");
            }
        } else {
            for (JsonObject o : tallies(uid, year, month)) {
                if (str(o, "day").equals(day)) {
                    t = o;
                }
            }
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("user_id", uid);
            s.add("tally", t);
        }
        t.addProperty("year", year);
        t.addProperty("month", month);
        t.addProperty("day", day);
        for (String f : new String[]{"type", "number", "price", "comment"}) {
            t.addProperty(f, req.str(f));
        }
        return ok01(str(t, "id"));
    }

    // ---------- 学习资料 ----------

    /** 资料一行;date_details_url 为本服务器的页面(文本)或音视频文件 */
    static JsonObject learningRow(JsonObject l) {
        JsonObject row = l.deepCopy();
        String id = str(l, "id");
        row.addProperty("date_details_url", num(l, "type") == 1 ? "{base}/page/learning/" + id : "{base}/media/learning-" + id + ".wav");
        row.addProperty("hits_show", str(l, "hits_show"));
        return row;
    }

    /** k(小类)、l(类型)为 -1 或空时不限 */
    static boolean match(JsonObject l, String field, String value) {
        return value.isEmpty() || value.equals("-1") || str(l, field).equals(value);
    }

    Reply hotLearning(Req req) {
        List<JsonObject> list = s.where("learning", l -> !str(l, "id").equals(req.str("id"))
                && match(l, "data_type2", req.str("k")) && match(l, "type", req.str("l")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : req.page(newest(list, "hits_show"), "stratnum", "num")) {
            JsonObject row = new JsonObject();
            row.add("learningData", learningRow(l));
            rows.add(row);
        }
        return ok01(arr(rows));
    }

    /** z 大类、k 小类、l 类型(1 文本 2 音频 3 视频)、m 收费(1 收费 0 免费) */
    Reply learningList(Req req) {
        String m = req.str("m");
        List<JsonObject> list = s.where("learning", l -> match(l, "data_type1", req.str("z")) && match(l, "data_type2", req.str("k"))
                && match(l, "type", req.str("l")) && (m.isEmpty() || m.equals("-1") || (num(l, "is_charge") == 0) == m.equals("0")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : req.page(newest(list, "create_date"), "stratnum", "num")) {
            rows.add(learningRow(l));
        }
        return ok01(arr(rows));
    }

    boolean purchased(long userId, Object learningId) {
        return !s.where("purchase", p -> num(p, "user_id") == userId && str(p, "content_id").equals(String.valueOf(learningId))).isEmpty();
    }

    /** yes 为 1:免费,或有购买记录 */
    Reply learning(Req req) {
        JsonObject l = s.get("learning", req.str("id"));
        if (l == null) {
            return fail("资料不存在");
        }
        bump(l, "hits_show");
        long uid = req.num("uid");
        JsonObject v = new JsonObject();
        v.add("learning", learningRow(l));
        v.addProperty("yes", num(l, "is_charge") == 0 || purchased(uid, str(l, "id")) ? 1 : 0);
        v.addProperty("shoucangrenid", Long.parseLong(collectId(uid, "learning", str(l, "id"))));
        v.addProperty("dianjiliang", str(l, "hits_show"));
        return ok01(v);
    }

    /**
     * 下单(未付款的 learning_order):支付宝答 orderinfo,微信答 ordermessage。付款由支付方
     * 完成后才有 purchase 记录;这里的支付替身都答未付款,所以首页里没有任何路径会生成它。
     */
    Reply order(Req req, String payType) throws Exception {
        long uid = req.num("userid");
        if (user(uid) == null) {
            return fail("请先登录");
        }
        JsonObject l = s.get("learning", req.str("content_id"));
        if (l == null) {
            return fail("资料不存在");
        }
        if (num(l, "is_charge") == 0) {
            return fail("该资料免费，无需购买");
        }
        if (purchased(uid, str(l, "id"))) {
            return fail("您已购买过该资料");
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", uid);
        o.addProperty("content_id", num(l, "id"));
        o.addProperty("money", str(l, "money"));
        o.addProperty("pay_type", payType);
        o.addProperty("status", "0");
        o.addProperty("create_date", System.currentTimeMillis());
        s.add("learning_order", o);
        String tradeNo = "LX" + str(o, "create_date") + str(o, "id");
        o.addProperty("out_trade_no", tradeNo);
        JsonObject v = new JsonObject();
        if (payType.equals("alipay")) {
            v.addProperty("orderinfo", "out_trade_no=" + tradeNo + "&total_amount=" + str(l, "money")
                    + "&subject=" + str(l, "data_title") + "&seller_id=" + uid);
        } else {
            JsonObject m = new JsonObject();
            String timestamp = String.valueOf(num(o, "create_date") / 1000);
            m.addProperty("appid", "");
            m.addProperty("partnerid", "");
            m.addProperty("prepayid", "wx" + tradeNo);
            m.addProperty("noncestr", md5(tradeNo).substring(0, 16));
            m.addProperty("timestamp", timestamp);
            m.addProperty("sign", md5("prepayid=wx" + tradeNo + "&timestamp=" + timestamp).toUpperCase());
            v.add("ordermessage", m);
        }
        return ok01(v);
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------- 服务器自己的页面与文件 ----------

    /** /page/KIND/ID:一条记录的标题与正文 */
    Reply page(Req req, String kind, String titleField, String bodyField) {
        JsonObject r = s.get(kind, req.path.substring(req.path.lastIndexOf('/') + 1));
        if (r == null) {
            return Reply.notFound();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(r, titleField) + "</title></head><body><h3>"
                + str(r, titleField) + "</h3><div>" + str(r, bodyField) + "</div></body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** 一秒静音(8 kHz、8 位单声道 WAV),替音视频资料 */
    static byte[] silentWav() {
        int rate = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        le(out, 36 + rate, 4);
        for (char c : "WAVEfmt ".toCharArray()) {
            out.write(c);
        }
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        le(out, rate, 4);
        for (int i = 0; i < rate; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }

    /** 安装包:一个只有说明文字的小 zip(不是可安装的 APK) */
    static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("backend stand-in package for " + path).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
