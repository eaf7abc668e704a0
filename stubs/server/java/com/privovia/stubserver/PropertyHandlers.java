// Stand-in for the app's backend (stub server): property search with filters, property detail,
// and the two ways to book (request to the host, instant pay), with the price worked out here
// from the nightly price, seasonal prices, service fee and deposit.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PropertyHandlers {

    private PropertyHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();
        for (Rec b : st.table("bookings")) {
            if (b.s("total").isEmpty()) {
                Rec p = st.property(b.s("property_id"));
                applyQuote(b, quote(st, p, Store.date(b.s("checkin")), Store.date(b.s("checkout")), b.s("currency")));
                b.put("host_id", p.s("host_id"));
            }
            if (b.s("payment_status").equals("Paid") && !b.containsKey("paid_total")) {
                b.put("paid_total", b.d("total"));
            }
        }

        server.on("rental-list", r -> rentalList(st, r));

        server.on("rental_detail", r -> {
            Rec p = st.property(r.need("prod_id", "Property"));
            if (p == null) {
                throw new Fail("Property not found");
            }
            return detail(st, p, r.currency(), r.any("userid", "user_id"));
        });

        server.on("mobile_host_request", r -> {
            Rec b = book(st, r, false);
            return StubServer.ok("Your request has been sent to " + st.user(b.s("host_id")).s("firstname")
                    + ". Booking number " + b.s("bookingno"));
        });

        server.on("mobile_host_instant_pay", r -> {
            Rec b = book(st, r, true);
            double usd = st.convert(b.d("total"), b.s("currency"), "USD");
            return StubServer.ok("Booking created, please pay to confirm").with("enquiryId", b.s("id"))
                    .with("payable_paypal_total", Store.money(usd)).with("payable_paypal_symbol", st.symbol("USD"))
                    .with("payable_paypal_currency", "USD");
        });
    }

    // ------------------------------------------------------------------ search

    private static Rec rentalList(Store st, Req r) {
        String code = r.currency();
        String userId = r.any("userid", "user_id");
        String city = r.any("city", "city_name", "cityname", "location", "address");
        if (city.contains(",")) {
            city = city.substring(0, city.indexOf(',')).trim();
        }
        LocalDate from = Store.date(r.any("checkin", "check_in", "checkin_date", "arrive_date", "s_date"));
        LocalDate to = Store.date(r.any("checkout", "check_out", "checkout_date", "depart_date", "e_date"));
        double min = parse(r.any("minprice", "min_price", "price_min", "property_min_price"), 0);
        double max = parse(r.any("maxprice", "max_price", "price_max", "property_max_price"), Double.MAX_VALUE);
        List<String> types = ids(r.any("property_type", "property_option", "home_type", "category"));
        List<String> rooms = ids(r.any("room_type", "property_room_option", "room"));
        List<String> amenities = ids(r.any("amenities", "attribute", "property_attribute", "amenity"));
        int guests = (int) parse(r.any("guests", "guest", "guest_count", "no_of_guest"), 0);
        boolean instantOnly = r.any("instant_pay", "instant_book").equalsIgnoreCase("Yes");
        String sort = r.any("price_sort", "sort").toLowerCase(Locale.ROOT);

        List<Rec> found = new ArrayList<>();
        for (Rec p : st.table("properties")) {
            double price = st.convert(p.d("price"), p.s("currency"), code);
            boolean match = p.s("status").equals("Listed")
                    && (city.isEmpty() || p.s("city").equalsIgnoreCase(city))
                    && price >= min && price <= max
                    && (types.isEmpty() || types.contains(p.s("property_type")))
                    && (rooms.isEmpty() || rooms.contains(p.s("room_type")))
                    && p.strings("amenities").containsAll(amenities)
                    && p.i("accommodates") >= guests
                    && (!instantOnly || p.s("instant_pay").equals("Yes"))
                    && (from == null || to == null || !to.isAfter(from) || available(st, p, from, to, null));
            if (match) {
                found.add(p.with("_price", price));
            }
        }
        if (sort.startsWith("h") || sort.startsWith("desc")) {
            found.sort(Comparator.comparingDouble((Rec p) -> p.d("_price")).reversed());
        } else if (sort.startsWith("l") || sort.startsWith("asc")) {
            found.sort(Comparator.comparingDouble(p -> p.d("_price")));
        }
        List<Rec> list = new ArrayList<>();
        double lowest = 0;
        double highest = 0;
        for (Rec p : found) {
            double price = (Double) p.remove("_price");
            lowest = list.isEmpty() ? price : Math.min(lowest, price);
            highest = Math.max(highest, price);
            Rec host = st.user(p.s("host_id"));
            list.add(Rec.of("rental_id", p.s("id"), "rental_title", p.s("title"), "description", p.s("description"),
                    "rental_image", firstImage(st, p), "rental_price", Store.money(price),
                    "latitude", p.s("lat"), "longitude", p.s("lng"), "userphoto", st.imageUrl(host.s("image")),
                    "is_favourite", WishListHandlers.isFavourite(st, userId, p.s("id"), "property_ids") ? 1 : 0,
                    "user_currency", st.symbol(code), "home_type", typeName(st, p), "hostname", host.s("firstname"),
                    "host_id", host.s("id"),
                    "property_currency_symbol", st.symbol(p.s("currency")), "property_currency_code", p.s("currency")));
        }
        String message = list.isEmpty() ? "No property found in " + city : list.size() + (list.size() == 1 ? " property found" : " properties found");
        return StubServer.ok(message).with("rentalList", list).with("property", propertyTypeOptions(st))
                .with("rooms", roomTypeOptions(st)).with("attribute", amenityOptions(st))
                .with("minprice", Store.money(lowest)).with("maxprice", Store.money(highest));
    }

    private static double parse(String text, double fallback) {
        try {
            return text.isEmpty() ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Ids sent as "3,7,9" or "[3, 7, 9]". */
    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!part.trim().isEmpty() && !part.trim().equals("null")) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static List<Rec> propertyTypeOptions(Store st) {
        return List.of(option("1", "Property type", st.table("property_types"), st));
    }

    static List<Rec> roomTypeOptions(Store st) {
        return List.of(option("2", "Room type", st.table("room_types"), st));
    }

    static List<Rec> amenityOptions(Store st) {
        List<Rec> groups = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Rec a : st.table("amenities")) {
            if (!seen.contains(a.s("group_id"))) {
                seen.add(a.s("group_id"));
                List<Rec> members = st.where("amenities", "group_id", a.s("group_id"));
                groups.add(option(a.s("group_id"), a.s("group"), members, st));
            }
        }
        return groups;
    }

    private static Rec option(String id, String name, List<Rec> items, Store st) {
        List<Rec> children = new ArrayList<>();
        for (Rec i : items) {
            children.add(Rec.of("child_id", i.s("id"), "child_name", i.s("name"), "child_image", st.imageUrl(i.s("image")),
                    "parent_id", id, "parent_name", name));
        }
        return Rec.of("option_id", id, "option_name", name, "options", children);
    }

    static String typeName(Store st, Rec p) {
        Rec t = st.find("property_types", "id", p.s("property_type"));
        return t == null ? "" : t.s("name");
    }

    static String roomName(Store st, Rec p) {
        Rec t = st.find("room_types", "id", p.s("room_type"));
        return t == null ? "" : t.s("name");
    }

    static String firstImage(Store st, Rec p) {
        List<Rec> images = p.recs("images");
        return images.isEmpty() ? "" : st.imageUrl(images.get(0).s("path"));
    }

    // ------------------------------------------------------------------ detail

    private static Rec detail(Store st, Rec p, String code, String userId) {
        Rec host = st.user(p.s("host_id"));
        Rec settings = st.setting("service");
        List<Rec> images = new ArrayList<>();
        for (Rec i : p.recs("images")) {
            images.add(Rec.of("product_image", st.imageUrl(i.s("path"))));
        }
        List<Rec> amenities = new ArrayList<>();
        for (String id : p.strings("amenities")) {
            Rec a = st.find("amenities", "id", id);
            if (a != null) {
                amenities.add(Rec.of("list_name", a.s("name"), "list_image", st.imageUrl(a.s("image"))));
            }
        }
        List<Rec> check = new ArrayList<>();
        for (Rec b : st.where("bookings", "property_id", p.s("id"))) {
            if (blocks(b)) {
                check.add(Rec.of("checkin", Store.serverTime(Store.date(b.s("checkin"))),
                        "checkout", Store.serverTime(Store.date(b.s("checkout")))));
            }
        }
        List<Rec> reviews = new ArrayList<>();
        double ratingSum = 0;
        for (Rec rv : st.where("reviews", "property_id", p.s("id"))) {
            Rec by = st.user(rv.s("reviewer_id"));
            reviews.add(Rec.of("review", rv.s("review"), "user_name", st.fullName(by), "user_image", st.imageUrl(by.s("image")),
                    "review_date", rv.s("date"), "star_rating", rv.s("rating")));
            ratingSum += rv.d("rating");
        }
        List<Rec> seasonal = new ArrayList<>();
        for (Rec s : p.recs("seasonal")) {
            seasonal.add(Rec.of("date", s.s("date"), "status", s.i("status"),
                    "price", st.convert(s.d("price"), p.s("currency"), code)));
        }
        List<Rec> coupons = new ArrayList<>();
        for (Rec c : st.table("coupons")) {
            if (c.strings("product_ids").contains(p.s("id")) && PaymentHandlers.couponProblem(c) == null) {
                coupons.add(PaymentHandlers.couponJson(c));
            }
        }
        Rec out = StubServer.ok("Property detail").with("product_image", images)
                .with("rental_id", p.s("id")).with("defaultproducttitle", p.s("title")).with("productdesc", p.s("description"))
                .with("productprice", st.convert(p.d("price"), p.s("currency"), code))
                .with("hostimg", st.imageUrl(host.s("image"))).with("hostname", host.s("firstname"))
                .with("guest_capacity", p.s("accommodates")).with("bedrooms", p.s("bedrooms")).with("beds", p.s("beds"))
                .with("bathrooms", p.s("bathrooms")).with("country", p.s("country")).with("state", p.s("state"))
                .with("over_all_rating", reviews.isEmpty() ? "0" : String.valueOf(Store.round2(ratingSum / reviews.size())))
                .with("cancel_percentage", p.s("cancel_percentage")).with("city", p.s("city"))
                .with("product_space", p.s("space"))
                .with("is_favourite", WishListHandlers.isFavourite(st, userId, p.s("id"), "property_ids") ? 1 : 0)
                .with("house_rules", p.s("house_rules")).with("guest_access", p.s("guest_access"))
                .with("interact_guest", p.s("interact_guest")).with("neighbor_overview", p.s("neighbor_overview"))
                .with("host_status", host.s("status"))
                .with("admin_instant_pay_staus", st.table("settings").get(0).s("admin_instant_pay"))
                .with("other_things_to_note", p.s("other_things_to_note"))
                .with("latitude", p.s("lat")).with("longitude", p.s("lng")).with("minimum_stay", p.s("min_stay"))
                .with("cancellation", p.s("cancellation_policy")).with("host_id", host.s("id"))
                .with("host_email", host.s("email")).with("user_currency", st.symbol(code))
                .with("home_type", typeName(st, p)).with("property_currency_code", p.s("currency"))
                .with("property_currency_symbol", st.symbol(p.s("currency")))
                .with("security_deposit", Store.money(st.convert(p.d("security_deposit"), p.s("currency"), code)))
                .with("services", Rec.of("service_type", settings.s("service_type"), "service_value", settings.s("service_value")))
                .with("list_details", amenities).with("check", check).with("property_reviews", reviews)
                .with("seasonal_calendar_price", seasonal)
                .with("request_to_book_status", p.s("request_to_book").equals("Yes"))
                .with("instant_pay_status", p.s("instant_pay").equals("Yes"))
                .with("instant_payment", adminAllowsInstantPay(st))
                .with("id_verified", host.b("email_verified") ? "Yes" : "No")
                .with("listing_info", listingInfo(st, p))
                .with("wallet_balance_amount", Store.money(PaymentHandlers.walletBalance(st, userId, code)))
                .with("coupon_details", coupons);
        Rec guest = userId.isEmpty() ? null : st.user(userId);
        if (guest != null) {
            out.put("guest_status", guest.s("status"));
        }
        return out;
    }

    static List<Rec> listingInfo(Store st, Rec p) {
        List<Rec> info = new ArrayList<>();
        info.add(Rec.of("label", "Property type", "value", typeName(st, p)));
        info.add(Rec.of("label", "Room type", "value", roomName(st, p)));
        info.add(Rec.of("label", "Accommodates", "value", p.s("accommodates")));
        Rec attribute = p.rec("attribute");
        for (Rec a : st.table("listing_attributes")) {
            String value = attribute.s(a.s("id"));
            for (Rec item : a.recs("items")) {
                if (item.s("id").equals(value)) {
                    value = item.s("value");
                }
            }
            info.add(Rec.of("label", a.s("name"), "value", value));
        }
        return info;
    }

    // ------------------------------------------------------------------ booking

    private static boolean adminAllowsInstantPay(Store st) {
        return !st.table("settings").get(0).s("admin_instant_pay").equals("not allowed");
    }

    /** A booking holds its dates unless declined or cancelled. */
    static boolean blocks(Rec b) {
        return !b.b("is_canceled") && !b.s("approval").equals("Decline") && !b.s("booking_status").equals("Cancelled")
                && !b.s("booking_status").equals("Declined");
    }

    /** Free for the nights from..to (to exclusive): no other booking and no blocked seasonal day. */
    static boolean available(Store st, Rec p, LocalDate from, LocalDate to, Rec except) {
        for (Rec b : st.where("bookings", "property_id", p.s("id"))) {
            if (b != except && blocks(b)) {
                LocalDate in = Store.date(b.s("checkin"));
                LocalDate out = Store.date(b.s("checkout"));
                if (in != null && out != null && from.isBefore(out) && in.isBefore(to)) {
                    return false;
                }
            }
        }
        for (Rec s : p.recs("seasonal")) {
            LocalDate day = Store.date(s.s("date"));
            if ((s.i("status") == 2 || s.i("status") == 3) && day != null && !day.isBefore(from) && day.isBefore(to)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Price of the nights from..to in the given currency: sub_total, service_fee, security_deposit,
     * total. Each night is converted on its own, as the client adds up the converted nightly prices.
     */
    static Rec quote(Store st, Rec p, LocalDate from, LocalDate to, String code) {
        double sub = 0;
        double nightly = p.d("price");
        for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
            double price = nightly;
            for (Rec s : p.recs("seasonal")) {
                if (s.s("date").equals(Store.ymd(day)) && s.i("status") == 1 && s.d("price") > 0) {
                    price = s.d("price");
                }
            }
            sub += st.convert(price, p.s("currency"), code);
        }
        sub = Store.round2(sub);
        double fee = serviceFee(st, sub, p.s("currency"), code);
        double deposit = st.convert(p.d("security_deposit"), p.s("currency"), code);
        return Rec.of("nights", (int) ChronoUnit.DAYS.between(from, to), "price_per_night", st.convert(nightly, p.s("currency"), code),
                "sub_total", sub, "service_fee", fee, "security_deposit", deposit, "total", Store.round2(sub + fee + deposit));
    }

    /**
     * The service fee on a sub total in code: the setting's flat value (in the listing's currency
     * from, converted) or its percentage of the sub total.
     */
    static double serviceFee(Store st, double sub, String from, String code) {
        Rec service = st.setting("service");
        return service.s("service_type").equals("flat")
                ? st.convert(service.d("service_value"), from, code)
                : Store.round2(sub * service.d("service_value") / 100);
    }

    static void applyQuote(Rec booking, Rec quote) {
        booking.putAll(quote);
    }

    private static Rec book(Store st, Req r, boolean instant) {
        Rec guest = st.userByEmail(r.need("email", "Email"));
        if (guest == null) {
            throw new Fail("Please sign in to book");
        }
        Rec p = st.property(r.need("P_Id", "Property"));
        if (p == null || !p.s("status").equals("Listed")) {
            throw new Fail("This property is not available");
        }
        if (p.s("host_id").equals(guest.s("id"))) {
            throw new Fail("You cannot book your own property");
        }
        if (instant && (!p.s("instant_pay").equals("Yes") || !adminAllowsInstantPay(st))) {
            throw new Fail("Instant booking is not available for this property");
        }
        if (!instant && !p.s("request_to_book").equals("Yes")) {
            throw new Fail("This property does not take booking requests");
        }
        LocalDate from = Store.date(r.need("s_date", "Arrival date"));
        LocalDate to = Store.date(r.need("e_date", "Departure date"));
        if (from == null || to == null || !to.isAfter(from)) {
            throw new Fail("Please choose a departure date after the arrival date");
        }
        if (from.isBefore(Store.today())) {
            throw new Fail("The arrival date has passed");
        }
        long nights = ChronoUnit.DAYS.between(from, to);
        if (nights < Math.max(1, p.i("min_stay"))) {
            throw new Fail("The minimum stay is " + p.s("min_stay") + " nights");
        }
        int guests = (int) r.num("guests");
        if (guests < 1 || guests > p.i("accommodates")) {
            throw new Fail("This property takes 1 to " + p.s("accommodates") + " guests");
        }
        if (!available(st, p, from, to, null)) {
            throw new Fail("Those dates are not available");
        }
        String code = st.knownCurrency(r.currency());
        Rec b = Rec.of("property_id", p.s("id"), "guest_id", guest.s("id"), "host_id", p.s("host_id"),
                "checkin", Store.ymd(from), "checkout", Store.ymd(to), "guests", guests, "currency", code,
                "booking_status", "Pending", "approval", instant ? "Accept" : "Pending", "payment_status", "Pending",
                "instant", instant, "created", Store.ymd(Store.today()), "message", r.s("message"));
        applyQuote(b, quote(st, p, from, to, code));
        st.insert("bookings", b);
        b.put("bookingno", "PV" + (1000 + b.i("id")));
        String text = r.s("message").isEmpty() ? (instant ? "Instant booking" : "Booking request") : r.s("message");
        InboxHandlers.addMessage(st, b.s("bookingno"), guest.s("id"), p.s("host_id"), true, text);
        return b;
    }

    static List<String> split(String text) {
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
