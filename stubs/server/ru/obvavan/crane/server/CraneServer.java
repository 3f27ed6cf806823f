/*
 * Stand-in for the app's own server, which cannot be had here: the API that the app calls
 * (GET {server}?a=ACTION&...), served by the JDK's HttpServer on 127.0.0.1 from per-account
 * state kept in memory, and a placeholder PNG (stubs/icon.png) for every image path.
 * Accounts are found by their device key, which plf carries encrypted with KEY and IV as
 * native-lib encrypts it; an account is made on first sight.
 */
package ru.obvavan.crane.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CraneServer {
    /** The same KEY and IV as native-lib's. */
    public static final String KEY = "Kr4nRubl3yKey016", IV = "Kr4nRubl3yIv0016";
    static final int CLAIM_REWARD = 10, CLAIM_SECONDS = 15 * 60;
    static final int WORK_REWARD = 20, WORK_SECONDS = 60 * 60;
    static final int BONUS_MAX = 2, BONUS_REWARD = 50;
    static final int MIN_PAYOUT = 100, REFERRAL_MONEY = 30, NOTIF_SECONDS = 3 * 60 * 60;
    /** id, type, package of each work. */
    static final String[][] WORKS = {{"1", "app", "com.example.game"}, {"2", "passive", "com.example.video"}};

    // Switches that differ between accounts: a run or a test sets them.
    public boolean modeAd = true, easyMode = false, gauth = false, gauthGuest = true;
    public int version = 1182;
    public boolean newE = false, newE4 = false;
    /** Shown once as the server's message dialog when not null. */
    public String message;
    /** When not null, every call of the API answers this text, as while the server is serviced. */
    public String maintenance;

    /** The accounts by device key, oldest first. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public static class Account {
        public final int id;
        public final String key, referralsCode, isos;
        public int money, referralsCount, bonusProgress;
        public boolean removed, signedIn, refEntered, bonusClaimed;
        public long claimAt;
        public final long[] workAt = new long[WORKS.length];
        public String qiwi = "", yoomoney = "", payeer = "";
        public final JSONArray history = new JSONArray();

        Account(int id, String key, String isos) {
            this.id = id;
            this.key = key;
            this.isos = isos;
            this.referralsCode = "CR" + (100000 + id);
        }
    }

    public CraneServer start() throws IOException {
        byte[] png = Files.readAllBytes(Paths.get("stubs/icon.png"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().endsWith(".png")) {
                    send(exchange, 200, "image/png", png);
                } else {
                    String answer = answer(query(exchange), exchange.getRequestHeaders().getFirst("Mhi"));
                    send(exchange, answer == null ? 400 : 200, "text/plain; charset=utf-8",
                            String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The API's URL, for the app's "server" setting. */
    public String url() {
        return files() + "api/";
    }

    /** Where the images are (iserver). */
    public String files() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static String aes(int mode, String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private Account account(String key) {
        return accounts.computeIfAbsent(key, k -> {
            StringBuilder isos = new StringBuilder();
            while (isos.length() < 16) {
                isos.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
            }
            return new Account(accounts.size() + 1, k, isos.toString());
        });
    }

    private static int left(long at) {
        return (int) Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
    }

    /** The answer to one call, or null for a call that it cannot serve. */
    synchronized String answer(Map<String, String> q, String mhi) throws Exception {
        if (maintenance != null) {
            return maintenance;
        }
        String action = String.valueOf(q.get("a"));
        if (action.equals("migrate")) {
            Account now = account(q.get("uid"));
            Account old = accounts.get(q.get("old_uid"));
            boolean active = old != null && old != now;
            if (active) {
                now.money += old.money;
                old.money = 0;
            }
            return new JSONArray().put(new JSONObject().put("active", active)
                    .put("u_old", active ? String.valueOf(old.id) : "").put("u_new", String.valueOf(now.id))).toString();
        }
        if (action.equals("timer_rl")) {
            Account a = accounts.get(q.get("uid"));
            if (a == null) {
                return null;
            }
            return new JSONArray().put(new JSONObject().put("timer1", String.valueOf(left(a.workAt[0])))
                    .put("timer2", String.valueOf(left(a.workAt[1])))).toString();
        }
        String key;
        try {
            key = aes(Cipher.DECRYPT_MODE, KEY, q.get("plf"));
        } catch (Exception e) {
            return null;
        }
        Account a = account(key);
        long now = System.currentTimeMillis();
        switch (action) {
            case "idf":
                String json = idf(a, Integer.parseInt(q.getOrDefault("v", "0"))).toString();
                message = null;
                return aes(Cipher.ENCRYPT_MODE, KEY,
                        Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
            case "caci":
                if (q.getOrDefault("tk", "").isEmpty()) {
                    return "Не удалось войти через Google";
                }
                a.signedIn = true;
                return "1";
            case "claim":
                if (left(a.claimAt) > 0) {
                    return "0";
                }
                a.money += CLAIM_REWARD;
                a.claimAt = now + CLAIM_SECONDS * 1000L;
                return "1";
            case "revrew":
                int w = Integer.parseInt(q.getOrDefault("idw", "0")) - 1;
                if (w < 0 || w >= WORKS.length || !WORKS[w][2].equals(q.get("pkg"))) {
                    return "Задание не найдено";
                }
                if (left(a.workAt[w]) > 0) {
                    return "Задание уже выполнено, приходите позже";
                }
                a.workAt[w] = now + WORK_SECONDS * 1000L;
                a.money += WORK_REWARD;
                a.bonusProgress = Math.min(BONUS_MAX, a.bonusProgress + 1);
                return "Начислено монет: " + WORK_REWARD;
            case "WBonus":
                if (a.bonusClaimed || a.bonusProgress < BONUS_MAX) {
                    return "0";
                }
                a.money += BONUS_REWARD;
                a.bonusClaimed = true;
                return "1";
            case "payQiwi":
                a.qiwi = aes(Cipher.DECRYPT_MODE, a.isos, q.get("qiwi"));
                return pay(a, "qiwi", a.qiwi);
            case "payYoomoney":
                a.yoomoney = aes(Cipher.DECRYPT_MODE, a.isos, q.get("wallet"));
                return pay(a, "yoomoney", a.yoomoney);
            case "payPayeer":
                a.payeer = aes(Cipher.DECRYPT_MODE, a.isos, q.get("wallet"));
                return pay(a, "payeer", a.payeer);
            case "newRef":
                for (Account other : accounts.values()) {
                    if (other != a && !a.refEntered && other.referralsCode.equals(q.get("refid"))) {
                        a.refEntered = true;
                        other.referralsCount++;
                        return "1";
                    }
                }
                return "0";
            case "da":
                a.removed = true;
                return "1";
            default:
                return null;
        }
    }

    private static String pay(Account a, String type, String wallet) throws JSONException {
        JSONObject answer = new JSONObject().put("stat", false);
        if (wallet.trim().isEmpty()) {
            answer.put("message", "Укажите кошелёк для вывода");
        } else if (a.money < MIN_PAYOUT) {
            answer.put("message", "Минимальная сумма вывода — " + MIN_PAYOUT + " монет (1 RUB)");
        } else {
            String rub = String.valueOf(a.money / 100.0);
            a.history.put(new JSONObject().put("type_pay", type).put("count", rub)
                    .put("time_pay", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date())));
            a.money = 0;
            answer.put("stat", true).put("message", "Заявка на вывод " + rub + " RUB принята");
        }
        return new JSONArray().put(answer).toString();
    }

    private JSONObject idf(Account a, int appVersion) throws JSONException {
        JSONArray works = new JSONArray();
        for (int i = 0; i < WORKS.length; i++) {
            int left = left(a.workAt[i]);
            String n = WORKS[i][0];
            works.put(new JSONObject().put("id", Integer.parseInt(n)).put("imgIcW", "work" + n + ".png")
                    .put("timer", left > 0 ? String.valueOf(left) : "+" + WORK_REWARD).put("timerStat", left > 0)
                    .put("descr", WORKS[i][1].equals("passive") ? "Посмотрите видео и установите приложение" : "Установите игру и откройте её")
                    .put("type", WORKS[i][1]).put("checkR", true).put("pkg", WORKS[i][2])
                    .put("text1", "Задание " + n).put("text2", "Установите приложение из магазина.")
                    .put("text3", "Откройте его кнопкой ниже.").put("text4", "Награда: " + WORK_REWARD + " монет.")
                    .put("img_1", "w" + n + "_1.png").put("img_2", "w" + n + "_2.png")
                    .put("rtext", "Задание " + n + " от крана").put("youtube", files() + "video" + n));
        }
        int claim = left(a.claimAt), timer1 = left(a.workAt[0]), timer2 = left(a.workAt[1]);
        return new JSONObject()
                .put("is_removed", a.removed).put("referrals_code", a.referralsCode)
                .put("gauth", gauth && !a.signedIn).put("gauth_guest", gauthGuest).put("notif", true)
                .put("textWarn", "Вывод от 1 рубля").put("money", String.valueOf(a.money)).put("rubinfo", true)
                .put("referrals_count", String.valueOf(a.referralsCount)).put("mode_ad", modeAd).put("a_sio", false)
                .put("easy_mode", easyMode).put("qiwi", a.qiwi).put("referrals_stat", true)
                .put("referrals_money", String.valueOf(REFERRAL_MONEY))
                .put("supportText", "Вопросы о выплатах: <a href=\"" + files() + "faq\">ответы</a>.")
                .put("last_startio", String.valueOf(claim)).put("works", works)
                .put("timer1", String.valueOf(timer1)).put("timer2", String.valueOf(timer2))
                .put("timer_notif_re", NOTIF_SECONDS)
                .put("migrateText", "Монеты старого аккаунта перенесены на этот.")
                .put("update_f", appVersion < version).put("newE", newE).put("newE4", newE4)
                .put("new_message", message != null).put("t_message", String.valueOf(message)).put("timer_r", true)
                .put("bonus_progress", a.bonusProgress).put("bonus_progress_max", BONUS_MAX)
                .put("bonus_reward_count", BONUS_REWARD).put("bonus_reward", a.bonusClaimed ? 1 : 0)
                .put("iserver", files()).put("isos", a.isos).put("payeer", a.payeer).put("yoomoney", a.yoomoney)
                .put("tpayQiwi", "Qiwi: от 1 RUB").put("tpayPayeer", "Payeer: от 1 RUB").put("tpayYoomoney", "ЮMoney: от 1 RUB")
                .put("payeerActive", true).put("yoomoneyActive", true).put("qiwiActive", true).put("payeerEmailActive", false)
                .put("history_pay", a.history).put("tg_g", true).put("tVis", false);
    }
}
