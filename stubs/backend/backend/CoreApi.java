/*
 * Part of the backend stand-in (see Backend): the paths the start (hot-fix patch), Find, Issue
 * and Msg screens call. Every reply is computed from the store and the request.
 *
 * Kinds read or written here: type_edifice (发现分类 father 2, 消息分类 father 3, 论坛版块 tree
 * "forum", 工程领域 tree "tender"), enterprise, cooperation, province, city, area, message and
 * expert_message (seeded in seed-core.json); collect, job, resume, job_intension (shared with
 * HomeApi); user, license, vip_certificate (PersonalApi's); upload (pictures the app sends). Messages, certificates and expert messages keep the
 * ids of the users who have read them in "read_by".
 */
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class CoreApi {

    private final Backend b;
    private final Store s;

    private CoreApi(Backend backend) {
        b = backend;
        s = backend.store;
    }

    static void register(Backend b) {
        CoreApi a = new CoreApi(b);
        b.route("/down.timely.file.app", a::patch);
        b.route("/upload", a::upload);
        // 发现
        b.route("/find.by.enterpriseList", a::enterprises);
        b.route("/find.enterpriseExt.by.id", a::enterprise);
        b.route("/create.or.update.enterpriseCollectible", req -> a.collect(req, "enterprise"));
        b.route("/find.cooperationRequestList.by.userid", a::cooperations);
        b.route("/find.cooperationRequestExt.by.id", a::cooperation);
        b.route("/create.or.update.cooperationCollectible", req -> a.collect(req, "cooperation"));
        // 省市区
        b.route("/find.by.provinceList", req -> ok1(content(a.s.list("province"))));
        b.route("/find.by.citieList", req -> a.places(req, "city", "provinceid", "province"));
        b.route("/find.by.areaList", req -> a.places(req, "area", "cityid", "city"));
        // 发布:企业信息、招聘、简历、论坛版块、商务合作
        b.route("/add/add_message.action", a::enterpriseInfo);
        b.route("/add/add_submitmessage.action", a::saveEnterpriseInfo);
        b.route("/addjob/postjob.action", a::postJob);
        b.route("/my/edit_job.action", a::editJob);
        b.route("/find.resume.by.user_id", a::resume);
        b.route("/update.resume", a::updateResume);
        b.route("/update.resume.save", a::saveResume);
        b.route("/update.resume.pictureFile.portrait", a::portrait);
        b.route("/find.jobIntension.by.id", a::intention);
        b.route("/update.jobIntension", a::updateIntention);
        b.route("/find.tender.type.ancestor", req -> a.types(req, "tender"));
        b.route("/find.forum.type.ancestor", req -> a.types(req, "forum"));
        b.route("/create.cooperationRequest", req -> a.saveCooperation(req, false));
        b.route("/update.cooperationRequest", req -> a.saveCooperation(req, true));
        // 消息
        b.route("/find.message.count.by.userId", a::unreadCounts);
        b.route("/find.recommendMessage.by", a::messages);
        b.route("/find.recommendMessage.and.change.status", a::message);
        b.route("/find.vipUpDataList.by.vipUpData", a::reminders);
        b.route("/find.user.and.overdue.certificate", a::overdue);
    }

    // ---------- 通用 ----------

    private static Reply ok1(Object value) {
        return Reply.ok("1", value);
    }

    private static Reply ok01(Object value) {
        return Reply.ok("01", value);
    }

    private static Reply fail(String msg) {
        return Reply.fail("0", msg);
    }

    private static String str(JsonObject r, String field) {
        return r.has(field) && !r.get(field).isJsonNull() ? Store.text(r.get(field)) : "";
    }

    private static long num(JsonObject r, String field) {
        try {
            return (long) Double.parseDouble(str(r, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(Req req, String name) {
        return req.str(name).trim().isEmpty();
    }

    /** {"content": [副本...]},去掉 drop 中的字段 */
    private static JsonObject content(List<JsonObject> list, String... drop) {
        JsonArray rows = Store.copies(list);
        for (JsonElement row : rows) {
            for (String f : drop) {
                row.getAsJsonObject().remove(f);
            }
            row.getAsJsonObject().remove("read_by");
        }
        JsonObject v = new JsonObject();
        v.add("content", rows);
        return v;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject r) -> num(r, "create_date")).reversed());
        return list;
    }

    private List<JsonObject> by(String kind, String field, Object value) {
        return s.where(kind, r -> str(r, field).equals(String.valueOf(value)));
    }

    /** 用户的第一条 kind 记录(未删除的) */
    private JsonObject owned(String kind, long userId) {
        for (JsonObject r : by(kind, "user_id", userId)) {
            if (!"1".equals(str(r, "delete_flag"))) {
                return r;
            }
        }
        return null;
    }

    private JsonObject user(long id) {
        return id == 0 ? null : s.get("user", id);
    }

    /** 未登录(或用户不存在)时电话末四位换成 **** */
    private String phoneFor(String phone, long viewer) {
        return user(viewer) != null || phone.length() < 4 ? phone : phone.substring(0, phone.length() - 4) + "****";
    }

    private String cityName(String cityId) {
        JsonObject c = s.find("city", "cityid", cityId);
        return c == null ? "" : str(c, "city");
    }

    /** 逗号分隔的类别 id 对应的名称,以"、"连接 */
    private String typeNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject t = s.get("type_edifice", id.trim());
            if (t != null) {
                names.add(str(t, "type_name"));
            }
        }
        return String.join("、", names);
    }

    private static void bump(JsonObject r, String field) {
        r.addProperty(field, num(r, field) + 1);
    }

    private static boolean readBy(JsonObject r, long userId) {
        if (r.has("read_by")) {
            for (JsonElement id : r.getAsJsonArray("read_by")) {
                if (id.getAsLong() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void markRead(JsonObject r, long userId) {
        if (userId != 0 && !readBy(r, userId)) {
            if (!r.has("read_by")) {
                r.add("read_by", new JsonArray());
            }
            r.getAsJsonArray("read_by").add(userId);
        }
    }

    private static int unread(List<JsonObject> list, long userId) {
        int n = 0;
        for (JsonObject r : list) {
            n += readBy(r, userId) ? 0 : 1;
        }
        return n;
    }

    /** 存下上传的图片,返回本服务器上它的地址 */
    private String saveUpload(byte[] bytes) {
        JsonObject u = new JsonObject();
        u.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        s.add("upload", u);
        return "{base}/upload/" + str(u, "id");
    }

    Reply upload(Req req) {
        JsonObject u = s.get("upload", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (u == null) {
            return Reply.notFound();
        }
        byte[] bytes = Base64.getDecoder().decode(str(u, "data"));
        return Reply.file(bytes, bytes.length > 1 && bytes[1] == 'P' ? "image/png" : "image/jpeg");
    }

    /** 热更新补丁:服务器持有时给出补丁文件,否则 404 */
    Reply patch(Req req) {
        byte[] patch = b.patch;
        return patch == null ? Reply.notFound() : Reply.file(patch, "application/java-archive");
    }

    /** tree 为根的类别之下的一级类别 */
    Reply types(Req req, String tree) {
        List<JsonObject> roots = s.where("type_edifice", t -> str(t, "tree").equals(tree));
        if (roots.isEmpty()) {
            return fail("暂无类别");
        }
        return ok1(content(req.page(by("type_edifice", "father_id", str(roots.get(0), "id")))));
    }

    /** kind 中 parentField 等于请求参数的地区(上级须存在) */
    Reply places(Req req, String kind, String parentField, String parentKind) {
        if (s.find(parentKind, parentField, req.str(parentField)) == null) {
            return fail("地区不存在");
        }
        return ok1(content(by(kind, parentField, req.str(parentField))));
    }

    // ---------- 收藏(collect:user_id, kind, data_id) ----------

    private JsonObject collectOf(long userId, String kind, String dataId) {
        for (JsonObject c : by("collect", "user_id", userId)) {
            if (str(c, "kind").equals(kind) && str(c, "data_id").equals(dataId)) {
                return c;
            }
        }
        return null;
    }

    private String isCollect(long userId, String kind, JsonObject r) {
        return collectOf(userId, kind, str(r, "id")) == null ? "0" : "1";
    }

    /** status 1 收藏,0 取消 */
    Reply collect(Req req, String kind) {
        long userId = req.num("userId");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject r = s.get(kind, req.str("id"));
        if (r == null) {
            return fail("信息不存在");
        }
        if (!req.str("status").matches("[01]")) {
            return fail("参数错误");
        }
        JsonObject c = collectOf(userId, kind, str(r, "id"));
        if (req.num("status") == 1 && c == null) {
            c = new JsonObject();
            c.addProperty("user_id", userId);
            c.addProperty("kind", kind);
            c.add("data_id", r.get("id"));
            c.addProperty("create_date", System.currentTimeMillis());
            s.add("collect", c);
        } else if (req.num("status") == 0 && c != null) {
            s.remove("collect", str(c, "id"));
        }
        return ok1(req.num("status") == 1 ? "收藏成功" : "取消收藏成功");
    }

    // ---------- 发现:企业、商务合作 ----------

    Reply enterprises(Req req) {
        if (blank(req, "enterprise_type")) {
            return fail("缺少企业类别");
        }
        return ok1(content(req.page(newest(by("enterprise", "enterprise_type", req.str("enterprise_type")))), "phone"));
    }

    Reply enterprise(Req req) {
        JsonObject e = s.get("enterprise", req.str("id"));
        if (e == null) {
            return fail("企业不存在");
        }
        bump(e, "hits_show");
        long viewer = req.num("userId");
        JsonObject v = e.deepCopy();
        v.addProperty("phone", phoneFor(str(e, "phone"), viewer));
        v.addProperty("isCollect", isCollect(viewer, "enterprise", e));
        return ok1(v);
    }

    private List<JsonObject> liveCooperations() {
        return newest(s.where("cooperation", c -> !"1".equals(str(c, "delete_flag"))));
    }

    Reply cooperations(Req req) {
        return ok1(content(req.page(liveCooperations()), "phone"));
    }

    Reply cooperation(Req req) {
        JsonObject c = s.get("cooperation", req.str("id"));
        if (c == null || "1".equals(str(c, "delete_flag"))) {
            return fail("合作信息不存在");
        }
        long viewer = req.num("userId");
        if (viewer == 0 || viewer != num(c, "user_id")) {
            bump(c, "hits_show");
        }
        JsonObject v = c.deepCopy();
        if (!v.has("action_scope_name_list")) {
            v.add("action_scope_name_list", new JsonArray());
        }
        v.addProperty("phone", phoneFor(str(c, "phone"), viewer));
        v.addProperty("isCollect", isCollect(viewer, "cooperation", c));
        return ok1(v);
    }

    /** 发布(update 为 false)或修改自己的商务合作 */
    Reply saveCooperation(Req req, boolean update) {
        long userId = req.num("user_id");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject c = update ? s.get("cooperation", req.str("id")) : new JsonObject();
        if (c == null || update && num(c, "user_id") != userId) {
            return fail("合作信息不存在");
        }
        for (String f : new String[]{"initiator", "phone", "linkman", "content"}) {
            if (blank(req, f)) {
                return fail("请填写完整的合作信息");
            }
        }
        if (s.find("city", "cityid", req.str("cities_id")) == null || s.find("province", "provinceid", req.str("provinces_id")) == null) {
            return fail("请选择企业属地");
        }
        for (String f : new String[]{"initiator", "phone", "linkman", "provinces_id", "provinces_name", "cities_id", "cities_name", "address", "content"}) {
            c.addProperty(f, req.str(f).trim());
        }
        long now = System.currentTimeMillis();
        c.addProperty("update_date", now);
        if (!update) {
            c.addProperty("user_id", userId);
            c.add("action_scope_name_list", new JsonArray());
            c.addProperty("hits_show", 0);
            c.addProperty("hits_record", 0);
            c.addProperty("delete_flag", "0");
            c.addProperty("create_date", now);
            s.add("cooperation", c);
        }
        return ok1(update ? "修改成功" : "发布成功");
    }

    // ---------- 发布:企业信息(enterprise,user_id 为发布人;认证在 license) ----------

    private List<JsonObject> enterpriseTypes() {
        return s.where("type_edifice", t -> "enterprise".equals(str(t, "kind")));
    }

    /** "01":用户已有企业信息(qyxx);"02":只有认证信息(authent) */
    Reply enterpriseInfo(Req req) {
        long userId = req.num("uid");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject license = owned("license", userId);
        String status = license == null || str(license, "status").isEmpty() ? "0" : str(license, "status");
        JsonObject authent = new JsonObject();
        authent.addProperty("companyname", license == null ? "" : str(license, "company_name"));
        authent.addProperty("status", status);
        JsonObject v = new JsonObject();
        v.add("authent", authent);
        v.add("qylb", content(enterpriseTypes()).get("content"));
        JsonObject e = owned("enterprise", userId);
        if (e == null) {
            return Reply.ok("02", v);
        }
        JsonObject qyxx = e.deepCopy();
        qyxx.addProperty("categoryid", str(e, "enterprise_type"));
        qyxx.addProperty("category", typeNames(str(e, "enterprise_type")));
        qyxx.addProperty("status", status);
        v.add("qyxx", qyxx);
        return ok01(v);
    }

    /** 新建或修改(带 id,或用户已有一条)企业信息;pictureFile 为企业图片 */
    Reply saveEnterpriseInfo(Req req) {
        long userId = req.num("user_id");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject e = req.has("id") ? s.get("enterprise", req.str("id")) : owned("enterprise", userId);
        if (req.has("id") && (e == null || num(e, "user_id") != userId)) {
            return fail("企业信息不存在");
        }
        JsonObject type = s.get("type_edifice", req.str("categoryid"));
        if (type == null || !"enterprise".equals(str(type, "kind"))) {
            return fail("请选择企业类型");
        }
        for (String f : new String[]{"enterprise_name", "contacts", "phone", "address", "certificate_type", "enterprise_introduce"}) {
            if (blank(req, f)) {
                return fail("请填写完整的企业信息");
            }
        }
        List<byte[]> pictures = req.files("pictureFile");
        if (e == null && pictures.isEmpty()) {
            return fail("请选择图片");
        }
        boolean create = e == null;
        if (create) {
            e = new JsonObject();
            e.addProperty("user_id", userId);
            e.addProperty("is_recommend", "0");
            e.addProperty("hits_show", 0);
            e.addProperty("create_date", System.currentTimeMillis());
        }
        for (String f : new String[]{"enterprise_name", "contacts", "phone", "address", "certificate_type", "enterprise_introduce"}) {
            e.addProperty(f, req.str(f).trim());
        }
        String intro = req.str("enterprise_introduce").replaceAll("<[^>]*>", "").trim();
        e.addProperty("enterprise_briefly", intro.length() > 30 ? intro.substring(0, 30) : intro);
        e.addProperty("enterprise_type", str(type, "id"));
        if (!pictures.isEmpty()) {
            e.addProperty("picture_url", saveUpload(pictures.get(0)));
        }
        e.addProperty("update_date", System.currentTimeMillis());
        if (create) {
            s.add("enterprise", e);
        }
        return ok01("保存成功");
    }

    // ---------- 发布:招聘(job) ----------

    /** 校验并写入职位字段;有误时返回提示且不改动 job */
    private String fillJob(JsonObject job, JsonObject enterprise, String typeId, String name, String cityId, String describe) {
        if (s.get("type_edifice", typeId) == null) {
            return "请选择职位类型";
        }
        if (name.trim().isEmpty()) {
            return "请输入职位名称";
        }
        if (s.find("city", "cityid", cityId) == null) {
            return "请选择工作地点";
        }
        if (describe.trim().isEmpty()) {
            return "请填写职位描述";
        }
        job.add("enterprise_id", enterprise.get("id"));
        job.addProperty("enterprisename", str(enterprise, "enterprise_name"));
        job.addProperty("name", name.trim());
        job.addProperty("position_id", Long.parseLong(typeId));
        job.addProperty("city_id", cityId);
        job.addProperty("address", str(enterprise, "address").replace("-", ""));
        job.addProperty("imageurl", str(enterprise, "picture_url"));
        job.addProperty("work_describe", describe.trim());
        job.addProperty("phone", str(enterprise, "phone"));
        job.addProperty("update_date", System.currentTimeMillis());
        return null;
    }

    Reply postJob(Req req) {
        long userId = req.num("userid");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject e = s.get("enterprise", req.str("enterpriseid"));
        if (e == null || num(e, "user_id") != userId) {
            return fail("请先完善公司信息");
        }
        JsonObject job = new JsonObject();
        String error = fillJob(job, e, req.str("edificeid"), req.str("edificename"), req.str("cityid"), req.str("work_describe"));
        if (error != null) {
            return fail(error);
        }
        job.addProperty("user_id", userId);
        job.addProperty("hits_show", 0);
        job.addProperty("create_date", System.currentTimeMillis());
        s.add("job", job);
        return ok01("发布成功");
    }

    Reply editJob(Req req) {
        JsonObject job = s.get("job", req.str("id"));
        if (job == null) {
            return fail("职位不存在");
        }
        JsonObject e = s.get("enterprise", req.str("enterprise_id"));
        if (e == null || num(e, "user_id") != num(job, "user_id")) {
            return fail("请先完善公司信息");
        }
        String error = fillJob(job, e, req.str("position_id"), req.str("name"), req.str("job_site"), req.str("work_describe"));
        return error != null ? fail(error) : ok01("修改成功");
    }

    // ---------- 发布:简历(resume,意向在 job_intension) ----------

    private static boolean filled(JsonObject r, String... fields) {
        for (String f : fields) {
            if (str(r, f).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** 用户的简历;还没有时建一份空简历和求职意向 */
    Reply resume(Req req) {
        long userId = req.num("userId");
        JsonObject u = user(userId);
        if (u == null) {
            return fail("请先登录");
        }
        JsonObject r = owned("resume", userId);
        if (r == null) {
            JsonObject i = new JsonObject();
            for (String f : new String[]{"work_type", "workplace_number", "position_territory_ids", "position_type_id", "want_salary_start", "want_salary_end"}) {
                i.addProperty(f, "");
            }
            s.add("job_intension", i);
            r = new JsonObject();
            r.addProperty("user_id", userId);
            r.add("job_intension_id", i.get("id"));
            for (String f : new String[]{"resume_name", "name", "sex", "birthday", "degree", "worked", "address", "self_evaluate"}) {
                r.addProperty(f, "");
            }
            r.addProperty("portrait", str(u, "picture_url"));
            r.addProperty("phone", str(u, "phone"));
            r.addProperty("hits_record", 0);
            r.addProperty("create_date", System.currentTimeMillis());
            r.addProperty("update_date", System.currentTimeMillis());
            s.add("resume", r);
        }
        JsonObject i = s.get("job_intension", str(r, "job_intension_id"));
        JsonObject v = new JsonObject();
        v.add("resume", r.deepCopy());
        v.addProperty("resumeIsIntact", filled(r, "name", "sex", "birthday", "degree", "worked", "phone") ? "1" : "0");
        v.addProperty("jobIntensionIsIntact", i != null && filled(i, "work_type", "workplace_number", "position_type_id") ? "1" : "0");
        v.addProperty("gerenjieshao", filled(r, "self_evaluate") ? "1" : "0");
        return ok01(v);
    }

    /** 个人信息或自我介绍:只改请求带来的字段;birthday 为 yyyy-MM-dd */
    Reply updateResume(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        if (req.params.containsKey("name") && blank(req, "name")) {
            return fail("请输入姓名");
        }
        long birthday = 0;
        if (req.params.containsKey("birthday")) {
            try {
                // 取当天正午,各时区显示为同一天
                birthday = new SimpleDateFormat("yyyy-MM-dd").parse(req.str("birthday").trim()).getTime() + 12 * 3600000L;
            } catch (ParseException e) {
                return fail("出生年月有误");
            }
            r.addProperty("birthday", birthday);
        }
        for (String f : new String[]{"name", "sex", "worked", "phone", "degree", "self_evaluate"}) {
            if (req.params.containsKey(f)) {
                r.addProperty(f, req.str(f).trim());
            }
        }
        r.addProperty("update_date", System.currentTimeMillis());
        return ok1("保存成功");
    }

    Reply saveResume(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        if (blank(req, "resume_name")) {
            return fail("请填写简历名称");
        }
        r.addProperty("resume_name", req.str("resume_name").trim());
        r.addProperty("update_date", System.currentTimeMillis());
        return ok1("保存成功");
    }

    Reply portrait(Req req) {
        JsonObject r = s.get("resume", req.str("id"));
        if (r == null) {
            return fail("简历不存在");
        }
        if (req.files("pictureFile").isEmpty()) {
            return fail("请选择图片");
        }
        r.addProperty("portrait", saveUpload(req.files("pictureFile").get(0)));
        return ok1(str(r, "portrait"));
    }

    Reply intention(Req req) {
        JsonObject i = s.get("job_intension", req.str("id"));
        if (i == null) {
            return fail("求职意向不存在");
        }
        JsonObject v = i.deepCopy();
        for (String f : new String[]{"work_type", "position_territory_ids", "position_type_id", "want_salary_start", "want_salary_end"}) {
            v.addProperty(f, str(i, f));
        }
        v.addProperty("workplace", cityName(str(i, "workplace_number")));
        v.addProperty("position_territory_name", typeNames(str(i, "position_territory_ids")));
        v.addProperty("position_type_name", typeNames(str(i, "position_type_id")));
        return ok1(v);
    }

    /** 工作地点不带时保留原来的;薪资 "0" 为面议 */
    Reply updateIntention(Req req) {
        JsonObject i = s.get("job_intension", req.str("id"));
        if (i == null) {
            return fail("求职意向不存在");
        }
        if (!req.str("work_type").matches("[1-4]")) {
            return fail("请选择工作性质");
        }
        if (req.has("workplace_number") && cityName(req.str("workplace_number")).isEmpty()
                || !req.has("workplace_number") && str(i, "workplace_number").isEmpty()) {
            return fail("请选择工作地点");
        }
        if (typeNames(req.str("position_territory_ids")).isEmpty()) {
            return fail("请选择您期望的领域");
        }
        if (s.get("type_edifice", req.str("position_type_id")) == null) {
            return fail("请选择您期望的职位");
        }
        if (!req.str("want_salary_start").matches("\\d+") || !req.str("want_salary_end").matches("\\d+")) {
            return fail("薪资有误");
        }
        for (String f : new String[]{"work_type", "workplace_number", "position_territory_ids", "position_type_id", "want_salary_start", "want_salary_end"}) {
            if (req.has(f)) {
                i.addProperty(f, req.str(f));
            }
        }
        return ok1("保存成功");
    }

    // ---------- 消息 ----------

    private Predicate<JsonObject> forUser(long userId) {
        return r -> num(r, "user_id") == 0 || userId != 0 && num(r, "user_id") == userId;
    }

    /** recommend_message:"2" 系统消息,"1" 今日推荐 */
    private List<JsonObject> messagesOf(long userId, String type) {
        return newest(s.where("message", r -> str(r, "recommend_message").equals(type) && forUser(userId).test(r)));
    }

    /** 用户的人员("1")与企业("2")证书 */
    private List<JsonObject> certificatesOf(long userId) {
        List<JsonObject> list = s.where("vip_certificate", c -> num(c, "user_id") == userId && str(c, "data_type").matches("[12]"));
        list.sort(Comparator.comparingLong(c -> num(c, "remind_date")));
        return list;
    }

    private List<JsonObject> dueCertificatesOf(long userId) {
        List<JsonObject> list = certificatesOf(userId);
        list.removeIf(c -> num(c, "remind_date") > System.currentTimeMillis());
        return list;
    }

    private List<JsonObject> expertMessagesOf(long userId) {
        return newest(s.where("expert_message", forUser(userId)));
    }

    /** 四类消息的未读数:系统、今日推荐、到期的证书、专家消息 */
    Reply unreadCounts(Req req) {
        long userId = req.num("userId");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        JsonObject v = new JsonObject();
        v.addProperty("xtxx", unread(messagesOf(userId, "2"), userId));
        v.addProperty("jrtj", unread(messagesOf(userId, "1"), userId));
        v.addProperty("dqtx", unread(dueCertificatesOf(userId), userId));
        v.addProperty("zjxx", unread(expertMessagesOf(userId), userId));
        return ok1(v);
    }

    Reply messages(Req req) {
        if (!req.str("recommend_message").matches("[12]")) {
            return fail("缺少消息类型");
        }
        long userId = req.num("userId");
        List<JsonObject> page = req.page(messagesOf(userId, req.str("recommend_message")));
        JsonObject v = content(page);
        for (int n = 0; n < page.size(); n++) {
            JsonObject row = v.getAsJsonArray("content").get(n).getAsJsonObject();
            row.addProperty("content", str(page.get(n), "content").replaceAll("<[^>]*>", "").trim());
            row.addProperty("is_read", readBy(page.get(n), userId) ? "1" : "0");
        }
        return ok1(v);
    }

    /** 消息详情并标为已读;失败时说明放在 value(调用方从 value 读) */
    Reply message(Req req) {
        long userId = req.num("userId");
        JsonObject m = s.get("message", req.str("id"));
        if (m == null || !forUser(userId).test(m)) {
            Reply reply = Reply.ok("0", "消息不存在");
            reply.json.getAsJsonObject().addProperty("msg", "消息不存在");
            return reply;
        }
        if (user(userId) != null) {
            markRead(m, userId);
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", str(m, "id"));
        v.addProperty("title", str(m, "title"));
        v.addProperty("content", str(m, "content"));
        return ok1(v);
    }

    /** 不带 date_type 为到期提醒(证书),date_type 为 "3" 为专家消息;看过即为已读 */
    Reply reminders(Req req) {
        long userId = req.num("user_id");
        if (user(userId) == null) {
            return fail("请先登录");
        }
        boolean expert = req.has("date_type");
        if (expert && !"3".equals(req.str("date_type"))) {
            return fail("消息类型有误");
        }
        List<JsonObject> page = req.page(expert ? expertMessagesOf(userId) : certificatesOf(userId));
        JsonObject v = content(page);
        for (JsonObject r : page) {
            markRead(r, userId);
        }
        return ok1(v);
    }

    /** 用户头像、昵称和已到期证书的名称 */
    Reply overdue(Req req) {
        JsonObject u = user(req.num("userId"));
        if (u == null) {
            return fail("请先登录");
        }
        JsonArray names = new JsonArray();
        for (JsonObject c : dueCertificatesOf(req.num("userId"))) {
            names.add(str(c, "certificate_type_name"));
        }
        JsonObject paging = new JsonObject();
        paging.add("content", names);
        JsonObject v = new JsonObject();
        v.addProperty("headimg", str(u, "picture_url"));
        v.addProperty("name", str(u, "nickname"));
        v.add("paging", paging);
        return ok1(v);
    }
}
