// The calls of the vendor backend stand-in (see VendorBackend.java), one per Retrofit_apis method,
// each reading and changing the shared state; answers carry the app's models' JSON names.
package stubs.backend;

import com.google.gson.*;
import stubs.backend.VendorBackend.Call;
import stubs.backend.VendorBackend.Req;
import stubs.backend.VendorBackend.Upload;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubs.backend.VendorBackend.*;

/**
 * Registers one handler per call name in the backend's open map (OTP sign-in, categories, product
 * search) and in its authed map, whose handlers get the session's user in Req. Each handler checks
 * its input with need, which throws IllegalStateException carrying the message shown to the user,
 * then reads or edits the backend's JSON tables and answers through ok. The constructor runs once
 * in register, before any handler: it indexes every product variant by attr_id, turns days_ago
 * into dates, copies variant prices onto order items and publishes the agreement page. A role "6"
 * user acts for the vendor in his vendor_id and reaches only the stores that list him in
 * manager_ids.
 */
class Calls {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final VendorBackend b;
    final JsonObject set;
    final Map<Integer, JsonObject[]> attrs = new LinkedHashMap<>(); // attr_id -> {product, variant}
    final Set<String> verified = new HashSet<>(); // numbers confirmed through verifyOtp_EditInfo

    static void register(VendorBackend b) {
        Calls c = new Calls(b);
        Map<String, Call> o = b.open, a = b.authed;
        o.put("getlogin", r -> c.sendOtp(r, b.otps));
        o.put("verifyotp", c::verifyotp);
        o.put("sendOtp_EditInfo", r -> c.sendOtp(r, b.editOtps));
        o.put("verifyOtp_EditInfo", r -> {
            c.checkOtp(r, b.editOtps);
            c.verified.add(r.s("mobile_number"));
            return ok("Number verified", null);
        });
        o.put("getInventoryCategories", r -> {
            need(b.byId("stores", r.i("store_id")) != null, "Store not found");
            return ok("Categories", b.all("categories"));
        });
        o.put("search_product", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : b.list("products")) if (has(s(p, "name"), r.s("search"))) l.add(s(p, "name"));
            return ok("Products", obj("product_list", l));
        });
        a.put("logout", r -> { b.sessions.remove(r.token); return ok("Signed out", null); });
        a.put("completeprofile", c::completeprofile);
        a.put("getPROFILE", r -> ok("Profile", put(pick(r.user, "full_name", "email", "house_number", "address", "city", "state", "country",
                "pincode", "latitude", "longitude", "user_image"), "phone", s(r.user, "mobile_number"))));
        a.put("updatePROFILE", c::updateProfile);
        a.put("get_agreement", c::agreement);
        a.put("getStoreList", c::storeList);
        a.put("getStoreDetail", c::storeDetail);
        a.put("addStore", r -> {
            b.insert("stores", c.saveStore(r, obj("vendor_id", c.vid(r), "status", 2, "is_default", c.stores(r).isEmpty() ? 1 : 0,
                    "passcode", "", "passcode_status", 0), c.vid(r)));
            return ok("Store created", null);
        });
        a.put("updateStore", r -> {
            JsonObject st = c.store(r, r.i("store_id"));
            // a changed store number is saved only after the owner's own number passed verifyOtp_EditInfo
            need(!r.has("store_mobile") || r.s("store_mobile").equals(s(st, "mobile_number")) || c.verified.remove(s(c.owner(r), "mobile_number")), "Verify the change with its OTP first");
            c.saveStore(r, st, c.vid(r));
            return ok("Store updated", null);
        });
        a.put("deleteStore", c::deleteStore);
        a.put("storeOnOff", c::storeOnOff);
        a.put("makeStoreDefault", r -> {
            JsonObject st = c.store(r, r.i("store_id"));
            for (JsonObject x : c.stores(r)) x.addProperty("is_default", x == st ? 1 : 0);
            return ok(s(st, "store_name") + " is now your default store", null);
        });
        a.put("sharepasscode", c::sharePasscode);
        a.put("getPasscodeStatus", r -> {
            JsonObject st = c.store(r, r.i("store_id"));
            return ok("Passcode status", obj("passcode_status", n(st, "passcode_status"), "is_passcode", s(st, "passcode").isEmpty() ? 0 : 1));
        });
        a.put("addPasscode", r -> c.passcode(r, false));
        a.put("updatePasscode", r -> c.passcode(r, true));
        a.put("enable_disablePasscode", r -> {
            JsonObject st = c.passcodeStore(r);
            st.addProperty("passcode_status", r.i("status"));
            return ok(r.i("status") == 1 ? "Passcode enabled" : "Passcode disabled", null);
        });
        a.put("verifypasscode", r -> {
            need(r.has("passcode") && n(c.passcodeStore(r), "passcode") == r.i("passcode"), "Wrong passcode");
            return ok("Passcode verified", null);
        });
        a.put("getorders", c::orders);
        a.put("getordersdetail", r -> ok("Order details", c.detail(c.order(r, r.i("order_id")))));
        a.put("assigndriver", c::assignDriver);
        a.put("cancelorder", r -> {
            JsonObject o1 = c.order(r, r.i("order_id"));
            need(!r.s("reason").isEmpty(), "Enter a reason");
            need(in(s(o1, "status"), "new", "accepted"), "This order can't be cancelled any more");
            put(o1, "status", "cancelled", "cancel_reason", r.s("reason"));
            return ok("Order cancelled", null);
        });
        a.put("con_refund", r -> c.refundDecision(r, true));
        a.put("can_refund", r -> c.refundDecision(r, false));
        a.put("addrefundreq", r -> {
            JsonObject o1 = c.order(r, r.i("order_id"));
            need(in(s(o1, "status"), "delivered", "cancelled"), "Only delivered or cancelled orders can be refunded");
            need(!o1.has("refund"), "This order already has a refund request");
            o1.add("refund", obj("id", c.nextRequestId("refund"), "status", "pending", "comment", "Refund requested by the store"));
            return ok("Refund requested", null);
        });
        a.put("return_assigndriver", c::returnAssign);
        a.put("confirm_return_request", r -> c.returnDecision(r, true));
        a.put("cancelReturnOrder", r -> c.returnDecision(r, false));
        a.put("confirm_broken_request", r -> {
            JsonObject o1 = c.order(r, r.i("order_id"));
            need(req(o1, "broken").equals("pending"), "This order has no open broken-item request");
            o1.getAsJsonObject("broken").addProperty("status", "confirmed");
            return ok("Broken items confirmed; the customer gets " + money(value(o1.getAsJsonObject("broken"))) + " back", null);
        });
        a.put("getdrivers", r -> c.drivers(r, false));
        a.put("getDriverList", r -> c.drivers(r, true));
        a.put("addDriver", c::addDriver);
        a.put("deleteDriver", c::deleteDriver);
        a.put("change_driver_availability", r -> {
            JsonObject d = c.driver(r, r.i("driver_id")), st = c.store(r, r.i("store_id"));
            d.getAsJsonObject("availability").addProperty(s(st, "id"), r.i("availability"));
            return ok(s(d, "name") + (r.i("availability") == 1 ? " is available" : " is unavailable") + " at " + s(st, "store_name"), null);
        });
        a.put("getinventoryapi", c::inventory);
        a.put("saveinventoryapi", c::saveInventory);
        a.put("savecustomlist", c::saveCustomList);
        a.put("getcustomlist", r -> ok("Custom lists", c.rows(c.mine(r, "custom_lists", "vendor_id"), x -> pick(x, "id", "name"))));
        a.put("getsalesdata", c::sales);
        a.put("gettransactions", c::transactions);
        a.put("getTransaction_CSV", c::transactionsCsv);
        a.put("stripeDetails", r -> {
            need(r.s("account_id").matches("acct_[A-Za-z0-9]{6,}"), "Stripe account not verified or invalid");
            c.owner(r).add("bank", obj("id", 1, "account_holder_name", s(c.owner(r), "full_name"), "account", r.s("account_id"),
                    "account_holder_type", "Stripe"));
            return ok("Stripe account saved", null);
        });
        a.put("bankDetails", c::bank);
        a.put("getBankDetail", r -> {
            JsonObject bank = c.owner(r).getAsJsonObject("bank");
            return ok("Bank details", c.rows(bank == null ? List.of() : List.of(bank),
                    x -> pick(x, "id", "account_holder_name", "account", "account_holder_type")));
        });
        a.put("getNotificationLIST", r -> ok("Notifications", c.page(c.newestFirst(c.mine(r, "notifications", "user_id")), r.i("page"),
                "notification_list", x -> pick(x, "id", "title", "message", "is_read", "order_id", "created_at"))));
        a.put("readnoti", r -> {
            JsonObject x = c.mine(r, "notifications", "user_id").stream().filter(y -> n(y, "id") == r.i("notification_id")).findFirst().orElse(null);
            need(x != null, "Notification not found");
            x.addProperty("is_read", 1);
            return ok("Notification read", null);
        });
        a.put("readallnoti", r -> { // "clear all": every one of the session's notifications is marked read
            for (JsonObject x : c.mine(r, "notifications", "user_id")) x.addProperty("is_read", 1);
            return ok("Notifications cleared", null);
        });
        a.put("badgesapi", r -> ok("Unread notifications", obj("count",
                c.mine(r, "notifications", "user_id").stream().filter(x -> n(x, "is_read") == 0).count())));
        a.put("getNotificationSetting", r -> ok("Notification settings", c.rows(b.list("notification_types"), t -> {
            JsonObject v = c.settings(r).getAsJsonObject(s(t, "notification_type"));
            return put(pick(t, "notification_type", "title"), "app_push", v == null ? 1 : n(v, "app_push"),
                    "email", v == null ? 1 : n(v, "email"), "sms", v == null ? 0 : n(v, "sms"));
        })));
        a.put("addNotificationSetting", c::saveSettings);
        a.put("getComplaintListing", r -> c.storeRows(r, "complaints", "complaint_list",
                x -> pick(x, "id", "order_no", "customer_name", "complaint", "reply", "created_at")));
        a.put("complaintReply", r -> {
            JsonObject x = b.byId("complaints", r.i("complaint_id"));
            need(x != null && c.stores(r).stream().anyMatch(st -> n(st, "id") == n(x, "store_id")), "Complaint not found");
            need(!r.s("reply_text").isEmpty(), "Write a reply");
            x.addProperty("reply", r.s("reply_text"));
            return ok("Reply sent", null);
        });
        a.put("getReviewList", r -> c.storeRows(r, "reviews", "review_list", x -> put(pick(x, "id", "customer_name", "rating", "review",
                "created_at"), "product_name", s(b.byId("products", n(x, "product_id")), "name"))));
        a.put("getProductRequestList", r -> ok("Product requests", c.page(c.newestFirst(c.mine(r, "product_requests", "vendor_id")),
                r.i("page"), "product_list", x -> pick(x, "id", "name", "description", "status", "created_at"))));
        a.put("addProductRequest", r -> c.productRequest(r, null));
        a.put("updateProductRequest", r -> c.productRequest(r, c.productRequestOf(r)));
        a.put("getProductRequestDetail", r -> ok("Product request", pick(c.productRequestOf(r), "id", "name", "description",
                "size_id", "flavour_id", "packaging_id", "category_id", "child_category_id")));
        a.put("deleteProductRequest", r -> {
            b.all("product_requests").remove(c.productRequestOf(r));
            return ok("Product request deleted", null);
        });
        a.put("getProductSizeList", r -> ok("Sizes", b.all("sizes")));
        a.put("getProductPackagingList", r -> ok("Packagings", b.all("packagings")));
        a.put("getProductFlavourList", r -> ok("Flavours", b.all("flavours")));
        a.put("getProductCategoryList", r -> ok("Categories", c.rows(b.list("categories"),
                x -> put(pick(x, "id", "name"), "child_category", x.get("sub_category")))));
    }

    Calls(VendorBackend b) {
        this.b = b;
        set = b.db.getAsJsonObject("settings");
        for (JsonObject p : b.list("products"))
            for (JsonElement v : p.getAsJsonArray("variants")) attrs.put(n(v.getAsJsonObject(), "attr_id"), new JsonObject[]{p, v.getAsJsonObject()});
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (String t : List.of("orders", "reviews", "complaints", "notifications"))
            for (JsonObject o : b.list(t))
                if (o.has("days_ago")) o.addProperty(t.equals("orders") ? "order_date" : "created_at", now.minusDays(n(o, "days_ago")).format(TS));
        for (JsonObject o : b.list("orders")) // prices as they were when the customer ordered
            for (JsonObject part : new JsonObject[]{o, o.getAsJsonObject("return"), o.getAsJsonObject("broken")})
                if (part != null) for (JsonElement i : part.getAsJsonArray("items"))
                    i.getAsJsonObject().addProperty("price", s(attrs.get(n(i.getAsJsonObject(), "attr_id"))[1], "price"));
        b.served.put("agreement.html", new Upload("agreement.html", "text/html", html(s(set, "agreement_text")).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String k) { return (int) d(s(o, k)); }

    static double d(String v) {
        try { return Double.parseDouble(v.replace("£", "").trim()); } catch (Exception e) { return 0; }
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static void need(boolean ok, String message) { if (!ok) throw new IllegalStateException(message); }

    static boolean in(String v, String... set) { return Arrays.asList(set).contains(v); }

    static boolean has(String text, String word) { return text.toLowerCase().contains(word.toLowerCase()); }

    static boolean mobile(String m) { return m.matches("\\+?\\d{7,15}"); }

    /** Sets key/value pairs on o; a null value becomes JSON null, which Gson leaves out of the answer. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static List<Integer> ids(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsInt());
        return l;
    }

    static String html(String body) { return "<html><body><p>" + body + "</p></body></html>"; }

    String now() { return LocalDateTime.now().withNano(0).format(TS); }

    JsonArray rows(List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        l.stream().map(f).forEach(a::add);
        return a;
    }

    /** A page of rows (page size from the seed's settings) with the total page count. */
    JsonObject page(List<JsonObject> rows, int page, String key, Function<JsonObject, JsonElement> f) {
        int size = n(set, "page_size");
        return obj("total_page", (rows.size() + size - 1) / size, key, rows(rows.stream().skip((long) (Math.max(page, 1) - 1) * size).limit(size).toList(), f));
    }

    List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((JsonObject x) -> s(x, "created_at") + s(x, "order_date")).thenComparing(x -> n(x, "id")).reversed());
        return c;
    }

    JsonObject userByMobile(String m) {
        return b.list("users").stream().filter(u -> s(u, "mobile_number").equals(m)).findFirst().orElse(null);
    }

    boolean manager(Req r) { return "6".equals(s(r.user, "role")); }

    /** The vendor the session works for: the user, or the owner of the stores a manager runs. */
    JsonObject owner(Req r) { return manager(r) ? b.byId("users", n(r.user, "vendor_id")) : r.user; }

    int vid(Req r) { return n(owner(r), "id"); }

    List<JsonObject> stores(Req r) {
        int uid = n(r.user, "id"), v = vid(r);
        return b.list("stores").stream().filter(st -> manager(r) ? ids(st, "manager_ids").contains(uid) : n(st, "vendor_id") == v).toList();
    }

    JsonObject store(Req r, int id) {
        return stores(r).stream().filter(st -> n(st, "id") == id).findFirst().orElseThrow(() -> new IllegalStateException("Store not found"));
    }

    Set<Integer> storeIds(Req r, int id) {
        return id != 0 ? Set.of(n(store(r, id), "id")) : stores(r).stream().map(st -> n(st, "id")).collect(Collectors.toSet());
    }

    List<JsonObject> mine(Req r, String table, String key) {
        int id = key.equals("user_id") ? n(r.user, "id") : vid(r);
        return b.list(table).stream().filter(x -> n(x, key) == id).toList();
    }

    // ---- sign-in and profile ----

    JsonObject sendOtp(Req r, Map<String, String> otps) {
        String m = r.s("mobile_number");
        need(mobile(m), "Enter a valid mobile number");
        String otp = b.otp();
        otps.put(m, otp);
        return ok("We have sent an OTP to " + m, obj("otp", Integer.parseInt(otp)));
    }

    void checkOtp(Req r, Map<String, String> otps) {
        need(String.valueOf(r.i("otp")).equals(otps.get(r.s("mobile_number"))), "The OTP is not correct");
        otps.remove(r.s("mobile_number"));
    }

    JsonObject verifyotp(Req r) {
        checkOtp(r, b.otps);
        JsonObject u = userByMobile(r.s("mobile_number"));
        if (u == null) u = b.insert("users", obj("mobile_number", r.s("mobile_number"), "role", r.s("role").isEmpty() ? "2" : r.s("role"),
                "vendor_status", 0, "profile_status", "0"));
        put(u, "device_id", r.s("device_id"), "fcm_token", r.s("fcm_token"));
        String token = b.newToken();
        b.sessions.put(token, n(u, "id"));
        boolean mgr = "6".equals(s(u, "role"));
        // a manager may work once the owner's account is approved (2); else "not active" (1)
        int status = mgr ? (n(b.byId("users", n(u, "vendor_id")), "vendor_status") == 2 ? 2 : 1) : n(u, "vendor_status");
        return ok("Signed in", put(pick(set, "maximum_distance", "minimum_distance", "max_delivery_time", "min_delivery_time"),
                "id", n(u, "id"), "token", token, "role", s(u, "role"), "vendor_status", status,
                "profile_status", mgr ? "1" : s(u, "profile_status"), "user_img", s(u, "user_image"), "full_name", s(u, "full_name"),
                "email", s(u, "email"), "agreement", "http://" + r.host + "/files/agreement.html"));
    }

    JsonObject completeprofile(Req r) {
        JsonObject u = r.user;
        need(!manager(r) && n(u, "vendor_status") == 0, "The profile is already complete");
        need(!r.s("vendor_name").isEmpty(), "Enter the vendor name");
        need(!r.s("name").isEmpty() && r.files.containsKey("signature"), "Sign the retailer agreement");
        b.insert("stores", saveStore(r, obj("vendor_id", n(u, "id"), "status", 2, "is_default", 1, "passcode", "", "passcode_status", 0), n(u, "id")));
        put(u, "full_name", r.s("vendor_name"), "email", r.s("email"), "house_number", r.s("house_number"), "address", r.s("vendor_address"),
                "city", r.s("vendor_city"), "state", r.s("vendor_state"), "country", r.s("vendor_country"), "pincode", r.s("vendor_postcode"),
                "latitude", r.s("store_latitude"), "longitude", r.s("store_longitude"), "profile_status", "1",
                "vendor_status", 3, // awaiting the platform's approval
                "agreement", obj("name", r.s("name"), "position", r.s("position"), "date_time", r.s("date_time"), "signature", b.keep(r, "signature")));
        return ok("Profile submitted for approval", null);
    }

    JsonObject updateProfile(Req r) {
        JsonObject u = r.user;
        String m = r.s("mobile_number");
        need(!r.s("name").isEmpty(), "Enter your name");
        if (!m.equals(s(u, "mobile_number"))) {
            need(mobile(m) && userByMobile(m) == null, "This number can't be used");
            need(verified.remove(m), "Verify the new number with its OTP first");
            u.addProperty("mobile_number", m);
        }
        u.addProperty("full_name", r.s("name"));
        for (String k : new String[]{"email", "dob", "house_number", "address", "city", "state", "country", "pincode", "latitude", "longitude"})
            u.addProperty(k, r.s(k));
        if (r.files.containsKey("user_image")) u.addProperty("user_image", b.keep(r, "user_image"));
        return ok("Profile updated", null);
    }

    JsonObject agreement(Req r) {
        JsonObject own = owner(r), a = own.getAsJsonObject("agreement");
        need(a != null, "No signed agreement yet");
        String key = "agreement-" + n(own, "id") + ".pdf";
        List<String> lines = new ArrayList<>();
        for (String w : s(set, "agreement_text").split(" ")) // wrapped at 90 characters
            if (!lines.isEmpty() && lines.get(lines.size() - 1).length() + w.length() < 90) lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " " + w);
            else lines.add(w);
        lines.addAll(List.of("", "Signed by " + s(a, "name") + ", " + s(a, "position") + ", on " + s(a, "date_time")));
        b.served.put(key, new Upload(key, "application/pdf", pdf(lines)));
        return ok("Agreement", obj("pdf_url", "http://" + r.host + "/files/" + key));
    }

    /** A one-page PDF of text lines in Helvetica: five objects, the cross-reference table and the trailer. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream"};
        StringBuilder p = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(p.length());
            p.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = p.length();
        p.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) p.append(String.format("%010d 00000 n \n", o));
        p.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return p.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- stores ----

    static final String[][] STORE = {{"store_name", "store_name"}, {"vat_number", "vat_number"}, {"shop_number", "shop_number"},
            {"store_address", "address"}, {"store_city", "city"}, {"store_state", "state"}, {"store_country", "country"},
            {"store_postcode", "pincode"}, {"store_latitude", "store_latitude"}, {"store_longitude", "store_longitude"},
            {"store_email", "email"}, {"delivery_radius", "delivery_distance"}, {"delivery_time", "delivery_time"}};

    void range(Req r, String field, String min, String max, String what) {
        double v = d(r.s(field));
        need(v >= d(s(set, min)) && v <= d(s(set, max)), "The " + what + " must be between " + s(set, min) + " and " + s(set, max));
    }

    /** Checks and writes the store form (all its forms: sign-up, add, update), its images and its manager. */
    JsonObject saveStore(Req r, JsonObject st, int vendor) {
        need(!r.s("store_name").isEmpty(), "Enter the store name");
        range(r, "delivery_radius", "minimum_distance", "maximum_distance", "delivery radius");
        range(r, "delivery_time", "min_delivery_time", "max_delivery_time", "delivery time");
        boolean withManager = r.i("assign_manager") == 1;
        JsonObject m = withManager ? userByMobile(r.s("manager_mobile")) : null;
        if (withManager) {
            need(!r.s("manager_name").isEmpty() && mobile(r.s("manager_mobile")), "Enter the manager's name and mobile number");
            need(m == null || "6".equals(s(m, "role")) && n(m, "vendor_id") == vendor, "The manager's number belongs to another account");
        }
        for (String[] f : STORE) if (r.has(f[0])) st.addProperty(f[1], r.s(f[0]));
        String phone = r.has("store_mobile") ? "store_mobile" : r.has("store_phone") ? "store_phone" : "mobile_number";
        if (r.has(phone)) st.addProperty("mobile_number", r.s(phone));
        for (String f : new String[]{"store_image", "licence", "utility_bill"})
            if (r.files.containsKey(f) || !st.has(f)) st.addProperty(f, b.keep(r, f));
        JsonArray managers = new JsonArray();
        if (withManager) {
            if (m == null) m = b.insert("users", obj("mobile_number", r.s("manager_mobile"), "role", "6", "vendor_id", vendor));
            put(m, "full_name", r.s("manager_name"), "email", r.s("manager_email"));
            managers.add(n(m, "id"));
        }
        if (withManager || !st.has("manager_ids")) st.add("manager_ids", managers); // an edit without a manager keeps the store's own
        return st;
    }

    int activeDrivers(JsonObject st) {
        return (int) b.list("drivers").stream().filter(d -> ids(d, "vendor_ids").contains(n(st, "vendor_id"))
                && n(d.getAsJsonObject("availability"), s(st, "id")) == 1).count();
    }

    JsonObject storeList(Req r) {
        return ok("Stores", put(pick(set, "minimum_distance", "maximum_distance", "min_delivery_time", "max_delivery_time"), "store_list",
                rows(stores(r), st -> put(pick(st, "id", "address", "status", "store_name", "delivery_distance", "delivery_time", "is_default"),
                        "is_default", manager(r) ? (st == stores(r).get(0) ? 1 : 0) : n(st, "is_default"), // a manager's default: the store he runs
                        "house_number", s(st, "shop_number"), "is_passcode", s(st, "passcode").isEmpty() ? 0 : 1, "active_drivers", activeDrivers(st)))));
    }

    JsonObject storeDetail(Req r) {
        JsonObject st = store(r, r.i("store_id"));
        List<JsonObject> ms = ids(st, "manager_ids").stream().map(id -> b.byId("users", id)).toList();
        return ok("Store details", put(pick(st, "id", "store_name", "mobile_number", "email", "vat_number", "shop_number", "address", "city",
                        "state", "pincode", "country", "store_latitude", "store_longitude", "store_image", "licence", "utility_bill",
                        "delivery_distance", "delivery_time"), "vendor_mobile", s(b.byId("users", n(st, "vendor_id")), "mobile_number"),
                "managers", rows(ms, u -> obj("id", n(u, "id"), "name", s(u, "full_name"), "email", s(u, "email"), "mobile_number", s(u, "mobile_number")))));
    }

    JsonObject deleteStore(Req r) {
        JsonObject st = store(r, r.i("store_id"));
        need(stores(r).size() > 1, "You can't delete your only store");
        need(storeOrders(r, n(st, "id")).stream().noneMatch(o -> in(s(o, "status"), "new", "accepted")), "This store has orders in progress");
        b.all("stores").remove(st);
        if (n(st, "is_default") == 1) stores(r).get(0).addProperty("is_default", 1);
        return ok("Store deleted", null);
    }

    JsonObject storeOnOff(Req r) {
        int status = r.i("status");
        boolean warn = false;
        int changed = 0;
        for (JsonObject st : r.i("all_stores") == 1 ? stores(r) : List.of(store(r, r.i("store_id")))) {
            if (n(st, "status") != 1 && n(st, "status") != 2) continue; // awaiting approval or inactive
            st.addProperty("status", status);
            changed++;
            warn |= status == 1 && activeDrivers(st) == 0;
        }
        need(changed > 0, "This store can't be opened or closed yet");
        return ok(warn ? "Opened, but no driver is available to deliver its orders" : status == 1 ? "Opened" : "Closed", obj("is_warning", warn));
    }

    JsonObject passcodeStore(Req r) {
        JsonObject st = store(r, r.i("store_id"));
        need(!s(st, "passcode").isEmpty(), "Set a passcode first");
        return st;
    }

    /** addPasscode (none set yet) and updatePasscode (the old one must match). */
    JsonObject passcode(Req r, boolean change) {
        JsonObject st = store(r, r.i("store_id"));
        need(change || s(st, "passcode").isEmpty(), "A passcode is already set; change it instead");
        need(!change || !s(st, "passcode").isEmpty() && n(st, "passcode") == r.i("old_passcode"), "The old passcode is not correct");
        need(r.s("passcode").matches("\\d{1,6}"), "Enter a passcode of up to 6 digits");
        put(st, "passcode", String.valueOf(r.i("passcode")), "passcode_status", change ? n(st, "passcode_status") : 1);
        return ok(change ? "Passcode changed" : "Passcode set", null);
    }

    JsonObject sharePasscode(Req r) {
        JsonObject st = passcodeStore(r);
        List<Integer> ms = ids(st, "manager_ids");
        need(!ms.isEmpty(), "This store has no manager");
        for (int id : ms) b.insert("notifications", obj("user_id", id, "title", "Store passcode", "message",
                "The passcode of " + s(st, "store_name") + " is " + s(st, "passcode"), "is_read", 0, "created_at", now()));
        return ok("Passcode shared with " + ms.stream().map(id -> s(b.byId("users", id), "full_name")).collect(Collectors.joining(", ")), null);
    }

    // ---- orders ----

    List<JsonObject> storeOrders(Req r, int storeId) {
        Set<Integer> ids = storeIds(r, storeId);
        return newestFirst(b.list("orders").stream().filter(o -> ids.contains(n(o, "store_id"))).toList());
    }

    JsonObject order(Req r, int id) {
        return storeOrders(r, 0).stream().filter(o -> n(o, "id") == id).findFirst().orElseThrow(() -> new IllegalStateException("Order not found"));
    }

    /** The order holding the refund or return request with this id. */
    JsonObject byRequest(Req r, String kind, int id) {
        return storeOrders(r, 0).stream().filter(o -> o.has(kind) && n(o.getAsJsonObject(kind), "id") == id).findFirst()
                .orElseThrow(() -> new IllegalStateException("Request not found"));
    }

    int nextRequestId(String kind) {
        return 1 + b.list("orders").stream().mapToInt(o -> n(o.getAsJsonObject(kind), "id")).max().orElse(0);
    }

    static String req(JsonObject o, String kind) { return s(o.getAsJsonObject(kind), "status"); }

    /** The status the order screens show: an open request first, else the order's own status. */
    static String shown(JsonObject o) {
        if (req(o, "refund").equals("pending")) return "refund requested";
        if (req(o, "return").equals("pending")) return "return requested";
        if (req(o, "return").equals("accepted")) return "return accepted";
        if (req(o, "broken").equals("pending")) return "broken item reported";
        return s(o, "status");
    }

    static boolean inTab(JsonObject o, String tab) {
        if (tab.isEmpty() || tab.equals("all")) return true;
        if (tab.startsWith("refund")) return req(o, "refund").equals("pending");
        if (tab.startsWith("return")) return in(req(o, "return"), "pending", "accepted");
        if (tab.startsWith("broken")) return req(o, "broken").equals("pending");
        return s(o, "status").equals(tab);
    }

    static boolean inRange(JsonObject o, Req r) {
        String day = s(o, "order_date").substring(0, 10), from = r.s("start_date"), to = r.s("end_date");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    static boolean hasWord(JsonObject o, String w) { return has(s(o, "order_no"), w) || has(s(o, "customer_name"), w); }

    static double value(JsonObject part) {
        double v = 0;
        if (part != null) for (JsonElement i : part.getAsJsonArray("items")) v += d(s(i.getAsJsonObject(), "price")) * n(i.getAsJsonObject(), "quantity");
        return v;
    }

    double total(JsonObject o) { return value(o) + shipping(o); }

    double shipping(JsonObject o) { return d(s(o.has("shipping_charges") ? o : set, "shipping_charges")); }

    String driverName(JsonObject o) { return s(b.byId("drivers", n(o, "driver_id")), "name"); }

    String size(JsonObject v) {
        return s(b.byId("sizes", n(v, "size_id")), "name") + " " + s(b.byId("packagings", n(v, "packaging_id")), "name");
    }

    /** Lines of an order, a return or a broken-item report; price = the line's total. */
    JsonArray items(JsonObject part) {
        JsonArray a = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject(), p = attrs.get(n(i, "attr_id"))[0];
            a.add(obj("name", s(p, "name"), "size", size(attrs.get(n(i, "attr_id"))[1]), "quantity", n(i, "quantity"),
                    "price", money(d(s(i, "price")) * n(i, "quantity")), "image", s(p, "image")));
        }
        return a;
    }

    JsonObject orderItem(JsonObject o) {
        return put(pick(o, "id", "order_no", "customer_name", "address", "order_date", "store_id"), "total_price", money(total(o)),
                "status", shown(o), "driver_name", driverName(o), "refund_request_id", o.has("refund") ? n(o.getAsJsonObject("refund"), "id") : null,
                "return_request_id", o.has("return") ? n(o.getAsJsonObject("return"), "id") : null);
    }

    JsonObject orders(Req r) {
        String tab = r.s("status").toLowerCase();
        List<JsonObject> l = new ArrayList<>(storeOrders(r, r.i("store_id")).stream()
                .filter(o -> inTab(o, tab) && inRange(o, r) && hasWord(o, r.s("keyword"))).toList());
        if (in(r.s("order_by").toLowerCase(), "asc", "oldest")) Collections.reverse(l);
        return ok("Orders", page(l, r.i("page"), "order_list", this::orderItem));
    }

    JsonObject detail(JsonObject o) {
        JsonObject rf = o.getAsJsonObject("refund"), rt = o.getAsJsonObject("return"), br = o.getAsJsonObject("broken");
        double sub = value(o), fee = sub * d(s(set, "admin_fee_percent")) / 100;
        JsonObject x = put(orderItem(o), "mobile_number", s(o, "mobile_number"), "sub_total", money(sub),
                "shipping_charges", money(shipping(o)), "admin_fee", money(fee),
                "total_admin_fee", money(total(o) - fee), // what the store keeps
                "transaction_id", "TX" + s(o, "order_no").replaceAll("\\D", ""), "transaction_date", s(o, "order_date"),
                "transaction_status", req(o, "refund").equals("confirmed") ? "refunded"
                        : req(o, "return").equals("confirmed") || req(o, "broken").equals("confirmed") ? "partly refunded" : "paid",
                "delivered_by", in(s(o, "status"), "delivered", "returned") ? driverName(o) : null,
                "cancel_reason", s(o, "cancel_reason"), "cancelled_by_driver", s(o, "cancelled_by_driver"), "items", items(o));
        if (rf != null) put(x, "refund_amount", money(total(o)), "comment", s(rf, "comment"));
        if (rt != null) put(x, "return_reason", s(rt, "reason"), "return_by", s(o, "customer_name"), "return_cancel_by", s(rt, "cancel_reason"),
                "return_driver", s(b.byId("drivers", n(rt, "driver_id")), "name"), "return_fee", money(d(s(rt, "return_fee"))),
                "restocking_fee", money(d(s(rt, "restocking_fee"))), "return_items", items(rt));
        if (br != null) put(x, "broken_refund_amount", money(value(br)), "broken_items", items(br));
        return x;
    }

    void availableDriver(Req r, JsonObject o) {
        need(r.i("store_id") == 0 || r.i("store_id") == n(o, "store_id"), "The order belongs to another store");
        need(n(driver(r, r.i("driver_id")).getAsJsonObject("availability"), s(o, "store_id")) == 1, "This driver is not available for this store");
    }

    JsonObject assignDriver(Req r) {
        JsonObject o = order(r, r.i("order_id"));
        need(in(s(o, "status"), "new", "accepted"), "This order can't take a driver any more");
        availableDriver(r, o);
        put(o, "driver_id", r.i("driver_id"), "status", "accepted");
        return ok("Order accepted and driver assigned", null);
    }

    JsonObject refundDecision(Req r, boolean confirm) {
        JsonObject o = byRequest(r, "refund", r.i("refund_request_id")), q = o.getAsJsonObject("refund");
        need(s(q, "status").equals("pending"), "This refund request is already settled");
        need(confirm || !r.s("reason").isEmpty(), "Enter a reason");
        put(q, "status", confirm ? "confirmed" : "cancelled", "refund_request_status", r.i("refund_request_status"), "cancel_reason", r.s("reason"));
        if (confirm) o.addProperty("status", "refunded");
        return ok(confirm ? "Refund confirmed" : "Refund request declined", null);
    }

    JsonObject returnAssign(Req r) {
        JsonObject o = byRequest(r, "return", r.i("return_request_id")), q = o.getAsJsonObject("return");
        need(s(q, "status").equals("pending"), "This return request is not waiting for a driver");
        availableDriver(r, o);
        put(q, "status", "accepted", "driver_id", r.i("driver_id"), "type", r.s("type"));
        return ok("Return accepted; the driver will collect the items", null);
    }

    /** confirm_return_request (the order becomes returned) and cancelReturnOrder (with a reason). */
    JsonObject returnDecision(Req r, boolean confirm) {
        JsonObject o = byRequest(r, "return", r.i("return_request_id")), q = o.getAsJsonObject("return");
        need(confirm || !r.s("reason").isEmpty(), "Enter a reason");
        need(in(s(q, "status"), "pending", "accepted"), "This return request is already settled");
        put(q, "status", confirm ? "confirmed" : "cancelled", "cancel_reason", r.s("reason"));
        if (confirm) o.addProperty("status", "returned");
        return ok(confirm ? "Return confirmed" : "Return request cancelled", null);
    }

    // ---- drivers ----

    JsonObject driver(Req r, int id) {
        JsonObject d = b.byId("drivers", id);
        need(d != null && ids(d, "vendor_ids").contains(vid(r)), "Driver not found");
        return d;
    }

    /** getdrivers (to pick one for an order) and getDriverList (drivers screen); type "available": only those available at the store. */
    JsonObject drivers(Req r, boolean full) {
        String st = s(store(r, r.i("store_id")), "id");
        List<JsonObject> l = b.list("drivers").stream().filter(d -> ids(d, "vendor_ids").contains(vid(r))
                && (!r.s("type").equalsIgnoreCase("available") || n(d.getAsJsonObject("availability"), st) == 1)).toList();
        return ok("Drivers", rows(l, d -> put(pick(d, "id", "name", "mobile_number"), "availability", n(d.getAsJsonObject("availability"), st),
                "email", full ? s(d, "email") : null, "status", full ? n(d, "status") : null)));
    }

    JsonObject addDriver(Req r) {
        String m = r.s("mobile_number");
        need(!r.s("name").isEmpty() && mobile(m), "Enter the driver's name and a valid mobile number");
        JsonObject d = b.list("drivers").stream().filter(x -> s(x, "mobile_number").equals(m)).findFirst().orElse(null);
        if (d == null) d = b.insert("drivers", obj("name", r.s("name"), "mobile_number", m, "email", r.s("email"), "status", 0,
                "vendor_ids", new JsonArray(), "availability", new JsonObject()));
        need(!ids(d, "vendor_ids").contains(vid(r)), "This driver is already on your list");
        d.getAsJsonArray("vendor_ids").add(vid(r));
        return ok(n(d, "status") == 1 ? "Driver added" : "Driver invited", null);
    }

    JsonObject deleteDriver(Req r) {
        JsonObject d = driver(r, r.i("driver_id"));
        for (JsonObject o : storeOrders(r, 0))
            need(!(n(o, "driver_id") == n(d, "id") && s(o, "status").equals("accepted"))
                    && !(n(o.getAsJsonObject("return"), "driver_id") == n(d, "id") && req(o, "return").equals("accepted")),
                    "This driver has deliveries in progress");
        d.getAsJsonArray("vendor_ids").remove(new JsonPrimitive(vid(r)));
        for (JsonObject st : b.list("stores")) if (n(st, "vendor_id") == vid(r)) d.getAsJsonObject("availability").remove(s(st, "id"));
        return ok("Driver removed", null);
    }

    // ---- inventory ----

    JsonObject stock(int store, int attr) {
        return b.list("inventory").stream().filter(x -> n(x, "store_id") == store && n(x, "attr_id") == attr).findFirst().orElse(null);
    }

    JsonObject inventory(Req r) {
        int store = n(store(r, r.i("store_id")), "id");
        List<Integer> only = null;
        if (r.i("sort_by") != 0) { // a custom list's id
            JsonObject list = b.byId("custom_lists", r.i("sort_by"));
            need(list != null && n(list, "vendor_id") == vid(r), "Custom list not found");
            only = ids(list, "attr_ids");
        }
        Map<Integer, List<Integer>> filter = new HashMap<>(); // category id -> chosen sub-categories (none: all of them)
        JsonElement fl = r.json().get("filter_list");
        if (fl != null && fl.isJsonArray()) for (JsonElement f : fl.getAsJsonArray()) filter.put(n(f.getAsJsonObject(), "id"), ids(f.getAsJsonObject(), "s_cat"));
        List<JsonObject> rows = new ArrayList<>();
        for (var e : attrs.entrySet()) {
            JsonObject p = e.getValue()[0], v = e.getValue()[1], st = stock(store, e.getKey());
            List<Integer> subs = filter.get(n(p, "category_id"));
            if (only != null && !only.contains(e.getKey()) || !has(s(p, "name"), r.s("search"))
                    || !filter.isEmpty() && (subs == null || !subs.isEmpty() && !subs.contains(n(p, "sub_category_id")))) continue;
            rows.add(obj("attr_id", e.getKey(), "product_name", s(p, "name"), "product_image", s(p, "image"), "size", size(v),
                    "availability", n(st, "availability"), "selling_price", st == null ? s(v, "price") : s(st, "selling_price"),
                    "discount", st == null ? "0.00" : s(st, "discount_price")));
        }
        return ok("Inventory", page(rows, r.i("page"), "product_list", x -> x));
    }

    JsonObject saveInventory(Req r) {
        int store = n(store(r, r.i("vendor_store_id")), "id");
        JsonElement list = r.json().get("list");
        need(list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0, "Nothing to save");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            double price = d(s(x, "selling_price")), discount = d(s(x, "discount_price"));
            need(attrs.containsKey(n(x, "attr_id")), "Unknown product");
            need(price > 0 && discount >= 0 && discount < price, "Check the prices of " + s(attrs.get(n(x, "attr_id"))[0], "name"));
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject(), st = stock(store, n(x, "attr_id"));
            if (st == null) b.all("inventory").add(st = obj("store_id", store, "attr_id", n(x, "attr_id")));
            put(st, "availability", n(x, "availability"), "selling_price", money(d(s(x, "selling_price"))), "discount_price", money(d(s(x, "discount_price"))));
        }
        return ok("Inventory saved", null);
    }

    JsonObject saveCustomList(Req r) {
        String name = r.s("name");
        List<Integer> l = ids(r.json(), "attr_id");
        need(!name.isEmpty(), "Enter a name for the list");
        need(mine(r, "custom_lists", "vendor_id").stream().noneMatch(x -> s(x, "name").equalsIgnoreCase(name)), "A list with this name exists");
        need(!l.isEmpty() && attrs.keySet().containsAll(l), "Select products for the list");
        b.insert("custom_lists", obj("vendor_id", vid(r), "name", name, "attr_ids", l));
        return ok("Custom list saved", null);
    }

    // ---- sales and money ----

    /** Orders of the date range, of one store (type "store") or of all (type "all"). */
    List<JsonObject> ranged(Req r) {
        return storeOrders(r, r.s("type").equalsIgnoreCase("all") ? 0 : r.i("store_id")).stream().filter(o -> inRange(o, r)).toList();
    }

    static long count(List<JsonObject> l, String... status) { return l.stream().filter(o -> in(s(o, "status"), status)).count(); }

    JsonObject sales(Req r) {
        List<JsonObject> l = ranged(r);
        double sum = l.stream().filter(o -> s(o, "status").equals("delivered")).mapToDouble(this::total).sum();
        return ok("Sales", obj("total_sales", money(sum), "total_orders", l.size(), "complete_order", count(l, "delivered"),
                "cancel_order", count(l, "cancelled", "refunded"), "returned_order", count(l, "returned")));
    }

    List<JsonObject> transactionRows(Req r) {
        String status = r.s("status").toLowerCase();
        return ranged(r).stream().filter(o -> in(status, "", "all", s(o, "status")) && hasWord(o, r.s("keyword"))).toList();
    }

    JsonObject transaction(JsonObject o) {
        return put(pick(o, "id", "order_no", "customer_name", "order_date", "status"), "total_price", money(total(o)),
                "store_name", s(b.byId("stores", n(o, "store_id")), "store_name"));
    }

    JsonObject transactions(Req r) {
        List<JsonObject> l = ranged(r);
        return ok("Transactions", put(page(transactionRows(r), r.i("page"), "order_list", this::transaction), "total_order", l.size(),
                "complete_order", count(l, "delivered"), "returned_order", count(l, "returned"), "cancel_order", count(l, "cancelled", "refunded")));
    }

    JsonObject transactionsCsv(Req r) {
        StringBuilder csv = new StringBuilder("Order no,Customer,Store,Date,Status,Total\n");
        for (JsonObject o : transactionRows(r)) {
            JsonObject t = transaction(o);
            csv.append(Arrays.stream(new String[]{"order_no", "customer_name", "store_name", "order_date", "status", "total_price"})
                    .map(k -> '"' + s(t, k).replace("\"", "\"\"") + '"').collect(Collectors.joining(","))).append('\n');
        }
        return ok("Transactions exported", obj("file_link",
                b.serve(r, new Upload("transactions.csv", "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8)))));
    }

    JsonObject bank(Req r) {
        need(!r.s("account_holder_name").isEmpty() && !r.s("account_holder_type").isEmpty() && !r.s("dob").isEmpty(), "Fill in every bank detail");
        need(r.s("account_number").matches("\\d{6,18}"), "Enter a valid account number");
        need(r.files.containsKey("identity_proof") && r.files.containsKey("address_proof"), "Upload a proof of identity and of address");
        owner(r).add("bank", obj("id", 1, "account_holder_name", r.s("account_holder_name"), "account", r.s("account_number"),
                "account_holder_type", r.s("account_holder_type"), "dob", r.s("dob"),
                "identity_proof", b.keep(r, "identity_proof"), "address_proof", b.keep(r, "address_proof")));
        return ok("Bank details saved", null);
    }

    // ---- notification settings, complaints, reviews, product requests ----

    JsonObject settings(Req r) {
        if (!r.user.has("notification_settings")) r.user.add("notification_settings", new JsonObject());
        return r.user.getAsJsonObject("notification_settings");
    }

    JsonObject saveSettings(Req r) {
        JsonElement l = r.json().get("notification");
        need(l != null && l.isJsonArray(), "No settings sent");
        Set<String> known = b.list("notification_types").stream().map(t -> s(t, "notification_type")).collect(Collectors.toSet());
        for (JsonElement e : l.getAsJsonArray())
            need(known.contains(s(e.getAsJsonObject(), "notification_type")), "Unknown notification type");
        for (JsonElement e : l.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            settings(r).add(s(x, "notification_type"), obj("app_push", n(x, "app_push") == 1 ? 1 : 0, "email", n(x, "email") == 1 ? 1 : 0,
                    "sms", n(x, "sms") == 1 ? 1 : 0));
        }
        return ok("Notification settings saved", null);
    }

    /** Complaints or reviews of one store (or of all the session's stores for 0), newest first, paged. */
    JsonObject storeRows(Req r, String table, String key, Function<JsonObject, JsonElement> f) {
        Set<Integer> ids = storeIds(r, r.i("store_id"));
        return ok("List", page(newestFirst(b.list(table).stream().filter(x -> ids.contains(n(x, "store_id"))).toList()), r.i("page"), key, f));
    }

    JsonObject productRequestOf(Req r) {
        JsonObject p = b.byId("product_requests", r.i("product_id"));
        need(p != null && n(p, "vendor_id") == vid(r), "Product request not found");
        return p;
    }

    JsonObject productRequest(Req r, JsonObject p) {
        need(!r.s("name").isEmpty(), "Enter the product name");
        JsonObject cat = b.byId("categories", r.i("category_id"));
        need(cat != null, "Choose a category");
        int child = r.i("child_category_id");
        boolean childOk = child == 0;
        for (JsonElement c : cat.getAsJsonArray("sub_category")) childOk |= n(c.getAsJsonObject(), "id") == child;
        need(childOk, "Unknown sub-category");
        need(p == null || s(p, "status").equals("pending"), "Only pending requests can be edited");
        if (p == null) p = b.insert("product_requests", obj("vendor_id", vid(r), "status", "pending", "created_at", now()));
        put(p, "name", r.s("name"), "description", r.s("description"));
        for (String k : new String[]{"size_id", "flavour_id", "packaging_id", "category_id", "child_category_id"}) p.addProperty(k, r.i(k));
        return ok(r.has("product_id") ? "Product request updated" : "Product request sent", null);
    }
}
