package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.BankServer.Fail;
import stubs.BankServer.Req;

import static stubs.BankServer.GSON;
import static stubs.BankServer.days;
import static stubs.BankServer.empty;
import static stubs.BankServer.ms;
import static stubs.BankServer.now;
import static stubs.BankServer.obj;

/** State and endpoints of the replacement bank API (see BankServer). */
class Bank {

    static class Customer {
        String id, group, email, password, first, last, avatar, pendingEmail, code, resetCode;
        boolean cgu, analytics, personal;
        int tutos, step = 2;
        long codeExp, resetExp;
    }

    static class Session {
        String customerId, udid, token, refresh;
        long tokenExp, refreshExp;
    }

    static class Account {
        String id, ownerId, group, bankCode, iban, label, created, updated;
    }

    static class Share {
        String id, accountId, customerId, status;
    }

    static class Remittance {
        String id, accountId, customerId, status, created, updated, start, end;
        boolean notify = true;
        double total;
        List<JsonObject> docs = new ArrayList<>();
        Map<String, byte[]> images = new HashMap<>();
        List<String[]> history = new ArrayList<>();
    }

    static class Device {
        String customerId, pushToken;
        boolean enabled;
    }

    /** Fixed path segments; every other segment is an id or code (a "*" in the route keys below). */
    static final List<String> WORDS = Arrays.asList("group", "bank", "login", "customer", "refresh-token", "customers", "me",
            "resend-code", "email", "validate", "password", "forgotte", "accounts", "share", "remittances", "document-image",
            "device", "offline");

    final Map<String, JsonObject> groups = new HashMap<>();
    final Map<String, JsonObject> banks = new HashMap<>();
    JsonObject statuses;
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, Remittance> remittances = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    private int seq = 100;

