// Backend replacement: every action of data.php, sigin.php, question.php, view.php and
// token.php, computed from the data file, the request and the kept state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

class Actions {
    private static final int PAGE = 12;
    private final JsonObject data;
    private final State state;
    private final String base;
    private final AtomicInteger liveAdTurn = new AtomicInteger();
    private final AtomicInteger preRollTurn = new AtomicInteger();

    Actions(JsonObject data, State state, String base) {
        this.data = data;
        this.state = state;
        this.base = base;
    }

    JsonObject handle(String file, Map<String, String> q, byte[] picture) {
        if (!data.get("appID").getAsString().equals(q.get("appID"))) {
            return alert("0", "Unknown app");
        }
        String a = q.getOrDefault("a", "");
        switch (file + ":" + a) {
            case "token.php:set": return installToken(q);
            case "data.php:liveTv": return status("1", "data", list("channels"));
            case "data.php:adsLiveTv": return liveAd();
            case "data.php:adVideo": return videoAd();
            case "data.php:banner": return status("1", "data", list("banners"));
            case "data.php:getLinkShopping": return obj("status", 1, "link", data.get("shoppingLink").getAsString());
            case "data.php:series":
            case "data.php:movie": return categories(a);
            case "data.php:seriesPage": return listPage(find("categories", "category_id", q.get("category_id")), "category_data", q);
            case "data.php:seriesSubPage": return listPage(series(q.get("seriesId")), "data_streamimg", q);
            case "data.php:preVideoSeries": return preRoll();
            case "data.php:feeds": return feeds(q);
            case "data.php:coupons": return coupons(q);
            case "data.php:couponDetail": return couponDetail(q);
            case "data.php:couponConfirm": return couponConfirm(q);
            case "sigin.php:signinEmail": return signinEmail(q);
            case "sigin.php:signinFacebook": return signinFacebook(q);
            case "sigin.php:registerFacebook": return registerFacebook(q);
            case "sigin.php:registerEmail": return registerEmail(q, picture);
            case "sigin.php:editProfile": return editProfile(q);
            case "sigin.php:updateProfile": return updateProfile(q, picture);
            case "sigin.php:sigout": return sigout(q);
            case "question.php:get_question": return getQuestion(q);
            case "question.php:ans": return answerPoll(q);
            case "question.php:ans_question_coupon": return answerCoupon(q);
            case "question.php:ans_profile": return answerProfile(q);
            case "question.php:get_question_series": return getSeriesQuestion(q);
            case "question.php:ans_question_series": return answerSeriesQuestion(q);
            default:
                if (file.equals("view.php")) {
                    return view(a, q);
                }
                return alert("0", "Unknown action " + a);
        }
    }

    // ---------------------------------------------------------------- token.php

    private JsonObject installToken(Map<String, String> q) {
        String token = q.getOrDefault("token", "");
        if (token.isEmpty()) {
            return obj("status", "2", "UUID", "");
        }
        return obj("status", "1", "UUID", state.install(token));
    }

    // ---------------------------------------------------------------- data.php

    private JsonObject liveAd() {
        JsonArray ads = list("liveAds");
        if (ads.size() == 0) {
            return obj("status", "0", "data", obj("img_url", ""));
        }
        return obj("status", "1", "data", ads.get(liveAdTurn.getAndIncrement() % ads.size()));
    }

    private JsonObject videoAd() {
        JsonArray ads = list("videoAds");
        if (ads.size() == 0) {
            return obj("status", "0", "data", obj("video_id", "", "bannerUrl", "", "videoDescription", "", "videoUrl", "",
                    "bannerDescription", "", "video_duration", 0));
        }
        return obj("status", "1", "data", ads.get(0));
    }

    private JsonObject preRoll() {
        JsonArray rolls = list("preRolls");
        if (rolls.size() == 0) {
            return obj("status", "0", "data", obj("video_name", "", "video_url", "", "video_duration", 0));
        }
        return obj("status", "1", "data", rolls.get(preRollTurn.getAndIncrement() % rolls.size()));
    }

