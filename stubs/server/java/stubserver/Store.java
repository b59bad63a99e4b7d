// Stand-in for the app's backend data and rules: seeded from data.json, users and content kept in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {
    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static final Object NONE = new Object();
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final String base;
    private final byte[] png;
    private final JSONObject seed;
    private final String about;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> hospitals, doctors, diseases, news, messages, comments;
    private final List<JSONObject> depts = new ArrayList<>(), users = new ArrayList<>();
    private final List<JSONObject> patients = new ArrayList<>(), collects = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> reads = new HashSet<>();
    private final Random random = new Random();
    private long nextId = 1001;

    Store(String base, byte[] data) throws IOException {
        this.base = base;
        png = png();
        seed = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        hospitals = rows(seed, "hospitals");
        for (JSONObject h : hospitals) {
            h.put("logourl", img(h.getString("logourl")));
            for (JSONObject d : rows(h, "depts")) {
                d.put("hosId", h.get("id"));
                depts.add(d);
            }
            h.remove("depts");
        }
        doctors = rows(seed, "doctors");
        for (JSONObject d : doctors) {
            d.put("avatar", img(d.getString("avatar")));
        }
        diseases = rows(seed, "diseases");
        news = rows(seed, "news");
        for (JSONObject n : news) {
            n.put("surfaceImg", img(n.getString("surfaceImg")));
            n.put("contentUrl", page("news" + n.get("id"), n.getString("title"), (String) n.remove("body")));
        }
        messages = rows(seed, "messages");
        comments = rows(seed, "comments");
        for (JSONObject c : comments) {
            c.put("commentAvatar", img("avatar.png"));
        }
        about = page("about", "关于", seed.getString("about"));
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    public synchronized String smsCode(String phone, String type) {
        return codes.get(phone + "#" + type);
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized JSONObject reply(String path, Map<String, String> p, Map<String, Upload> ups) {
        JSONObject r = new JSONObject(true);
        try {
            Object data = call(path, p, ups);
            if (data == NONE) {
                return null;
            }
            r.put("errcode", 0);
            r.put("errmsg", "ok");
            r.put("data", data);
        } catch (Fail f) {
            r.put("errcode", f.code);
            r.put("errmsg", f.getMessage());
            r.put("data", f.data);
        }
        r.put("sysTime", System.currentTimeMillis());
        return r;
    }

    private Object call(String path, Map<String, String> p, Map<String, Upload> ups) {
        switch (path) {
            case "/public/sync_systime.json":
                return null;
            case "/sms/sendSms.json":
                return sendSms(p);
            case "/user/register.json":
                return register(p);
            case "/user/login.json": {
                JSONObject u = userByName(s(p, "username"));
                if (u == null) throw fail("用户不存在");
                if (!u.getString("password").equals(s(p, "password"))) throw new Fail(2, "密码错误", null);
                u.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
                return info(u);
            }
            case "/user/isLogin.json": {
                JSONObject u = userByName(s(p, "username"));
                return obj("isLogin", u != null && s(p, "loginToken") != null
                        && s(p, "loginToken").equals(u.getString("loginToken")));
            }
            case "/user/logout.json": {
                JSONObject u = needUser(userByName(s(p, "username")));
                if (s(p, "loginToken") == null || !s(p, "loginToken").equals(u.getString("loginToken"))) {
                    throw fail("未登录");
                }
                u.remove("loginToken");
                return obj("username", u.get("username"));
            }
            case "/user/username_exist.json":
                return obj("exist", userByName(s(p, "username")) != null);
            case "/user/resetPwd.json": {
                JSONObject u = needUser(userByName(s(p, "username")));
                if (!u.getString("password").equals(s(p, "oldPwd"))) throw fail("原密码错误");
                if (s(p, "newPwd") == null) throw fail("新密码不能为空");
                u.put("password", s(p, "newPwd"));
                return null;
            }
            case "/user/forgotPwd.json": {
                JSONObject u = needUser(userByName(s(p, "username")));
                checkCode(u.getString("username"), 2, s(p, "smsCode"));
                if (s(p, "password") == null) throw new Fail(9, "验证码正确", null);
                u.put("password", s(p, "password"));
                codes.remove(u.getString("username") + "#2");
                return obj("username", u.get("username"));
            }
            case "/user/updateAvatar.json": {
                JSONObject u = needUser(userByName(s(p, "username")));
                u.put("avatar", save(ups));
                return obj("filePath", u.get("avatar"));
            }
            case "/user/updateNickname.json": {
                JSONObject u = needUser(userByName(s(p, "username")));
                if (s(p, "nickname") == null) throw fail("昵称不能为空");
                u.put("nickname", s(p, "nickname"));
                return null;
            }
            case "/file/upload.json":
                return obj("filePath", save(ups));
            case "/advisory/patient/saveOrUpdatePatient.json":
                return savePatient(p);
            case "/advisory/patient/listPatientsByUserId.json":
                return page(match(patients, "userId", n(p, "userId")), p);
            case "/advisory/patient/getPatientById.json":
                return page(Collections.singletonList(patient(p)), p);
            case "/advisory/patient/deletePatient.json":
                patients.remove(patient(p));
                return null;
            case "/basic/doc/getDocById.json":
                return page(Collections.singletonList(docBean(doctor(n(p, "id")))), p);
            case "/basic/doc/getDocDetailInfoById.json":
                return docDetail(doctor(n(p, "id")));
            case "/basic/doc/doctorMajorList.json":
                return docList(p);
            case "/basic/doc/countDocInDept.json":
                return deptCounts(p);
            case "/basic/hos/getHosById.json":
                return page(Collections.singletonList((JSONObject) hospital(n(p, "id")).clone()), p);
            case "/basic/hos/hospitalList.json":
                return hosList(p);
            case "/basic/hos/findHospitalTypeList.json":
                return page(rows(seed, "types"), p);
            case "/basic/dise/diseaseLabelList.json": {
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject l : rows(seed, "labels")) {
                    r.add(obj("id", l.get("id"), "name", l.get("name"), "diseaseLabel", l.get("name")));
                }
                return page(r, p);
            }
            case "/basic/dise/diseaseAlephList.json": {
                // every letter of the app's sidebar (no I, O, U, V) is a key, as the sidebar indexes them
                Map<String, List<JSONObject>> r = new TreeMap<>();
                for (char c : "ABCDEFGHJKLMNPQRSTWXYZ".toCharArray()) r.put(String.valueOf(c), new ArrayList<JSONObject>());
                for (JSONObject d : diseases) {
                    String k = d.getString("letter");
                    if (!r.containsKey(k)) r.put(k, new ArrayList<JSONObject>());
                    r.get(k).add(obj("id", d.get("id"), "name", d.get("name"), "letter", k, "status", 1));
                }
                return r;
            }
            case "/basic/search/keywordSearch.json":
                return search(s(p, "keyword"));
            case "/basic/dept/keywordSearch.json": {
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject d : depts) {
                    if (s(p, "keyword") == null || d.getString("name").contains(s(p, "keyword").trim())) r.add(deptRow(d));
                }
                return page(r, p);
            }
            case "/news/newsInfoList.json": {
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject a : news) {
                    if (a.getLongValue("type") == n(p, "type") && (n(p, "type") != 3 || a.getLongValue("docId") == n(p, "docId"))) {
                        r.add(a);
                    }
                }
                return page(r, p);
            }
            case "/content/favor/collectDocList.json":
                return collectList(p);
            case "/content/favor/addCollect.json": {
                JSONObject c = collect(p);
                if (c == null) {
                    collects.add(0, obj("id", nextId++, "userId", n(p, "userId"), "docId", n(p, "collectId"),
                            "createTime", System.currentTimeMillis()));
                }
                return null;
            }
            case "/content/favor/delCollect.json":
                collects.remove(collect(p));
                return null;
            case "/content/favor/zanDoc.json": {
                JSONObject d = doctor(n(p, "docId"));
                d.put("zanNum", d.getIntValue("zanNum") + 1);
                return null;
            }
            case "/content/comment/commentMainList.json":
                return commentList(p);
            case "/content/comment/commentReplyList.json":
                return page(replies(n(p, "replyFloorId")), p);
            case "/content/comment/adviceCommentList.json":
                return myComments(p, 1);
            case "/content/comment/doctorCommentList.json":
                return myComments(p, 2);
            case "/content/comment/deleteComment.json": {
                JSONObject c = find(comments, "id", n(p, "commentId"));
                if (c == null) throw fail("评论不存在");
                if (c.getLongValue("commentUserId") != n(p, "commentUserId")) throw fail("无权删除");
                comments.remove(c);
                comments.removeAll(replies(c.getLongValue("id")));
                return null;
            }
            case "/content/comment/addComment.json":
                return addComment(p);
            case "/common/notify/personalInfo.json": {
                JSONObject u = find(users, "id", n(p, "userId"));
                JSONObject d = obj("info", u == null ? null : info(u), "notify", obj("3", unread(n(p, "userId"))), "aboutMe", about);
                if (u == null && s(p, "userId") != null) throw new Fail(1, "用户不存在", d);
                return d;
            }
            case "/common/notify/findSYSNotify.json": {
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject m : messages) {
                    JSONObject o = (JSONObject) m.clone();
                    o.put("status", reads.contains(n(p, "userId") + "#" + m.get("msgId")) ? 2 : 1);
                    r.add(o);
                }
                return page(r, p);
            }
            case "/common/notify/hasRead.json":
                if (n(p, "type") != 3) throw fail("消息类型错误");
                if (find(messages, "msgId", n(p, "busyId")) == null) throw fail("消息不存在");
                reads.add(n(p, "userId") + "#" + n(p, "busyId"));
                return null;
            default:
                return NONE;
        }
    }

    private Object sendSms(Map<String, String> p) {
        String phone = s(p, "mobile");
        long type = n(p, "smsType");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (type != 1 && type != 2) throw fail("短信类型错误");
        if (type == 1 && userByName(phone) != null) throw fail("该手机号已注册");
        if (type == 2 && userByName(phone) == null) throw fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        codes.put(phone, code);
        System.out.println("SMS to " + phone + " (type " + type + "): " + code);
        return null;
    }

    private void checkCode(String phone, int type, String code) {
        String c = codes.get(phone + "#" + type);
        if (c == null || !c.equals(code)) throw fail("验证码错误");
    }

    private Object register(Map<String, String> p) {
        String name = s(p, "username");
        if (name == null || s(p, "password") == null) throw fail("手机号和密码不能为空");
        if (userByName(name) != null) throw fail("该手机号已注册");
        checkCode(name, 1, s(p, "smsCode"));
        codes.remove(name + "#1");
        users.add(obj("id", nextId++, "username", name, "password", s(p, "password"),
                "nickname", "用户" + name.substring(Math.max(0, name.length() - 4)), "avatar", img("avatar.png"),
                "sex", 1, "mobile", name, "email", "", "name", ""));
        return obj("username", name);
    }

    private JSONObject info(JSONObject u) {
        JSONObject o = (JSONObject) u.clone();
        o.remove("password");
        o.put("isLogin", u.get("loginToken") != null);
        return o;
    }

    private String save(Map<String, Upload> ups) {
        Upload f = ups.get("uploadfile");
        if (f == null || f.data.length == 0) throw fail("请选择文件");
        int dot = f.name.lastIndexOf('.');
        String path = "files/u" + (nextId++) + (dot < 0 ? "" : f.name.substring(dot).toLowerCase(Locale.ROOT));
        files.put(path, f.data);
        return base + "/" + path;
    }

    private Object savePatient(Map<String, String> p) {
        if (s(p, "name") == null) throw fail("请填写姓名");
        JSONObject pt;
        if (s(p, "id") != null) {
            pt = patient(p);
        } else {
            if (find(users, "id", n(p, "userId")) == null) throw fail("请先登录");
            pt = obj("id", nextId++, "userId", n(p, "userId"), "status", 1, "photos", "", "createTime", System.currentTimeMillis());
            patients.add(0, pt);
        }
        for (String k : new String[]{"name", "birthday", "mobile", "medicalHistory", "symptom", "photos"}) {
            if (p.containsKey(k)) pt.put(k, p.get(k));
        }
        for (String k : new String[]{"sex", "patientRelation", "status"}) {
            if (s(p, k) != null) pt.put(k, n(p, k));
        }
        try {
            pt.put("age", Period.between(LocalDate.parse(pt.getString("birthday")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            pt.put("age", 0);
        }
        return null;
    }

    private JSONObject patient(Map<String, String> p) {
        JSONObject pt = find(patients, "id", n(p, "id"));
        if (pt == null) throw fail("档案不存在");
        return pt;
    }

    private JSONObject doctor(long id) {
        JSONObject d = find(doctors, "id", id);
        if (d == null) throw fail("医生不存在");
        return d;
    }

    private JSONObject hospital(long id) {
        JSONObject h = find(hospitals, "id", id);
        if (h == null) throw fail("医院不存在");
        return h;
    }

    private JSONObject docBean(JSONObject d) {
        JSONArray sched = new JSONArray();
        for (int i = 0; i < 7; i++) {
            sched.add(obj("day", DAYS[i], "am", d.getString("am").charAt(i) - '0', "pm", d.getString("pm").charAt(i) - '0'));
        }
        JSONObject b = obj("id", d.get("id"), "hid", d.get("hid"), "departmentId", d.get("departmentId"), "name", d.get("name"),
                "sex", d.get("sex"), "prof", d.get("prof"), "avatar", d.get("avatar"), "shanchang", d.get("shanchang"),
                "shanchangTag", d.get("shanchangTag"), "zanNum", d.get("zanNum"), "bannerNum", d.get("bannerNum"), "status", 1,
                "commentNum", mains(2, d.getLongValue("id")).size(), "scheduleList", sched);
        top3(b, d.getJSONArray("jibing"), "jibing%dName", "jibing%dnum");
        top3(b, d.getJSONArray("zhiliao"), "zhiliao%d", "zhiliao%dnum");
        return b;
    }

    private static void top3(JSONObject b, JSONArray a, String name, String num) {
        for (int i = 0; a != null && i < a.size() && i < 3; i++) {
            b.put(String.format(name, i + 1), a.getJSONArray(i).get(0));
            b.put(String.format(num, i + 1), a.getJSONArray(i).get(1));
        }
    }

    private Object docDetail(JSONObject d) {
        long id = d.getLongValue("id");
        List<JSONObject> cs = mains(2, id);
        int articles = 0;
        for (JSONObject a : news) {
            if (a.getIntValue("type") == 3 && a.getLongValue("docId") == id) articles++;
        }
        return obj("commentCount", cs.size(), "newsCount", articles, "newsList", new JSONArray(), "doctor", docBean(d),
                "commentList", cs.subList(0, Math.min(3, cs.size())));
    }

    private JSONObject docRow(JSONObject d) {
        JSONObject h = find(hospitals, "id", d.getLongValue("hid")), dp = find(depts, "id", d.getLongValue("departmentId"));
        return obj("id", d.get("id"), "name", d.get("name"), "sex", d.get("sex"), "prof", d.get("prof"), "avatar", d.get("avatar"),
                "shanchang", d.get("shanchang"), "label", "", "hosId", h.get("id"), "hosName", h.get("name"),
                "hosLevel", h.get("level"), "hosLogourl", h.get("logourl"), "hosAddress", h.get("address"),
                "hosPhone", h.get("phone"), "hoslnglat", h.get("lnglat"), "deptId", dp.get("id"), "deptName", dp.get("name"),
                "distance", 0);
    }

    private Object docList(Map<String, String> p) {
        long hid = n(p, "hid"), dept = n(p, "departmentId"), dis = n(p, "diseaseId");
        String kw = s(p, "name");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject d : doctors) {
            if (hid > 0 && d.getLongValue("hid") != hid) continue;
            if (dept > 0 && d.getLongValue("departmentId") != dept) continue;
            if (dis > 0 && !has(d.getJSONArray("diseases"), dis)) continue;
            if (kw != null && !d.getString("name").contains(kw.trim()) && !d.getString("shanchang").contains(kw.trim())) continue;
            r.add(docRow(d));
        }
        return page(r, p);
    }

    private Object deptCounts(Map<String, String> p) {
        JSONObject h = hospital(n(p, "hid"));
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject dp : match(depts, "hosId", h.getLongValue("id"))) {
            int count = match(doctors, "departmentId", dp.getLongValue("id")).size();
            if (count > 0) {
                r.add(obj("id", dp.get("id"), "deptId", dp.get("id"), "deptName", dp.get("name"), "groupByCount", count,
                        "hosId", h.get("id"), "hosName", h.get("name"), "hosLevel", h.get("level"), "hosLogourl", h.get("logourl"),
                        "hosAddress", h.get("address"), "hosPhone", h.get("phone"), "hoslnglat", h.get("lnglat"), "distance", 0));
            }
        }
        return page(r, p);
    }

    private JSONObject deptRow(JSONObject dp) {
        Map<String, Integer> profs = new TreeMap<>();
        for (JSONObject d : match(doctors, "departmentId", dp.getLongValue("id"))) {
            Integer c = profs.get(d.getString("prof"));
            profs.put(d.getString("prof"), c == null ? 1 : c + 1);
        }
        JSONArray a = new JSONArray();
        for (Map.Entry<String, Integer> e : profs.entrySet()) {
            a.add(obj("prof", e.getKey(), "count", String.valueOf(e.getValue())));
        }
        return obj("deptId", dp.get("id"), "deptName", dp.get("name"),
                "hosName", find(hospitals, "id", dp.getLongValue("hosId")).get("name"), "profs", a);
    }

    private boolean treats(JSONObject h, long label) {
        for (JSONObject d : match(doctors, "hid", h.getLongValue("id"))) {
            for (Object id : d.getJSONArray("diseases")) {
                JSONObject dis = find(diseases, "id", ((Number) id).longValue());
                if (dis != null && dis.getLongValue("labelId") == label) return true;
            }
        }
        return false;
    }

    private Object hosList(Map<String, String> p) {
        String name = s(p, "name"), type = s(p, "type"), area = s(p, "areaId");
        long label = n(p, "label");
        boolean near = "true".equals(s(p, "sortByDistance"));
        final double[] me = latlng(s(p, "lnglat"));
        if (near && me == null) throw new Fail(1, "无法获取当前位置", page(new ArrayList<JSONObject>(), p));
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject h : hospitals) {
            if (name != null && !h.getString("name").contains(name.trim())) continue;
            if (type != null && !type.equals(h.getString("type"))) continue;
            if (area != null && !area.equals(h.getString("areaId"))) continue;
            if (label > 0 && !treats(h, label)) continue;
            JSONObject o = (JSONObject) h.clone();
            if (near) o.put("distance", String.format(Locale.ROOT, "%.1f", km(me, latlng(h.getString("lnglat")))));
            r.add(o);
        }
        if (near) {
            Collections.sort(r, (a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
        }
        return page(r, p);
    }

    private static double[] latlng(String s) {
        try {
            String[] a = s.split(",");
            return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double km(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[0] - a[0]) * r, dLng = (b[1] - a[1]) * r;
        double x = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(x));
    }

    private Object search(String kw) {
        JSONArray dis = new JSONArray(), hos = new JSONArray(), doc = new JSONArray(), dep = new JSONArray();
        if (kw != null && !kw.trim().isEmpty()) {
            kw = kw.trim();
            for (JSONObject d : diseases) {
                if (dis.size() < 3 && d.getString("name").contains(kw)) {
                    Set<Object> hs = new HashSet<>();
                    int docs = 0;
                    for (JSONObject o : doctors) {
                        if (has(o.getJSONArray("diseases"), d.getLongValue("id"))) {
                            docs++;
                            hs.add(o.get("hid"));
                        }
                    }
                    dis.add(obj("diseaseId", d.get("id"), "diseaseName", d.get("name"), "doc_count", docs, "hos_count", hs.size()));
                }
            }
            for (JSONObject h : hospitals) {
                if (hos.size() < 3 && h.getString("name").contains(kw)) hos.add(h);
            }
            for (JSONObject d : doctors) {
                if (doc.size() < 3 && (d.getString("name").contains(kw) || d.getString("shanchang").contains(kw))) doc.add(docRow(d));
            }
            for (JSONObject d : depts) {
                if (dep.size() < 3 && d.getString("name").contains(kw)) dep.add(deptRow(d));
            }
        }
        return obj("diseList", dis, "hosList", hos, "docList", doc, "deptList", dep);
    }

    private Object collectList(Map<String, String> p) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : match(collects, "userId", n(p, "userId"))) {
            JSONObject d = docRow(find(doctors, "id", c.getLongValue("docId")));
            r.add(obj("id", c.get("id"), "type", 1, "userId", c.get("userId"), "collectId", d.get("id"), "docId", d.get("id"),
                    "docName", d.get("name"), "docSex", d.get("sex"), "docAvatar", d.get("avatar"), "docProf", d.get("prof"),
                    "docShanchang", d.get("shanchang"), "deptId", d.get("deptId"), "deptName", d.get("deptName"),
                    "hosId", d.get("hosId"), "hosName", d.get("hosName"), "createTime", c.get("createTime")));
        }
        return page(r, p);
    }

    private JSONObject collect(Map<String, String> p) {
        if (find(users, "id", n(p, "userId")) == null) throw fail("请先登录");
        doctor(n(p, "collectId"));
        for (JSONObject c : match(collects, "userId", n(p, "userId"))) {
            if (c.getLongValue("docId") == n(p, "collectId")) return c;
        }
        return null;
    }

    private List<JSONObject> mains(int type, long busyId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getIntValue("floorType") == 1 && c.getIntValue("type") == type && c.getLongValue("busyId") == busyId) {
                r.add(0, c);
            }
        }
        return r;
    }

    private List<JSONObject> replies(long floor) {
        return match(comments, "replyFloorId", floor);
    }

    private Object commentList(Map<String, String> p) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : mains((int) n(p, "type"), n(p, "busyId"))) {
            JSONObject o = (JSONObject) c.clone();
            List<JSONObject> rs = replies(c.getLongValue("id"));
            if (!rs.isEmpty()) {
                o.put("replyFloorPage", obj("total", rs.size(), "pageNo", 1, "pageSize", rs.size(), "first", 1, "last", 1,
                        "firstPage", true, "lastPage", true, "list", rs));
            }
            r.add(o);
        }
        return page(r, p);
    }

    private Object myComments(Map<String, String> p, int type) {
        List<JSONObject> r = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i);
            if (c.getIntValue("floorType") != 1 || c.getIntValue("type") != type
                    || c.getLongValue("commentUserId") != n(p, "commentUserId")) continue;
            if (type == 1) {
                JSONObject a = find(news, "id", c.getLongValue("busyId"));
                r.add(obj("contentId", c.get("id"), "adviceId", String.valueOf(c.get("busyId")), "content", c.get("content"),
                        "createTime", c.get("createTime"), "title", a.get("title"), "surfaceImg", a.get("surfaceImg"),
                        "contentUrl", a.get("contentUrl")));
            } else {
                JSONObject d = docRow(find(doctors, "id", c.getLongValue("busyId")));
                List<JSONObject> rs = replies(c.getLongValue("id"));
                JSONObject re = rs.isEmpty() ? new JSONObject() : rs.get(0);
                r.add(obj("commentId", c.get("id"), "docId", d.get("id"), "name", d.get("name"), "prof", d.get("prof"),
                        "department", d.get("deptName"), "hospital", d.get("hosName"),
                        "sex", d.getIntValue("sex") == 0 ? "女" : "男", "doctorAvatar", d.get("avatar"),
                        "content", c.get("content"), "createTime", c.get("createTime"),
                        "replyContent", re.get("content"), "replyTime", re.get("createTime")));
            }
        }
        return page(r, p);
    }

    private Object addComment(Map<String, String> p) {
        JSONObject u = find(users, "id", n(p, "commentUserId"));
        if (u == null) throw fail("请先登录");
        if (s(p, "content") == null || s(p, "content").trim().isEmpty()) throw fail("评论内容不能为空");
        long type = n(p, "type"), busyId = n(p, "busyId");
        if (type == 1 && find(news, "id", busyId) == null) throw fail("文章不存在");
        if (type == 2) doctor(busyId);
        if (type != 1 && type != 2) throw fail("评论类型错误");
        comments.add(obj("id", nextId++, "type", type, "busyId", busyId, "floorType", 1, "commentUserId", u.get("id"),
                "commentUserName", u.get("nickname"), "commentAvatar", u.get("avatar"), "content", s(p, "content").trim(),
                "createTime", System.currentTimeMillis()));
        return null;
    }

    /** The other side's answer to a main comment (a doctor's or an editor's), which no app call makes. */
    public synchronized void addReply(long floorId, String userName, String content) {
        comments.add(obj("id", nextId++, "type", find(comments, "id", floorId).get("type"), "floorType", 2,
                "replyFloorId", floorId, "commentUserName", userName, "commentAvatar", img("avatar.png"),
                "content", content, "createTime", System.currentTimeMillis()));
    }

    private int unread(long userId) {
        int n = 0;
        for (JSONObject m : messages) {
            if (!reads.contains(userId + "#" + m.get("msgId"))) n++;
        }
        return n;
    }

    private JSONObject userByName(String name) {
        for (JSONObject u : users) {
            if (u.getString("username").equals(name)) return u;
        }
        return null;
    }

    private static JSONObject needUser(JSONObject u) {
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private String img(String name) {
        if (!files.containsKey("files/" + name)) files.put("files/" + name, png);
        return base + "/files/" + name;
    }

    private String page(String name, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
        files.put("pages/" + name + ".html", html.getBytes(StandardCharsets.UTF_8));
        return base + "/pages/" + name + ".html";
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, 0x4a90d9);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> p) {
        int size = s(p, "pageSize") == null ? rows.size() : (int) Math.max(0, n(p, "pageSize"));
        int no = (int) Math.max(1, n(p, "pageNo"));
        int from = (int) Math.min(rows.size(), (long) (no - 1) * size), to = Math.min(rows.size(), from + size);
        return obj("total", rows.size(), "pageNo", no, "pageSize", size, "eles", new ArrayList<>(rows.subList(from, to)));
    }

    private static List<JSONObject> rows(JSONObject o, String key) {
        List<JSONObject> r = new ArrayList<>();
        for (Object x : o.getJSONArray(key)) {
            r.add((JSONObject) x);
        }
        return r;
    }

    private static List<JSONObject> match(List<JSONObject> l, String key, long v) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : l) {
            if (o.get(key) != null && o.getLongValue(key) == v) r.add(o);
        }
        return r;
    }

    private static JSONObject find(List<JSONObject> l, String key, long v) {
        List<JSONObject> r = match(l, key, v);
        return r.isEmpty() ? null : r.get(0);
    }

    private static boolean has(JSONArray a, long v) {
        for (Object x : a) {
            if (((Number) x).longValue() == v) return true;
        }
        return false;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    static long n(Map<String, String> p, String k) {
        String v = s(p, k);
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw fail("参数错误: " + k);
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg, null);
    }
}