    void load(String json) {
        JsonObject data = GSON.fromJson(json, JsonObject.class);
        statuses = data.getAsJsonObject("statuses");
        for (JsonElement g : data.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject().getAsJsonObject("group");
            groups.put(group.get("code").getAsString(), group);
            for (JsonElement b : g.getAsJsonObject().getAsJsonArray("banks")) {
                JsonObject e = b.getAsJsonObject();
                e.getAsJsonObject("establishment").remove("a2ia_licence");
                banks.put(group.get("code").getAsString() + "/" + e.getAsJsonObject("bank").get("code").getAsString(), e);
            }
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(400, code, message);
    }

    static Fail bad() {
        return fail(1000, "Champs invalides");
    }

    static Fail bad(String param, String message) {
        return bad().field(param, message);
    }

    static Fail notFound() {
        return new Fail(404, 404, "Introuvable");
    }

    String id() {
        return String.valueOf(++seq);
    }

    JsonElement route(Req q) {
        List<String> ids = new ArrayList<>();
        StringBuilder key = new StringBuilder(q.method);
        for (String s : q.path) {
            if (!WORDS.contains(s)) ids.add(s);
            key.append(key.indexOf(" ") < 0 ? ' ' : '/').append(WORDS.contains(s) ? s : "*");
        }
        String k = key.toString(), id = ids.isEmpty() ? null : ids.get(0), id2 = ids.size() > 1 ? ids.get(1) : null;
        switch (k) {
            case "GET group/*": return group(id);
            case "POST login/customer": return login(q);
            case "POST refresh-token": return refresh(q);
            case "POST customers": return signUp(q);
            case "POST customers/password/forgotte":
            case "POST customers/password/forgotte/validate":
            case "PUT customers/password/forgotte": return forgotten(q, k);
            case "PUT device/offline/*": return device(q, id, null);
            case "GET device/offline/*": {
                Device d = devices.get(id);
                if (d == null) throw fail(1022, "Appareil inconnu");
                return obj("enabled_notification", d.enabled, "push_token", d.pushToken);
            }
            default:
                if (!q.path[0].matches("group|customers|accounts|remittances|device")) throw notFound();
        }
        Customer c = auth(q);
        switch (k) {
            case "GET group/*/bank/*": {
                group(id);
                JsonObject b = banks.get(id + "/" + id2);
                if (b == null) throw fail(1018, "Banque inconnue");
                return b.get("establishment");
            }
            case "GET customers/me": return customerJson(c, null);
            case "PUT customers/me": return update(q, c);
            case "DELETE customers/me":
                deleteCustomer(c);
                return null;
            case "PUT customers/me/resend-code":
                if (c.pendingEmail == null && c.step != 2) throw fail(1009, "Aucun code en attente");
                sendCode(c);
                return null;
            case "POST customers/me/email/validate": return validate(q, c);
            case "PUT customers/me/email": {
                String email = q.f("s2p-email");
                if (!BankServer.email(email)) throw bad("s2p-email", "E-mail invalide");
                if (email.equalsIgnoreCase(c.email)) throw fail(1012, "C'est d\u00e9j\u00e0 votre e-mail");
                if (byEmail(c.group, email) != null) throw fail(1004, "Cet e-mail est d\u00e9j\u00e0 utilis\u00e9");
                c.pendingEmail = email;
                sendCode(c);
                return null;
            }
            case "PUT customers/me/password": {
                Fail f = bad();
                String password = q.f("s2p-password");
                if (!c.password.equals(q.f("s2p-old-password"))) f.field("s2p-old-password", "Mot de passe actuel incorrect");
                else if (c.password.equals(password)) f.field("s2p-password", "Identique \u00e0 l'ancien mot de passe");
                else checkPassword(f, password, q.f("s2p-confirm-password"));
                if (f.errors.size() > 0) throw f;
                c.password = password;
                return null;
            }
            case "GET accounts": return accountList(c);
            case "POST accounts": return createAccount(q, c);
            case "GET accounts/*": return details(account(id, c, false), c);
            case "PUT accounts/*": {
                Account a = account(id, c, false);
                if (empty(q.f("s2p-name"))) throw bad("s2p-name", "Nom obligatoire");
                a.label = q.f("s2p-name").trim();
                a.updated = now();
                return null;
            }
            case "DELETE accounts/*": {
                Account a = accounts.get(id);
                Share mine = a == null ? null : shareOf(a, c);
                if (mine != null) shares.remove(mine.id);
                else deleteAccount(account(id, c, true));
                return null;
            }
            case "POST accounts/*/share": return share(q, account(id, c, true), c);
            case "POST accounts/*/share/*":
            case "DELETE accounts/*/share/*": {
                Account a = accounts.get(id);
                Share s = shares.get(id2);
                boolean post = q.method.equals("POST");
                if (a == null || s == null || !s.accountId.equals(a.id) || !(s.customerId.equals(c.id) || !post && a.ownerId.equals(c.id))) {
                    throw notFound();
                }
                String status = q.f("s2p-status");
                if (post && !"accepted".equals(status) && !"refused".equals(status)) throw bad("s2p-status", "accepted ou refused");
                if (post && status.equals("accepted")) s.status = status;
                else shares.remove(s.id);
                return null;
            }
            case "GET remittances": return remittanceList(q, c);
            case "POST remittances": return create(q, c);
            case "GET remittances/*": return remittanceJson(remittance(id, c), c);
            case "PUT remittances/*": {
                Remittance r = remittance(id, c);
                String status = q.f("s2p-status");
                int enabled = flag(q, "s2p-enabled");
                if (status != null && (!status.equals("S5") || !"S2".equals(status(r)))) {
                    throw bad("s2p-status", "Seule une remise en attente peut \u00eatre annul\u00e9e");
                }
                if (status != null) history(r, "S5");
                if (enabled >= 0) r.notify = enabled == 1;
                return null;
            }
            case "GET remittances/*/document-image/*":
                q.bytes = remittance(id, c).images.get(id2);
                if (q.bytes == null) throw notFound();
                return null;
            case "PUT device/*": return device(q, id, c);
            default:
                throw notFound();
        }
    }


    JsonObject group(String code) {
        JsonObject g = groups.get(code);
        if (g == null) throw fail(1005, "Code groupe inconnu");
        return g;
    }

    Customer auth(Req q) {
        Session s = q.h("s2p-token") == null ? null : sessions.get(q.h("s2p-token"));
        if (s == null || customers.get(s.customerId) == null) throw new Fail(403, 1002, "Session invalide");
        if (s.tokenExp < ms()) throw new Fail(403, 1002, "Jeton expir\u00e9");
        return customers.get(s.customerId);
    }

    Session renew(Session s) {
        sessions.remove(s.token);
        s.token = BankServer.token();
        s.refresh = BankServer.token();
        s.tokenExp = ms() + BankServer.accessSeconds * 1000;
        s.refreshExp = ms() + BankServer.refreshSeconds * 1000;
        sessions.put(s.token, s);
        return s;
    }

    Session openSession(Customer c, String udid) {
        Session s = new Session();
        s.customerId = c.id;
        s.udid = udid;
        return renew(s);
    }

    JsonObject authResult(Customer c, Session s) {
        Device d = s.udid == null ? null : devices.get(s.udid);
        return obj("token", s.token, "refresh_token", s.refresh, "push_token", d == null ? null : d.pushToken,
                "subscription_step", c.step, "cgu_validated", c.cgu, "personal_data", c.personal);
    }

    JsonObject login(Req q) {
        Fail f = bad();
        if (empty(q.f("s2p-email"))) f.field("s2p-email", "E-mail obligatoire");
        if (empty(q.f("s2p-password"))) f.field("s2p-password", "Mot de passe obligatoire");
        if (f.errors.size() > 0) throw f;
        group(q.f("s2p-group-code"));
        Customer c = byEmail(q.f("s2p-group-code"), q.f("s2p-email"));
        if (c == null) throw fail(1006, "Aucun compte pour cet e-mail");
        if (!c.password.equals(q.f("s2p-password"))) throw fail(1001, "Mot de passe incorrect");
        return authResult(c, openSession(c, q.f("s2p-udid")));
    }

    /** Answers only 200, 1003 or 1016: the app's refresh hears nothing of other codes. */
    JsonObject refresh(Req q) {
        Session s = null;
        for (Session x : sessions.values()) if (x.refresh.equals(q.f("s2p-refresh-token"))) s = x;
        String token = q.f("s2p-token");
        if (s == null || customers.get(s.customerId) == null || !empty(token) && !token.equals(s.token)) {
            throw fail(1016, "Session invalide, veuillez vous reconnecter");
        }
        if (s.refreshExp < ms()) {
            sessions.remove(s.token);
            throw fail(1003, "Session expir\u00e9e, veuillez vous reconnecter");
        }
        return authResult(customers.get(s.customerId), renew(s));
    }

    Customer byEmail(String group, String email) {
        for (Customer c : customers.values()) if (c.group.equals(group) && c.email.equalsIgnoreCase(email)) return c;
        return null;
    }

    void mail(String email, String what, String code) {
        outbox.put(email, code);
        System.out.println("[bank] mail to " + email + ": " + what + " code " + code);
    }

    void sendCode(Customer c) {
        c.code = BankServer.sixDigits();
        c.codeExp = ms() + BankServer.codeSeconds * 1000;
        mail(c.pendingEmail != null ? c.pendingEmail : c.email, c.pendingEmail != null ? "e-mail change" : "e-mail validation", c.code);
    }

    JsonObject customerJson(Customer c, Session s) {
        return obj("id", c.id, "cgu_validated", c.cgu, "firstname", c.first, "lastname", c.last, "email", c.email,
                "avatar", c.avatar, "subscription_step", c.step, "count_tutos", c.tutos, "data_analytics", c.analytics,
                "personal_datas", c.personal, "token", s == null ? null : s.token, "refresh_token", s == null ? null : s.refresh);
    }

    static void checkPassword(Fail f, String password, String confirm) {
        if (!BankServer.strong(password)) f.field("s2p-password", "8 caract\u00e8res dont majuscule, chiffre et caract\u00e8re sp\u00e9cial");
        else if (confirm != null && !confirm.equals(password)) f.field("s2p-confirm-password", "Les mots de passe diff\u00e8rent");
    }

    JsonObject signUp(Req q) {
        Fail f = bad();
        if (!BankServer.email(q.f("s2p-email"))) f.field("s2p-email", "E-mail invalide");
        checkPassword(f, q.f("s2p-password"), null);
        if (f.errors.size() > 0) throw f;
        group(q.f("s2p-group-code"));
        if (byEmail(q.f("s2p-group-code"), q.f("s2p-email")) != null) throw fail(1004, "Cet e-mail est d\u00e9j\u00e0 utilis\u00e9");
        Customer c = new Customer();
        c.id = id();
        c.group = q.f("s2p-group-code");
        c.email = q.f("s2p-email");
        c.password = q.f("s2p-password");
        customers.put(c.id, c);
        sendCode(c);
        return customerJson(c, openSession(c, q.f("s2p-udid")));
    }

    /** The code validates the e-mail of a new customer (step 2 to 3) or a pending e-mail change. */
    JsonObject validate(Req q, Customer c) {
        String code = q.f("s2p-code");
        if (empty(code)) throw bad("s2p-code", "Code obligatoire");
        if (c.code == null || c.pendingEmail == null && c.step != 2 || !c.code.equals(code)) throw fail(1009, "Code incorrect");
        if (c.codeExp < ms()) throw fail(1015, "Code expir\u00e9, demandez-en un nouveau");
        if (c.pendingEmail != null && byEmail(c.group, c.pendingEmail) != null) throw fail(1004, "Cet e-mail est d\u00e9j\u00e0 utilis\u00e9");
        if (c.pendingEmail != null) c.email = c.pendingEmail;
        else c.step = 3;
        c.pendingEmail = c.code = null;
        return customerJson(c, sessions.get(q.h("s2p-token")));
    }

    /** Names, avatar and flags; the e-mail changes only through customers/me/email. */
    JsonObject update(Req q, Customer c) {
        int cgu = flag(q, "s2p-cgu"), analytics = flag(q, "s2p-data-analytics"), personal = flag(q, "s2p-personal-data");
        if (q.f("s2p-firstname") != null) c.first = q.f("s2p-firstname");
        if (q.f("s2p-lastname") != null) c.last = q.f("s2p-lastname");
        if (q.f("s2p-avatar") != null) c.avatar = q.f("s2p-avatar");
        if (cgu >= 0) c.cgu = cgu == 1;
        if (analytics >= 0) c.analytics = analytics == 1;
        if (personal >= 0) c.personal = personal == 1;
        if (q.f("s2p-tutos") != null) c.tutos = number(q.f("s2p-tutos"), "s2p-tutos");
        if (c.step == 3 && !empty(c.first) && !empty(c.last)) c.step = 4;
        return customerJson(c, null);
    }

    JsonElement forgotten(Req q, String key) {
        group(q.f("s2p-group-code"));
        Customer c = byEmail(q.f("s2p-group-code"), q.f("s2p-email"));
        if (c == null) throw fail(1012, "Aucun compte pour cet e-mail");
        if (key.equals("POST customers/password/forgotte")) {
            c.resetCode = BankServer.sixDigits();
            c.resetExp = ms() + BankServer.codeSeconds * 1000;
            mail(c.email, "password reset", c.resetCode);
            return null;
        }
        if (c.resetCode == null || !c.resetCode.equals(q.f("s2p-code"))) throw fail(1009, "Code incorrect");
        if (c.resetExp < ms()) throw fail(1015, "Code expir\u00e9, demandez-en un nouveau");
        if (key.startsWith("POST")) return null;
        Fail f = bad();
        checkPassword(f, q.f("s2p-password"), q.f("s2p-confirm-password"));
        if (f.errors.size() > 0) throw f;
        c.password = q.f("s2p-password");
        c.resetCode = null;
        sessions.values().removeIf(x -> x.customerId.equals(c.id));
        return null;
    }

    void deleteCustomer(Customer c) {
        for (Account a : new ArrayList<>(accounts.values())) if (a.ownerId.equals(c.id)) deleteAccount(a);
        shares.values().removeIf(x -> x.customerId.equals(c.id));
        remittances.values().removeIf(r -> r.customerId.equals(c.id));
        sessions.values().removeIf(x -> x.customerId.equals(c.id));
        devices.values().removeIf(x -> c.id.equals(x.customerId));
        customers.remove(c.id);
    }

    static int flag(Req q, String name) {
        int v = BankServer.flag(q.f(name));
        if (q.f(name) != null && v < 0) throw bad(name, "0 ou 1");
        return v;
    }

    static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw bad(name, "Nombre attendu");
        }
    }

    JsonElement device(Req q, String udid, Customer c) {
        int enabled = flag(q, "s2p-notification-enabled");
        if (c != null && enabled < 0) throw bad("s2p-notification-enabled", "0 ou 1");
        Device d = devices.computeIfAbsent(udid, k -> new Device());
        if (c != null) d.customerId = c.id;
        if (q.f("s2p-new-push-token") != null) d.pushToken = q.f("s2p-new-push-token");
        if (enabled >= 0) d.enabled = enabled == 1;
        return null;
    }


    /** The share through which c sees a, or null. */
    Share shareOf(Account a, Customer c) {
        for (Share s : shares.values()) if (s.accountId.equals(a.id) && s.customerId.equals(c.id)) return s;
        return null;
    }

    /** c owns a or holds an accepted share of it. */
    boolean sees(Account a, Customer c) {
        Share s = shareOf(a, c);
        return a.ownerId.equals(c.id) || s != null && s.status.equals("accepted");
    }

    /** An account that c owns or (unless ownerOnly) sees, else 404. */
    Account account(String id, Customer c, boolean ownerOnly) {
        Account a = accounts.get(id);
        if (a == null || !(ownerOnly ? a.ownerId.equals(c.id) : sees(a, c))) throw notFound();
        return a;
    }

    JsonObject bankOf(Account a) {
        return banks.get(a.group + "/" + a.bankCode);
    }

    /** The account as seen with a person (owner or share holder) and the share, if any. */
    JsonObject accountJson(Account a, Customer person, Share share) {
        String i = a.iban;
        boolean fr = i.length() == 27;
        return obj("id", a.id, "iban", i, "label", a.label, "label_account", a.label, "created_at", a.created, "updated_at", a.updated,
                "iban_country", i.substring(0, 2), "iban_ctrl_key", i.substring(2, 4), "iban_bank_code", a.bankCode,
                "iban_wicket_code", fr ? i.substring(9, 14) : null, "iban_account_number", fr ? i.substring(14, 25) : i.substring(9),
                "iban_key", fr ? i.substring(25) : null, "shared_id", share == null ? null : share.id, "is_customer", true,
                "email", person.email, "firstname", person.first, "lastname", person.last, "avatar", person.avatar,
                "status", share == null ? null : share.status, "bank", bankOf(a).get("bank"));
    }

    JsonObject accountList(Customer c) {
        JsonArray own = new JsonArray(), shared = new JsonArray(), pending = new JsonArray();
        for (Account a : accounts.values()) {
            Share s = shareOf(a, c);
            if (a.ownerId.equals(c.id)) own.add(accountJson(a, c, null));
            else if (s != null) (s.status.equals("accepted") ? shared : pending).add(accountJson(a, customers.get(a.ownerId), s));
        }
        return obj("accounts", own, "shared", shared, "shared_pending", pending);
    }

    JsonObject createAccount(Req q, Customer c) {
        String iban = q.f("s2p-iban") == null ? null : q.f("s2p-iban").replace(" ", "").toUpperCase(Locale.ROOT);
        Fail f = bad();
        if (empty(q.f("s2p-name"))) f.field("s2p-name", "Nom obligatoire");
        if (!BankServer.iban(iban)) f.field("s2p-iban", "IBAN invalide");
        if (f.errors.size() > 0) throw f;
        if (banks.get(c.group + "/" + iban.substring(4, 9)) == null) throw fail(1006, "Banque hors du groupe");
        for (Account a : accounts.values()) {
            if (a.ownerId.equals(c.id) && a.iban.equals(iban)) throw fail(1008, "Ce compte existe d\u00e9j\u00e0");
        }
        Account a = new Account();
        a.id = id();
        a.ownerId = c.id;
        a.group = c.group;
        a.bankCode = iban.substring(4, 9);
        a.iban = iban;
        a.label = q.f("s2p-name").trim();
        a.created = a.updated = now();
        accounts.put(a.id, a);
        q.code = 201;
        return accountJson(a, c, null);
    }

    /** restRemittance: the establishment's remittance_max less the account's remittances waiting (S2). */
    JsonObject details(Account a, Customer c) {
        JsonArray others = new JsonArray(), owner = new JsonArray();
        for (Share s : shares.values()) {
            if (s.accountId.equals(a.id)) others.add(accountJson(a, customers.get(s.customerId), s));
        }
        if (!a.ownerId.equals(c.id)) {
            owner.add(accountJson(a, customers.get(a.ownerId), null));
            owner.get(0).getAsJsonObject().addProperty("status", "accepted"); // an accepted member, as the app reads it
        }
        JsonObject o = accountJson(a, c, null);
        o.add("iban_country_code", o.get("iban_country"));
        o.add("account_number", o.get("iban_account_number"));
        o.addProperty("restRemittance", Math.max(0, est(a).get("remittance_max").getAsInt() - waiting(a)));
        o.add("shared", others);
        o.add("owner", owner);
        return o;
    }

    JsonObject share(Req q, Account a, Customer c) {
        Customer to = q.f("s2p-email") == null ? null : byEmail(c.group, q.f("s2p-email"));
        if (to == null) throw fail(1014, "Aucun client n'utilise cet e-mail");
        if (to == c || shareOf(a, to) != null) throw fail(1017, "D\u00e9j\u00e0 partag\u00e9 avec ce client");
        Share s = new Share();
        s.id = id();
        s.accountId = a.id;
        s.customerId = to.id;
        s.status = "pending";
        shares.put(s.id, s);
        q.code = 201;
        return null;
    }

    void deleteAccount(Account a) {
        shares.values().removeIf(s -> s.accountId.equals(a.id));
        remittances.values().removeIf(r -> r.accountId.equals(a.id));
        accounts.remove(a.id);
    }


    JsonObject est(Account a) {
        return bankOf(a).getAsJsonObject("establishment");
    }

    int waiting(Account a) {
        int n = 0;
        for (Remittance r : remittances.values()) if (r.accountId.equals(a.id) && "S2".equals(status(r))) n++;
        return n;
    }

    /** The status, after cancelling a waiting remittance whose cheques were not sent in time (days_before_cancel). */
    String status(Remittance r) {
        if (r.status.equals("S2") && days(r.created) >= bankOf(accounts.get(r.accountId)).get("days_before_cancel").getAsInt()) {
            history(r, "S5");
        }
        return r.status;
    }

    void history(Remittance r, String status) {
        r.status = status;
        r.updated = now();
        r.history.add(new String[]{label(status, "label"), r.updated});
    }

    String label(String status, String what) {
        return statuses.has(status) ? statuses.getAsJsonObject(status).get(what).getAsString() : null;
    }

    Remittance remittance(String id, Customer c) {
        Remittance r = remittances.get(id);
        if (r == null) throw notFound();
        account(r.accountId, c, false);
        return r;
    }

    JsonObject remittanceJson(Remittance r, Customer viewer) {
        Account a = accounts.get(r.accountId);
        String status = status(r);
        JsonArray docs = new JsonArray(), history = new JsonArray();
        for (JsonObject d : r.docs) {
            JsonObject o = d.deepCopy();
            o.addProperty("status", status);
            o.addProperty("updated_at", r.updated);
            docs.add(o);
        }
        for (String[] h : r.history) history.add(obj("status", h[0], "created_at", h[1]));
        boolean shared = false;
        for (Share s : shares.values()) shared |= s.accountId.equals(a.id) && s.status.equals("accepted");
        long left = Math.max(0, bankOf(a).get("days_before_cancel").getAsInt() - days(r.created));
        return obj("id", r.id, "total_documents", r.docs.size(), "is_shared", shared, "created_at", r.created, "updates_at", r.updated,
                "deposit_start_date", r.start, "deposit_end_date", r.end, "status", status, "status_label", label(status, "label"),
                "status_color", label(status, "color"), "total_amount", Math.round(r.total * 100) / 100.0, "mode", "courrier",
                "days_before_cancel", status.equals("S2") ? left : 0, "enableNotification", r.notify,
                "account", accountJson(a, customers.get(a.ownerId), shareOf(a, viewer)),
                "customer", customerJson(customers.get(r.customerId), null), "documents", docs, "status_history", history);
    }

    /** Newest first, paged by the s2p-page (from 1) and s2p-limit headers, optionally for one account (s2p-account-id). */
    JsonObject remittanceList(Req q, Customer c) {
        String only = q.h("s2p-account-id");
        if (only != null) account(only, c, false);
        int page = Math.max(1, number(q.h("s2p-page") == null ? "1" : q.h("s2p-page"), "s2p-page"));
        int limit = Math.max(1, number(q.h("s2p-limit") == null ? "10" : q.h("s2p-limit"), "s2p-limit"));
        List<Remittance> seen = new ArrayList<>();
        for (Remittance r : remittances.values()) {
            if (sees(accounts.get(r.accountId), c) && (only == null || only.equals(r.accountId))) seen.add(0, r);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(seen.size(), page * limit); i++) list.add(remittanceJson(seen.get(i), c));
        return obj("remittances", list, "total", seen.size());
    }

    /** s2p-checks holds the cheques' JSON objects joined by commas, without brackets. */
    JsonElement create(Req q, Customer c) {
        Fail f = bad();
        if (empty(q.f("s2p-account-id"))) throw f.field("s2p-account-id", "Compte obligatoire");
        Account a = account(q.f("s2p-account-id"), c, false);
        JsonArray checks;
        try {
            checks = GSON.fromJson("[" + (q.f("s2p-checks") == null ? "" : q.f("s2p-checks")) + "]", JsonArray.class);
        } catch (RuntimeException e) {
            throw f.field("s2p-checks", "Ch\u00e8ques illisibles");
        }
        if (checks.size() == 0) f.field("s2p-checks", "Aucun ch\u00e8que");
        Remittance r = new Remittance();
        r.id = id();
        r.created = now();
        for (JsonElement e : checks) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            double amount = num(o, "amount");
            String id = id(), image = str(o, "document-image");
            byte[] bytes;
            try {
                bytes = image == null || image.equals("null") ? new byte[0] : Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException ex) {
                bytes = new byte[0];
            }
            if (!(amount > 0) || bytes.length == 0 || empty(str(o, "cmcz2")) || empty(str(o, "cmcz3")) || empty(str(o, "cmcz4"))) {
                f.field("s2p-checks", "Ch\u00e8que " + (r.docs.size() + 1) + " : montant, CMC7 ou image manquant");
            }
            r.total += amount;
            r.images.put(id, bytes);
            r.docs.add(obj("id", id, "final_amount", String.format(Locale.ROOT, "%.2f", amount), "amount", amount,
                    "amount captured", num(o, "amount-captured"), "cmcz2", str(o, "cmcz2"), "cmcz3", str(o, "cmcz3"), "cmcz4", str(o, "cmcz4"),
                    "created_at", r.created, "order", r.docs.size() + 1, "score_amount", (int) num(o, "amount-score"),
                    "score_cmc7", (int) num(o, "score-cmc7"), "recognize_status", (int) num(o, "recognize-status"),
                    "scan_temptation", (int) num(o, "scan-temptation")));
        }
        String total = q.f("s2p-total-check");
        if (total != null && number(total, "s2p-total-check") != checks.size()) f.field("s2p-total-check", "Nombre de ch\u00e8ques faux");
        if (!"S2".equals(q.f("s2p-status"))) f.field("s2p-status", "Statut S2 attendu");
        if (f.errors.size() > 0) throw f;
        JsonObject est = est(a);
        if (waiting(a) >= est.get("remittance_max").getAsInt()) {
            throw fail(1010, "D\u00e9j\u00e0 " + est.get("remittance_max").getAsString() + " remises en attente d'envoi");
        }
        if (checks.size() > est.get("document_max").getAsInt()) {
            throw fail(1011, "Pas plus de " + est.get("document_max").getAsString() + " ch\u00e8ques par remise");
        }
        if (r.total > est.get("remittance_max_amount").getAsDouble()) {
            throw fail(1011, "Montant maximum par remise : " + est.get("remittance_max_amount").getAsString());
        }
        r.accountId = a.id;
        r.customerId = c.id;
        r.start = q.f("s2p-start-date");
        r.end = q.f("s2p-end-date");
        history(r, "S2");
        remittances.put(r.id, r);
        q.code = 201;
        return null;
    }

    static double num(JsonObject o, String key) {
        try {
            double v = o.get(key).getAsDouble();
            return Double.isFinite(v) ? v : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
