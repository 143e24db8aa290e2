/*
 * The stand-in server's in-memory store (issue 9): the seed's records, each viewer's own state
 * (likes, subscriptions, read log, settings, tokens), sessions, captcha and SMS codes, orders and
 * the tracker's batches; and the endpoints that read and write them. Not part of the app.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    static final String GUEST = "guest";
    static final long DAY = 24L * 3600 * 1000;

    /** What one viewer (a user, or the guest) has done. */
    public static final class Viewer {
        public Set<String> likedStories = new LinkedHashSet<>();
        public Set<String> likedDialogs = new LinkedHashSet<>();
        public Set<String> likedComments = new LinkedHashSet<>();
        public Map<String, Long> likedCollections = new LinkedHashMap<>();
        public Map<String, Long> subscribed = new LinkedHashMap<>();
        /** collection uuid -> {story_uuid, time} */
        public Map<String, JSONObject> readLog = new LinkedHashMap<>();
        public Map<String, Integer> readIndex = new HashMap<>();
        public JSONObject settings = new JSONObject();
        public Map<String, String> pushTokens = new HashMap<>();
        public String oaid;
        public Integer birthYear;

        Viewer() {
            settings.put("reading_orientation", null);
            settings.put("green_mode", "");
            settings.put("push_switch_for_subscribed_collection_update", true);
            settings.put("personalize_recommendation", true);
        }
    }

    String host;
    final JSONObject seed;
    final Random random = new Random();
    final Map<String, JSONObject> users = new LinkedHashMap<>(), tags = new LinkedHashMap<>(),
            collections = new LinkedHashMap<>(), stories = new LinkedHashMap<>(), characters = new LinkedHashMap<>(),
            dialogs = new LinkedHashMap<>(), comments = new LinkedHashMap<>(), notifications = new LinkedHashMap<>(),
            homeCategories = new LinkedHashMap<>(), discoveryCategories = new LinkedHashMap<>(),
            products = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    final Map<String, List<String>> collectionStories = new HashMap<>(), storyDialogs = new HashMap<>(),
            collectionCharacters = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Viewer> viewers = new HashMap<>();
    final Map<String, String> tickets = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Object> tracked = new ArrayList<>();
    String captcha;

    Store(JSONObject seed) {
        this.seed = seed;
        load(seed.getJSONArray("users"), users);
        load(seed.getJSONArray("tags"), tags);
        load(seed.getJSONArray("home_categories"), homeCategories);
        load(seed.getJSONArray("discovery_categories"), discoveryCategories);
        for (Object o : seed.getJSONArray("products")) products.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("collections")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            String cu = c.getString("uuid");
            JSONArray chars = (JSONArray) c.remove("characters");
            JSONArray storyList = (JSONArray) c.remove("stories");
            collections.put(cu, c);
            collectionCharacters.put(cu, new ArrayList<>());
            for (Object ch : chars) {
                characters.put(((JSONObject) ch).getString("uuid"), (JSONObject) ch);
                collectionCharacters.get(cu).add(((JSONObject) ch).getString("uuid"));
            }
            collectionStories.put(cu, new ArrayList<>());
            for (int i = 0; i < storyList.size(); i++) {
                JSONObject s = storyList.getJSONObject(i);
                JSONArray ds = (JSONArray) s.remove("dialogs");
                s.put("collection_uuid", cu);
                s.put("index", i);
                stories.put(s.getString("uuid"), s);
                collectionStories.get(cu).add(s.getString("uuid"));
                List<String> du = new ArrayList<>();
                for (int j = 0; j < ds.size(); j++) {
                    JSONObject d = ds.getJSONObject(j);
                    d.put("story_uuid", s.getString("uuid"));
                    d.put("index", j);
                    d.put("type", d.containsKey("image") ? "image" : "text");
                    dialogs.put(d.getString("uuid"), d);
                    du.add(d.getString("uuid"));
                }
                storyDialogs.put(s.getString("uuid"), du);
            }
        }
        for (Object o : seed.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            comments.put(c.getString("uuid"), c);
            JSONObject target = comments.get(c.getString("reply_comment_uuid"));
            c.put("top_comment_uuid", target == null ? null : top(target));
            c.put("story_uuid", dialogs.get(c.getString("dialog_uuid")).getString("story_uuid"));
        }
        load(seed.getJSONArray("notifications"), notifications);
    }

    private static void load(JSONArray from, Map<String, JSONObject> into) {
        for (Object o : from) into.put(((JSONObject) o).getString("uuid"), (JSONObject) o);
    }

    Map<String, JSONObject> table(String kind) {
        switch (kind) {
            case "users": return users;
            case "tags": return tags;
            case "collections": return collections;
            case "stories": return stories;
            case "characters": return characters;
            case "dialogs": return dialogs;
            case "comments": return comments;
            case "notifications": return notifications;
            case "products": return products;
            case "orders": return orders;
            default: throw new IllegalArgumentException(kind);
        }
    }

    // ---------------------------------------------------------------------------------- viewers

    Viewer viewer(String key) {
        return viewers.computeIfAbsent(key, k -> new Viewer());
    }

    /** The logged-in user of the request (cookie token), or null. */
    JSONObject user(Req r) {
        String uuid = r.token == null ? null : tickets.get(r.token);
        return uuid == null ? null : users.get(uuid);
    }

    /** The logged-in user; else 101 (ticket no longer valid) or 106 (login required), as the app reads them. */
    JSONObject requireUser(Req r) {
        JSONObject u = user(r);
        if (u == null && r.token != null && !r.token.isEmpty()) throw new ApiError(101, "登录已失效，请重新登录");
        if (u == null) throw new ApiError(106, "请先登录");
        return u;
    }

    /** The viewer the request reads as: its user when logged in, else the guest. */
    Viewer reader(Req r) {
        JSONObject u = user(r);
        return viewer(u == null ? GUEST : u.getString("uuid"));
    }

    boolean isVip(JSONObject u) {
        return u != null && u.getLongValue("vip_expire_time") > System.currentTimeMillis();
    }

    void extendVip(JSONObject u, long days) {
        long base = Math.max(System.currentTimeMillis(), u.getLongValue("vip_expire_time"));
        u.put("vip_expire_time", base + days * DAY);
    }

    String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    // ------------------------------------------------------------------------------------ views

    JSONObject userView(JSONObject u, boolean self) {
        JSONObject v = new JSONObject(true);
        v.put("uuid", u.getString("uuid"));
        v.put("name", u.getString("name"));
        v.put("avatar_uuid", u.getString("avatar_uuid"));
        v.put("is_vip", isVip(u));
        v.put("vip_expire_time", u.getLongValue("vip_expire_time"));
        if (self) {
            v.put("birth_year", u.get("birth_year"));
            v.put("invite_code", u.getString("invite_code"));
        }
        return v;
    }

    JSONObject collectionView(String uuid, Viewer v) {
        JSONObject c = (JSONObject) collections.get(uuid).clone();
        c.put("is_subscribed", v.subscribed.containsKey(uuid));
        // the name the collection shows its author by: the author's own
        c.putIfAbsent("display_author_name", users.get(c.getString("author_uuid")).getString("name"));
        JSONObject log = v.readLog.get(uuid);
        c.put("latest_read_time", log == null ? 0 : log.getLongValue("time"));
        List<String> ss = collectionStories.get(uuid);
        c.put("story_count", ss.size());
        c.put("read_percent", log == null ? 0 : (ss.indexOf(log.getString("story_uuid")) + 1) * 100 / ss.size());
        return c;
    }

    JSONObject storyView(String uuid, Req r) {
        JSONObject s = stories.get(uuid);
        Viewer v = reader(r);
        JSONObject o = new JSONObject(true);
        o.put("uuid", uuid);
        o.put("collection_uuid", s.getString("collection_uuid"));
        o.put("name", s.getString("name"));
        o.put("index", s.getIntValue("index"));
        o.put("dialog_count", storyDialogs.get(uuid).size());
        o.put("is_locked", s.getBooleanValue("is_locked"));
        o.put("like_count", s.getIntValue("like_count"));
        o.put("is_liked", v.likedStories.contains(uuid));
        o.put("read_index", v.readIndex.getOrDefault(uuid, -1));
        o.put("show_vip_unlock_icon", s.containsKey("profit_lock") && !isVip(user(r)));
        return o;
    }

    JSONObject dialogView(String uuid, Viewer v) {
        JSONObject d = (JSONObject) dialogs.get(uuid).clone();
        JSONObject ch = characters.get(d.getString("character_uuid"));
        d.put("role_type", ch == null ? 0 : ch.getIntValue("role_type"));
        d.put("comment_count", comments.values().stream().filter(c -> uuid.equals(c.getString("dialog_uuid"))).count());
        d.put("like_count", d.getIntValue("like_count"));
        d.put("is_liked", v.likedDialogs.contains(uuid));
        return d;
    }

    JSONObject commentView(String uuid, Viewer v) {
        JSONObject c = comments.get(uuid);
        JSONObject o = new JSONObject(true);
        o.put("uuid", uuid);
        o.put("top_comment_uuid", c.getString("top_comment_uuid"));
        o.put("reply_comment_uuid", c.getString("reply_comment_uuid"));
        o.put("story_uuid", c.getString("story_uuid"));
        o.put("dialog_uuid", c.getString("dialog_uuid"));
        o.put("text", c.getString("text"));
        o.put("create_time", c.getLongValue("create_time"));
        o.put("is_liked", v.likedComments.contains(uuid));
        o.put("like_count", c.getIntValue("like_count"));
        o.put("total_reply_count", comments.values().stream().filter(x -> uuid.equals(x.getString("top_comment_uuid"))).count());
        o.put("type", "text");
        o.put("status", "normal");
        o.put("author_uuid", c.getString("author_uuid"));
        o.put("available", true);
        return o;
    }

    String top(JSONObject comment) {
        String t = comment.getString("top_comment_uuid");
        return t == null ? comment.getString("uuid") : t;
    }

    // --------------------------------------------------------------------------------- paging

    static final String PAGE_LIST = "list", PAGE_CURSOR = "cursor", PAGE_HAS_MORE = "has_more";

    /** One page of ids by the request's cursor (an offset) and count. */
    JSONObject page(List<String> all, Req r, int defaultCount) {
        String cursor = r.params.get("cursor");
        String count = r.params.get("count");
        int from = cursor == null || cursor.isEmpty() ? 0 : Math.min(Integer.parseInt(cursor), all.size());
        int to = Math.min(all.size(), from + (count == null ? defaultCount : Integer.parseInt(count)));
        JSONObject p = new JSONObject(true);
        p.put(PAGE_LIST, new ArrayList<>(all.subList(from, to)));
        p.put(PAGE_CURSOR, String.valueOf(to));
        p.put(PAGE_HAS_MORE, to < all.size());
        return p;
    }

    /** A page of collections with the authors and tags they name. */
    JSONObject collectionPage(List<String> uuids, Req r) {
        JSONObject p = page(uuids, r, 20);
        JSONObject out = crossRef(p.getJSONArray(PAGE_LIST).toJavaList(String.class), reader(r));
        out.put("page", p);
        return out;
    }

    JSONObject crossRef(List<String> collectionUuids, Viewer v) {
        JSONObject out = new JSONObject(true);
        Map<String, JSONObject> us = new LinkedHashMap<>();
        Map<String, JSONObject> ts = new LinkedHashMap<>();
        List<JSONObject> cs = new ArrayList<>();
        for (String cu : collectionUuids) {
            JSONObject c = collectionView(cu, v);
            cs.add(c);
            JSONObject author = users.get(c.getString("author_uuid"));
            if (author != null) us.put(author.getString("uuid"), userView(author, false));
            for (Object t : c.getJSONArray("tag_uuids")) ts.put((String) t, obj("uuid", t, "name", tags.get(t).getString("name")));
        }
        out.put("collections", cs);
        out.put("users", new ArrayList<>(us.values()));
        out.put("tags", new ArrayList<>(ts.values()));
        return out;
    }

    /** A feed page: items naming collections, with the cross-referenced records. */
    JSONObject itemPage(List<String> collectionUuids, Req r) {
        List<String> itemUuids = collectionUuids.stream().map(c -> "item-" + c).collect(Collectors.toList());
        JSONObject p = page(itemUuids, r, 20);
        List<String> shown = p.getJSONArray(PAGE_LIST).toJavaList(String.class).stream().map(i -> i.substring(5)).collect(Collectors.toList());
        JSONObject out = crossRef(shown, reader(r));
        List<JSONObject> items = new ArrayList<>();
        for (String c : shown) {
            JSONObject item = new JSONObject(true);
            item.put("uuid", "item-" + c);
            item.put("type", "collection");
            item.put("target_uuid", c);
            items.add(item);
        }
        out.put("items", items);
        out.put("page", p);
        return out;
    }

    List<String> collectionsTagged(String tagUuid) {
        return collections.values().stream().filter(c -> c.getJSONArray("tag_uuids").contains(tagUuid))
                .map(c -> c.getString("uuid")).collect(Collectors.toList());
    }

    static <T> List<T> list(T... items) {
        List<T> l = new ArrayList<>();
        for (T t : items) l.add(t);
        return l;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> T found(T value, String what) {
        return found(value, what, 404);
    }

    static <T> T found(T value, String what, int code) {
        if (value == null) throw new ApiError(code, what + "不存在");
        return value;
    }

    // ------------------------------------------------------------------------------- endpoints

    void routes(StandInServer s) {
        // constants, device, push
        s.on("GET", "/v1/constants", r -> constants());
        s.on("POST", "/v1/device", r -> {
            reader(r).oaid = r.param("oaid");
            return null;
        });
        s.on(null, "/v1/push/(huawei|xiaomi|oppo|vivo)/device-tokens", r -> {
            reader(r).pushTokens.put(r.p(0), r.param("token"));
            return null;
        });
        s.on("GET", "/v1/welcome", r -> obj("show_guide", reader(r).readLog.isEmpty()));
        s.on("GET", "/v1/a-b-test/guide-story", r -> obj("story_uuid",
                collectionStories.get(homeCategories.values().iterator().next().getJSONArray("collections").getString(0)).get(0)));

        // home and discovery
        s.on("GET", "/v1/index/categories", r -> {
            // a category for one reading orientation is listed to the readers who chose it
            Object chosen = reader(r).settings.get("reading_orientation");
            Map<String, JSONObject> listed = new LinkedHashMap<>(homeCategories);
            listed.values().removeIf(c -> c.containsKey("reading_orientation") && !c.get("reading_orientation").equals(chosen));
            return categories(listed);
        });
        s.on("GET", "/v1/index/categories/{}/items", r ->
                itemPage(found(homeCategories.get(r.p(0)), "分类").getJSONArray("collections").toJavaList(String.class), r));
        s.on("GET", "/v1/index/items", r ->
                itemPage(homeCategories.values().iterator().next().getJSONArray("collections").toJavaList(String.class), r));
        s.on("GET", "/v1/discovery/categories", r -> categories(discoveryCategories));
        s.on("GET", "/v1/discovery/categories/{}/tags", r -> {
            JSONObject cat = found(discoveryCategories.get(r.p(0)), "分类");
            List<JSONObject> ts = new ArrayList<>();
            JSONObject images = new JSONObject(true);
            for (Object t : cat.getJSONArray("tags")) {
                ts.add(obj("uuid", t, "name", tags.get(t).getString("name")));
                images.put((String) t, tags.get(t).getString("image_uuid"));
            }
            return obj("tags", ts, "tag_image_uuid", images);
        });
        s.on("GET", "/v1/discovery/categories/{}/hottest-collections", r -> {
            JSONObject cat = found(discoveryCategories.get(r.p(0)), "分类");
            List<String> cs = collections.values().stream()
                    .filter(c -> c.getJSONArray("tag_uuids").stream().anyMatch(cat.getJSONArray("tags")::contains))
                    .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("click_count")).reversed())
                    .map(c -> c.getString("uuid")).collect(Collectors.toList());
            return collectionPage(cs, r);
        });
        s.on("GET", "/v1/tags/{}/items", r -> {
            found(tags.get(r.p(0)), "标签");
            return itemPage(collectionsTagged(r.p(0)), r);
        });
        s.on("GET", "/v1/search/collections", r -> {
            String q = String.valueOf(r.params.get("q")).trim().toLowerCase();
            List<String> hits = new ArrayList<>();
            boolean jump = false;
            for (JSONObject c : collections.values()) {
                String text = c.getString("name") + " " + c.getString("desc") + " " + users.getOrDefault(c.getString("author_uuid"), new JSONObject()).getString("name")
                        + c.getJSONArray("tag_uuids").stream().map(t -> " " + tags.get(t).getString("name")).collect(Collectors.joining());
                if (c.getString("name").equalsIgnoreCase(q)) {
                    // an exact title opens that collection: it goes first
                    hits.add(0, c.getString("uuid"));
                    jump = true;
                } else if (!q.isEmpty() && text.toLowerCase().contains(q)) {
                    hits.add(c.getString("uuid"));
                }
            }
            JSONObject out = collectionPage(hits, r);
            out.put("jump_to_collection", jump && (r.params.get("cursor") == null || r.params.get("cursor").isEmpty()));
            return out;
        });

        // collections and stories
        s.on("GET", "/v1/collections/{}", r -> {
            found(collections.get(r.p(0)), "合集");
            return crossRef(list(r.p(0)), reader(r));
        });
        s.on("GET", "/v1/collections/{}/stories", r -> obj("stories", storiesOf(found(collectionStories.get(r.p(0)), "合集"), r)));
        s.on("GET", "/v1/(user|guest)/readlog/collections/{}/reading-story", r -> {
            Viewer v = "user".equals(r.p(0)) ? viewer(requireUser(r).getString("uuid")) : viewer(GUEST);
            List<String> ss = found(collectionStories.get(r.p(1)), "合集");
            JSONObject log = v.readLog.get(r.p(1));
            return obj("stories", storiesOf(ss, r), "reading_story_uuid", log != null ? log.getString("story_uuid") : null);
        });
        s.on("GET", "/v1/stories/{}", r -> {
            found(stories.get(r.p(0)), "故事");
            return obj("stories", list(storyView(r.p(0), r)));
        });
        s.on("GET", "/v1/stories/{}/characters", r -> {
            JSONObject st = found(stories.get(r.p(0)), "故事");
            return obj("characters", collectionCharacters.get(st.getString("collection_uuid")).stream().map(characters::get).collect(Collectors.toList()));
        });
        s.on("GET", "/v1/stories/{}/dialogs", r -> {
            JSONObject st = found(stories.get(r.p(0)), "故事");
            if (st.getBooleanValue("is_locked")) throw new ApiError(104, "故事尚未开放");
            if (st.containsKey("profit_lock") && !isVip(user(r))) throw new ApiError(104, "开通会员后阅读");
            List<String> ds = storyDialogs.get(r.p(0));
            int start = Integer.parseInt(r.params.getOrDefault("start", "-1"));
            int end = Integer.parseInt(r.params.getOrDefault("end", "-1"));
            int from = start < 0 ? 0 : Math.min(start, ds.size());
            // opened at a dialog: the story from that dialog on
            if (ds.contains(r.params.get("from_dialog_uuid"))) from = ds.indexOf(r.params.get("from_dialog_uuid"));
            int to = end < 0 ? ds.size() : Math.max(from, Math.min(end + 1, ds.size()));
            Viewer v = reader(r);
            return obj("dialogs", ds.subList(from, to).stream().map(d -> dialogView(d, v)).collect(Collectors.toList()));
        });
        s.on("GET", "/v1/stories/{}/reading-info", r -> {
            JSONObject st = found(stories.get(r.p(0)), "故事");
            List<String> ss = collectionStories.get(st.getString("collection_uuid"));
            int i = st.getIntValue("index");
            String next = i + 1 < ss.size() ? ss.get(i + 1) : null;
            JSONObject out = new JSONObject(true);
            out.put("next_story_uuid", next);
            out.put("profit_lock", isVip(user(r)) ? null : st.get("profit_lock"));
            out.put("stories", next == null ? list(storyView(r.p(0), r)) : list(storyView(r.p(0), r), storyView(next, r)));
            out.put("welcome_tips", st.getString("welcome_tips"));
            return out;
        });
        s.on(null, "/v1/stories/{}/liked", r -> {
            JSONObject st = found(stories.get(r.p(0)), "故事");
            Viewer v = viewer(requireUser(r).getString("uuid"));
            String cu = st.getString("collection_uuid");
            if (like(v.likedStories, r.p(0), r.method, st)) {
                v.likedCollections.putIfAbsent(cu, System.currentTimeMillis());
            } else if (collectionStories.get(cu).stream().noneMatch(v.likedStories::contains)) {
                v.likedCollections.remove(cu);
            }
            return obj("stories", list(storyView(r.p(0), r)));
        });
        s.on("PUT", "/v1/(user|guest)/readlog/stories/{}/index", r -> {
            Viewer v = "user".equals(r.p(0)) ? viewer(requireUser(r).getString("uuid")) : viewer(GUEST);
            JSONObject st = found(stories.get(r.p(1)), "故事");
            v.readIndex.put(r.p(1), r.json.getIntValue("index"));
            String cu = st.getString("collection_uuid");
            v.readLog.remove(cu);
            v.readLog.put(cu, obj("story_uuid", r.p(1), "time", System.currentTimeMillis()));
            return null;
        });

        // dialogs and comments
        s.on("GET", "/v1/stories/dialogs/{}", r -> {
            found(dialogs.get(r.p(0)), "对话");
            return obj("dialogs", list(dialogView(r.p(0), reader(r))));
        });
        s.on(null, "/v1/stories/dialogs/{}/liked", r -> {
            JSONObject d = found(dialogs.get(r.p(0)), "对话");
            Viewer v = viewer(requireUser(r).getString("uuid"));
            like(v.likedDialogs, r.p(0), r.method, d);
            return obj("dialogs", list(dialogView(r.p(0), v)));
        });
        s.on("GET", "/v1/stories/dialogs/{}/comments", r -> dialogComments(r));
        s.on("POST", "/v1/stories/dialogs/{}/comments", r -> addComment(r));
        s.on("DELETE", "/v1/stories/dialogs/comments/{}", r -> {
            JSONObject u = requireUser(r);
            JSONObject c = found(comments.get(r.p(0)), "评论");
            if (!u.getString("uuid").equals(c.getString("author_uuid"))) throw new ApiError(403, "只能删除自己的评论");
            comments.values().removeIf(x -> r.p(0).equals(x.getString("top_comment_uuid")) || x == c);
            notifications.values().removeIf(n -> !comments.containsKey(n.getString("dialog_comment_uuid")));
            return obj("dialogs", list(dialogView(c.getString("dialog_uuid"), viewer(u.getString("uuid")))));
        });
        s.on("GET", "/v1/stories/dialogs/comments/{}/reply-comments", r -> {
            JSONObject c = found(comments.get(r.p(0)), "评论");
            Viewer v = reader(r);
            String topUuid = top(c);
            List<String> replies = comments.values().stream().filter(x -> topUuid.equals(x.getString("top_comment_uuid")))
                    .sorted(Comparator.comparingLong(x -> x.getLongValue("create_time")))
                    .map(x -> x.getString("uuid")).collect(Collectors.toList());
            JSONObject p = page(replies, r, 20);
            Set<String> shown = new LinkedHashSet<>(list(topUuid, r.p(0)));
            shown.addAll(p.getJSONArray(PAGE_LIST).toJavaList(String.class));
            JSONObject out = commentsWithUsers(shown, v);
            out.put("comment_uuids", p);
            out.put("current_comment_uuid", r.p(0));
            return out;
        });
        s.on(null, "/v1/stories/dialogs/comments/{}/liked", r -> {
            JSONObject c = found(comments.get(r.p(0)), "评论");
            JSONObject u = requireUser(r);
            Viewer v = viewer(u.getString("uuid"));
            if (like(v.likedComments, r.p(0), r.method, c)) notify("like", c.getString("author_uuid"), u, r.p(0));
            return obj("comments", list(commentView(r.p(0), v)));
        });

        // notifications
        s.on("GET", "/v1/notifications", r -> {
            JSONObject u = requireUser(r);
            String category = r.params.get("category");
            List<String> ids = notifications.values().stream()
                    .filter(n -> u.getString("uuid").equals(n.getString("user_uuid")) && n.getString("category").equals(category))
                    .sorted(Comparator.comparingLong((JSONObject n) -> n.getLongValue("create_time")).reversed())
                    .map(n -> n.getString("uuid")).collect(Collectors.toList());
            JSONObject p = page(ids, r, 20);
            Viewer v = viewer(u.getString("uuid"));
            List<JSONObject> ns = new ArrayList<>();
            Set<String> cs = new LinkedHashSet<>();
            Set<String> us = new LinkedHashSet<>();
            for (String id : p.getJSONArray(PAGE_LIST).toJavaList(String.class)) {
                JSONObject n = notifications.get(id);
                JSONObject view = (JSONObject) n.clone();
                view.remove("category");
                ns.add(view);
                us.add(n.getString("user_uuid"));
                us.add(n.getString("from_user_uuid"));
                JSONObject c = comments.get(n.getString("dialog_comment_uuid"));
                cs.add(c.getString("uuid"));
                if (c.getString("reply_comment_uuid") != null) cs.add(c.getString("reply_comment_uuid"));
                cs.add(top(c));
            }
            JSONObject out = commentsWithUsers(cs, v);
            List<JSONObject> userList = out.getJSONArray("users").toJavaList(JSONObject.class);
            for (String uu : us) {
                if (users.containsKey(uu) && userList.stream().noneMatch(x -> uu.equals(x.getString("uuid")))) userList.add(userView(users.get(uu), false));
            }
            Set<String> storyUuids = cs.stream().map(c -> comments.get(c).getString("story_uuid")).collect(Collectors.toCollection(LinkedHashSet::new));
            out.put("dialog_comments", out.remove("comments"));
            out.put("users", userList);
            out.put("notifications", ns);
            out.put("notification_uuids", p);
            out.put("stories", storyUuids.stream().map(x -> storyView(x, r)).collect(Collectors.toList()));
            out.put("collections", storyUuids.stream().map(x -> stories.get(x).getString("collection_uuid")).distinct()
                    .map(x -> collectionView(x, v)).collect(Collectors.toList()));
            return out;
        });

        // users, guests, settings, accounts, invites
        s.on("GET", "/v1/user", r -> {
            JSONObject u = found(user(r), "用户", 102);
            return obj("users", list(userView(u, true)), "self_user_uuid", u.getString("uuid"), "birth_year", u.get("birth_year"));
        });
        s.on("GET", "/v1/guest", r -> obj("users", list(), "birth_year", viewer(GUEST).birthYear));
        s.on("PATCH", "/v1/user", r -> {
            JSONObject u = requireUser(r);
            if (r.json.containsKey("name")) {
                String name = r.json.getString("name").trim();
                if (name.isEmpty()) throw new ApiError(400, "昵称不能为空");
                u.put("name", name);
            }
            if (r.json.containsKey("avatar_uuid")) u.put("avatar_uuid", found(uploads.containsKey(r.json.getString("avatar_uuid")) ? r.json.getString("avatar_uuid") : null, "图片"));
            if (r.json.containsKey("birth_year")) u.put("birth_year", r.json.getInteger("birth_year"));
            // the app reads the patched user itself (UserApi.updateUser)
            return userView(u, true);
        });
        s.on("PATCH", "/v1/guest", r -> {
            viewer(GUEST).birthYear = r.json.getInteger("birth_year");
            return null;
        });
        s.on("DELETE", "/v1/user", r -> {
            String uuid = requireUser(r).getString("uuid");
            users.remove(uuid);
            viewers.remove(uuid);
            tickets.values().removeIf(uuid::equals);
            return null;
        });
        s.on("DELETE", "/v1/user/session", r -> {
            requireUser(r);
            tickets.remove(r.token);
            return null;
        });
        s.on("GET", "/v1/(user|guest)/vip-entrance", r -> {
            JSONObject u = "user".equals(r.p(0)) ? requireUser(r) : null;
            JSONObject entrance = (JSONObject) seed.getJSONObject("vip_entrance").clone();
            if (isVip(u)) {
                entrance.put("title", "会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.getLongValue("vip_expire_time"))));
            }
            return obj("vip_entrance", entrance);
        });
        s.on("GET", "/v1/(user|guest)/settings", r -> {
            Viewer v = "user".equals(r.p(0)) ? viewer(requireUser(r).getString("uuid")) : viewer(GUEST);
            return v.settings;
        });
        s.on("PATCH", "/v1/(user|guest)/settings", r -> {
            boolean user = "user".equals(r.p(0));
            Viewer v = user ? viewer(requireUser(r).getString("uuid")) : viewer(GUEST);
            for (String key : r.json.keySet()) {
                if (!v.settings.containsKey(key) || (!user && key.equals("green_mode"))) throw new ApiError(400, "不支持的设置: " + key);
                v.settings.put(key, r.json.get(key));
            }
            return v.settings;
        });
        s.on("GET", "/v1/users/settings/reading-orientations", r -> obj("reading_orientation_image_uuids", seed.get("reading_orientation_images")));
        s.on("GET", "/v1/user/accounts", r -> {
            JSONObject u = requireUser(r);
            return obj("mobile", u.getString("mobile"), "weixin", u.getString("weixin"));
        });
        s.on("POST", "/v1/user/accounts/mobile/sms", r -> {
            JSONObject u = requireUser(r);
            String mobile = r.json.getString("mobile");
            checkSms(mobile, r.json.getString("code"));
            bind(u, "mobile", mobile);
            return null;
        });
        s.on("POST", "/v1/user/accounts/mobile/pns", r -> {
            bind(requireUser(r), "pns", r.json.getString("token"));
            return null;
        });
        s.on("POST", "/v1/user/accounts/weixin", r -> {
            bind(requireUser(r), "weixin", "wx-" + r.json.getString("code"));
            return null;
        });
        s.on("DELETE", "/v1/user/accounts/weixin", r -> {
            requireUser(r).remove("weixin");
            return null;
        });
        s.on("GET", "/v1/invite/info", r -> {
            JSONObject u = requireUser(r);
            JSONObject invite = seed.getJSONObject("invite");
            return obj("invite_code", u.getString("invite_code"), "invitee_count", u.getIntValue("invitee_count"),
                    "max_invite_count", invite.getIntValue("max_invite_count"), "reward_vip_days", invite.getIntValue("reward_vip_days"));
        });
        s.on("POST", "/v1/invite/invitee", r -> {
            JSONObject u = requireUser(r);
            JSONObject invite = seed.getJSONObject("invite");
            String code = String.valueOf(r.json.getString("code")).trim();
            JSONObject inviter = users.values().stream().filter(x -> code.equalsIgnoreCase(x.getString("invite_code"))).findFirst().orElse(null);
            if (inviter == null || inviter == u) throw new ApiError(400, "邀请码无效");
            if (u.containsKey("invited_by")) throw new ApiError(400, "已经接受过邀请");
            if (inviter.getIntValue("invitee_count") >= invite.getIntValue("max_invite_count")) throw new ApiError(400, "该邀请码的邀请次数已用完");
            u.put("invited_by", inviter.getString("uuid"));
            inviter.put("invitee_count", inviter.getIntValue("invitee_count") + 1);
            extendVip(inviter, invite.getIntValue("reward_vip_days"));
            extendVip(u, invite.getIntValue("reward_vip_days"));
            return null;
        });

        // the user's collections
        s.on("GET", "/v1/user/liked-collections", r -> {
            // the me page asks for a guest's likes too and lets a failure pass: 102 (no user) raises no login event
            if (r.token == null || r.token.isEmpty()) throw new ApiError(102, "未登录");
            return collectionPage(newestFirst(viewer(requireUser(r).getString("uuid")).likedCollections), r);
        });
        s.on("DELETE", "/v1/user/liked-collections/{}", r -> {
            viewer(requireUser(r).getString("uuid")).likedCollections.remove(r.p(0));
            return null;
        });
        s.on("GET", "/v1/guest/readlog/collections", r -> collectionPage(readLogOrder(viewer(GUEST)), r));
        s.on("GET", "/v1/users/{}/readlog/collections", r -> {
            found(users.get(r.p(0)), "用户");
            return collectionPage(readLogOrder(viewer(r.p(0))), r);
        });
        s.on("GET", "/v1/user/subscribed-collections", r -> collectionPage(newestFirst(viewer(requireUser(r).getString("uuid")).subscribed), r));
        s.on("POST", "/v1/user/subscribed-collections", r -> {
            Viewer v = viewer(requireUser(r).getString("uuid"));
            String cu = r.json.getString("collection_uuid");
            found(collections.get(cu), "合集");
            v.subscribed.putIfAbsent(cu, System.currentTimeMillis());
            return collectionView(cu, v);
        });
        s.on("DELETE", "/v1/user/subscribed-collections/{}", r -> {
            Viewer v = viewer(requireUser(r).getString("uuid"));
            found(collections.get(r.p(0)), "合集");
            v.subscribed.remove(r.p(0));
            return collectionView(r.p(0), v);
        });
        s.on("GET", "/v1/user/subscribed-collections/updated-count", r -> {
            Viewer v = viewer(requireUser(r).getString("uuid"));
            long updated = v.subscribed.keySet().stream().filter(cu -> {
                JSONObject log = v.readLog.get(cu);
                List<String> ss = collectionStories.get(cu);
                return log == null || !ss.get(ss.size() - 1).equals(log.getString("story_uuid"));
            }).count();
            return updated;
        });

        // sessions
        s.on("GET", "/v1/verifications/captcha", r -> {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++) text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            captcha = text.toString();
            return new Raw(200, "image/png", Pictures.captcha(captcha, random));
        });
        s.on("POST", "/v1/verifications/sms-code", r -> {
            String given = r.json.getString("captcha");
            boolean ok = captcha != null && captcha.equalsIgnoreCase(given);
            captcha = null;
            if (!ok) throw new ApiError(105, "图形验证码错误");
            String mobile = r.json.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            // The code is kept only in smsCodes and no text message goes out, so a test reads it
            // through StandInServer.smsCode.
            smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        s.on("POST", "/v1/verifications/mobile", r -> {
            String mobile = r.json.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            return null;
        });
        s.on("POST", "/v1/sessions", r -> {
            String platform = r.json.getString("platform");
            JSONObject u;
            if ("mobile_sms".equals(platform)) {
                checkSms(r.json.getString("mobile"), r.json.getString("code"));
                u = account("mobile", r.json.getString("mobile"));
            } else if ("weixin".equals(platform)) {
                // The WeChat login code is not exchanged with WeChat for an account id, as a real
                // WeChat login needs; the code itself names the account. Each distinct code
                // therefore makes a new user.
                u = account("weixin", "wx-" + r.json.getString("code"));
            } else if ("mobile_pns".equals(platform)) {
                u = account("pns", r.json.getString("token"));
            } else {
                throw new ApiError(400, "不支持的登录方式");
            }
            String ticket = newId("t");
            tickets.put(ticket, u.getString("uuid"));
            return obj("ticket", ticket);
        });

        // payment
        s.on("GET", "/v1/iap/weixin/vip-products", r -> {
            List<JSONObject> ps = new ArrayList<>();
            for (JSONObject p : products.values()) {
                int price = p.getIntValue("price"), original = p.getIntValue("original_price");
                ps.add(obj("id", p.getString("id"), "name", p.getString("name"), "price", price, "original_price", original,
                        "discount", original > price ? 100 - price * 100 / original : 0, "corner_text", p.getString("corner_text")));
            }
            return obj("products", ps);
        });
        s.on("POST", "/v1/iap/weixin/createorder", r -> {
            JSONObject u = requireUser(r);
            JSONObject p = found(products.get(r.json.getString("product_id")), "商品");
            String id = newId("o");
            orders.put(id, obj("out_trade_no", id, "product_id", p.getString("id"), "user_uuid", u.getString("uuid"),
                    "paid", false, "create_time", System.currentTimeMillis()));
            // These are the field names of WeChat Pay's app payment request, but the values are
            // fixed or random rather than a prepay order from WeChat. The payment therefore cannot
            // go through WeChat Pay, and the order is marked paid only by
            // StandInServer.markOrderPaid.
            return obj("out_trade_no", id, "appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + id,
                    "package", "Sign=WXPay", "noncestr", newId(""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", newId(""));
        });
        // Reads only the local paid flag, which only markPaid sets. WeChat Pay is never asked
        // about the order.
        s.on("POST", "/v1/iap/weixin/verifications", r -> {
            JSONObject u = requireUser(r);
            JSONObject o = orders.get(r.json.getString("out_trade_no"));
            if (o == null || !u.getString("uuid").equals(o.getString("user_uuid"))) throw new ApiError(404, "订单不存在");
            if (!o.getBooleanValue("paid")) throw new ApiError(402, "订单未支付");
            return null;
        });

        // share, images, pages, files, tracker
        s.on("GET", "/v1/share/info", r -> shareInfo(r));
        s.on("POST", "/v1/resource/images", r -> {
            requireUser(r);
            byte[] image = r.files.get("image");
            if (image == null || image.length == 0) throw new ApiError(400, "没有图片");
            String uuid = newId("upload-");
            uploads.put(uuid, image);
            return obj("uuid", uuid, "width", Integer.parseInt(r.params.getOrDefault("width", "0")),
                    "height", Integer.parseInt(r.params.getOrDefault("height", "0")));
        });
        s.on("GET", "/images/{}", r -> {
            String uuid = r.p(0).replaceFirst("\\.(png|jpe?g|webp)$", "");
            byte[] upload = uploads.get(uuid);
            if (upload != null) {
                String type = java.net.URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(upload));
                return new Raw(200, type != null ? type : "application/octet-stream", upload);
            }
            int width = Integer.parseInt(r.params.getOrDefault("width", "320"));
            return new Raw(200, "image/png", Pictures.image(uuid, width, aspect(uuid)));
        });
        s.on("GET", "/(legal/[a-z-]+|about/contact|web_host/account-cancellation|share/[a-z_]+/[^/]+)", r -> page(r.p(0)));
        s.on("GET", "/apk/{}", r -> new Raw(200, "application/vnd.android.package-archive", apk(r.p(0))));
        s.on("POST", "/app/a", r -> {
            String data = r.params.get("data_list");
            if (data == null) throw new ApiError(400, "data_list");
            byte[] bytes = "1".equals(r.params.get("gzip"))
                    ? StandInServer.readAll(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data))))
                    : data.getBytes(StandardCharsets.UTF_8);
            tracked.add(JSON.parse(new String(bytes, StandardCharsets.UTF_8)));
            return new Raw(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        });
    }

    // -------------------------------------------------------------------------------- helpers

    JSONObject constants() {
        JSONObject c = (JSONObject) seed.getJSONObject("constants").clone();
        c.put("image_host", host);
        c.put("stable_apk_url", "http://" + host + "/apk/" + c.getIntValue("latest_version_code") + ".apk");
        // a test build has a download only while one is published (a version code above 0)
        if (c.getIntValue("rc_version_code") > 0) {
            c.put("rc_apk_url", "http://" + host + "/apk/" + c.getIntValue("rc_version_code") + ".apk");
        }
        return c;
    }

    JSONObject categories(Map<String, JSONObject> from) {
        List<JSONObject> cs = from.values().stream().map(c -> obj("uuid", c.getString("uuid"), "name", c.getString("name")))
                .collect(Collectors.toList());
        return obj("categories", cs, "selected_category_uuid", cs.get(0).getString("uuid"));
    }

    List<JSONObject> storiesOf(List<String> uuids, Req r) {
        return uuids.stream().map(x -> storyView(x, r)).collect(Collectors.toList());
    }

    /** PUT likes, DELETE unlikes; keeps the record's like_count. Returns whether it is liked now. */
    boolean like(Set<String> liked, String uuid, String method, JSONObject record) {
        boolean was = liked.contains(uuid);
        boolean now = !"DELETE".equals(method);
        if (was != now) {
            if (now) liked.add(uuid);
            else liked.remove(uuid);
            record.put("like_count", Math.max(0, record.getIntValue("like_count") + (now ? 1 : -1)));
        }
        return now && !was;
    }

    void notify(String category, String toUser, JSONObject from, String commentUuid) {
        if (toUser == null || toUser.equals(from.getString("uuid"))) return;
        String id = newId("n");
        notifications.put(id, obj("uuid", id, "category", category, "type", category.equals("like") ? "like" : "reply",
                "user_uuid", toUser, "from_user_uuid", from.getString("uuid"), "dialog_comment_uuid", commentUuid,
                "create_time", System.currentTimeMillis()));
    }

    JSONObject commentsWithUsers(Set<String> commentUuids, Viewer v) {
        List<JSONObject> cs = new ArrayList<>();
        Map<String, JSONObject> us = new LinkedHashMap<>();
        for (String cu : commentUuids) {
            if (!comments.containsKey(cu)) continue;
            JSONObject c = commentView(cu, v);
            cs.add(c);
            JSONObject author = users.get(c.getString("author_uuid"));
            if (author != null) us.put(author.getString("uuid"), userView(author, false));
        }
        return obj("comments", cs, "users", new ArrayList<>(us.values()));
    }

    JSONObject dialogComments(Req r) {
        found(dialogs.get(r.p(0)), "对话");
        Viewer v = reader(r);
        List<JSONObject> tops = comments.values().stream()
                .filter(c -> r.p(0).equals(c.getString("dialog_uuid")) && c.getString("top_comment_uuid") == null)
                .collect(Collectors.toList());
        List<String> latest = tops.stream().sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("create_time")).reversed())
                .map(c -> c.getString("uuid")).collect(Collectors.toList());
        JSONObject latestPage = page(latest, r, 20);
        String cursor = r.params.get("cursor");
        List<String> hottest = cursor == null || cursor.isEmpty()
                ? tops.stream().filter(c -> c.getIntValue("like_count") > 0)
                .sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("like_count")).reversed())
                .limit(3).map(c -> c.getString("uuid")).collect(Collectors.toList())
                : new ArrayList<>();
        JSONObject hottestPage = obj(PAGE_LIST, hottest, PAGE_CURSOR, "", PAGE_HAS_MORE, false);
        Set<String> shown = new LinkedHashSet<>(hottest);
        shown.addAll(latestPage.getJSONArray(PAGE_LIST).toJavaList(String.class));
        JSONObject replies = new JSONObject(true);
        for (String top : new ArrayList<>(shown)) {
            List<String> rs = comments.values().stream().filter(c -> top.equals(c.getString("top_comment_uuid")))
                    .sorted(Comparator.comparingInt((JSONObject c) -> c.getIntValue("like_count")).reversed())
                    .limit(2).map(c -> c.getString("uuid")).collect(Collectors.toList());
            replies.put(top, rs);
            for (String reply : rs) {
                shown.add(reply);
                shown.add(comments.get(reply).getString("reply_comment_uuid"));
            }
        }
        JSONObject out = commentsWithUsers(shown, v);
        out.put("latest_comment_uuids", latestPage);
        out.put("hottest_comment_uuids", hottestPage);
        out.put("comment_hottest_replies", replies);
        out.put("dialogs", list(dialogView(r.p(0), v)));
        return out;
    }

    JSONObject addComment(Req r) {
        JSONObject u = requireUser(r);
        JSONObject d = found(dialogs.get(r.p(0)), "对话");
        String text = r.json.getString("text");
        if (text == null || text.trim().isEmpty()) throw new ApiError(400, "评论不能为空");
        String replyTo = r.json.getString("reply_comment_uuid");
        JSONObject target = replyTo == null || replyTo.isEmpty() ? null : found(comments.get(replyTo), "评论");
        String id = newId("cm");
        comments.put(id, obj("uuid", id, "dialog_uuid", d.getString("uuid"), "story_uuid", d.getString("story_uuid"),
                "author_uuid", u.getString("uuid"), "text", text.trim(), "like_count", 0, "create_time", System.currentTimeMillis(),
                "reply_comment_uuid", target == null ? null : replyTo, "top_comment_uuid", target == null ? null : top(target)));
        if (target != null) notify("comment", target.getString("author_uuid"), u, id);
        Viewer v = viewer(u.getString("uuid"));
        Set<String> shown = new LinkedHashSet<>(list(id));
        if (target != null) {
            shown.add(replyTo);
            shown.add(top(target));
        }
        JSONObject out = commentsWithUsers(shown, v);
        out.put("comment_uuid", id);
        out.put("dialogs", list(dialogView(d.getString("uuid"), v)));
        return out;
    }

    void checkSms(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new ApiError(400, "短信验证码错误");
        smsCodes.remove(mobile);
    }

    /** The user holding this account, or a new user for it. */
    JSONObject account(String kind, String value) {
        if (value == null || value.isEmpty()) throw new ApiError(400, "缺少账号");
        for (JSONObject u : users.values()) if (value.equals(u.getString(kind))) return u;
        String uuid = newId("u");
        JSONObject u = obj("uuid", uuid, "name", "读者" + uuid.substring(1, 7), "avatar_uuid", "img-avatar-default",
                "invite_code", uuid.substring(1, 7).toUpperCase(), kind, value);
        users.put(uuid, u);
        return u;
    }

    void bind(JSONObject u, String kind, String value) {
        if (value == null || value.isEmpty()) throw new ApiError(400, "缺少账号");
        for (JSONObject other : users.values()) {
            if (other != u && value.equals(other.getString(kind))) throw new ApiError(409, "该账号已绑定其他用户");
        }
        u.put(kind, value);
    }

    void markPaid(String orderId) {
        JSONObject o = orders.get(orderId);
        if (o == null || o.getBooleanValue("paid")) return;
        o.put("paid", true);
        JSONObject u = users.get(o.getString("user_uuid"));
        if (u != null) extendVip(u, products.get(o.getString("product_id")).getIntValue("days"));
    }

    static List<String> newestFirst(Map<String, Long> times) {
        List<String> l = new ArrayList<>(times.keySet());
        l.sort(Comparator.comparingLong((String k) -> times.get(k)).reversed());
        return l;
    }

    static List<String> readLogOrder(Viewer v) {
        List<String> l = new ArrayList<>(v.readLog.keySet());
        l.sort(Comparator.comparingLong((String k) -> v.readLog.get(k).getLongValue("time")).reversed());
        return l;
    }

    /** width/height of a known image (dialog images), 1 otherwise. */
    double aspect(String uuid) {
        for (JSONObject d : dialogs.values()) {
            JSONObject image = d.getJSONObject("image");
            if (image != null && uuid.equals(image.getString("uuid"))) return image.getDoubleValue("width") / image.getDoubleValue("height");
        }
        return uuid.startsWith("img-cover-") ? 0.75 : 1;
    }

    JSONObject shareInfo(Req r) {
        String type = found(r.params.get("type"), "分享类型");
        String scene = r.params.getOrDefault("scene", "universal");
        JSONObject out = new JSONObject(true);
        if (type.equals("story_webpage")) {
            JSONObject st = found(stories.get(r.params.get("story_uuid")), "故事");
            JSONObject c = collections.get(st.getString("collection_uuid"));
            out.put("web_url", "http://" + host + "/share/story/" + st.getString("uuid") + "?scene=" + scene);
            out.put("title", c.getString("name") + " · " + st.getString("name"));
            out.put("desc", c.getString("desc"));
        } else if (type.equals("collection_webpage")) {
            JSONObject c = found(collections.get(r.params.get("collection_uuid")), "合集");
            out.put("web_url", "http://" + host + "/share/collection/" + c.getString("uuid") + "?scene=" + scene);
            out.put("title", c.getString("name"));
            out.put("desc", c.getString("desc"));
        } else if (type.equals("invite_poster")) {
            JSONObject u = requireUser(r);
            out.put("web_url", "http://" + host + "/share/invite/" + u.getString("invite_code") + "?scene=" + scene);
            out.put("title", u.getString("name") + " 邀请你一起读故事");
            out.put("desc", "填写邀请码 " + u.getString("invite_code") + "，双方各得会员天数");
        } else {
            throw new ApiError(400, "不支持的分享类型");
        }
        return out;
    }

    Raw page(String path) {
        String title;
        String body;
        if (path.startsWith("share/")) {
            String[] parts = path.split("/");
            JSONObject st = stories.get(parts[2]);
            JSONObject c = collections.get(st != null ? st.getString("collection_uuid") : parts[2]);
            title = c != null ? c.getString("name") : "邀请码 " + parts[2];
            body = c != null ? c.getString("desc") : "在应用里填写邀请码 " + parts[2] + "。";
        } else {
            Map<String, String> titles = new HashMap<>();
            titles.put("legal/terms-of-service", "用户协议");
            titles.put("legal/privacy-policy", "隐私政策");
            titles.put("legal/copyright", "版权声明");
            titles.put("legal/terms-of-membership-subscription", "会员订阅协议");
            titles.put("legal/privacy-for-minors", "儿童个人信息保护规则");
            titles.put("about/contact", "联系我们");
            titles.put("web_host/account-cancellation", "注销账号须知");
            title = found(titles.get(path), "页面");
            body = "本页由测试用的替身服务器提供。";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small stand-in package file for the update download. */
    static byte[] apk(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