    /** Categories of one kind; each with its first page of items, each item with its first page of episodes. */
    private JsonObject categories(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("kind").getAsString().equals(kind)) {
                out.add(obj("category_id", category.get("category_id").getAsString(),
                        "category_name", category.get("category_name").getAsString(),
                        "category_data", page(category.getAsJsonArray("category_data"), 1)));
            }
        }
        return status("1", "data", out);
    }

    /** One page of the list under key: a category's series (category_data) or a series' episodes (data_streamimg). */
    private JsonObject listPage(JsonObject owner, String key, Map<String, String> q) {
        int page = number(q.get("page"));
        if (owner == null || page < 1) {
            return obj("status", 0, "page", "", "next_page", false, key, new JsonArray());
        }
        JsonArray items = owner.getAsJsonArray(key);
        return obj("status", 1, "page", String.valueOf(page + 1), "next_page", page * PAGE < items.size(),
                key, page(items, page));
    }

    /** Items [(p-1)*12, p*12); series items carry only their first page of episodes. */
    private JsonArray page(JsonArray items, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(items.size(), page * PAGE); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            if (item.has("data_streamimg")) {
                item.add("data_streamimg", page(item.getAsJsonArray("data_streamimg"), 1));
            }
            out.add(item);
        }
        return out;
    }

    private JsonObject feeds(Map<String, String> q) {
        JsonArray feeds = list("feeds");
        int size = data.get("feedPageSize").getAsInt();
        int page = number(q.get("page"));
        if (page < 1) {
            return obj("status", "0", "data", new JsonArray(), "page", "", "next_page", false);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(feeds.size(), page * size); i++) {
            out.add(feeds.get(i));
        }
        return obj("status", "1", "data", out, "page", String.valueOf(page + 1), "next_page", page * size < feeds.size());
    }

    private JsonObject coupons(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        if (user == null) {
            return obj("status", 0, "data", new JsonArray());
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> held : user.coupons.entrySet()) {
            JsonObject coupon = find("coupons", "coupon_id", held.getKey());
            out.add(obj("coupon_id", held.getKey(), "name", coupon.get("name").getAsString(), "img", coupon.get("img").getAsString(),
                    "status", held.getValue(), "link", coupon.get("link").getAsString()));
        }
        return obj("status", 1, "data", out);
    }

    private JsonObject couponDetail(Map<String, String> q) {
        JsonObject coupon = find("coupons", "coupon_id", q.get("coupon_id"));
        if (coupon == null) {
            return obj("status", 0, "dataDetail", obj("img", "", "detail", "", "status", ""), "dataMap", new JsonArray());
        }
        State.User user = state.byToken(q.get("token"));
        String used = user != null && "use".equals(user.coupons.get(q.get("coupon_id"))) ? "use" : "";
        return obj("status", 1, "dataDetail", obj("img", coupon.get("img").getAsString(), "detail", coupon.get("detail").getAsString(), "status", used),
                "dataMap", coupon.getAsJsonArray("branches"));
    }

    private JsonObject couponConfirm(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        JsonObject coupon = find("coupons", "coupon_id", q.get("coupon_id"));
        if (user == null) {
            return alert("0", "Please sign in again");
        }
        if (coupon == null || !user.coupons.containsKey(q.get("coupon_id"))) {
            return alert("0", "You do not have this coupon");
        }
        if ("use".equals(user.coupons.get(q.get("coupon_id")))) {
            return alert("0", "This coupon was already used");
        }
        if (!coupon.get("code").getAsString().equals(q.get("coupon_code"))) {
            return alert("0", "Wrong coupon code");
        }
        user.coupons.put(q.get("coupon_id"), "use");
        return alert("1", "Coupon used");
    }

    // ---------------------------------------------------------------- sigin.php

    private JsonObject login(State.User user) {
        return obj("status", 1, "token", state.issueToken(user), "name", user.name(), "imgProfile", user.img_profile, "alert", "");
    }

    private static JsonObject refused(String alert) {
        return obj("status", 0, "token", "", "name", "", "imgProfile", "", "alert", alert);
    }

    private JsonObject signinEmail(Map<String, String> q) {
        State.User user = state.byEmail(q.getOrDefault("email", ""));
        if (user == null || !State.checkPassword(user, q.get("password"))) {
            return refused("Wrong e-mail or password");
        }
        return login(user);
    }

    private JsonObject signinFacebook(Map<String, String> q) {
        State.User user = state.byFacebook(q.get("facebookID"));
        return user == null ? refused("Unknown Facebook account") : login(user);
    }

    private JsonObject registerFacebook(Map<String, String> q) {
        String facebookID = q.getOrDefault("facebookID", "");
        if (facebookID.isEmpty()) {
            return refused("No Facebook account");
        }
        State.User user = state.byFacebook(facebookID);
        if (user == null) {
            user = state.newUser();
            user.facebookID = facebookID;
        }
        String name = q.getOrDefault("name", "").trim();
        int space = name.indexOf(' ');
        user.first_name = space < 0 ? name : name.substring(0, space);
        user.last_name = space < 0 ? "" : name.substring(space + 1);
        user.mobile = q.getOrDefault("mobile", "");
        user.email = q.getOrDefault("email", "");
        user.birthday = q.getOrDefault("birthday", "").trim();
        user.gender = q.getOrDefault("gender", "");
        return login(user);
    }

    private JsonObject registerEmail(Map<String, String> q, byte[] picture) {
        String email = q.getOrDefault("email", "");
        if (email.isEmpty() || q.getOrDefault("password", "").isEmpty()) {
            return refused("E-mail and password are needed");
        }
        if (state.byEmail(email) != null) {
            JsonObject reply = refused("This e-mail is already registered");
            reply.addProperty("status", 2);
            return reply;
        }
        State.User user = state.newUser();
        user.email = email;
        State.setPassword(user, q.get("password"));
        fillProfile(user, q, picture);
        return login(user);
    }

    private void fillProfile(State.User user, Map<String, String> q, byte[] picture) {
        user.first_name = q.getOrDefault("first_name", "");
        user.last_name = q.getOrDefault("last_name", "");
        user.mobile = q.getOrDefault("mobile", "");
        user.birthday = q.getOrDefault("birthday", "");
        user.gender = q.getOrDefault("gender", "").toLowerCase();
        if (picture != null && picture.length > 0) {
            user.img_profile = base + "profile/" + state.savePicture(user, picture);
        }
    }

    private JsonObject editProfile(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        if (user == null) {
            return obj("status", 0, "profile", obj());
        }
        return obj("status", 1, "profile", obj("first_name", user.first_name, "last_name", user.last_name, "mobile", user.mobile,
                "email", user.email == null ? "" : user.email, "birthday", user.birthday, "gender", user.gender, "img_profile", user.img_profile));
    }

    private JsonObject updateProfile(Map<String, String> q, byte[] picture) {
        State.User user = state.byToken(q.get("token"));
        if (user == null) {
            return refused("Please sign in again");
        }
        fillProfile(user, q, picture);
        return obj("status", 1, "token", q.get("token"), "name", user.name(), "imgProfile", user.img_profile, "alert", "");
    }

    private JsonObject sigout(Map<String, String> q) {
        return obj("status", state.tokens.remove(q.getOrDefault("token", "")) == null ? "0" : "1");
    }

    // ---------------------------------------------------------------- question.php

    private JsonObject getQuestion(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        String channel = q.getOrDefault("ChannelId", "");
        JsonObject poll = find("polls", "ChannelId", channel);
        if (poll != null && (user == null || !user.answered.contains(poll.get("q_id").getAsString()))) {
            return obj("status", "1", "text", poll.get("text").getAsString(),
                    "question", obj("q_id", poll.get("q_id").getAsString(), "q_title", poll.get("q_title").getAsString(), "display_id", "1"),
                    "choices", poll.getAsJsonArray("choices"), "coupon", obj("coupon_id", "", "name", "", "img", "", "link", ""));
        }
        JsonObject offer = find("channelCoupons", "ChannelId", channel);
        if (offer != null && (user == null || !user.coupons.containsKey(offer.get("coupon_id").getAsString()))) {
            JsonObject coupon = find("coupons", "coupon_id", offer.get("coupon_id").getAsString());
            return obj("status", "5", "text", offer.get("text").getAsString(),
                    "question", obj("q_id", offer.get("q_id").getAsString(), "q_title", offer.get("q_title").getAsString(),
                            "display_id", offer.get("display_id").getAsString()),
                    "choices", offer.getAsJsonArray("choices"),
                    "coupon", obj("coupon_id", coupon.get("coupon_id").getAsString(), "name", coupon.get("name").getAsString(),
                            "img", coupon.get("img").getAsString(), "link", coupon.get("link").getAsString()));
        }
        return obj("status", "0", "text", "", "question", obj("q_id", "", "q_title", "", "display_id", ""),
                "choices", new JsonArray(), "coupon", obj("coupon_id", "", "name", "", "img", "", "link", ""));
    }

    private JsonObject answerPoll(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        JsonObject poll = find("polls", "ChannelId", q.get("ChannelId"));
        if (user == null) {
            return alert("0", "Please sign in again");
        }
        if (poll == null || !poll.get("q_id").getAsString().equals(q.get("q_id")) || !hasChoice(poll.getAsJsonArray("choices"), q.get("lst_id"))) {
            return alert("0", "This poll is closed");
        }
        if (user.answered.contains(q.get("q_id"))) {
            return alert("0", "You have already voted");
        }
        user.answered.add(q.get("q_id"));
        return alert("1", "Success");
    }

    /** The coupon open on the channel, if the user may still take it; else the reason. */
    private Object couponOffer(State.User user, Map<String, String> q) {
        JsonObject offer = find("channelCoupons", "ChannelId", q.get("ChannelId"));
        if (user == null) {
            return "Please sign in again";
        }
        if (offer == null || !offer.get("coupon_id").getAsString().equals(q.get("coupon_id"))) {
            return "This coupon is not offered here";
        }
        if (user.coupons.containsKey(q.get("coupon_id"))) {
            return "You already have this coupon";
        }
        return offer;
    }

    private JsonObject answerCoupon(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        Object offer = couponOffer(user, q);
        if (offer instanceof String) {
            return alert("0", (String) offer);
        }
        JsonObject o = (JsonObject) offer;
        boolean asks = !o.get("q_title").getAsString().isEmpty();
        if (asks && (!o.get("q_id").getAsString().equals(q.get("q_id")) || !hasChoice(o.getAsJsonArray("choices"), q.get("lst_id")))) {
            return alert("0", "Please choose an answer");
        }
        if (asks) {
            user.answered.add(q.get("q_id"));
        }
        user.coupons.put(q.get("coupon_id"), "take");
        return alert("1", "You got the coupon");
    }

    private JsonObject answerProfile(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        Object offer = couponOffer(user, q);
        if (offer instanceof String) {
            return alert("0", (String) offer);
        }
        String birthday = q.getOrDefault("birthday", "");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return alert("0", "Please choose your birthday");
        }
        user.birthday = birthday;
        user.coupons.put(q.get("coupon_id"), "take");
        return alert("1", "You got the coupon");
    }

    private JsonObject getSeriesQuestion(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        JsonObject question = find("seriesQuestions", "seriesId", q.get("seriesId"));
        if (user == null || question == null || user.answered.contains(question.get("q_id").getAsString())) {
            return obj("status", "0", "question", obj("q_id", "", "q_title", ""), "choices", new JsonArray());
        }
        return obj("status", "1", "question", obj("q_id", question.get("q_id").getAsString(), "q_title", question.get("q_title").getAsString()),
                "choices", question.getAsJsonArray("choices"));
    }

    private JsonObject answerSeriesQuestion(Map<String, String> q) {
        State.User user = state.byToken(q.get("token"));
        JsonObject question = find("seriesQuestions", "q_id", q.get("q_id"));
        if (user == null || question == null || !hasChoice(question.getAsJsonArray("choices"), q.get("lst_id"))) {
            return obj("status", "0");
        }
        if (!user.answered.contains(q.get("q_id"))) {
            user.answered.add(q.get("q_id"));
        }
        return obj("status", "1");
    }

    // ---------------------------------------------------------------- view.php

    private JsonObject view(String a, Map<String, String> q) {
        String id;
        boolean known;
        switch (a) {
            case "channel": id = q.get("ChannelId"); known = find("channels", "ChannelId", id) != null; break;
            case "series":
            case "movie": id = q.get("seriesId"); known = kindOf(item -> item.get("seriesId").getAsString().equals(q.get("seriesId"))).equals(a); break;
            case "series_play":
            case "movie_play": id = q.get("sub_id"); known = kindOf(item -> hasEpisode(item, q.get("sub_id"))).equals(a.replace("_play", "")); break;
            case "feed": id = q.get("feedID"); known = find("feeds", "feedID", id) != null; break;
            case "ad":
            case "ad_slide": id = q.get("ProId"); known = find("banners", "ProId", id) != null; break;
            case "ad_video":
            case "ad_video_repeat": id = q.get("video_id"); known = find("videoAds", "video_id", id) != null; break;
            default: return obj("status", "0");
        }
        if (!known) {
            return obj("status", "0");
        }
        state.count(a, id);
        return obj("status", "1");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject series(String seriesId) {
        for (JsonElement category : list("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("category_data")) {
                if (item.getAsJsonObject().get("seriesId").getAsString().equals(seriesId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The kind ("series" or "movie") of the category holding an item that passes, or "". */
    private String kindOf(Predicate<JsonObject> holds) {
        for (JsonElement category : list("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("category_data")) {
                if (holds.test(item.getAsJsonObject())) {
                    return category.getAsJsonObject().get("kind").getAsString();
                }
            }
        }
        return "";
    }

    private static boolean hasEpisode(JsonObject series, String subId) {
        for (JsonElement episode : series.getAsJsonArray("data_streamimg")) {
            if (episode.getAsJsonObject().get("sub_id").getAsString().equals(subId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasChoice(JsonArray choices, String lstId) {
        for (JsonElement choice : choices) {
            if (choice.getAsJsonObject().get("lst_id").getAsString().equals(lstId)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static JsonObject status(String status, String key, JsonElement value) {
        return obj("status", status, key, value);
    }

    private static JsonObject alert(String status, String alert) {
        return obj("status", status, "alert", alert);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }
}
