// Stands in for the backend side of LoginService (network/api/LoginService.kt): session, codes, login, binding, invite codes.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Random;
import javax.imageio.ImageIO;

final class LoginApi {
    /** 3x5 pixel digits, row by row, for the image code picture. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private LoginApi() {
    }

    static void register(MallServer s) {
        s.route("GET", "oauth/session", LoginApi::session);
        s.route("GET", "code/no_captcha", LoginApi::slide);
        s.route("GET", "code/image", LoginApi::imageCode);
        s.route("GET", "code/mobile", c -> sendCode(c, c.q("mobile")));
        s.route("GET", "code/mail", c -> sendCode(c, c.q("email")));
        s.route("POST", "app/login", LoginApi::login);
        s.route("PUT", "app/users/password", LoginApi::forgetPwd);
        s.route("POST", "app/bind/mobile", LoginApi::bindMobile);
        s.route("POST", "app/bind/invite_code", LoginApi::bindInviteCode);
        s.route("GET", "app/users_extends/invite_info", LoginApi::inviteInfo);
        s.route("POST", "app/bind/social_bind", LoginApi::socialBind);
        s.route("POST", "app/refresh_token", LoginApi::refreshToken);
        s.route("POST", "app/login_out", LoginApi::logout);
        s.route("GET", "app/area", c -> MallServer.page(c.server.filter("countries", x -> true), 1, 100));
    }

    /** A new session id; the code and login calls carry it back. */
    static Object session(Call c) {
        return c.server.nextId("sess-");
    }

    /** The slider check: a passed slide (sig and token present) earns a one-time noCaptchaUnique for the code requests. */
    static Object slide(Call c) {
        // Only checks that sig and token are non-empty. Unlike a real slider check, the signature
        // is never verified, so any non-empty pair passes.
        if (c.q("sig").isEmpty() || c.q("token").isEmpty()) throw new MallServer.ApiError(400, "滑动验证失败");
        String unique = c.server.nextId("nc-");
        c.server.codes.put(unique, "slide");
        return unique;
    }

    /** A four-digit image code for the session, as a base64 PNG; login with a password must repeat it. */
    static Object imageCode(Call c) {
        String code = String.format("%04d", new Random().nextInt(10000));
        c.server.imageCodes.put(c.q("sessionId"), code);
        return png(code);
    }

    /** Hands out a six-digit code for a mobile number or email after a passed slider check. */
    static Object sendCode(Call c, String to) {
        if (to.isEmpty()) throw new MallServer.ApiError(400, "请输入手机号或邮箱");
        if (!"slide".equals(c.server.codes.remove(c.q("noCaptchaUnique")))) throw new MallServer.ApiError(400, "请先完成滑动验证");
        // Nothing is delivered to the mobile number or email. The code is only stored in memory,
        // where tests read it through codeFor.
        String code = String.valueOf(100000 + c.server.counter.incrementAndGet() % 900000);
        c.server.codes.put(to, code);
        return "验证码已发送";
    }

    /** Checks and uses up the code last handed out to mobile or email. */
    static void checkCode(Call c, String to, String code) {
        if (to.isEmpty() || code.isEmpty() || !code.equals(c.server.codes.get(to))) throw new MallServer.ApiError(400, "验证码错误");
        c.server.codes.remove(to);
    }

