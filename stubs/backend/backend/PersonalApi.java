/*
 * Part of the backend stand-in (see Backend): the paths the Personal screens call (accounts, SMS
 * codes, profile, enterprise certification, VIP, points mall, my publications, favourites,
 * browsing history, purchase and money records, feedback). Every reply is computed from the store
 * and the request. An SMS code goes to the server's log in place of an SMS gateway. Membership
 * changes only with a paid order, and the payment stand-ins answer unpaid.
 *
 * Kinds of seed-personal.json: user, binding, license, vip_plan, vip_order, vip_certificate,
 * vip_material, goods, points_record, address, redemption, purchase, feedback; sms_code is made
 * here. Read from the other areas: collect, watch_record, job, resume, forum, forum_comment,
 * forum_reply, learning, enterprise, cooperation, tender, article, industry, announcement,
 * company, type_edifice, city; pictures the app sends go to upload (served by CoreApi).
 */
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Each app path is wired to a handler over the shared Store, and the handlers read and change its
 * records in place. Paths that need a login go through `as`, which looks up the user named by the
 * given request key and answers "请先登录" when that id is 0 or the user is missing. Every other
 * handler receives the raw request. SMS codes are written to the "sms_code" kind and consumed by
 * `checkCode`, so a `getCode` call must come before registering, code login, password reset or a
 * phone change for the same state. Success replies carry code "01" or "1" depending on the screen,
 * and failures carry "0" with a message.
 */
class PersonalApi {

    /** 类别、标题字段、图片字段、浏览量字段 */
    private static final String[][] KINDS = {
            {"job", "name", "imageurl", "hits_show"},
            {"resume", "name", "portrait", "hits_record"},
            {"article", "article_title", "article_pictures", "hits_show"},
            {"industry", "article_title", "article_pictures", "hits_show"},
            {"announcement", "announcement_title", "announcement_pictures", "hits_show"},
            {"tender", "tender_title", "tender_pictures", "hits_show"},
            {"learning", "data_title", "video_image_url", "hits_show"},
            {"forum", "title", "", "hits_show"},
            {"enterprise", "enterprise_name", "picture_url", "hits_show"},
            {"company", "company_name", "", ""},
            {"cooperation", "initiator", "", "hits_show"},
    };
    /** 浏览记录的 data_type(下标)对应的类别 */
    private static final String[] WATCH_KINDS = {"", "job", "resume", "article", "announcement", "tender", "learning",
            "forum", "enterprise", "company", "", "cooperation", "industry"};
    /** 每日签到所得积分 */
    private static final int SIGN_POINTS = 5;
    /** 短信验证码的有效期 */
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    private final Store s;
    private final SecureRandom random = new SecureRandom();

    private PersonalApi(Store store) {
        s = store;
    }

