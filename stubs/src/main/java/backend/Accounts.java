/*
 * The stub backend's account service (paths sso/...): accounts made by sign-up (password or
 * social), e-mail and phone checks, PINs sent to the outbox and validated, login, access tokens
 * that expire and refresh tokens that renew them, activation, social merge, password recovery and
 * the user data. Part of the local backend replacement started by StubBackend.
 */
package backend;

import static backend.StubBackend.error;
import static backend.StubBackend.obj;
import static backend.StubBackend.reply;
import static backend.StubBackend.text;
import static backend.StubBackend.with;

import backend.StubBackend.Req;
import backend.StubBackend.Reply;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Accounts {
    static final class User {
        String id, email, password = "", userName, birthDate, phone, gender = "", state = "", city = "";
        boolean active = true, emailValidated;
        final Map<String, String> social = new HashMap<>();
        // App API side, filled once the app registers the user (AppApi)
        boolean registered;
        String firstName = "", lastName = "";
        final List<JsonObject> profiles = new ArrayList<>();
    }

    private record Session(String userId, long expiresAt) {}

    private final StubBackend backend;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Set<String> validated = new HashSet<>();
    long tokenLifetime = 3_600_000;

    Accounts(StubBackend backend) { this.backend = backend; }

    User create(String email, String password, String userName, String birthDate, String phone) {
        User u = new User();
        u.id = UUID.randomUUID().toString();
        u.email = email.toLowerCase();
        u.password = password;
        u.userName = userName;
        u.birthDate = birthDate;
        u.phone = phone;
        u.emailValidated = true;
        users.add(u);
        return u;
    }

    User byEmail(String email) { return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null); }

    private User byPhone(String phone) { return users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null); }

    private User byId(String id) { return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }

    /** The user whose unexpired access token the request carries, or null. */
    User user(Req r) {
        Session s = tokens.get(r.bearer);
        return s == null || s.expiresAt() < System.currentTimeMillis() ? null : byId(s.userId());
    }

    private JsonObject issue(User u) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        tokens.put(token, new Session(u.id, System.currentTimeMillis() + tokenLifetime));
        refreshTokens.put(refresh, u.id);
        return obj("token", token, "refreshToken", refresh, "userId", u.id);
    }

    private String sendPin(String to) {
        String pin = String.format("%06d", random.nextInt(1_000_000));
        pins.put(to.toLowerCase(), pin);
        backend.send(to, pin);
        return pin;
    }

    /** A PIN matches once; its key (e-mail or phone) then counts as validated. */
    private boolean checkPin(String key, String pin) {
        if (pin.isEmpty() || !pin.equals(pins.get(key.toLowerCase()))) return false;
        pins.remove(key.toLowerCase());
        validated.add(key.toLowerCase());
        return true;
    }

    JsonObject userJson(User u) {
        return obj("userId", u.id, "userName", u.userName, "email", u.email, "birthDate", u.birthDate,
                "cellPhoneNumber", u.phone, "gender", u.gender, "state", u.state, "city", u.city,
                "accountActivated", u.active, "emailValidated", u.emailValidated);
    }

    private static Reply unauthorized() { return error(401, "SBT-SSO-1", "Token inválido ou expirado"); }

    private static Reply notFound() { return error(404, "SBT-ACCOUNT-6", "E-mail não cadastrado"); }

    private static Reply badPin() { return error(400, "SBT-ACCOUNT-1", "Código inválido"); }

    private Reply signUp(Req r, boolean social) {
        String email = r.s("email");
        if (email.isEmpty()) return error(400, "SBT-ACCOUNT-4", "E-mail obrigatório");
        if (byEmail(email) != null) return error(409, "SBT-ACCOUNT-2", "E-mail já cadastrado");
        if (!social && r.s("password").isEmpty()) return error(400, "SBT-ACCOUNT-5", "Senha obrigatória");
        String phone = r.s("cellPhoneNumber");
        if (!phone.isEmpty() && !validated.contains(phone)) return error(400, "SBT-ACCOUNT-7", "Telefone não validado");
        User u = create(email, r.s("password"), r.s("userName"), r.s("birthDate"), phone);
        u.emailValidated = validated.contains(u.email);
        if (social) u.social.put(r.s("provider"), r.s("socialId").isEmpty() ? r.s("token") : r.s("socialId"));
        return reply(201, issue(u));
    }

    void register(StubBackend s) {
        s.route("POST", "sso/login", r -> {
            User u = byEmail(r.s("email"));
            if (u == null) return notFound();
            if (u.password.isEmpty() || !u.password.equals(r.s("password"))) return error(400, "SBT-SSO-8", "Senha incorreta");
            return reply(201, issue(u));
        });
        s.route("POST", "sso/refresh", r -> {
            User u = byId(String.valueOf(refreshTokens.remove(r.s("token"))));
            return u == null ? error(403, "SBT-SSO-3", "Refresh token inválido") : reply(200, issue(u));
        });
        // The provider's token stands for the social identity; a known identity logs in, a known
        // e-mail is offered for merging, anything else goes to sign-up.
        s.route("POST", "sso/social", r -> {
            String provider = r.s("provider"), socialId = r.s("token");
            User u = users.stream().filter(x -> socialId.equals(x.social.get(provider))).findFirst().orElse(null);
            if (u != null) return reply(201, with(issue(u), "id", socialId, "status", "LOGGED", "email", u.email));
            if (r.s("email").isEmpty()) return error(400, "SBT-ACCOUNT-25", "A conta social não informou e-mail");
            u = byEmail(r.s("email"));
            if (u != null) return reply(201, with(issue(u), "id", socialId, "status", "MERGED", "email", u.email));
            return reply(201, obj("id", socialId, "status", "USER_NOT_EXIST", "email", r.s("email")));
        });
        s.route("POST", "sso/users", r -> signUp(r, false));
        s.route("POST", "sso/users/social", r -> signUp(r, true));
        s.route("GET", "sso/email", r -> reply(200, obj("exist", byEmail(r.q("email")) != null, "email", r.q("email").toLowerCase())));
        s.route("GET", "sso/phone", r -> {
            boolean exist = byPhone(r.q("phone")) != null;
            return reply(200, obj("exist", exist, "phone", r.q("phone"), "message", exist ? "" : "Telefone não cadastrado"));
        });
        s.route("POST", "sso/account/check", r -> {
            User u = byEmail(r.s("email"));
            if (u == null) return notFound();
            if (!u.emailValidated) return error(403, "SBT-ACCOUNT-8", "E-mail não validado");
            return reply(201, obj("emailValidated", true, "accountActive", u.active, "accountInactiveSince", u.active ? null : "2000-01-01"));
        });
        s.route("POST", "sso/account/activate", r -> {
            User u = user(r);
            if (u == null) return unauthorized();
            if (!u.email.equalsIgnoreCase(r.s("email"))) return error(403, "SBT-ACCOUNT-9", "Conta de outro usuário");
            u.active = true;
            return text(201, "OK");
        });
        s.route("PATCH", "sso/account/merge", r -> {
            User u = user(r);
            if (u == null) return unauthorized();
            if (!u.email.equalsIgnoreCase(r.q("email"))) return error(403, "SBT-ACCOUNT-9", "Conta de outro usuário");
            u.social.put(r.s("provider"), r.s("socialId"));
            return reply(200, new JsonPrimitive(true));
        });
        s.route("POST", "sso/account/email-token", r -> {
            User u = user(r);
            if (u == null) return unauthorized();
            if (!u.email.equalsIgnoreCase(r.q("email"))) return error(403, "SBT-ACCOUNT-9", "Conta de outro usuário");
            sendPin(u.email);
            return text(200, "OK");
        });
        s.route("POST", "sso/account/email-validate", r -> {
            User u = user(r);
            if (u == null) return unauthorized();
            if (!u.email.equalsIgnoreCase(r.s("key")) || !checkPin(r.s("key"), r.s("token"))) return badPin();
            u.emailValidated = true;
            return text(200, "OK");
        });
        s.route("POST", "sso/token/email", r -> { sendPin(r.q("email")); return text(201, "OK"); });
        s.route("POST", "sso/token/phone", r -> { sendPin(r.q("phone")); return text(201, "OK"); });
        s.route("POST", "sso/token/password", r -> {
            if (byEmail(r.q("email")) == null) return notFound();
            sendPin(r.q("email"));
            return text(201, "OK");
        });
        s.route("POST", "sso/token/validate", r -> checkPin(r.s("key"), r.s("token")) ? text(201, "OK") : badPin());
        s.route("GET", "sso/social/(phone|email)", r -> {
            User u = r.path(1).equals("phone") ? byPhone(r.q("phone")) : byEmail(r.q("email"));
            if (u == null) return error(404, "SBT-ACCOUNT-6", "Conta não encontrada");
            return reply(200, obj("email", u.email, "loginFace", u.social.containsKey("facebook"),
                    "loginGoogle", u.social.containsKey("google"), "loginApple", u.social.containsKey("apple")));
        });
        // A new password needs the account's e-mail or phone (key) validated by a PIN first.
        s.route("PATCH", "sso/password", r -> {
            String key = r.s("key").isEmpty() ? r.s("email") : r.s("key");
            User u = byEmail(key) != null ? byEmail(key) : byPhone(key);
            if (u == null) return notFound();
            if (!validated.remove(key.toLowerCase())) return error(403, "SBT-SSO-10", "Código não validado");
            u.password = r.s("password");
            return text(200, "OK");
        });
        s.route("GET", "sso/password", r -> {
            User u = byEmail(r.q("email"));
            return u == null ? notFound() : reply(200, obj("hasPassword", !u.password.isEmpty()));
        });
        s.route("POST", "sso/password", r -> {
            User u = byEmail(r.s("email"));
            return u == null ? notFound() : reply(201, obj("passwordConfirmed", !u.password.isEmpty() && u.password.equals(r.s("password"))));
        });
        s.route("GET", "sso/user", r -> {
            User u = user(r);
            return u == null ? unauthorized() : reply(200, userJson(u));
        });
        s.route("PUT", "sso/user", r -> {
            User u = user(r);
            if (u == null) return unauthorized();
            String email = r.s("email");
            if (!email.isEmpty() && !email.equalsIgnoreCase(u.email)) {
                if (byEmail(email) != null) return error(409, "SBT-ACCOUNT-2", "E-mail já cadastrado");
                u.email = email.toLowerCase();
                u.emailValidated = validated.contains(u.email);
            }
            if (!r.s("userName").isEmpty()) u.userName = r.s("userName");
            if (!r.s("birthDate").isEmpty()) u.birthDate = r.s("birthDate");
            if (!r.s("gender").isEmpty()) u.gender = r.s("gender");
            if (!r.s("state").isEmpty()) u.state = r.s("state");
            if (!r.s("city").isEmpty()) u.city = r.s("city");
            return reply(200, userJson(u));
        });
    }
}