    static Object login(Call c) {
        JsonObject b = c.json();
        String grant = MallServer.str(b, "grantType");
        String wx = MallServer.str(b, "socialAuthorizationCode");
        if ("null".equals(wx)) wx = "";
        JsonObject user;
        switch (grant) {
            case "sms_code": {
                String mobile = MallServer.str(b, "mobile");
                checkCode(c, mobile, MallServer.str(b, "mobileCode"));
                user = c.server.find("users", "mobile", mobile);
                if (user == null) user = newUser(c.server, mobile, MallServer.str(b, "countryCode"));
                break;
            }
            case "password": {
                String expected = c.server.imageCodes.remove(MallServer.str(b, "sessionId"));
                if (expected == null || !expected.equalsIgnoreCase(MallServer.str(b, "ImageCode"))) throw new MallServer.ApiError(400, "图形验证码错误");
                user = c.server.find("users", "mobile", MallServer.str(b, "mobile"));
                if (user == null || MallServer.str(user, "password").isEmpty() || !MallServer.str(user, "password").equals(MallServer.str(b, "password")))
                    throw new MallServer.ApiError(400, "账号或密码错误");
                break;
            }
            case "mobile_token": {
                // the carrier stand-in's access code is "mt-" and the SIM's line number
                String token = MallServer.str(b, "mobileToken");
                if (!token.startsWith("mt-") || token.length() == 3) throw new MallServer.ApiError(400, "本机号码认证失败");
                String mobile = token.substring(3);
                user = c.server.find("users", "mobile", mobile);
                if (user == null) user = newUser(c.server, mobile, MallServer.str(b, "countryCode"));
                break;
            }
            case "email": {
                String email = MallServer.str(b, "email");
                checkCode(c, email, MallServer.str(b, "emailCode"));
                user = c.server.find("users", "email", email);
                if (user == null) throw new MallServer.ApiError(400, "该邮箱未注册");
                break;
            }
            case "wx": {
                String pending = c.server.pendingRebind.remove(wx);
                if (pending != null && MallServer.flag(b, "isSocialBind")) {
                    user = c.server.find("users", "id", pending);
                    bindWechat(c.server, user, wx);
                } else {
                    user = c.server.find("users", "wechatOpenId", wx);
                }
                if (user == null) throw new MallServer.ApiError(25000, "您还没有注册或者未绑定微信");
                c.server.usedWechatCodes.add(wx);
                return loginBean(c.server, user);
            }
            default:
                throw new MallServer.ApiError(400, "不支持的登录方式: " + grant);
        }
        if (!wx.isEmpty() && !c.server.usedWechatCodes.contains(wx)) {
            // a WeChat code rides along when the user came from "register/bind" after code 25000;
            // one that already logged a user in or was bound is used up
            String bound = MallServer.str(user, "wechatOpenId");
            if (!bound.isEmpty() && !bound.equals(wx)) {
                c.server.pendingRebind.put(wx, MallServer.str(user, "id"));
                throw new MallServer.ApiError(6012, "该手机号已被其它微信绑定");
            }
            bindWechat(c.server, user, wx);
        }
        return loginBean(c.server, user);
    }

    static void bindWechat(MallServer s, JsonObject user, String wx) {
        JsonObject other = s.find("users", "wechatOpenId", wx);
        if (other != null) other.addProperty("wechatOpenId", "");
        user.addProperty("wechatOpenId", wx);
        user.addProperty("isBindWeChat", true);
        s.usedWechatCodes.add(wx);
    }

    /** A user registered by the first SMS login: no inviter yet, so the app asks for an invite code. */
    static JsonObject newUser(MallServer s, String mobile, String countryCode) {
        JsonObject u = new JsonObject();
        String id = s.nextId("u");
        u.addProperty("id", id);
        u.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("mobile", mobile);
        u.addProperty("countryCode", countryCode.isEmpty() ? "86" : countryCode);
        u.addProperty("password", "");
        u.addProperty("avatarUrl", "");
        u.addProperty("inviteCode", String.valueOf(810000 + s.counter.incrementAndGet() % 10000));
        u.addProperty("parentId", "");
        u.addProperty("memberRankId", "r0");
        u.addProperty("isVip", false);
        u.addProperty("registerSuccess", false);
        u.addProperty("isInvitation", false);
        u.addProperty("isBindMobile", true);
        u.addProperty("iosCode2", "CN");
        u.addProperty("balancePrice", 0);
        u.add("cmpInfo", new JsonArray());
        u.addProperty("createTime", now());
        u.addProperty("locked", "false");
        s.list("users").add(u);
        return u;
    }

    /** A fresh token and refresh token for the user, as LoginBean. */
    static JsonObject loginBean(MallServer s, JsonObject user) {
        String id = MallServer.str(user, "id");
        String token = "tk-" + id + "-" + s.counter.incrementAndGet();
        String refresh = "rt-" + id + "-" + s.counter.incrementAndGet();
        s.tokens.put(token, id);
        s.refreshTokens.put(refresh, id);
        JsonObject info = new JsonObject();
        info.addProperty("registerSuccess", MallServer.flag(user, "registerSuccess"));
        info.addProperty("isInvitation", MallServer.flag(user, "isInvitation"));
        info.addProperty("isBindMobile", MallServer.flag(user, "isBindMobile"));
        info.addProperty("mark", id);
        info.addProperty("nickName", MallServer.str(user, "name"));
        info.addProperty("mobile", MallServer.str(user, "mobile"));
        info.addProperty("iosCode2", MallServer.str(user, "iosCode2"));
        info.addProperty("jti", token);
        String expiration = LocalDateTime.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject rt = new JsonObject();
        rt.addProperty("expiration", expiration);
        rt.addProperty("value", refresh);
        JsonObject bean = new JsonObject();
        bean.addProperty("expiresIn", 2592000);
        bean.add("additionalInformation", info);
        bean.addProperty("expired", false);
        JsonArray scope = new JsonArray();
        scope.add("all");
        bean.add("scope", scope);
        bean.addProperty("expiration", expiration);
        bean.addProperty("tokenType", "bearer");
        bean.addProperty("value", token);
        bean.add("refreshToken", rt);
        return bean;
    }

