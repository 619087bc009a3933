// Part of the backend stand-in (a small replacement for the app's server, which can't be had here).
package com.garrevio.backendstub;

import com.garrevio.backendstub.BackendStub.Order;
import com.garrevio.backendstub.Data.Category;
import com.garrevio.backendstub.Data.Coupon;
import com.garrevio.backendstub.Data.Day;
import com.garrevio.backendstub.Data.Item;
import com.garrevio.backendstub.Data.Member;
import com.garrevio.backendstub.Data.Option;
import com.garrevio.backendstub.Data.Store;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Server state and one handler per endpoint file; every call runs under the instance lock. */
final class Shop {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern SLOT = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*-\\s*(\\d{1,2}):(\\d{2})");
    private static final String AWAITING = "Awaiting payment";

    private final Gson gson;
    final Data data;
    private final String apiBase;
    private final ZoneId zone = ZoneId.systemDefault();
    private final ZonedDateTime anchor;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, JsonObject>> handlers = new HashMap<>();
    private final Map<String, double[]> postcodes = new HashMap<>();
    private final Map<String, int[]> images = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, Reset> resets = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<String> beaconReports = new ArrayList<>();
    String lastPushToken;
    int facebookShares;
    private int nextOrderId = 1, nextBusinessOrderId = 1001;

    static final class Session {
        String token, registerId;
        Member member;
        double[] location;
        int submissionId = 1;
        final Basket basket = new Basket();
    }

    static final class Basket {
        int storeId, nextLineId = 1, points, distanceM = -1;
        boolean forDelivery;
        String coupon, device;
        final List<Line> lines = new ArrayList<>();
        final Set<Integer> removedSurcharges = new HashSet<>();
        JsonObject billing, delivery;
    }

    static final class Line {
        int id, itemId, sizeId, quantity;
        TreeMap<Integer, int[]> options = new TreeMap<>();
    }

    private static final class Reset { String email; ZonedDateTime expires; }

    private static final class Totals {
        double subtotal, fee, delivery, surcharge, couponDeduct, due, loyaltyDeduct, total;
        boolean deliveryAvailable;
        Coupon coupon;
        final JsonArray surchargeLines = new JsonArray();
    }

    /** One request: its body and the session it resolves to (created on first use). */
    final class Call {
        final JsonObject req;
        Session session;

        Call(JsonObject req) { this.req = req; }

        Session session() {
            if (session == null) {
                String t = str(req, "sessionToken");
                session = t == null ? null : sessions.get(t);
                if (session == null) session = newSession();
            }
            return session;
        }
    }