    static void register(Backend b) {
        PersonalApi a = new PersonalApi(b.store);
        // 账号
        b.route("/lg/getcode.action", a::getCode);
        b.route("/lg/registered.action", a::register);
        b.route("/lg/login.action", a::login);
        b.route("/lg/otherlogin.action", a::otherLogin);
        b.route("/lg/dynamic_login.action", a::codeLogin);
        b.route("/lg/editpwd.action", a::resetPassword);
        b.route("/lg/edit_password.action", a.as("userid", a::changePassword));
        b.route("/lg/setotherpwd.action", a.as("userid", a::setPassword));
        b.route("/lg/bindinglist.action", a.as("userid", a::bindings));
        b.route("/lg/binding.action", a.as("userid", a::bind));
        // 个人资料、手机号、企业认证
        b.route("/my/userdetail.action", a.as("userid", a::userDetail));
        b.route("/find.enterprise.by.user.id", a.as("userId", a::companyName));
        b.route("/my/edituserimage.action", a.as("userid", a::avatar));
        b.route("/my/editusermessage.action", a.as("userid", a::editUser));
        b.route("/my/other_iphone.action", a.as("userid", a::bindPhone));
        b.route("/my/editIphoneFirst.action", a.as("userid", a::checkOldPhone));
        b.route("/my/saveiphone.action", a.as("userid", a::savePhone));
        b.route("/find.licenseList.by.license", a.as("user_id", a::licenses));
        b.route("/find.license.bu.user.id", a.as("userId", a::license));
        b.route("/create.license", a.as("user_id", a::createLicense));
        // VIP
        b.route("/payment/userdetail.action", a.as("userid", a::vipDetail));
        b.route("/find.vipUpDataList.by.vip.userid", a.as("user_id", a::certificates));
        b.route("/find.vipUpDataList.by.userId", a.as("user_id", a::materials));
        b.route("/create.vipMaterial", a.as("user_id", a::addMaterials));
        b.route("/payment/initalipayclient.action", a.as("userid", (req, u) -> a.order(req, u, "alipay")));
        b.route("/wx/wxpay.action", a.as("userid", (req, u) -> a.order(req, u, "wxpay")));
        // 积分商城
        String m = "/TkSpCommodityAPPController/";
        b.route(m + "selectsplbpicture.action", a.as("userid", a::mallHome));
        b.route(m + "selectspcommodity.action", a::goodsList);
        b.route(m + "insertsignin.action", a.as("userid", a::signIn));
        b.route(m + "selectsptkspintegrationbyuserid.action", a.as("userid", a::pointsHistory));
        b.route(m + "selectspcommoditybyid.action", a::goods);
        b.route(m + "selectaddressbyuser.action", a.as("userid", a::addresses));
        b.route(m + "insertaddress.action", a.as("user_id", (req, u) -> a.saveAddress(req, u, false)));
        b.route(m + "updateaddress.action", a.as("user_id", (req, u) -> a.saveAddress(req, u, true)));
        b.route(m + "redemption.action", a.as("userid", a::redeem));
        b.route(m + "selectspdhbyuserid.action", a.as("userid", a::redemptions));
        b.route("/page/goods", a::goodsPage);
        // 明细、购买记录、浏览记录、收藏(混合列表)
        b.route("/my/detail_record.action", a.as("userid", a::moneyDetail));
        b.route("/Learning/selectlearningbybuyuserid.action", a.as("userid", a::boughtCourses));
        b.route("/find.watchRecord.by.user.id", a.as("userId", a::watchRecords));
        b.route("/delete.watchRecordList.by.ids", a::deleteWatchRecords);
        b.route("/MyCollectibleController/selectmycollectible.action", a.as("userid", a::myCollects));
        b.route("/MyCollectibleController/deletemycollectible.action", req -> a.deleteCollects(req, "list1", "", null));
        // 我的发布
        b.route("/my/enterpriseIsReleasejob.action", a.as("userid", a::myJobs));
        b.route("/my/refreshjob.action", a::refreshJob);
        b.route("/my/delete_job.action", req -> a.delete(req, "job", "jobid", "01", "职位不存在"));
        b.route("/set.top.resume", a::topResume);
        b.route("/addjob/findenterprice.action", a.as("userid", a::myEnterprise));
        b.route("/Forums/selectforumsfabubyuseridandlimit.action", a.as("userid", a::myPosts));
        b.route("/Forums/deleteforumandcollandrepbyid.action", a::deletePost);
        b.route("/find.by.cooperationRequest", a.as("user_id", a::myCooperation));
        b.route("/delete.cooperationRequest.by.id", req -> a.delete(req, "cooperation", "id", "01", "合作信息不存在"));
        // 分类收藏
        for (String c : new String[]{"ArticleNotices", "IndustryInformationController"}) {
            String kind = c.equals("ArticleNotices") ? "article" : "industry";
            b.route("/" + c + "/selectarticlenoticebyuseridandlimit.action", a.as("userid", (req, u) -> a.collectList(req, u, kind, false, "01",
                    (col, t) -> obj("id", num(t, "id"), "ids", num(col, "id"), "article_title", str(t, "article_title"),
                            "create_date", str(col, "create_date")))));
            b.route("/" + c + "/deletearticlenoticecollectibleblebyids.action", req -> a.deleteCollects(req, "ids", "", kind));
        }
        b.route("/Announcement/selectannouncementbyuseridandlimit.action", a.as("userid", (req, u) -> a.collectList(req, u, "announcement", false, "01",
                (col, t) -> obj("id", num(t, "id"), "ids", num(col, "id"), "announcement_title", str(t, "announcement_title"),
                        "create_date", str(col, "create_date")))));
        b.route("/Announcement/deleteannouncemenecollectiblebyids.action", req -> a.deleteCollects(req, "ids", "", "announcement"));
        b.route("/my/collecton_job_list.action", a.as("userid", (req, u) -> a.collectList(req, u, "job", false, "01",
                (col, t) -> obj("jobid", num(t, "id"), "collectionid", str(col, "id"), "name", str(t, "name"),
                        "imageurl", str(t, "imageurl"), "clicknumber", str(t, "hits_show"), "createdate", str(col, "create_date")))));
        b.route("/my/delete_collectionlist.action", req -> a.deleteCollects(req, "collectionids", "userid", "job"));
        b.route("/find.watchRecord.by.resumeCollectible", a.as("user_id", (req, u) -> a.collectList(req, u, "resume", true, "1",
                (col, t) -> a.collectEntry(col, t, "resume"))));
        b.route("/delete.resumeCollectible.list.by.ids", req -> a.deleteCollects(req, "ids", "userid", "resume"));
        b.route("/Forums/selectforumsbyuseridandlimit.action", a.as("userid", (req, u) -> a.collectList(req, u, "forum", false, "01",
                (col, t) -> obj("id", num(t, "id"), "ids", num(col, "id"), "title", str(t, "title"),
                        "hits_show", str(t, "hits_show"), "create_date", str(col, "create_date")))));
        b.route("/Forums/deleteforumcollectiblebyids.action", req -> a.deleteCollects(req, "ids", "userid", "forum"));
        b.route("/Learning/selectlearningbyuseridandlimit.action", a.as("userid", (req, u) -> a.collectList(req, u, "learning", false, "01",
                (col, t) -> obj("id", num(t, "id"), "ids", num(col, "id"), "type", num(t, "type"), "data_title", str(t, "data_title"),
                        "video_image_url", str(t, "video_image_url"), "hits_show", str(t, "hits_show"), "create_date", str(col, "create_date")))));
        b.route("/Learning/deletelearningcollectiblebyids.action", req -> a.deleteCollects(req, "ids", "", "learning"));
        b.route("/find.enterpriseWatchRecordExt.by.enterpriseCollectibleList", a.as("user_id", (req, u) -> a.collectList(req, u, "enterprise", true, "1",
                (col, t) -> a.collectEntry(col, t, "enterprise"))));
        b.route("/delete.enterpriseCollectible.list.by.ids", req -> a.deleteCollects(req, "ids", "", "enterprise"));
        b.route("/find.cooperationCollectibleList.by.userId", a.as("user_id", (req, u) -> a.collectList(req, u, "cooperation", true, "1",
                (col, t) -> a.collectEntry(col, t, "cooperation"))));
        b.route("/delete.cooperationCollectibleList.by.ids", req -> a.deleteCollects(req, "ids", "", "cooperation"));
        // 帮助与反馈
        b.route("/HelpFeedbackController/insertHelpFeedbackbyhelp.action", a::feedback);
    }

    // ---------- 通用 ----------

    private static Reply ok01(Object value) {
        return Reply.ok("01", value);
    }

    private static Reply ok1(Object value) {
        return Reply.ok("1", value);
    }

    private static Reply fail(String msg) {
        return Reply.fail("0", msg);
    }

    /** 带 msg 的应答,value 照给(有的页面在失败时也读 value) */
    private static Reply answer(String code, Object value, String msg) {
        Reply reply = Reply.ok(code, value);
        reply.json.getAsJsonObject().addProperty("msg", msg);
        return reply;
    }

    private static String str(JsonObject r, String field) {
        return r != null && r.has(field) && !r.get(field).isJsonNull() ? Store.text(r.get(field)) : "";
    }