    static Object forgetPwd(Call c) {
        JsonObject b = c.json();
        String mobile = MallServer.str(b, "mobile");
        checkCode(c, mobile, MallServer.str(b, "mobileCode"));
        JsonObject user = c.server.find("users", "mobile", mobile);
        if (user == null) throw new MallServer.ApiError(400, "该手机号未注册");
        if (MallServer.str(b, "password").length() < 6) throw new MallServer.ApiError(400, "密码至少6位");
        user.addProperty("password", MallServer.str(b, "password"));
        return "修改成功";
    }

    static Object bindMobile(Call c) {
        JsonObject user = c.user();
        String mobile = c.q("mobile");
        checkCode(c, mobile, c.q("mobileCode"));
        JsonObject other = c.server.find("users", "mobile", mobile);
        if (other != null && other != user) throw new MallServer.ApiError(400, "该手机号已被绑定");
        user.addProperty("mobile", mobile);
        user.addProperty("isBindMobile", true);
        return loginBean(c.server, user);
    }

    static JsonObject inviter(Call c) {
        JsonObject inviter = c.server.find("users", "inviteCode", c.q("inviteCode").trim());
        if (inviter == null) throw new MallServer.ApiError(400, "邀请码不存在");
        return inviter;
    }

    static Object inviteInfo(Call c) {
        JsonObject inviter = inviter(c);
        JsonObject out = new JsonObject();
        out.addProperty("inviteUserName", MallServer.str(inviter, "name"));
        out.addProperty("inviteAvatarUrl", MallServer.str(inviter, "avatarUrl"));
        return out;
    }

    static Object bindInviteCode(Call c) {
        JsonObject user = c.user();
        JsonObject inviter = inviter(c);
        if (inviter == user) throw new MallServer.ApiError(400, "不能填写自己的邀请码");
        if (!MallServer.str(user, "parentId").isEmpty() && MallServer.flag(user, "registerSuccess")) throw new MallServer.ApiError(400, "已绑定过邀请人");
        user.addProperty("parentId", MallServer.str(inviter, "id"));
        user.addProperty("registerSuccess", true);
        user.addProperty("isInvitation", true);
        JsonObject out = (JsonObject) inviteInfo(c);
        out.add("tokenResultVO", loginBean(c.server, user));
        return out;
    }

    /** Confirms a rebind refused with 6012: the WeChat code moves to the user that asked. */
    static Object socialBind(Call c) {
        String wx = c.q("socialAuthorizationCode");
        String userId = c.server.pendingRebind.remove(wx);
        if (userId == null) throw new MallServer.ApiError(400, "授权已失效，请重新登录");
        JsonObject user = c.server.find("users", "id", userId);
        bindWechat(c.server, user, wx);
        return loginBean(c.server, user);
    }

    static Object refreshToken(Call c) {
        String userId = c.server.refreshTokens.remove(c.q("refreshToken"));
        if (userId == null) throw new MallServer.ApiError(401, "refresh token 已失效");
        return loginBean(c.server, c.server.find("users", "id", userId));
    }

    static Object logout(Call c) {
        c.user();
        c.server.tokens.remove(c.token());
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The digits drawn 4x larger in black on white, as base64 PNG. */
    static String png(String digits) {
        int scale = 4;
        BufferedImage img = new BufferedImage((digits.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < digits.length(); i++) {
            String glyph = DIGITS[digits.charAt(i) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if (glyph.charAt(bit) != '1') continue;
                int px = (1 + i * 4 + bit % 3) * scale, py = (1 + bit / 3) * scale;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) img.setRGB(px + dx, py + dy, 0x202020);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
