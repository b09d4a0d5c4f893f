// Stands in for the backend side of UserInfoService (network/api/UserInfoService.kt): settings, profile, earnings, withdrawal, fans, orders, VIP.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class UserApi {
    static final String[] USER_INFO = {"id", "name", "avatarUrl", "sex", "birthTime", "inviteCode", "certName", "certNo", "isVip",
            "isAdvancedMemberRank", "isRecharge", "memberRankEndTime", "mobile", "noDisturbingStartTime", "noDisturbingEndTime", "isClosePush",
            "isOpenNoDisturbing", "isBindWeChat", "isWeChatPublic", "isLastYouZanVip", "partnerUrl", "isYouZanAuth", "isYouZanSalesmanAccount"};

    private UserApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "app/setting/base", c -> c.server.obj("appConfig"));
        s.route("GET", "app/product_search/search_setting", c -> c.server.obj("searchConfig"));
        s.route("GET", "app/users/info", c -> userInfo(c.server, c.user()));
        s.route("GET", "app/users/main_info", c -> userInfo(c.server, c.user()));
        s.route("GET", "app/users/easy_info", c -> userInfo(c.server, c.user()));
        s.route("GET", "app/member_rank_equity", UserApi::vipEquity);
        s.route("GET", "app/member_rank/upgrade_task", UserApi::upgradeTask);
        s.route("POST", "app/image", UserApi::uploadImage);
        s.route("GET", "files/{id}", UserApi::file);
        s.route("PUT", "app/users", UserApi::setUserInfo);
        s.route("PUT", "app/users_extends/no_disturbing", UserApi::noDisturbing);
        s.route("GET", "app/users/authentication", UserApi::authentication);
        s.route("GET", "app/users/auth", UserApi::authenticationResult);
        s.route("GET", "alipay/certify", UserApi::certify);
        s.route("GET", "app/users_extends/users_extends", c -> identity(c.user()));
        s.route("POST", "app/auth/welfare", UserApi::welfare);
        s.route("POST", "app/users/h5_mark", c -> "mk-" + MallServer.str(c.user(), "id") + "-" + c.server.counter.incrementAndGet());
        s.route("GET", "app/pay_type", UserApi::payTypes);
        s.route("GET", "app/users/user_pay_account_list", c -> accounts(c));
        s.route("GET", "app/users/user_pay_account_default", UserApi::defaultAccount);
        s.route("POST", "app/users/user_pay_account_is_default/{id}", UserApi::setDefaultAccount);
        s.route("POST", "app/users/user_pay_account", UserApi::addAccount);
        s.route("DELETE", "app/users/user_pay_account/{id}", UserApi::deleteAccount);
        s.route("POST", "app/withdraw_review", UserApi::withdraw);
        s.route("GET", "app/order_item", UserApi::orders);
        s.route("GET", "app/user_amount_detail", UserApi::amountDetails);
        s.route("GET", "app/user_amount_detail/my", UserApi::amountSummary);
        s.route("GET", "app/users/fans_count", UserApi::fansCount);
        s.route("GET", "app/users/fans", UserApi::fans);
        s.route("POST", "app/users_extends/account_cancellation", UserApi::cancelAccount);
    }

    /** UserInfo: the profile fields plus the inviter's name and a QR code (base64 PNG) of the invite link. */
    static JsonObject userInfo(MallServer s, JsonObject user) {
        JsonObject o = MallServer.pick(user, USER_INFO);
        JsonObject parent = s.find("users", "id", MallServer.str(user, "parentId"));
        o.addProperty("parentName", parent == null ? null : MallServer.str(parent, "name"));
        o.addProperty("inviteCodeBase64", MallServer.qrPng("https://pages.example/register?inviteCode=" + MallServer.str(user, "inviteCode")));
        return MallServer.fill(o, "name", "avatarUrl", "birthTime", "inviteCode");
    }

    static Object vipEquity(Call c) {
        JsonObject all = c.server.obj("memberRankEquity").deepCopy();
        if ("false".equals(c.q("isExtendedInfo"))) {
            for (String key : all.keySet()) for (JsonElement e : all.getAsJsonArray(key)) e.getAsJsonObject().addProperty("description", "");
        }
        return all;
    }

    /** The upgrade targets against the user's own purchases and share commission; reaching them does not change the rank here. */
    static Object upgradeTask(Call c) {
        JsonObject user = c.user();
        JsonObject task = c.server.obj("upgradeTask").deepCopy();
        double self = MallServer.num(user, "selfPrice"), commission = MallServer.num(user, "commissionPrice");
        task.addProperty("userSelfPrice", self);
        task.addProperty("userCommissionPrice", commission);
        task.addProperty("isSatisfyAll", String.valueOf(self >= MallServer.num(task, "selfPrice") && commission >= MallServer.num(task, "commissionPrice")));
        return task;
    }

    /** Stores the decoded image and answers its address on this server. */
    static Object uploadImage(Call c) {
        c.user();
        JsonObject b = c.json();
        String data = MallServer.str(b, "base64");
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) data = data.substring(comma + 1);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new MallServer.ApiError(400, "图片格式错误");
        }
        if (bytes.length == 0) throw new MallServer.ApiError(400, "图片为空");
        String name = MallServer.str(b, "fileName");
        String id = c.server.nextId("img") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        c.server.files.put(id, bytes);
        return c.server.baseUrl() + "files/" + id;
    }

    static Object file(Call c) {
        byte[] bytes = c.server.files.get(c.id);
        if (bytes == null) throw new MallServer.ApiError(404, "文件不存在");
        return bytes;
    }

    /** PUT app/users: nickname up to 30 characters, sex 0 or 1, a birthday not in the future, the push and do-not-disturb switches. */
    static Object setUserInfo(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.json();
        String name = MallServer.str(b, "name").trim();
        if (name.length() > 30) throw new MallServer.ApiError(400, "昵称不能超过30个字符");
        String birth = MallServer.str(b, "birthTime").trim();
        if (!birth.isEmpty()) {
            try {
                if (LocalDate.parse(birth.length() > 10 ? birth.substring(0, 10) : birth).isAfter(LocalDate.now())) throw new MallServer.ApiError(400, "生日不能晚于今天");
            } catch (DateTimeParseException e) {
                throw new MallServer.ApiError(400, "生日格式错误");
            }
        }
        if (b.has("sex") && !b.get("sex").isJsonNull() && b.get("sex").getAsInt() != 0 && b.get("sex").getAsInt() != 1) throw new MallServer.ApiError(400, "性别错误");
        if (!name.isEmpty()) user.addProperty("name", name);
        if (!MallServer.str(b, "avatarUrl").isEmpty()) user.addProperty("avatarUrl", MallServer.str(b, "avatarUrl"));
        if (!birth.isEmpty()) user.addProperty("birthTime", birth);
        for (String f : new String[]{"sex", "isClosePush", "isOpenNoDisturbing"}) if (b.has(f) && !b.get(f).isJsonNull()) user.add(f, b.get(f));
        return "修改成功";
    }

    static Object noDisturbing(Call c) {
        JsonObject user = c.user();
        String start = c.q("noDisturbingStartTime"), end = c.q("noDisturbingEndTime");
        if (!start.matches("([01]\\d|2[0-3]):[0-5]\\d(:00)?") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d(:00)?")) throw new MallServer.ApiError(400, "时间格式错误");
        user.addProperty("noDisturbingStartTime", start);
        user.addProperty("noDisturbingEndTime", end);
        return true;
    }

    // ---- real-name verification (through Alipay) ----

    /** An 18-digit resident ID number with a valid birth date and check digit. */
    static boolean validId(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) return false;
        try {
            LocalDate birth = LocalDate.parse(no.substring(6, 10) + "-" + no.substring(10, 12) + "-" + no.substring(12, 14));
            if (birth.isAfter(LocalDate.now())) return false;
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    /** Starts verification: a valid name and ID number get an Alipay certify link; the result is read with GET app/users/auth. */
    static Object authentication(Call c) {
        JsonObject user = c.user();
        String no = c.q("certNo").trim(), name = c.q("certName").trim();
        if (name.isEmpty() || !validId(no)) throw new MallServer.ApiError(400, "姓名或身份证号码有误");
        if (!MallServer.str(user, "certName").isEmpty()) throw new MallServer.ApiError(400, "已完成实名认证");
        String certifyId = "cert-" + c.server.counter.incrementAndGet();
        user.addProperty("pendingCertName", name);
        user.addProperty("pendingCertNo", no.toUpperCase());
        user.addProperty("pendingCertifyId", certifyId);
        JsonObject o = new JsonObject();
        o.addProperty("url", c.server.baseUrl() + "alipay/certify?certify_id=" + certifyId);
        o.addProperty("appId", "20000067");
        return o;
    }

    /** Alipay's side of the certify link: the face check of the started verification passes. */
    static Object certify(Call c) {
        JsonObject user = c.server.find("users", "pendingCertifyId", c.q("certify_id"));
        if (user == null) throw new MallServer.ApiError(404, "认证不存在");
        user.addProperty("certifyPassed", true);
        return "认证通过";
    }

    /** The verification result: a started verification completes once it passed at Alipay (the certify link). */
    static Object authenticationResult(Call c) {
        JsonObject user = c.user();
        if (MallServer.flag(user, "certifyPassed")) {
            user.addProperty("certName", MallServer.str(user, "pendingCertName"));
            user.addProperty("certNo", MallServer.str(user, "pendingCertNo"));
            user.remove("pendingCertName");
            user.remove("pendingCertNo");
            user.remove("pendingCertifyId");
            user.remove("certifyPassed");
        }
        if (MallServer.str(user, "certName").isEmpty()) throw new MallServer.ApiError(400, "未完成实名认证");
        return identity(user);
    }

    /** IdentityInfoBean with the ID number masked; both null before verification. */
    static Object identity(JsonObject user) {
        JsonObject o = new JsonObject();
        String no = MallServer.str(user, "certNo");
        if (MallServer.str(user, "certName").isEmpty()) {
            o.add("certName", null);
            o.add("certNo", null);
        } else {
            o.addProperty("certName", MallServer.str(user, "certName"));
            o.addProperty("certNo", no.length() > 8 ? no.substring(0, 4) + "**********" + no.substring(no.length() - 4) : no);
        }
        return o;
    }

    static Object welfare(Call c) {
        JsonObject user = c.user();
        if (!MallServer.flag(c.server.obj("appConfig"), "isEnableWelfare")) throw new MallServer.ApiError(400, "福利活动未开启");
        if (!MallServer.flag(user, "isVip")) throw new MallServer.ApiError(400, "仅限VIP会员领取");
        JsonObject o = new JsonObject();
        o.addProperty("miniProgramId", "gh_welfare");
        o.addProperty("miniProgramUrl", "pages/welfare/index?ticket=w" + MallServer.str(user, "id") + "-" + c.server.counter.incrementAndGet());
        return o;
    }

    // ---- withdrawal accounts and withdrawal ----

    static Object payTypes(Call c) {
        List<JsonObject> list = c.server.filter("payTypes", t -> "true".equals(MallServer.str(t, "isEnable")));
        list.sort(MallServer.byNumber("sort"));
        return MallServer.page(list, 1, 100);
    }

    static JsonObject accountBean(MallServer s, JsonObject a) {
        JsonObject o = MallServer.pick(a, "id", "userId", "payAccount", "payName", "payType", "iosCode2", "isEnable");
        JsonObject type = s.find("payTypes", "payType", MallServer.str(a, "payType"));
        o.addProperty("logo", type == null ? "" : MallServer.str(type, "logo"));
        return o;
    }

    /** The user's withdrawal accounts; isEnable marks the default one. */
    static Object accounts(Call c) {
        String id = MallServer.str(c.user(), "id");
        JsonArray out = new JsonArray();
        for (JsonObject a : c.server.filter("payAccounts", a -> MallServer.str(a, "userId").equals(id))) out.add(accountBean(c.server, a));
        return out;
    }

    static JsonObject ownAccount(Call c, String accountId) {
        JsonObject a = c.server.find("payAccounts", "id", accountId);
        if (a == null || !MallServer.str(a, "userId").equals(MallServer.str(c.user(), "id"))) throw new MallServer.ApiError(404, "提现账户不存在");
        return a;
    }

    static Object defaultAccount(Call c) {
        String id = MallServer.str(c.user(), "id");
        for (JsonObject a : c.server.filter("payAccounts", a -> MallServer.str(a, "userId").equals(id))) {
            if (MallServer.flag(a, "isEnable")) return accountBean(c.server, a);
        }
        throw new MallServer.ApiError(404, "请先添加提现账户");
    }

    static Object setDefaultAccount(Call c) {
        JsonObject chosen = ownAccount(c, c.id);
        String id = MallServer.str(c.user(), "id");
        for (JsonObject a : c.server.filter("payAccounts", a -> MallServer.str(a, "userId").equals(id))) a.addProperty("isEnable", a == chosen);
        return null;
    }

    /** Adds an account of an enabled pay type for a verified user; the first account becomes the default. */
    static Object addAccount(Call c) {
        JsonObject user = c.user();
        if (MallServer.str(user, "certName").isEmpty()) throw new MallServer.ApiError(400, "请先完成实名认证");
        String account = c.q("payAccount").trim(), payType = c.q("payType");
        JsonObject type = c.server.find("payTypes", "payType", payType);
        if (type == null || !"true".equals(MallServer.str(type, "isEnable"))) throw new MallServer.ApiError(400, "不支持的提现方式");
        if (account.isEmpty()) throw new MallServer.ApiError(400, "请输入提现账号");
        String userId = MallServer.str(user, "id");
        List<JsonObject> mine = c.server.filter("payAccounts", a -> MallServer.str(a, "userId").equals(userId));
        for (JsonObject a : mine) {
            if (MallServer.str(a, "payAccount").equals(account) && MallServer.str(a, "payType").equals(payType)) throw new MallServer.ApiError(400, "该账户已添加");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", c.server.nextId("pa"));
        a.addProperty("userId", userId);
        a.addProperty("payAccount", account);
        a.addProperty("payName", c.q("payName").trim().isEmpty() ? MallServer.str(user, "certName") : c.q("payName").trim());
        a.addProperty("payType", payType);
        a.addProperty("iosCode2", MallServer.str(user, "iosCode2"));
        a.addProperty("isEnable", mine.isEmpty());
        c.server.list("payAccounts").add(a);
        return "添加成功";
    }

    static Object deleteAccount(Call c) {
        JsonObject a = ownAccount(c, c.id);
        c.server.list("payAccounts").remove(a);
        if (MallServer.flag(a, "isEnable")) {
            String id = MallServer.str(c.user(), "id");
            List<JsonObject> rest = c.server.filter("payAccounts", x -> MallServer.str(x, "userId").equals(id));
            if (!rest.isEmpty()) rest.get(0).addProperty("isEnable", true);
        }
        return "删除成功";
    }

    /** A withdrawal request: verified user, own account, at least the minimum and at most the balance; the balance drops at once. */
    static Object withdraw(Call c) {
        JsonObject user = c.user();
        if (MallServer.str(user, "certName").isEmpty()) throw new MallServer.ApiError(400, "请先完成实名认证");
        JsonObject account = ownAccount(c, c.q("payAccountId"));
        double amount = Math.round(c.qd("amount") * 100) / 100.0;
        double balance = MallServer.num(user, "balancePrice");
        if (amount < MallServer.num(c.server.db, "withdrawMinimum") || amount <= 0) throw new MallServer.ApiError(400, "提现金额不能低于" + MallServer.money(MallServer.num(c.server.db, "withdrawMinimum")) + "元");
        if (amount > balance + 1e-9) throw new MallServer.ApiError(400, "提现金额超过可提现余额");
        user.addProperty("balancePrice", Math.round((balance - amount) * 100) / 100.0);
        JsonObject d = new JsonObject();
        d.addProperty("id", c.server.nextId("d"));
        d.addProperty("userId", MallServer.str(user, "id"));
        d.addProperty("type", 3);
        d.addProperty("status", 0);
        JsonObject type = c.server.find("payTypes", "payType", MallServer.str(account, "payType"));
        d.addProperty("reason", "提现到" + (type == null ? "" : MallServer.str(type, "name")) + "（审核中）");
        d.addProperty("orderNo", "");
        d.addProperty("amount", MallServer.money(amount));
        d.addProperty("source", 0);
        d.addProperty("createTime", LoginApi.now());
        d.addProperty("payAccountId", MallServer.str(account, "id"));
        c.server.list("amountDetails").add(d);
        return "操作成功";
    }

    // ---- earnings ----

    static List<JsonObject> details(Call c, JsonObject user) {
        String id = MallServer.str(user, "id");
        List<JsonObject> list = c.server.filter("amountDetails", d -> MallServer.str(d, "userId").equals(id));
        list.sort(Comparator.comparing((JsonObject d) -> MallServer.str(d, "createTime")).reversed());
        return list;
    }

    /** Income record types as MsrpMoneyDetailAdapter shows them: 1 own purchase, 2 fans' orders, 4 and 5 Youzan; 3 is a withdrawal. */
    static boolean income(int type) {
        return type == 1 || type == 2 || type == 4 || type == 5;
    }

    /**
     * detailType 0 = balance movements (settled income, withdrawals not refused), 1 = settled income, 2 = spending (withdrawals
     * not refused), 3 = settled income (the withdrawable tab), 4 = income waiting to be settled, 5 = withdrawal records.
     */
    static Object amountDetails(Call c) {
        JsonObject user = c.user();
        int kind = c.qi("detailType", 0);
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject d : details(c, user)) {
            int type = (int) MallServer.num(d, "type"), status = (int) MallServer.num(d, "status");
            boolean keep;
            switch (kind) {
                case 0: keep = (income(type) && status == 1) || (type == 3 && status != 2); break;
                case 1: case 3: keep = income(type) && status == 1; break;
                case 2: keep = type == 3 && status != 2; break;
                case 4: keep = income(type) && status == 0; break;
                case 5: keep = type == 3; break;
                default: keep = false;
            }
            if (keep) shaped.add(MallServer.pick(d, "type", "status", "reason", "orderNo", "amount", "source", "createTime"));
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    /** MsrpPriceInfo: the balance as kept, the other sums from the detail records. */
    static Object amountSummary(Call c) {
        JsonObject user = c.user();
        double wait = 0, income = 0, withdrawn = 0;
        for (JsonObject d : details(c, user)) {
            int type = (int) MallServer.num(d, "type"), status = (int) MallServer.num(d, "status");
            double a = MallServer.num(d, "amount");
            if (income(type) && status == 0) wait += a;
            if (income(type) && status == 1) income += a;
            if (type == 3 && status != 2) withdrawn += a;
        }
        double balance = MallServer.num(user, "balancePrice");
        JsonObject o = new JsonObject();
        o.addProperty("balancePrice", MallServer.money(balance));
        o.addProperty("waitBalancePrice", MallServer.money(wait));
        o.addProperty("totalBalancePrice", MallServer.money(balance + wait));
        o.addProperty("withdrawalPrice", MallServer.money(withdrawn));
        o.addProperty("cumulativeBalancePrice", MallServer.money(income));
        o.addProperty("cumulativeSpendBalancePrice", MallServer.money(withdrawn));
        return o;
    }

    // ---- fans and orders ----

    static List<JsonObject> fansOf(MallServer s, String userId) {
        List<JsonObject> list = s.filter("users", u -> MallServer.str(u, "parentId").equals(userId));
        list.sort(Comparator.comparing((JsonObject u) -> MallServer.str(u, "createTime")).reversed());
        return list;
    }

    static Object fansCount(Call c) {
        List<JsonObject> fans = fansOf(c.server, MallServer.str(c.user(), "id"));
        int vip = 0;
        for (JsonObject f : fans) if (MallServer.flag(f, "isVip")) vip++;
        JsonObject o = new JsonObject();
        o.addProperty("allCount", fans.size());
        o.addProperty("noVipCount", fans.size() - vip);
        o.addProperty("vipCount", vip);
        return o;
    }

    /** Direct fans, newest first; isVip "1" or "0" filters, none means all; mobile numbers are masked. */
    static Object fans(Call c) {
        String isVip = c.q("isVip");
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject f : fansOf(c.server, MallServer.str(c.user(), "id"))) {
            if (!isVip.isEmpty() && MallServer.flag(f, "isVip") != "1".equals(isVip)) continue;
            JsonObject o = MallServer.pick(f, "id", "name", "avatarUrl", "memberRankId", "createTime", "locked");
            String m = MallServer.str(f, "mobile");
            o.addProperty("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
            o.addProperty("memberRankName", MallServer.str(Catalog.rank(c.server, f), "name"));
            o.addProperty("parentUserId", MallServer.str(f, "parentId"));
            o.addProperty("isVip", MallServer.flag(f, "isVip"));
            shaped.add(o);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    /**
     * Orders by type (0 = own and fans', 1 = own, 2 = direct fans', 3 = partner: fans of fans), orderStatus, payStatus,
     * orderSource and orderNo/goodsName text; newest first. The commission shown is the user's share by rank.
     */
    static Object orders(Call c) {
        JsonObject user = c.user();
        String me = MallServer.str(user, "id");
        List<String> fans = new ArrayList<>(), partners = new ArrayList<>();
        for (JsonObject f : fansOf(c.server, me)) {
            fans.add(MallServer.str(f, "id"));
            for (JsonObject ff : fansOf(c.server, MallServer.str(f, "id"))) partners.add(MallServer.str(ff, "id"));
        }
        int type = c.qi("type", 0);
        String text = (c.q("orderNo").isEmpty() ? c.q("goodsName") : c.q("orderNo")).trim();
        List<JsonObject> list = c.server.filter("orders", o -> {
            String owner = MallServer.str(o, "userId");
            boolean who = type == 1 ? owner.equals(me) : type == 2 ? fans.contains(owner) : type == 3 ? partners.contains(owner)
                    : owner.equals(me) || fans.contains(owner);
            return who && (!c.has("orderStatus") || c.q("orderStatus").equals(MallServer.str(o, "orderStatus")))
                    && (!c.has("payStatus") || c.q("payStatus").equals("0") || c.q("payStatus").equals(MallServer.str(o, "payStatus")))
                    && (!c.has("orderSource") || c.q("orderSource").equals(MallServer.str(o, "orderSource")))
                    && (text.isEmpty() || MallServer.str(o, "orderNo").contains(text) || MallServer.str(o, "goodsName").contains(text));
        });
        list.sort(Comparator.comparing((JsonObject o) -> MallServer.str(o, "payTime")).reversed());
        JsonObject rank = Catalog.rank(c.server, user);
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject o : list) {
            JsonObject out = MallServer.pick(o, "orderId", "orderItemId", "orderNo", "goodsName", "goodsImage", "internalSource", "num", "payStatus",
                    "orderStatus", "orderSource", "userId", "payAmount", "payTime");
            boolean own = MallServer.str(o, "userId").equals(me);
            JsonObject buyer = c.server.find("users", "id", MallServer.str(o, "userId"));
            out.addProperty("userName", buyer == null ? "" : MallServer.str(buyer, "name"));
            double share = MallServer.num(o, "commission") * MallServer.num(rank, own ? "buyProportion" : "distributionProportion");
            String amount = MallServer.money(MallServer.num(o, "orderStatus") == 3 ? 0 : share);
            out.addProperty("predictCommissionAmount", amount);
            out.addProperty("commissionAmount", MallServer.num(o, "orderStatus") == 5 ? amount : "0.00");
            out.addProperty("exhibitionCommissionAmount", amount);
            out.addProperty("orderUserType", own ? 1 : 2);
            shaped.add(out);
        }
        return MallServer.page(shaped, c.qi("pageNumber", 1), c.qi("pageSize", 10));
    }

    /** Cancels the account (refused while a withdrawal is under review); its tokens stop working. */
    static Object cancelAccount(Call c) {
        JsonObject user = c.user();
        String id = MallServer.str(user, "id");
        for (JsonObject d : details(c, user)) {
            if (MallServer.num(d, "type") == 3 && MallServer.num(d, "status") == 0) throw new MallServer.ApiError(400, "有提现正在审核中，暂不能注销");
        }
        c.server.list("users").remove(user);
        c.server.tokens.values().removeIf(id::equals);
        c.server.refreshTokens.values().removeIf(id::equals);
        return "注销成功";
    }
}