    private static long num(JsonObject r, String field) {
        try {
            return (long) Double.parseDouble(str(r, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 按键值对拼一个对象:obj("id", 1, "name", "张工") */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject content(List<JsonObject> list) {
        return obj("content", arr(list));
    }

    private static List<JsonObject> newest(List<JsonObject> list, String field) {
        list.sort(Comparator.comparingLong((JsonObject r) -> num(r, field)).reversed());
        return list;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 一页:page/count、pagenum/pagesize、pageNum/pageSize 由这里分,pageNo/pageSize 与
     * startnum/endnum 由 Req.page 分。
     */
    private static <T> List<T> page(Req req, List<T> all) {
        for (String[] k : new String[][]{{"page", "count"}, {"pagenum", "pagesize"}, {"pageNum", "pageSize"}}) {
            if (req.has(k[0])) {
                return req.page(all, k[0], k[1]);
            }
        }
        return req.page(all);
    }

    private List<JsonObject> mine(String kind, long userId) {
        return s.where(kind, r -> num(r, "user_id") == userId);
    }

    /** 请求里 key 所指的用户;未登录(0)或不存在时为 null */
    private JsonObject user(Req req, String key) {
        return req.num(key) == 0 ? null : s.get("user", req.str(key));
    }

    /** 要登录的路径:处理时带上请求里 key 所指的用户 */
    private interface UserHandler {
        Reply handle(Req req, JsonObject u) throws Exception;
    }

    /** 先找请求里 key 所指的用户,未登录时答"请先登录" */
    private Backend.Handler as(String key, UserHandler handler) {
        return req -> {
            JsonObject u = user(req, key);
            return u == null ? fail("请先登录") : handler.handle(req, u);
        };
    }

    private static boolean vip(JsonObject u) {
        return num(u, "vip_endtime") > now();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** 与应用的 MD5Util.smallMds 相同:32 位小写十六进制 */
    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** 存下上传的图片(upload 类,由 CoreApi 的 /upload/ID 给出),答它的地址 */
    private String save(byte[] bytes) {
        JsonObject u = s.add("upload", obj("data", Base64.getEncoder().encodeToString(bytes)));
        return "{base}/upload/" + str(u, "id");
    }

    /** 用户的第一条(未删除的)kind 记录 */
    private JsonObject owned(String kind, long userId) {
        for (JsonObject r : mine(kind, userId)) {
            if (!str(r, "delete_flag").equals("1")) {
                return r;
            }
        }
        return null;
    }

    private String[] kindFields(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                return k;
            }
        }
        return new String[]{kind, "title", "", "hits_show"};
    }

    // ---------- 账号 ----------

    /** state:0 注册,1 找回密码,2 验证码登录,3 绑定或更换手机号 */
    private Reply getCode(Req req) {
        String phone = req.str("iphone").trim();
        String state = req.str("state");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号码");
        }
        if (!state.matches("[0-3]")) {
            return fail("参数错误");
        }
        JsonObject u = s.find("user", "phone", phone);
        if (state.equals("0") && u != null) {
            return fail("该手机号已注册");
        }
        if ((state.equals("1") || state.equals("2")) && u == null) {
            return fail("该手机号未注册");
        }
        for (JsonObject old : s.where("sms_code", c -> str(c, "phone").equals(phone) && str(c, "state").equals(state))) {
            s.remove("sms_code", str(old, "id"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.add("sms_code", obj("phone", phone, "state", state, "code", code, "create_date", now()));
        Backend.log("短信验证码 " + phone + " state " + state + ": " + code);
        // 验证码只发到"短信"(服务器日志);应用读 listValue 但不再使用
        Reply reply = ok01("");
        reply.json.getAsJsonObject().addProperty("listValue", "");
        return reply;
    }

    /** 校验并用掉验证码;不对时答错误文字 */
    private String checkCode(String phone, String state, String code) {
        JsonObject c = null;
        for (JsonObject r : s.where("sms_code", r -> str(r, "phone").equals(phone) && str(r, "state").equals(state))) {
            c = r;
        }
        if (c == null || now() - num(c, "create_date") > CODE_LIFE) {
            return "验证码已失效，请重新获取";
        }
        if (!str(c, "code").equals(code.trim())) {
            return "验证码错误";
        }
        s.remove("sms_code", str(c, "id"));
        return null;
    }

    private JsonObject newUser(String phone, String password, String nickname, String avatar) {
        return s.add("user", obj("phone", phone, "password", password, "nickname", nickname, "name", "", "sex", 1,
                "picture_url", avatar, "vip_endtime", 0, "webname", "", "vip_webid", "", "points", 0, "login_token", "",
                "im_token", "im-" + hex(8), "create_date", now()));
    }

    /** 登录应答:新的登录 token 与 IM token;first 为第三方账号第一次登录 */
    private JsonObject loginValue(JsonObject u, boolean first) {
        u.addProperty("login_token", hex(16));
        return obj("id", num(u, "id"), "login_token", str(u, "login_token"), "nickname", str(u, "nickname"),
                "vip_status", vip(u) ? 1 : 0, "webname", str(u, "webname"), "vip_webid", str(u, "vip_webid"),
                "phone", str(u, "phone"), "token", str(u, "im_token"), "bol", first ? "0" : "1",
                "isPassword", str(u, "password").isEmpty() ? "0" : "1");
    }

    private Reply register(Req req) {
        String phone = req.str("iphone").trim();
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号码");
        }
        if (!req.has("pwd")) {
            return fail("密码不能为空");
        }
        if (s.find("user", "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        String error = checkCode(phone, "0", req.str("yzm"));
        if (error != null) {
            return fail(error);
        }
        newUser(phone, req.str("pwd"), "用户" + phone.substring(7), "");
        return ok01("注册成功");
    }

    /** 密码登录:与注册时存下的(应用发来的摘要)比较 */
    private Reply login(Req req) {
        JsonObject u = s.find("user", "phone", req.str("iphone").trim());
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (str(u, "password").isEmpty() || !str(u, "password").equals(req.str("pwd"))) {
            return fail("密码错误");
        }
        return ok01(loginValue(u, false));
    }

    private JsonObject binding(String type, String uid) {
        List<JsonObject> found = s.where("binding", b -> str(b, "type").equals(type) && str(b, "uid").equals(uid));
        return found.isEmpty() ? null : found.get(0);
    }

    /** 第三方登录:已绑定的账号直接登录,否则建一个新用户并绑定(bol 为 "0") */
    private Reply otherLogin(Req req) {
        String uid = req.str("uid");
        if (uid.isEmpty()) {
            return fail("授权失败，请重试");
        }
        JsonObject b = binding(req.str("type"), uid);
        JsonObject u;
        if (b == null) {
            u = newUser("", "", req.str("othername"), req.str("headimg"));
            s.add("binding", obj("user_id", num(u, "id"), "type", req.str("type"), "uid", uid,
                    "othername", req.str("othername"), "create_date", now()));
        } else {
            u = s.get("user", str(b, "user_id"));
        }
        return u == null ? fail("用户不存在") : ok01(loginValue(u, b == null));
    }

    private Reply codeLogin(Req req) {
        String phone = req.str("iphone").trim();
        JsonObject u = s.find("user", "phone", phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        String error = checkCode(phone, "2", req.str("yzm"));
        return error != null ? fail(error) : ok01(loginValue(u, false));
    }

    private Reply resetPassword(Req req) {
        String phone = req.str("iphone").trim();
        JsonObject u = s.find("user", "phone", phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!req.has("pwd")) {
            return fail("密码不能为空");
        }
        String error = checkCode(phone, "1", req.str("yzm"));
        if (error != null) {
            return fail(error);
        }
        u.addProperty("password", req.str("pwd"));
        return ok01("密码修改成功");
    }

    /** 修改密码:这个页面发来的是明文,服务器按应用的摘要算法比较和保存 */
    private Reply changePassword(Req req, JsonObject u) throws Exception {
        if (!md5(req.str("oldPassword")).equals(str(u, "password"))) {
            return fail("原密码错误");
        }
        if (req.str("password").length() < 6) {
            return fail("新密码不能少于6位");
        }
        u.addProperty("password", md5(req.str("password")));
        return ok01("修改成功");
    }

    /** 第三方账号设置密码(还没有密码时) */
    private Reply setPassword(Req req, JsonObject u) {
        if (!str(u, "password").isEmpty()) {
            return fail("该账号已设置密码，请使用修改密码");
        }
        if (!req.has("pwd")) {
            return fail("密码不能为空");
        }
        u.addProperty("password", req.str("pwd"));
        return ok01("密码设置成功");
    }

    private Reply bindings(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : mine("binding", num(u, "id"))) {
            rows.add(obj("type", str(b, "type"), "othername", str(b, "othername")));
        }
        return ok01(arr(rows));
    }

    /** status 0 绑定、1 解绑;type 0 QQ、1 微信、2 淘宝 */
    private Reply bind(Req req, JsonObject u) {
        long uid = num(u, "id");
        String type = req.str("type");
        if (!type.matches("[012]")) {
            return fail("不支持的账号类型");
        }
        List<JsonObject> mine = s.where("binding", b -> num(b, "user_id") == uid && str(b, "type").equals(type));
        if (req.num("status") == 1) {
            if (mine.isEmpty()) {
                return fail("未绑定该账号");
            }
            s.remove("binding", str(mine.get(0), "id"));
            return ok01("解绑成功");
        }
        if (!req.has("uid")) {
            return fail("授权失败，请重试");
        }
        JsonObject other = binding(type, req.str("uid"));
        if (other != null && num(other, "user_id") != uid) {
            return fail("该账号已绑定其他用户");
        }
        JsonObject b = mine.isEmpty() ? s.add("binding", obj("user_id", uid, "type", type, "create_date", now())) : mine.get(0);
        b.addProperty("uid", req.str("uid"));
        b.addProperty("othername", req.str("othername"));
        return ok01("绑定成功");
    }

    // ---------- 个人资料、手机号、企业认证 ----------

    private JsonObject license(long userId) {
        return owned("license", userId);
    }

    private JsonObject enterprise(long userId) {
        return owned("enterprise", userId);
    }

    /** 企业名称:发布的企业信息,否则资料里填的,否则认证时填的 */
    private String companyOf(long userId) {
        JsonObject e = enterprise(userId);
        String own = str(s.get("user", userId), "company_name");
        return e != null ? str(e, "enterprise_name") : !own.isEmpty() ? own : str(license(userId), "company_name");
    }

    private Reply userDetail(Req req, JsonObject u) {
        JsonObject lic = license(num(u, "id"));
        String status = lic == null ? "0" : str(lic, "status");
        return ok01(obj("usermessage", obj("headimg", str(u, "picture_url"), "name", str(u, "name"),
                "nickname", str(u, "nickname"), "sex", num(u, "sex"), "phone", str(u, "phone"),
                "authentication", status.equals("3") ? "1" : "0", "picture_url", str(lic, "picture_url"),
                "vip_status", vip(u) ? "1" : "0", "company_name", companyOf(num(u, "id")), "status", status)));
    }

    /** code "1" 与企业名称;没有企业时 code "2"(未认证) */
    private Reply companyName(Req req, JsonObject u) {
        String name = companyOf(num(u, "id"));
        return name.isEmpty() ? answer("2", "", "未认证") : ok1(name);
    }

    private Reply avatar(Req req, JsonObject u) {
        if (req.files("file").isEmpty()) {
            return fail("请选择图片");
        }
        u.addProperty("picture_url", save(req.files("file").get(0)));
        return ok01(obj("imageurl", str(u, "picture_url")));
    }

    /** 只改请求里带着的项:name、nickname、sex(1 男 2 女) */
    private Reply editUser(Req req, JsonObject u) {
        if (req.params.containsKey("nickname") && req.str("nickname").trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        for (String f : new String[]{"name", "nickname", "company_name"}) {
            if (req.params.containsKey(f)) {
                u.addProperty(f, req.str(f).trim());
            }
        }
        if (req.num("sex") == 1 || req.num("sex") == 2) {
            u.addProperty("sex", req.num("sex"));
        }
        return ok01("修改成功");
    }

    /** 手机号没被别的账号占用;否则答错误文字 */
    private String phoneFree(JsonObject u, String phone) {
        if (!isPhone(phone)) {
            return "请输入正确的手机号码";
        }
        JsonObject other = s.find("user", "phone", phone);
        return other != null && other != u ? "该手机号已被其他账号使用" : null;
    }

    /** 第三方账号绑定手机号 */
    private Reply bindPhone(Req req, JsonObject u) {
        String phone = req.str("iphone").trim();
        String error = phoneFree(u, phone);
        if (error == null) {
            error = checkCode(phone, "3", req.str("yzm"));
        }
        if (error != null) {
            return fail(error);
        }
        u.addProperty("phone", phone);
        return ok01("绑定成功");
    }

    /** 更换手机号第一步:验证原手机号,记在 phone_change 里 */
    private Reply checkOldPhone(Req req, JsonObject u) {
        String phone = req.str("iphone").trim();
        if (str(u, "phone").isEmpty() || !str(u, "phone").equals(phone)) {
            return fail("与当前绑定的手机号不一致");
        }
        String error = checkCode(phone, "3", req.str("yzm"));
        if (error != null) {
            return fail(error);
        }
        u.addProperty("phone_change", phone);
        return ok01("验证成功");
    }

    private Reply savePhone(Req req, JsonObject u) {
        String old = req.str("oldiphone").trim();
        String phone = req.str("iphone").trim();
        if (old.isEmpty() || !str(u, "phone").equals(old) || !str(u, "phone_change").equals(old)) {
            return fail("请先验证原手机号");
        }
        if (phone.equals(old)) {
            return fail("新手机号不能与原手机号相同");
        }
        String error = phoneFree(u, phone);
        if (error == null) {
            error = checkCode(phone, "3", req.str("yzm"));
        }
        if (error != null) {
            return fail(error);
        }
        u.addProperty("phone", phone);
        u.remove("phone_change");
        return ok01("修改成功");
    }

    private Reply licenses(Req req, JsonObject u) {
        return ok1(content(copiesOf(mine("license", num(u, "id")))));
    }

    private static List<JsonObject> copiesOf(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** 认证状态:1 待审核、2 审核中、3 审核通过、4 审核未通过 */
    private Reply license(Req req, JsonObject u) {
        JsonObject lic = license(num(u, "id"));
        return lic == null ? fail("您还没有提交企业认证")
                : ok1(obj("company_name", str(lic, "company_name"), "picture_url", str(lic, "picture_url"), "status", str(lic, "status")));
    }

    /** 上传营业执照(企业名称由用户填写),进入待审核 */
    private Reply createLicense(Req req, JsonObject u) {
        if (req.files("pictureFile").isEmpty()) {
            return fail("请选择营业执照图片");
        }
        if (req.str("company_name").trim().isEmpty()) {
            return fail("请输入企业名称");
        }
        JsonObject lic = license(num(u, "id"));
        String status = str(lic, "status");
        if (status.equals("1") || status.equals("2")) {
            return fail("审核中不允许重复提交,请等待审核结果");
        }
        if (status.equals("3")) {
            return fail("审核通过,不能重复审核");
        }
        if (lic == null) {
            lic = s.add("license", obj("user_id", num(u, "id")));
        }
        lic.addProperty("company_name", req.str("company_name").trim());
        lic.addProperty("picture_url", save(req.files("pictureFile").get(0)));
        lic.addProperty("status", "1");
        lic.addProperty("create_date", now());
        return ok1("提交成功");
    }

    // ---------- VIP ----------

    private JsonObject plan() {
        return s.list("vip_plan").get(0);
    }

    /** 会员状态与价格;btn_status 为 "1" 时可续费 */
    private Reply vipDetail(Req req, JsonObject u) {
        JsonObject plan = plan();
        boolean vip = vip(u);
        long end = num(u, "vip_endtime");
        return ok01(obj("total_amount", str(plan, "total_amount"), "vip_type", str(plan, "vip_type"), "vip_date", str(plan, "days"),
                "usermessage", obj("btn_status", vip ? "1" : "false", "vip_endtime", end == 0 ? "" : String.valueOf(end),
                        "vip_status", vip ? 1 : 0, "vip_webid", str(u, "vip_webid"), "webname", str(u, "webname"))));
    }

    /** 会员的证书(data_type 1 个人、2 企业),新的在前 */
    private Reply certificates(Req req, JsonObject u) {
        String type = req.str("data_type");
        List<JsonObject> list = s.where("vip_certificate", c -> num(c, "user_id") == num(u, "id")
                && (type.isEmpty() || str(c, "data_type").equals(type)));
        return ok1(content(copiesOf(req.page(newest(list, "create_date")))));
    }

    private Reply materials(Req req, JsonObject u) {
        String status = req.str("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : newest(s.where("vip_material", m -> num(m, "user_id") == num(u, "id")
                && (status.isEmpty() || str(m, "status").equals(status))), "update_date")) {
            rows.add(obj("certificate_url", str(m, "certificate_url"), "update_date", str(m, "update_date")));
        }
        return ok1(content(req.page(rows)));
    }

    /** 上传资料(多张),只有会员可以 */
    private Reply addMaterials(Req req, JsonObject u) {
        if (!vip(u)) {
            return fail("开通VIP之后才可以上传资料");
        }
        List<byte[]> files = req.files("pictureFile");
        if (files.isEmpty()) {
            return fail("请选择图片");
        }
        for (byte[] f : files) {
            s.add("vip_material", obj("user_id", num(u, "id"), "certificate_url", save(f),
                    "status", "0", "update_date", now()));
        }
        return ok01(files.size());
    }

    /**
     * 下单:记一条未付款的 vip_order,答支付宝的订单串或微信的预支付参数。价格按服务器的套餐,
     * 会员只在订单付款后才延长;这里的支付替身都答未付款。
     */
    private Reply order(Req req, JsonObject u, String payType) throws Exception {
        JsonObject plan = plan();
        JsonObject o = s.add("vip_order", obj("user_id", num(u, "id"), "subject", str(plan, "name"),
                "total_amount", str(plan, "total_amount"), "pay_type", payType, "status", "0", "create_date", now()));
        String tradeNo = "VIP" + str(o, "create_date") + str(o, "id");
        o.addProperty("out_trade_no", tradeNo);
        if (payType.equals("alipay")) {
            // Alipay's app-pay order string normally carries app_id, biz_content, charset,
            // sign_type, timestamp, version and an RSA sign. This one holds only the method, trade
            // number, amount, subject and buyer id, with no signature and no URL encoding.
            return ok01(obj("orderinfo", "method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount="
                    + str(plan, "total_amount") + "&subject=" + str(plan, "name") + "&buyer_id=" + str(u, "id")));
        }
        String timestamp = String.valueOf(num(o, "create_date") / 1000);
        // WeChat Pay's app call expects appid, partnerid, prepayid, package, noncestr, timestamp
        // and a sign computed over all of them with the merchant key. Here appid and partnerid are
        // empty and no package field is sent. The sign is an uppercase MD5 of only prepayid and
        // timestamp, with no key.
        return ok01(obj("ordermessage", obj("appid", "", "partnerid", "", "prepayid", "wx" + tradeNo,
                "noncestr", md5(tradeNo).substring(0, 16), "timestamp", timestamp,
                "sign", md5("prepayid=wx" + tradeNo + "&timestamp=" + timestamp).toUpperCase())));
    }

    // ---------- 积分商城 ----------

    private List<JsonObject> onSale() {
        List<JsonObject> list = s.where("goods", g -> str(g, "status").equals("1"));
        list.sort(Comparator.comparingLong(g -> num(g, "id")));
        return list;
    }

    /** 轮播的商品与积分总数 */
    private Reply mallHome(Req req, JsonObject u) {
        List<JsonObject> lists = new ArrayList<>();
        for (JsonObject g : onSale()) {
            if (str(g, "banner").equals("1")) {
                lists.add(obj("id", str(g, "id"), "picture", str(g, "picture_url")));
            }
        }
        return ok01(obj("lists", arr(lists), "total", str(u, "points")));
    }

    private Reply goodsList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : page(req, onSale())) {
            rows.add(obj("id", str(g, "id"), "picture", str(g, "picture_url"), "name", str(g, "name"),
                    "integral", str(g, "integral"), "number", str(g, "number")));
        }
        return ok01(arr(rows));
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** 每日签到:一天一次,value 为所得积分 */
    private Reply signIn(Req req, JsonObject u) {
        LocalDate today = day(now());
        for (JsonObject r : mine("points_record", num(u, "id"))) {
            if (str(r, "type_name").equals("每日签到") && day(num(r, "create_date")).equals(today)) {
                return fail("今天已经签到过了，明天再来吧");
            }
        }
        u.addProperty("points", num(u, "points") + SIGN_POINTS);
        s.add("points_record", obj("user_id", num(u, "id"), "type_name", "每日签到", "revenue_or_expenses", "1",
                "number", SIGN_POINTS, "create_date", now()));
        return ok01(SIGN_POINTS);
    }

    /** type:0 全部、1 收入、2 支出 */
    private Reply pointsHistory(Req req, JsonObject u) {
        String type = req.str("type");
        List<JsonObject> list = s.where("points_record", r -> num(r, "user_id") == num(u, "id")
                && (type.isEmpty() || type.equals("0") || str(r, "revenue_or_expenses").equals(type)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(req, newest(list, "create_date"))) {
            rows.add(obj("create_date", str(r, "create_date"), "type_name", str(r, "type_name"),
                    "revenue_or_expenses", str(r, "revenue_or_expenses"), "number", str(r, "number")));
        }
        return ok01(arr(rows));
    }

    private Reply goods(Req req) {
        JsonObject g = s.get("goods", req.str("id"));
        if (g == null || !str(g, "status").equals("1")) {
            return fail("商品不存在");
        }
        List<JsonObject> pictures = new ArrayList<>();
        for (JsonElement p : g.getAsJsonArray("pictures")) {
            pictures.add(obj("picture_url", p.getAsString()));
        }
        return ok01(obj("picture", arr(pictures), "sp", obj("name", str(g, "name"), "integral", str(g, "integral"),
                "number", str(g, "number"), "synopsis_url", "{base}/page/goods/" + str(g, "id"))));
    }

    /** /page/goods/ID:商品介绍的网页 */
    private Reply goodsPage(Req req) {
        JsonObject g = s.get("goods", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (g == null) {
            return Reply.notFound();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(g, "name") + "</title></head><body>"
                + str(g, "synopsis") + "</body></html>";
        return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** 收货地址,默认(stick 为 "1")的在前 */
    private Reply addresses(Req req, JsonObject u) {
        List<JsonObject> list = newest(mine("address", num(u, "id")), "create_date");
        list.sort(Comparator.comparingInt(a -> str(a, "stick").equals("1") ? 0 : 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : page(req, list)) {
            rows.add(obj("id", str(a, "id"), "user_name", str(a, "user_name"), "phone", str(a, "phone"), "addres", str(a, "addres")));
        }
        return ok01(arr(rows));
    }

    /** 新增或修改地址;value 为地址 id */
    private Reply saveAddress(Req req, JsonObject u, boolean update) {
        long uid = num(u, "id");
        for (String f : new String[]{"user_name", "phone", "addres"}) {
            if (req.str(f).trim().isEmpty()) {
                return fail("收货人、手机号和地址都不能为空");
            }
        }
        JsonObject a = update ? s.get("address", req.str("id")) : null;
        if (update && (a == null || num(a, "user_id") != uid)) {
            return fail("地址不存在");
        }
        if (!update) {
            a = s.add("address", obj("user_id", uid, "create_date", now()));
        }
        String stick = req.has("stick") ? req.str("stick") : "0";
        if (stick.equals("1")) {
            mine("address", uid).forEach(o -> o.addProperty("stick", "0"));
        }
        for (String f : new String[]{"user_name", "phone", "addres"}) {
            a.addProperty(f, req.str(f).trim());
        }
        a.addProperty("stick", stick);
        return ok01(str(a, "id"));
    }

    /** 兑换:要有收货地址、库存与足够的积分;扣积分、减库存,记兑换与积分支出 */
    private Reply redeem(Req req, JsonObject u) {
        JsonObject g = s.get("goods", req.str("spid"));
        if (g == null || !str(g, "status").equals("1")) {
            return fail("商品不存在");
        }
        JsonObject a = s.get("address", req.str("addressid"));
        if (a == null || num(a, "user_id") != num(u, "id")) {
            return fail("请先填写收货地址");
        }
        long count = Math.max(1, req.num("number"));
        if (num(g, "number") < count) {
            return fail("库存不足,请尝试兑换其他物品");
        }
        long cost = num(g, "integral") * count;
        if (num(u, "points") < cost) {
            return fail("积分不足，还差" + (cost - num(u, "points")) + "积分");
        }
        u.addProperty("points", num(u, "points") - cost);
        g.addProperty("number", num(g, "number") - count);
        s.add("redemption", obj("user_id", num(u, "id"), "spid", num(g, "id"), "name", str(g, "name"),
                "picture", str(g, "picture_url"), "number", count, "integral", cost, "address_id", num(a, "id"),
                "user_name", str(a, "user_name"), "phone", str(a, "phone"), "addres", str(a, "addres"),
                "remarks", req.str("remarks"), "create_date", now()));
        s.add("points_record", obj("user_id", num(u, "id"), "type_name", "兑换：" + str(g, "name"),
                "revenue_or_expenses", "2", "number", cost, "create_date", now()));
        return ok01("兑换成功");
    }

    private Reply redemptions(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(req, newest(mine("redemption", num(u, "id")), "create_date"))) {
            rows.add(obj("picture", str(r, "picture"), "name", str(r, "name"), "number", str(r, "number"), "integral", str(r, "integral")));
        }
        return ok01(arr(rows));
    }

    // ---------- 明细、购买记录、浏览记录、收藏 ----------

    /** 资金明细:付款的会员订单与资料购买,新的在前 */
    private Reply moneyDetail(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine("vip_order", num(u, "id"))) {
            if (str(o, "status").equals("1")) {
                rows.add(obj("subject", "开通会员：" + str(o, "subject"), "create_time", str(o, "pay_date"), "money", str(o, "total_amount")));
            }
        }
        for (JsonObject p : mine("purchase", num(u, "id"))) {
            JsonObject l = s.get("learning", str(p, "content_id"));
            rows.add(obj("subject", "购买资料：" + (l == null ? "" : str(l, "data_title")), "create_time", str(p, "create_date"),
                    "money", str(p, "money")));
        }
        return ok01(obj("list", arr(page(req, newest(rows, "create_time")))));
    }

    /** 买过的资料(付款的 purchase 记录) */
    private Reply boughtCourses(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newest(mine("purchase", num(u, "id")), "create_date")) {
            JsonObject l = s.get("learning", str(p, "content_id"));
            if (l != null) {
                rows.add(obj("id", num(l, "id"), "type", num(l, "type"), "data_type2", num(l, "data_type2"),
                        "data_title", str(l, "data_title"), "video_image_url", str(l, "video_image_url"),
                        "money", str(p, "money"), "create_date", str(p, "create_date")));
            }
        }
        return ok01(arr(page(req, rows)));
    }

    /** 收藏或浏览的条目;已删除的为 null */
    private JsonObject target(String kind, Object id) {
        JsonObject t = kind.isEmpty() ? null : s.get(kind, id);
        return t == null || str(t, "delete_flag").equals("1") ? null : t;
    }

    /** 浏览记录,最近看的在前;阅读数取自条目本身 */
    private Reply watchRecords(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : req.page(newest(mine("watch_record", num(u, "id")), "update_date"))) {
            int type = (int) num(w, "data_type");
            String kind = type > 0 && type < WATCH_KINDS.length ? WATCH_KINDS[type] : "";
            JsonObject row = w.deepCopy();
            row.addProperty("hits_show", str(target(kind, str(w, "data_id")), kindFields(kind)[3]));
            rows.add(row);
        }
        return ok1(content(rows));
    }

    private Reply deleteWatchRecords(Req req) {
        if (!req.has("ids")) {
            return fail("请选择要删除的记录");
        }
        for (String id : req.str("ids").split(",")) {
            s.remove("watch_record", id.trim());
        }
        return ok01("删除成功");
    }

    /** 混合收藏列表里的类型号 */
    private static String collectType(String kind, JsonObject t) {
        switch (kind) {
            case "tender":
                return str(t, "notice_type").equals("2") ? "11" : "1";
            case "learning":
                return num(t, "type") == 2 ? "12" : num(t, "type") == 3 ? "13" : "8";
            default:
                int i = Arrays.asList("", "", "industry", "article", "announcement", "job", "resume", "forum", "", "enterprise",
                        "cooperation").indexOf(kind);
                return String.valueOf(Math.max(i, 0));
        }
    }

    private List<JsonObject> collectsOf(long userId, String kind) {
        return newest(s.where("collect", c -> num(c, "user_id") == userId && (kind == null || str(c, "kind").equals(kind))),
                "create_date");
    }

    /** 我的收藏(各类混在一起);条目已删除的 deleteflag 为 "0" */
    private Reply myCollects(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(req, collectsOf(num(u, "id"), null))) {
            String kind = str(c, "kind");
            JsonObject t = target(kind, str(c, "data_id"));
            rows.add(obj("id", str(c, "id"), "type", collectType(kind, t), "ttid", str(c, "data_id"),
                    "deleteflag", t == null ? "0" : "1", "createtime", str(c, "create_date"),
                    "title", t == null ? "该信息已删除" : str(t, kindFields(kind)[1])));
        }
        return ok01(arr(rows));
    }

    /** 某一类的收藏,条目还在的;row 由收藏记录与条目拼出一行 */
    private Reply collectList(Req req, JsonObject u, String kind, boolean inContent, String code,
                              BiFunction<JsonObject, JsonObject, JsonObject> row) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : collectsOf(num(u, "id"), kind)) {
            JsonObject t = target(kind, str(c, "data_id"));
            if (t != null) {
                rows.add(row.apply(c, t));
            }
        }
        List<JsonObject> one = page(req, rows);
        return Reply.ok(code, inContent ? content(one) : arr(one));
    }

    /** 点号路径的收藏行:id 为收藏记录,data_id 为条目 */
    private JsonObject collectEntry(JsonObject c, JsonObject t, String kind) {
        String[] f = kindFields(kind);
        return obj("id", num(c, "id"), "data_id", num(t, "id"), "data_title", str(t, f[1]),
                "data_picture_url", f[2].isEmpty() ? "" : str(t, f[2]), "hits_show", str(t, f[3]), "create_date", str(c, "create_date"));
    }

    /** 按收藏记录 id 删除(kind 不为 null 时只删这一类;请求带 userKey 时只删这个用户的) */
    private Reply deleteCollects(Req req, String idsKey, String userKey, String kind) {
        if (!req.has(idsKey)) {
            return fail("请选择要删除的收藏");
        }
        for (String id : req.str(idsKey).split(",")) {
            JsonObject c = s.get("collect", id.trim());
            if (c != null && (kind == null || str(c, "kind").equals(kind))
                    && (userKey.isEmpty() || !req.has(userKey) || num(c, "user_id") == req.num(userKey))) {
                s.remove("collect", id.trim());
            }
        }
        return ok01("删除成功");
    }

    // ---------- 我的发布 ----------

    private String typeName(String id) {
        return str(s.get("type_edifice", id), "type_name");
    }

    /** 我发布的职位,刷新(置顶)过的按刷新时间排在前面 */
    private Reply myJobs(Req req, JsonObject u) {
        List<JsonObject> list = mine("job", num(u, "id"));
        list.sort(Comparator.comparingLong((JsonObject j) -> Math.max(num(j, "refreshtime"), num(j, "create_date"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : page(req, list)) {
            rows.add(obj("jobid", num(j, "id"), "jobname", str(j, "name"), "second_typeid", str(j, "position_id"),
                    "second_typename", typeName(str(j, "position_id")), "cityid", str(j, "city_id"),
                    "city_name", str(s.find("city", "cityid", str(j, "city_id")), "city"), "description", str(j, "work_describe"),
                    "refreshtime", j.has("refreshtime") ? str(j, "refreshtime") : str(j, "create_date")));
        }
        return ok01(obj("joblist", arr(rows)));
    }

    private Reply refreshJob(Req req) {
        JsonObject j = s.get("job", req.str("jobid"));
        if (j == null) {
            return fail("职位不存在");
        }
        j.addProperty("refreshtime", now());
        return ok01(obj("refreshtime", str(j, "refreshtime")));
    }

    private Reply delete(Req req, String kind, String idKey, String code, String missing) {
        return s.remove(kind, req.str(idKey)) ? Reply.ok(code, "删除成功") : fail(missing);
    }

    /** 简历置顶:update_date 为置顶时间 */
    private Reply topResume(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        r.addProperty("update_date", now());
        return ok1("置顶成功");
    }

    /** 我发布的企业信息;status 为认证状态 */
    private Reply myEnterprise(Req req, JsonObject u) {
        JsonObject e = enterprise(num(u, "id"));
        if (e == null) {
            return fail("您还没有发布企业信息");
        }
        String status = e.has("status") ? str(e, "status") : str(license(num(u, "id")), "status");
        return ok01(obj("enterprise_name", str(e, "enterprise_name"), "contacts", str(e, "contacts"), "phone", str(e, "phone"),
                "address", str(e, "address"), "certificate_type", str(e, "certificate_type"),
                "enterprise_introduce", str(e, "enterprise_introduce"), "status", status));
    }

    private Reply myPosts(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : page(req, newest(mine("forum", num(u, "id")), "create_date"))) {
            rows.add(obj("id", num(f, "id"), "title", str(f, "title"), "content", str(f, "content"),
                    "create_date", str(f, "create_date"), "hits_show", str(f, "hits_show"),
                    "hfnum", String.valueOf(s.where("forum_comment", c -> str(c, "forum_id").equals(str(f, "id"))).size())));
        }
        return ok01(arr(rows));
    }

    /** 删除帖子,连同它的收藏、评论与回复 */
    private Reply deletePost(Req req) {
        JsonObject f = s.get("forum", req.str("id"));
        if (f == null) {
            return fail("帖子不存在");
        }
        String id = str(f, "id");
        s.remove("forum", id);
        s.where("collect", c -> str(c, "kind").equals("forum") && str(c, "data_id").equals(id)).forEach(c -> s.remove("collect", str(c, "id")));
        for (JsonObject c : s.where("forum_comment", c -> str(c, "forum_id").equals(id))) {
            s.where("forum_reply", r -> str(r, "comments_id").equals(str(c, "id"))).forEach(r -> s.remove("forum_reply", str(r, "id")));
            s.remove("forum_comment", str(c, "id"));
        }
        return ok01("删除成功");
    }

    private Reply myCooperation(Req req, JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.page(newest(s.where("cooperation", c -> num(c, "user_id") == num(u, "id")
                && !str(c, "delete_flag").equals("1")), "create_date"))) {
            rows.add(obj("id", str(c, "id"), "initiator", str(c, "initiator"), "content", str(c, "content"), "linkman", str(c, "linkman")));
        }
        return ok1(content(rows));
    }

    // ---------- 帮助与反馈 ----------

    /** 意见反馈;未登录时 useris 为空 */
    private Reply feedback(Req req) {
        if (req.str("counts").trim().isEmpty()) {
            return fail("内容不能为空");
        }
        s.add("feedback", obj("user_id", req.num("useris"), "counts", req.str("counts").trim(), "phone", req.str("phone"),
                "create_date", now()));
        return ok01("提交成功");
    }
}