    Shop(Gson gson, Data data, String apiBase) {
        this.gson = gson;
        this.data = data;
        this.apiBase = apiBase;
        ZonedDateTime now = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.MINUTES);
        anchor = now.minusMinutes(now.getMinute() % 15);
        data.postcodes.forEach((k, v) -> postcodes.put(normal(k), v));
        registerImages();
        for (Data.SeedOrder so : data.pastOrders) seed(so);
        handlers.put("getNonce.json", c -> ok("nonce", nonce()));
        handlers.put("getBusinessProfile.json", this::businessProfile);
        handlers.put("checkAppStyleUpdate.json", c -> wrongBusiness(c.req) ? fail("UNKNOWN_BUSINESS") : ok("lastUpdated", styleStamp()));
        handlers.put("getAppStyle.json", this::appStyle);
        handlers.put("restoreSession.json", this::restoreSession);
        handlers.put("setUserLocation.json", this::setUserLocation);
        handlers.put("changeSelectedStore.json", this::changeSelectedStore);
        handlers.put("registerGCMRegisterId.json", this::registerPush);
        handlers.put("getCategoriesAndItems.json", this::categories);
        handlers.put("getItem.json", this::getItem);
        handlers.put("getBasket.json", c -> basketOk(c.session()));
        handlers.put("changeItemBasketQuantity.json", this::changeItemQuantity);
        handlers.put("changeBasketLineQuantity.json", this::changeLineQuantity);
        handlers.put("removeBasketLine.json", this::removeLine);
        handlers.put("clearBasket.json", c -> { clear(c.session().basket); return basketOk(c.session()); });
        handlers.put("applyCoupon.json", this::applyCoupon);
        handlers.put("redeemLoyaltyPoints.json", this::redeemPoints);
        handlers.put("removeLoyaltyPoints.json", c -> { c.session().basket.points = 0; return basketOk(c.session()); });
        handlers.put("removeTimeRestrictedItems.json", c -> {
            c.session().basket.lines.removeIf(l -> item(l.itemId).timeSaleRestriction);
            return basketOk(c.session());
        });
        handlers.put("toggleSurcharge.json", this::toggleSurcharge);
        handlers.put("setBasketAddresses.json", this::setAddresses);
        handlers.put("login.json", this::login);
        handlers.put("logout.json", this::logout);
        handlers.put("sendPasswordResetCode.json", this::sendResetCode);
        handlers.put("passwordReset.json", this::passwordReset);
        handlers.put("createOrder.json", this::createOrder);
        handlers.put("verifyPayment.json", this::verifyPayment);
        handlers.put("getPastOrders.json", this::pastOrders);
        handlers.put("repeatPastOrder.json", this::repeatOrder);
        handlers.put("getGallery.json", c -> wrongBusiness(c.req) ? fail("UNKNOWN_BUSINESS") : merge(data.gallery.deepCopy(), ok()));
        handlers.put("facebookShare.json", c -> { c.session(); facebookShares++; return ok(); });
        handlers.put("beaconUpdate.json", this::beaconUpdate);
    }

    /** Runs the endpoint named by file; null when there is none. */
    synchronized JsonObject handle(String file, JsonObject req) {
        Function<Call, JsonObject> h = handlers.get(file);
        if (h == null) return null;
        Call c = new Call(req);
        JsonObject result = h.apply(c);
        JsonObject env = new JsonObject();
        if (c.session != null) env.addProperty("sessionToken", c.session.token);
        env.addProperty("minAndroidAppVersion", data.minAndroidAppVersion);
        env.add("result", result);
        return env;
    }

    /** Width and height of a served placeholder image, or null if the path names none. */
    int[] imageSize(String path) { return images.get(path); }

    synchronized String resetCodeFor(String email) {
        String code = null;
        for (Map.Entry<String, Reset> e : resets.entrySet()) if (e.getValue().email.equalsIgnoreCase(email)) code = e.getKey();
        return code;
    }

    /** The basket kept for a session token, as the basket calls return it, or null for an unknown token. */
    synchronized JsonObject basketOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : basketJson(s);
    }

    synchronized int memberPoints(String email) {
        Member m = member(email);
        return m == null ? -1 : m.points;
    }

    // ---- business, style, catalogue ----

    private JsonObject businessProfile(Call c) {
        if (wrongBusiness(c.req)) return fail("UNKNOWN_BUSINESS");
        JsonObject r = merge(data.business.deepCopy(), ok());
        JsonObject fb = r.getAsJsonObject("facebookShare");
        if (fb != null && fb.has("imageUrl")) fb.addProperty("imageUrl", apiBase + "images/share/" + fb.get("imageUrl").getAsString());
        r.add("storeLogoPaths", imagePaths("logos"));
        JsonArray stores = new JsonArray();
        for (Store s : data.stores) stores.add(storeProfile(s));
        r.add("storeProfiles", stores);
        return r;
    }

    private JsonObject storeProfile(Store s) {
        JsonObject p = merge(s.profile.deepCopy(), o("id", s.id, "business_id", businessId(), "name", s.name,
                "postcode", s.postcode, "latitude", s.latitude, "longitude", s.longitude, "menu_group_id", s.menu_group_id,
                "currencyCode", s.currencyCode, "currencyCharSymbol", s.currencyCharSymbol, "active", s.active,
                "distance_display_metric", s.distance_display_metric, "has_deliveries", s.has_deliveries,
                "has_collections", s.has_collections, "accepts_cash_payments", s.gatewaySurcharges.containsKey("cash")));
        if (s.restrictedSale != null) {
            p.addProperty("saleStartTimeForRestrictedItems", iso(anchor.plusMinutes(s.restrictedSale[0])));
            p.addProperty("saleEndTimeForRestrictedItems", iso(anchor.plusMinutes(s.restrictedSale[1])));
        }
        JsonArray days = new JsonArray();
        for (Day d : days(s)) {
            days.add(o("date", anchor.toLocalDate().plusDays(d.day).toString(), "holidayMessage", d.holiday,
                    "collectionTimes", segments(d, s.has_collections ? d.collection : null),
                    "deliveryTimes", segments(d, s.has_deliveries ? d.delivery : null)));
        }
        if (multiDay()) p.add("storeDays", days);
        else if (days.size() > 0) p.add("storeTimes", days.get(0));
        return p;
    }

    private JsonArray segments(Day d, int[][] segs) {
        JsonArray a = new JsonArray();
        if (segs != null) for (int[] seg : segs) a.add(o("open", iso(at(d, seg[0])), "close", iso(at(d, seg[1]))));
        return a;
    }

    private JsonObject appStyle(Call c) {
        if (wrongBusiness(c.req)) return fail("UNKNOWN_BUSINESS");
        return merge(data.style.deepCopy(), ok("imagePaths", imagePaths("style"), "lastUpdated", styleStamp()));
    }

    private String styleStamp() { return "style-" + Integer.toHexString(data.style.toString().hashCode()); }

    private JsonObject categories(Call c) {
        Integer group = integer(c.req, "menuGroupId");
        if (group == null) {
            if (wrongBusiness(c.req)) return fail("UNKNOWN_BUSINESS");
            group = data.defaultMenuGroupId;
        }
        final int g = group;
        if (data.stores.stream().noneMatch(s -> s.menu_group_id == g)) return fail("UNKNOWN_MENU_GROUP");
        Integer id = integer(c.req, "categoryId");
        int parent = id == null ? 0 : id;
        Category pc = category(parent);
        if (parent != 0 && (pc == null || !has(pc.menuGroups, g))) return fail("UNKNOWN_CATEGORY");
        JsonArray subs = new JsonArray(), items = new JsonArray();
        for (Category cat : data.categories) {
            if (cat.parentId == parent && has(cat.menuGroups, g)) {
                subs.add(o("id", cat.id, "name", cat.name, "app_image", cat.app_image, "gridMode", cat.gridMode, "bannerData", cat.bannerData));
            }
        }
        for (Item it : data.items) if (parent != 0 && it.categoryId == parent) items.add(itemJson(it));
        return ok("categoryImagePaths", imagePaths("categories"), "bannerImagePaths", imagePaths("banners"),
                "itemImagePaths", imagePaths("items"), "subCategories", subs, "items", items);
    }

    private JsonObject getItem(Call c) {
        Item it = item(integer(c.req, "itemId", 0));
        return it == null ? fail("UNKNOWN_ITEM") : ok("imagePaths", imagePaths("items"), "item", itemJson(it));
    }

    private JsonObject itemJson(Item it) {
        JsonObject j = gson.toJsonTree(it).getAsJsonObject();
        j.remove("categoryId");
        return j;
    }

    // ---- session, location, store ----

    private JsonObject restoreSession(Call c) {
        String token = str(c.req, "sessionToken"), user = str(c.req, "username"), pass = str(c.req, "password");
        Session s = token == null ? null : sessions.get(token);
        c.session = s != null ? s : newSession();
        s = c.session;
        if (user != null || pass != null) {
            if (!useNonce(c.req)) return fail("INVALIDNONCE");
            Member m = member(user);
            if (m == null || !m.password.equals(pass)) return fail("Login credentials invalid");
            attach(s, m);
        }
        JsonObject r = basketOk(s);
        r.addProperty("submissionId", s.submissionId);
        if (s.member != null) r.add("member", memberJson(s.member));
        return r;
    }

    private JsonObject setUserLocation(Call c) {
        Session s = c.session();
        String pc = str(c.req, "postcode");
        double[] loc = pc == null ? null : postcodes.get(normal(pc));
        if (loc == null) return fail("invalid postcode", "stores", new JsonArray());
        s.location = loc;
        Store current = store(s.basket.storeId);
        if (current != null) s.basket.distanceM = metres(loc, current);
        List<Store> stores = new ArrayList<>();
        for (Store st : data.stores) if (st.active) stores.add(st);
        stores.sort(Comparator.comparingInt(st -> metres(loc, st)));
        JsonArray a = new JsonArray();
        for (Store st : stores) {
            int m = metres(loc, st);
            Double cost = deliveryCost(st, m);
            boolean mile = "mile".equals(st.distance_display_metric);
            a.add(o("id", st.id, "can_deliver", cost != null, "build_time_mins", st.buildTimeMins,
                    "delivery_time_mins", st.deliveryTimeMins, "delivery_min_spend", st.deliveryMinSpend,
                    "delivery_cost", cost == null ? 0.0 : cost, "distance_m", m,
                    "distance", Math.round(m / (mile ? 1609.344 : 1000.0) * 100) / 100.0,
                    "distance_display_metric", st.distance_display_metric));
        }
        return ok("location", o("lat", loc[0], "lng", loc[1]), "stores", a);
    }

    private JsonObject changeSelectedStore(Call c) {
        Session s = c.session();
        Store st = store(integer(c.req, "store_id", 0));
        if (st == null || !st.active) return fail("UNKNOWN_STORE");
        boolean delivery = integer(c.req, "for_delivery", 0) == 1;
        if (delivery ? !st.has_deliveries : !st.has_collections) return fail("MODE_UNAVAILABLE");
        selectStore(s, st, delivery);
        return basketOk(s);
    }

    private void selectStore(Session s, Store st, boolean delivery) {
        Basket b = s.basket;
        b.storeId = st.id;
        b.forDelivery = delivery;
        b.distanceM = s.location == null ? -1 : metres(s.location, st);
        b.lines.removeIf(l -> !inGroup(item(l.itemId), st.menu_group_id));
    }

    private JsonObject registerPush(Call c) {
        String id = str(c.req, "registerId");
        if (id == null || id.isEmpty()) return fail("MISSING_REGISTER_ID");
        c.session().registerId = id;
        lastPushToken = id;
        return ok();
    }

    private JsonObject beaconUpdate(Call c) {
        Store st = store(integer(c.req, "storeId", 0));
        if (st == null) return fail("UNKNOWN_STORE");
        beaconReports.add("store=" + st.id + " enter=" + integer(c.req, "enter", 0) + " device=" + str(c.req, "deviceIdentifier"));
        return ok();
    }

    // ---- basket ----

    private JsonObject changeItemQuantity(Call c) {
        Session s = c.session();
        Basket b = s.basket;
        Item it = item(integer(c.req, "itemId", 0));
        if (it == null || !inGroup(it, menuGroup(b))) return fail("UNKNOWN_ITEM");
        int change = integer(c.req, "quantityChange", 0);
        Integer sizeId = integer(c.req, "sizeId");
        int size = it.sizes == null ? 0 : sizeId == null ? it.sizes[0].id : sizeId;
        if (it.sizes != null && it.size(size) == null) return fail("INVALID_SIZE");
        TreeMap<Integer, int[]> opts = options(c.req.get("options"));
        Integer lineId = integer(c.req, "basketLineId");
        if (lineId != null) {
            // An edit from the item screen: the quantity sent is the line's new quantity.
            Line l = line(b, lineId);
            if (l == null || l.itemId != it.id) return fail("UNKNOWN_LINE");
            int at = b.lines.indexOf(l);
            b.lines.remove(l);
            if (change <= 0) return basketOk(s);
            if (!validOptions(it, opts)) { b.lines.add(at, l); return fail("INVALID_OPTIONS"); }
            Line same = match(b, it.id, size, opts);
            if (same != null) same.quantity += change;
            else {
                l.sizeId = size;
                l.options = opts;
                l.quantity = change;
                b.lines.add(at, l);
            }
        } else {
            if (change > 0 && !validOptions(it, opts)) return fail("INVALID_OPTIONS");
            add(b, it, size, opts, change);
        }
        return basketOk(s);
    }

    private static Line match(Basket b, int itemId, int size, Map<Integer, int[]> opts) {
        return b.lines.stream().filter(x -> x.itemId == itemId && x.sizeId == size && sameOptions(x.options, opts)).findFirst().orElse(null);
    }

    /** Adds change to the line with the same item, size and options (new line if none); drops it at 0. */
    private static void add(Basket b, Item it, int size, TreeMap<Integer, int[]> opts, int change) {
        Line l = match(b, it.id, size, opts);
        if (l == null) {
            if (change <= 0) return;
            l = new Line();
            l.id = b.nextLineId++;
            l.itemId = it.id;
            l.sizeId = size;
            l.options = opts;
            b.lines.add(l);
        }
        l.quantity += change;
        if (l.quantity <= 0) b.lines.remove(l);
    }

    private JsonObject changeLineQuantity(Call c) {
        Basket b = c.session().basket;
        Line l = line(b, integer(c.req, "basketLineId", 0));
        if (l == null) return fail("UNKNOWN_LINE");
        l.quantity += integer(c.req, "quantityChange", 0);
        if (l.quantity <= 0) b.lines.remove(l);
        return basketOk(c.session());
    }

    private JsonObject removeLine(Call c) {
        Basket b = c.session().basket;
        Line l = line(b, integer(c.req, "lineId", 0));
        if (l == null) return fail("UNKNOWN_LINE");
        b.lines.remove(l);
        return basketOk(c.session());
    }

    private JsonObject applyCoupon(Call c) {
        Session s = c.session();
        String code = str(c.req, "couponCode");
        Coupon cp = data.coupons.stream().filter(x -> x.code.equalsIgnoreCase(code == null ? "" : code.trim())).findFirst().orElse(null);
        String device = str(c.req, "deviceIdentifier");
        String why = cp == null ? "CODE_NOT_RECOGNISED" : couponProblem(cp, s.basket, subtotal(s.basket), device);
        if (why != null) {
            JsonObject r = fail(why, "basket", basketJson(s));
            if (cp != null && why.equals("MIN_SPEND_NOT_MET")) r.add("coupon", o("min_spend", cp.minSpend));
            return r;
        }
        s.basket.coupon = cp.code;
        s.basket.device = device;
        return basketOk(s);
    }

    private String couponProblem(Coupon cp, Basket b, double subtotal, String device) {
        if (anchor.toLocalDate().plusDays(cp.expiresInDays).isBefore(LocalDate.now(zone))) return "CODE_EXPIRED";
        if (cp.redemptionsLeft != null && cp.redemptionsLeft <= 0) return "NO_REDEMPTIONS_LEFT";
        if (cp.oncePerDevice && device != null && cp.usedByDevices != null && cp.usedByDevices.contains(device)) return "ALREADY_USED_FOR_THIS_DEVICE";
        if (cp.collectionOnly && b.forDelivery) return "FOR_COLLECTION_ONLY";
        if (cp.itemIds != null && b.lines.stream().noneMatch(l -> has(cp.itemIds, l.itemId))) return "NO_ITEM_CORRESPONDENCE";
        if (subtotal < cp.minSpend) return "MIN_SPEND_NOT_MET";
        return null;
    }

    private JsonObject redeemPoints(Call c) {
        Session s = c.session();
        int points = integer(c.req, "loyaltyPoints", 0);
        Data.Loyalty lp = data.loyalty;
        if (s.member == null) return fail("NOT_LOGGED_IN");
        if (points < lp.minimumPointSspend || points > Math.min(lp.maximumPointsSpend, s.member.points)
                || !(lp.minimumBasketValue < totals(s).due)) return fail("INVALID_POINTS");
        s.basket.points = points;
        return basketOk(s);
    }

    private JsonObject toggleSurcharge(Call c) {
        Basket b = c.session().basket;
        int type = integer(c.req, "surcharge_type_id", 0);
        Data.Surcharge sc = data.surcharges.stream().filter(x -> x.type_id == type).findFirst().orElse(null);
        if (sc == null || !sc.can_remove) return fail("SURCHARGE_NOT_REMOVABLE");
        if (!b.removedSurcharges.remove(type)) b.removedSurcharges.add(type);
        return basketOk(c.session());
    }

    private JsonObject setAddresses(Call c) {
        if (!useNonce(c.req)) return fail("INVALIDNONCE");
        Session s = c.session();
        Basket b = s.basket;
        JsonObject r = c.req;
        String dpc = str(r, "deliveryPostcode");
        double[] loc = dpc == null || dpc.isEmpty() ? null : postcodes.get(normal(dpc));
        if (loc == null && dpc != null && !dpc.isEmpty() && b.forDelivery) return fail("invalid postcode");
        if (integer(r, "updateUser", 0) == 1) {
            String user = str(r, "username"), pass = str(r, "password");
            if (user != null && !user.isEmpty() && (s.member == null || !s.member.email.equalsIgnoreCase(user))) {
                if (!EMAIL.matcher(user).matches()) return fail("INVALIDEMAIL");
                if (member(user) != null) return fail("USEREXISTS");
                if (pass == null || pass.length() < 6) return fail("INVALIDPASSWORD");
                Member m = new Member();
                m.email = user;
                m.password = pass;
                m.billingDetails = new JsonObject();
                data.members.add(m);
                attach(s, m);
            } else if (s.member != null) {
                if (pass != null && !pass.isEmpty()) {
                    if (pass.length() < 6) return fail("INVALIDPASSWORD");
                    s.member.password = pass;
                }
            } else return fail("NOT_LOGGED_IN");
        }
        b.billing = fill(b.billing, o("firstName", str(r, "firstName"), "lastName", str(r, "lastName"),
                "telephone", str(r, "telephone"), "email", str(r, "email"), "addressLine1", str(r, "addressLine1"),
                "addressLine2", str(r, "addressLine2"), "town", str(r, "town"), "postcode", str(r, "postcode")));
        b.delivery = fill(b.delivery, o("addressLine1", str(r, "deliveryAddressLine1"), "addressLine2", str(r, "deliveryAddressLine2"),
                "town", str(r, "deliveryTown"), "postcode", dpc));
        Store st = store(b.storeId);
        if (loc != null) s.location = loc;
        if (loc != null && st != null) b.distanceM = metres(loc, st);
        if (s.member != null && b.billing != null) s.member.billingDetails = b.billing.deepCopy();
        return basketOk(s);
    }

    // ---- members ----

    private JsonObject login(Call c) {
        if (!useNonce(c.req)) return fail("INVALIDNONCE");
        Session s = c.session();
        Member m = member(str(c.req, "username"));
        if (m == null || !m.password.equals(str(c.req, "password"))) return fail("Login credentials invalid");
        attach(s, m);
        String reg = str(c.req, "registerId");
        if (reg != null && !reg.isEmpty()) s.registerId = reg;
        return ok("member", memberJson(m));
    }

    private JsonObject logout(Call c) {
        Session s = c.session();
        s.member = null;
        s.basket.billing = null;
        s.basket.points = 0;
        return ok();
    }

    private JsonObject sendResetCode(Call c) {
        if (!useNonce(c.req)) return fail("INVALIDNONCE");
        c.session();
        Member m = member(str(c.req, "username"));
        if (m == null) return fail("INVALIDEMAIL");
        Reset r = new Reset();
        r.email = m.email;
        r.expires = ZonedDateTime.now(zone).plusMinutes(30);
        resets.put(String.format("%06d", random.nextInt(1_000_000)), r);
        return ok();
    }

    private JsonObject passwordReset(Call c) {
        if (!useNonce(c.req)) return fail("INVALIDNONCE");
        Session s = c.session();
        String code = str(c.req, "resetCode"), pass = str(c.req, "newPassword");
        Reset r = code == null ? null : resets.get(code.trim());
        if (r == null || r.expires.isBefore(ZonedDateTime.now(zone))) return fail("INVALIDRESETCODE");
        if (pass == null || pass.length() < 6) return fail("INVALIDPASSWORD");
        resets.remove(code.trim());
        Member m = member(r.email);
        m.password = pass;
        attach(s, m);
        return ok("member", memberJson(m));
    }

    private void attach(Session s, Member m) {
        s.member = m;
        if (s.basket.billing == null && m.billingDetails != null) s.basket.billing = m.billingDetails.deepCopy();
    }

    private JsonObject memberJson(Member m) { return o("billingDetails", m.billingDetails); }

    // ---- orders ----

    private JsonObject createOrder(Call c) {
        Session s = c.session();
        Basket b = s.basket;
        Store st = store(b.storeId);
        String gateway = str(c.req, "paymentGateway"), device = str(c.req, "deviceIdentifier");
        if (st == null) return fail("NO_STORE");
        if (b.lines.isEmpty()) return fail("BASKET_EMPTY");
        Totals t = totals(s);
        if (b.forDelivery && !t.deliveryAvailable) return fail("DELIVERY_UNAVAILABLE");
        if (b.forDelivery && t.subtotal < st.deliveryMinSpend) return fail("MIN_SPEND_NOT_MET");
        if (blank(b.billing, "firstName") || blank(b.billing, "telephone")) return fail("MISSING_DETAILS");
        if (b.forDelivery && (blank(b.delivery, "addressLine1") || blank(b.delivery, "postcode"))) return fail("MISSING_ADDRESS");
        ZonedDateTime slot = slot(st, b.forDelivery, str(c.req, "orderDate"), str(c.req, "orderTime"));
        if (slot == null) return fail("INVALID_TIME");
        if (st.restrictedSale != null && b.lines.stream().anyMatch(l -> item(l.itemId).timeSaleRestriction)
                && (slot.isBefore(anchor.plusMinutes(st.restrictedSale[0])) || slot.isAfter(anchor.plusMinutes(st.restrictedSale[1])))) {
            return fail("RESTRICTED_ITEMS");
        }
        String couponWhy = t.coupon == null ? null : couponProblem(t.coupon, b, t.subtotal, device);
        if (couponWhy != null) return fail(couponWhy);
        String gw = gateway == null ? "" : gateway.toLowerCase();
        double gatewayCost;
        if (gw.equals("cash") || gw.equals("stripe") || gw.equals("paypal")) {
            Double cost = st.gatewaySurcharges.get(gw);
            if (cost == null) return fail("INVALID_GATEWAY");
            gatewayCost = cost;
        } else {
            // Any other gateway name is the loyalty scheme: the points must cover the whole order.
            if (gw.isEmpty() || b.points == 0 || t.total > 0) return fail("INVALID_GATEWAY");
            gatewayCost = 0;
        }
        Order ord = order(s, st, t, gw, gatewayCost);
        ord.deviceIdentifier = device;
        ord.orderTime = str(c.req, "orderTime");
        ord.orderDate = str(c.req, "orderDate");
        ord.message = str(c.req, "orderMessage");
        ord.substitutionsAllowed = Boolean.TRUE.equals(bool(c.req, "substitutionsAllowed"));
        orders.add(ord);
        if (gw.equals("stripe") || gw.equals("paypal")) return ok("orderId", ord.orderId);
        complete(s, ord);
        return ok("orderId", ord.orderId, "businessOrderId", ord.businessOrderId, "pointsEarned", ord.pointsEarned);
    }

    private JsonObject verifyPayment(Call c) {
        Session s = c.session();
        int id = integer(c.req, "orderId", 0);
        String ref = str(c.req, "paymentGatewayRef");
        Order ord = orders.stream().filter(x -> x.orderId == id && x.session == s).findFirst().orElse(null);
        if (ord == null) return fail("UNKNOWN_ORDER");
        if (!AWAITING.equals(ord.status)) return fail("ORDER_NOT_PENDING");
        boolean paid = ord.paymentGateway.equals("stripe") ? ref != null && ref.startsWith("tok_") && ref.length() > 4 : ref != null && !ref.isBlank();
        if (!paid) return fail("PAYMENT_DECLINED");
        ord.paymentRef = ref;
        complete(s, ord);
        return ok("orderId", ord.orderId, "businessOrderId", ord.businessOrderId, "pointsEarned", ord.pointsEarned);
    }

    /** Snapshots the basket into a new order awaiting payment. */
    private Order order(Session s, Store st, Totals t, String gateway, double gatewayCost) {
        Basket b = s.basket;
        Order ord = new Order();
        ord.session = s;
        ord.orderId = nextOrderId++;
        ord.memberEmail = s.member == null ? null : s.member.email;
        ord.storeId = st.id;
        ord.forDelivery = b.forDelivery;
        ord.paymentGateway = gateway;
        ord.status = AWAITING;
        ord.placedAt = iso(ZonedDateTime.now(zone));
        ord.couponCode = t.coupon == null ? null : t.coupon.code;
        ord.pointsRedeemed = b.points;
        ord.gatewaySurcharge = gatewayCost;
        ord.total = money(t.total + gatewayCost);
        JsonArray lines = new JsonArray();
        for (Line l : b.lines) {
            JsonObject lj = lineJson(l);
            lines.add(o("pricePaid", lj.get("unitPrice"), "arrayDescription", lj.get("arrayDescription"), "size", lj.get("size"),
                    "sizeId", l.sizeId, "quantity", l.quantity, "unitPrice", lj.get("unitPrice")));
            Line copy = new Line();
            copy.itemId = l.itemId;
            copy.sizeId = l.sizeId;
            copy.quantity = l.quantity;
            copy.options = l.options;
            ord.lines.add(copy);
        }
        JsonObject addr = b.forDelivery && b.delivery != null ? b.delivery : b.billing;
        JsonObject delivery = o("isCollection", !b.forDelivery, "name", b.forDelivery ? st.deliveryName : "Collection", "cost", t.delivery,
                "deliveryAddress", o("firstname", str(b.billing, "firstName"), "lastname", str(b.billing, "lastName"),
                        "address1", str(addr, "addressLine1"), "address2", str(addr, "addressLine2"),
                        "city", str(addr, "town"), "postcode", str(addr, "postcode")));
        JsonArray surcharges = new JsonArray();
        for (JsonElement e : t.surchargeLines) {
            JsonObject sl = e.getAsJsonObject();
            if (!sl.get("removed").getAsBoolean()) surcharges.add(o("name", sl.get("name"), "cost", sl.get("cost")));
        }
        if (gatewayCost > 0) surcharges.add(o("name", gateway, "cost", gatewayCost));
        ord.json = o("businessId", businessId(), "rejectionReason", null, "menuGroupId", st.menu_group_id, "storeName", st.name,
                "storePostcode", st.postcode, "orderTime", ord.placedAt, "paymentGateway", gateway,
                "currencyCharSymbol", st.currencyCharSymbol, "currencyCode", st.currencyCode, "totalCost", ord.total,
                "delivery", delivery, "surcharges", surcharges, "lines", lines);
        ord.loyaltyDeduct = t.loyaltyDeduct;
        return ord;
    }

    /** Marks an order paid: order number, points, coupon use, and an emptied basket. */
    private void complete(Session s, Order ord) {
        ord.businessOrderId = nextBusinessOrderId++;
        ord.status = "Accepted";
        Member m = ord.memberEmail == null ? null : member(ord.memberEmail);
        if (m != null && "points".equals(data.loyalty.loyaltySystem)) {
            ord.pointsEarned = (int) Math.floor(ord.total * data.loyalty.currencyToPointsRatio);
            m.points = Math.max(0, m.points - ord.pointsRedeemed) + ord.pointsEarned;
        }
        Coupon cp = ord.couponCode == null ? null : data.coupons.stream().filter(x -> x.code.equals(ord.couponCode)).findFirst().orElse(null);
        if (cp != null) {
            if (cp.redemptionsLeft != null) cp.redemptionsLeft--;
            if (cp.oncePerDevice && ord.deviceIdentifier != null) {
                if (cp.usedByDevices == null) cp.usedByDevices = new ArrayList<>();
                cp.usedByDevices.add(ord.deviceIdentifier);
            }
        }
        finish(ord);
        if (s != null) {
            clear(s.basket);
            s.submissionId++;
        }
    }

    private void finish(Order ord) {
        ord.json.addProperty("businessOrderId", ord.businessOrderId);
        ord.json.addProperty("status", ord.status);
        ord.json.add("loyaltyPoints", o("pointsEarned", ord.pointsEarned, "pointsRedeemed", ord.pointsRedeemed, "deductCost", ord.loyaltyDeduct));
        JsonObject d = ord.json.getAsJsonObject("delivery");
        d.addProperty("requestedTime", ord.orderTime == null ? "" : ord.orderTime);
        d.addProperty("requestedDate", ord.orderDate == null ? ord.placedAt.substring(0, 10) : ord.orderDate);
    }

    private JsonObject pastOrders(Call c) {
        Session s = c.session();
        if (s.member == null) return fail("NOT_LOGGED_IN", "orders", new JsonArray());
        JsonArray a = new JsonArray();
        orders.stream().filter(ord -> ord.businessOrderId != null && s.member.email.equalsIgnoreCase(ord.memberEmail))
                .sorted(Comparator.comparing((Order ord) -> ZonedDateTime.parse(ord.placedAt)).reversed())
                .forEach(ord -> a.add(ord.json.deepCopy()));
        return ok("orders", a);
    }

    private JsonObject repeatOrder(Call c) {
        Session s = c.session();
        if (s.member == null) return fail("NOT_LOGGED_IN");
        int id = integer(c.req, "businessOrderId", 0);
        Order ord = orders.stream().filter(x -> x.businessOrderId != null && x.businessOrderId == id && s.member.email.equalsIgnoreCase(x.memberEmail))
                .findFirst().orElse(null);
        if (ord == null) return fail("UNKNOWN_ORDER");
        Basket b = s.basket;
        Store st = store(b.storeId != 0 ? b.storeId : ord.storeId);
        boolean delivery = "delivery".equals(str(c.req, "deliveryMethodType"));
        if (delivery ? !st.has_deliveries : !st.has_collections) return fail("MODE_UNAVAILABLE");
        if (Boolean.TRUE.equals(bool(c.req, "clearBasket"))) clear(b);
        selectStore(s, st, delivery);
        for (Line l : ord.lines) {
            Item it = item(l.itemId);
            if (it != null && inGroup(it, st.menu_group_id) && validOptions(it, l.options) && (it.sizes == null || it.size(l.sizeId) != null)) {
                add(b, it, l.sizeId, new TreeMap<>(l.options), l.quantity);
            }
        }
        return basketOk(s);
    }

    /** Builds a completed past order from the data file, priced like a basket. */
    private void seed(Data.SeedOrder so) {
        Session s = new Session();
        s.member = member(so.email);
        Store st = store(so.storeId);
        s.basket.storeId = st.id;
        s.basket.forDelivery = so.forDelivery;
        s.basket.distanceM = 0;
        s.basket.billing = s.member.billingDetails.deepCopy();
        s.basket.delivery = s.member.billingDetails.deepCopy();
        for (Data.SeedLine sl : so.lines) {
            add(s.basket, item(sl.itemId), sl.sizeId, sl.options == null ? new TreeMap<>() : new TreeMap<>(sl.options), sl.quantity);
        }
        Order ord = order(s, st, totals(s), so.paymentGateway, 0);
        ord.session = null;
        ord.placedAt = iso(anchor.minusDays(so.daysAgo));
        ord.json.addProperty("orderTime", ord.placedAt);
        ord.orderTime = so.requestedTime;
        ord.businessOrderId = so.businessOrderId;
        ord.status = so.status;
        ord.pointsEarned = (int) Math.floor(ord.total * data.loyalty.currencyToPointsRatio);
        finish(ord);
        orders.add(ord);
        nextBusinessOrderId = Math.max(nextBusinessOrderId, so.businessOrderId + 1);
    }

    /** The start of the requested "HH:mm - HH:mm" slot, if it lies within one of the store's segments. */
    private ZonedDateTime slot(Store st, boolean delivery, String date, String time) {
        Matcher m = SLOT.matcher(time == null ? "" : time.trim());
        if (!m.matches()) return null;
        LocalTime start = LocalTime.of(Integer.parseInt(m.group(1)) % 24, Integer.parseInt(m.group(2)) % 60);
        LocalDate day;
        try {
            day = date == null ? LocalDate.now(zone) : LocalDate.parse(date);
        } catch (RuntimeException e) {
            return null;
        }
        ZonedDateTime now = ZonedDateTime.now(zone);
        for (int extra = 0; extra < (date == null ? 2 : 1); extra++) {
            ZonedDateTime t = ZonedDateTime.of(day.plusDays(extra), start, zone);
            if (t.isBefore(now.minusMinutes(30))) continue;
            for (Day d : days(st)) {
                if (d.holiday != null) continue;
                int[][] segs = delivery ? d.delivery : d.collection;
                if (segs != null) for (int[] seg : segs) {
                    if (!t.isBefore(at(d, seg[0]).minusMinutes(15)) && !t.isAfter(at(d, seg[1]))) return t;
                }
            }
        }
        return null;
    }

    // ---- basket pricing ----

    private JsonObject basketOk(Session s) { return ok("basket", basketJson(s)); }

    private JsonObject basketJson(Session s) {
        Basket b = s.basket;
        Store st = store(b.storeId);
        Totals t = totals(s);
        JsonArray lines = new JsonArray();
        for (Line l : b.lines) lines.add(lineJson(l));
        JsonObject delivery = st == null ? o("for_delivery", 0, "delivery_available", 0, "delivery_cost", 0.0, "delivery_min_spend", 0.0)
                : o("build_time", st.buildTimeMins, "delivery_time", st.deliveryTimeMins, "delivery_available", t.deliveryAvailable ? 1 : 0,
                "delivery_min_spend", b.forDelivery ? st.deliveryMinSpend : 0.0, "delivery_cost", t.fee,
                "delivery_name", st.deliveryName, "deliveryDistanceMetres", Math.max(0, b.distanceM), "for_delivery", b.forDelivery ? 1 : 0);
        Data.Loyalty lp = data.loyalty;
        JsonArray gateways = new JsonArray();
        if (st != null) st.gatewaySurcharges.forEach((k, v) -> gateways.add(o("code", k, "name", k, "cost", v)));
        return o("lines", lines, "store_id", b.storeId, "menuGroupId", menuGroup(b), "cost_subtotal", t.subtotal, "cost_total", t.total,
                "delivery", delivery, "billingDetails", b.billing, "deliveryDetails", b.delivery,
                "coupon", t.coupon == null ? null : o("code", t.coupon.code, "name", t.coupon.name, "deductCost", t.couponDeduct),
                "loyaltyPoints", o("loyaltySystem", lp.loyaltySystem, "accumulatedPoints", s.member == null ? 0 : s.member.points,
                        "loyaltyPoints", b.points, "deductCost", t.loyaltyDeduct, "currencyToPointsRatio", lp.currencyToPointsRatio,
                        "pointsToCurrencyRatio", lp.pointsToCurrencyRatio, "maximumPointsSpend", lp.maximumPointsSpend,
                        "minimumPointSspend", lp.minimumPointSspend, "minimumBasketValue", lp.minimumBasketValue),
                "surcharges", t.surchargeLines.size() == 0 ? null : o("cost", t.surcharge, "lines", t.surchargeLines),
                "paymentGatewaySurcharges", gateways);
    }

    private JsonObject lineJson(Line l) {
        Item it = item(l.itemId);
        Data.Size size = it.size(l.sizeId);
        double unit = unitPrice(it, l.sizeId, l.options);
        JsonArray desc = new JsonArray();
        desc.add(size == null ? it.name : it.name + " (" + size.name + ")");
        JsonObject opts = l.options.isEmpty() ? null : new JsonObject();
        l.options.forEach((id, values) -> {
            Option op = it.option(id);
            List<String> names = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (int v : values) { names.add(op.value(v).name); ids.add(v); }
            desc.add(op.name + ": " + String.join(", ", names));
            opts.add(String.valueOf(id), ids);
        });
        return o("id", l.id, "itemId", l.itemId, "quantity", l.quantity, "shortDescription", desc.get(0).getAsString(), "size", size == null ? "" : size.name,
                "arrayDescription", desc, "sizeId", l.sizeId, "unitPrice", unit, "pricePaid", money(unit * l.quantity),
                "optionValues", opts, "allowSubstitution", it.allowSubstitution, "timeSaleRestriction", it.timeSaleRestriction);
    }

    /** Size (or item) price plus option values, charging each option from its threshold instance on. */
    private static double unitPrice(Item it, int sizeId, Map<Integer, int[]> options) {
        Data.Size size = it.size(sizeId);
        double p = size != null ? size.price : it.price;
        for (Map.Entry<Integer, int[]> e : options.entrySet()) {
            Option op = it.option(e.getKey());
            int instance = 0;
            for (int v : e.getValue()) if (++instance >= op.extraCostInstancesThreshold) p += op.value(v).cost(sizeId);
        }
        return money(p);
    }

    private double subtotal(Basket b) {
        double sum = 0;
        for (Line l : b.lines) sum += money(unitPrice(item(l.itemId), l.sizeId, l.options) * l.quantity);
        return money(sum);
    }

    /** Recomputes the totals; drops a coupon or a points redemption that no longer applies. */
    private Totals totals(Session s) {
        Basket b = s.basket;
        Store st = store(b.storeId);
        Totals t = new Totals();
        t.subtotal = subtotal(b);
        Double cost = st == null ? null : deliveryCost(st, b.distanceM);
        t.deliveryAvailable = cost != null;
        if (b.forDelivery) t.fee = cost != null ? cost : st.deliveryBands.length > 0 ? st.deliveryBands[0].cost : 0;
        if (!b.lines.isEmpty()) t.delivery = t.fee;
        if (!b.lines.isEmpty()) {
            for (Data.Surcharge sc : data.surcharges) {
                if (sc.deliveryOnly && !b.forDelivery) continue;
                boolean removed = b.removedSurcharges.contains(sc.type_id);
                t.surchargeLines.add(o("type_id", sc.type_id, "name", sc.name, "cost", sc.cost, "removed", removed, "can_remove", sc.can_remove));
                if (!removed) t.surcharge += sc.cost;
            }
        }
        t.surcharge = money(t.surcharge);
        Coupon found = b.coupon == null ? null : data.coupons.stream().filter(x -> x.code.equals(b.coupon)).findFirst().orElse(null);
        Coupon cp = found != null && couponProblem(found, b, t.subtotal, null) == null ? found : null;
        b.coupon = cp == null ? null : cp.code;
        if (cp != null) {
            double base = cp.itemIds == null ? t.subtotal : b.lines.stream().filter(l -> has(cp.itemIds, l.itemId))
                    .mapToDouble(l -> unitPrice(item(l.itemId), l.sizeId, l.options) * l.quantity).sum();
            t.coupon = cp;
            t.couponDeduct = money(Math.min(t.subtotal, cp.amount + base * cp.percent / 100));
        }
        t.due = money(t.subtotal + t.delivery + t.surcharge - t.couponDeduct);
        Data.Loyalty lp = data.loyalty;
        if (b.points > 0 && (s.member == null || b.points > s.member.points || !(lp.minimumBasketValue < t.due))) b.points = 0;
        t.loyaltyDeduct = money(Math.min(t.due, b.points * lp.pointsToCurrencyRatio));
        t.total = money(Math.max(0, t.due - t.loyaltyDeduct));
        return t;
    }

    /** Delivery fee for a distance, or null when the store cannot deliver there. */
    private static Double deliveryCost(Store st, int metres) {
        if (!st.has_deliveries || metres < 0 || metres > st.deliveryRadiusKm * 1000) return null;
        for (Data.Band band : st.deliveryBands) if (metres <= band.maxKm * 1000) return band.cost;
        return null;
    }

    private boolean validOptions(Item it, Map<Integer, int[]> opts) {
        Set<Integer> chosen = new HashSet<>();
        for (Map.Entry<Integer, int[]> e : opts.entrySet()) {
            Option op = it.option(e.getKey());
            if (op == null || e.getValue().length > op.instances) return false;
            for (int v : e.getValue()) if (op.value(v) == null) return false;
            if (op.mutuallyExclusive && Arrays.stream(e.getValue()).distinct().count() != e.getValue().length) return false;
            for (int v : e.getValue()) chosen.add(v);
        }
        if (it.options != null) for (Option op : it.options) {
            boolean enabled = op.dependencies == null || op.dependencies.length == 0 || Arrays.stream(op.dependencies).anyMatch(chosen::contains);
            int count = opts.containsKey(op.id) ? opts.get(op.id).length : 0;
            if (enabled ? count < op.minSelected : count > 0) return false;
        }
        return true;
    }

    private static TreeMap<Integer, int[]> options(JsonElement e) {
        TreeMap<Integer, int[]> m = new TreeMap<>();
        if (e == null || !e.isJsonObject()) return m;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            List<Integer> values = new ArrayList<>();
            for (JsonElement v : en.getValue().getAsJsonArray()) if (v.getAsInt() != 0) values.add(v.getAsInt());
            if (!values.isEmpty()) m.put(Integer.parseInt(en.getKey()), values.stream().mapToInt(Integer::intValue).toArray());
        }
        return m;
    }

    private static boolean sameOptions(Map<Integer, int[]> a, Map<Integer, int[]> b) {
        if (!a.keySet().equals(b.keySet())) return false;
        for (Integer k : a.keySet()) if (!Arrays.equals(a.get(k), b.get(k))) return false;
        return true;
    }

    private static void clear(Basket b) {
        b.lines.clear();
        b.coupon = null;
        b.points = 0;
    }

    // ---- lookups and small helpers ----

    private Session newSession() {
        Session s = new Session();
        s.token = hex(16);
        sessions.put(s.token, s);
        return s;
    }

    private String nonce() {
        String n = hex(12);
        nonces.add(n);
        return n;
    }

    private boolean useNonce(JsonObject req) {
        String n = str(req, "nonce");
        return n != null && nonces.remove(n);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private int businessId() { return data.business.get("businessId").getAsInt(); }

    private boolean wrongBusiness(JsonObject req) {
        Integer id = integer(req, "businessId");
        return id != null && id != businessId();
    }

    private boolean multiDay() { return "next_working_days".equals(data.business.get("order_time_model").getAsString()); }

    /** The timetable days the profile publishes: all for the multi-day model, else today's. */
    private List<Day> days(Store s) {
        List<Day> out = new ArrayList<>();
        for (Day d : s.days) if (multiDay() || d.day == 0) out.add(d);
        return out;
    }

    private ZonedDateTime at(Day d, int minutes) { return anchor.plusDays(d.day).plusMinutes(minutes); }

    private Store store(int id) { return data.stores.stream().filter(s -> s.id == id).findFirst().orElse(null); }

    private Item item(int id) { return data.items.stream().filter(i -> i.id == id).findFirst().orElse(null); }

    private Category category(int id) { return data.categories.stream().filter(c -> c.id == id).findFirst().orElse(null); }

    private Member member(String email) {
        return email == null ? null : data.members.stream().filter(m -> m.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private static Line line(Basket b, int id) { return b.lines.stream().filter(l -> l.id == id).findFirst().orElse(null); }

    private int menuGroup(Basket b) {
        Store st = store(b.storeId);
        return st == null ? data.defaultMenuGroupId : st.menu_group_id;
    }

    private boolean inGroup(Item it, int group) {
        Category c = category(it.categoryId);
        return c != null && has(c.menuGroups, group);
    }

    private static boolean has(int[] a, int v) { return a != null && Arrays.stream(a).anyMatch(x -> x == v); }

    private static int metres(double[] loc, Store st) {
        double r = 6371008.8, dLat = Math.toRadians(st.latitude - loc[0]), dLng = Math.toRadians(st.longitude - loc[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(loc[0])) * Math.cos(Math.toRadians(st.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(h)));
    }

    private static String normal(String postcode) { return postcode == null ? "" : postcode.replaceAll("\\s+", "").toUpperCase(); }

    private static double money(double v) { return Math.round(v * 100) / 100.0; }

    private static String iso(ZonedDateTime t) { return t.withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }

    private JsonArray imagePaths(String kind) {
        JsonArray a = new JsonArray();
        for (double s : data.imageScales) a.add(o("path", "images/" + kind + "/" + scaleDir(s), "scale", s));
        return a;
    }

    private static String scaleDir(double s) { return (s == Math.rint(s) ? String.valueOf((int) s) : String.valueOf(s)) + "x"; }

    /** Every image path the data names, relative to the API base, with its placeholder size. */
    private void registerImages() {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        data.style.getAsJsonArray("images").forEach(e -> kinds.computeIfAbsent("style", k -> new ArrayList<>()).add(str(e.getAsJsonObject(), "filename")));
        data.stores.forEach(s -> kinds.computeIfAbsent("logos", k -> new ArrayList<>()).add(str(s.profile, "logo")));
        for (Category c : data.categories) {
            if (c.app_image != null) kinds.computeIfAbsent("categories", k -> new ArrayList<>()).add(c.app_image);
            if (c.bannerData != null) kinds.computeIfAbsent("banners", k -> new ArrayList<>()).add(str(c.bannerData, "image"));
        }
        for (Item it : data.items) {
            if (it.appImage != null) kinds.computeIfAbsent("items", k -> new ArrayList<>()).add(it.appImage);
            if (it.appGridImage != null) kinds.computeIfAbsent("items", k -> new ArrayList<>()).add(it.appGridImage);
        }
        kinds.forEach((kind, files) -> {
            int w = kind.equals("banners") ? 160 : 48, h = 48;
            for (double s : data.imageScales) for (String f : files) {
                if (f != null) images.put("images/" + kind + "/" + scaleDir(s) + "/" + f, new int[]{(int) (w * s), (int) (h * s)});
            }
        });
        String full = str(data.gallery, "imagesPath"), thumbs = str(data.gallery, "thumbNailsPath");
        for (Map.Entry<String, JsonElement> e : data.gallery.getAsJsonObject("images").entrySet()) {
            String f = str(e.getValue().getAsJsonObject(), "filename");
            images.put(full + f, new int[]{320, 240});
            images.put(thumbs + f, new int[]{80, 60});
        }
        JsonObject fb = data.business.getAsJsonObject("facebookShare");
        if (fb != null && fb.has("imageUrl")) images.put("images/share/" + str(fb, "imageUrl"), new int[]{200, 105});
    }

    // ---- JSON helpers ----

    private static JsonObject ok(Object... kv) { return merge(o("status", true), o(kv)); }

    private static JsonObject fail(String message, Object... kv) { return merge(o("status", false, "message", message), o(kv)); }

    /** Builds an object from key/value pairs; null values are left out. */
    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null || v instanceof JsonNull) continue;
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.addProperty(k, (Number) v);
            else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
            else j.addProperty(k, v.toString());
        }
        return j;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    /** Copies the non-empty fields of update over base (or a new object). */
    private static JsonObject fill(JsonObject base, JsonObject update) {
        if (update.size() == 0) return base;
        JsonObject r = base == null ? new JsonObject() : base.deepCopy();
        update.entrySet().forEach(e -> { if (!e.getValue().getAsString().isEmpty()) r.add(e.getKey(), e.getValue()); });
        return r.size() == 0 ? base : r;
    }

    private static boolean blank(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isBlank();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static int integer(JsonObject o, String k, int def) {
        Integer v = integer(o, k);
        return v == null ? def : v;
    }

    private static Boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() != 0;
    }
}
