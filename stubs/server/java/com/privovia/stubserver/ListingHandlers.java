// Stand-in for the app's backend (stub server): a host's listings and reservations, the host
// cancelling a reservation, and "rent your space", the nine-step listing wizard.
//
// Every mobile_add_property_step* answer (and created_property_status) is what
// RentYourSpaceParser reads: {"status","message","property_id", "step0".."step8" (each with
// "completed" and the fields its step saved), "property", "rooms", "listing_attributes"};
// list_values answers "property", "rooms", "attribute" (amenities) and "accommodates".
package com.privovia.stubserver;

import com.google.gson.Gson;
import com.privovia.stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ListingHandlers {

    private static final int STEPS = 9;
    private static final int MAX_GUESTS = 16;

    private ListingHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_listview", r -> {
            String userId = r.any("userid", "user_id");
            if (st.user(userId) == null) {
                throw new Fail("User not found");
            }
            // A listing's price (the fee its Pay status charges) is in the currency the request asks for.
            String code = st.knownCurrency(r.currency());
            List<Rec> listings = new ArrayList<>();
            for (Rec p : st.where("properties", "host_id", userId)) {
                Rec host = st.user(userId);
                listings.add(Rec.of("property_id", p.s("id"), "property_title", p.s("title"),
                        "property_price", Store.money(st.convert(p.d("price"), p.s("currency"), code)), "hostname", host.s("firstname"),
                        "property_currency_code", code, "property_currency_symbol", st.symbol(code),
                        "property_image", PropertyHandlers.firstImage(st, p), "property_status", p.s("status"),
                        "remaining_steps", remainingSteps(p), "payable", payable(p),
                        "host_id_verified", host.b("email_verified") ? "verified" : "not verified"));
            }
            List<Rec> reservations = new ArrayList<>();
            for (Rec b : st.where("bookings", "host_id", userId)) {
                Rec p = st.property(b.s("property_id"));
                Rec guest = st.user(b.s("guest_id"));
                reservations.add(Rec.of("id", b.s("id"), "property_id", p.s("id"), "property_title", p.s("title"),
                        "property_price", (int) Math.round(p.d("price")), "property_currency_code", p.s("currency"),
                        "property_currency_symbol", st.symbol(p.s("currency")),
                        "booking_dates", CalendarText.range(b.s("checkin"), b.s("checkout")),
                        "numofdates", b.s("nights"), "property_address", p.s("address"), "country", p.s("country"),
                        "state", p.s("state"), "paid_currency_code", b.s("currency"),
                        "paid_currency_symbol", st.symbol(b.s("currency")), "post_code", p.s("zip"),
                        "service_fee", (int) Math.round(b.d("service_fee")), "sub_total", b.d("sub_total"),
                        "user_name", st.fullName(guest), "total", b.d("total"), "bookingno", b.s("bookingno"),
                        "approval_status", b.s("approval"), "payment_status", b.s("payment_status"),
                        "user_image", st.imageUrl(guest.s("image")),
                        "cancel_show_status", b.s("booking_status").equals("Booked") && !b.b("is_canceled")
                                && Store.date(b.s("checkin")).isAfter(Store.today()),
                        "is_canceled", b.b("is_canceled"), "guest_id", guest.s("id"),
                        "cancelled_by", TripHandlers.cancelledBy(b),
                        "is_coupon_used", b.d("coupon_amount") > 0 ? "Yes" : "No", "coupon_amount", Store.money(b.d("coupon_amount")),
                        "is_wallet_used", b.d("wallet_amount") > 0 ? "Yes" : "No", "wallet_Amount", Store.money(b.d("wallet_amount"))));
            }
            return StubServer.ok("Listings").with("property_listing", listings).with("my_reservation", reservations);
        });

        server.on("mobile_host_cancel_booking", r -> {
            String hostId = r.need("disputer_id", "Host");
            Rec b = TripHandlers.ownBooking(st, r.need("Bookingno", "Booking"), hostId);
            if (!b.s("host_id").equals(hostId)) {
                throw new Fail("Only the host can cancel this reservation");
            }
            String message = r.need("message", "Message");
            if (b.b("is_canceled") || b.s("booking_status").equals("Cancelled")) {
                throw new Fail("This reservation is already cancelled");
            }
            if (!b.s("booking_status").equals("Booked") && !b.s("approval").equals("Accept")) {
                throw new Fail("Only accepted reservations can be cancelled");
            }
            double paid = b.containsKey("paid_total") ? b.d("paid_total") : 0;
            b.put("is_canceled", true);
            b.put("booking_status", "Cancelled");
            b.put("cancelled_by", "Host");
            st.insert("cancellations", Rec.of("property_id", b.s("property_id"), "bookingno", b.s("bookingno"),
                    "user_id", b.s("guest_id"), "host_id", hostId, "cancelled_by", "Host", "message", message,
                    "date", Store.ymd(Store.today()), "status", "Cancelled", "percentage", "0", "refund", paid));
            if (paid > 0) {
                PaymentHandlers.credit(st, b.s("guest_id"), paid, b.s("currency"));
            }
            InboxHandlers.addMessage(st, b.s("bookingno"), hostId, b.s("guest_id"), false, "Reservation cancelled: " + message);
            return StubServer.ok("The reservation has been cancelled");
        });

        server.on("list_values", r -> options(st, StubServer.ok("Property options")));

        server.on("created_property_status", r -> {
            Rec p = own(st, r.any("property_id", "prd_id"), r.any("user_id", "userid"));
            return wizard(st, p, "Property status");
        });

        server.on("mobile_add_property_step1", r -> {
            Rec host = st.user(r.need("user_id", "User"));
            if (host == null) {
                throw new Fail("User not found");
            }
            String type = r.need("property_type", "Property type");
            String room = r.need("room_type", "Room type");
            if (st.find("property_types", "id", type) == null || st.find("room_types", "id", room) == null) {
                throw new Fail("Please choose a property type and a room type");
            }
            int guests = (int) r.num("accommodates");
            if (guests < 1) {
                throw new Fail("Please choose how many guests the place accommodates");
            }
            String code = st.knownCurrency(r.currency());
            List<Object> steps = new ArrayList<>();
            for (int i = 0; i < STEPS; i++) {
                steps.add(i == 0);
            }
            Rec p = st.insert("properties", Rec.of("host_id", host.s("id"), "title", "", "description", "",
                    "city", r.need("city", "City"), "state", "", "country", "", "address", "", "street", "", "zip", "",
                    "lat", "", "lng", "", "price", 0, "currency", code, "property_type", type, "room_type", room,
                    "accommodates", guests, "bedrooms", "", "beds", "", "bathrooms", "", "amenities", new ArrayList<>(),
                    "attribute", new Rec(), "images", new ArrayList<>(), "house_rules", "", "guest_access", "",
                    "interact_guest", "", "neighbor_overview", "", "space", "", "other_things_to_note", "",
                    "min_stay", "1", "cancellation_policy", "", "cancel_percentage", "", "cancel_description", "",
                    "security_deposit", "", "request_to_book", "Yes", "instant_pay", "No", "status", "Unlisted",
                    "paid", false, "meta_title", "", "meta_keyword", "", "meta_description", "",
                    "seasonal", new ArrayList<>(), "steps", steps, "created", Store.ymd(Store.today())));
            return wizard(st, p, "Property created");
        });

        // The calendar step posts to step2.
        server.on("mobile_add_property_step2", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            List<Rec> days = new ArrayList<>();
            String list = r.s("seasonal_list");
            if (!list.isEmpty()) {
                Rec parsed;
                try {
                    parsed = (Rec) Rec.convert(new Gson().fromJson(list, Map.class));
                } catch (RuntimeException e) {
                    throw new Fail("The calendar could not be read");
                }
                for (Rec d : parsed.recs("seasonal_calendar_price")) {
                    LocalDate day = Store.date(d.s("date"));
                    if (day == null || d.i("status") < 1 || d.i("status") > 3 || d.d("price") < 0) {
                        throw new Fail("Invalid calendar day " + d.s("date"));
                    }
                    days.add(Rec.of("date", Store.ymd(day), "price", d.d("price"), "status", d.i("status")));
                }
            }
            p.put("seasonal", days);
            return done(st, p, 2, "Calendar saved");
        });

        // The pricing step posts to step3.
        server.on("mobile_add_property_step3", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            double price = r.num("price");
            if (price <= 0) {
                throw new Fail("Please enter a price");
            }
            String code = r.need("currency_code", "Currency");
            if (st.currency(code) == null) {
                throw new Fail("Currency " + code + " is not supported");
            }
            p.put("price", price);
            p.put("currency", code);
            return done(st, p, 1, "Price saved");
        });

        server.on("mobile_add_property_step4", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            String title = r.need("property_title", "Title");
            String description = r.need("property_description", "Description");
            String request = r.s("request_to_book").isEmpty() ? "Yes" : r.s("request_to_book");
            String instant = r.s("instant_pay").isEmpty() ? "No" : r.s("instant_pay");
            if (request.equals("No") && instant.equals("No")) {
                throw new Fail("Allow booking requests or instant pay");
            }
            p.put("title", title);
            p.put("description", description);
            p.put("other_things_to_note", r.s("other_things_to_note"));
            p.put("house_rules", r.s("house_rules"));
            p.put("guest_access", r.s("guest_access"));
            p.put("interact_guest", r.s("interact_guest"));
            p.put("neighbor_overview", r.s("neighbor_overview"));
            p.put("space", r.s("space"));
            p.put("request_to_book", request);
            p.put("instant_pay", instant);
            return done(st, p, 3, "Overview saved");
        });

        server.on("mobile_add_property_step5", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            for (String photo : r.s("photos").split(",")) {
                if (!photo.trim().isEmpty()) {
                    String path = st.saveUpload(photo);
                    if (path.isEmpty()) {
                        throw new Fail("A photo could not be read");
                    }
                    p.recs("images").add(Rec.of("id", st.nextId("nested"), "path", path));
                }
            }
            if (p.recs("images").isEmpty()) {
                throw new Fail("Please add at least one photo");
            }
            return done(st, p, 4, "Photos saved");
        });

        server.on("property_image_delete", r -> {
            String id = r.need("image_id", "Image");
            for (Rec p : st.table("properties")) {
                if (p.recs("images").removeIf(i -> i.s("id").equals(id))) {
                    if (p.recs("images").isEmpty()) {
                        setStep(p, 4, false);
                    }
                    return StubServer.ok("Image removed");
                }
            }
            throw new Fail("Image not found");
        });

        server.on("mobile_add_property_step6", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            List<String> ids = PropertyHandlers.ids(r.s("string"));
            for (String id : ids) {
                if (st.find("amenities", "id", id) == null) {
                    throw new Fail("Unknown amenity " + id);
                }
            }
            p.put("amenities", new ArrayList<Object>(ids));
            return done(st, p, 5, "Amenities saved");
        });

        server.on("mobile_add_property_step7", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            String type = r.need("property_type", "Property type");
            String room = r.need("room_type", "Room type");
            if (st.find("property_types", "id", type) == null || st.find("room_types", "id", room) == null) {
                throw new Fail("Please choose a property type and a room type");
            }
            Rec attribute = new Rec();
            if (!r.s("attribute").isEmpty()) {
                try {
                    attribute = (Rec) Rec.convert(new Gson().fromJson(r.s("attribute"), Map.class));
                } catch (RuntimeException e) {
                    throw new Fail("The listing details could not be read");
                }
            }
            for (Rec a : st.table("listing_attributes")) {
                String value = attribute.s(a.s("id"));
                if (!a.s("field").isEmpty()) {
                    for (Rec item : a.recs("items")) {
                        if (item.s("id").equals(value)) {
                            p.put(a.s("field"), item.s("value"));
                        }
                    }
                }
            }
            Rec stored = new Rec();
            for (Map.Entry<String, Object> e : attribute.entrySet()) {
                stored.put(e.getKey(), Rec.text(e.getValue()));
            }
            p.put("property_type", type);
            p.put("room_type", room);
            p.put("attribute", stored);
            return done(st, p, 6, "Listing details saved");
        });

        server.on("mobile_add_property_step8", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            p.put("address", r.need("address_location", "Address"));
            p.put("city", r.need("city", "City"));
            p.put("country", r.need("country", "Country"));
            p.put("street", r.s("street"));
            p.put("state", r.s("state"));
            p.put("zip", r.s("post_code"));
            p.put("lat", r.s("lat"));
            p.put("lng", r.s("lng"));
            return done(st, p, 7, "Location saved");
        });

        server.on("mobile_add_property_step9", r -> {
            Rec p = own(st, r.s("property_id"), r.s("user_id"));
            String policy = r.need("cancellation_policy", "Cancellation policy");
            double percentage = r.num("cancel_percentage");
            if (percentage < 0 || percentage > 100) {
                throw new Fail("The cancellation percentage must be between 0 and 100");
            }
            if (r.num("security_deposit") < 0) {
                throw new Fail("Invalid security deposit");
            }
            p.put("cancellation_policy", policy);
            p.put("cancel_percentage", r.s("cancel_percentage").isEmpty() ? "0" : r.s("cancel_percentage"));
            p.put("cancel_description", r.s("cancel_description"));
            p.put("security_deposit", r.s("security_deposit").isEmpty() ? "0" : r.s("security_deposit"));
            p.put("meta_title", r.s("meta_title"));
            p.put("meta_description", r.s("meta_description"));
            p.put("meta_keyword", r.s("meta_keyword"));
            return done(st, p, 8, "Listing saved");
        });
    }

    /** The host's own property. */
    private static Rec own(Store st, String propertyId, String userId) {
        Rec p = st.property(propertyId);
        if (p == null) {
            throw new Fail("Property not found");
        }
        if (!p.s("host_id").equals(userId)) {
            throw new Fail("This listing belongs to another host");
        }
        return p;
    }

    private static void setStep(Rec p, int step, boolean completed) {
        List<Object> steps = p.list("steps");
        while (steps.size() < STEPS) {
            steps.add(false);
        }
        steps.set(step, completed);
        if (remainingSteps(p) > 0 && !p.s("status").equals("Listed")) {
            p.put("status", "Unlisted");
        } else if (remainingSteps(p) == 0) {
            p.put("status", p.b("paid") ? "Listed" : "Pay");
        }
    }

    private static Rec done(Store st, Rec p, int step, String message) {
        setStep(p, step, true);
        return wizard(st, p, message);
    }

    static int remainingSteps(Rec p) {
        int n = STEPS;
        for (Object done : p.list("steps")) {
            if (Boolean.TRUE.equals(done)) {
                n--;
            }
        }
        return n;
    }

    static boolean payable(Rec p) {
        return remainingSteps(p) == 0 && !p.b("paid");
    }

    /** A listing attribute as the client reads it (RentYourSpacePropertyOptionsParser). */
    private static Rec attributeJson(String id, String name, String type, List<Rec> items) {
        return Rec.of("attribute_id", Integer.parseInt(id), "attribute_name", name, "attribute_type", type,
                "attribute_child", items);
    }

    private static Rec options(Store st, Rec into) {
        List<Rec> attributes = new ArrayList<>();
        for (Rec a : st.table("listing_attributes")) {
            List<Rec> items = new ArrayList<>();
            for (Rec i : a.recs("items")) {
                items.add(Rec.of("attribute_child_id", i.i("id"), "attribute_child_value", i.s("value")));
            }
            attributes.add(attributeJson(a.s("id"), a.s("name"), a.s("type"), items));
        }
        List<Rec> guests = new ArrayList<>();
        for (int n = 1; n <= MAX_GUESTS; n++) {
            guests.add(Rec.of("attribute_child_id", n, "attribute_child_value", n == MAX_GUESTS ? n + "+" : String.valueOf(n)));
        }
        return into.with("property", PropertyHandlers.propertyTypeOptions(st))
                .with("rooms", PropertyHandlers.roomTypeOptions(st))
                .with("attribute", PropertyHandlers.amenityOptions(st))
                .with("accommodates", attributeJson("1", "Accommodates", "option", guests))
                .with("listing_attributes", attributes);
    }

    private static Rec wizard(Store st, Rec p, String message) {
        List<Object> flags = p.list("steps");
        Rec[] steps = new Rec[STEPS];
        for (int i = 0; i < STEPS; i++) {
            steps[i] = Rec.of("completed", i < flags.size() && Boolean.TRUE.equals(flags.get(i)));
        }
        steps[0].with("property_type", p.s("property_type")).with("room_type", p.s("room_type"))
                .with("accommodates", p.s("accommodates")).with("city", p.s("city"));
        steps[1].with("currency_code", p.s("currency")).with("price", p.s("price"));
        List<Rec> seasonal = new ArrayList<>();
        for (Rec s : p.recs("seasonal")) {
            seasonal.add(Rec.of("date", s.s("date"), "price", s.d("price"), "status", s.i("status")));
        }
        steps[2].with("seasonal_calendar_price", seasonal);
        steps[3].with("property_title", p.s("title")).with("property_description", p.s("description"))
                .with("other_things_to_note", p.s("other_things_to_note")).with("house_rules", p.s("house_rules"))
                .with("guest_access", p.s("guest_access")).with("interact_guest", p.s("interact_guest"))
                .with("neighbor_overview", p.s("neighbor_overview")).with("space", p.s("space"))
                .with("request_to_book", p.s("request_to_book")).with("instant_pay", p.s("instant_pay"))
                .with("admin_instant_pay_staus", st.table("settings").get(0).s("admin_instant_pay"));
        List<Rec> images = new ArrayList<>();
        for (Rec i : p.recs("images")) {
            images.add(Rec.of("image_id", i.i("id"), "product_image", st.imageUrl(i.s("path"))));
        }
        steps[4].with("product_image", images);
        steps[5].with("list_name", String.join(",", p.strings("amenities")));
        steps[6].with("property_type", p.s("property_type")).with("room_type", p.s("room_type"))
                .with("attribute", p.rec("attribute"));
        steps[7].with("address_location", p.s("address")).with("street", p.s("street")).with("city", p.s("city"))
                .with("state", p.s("state")).with("country", p.s("country")).with("post_code", p.s("zip"))
                .with("lat", p.s("lat")).with("lng", p.s("lng"));
        steps[8].with("cancellation_policy", p.s("cancellation_policy"))
                .with("cancel_percentage", p.s("cancel_percentage")).with("cancel_description", p.s("cancel_description"))
                .with("security_deposit", p.s("security_deposit")).with("meta_title", p.s("meta_title"))
                .with("meta_description", p.s("meta_description")).with("meta_keyword", p.s("meta_keyword"));
        Rec out = StubServer.ok(message).with("property_id", p.s("id")).with("property_status", p.s("status"))
                .with("remaining_steps", remainingSteps(p));
        for (int i = 0; i < STEPS; i++) {
            out.put("step" + i, steps[i]);
        }
        return options(st, out);
    }

    /** Booking dates as the reservation row shows them, e.g. "Jan 5, 2025 - Jan 8, 2025". */
    static final class CalendarText {
        private static final java.time.format.DateTimeFormatter SHOWN =
                java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.US);

        static String range(String from, String to) {
            return Store.date(from).format(SHOWN) + " - " + Store.date(to).format(SHOWN);
        }
    }
}
