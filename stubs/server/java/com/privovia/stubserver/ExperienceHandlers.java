// Stand-in for the app's backend (stub server): experiences for guests (explore with filters,
// detail, booking enquiry and confirmation, payment, history, cancellation, messages, reviews)
// and for hosts (their experiences and reservations, the listing fee).
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ExperienceHandlers {

    private ExperienceHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();
        for (Rec b : st.table("exp_bookings")) {
            if (b.s("total").isEmpty()) {
                price(st, b, st.experience(b.s("exp_id")));
            }
        }

        server.on("explore_experience", r -> {
            String userId = r.s("user_id");
            List<String> types = PropertyHandlers.ids(r.s("type_id"));
            List<String> categories = PropertyHandlers.ids(r.s("category"));
            LocalDate from = Store.date(r.s("checkin"));
            LocalDate to = Store.date(r.s("checkout"));
            List<Rec> found = new ArrayList<>();
            for (Rec e : st.table("experiences")) {
                if (!e.s("status").equals("Listed") || (!types.isEmpty() && !types.contains(e.s("type")))
                        || (!categories.isEmpty() && !categories.contains(e.s("category_id")))) {
                    continue;
                }
                boolean open = false;
                for (Rec s : e.recs("schedules")) {
                    LocalDate day = Store.date(s.s("from"));
                    open |= s.b("status") && !day.isBefore(Store.today())
                            && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
                }
                if (!open) {
                    continue;
                }
                List<Rec> reviews = st.where("exp_reviews", "exp_id", e.s("id"));
                found.add(Rec.of("exp_image", cover(st, e), "exp_id", e.s("id"), "exp_name", e.s("title"),
                        "currency_type", st.symbol(e.s("currency")), "exp_price", (int) Math.round(e.d("price")),
                        "exp_type", typeName(st, e), "exp_category", categoryName(st, e),
                        "exp_review_count", String.valueOf(reviews.size()), "exp_public_rating", average(reviews),
                        "exp_favourite", WishListHandlers.isFavourite(st, userId, e.s("id"), "experience_ids"),
                        "currency_code", e.s("currency")));
            }
            List<Rec> typeList = new ArrayList<>();
            for (Rec t : st.table("experience_types")) {
                typeList.add(Rec.of("exp_id", t.s("id"), "exp_type_name", t.s("name"), "exp_type_subname", t.s("subname"),
                        "exp_type_ischecked", types.contains(t.s("id"))));
            }
            List<Rec> categoryList = new ArrayList<>();
            for (Rec c : st.table("experience_categories")) {
                categoryList.add(Rec.of("exp_category_id", c.s("id"), "exp_category_name", c.s("title"),
                        "exp_category_ischecked", categories.contains(c.s("id"))));
            }
            return StubServer.ok(found.isEmpty() ? "No experiences found" : "Experiences")
                    .with("experience_details", found).with("experience_types", typeList)
                    .with("experience_categories", categoryList);
        });

        server.on("view_experience_details", r -> {
            Rec e = st.experience(r.need("exp_id", "Experience"));
            if (e == null) {
                throw new Fail("Experience not found");
            }
            Rec host = st.user(e.s("host_id"));
            Rec a = e.rec("address");
            List<Rec> reviews = st.where("exp_reviews", "exp_id", e.s("id"));
            e.put("views", e.i("views") + 1);
            Rec detail = Rec.of("exp_id", e.s("id"), "exp_typeid", e.i("type"), "exp_type", typeName(st, e),
                    "exp_title", e.s("title"), "exp_tagline", e.s("tagline"), "exp_price", (int) Math.round(e.d("price")),
                    "exp_host_id", host.s("id"), "exp_datecount", e.s("date_count"), "exp_totalhours", e.s("total_hours"),
                    "exp_description", e.s("what_we_do"), "notetoguest", e.s("note_to_guest"), "about_host", e.s("about_host"),
                    "location_description", e.s("location_description"), "group_size", e.s("group_size"),
                    "guest_requirement", e.s("guest_requirement"), "cancel_policy", e.s("cancel_policy"),
                    "cancel_percentage", e.s("cancel_percentage"), "video_url", e.s("video_url"),
                    "page_view_count", e.s("views"), "exp_category", categoryName(st, e), "firstname", host.s("firstname"),
                    "group", e.s("organization"), "host_imgurl", st.imageUrl(host.s("image")),
                    "hostid_verified", host.b("email_verified") ? "Yes" : "No", "exp_address", a.s("address"),
                    "exp_lat", a.d("lat"), "exp_lang", a.d("lng"), "exp_city", a.s("city"),
                    "exp_currency_symbol", st.symbol(e.s("currency")), "exp_currency_code", e.s("currency"));
            List<Rec> photos = new ArrayList<>();
            for (Rec p : e.recs("photos")) {
                photos.add(Rec.of("exp_imagesurl", st.imageUrl(p.s("path"))));
            }
            List<Rec> languages = new ArrayList<>();
            for (String code : e.strings("languages")) {
                Rec l = st.find("languages", "code", code);
                if (l != null) {
                    languages.add(Rec.of("known_language", l.s("name")));
                }
            }
            List<Rec> kits = new ArrayList<>();
            for (Rec k : e.recs("kits")) {
                kits.add(Rec.of("exp_kit_title", k.s("title"), "exp_kit_detailedtitle", k.s("details"),
                        "exp_kit_count", k.s("count"), "exp_kit_description", k.s("description")));
            }
            List<Rec> reviewList = new ArrayList<>();
            for (Rec rv : reviews) {
                Rec by = st.user(rv.s("user_id"));
                reviewList.add(Rec.of("exp_review", rv.s("review"), "exp_review_date", rv.s("date"),
                        "single_review_count", rv.i("rating"), "u_firstname", by.s("firstname"), "u_lastname", by.s("lastname"),
                        "u_profileimage", st.imageUrl(by.s("image")), "total_review_count", String.valueOf(reviews.size()),
                        "review_avg", average(reviews)));
            }
            List<Rec> dates = new ArrayList<>();
            for (Rec s : e.recs("schedules")) {
                if (s.b("status") && !Store.date(s.s("from")).isBefore(Store.today())) {
                    for (Rec t : s.recs("times")) {
                        if (t.b("status")) {
                            dates.add(Rec.of("date_id", s.s("id"), "exp_title", t.s("title"),
                                    "exp_schedule_date", t.s("date"), "exp_start_time", t.s("start"), "exp_end_time", t.s("end")));
                        }
                    }
                }
            }
            return StubServer.ok("Experience detail").with("experience_details", List.of(detail))
                    .with("experience_photos", photos).with("Known_languages", languages).with("Host_Provides", kits)
                    .with("experience_reviews", reviewList).with("experience_schedules", dates);
        });

        server.on("experience_booking_enquiry", r -> {
            Rec e = st.experience(r.need("exp_id", "Experience"));
            Rec guest = st.user(r.need("user_id", "User"));
            if (e == null || guest == null || !e.s("status").equals("Listed")) {
                throw new Fail("This experience is not available");
            }
            if (e.s("host_id").equals(guest.s("id"))) {
                throw new Fail("You cannot book your own experience");
            }
            Rec s = schedule(e, r.need("date_id", "Date"));
            if (!s.b("status") || Store.date(s.s("from")).isBefore(Store.today())) {
                throw new Fail("This date is no longer available");
            }
            if (e.i("group_size") > 0 && seatsTaken(st, e, s.s("id")) >= e.i("group_size")) {
                throw new Fail("This date is fully booked");
            }
            Rec b = null;
            for (Rec x : st.where("exp_bookings", "user_id", guest.s("id"))) {
                if (x.s("exp_id").equals(e.s("id")) && x.s("date_id").equals(s.s("id")) && x.s("status").equals("Enquiry")) {
                    b = x;
                }
            }
            if (b == null) {
                b = st.insert("exp_bookings", Rec.of("exp_id", e.s("id"), "date_id", s.s("id"), "user_id", guest.s("id"),
                        "guests", 1, "currency", st.knownCurrency(r.currency()),
                        "status", "Enquiry", "paid", false, "created", Store.ymd(Store.today())));
                b.put("booking_no", "EX" + (1000 + b.i("id")));
            }
            price(st, b, e);
            List<Rec> times = new ArrayList<>();
            for (Rec t : s.recs("times")) {
                if (t.b("status")) {
                    times.add(Rec.of("exp_title", t.s("title"), "exp_schedule_date", t.s("date"),
                            "exp_start_time", t.s("start"), "exp_end_time", t.s("end")));
                }
            }
            return StubServer.ok("Booking details").with("Booking_details", List.of(Rec.of(
                    "from_date", s.s("from"), "to_date", s.s("to"), "no_of_guest", b.s("guests"),
                    "exp_unit_price", Store.money(b.d("unit_price")), "service_fee", b.d("service_fee"),
                    "security_deposit", Store.money(b.d("security_deposit")), "total", b.d("total"),
                    "Booking_no", b.s("booking_no"), "experience_currency_symbol", st.symbol(b.s("currency")),
                    "enquiry_id", b.i("id"), "exp_address", e.rec("address").s("address"),
                    "experience_title", e.s("title"), "exp_image", cover(st, e)))).with("Exp_Schedules", times);
        });

        server.on("experience_booking_confirm", r -> {
            Rec b = st.find("exp_bookings", "booking_no", r.need("booking_no", "Booking"));
            if (b == null || !b.s("user_id").equals(r.s("user_id")) || !b.s("exp_id").equals(r.s("exp_id"))
                    || !b.s("date_id").equals(r.s("date_id"))) {
                throw new Fail("Booking not found");
            }
            if (!b.s("status").equals("Enquiry")) {
                throw new Fail("This booking is already confirmed");
            }
            Rec e = st.experience(b.s("exp_id"));
            if (e.i("group_size") > 0 && seatsTaken(st, e, b.s("date_id")) >= e.i("group_size")) {
                throw new Fail("This date is fully booked");
            }
            b.put("status", "Booked");
            b.put("created", Store.ymd(Store.today()));
            return StubServer.ok("Booking successful, you can pay from your experience bookings");
        });

        server.on("experience_guest_pay_creditcard", r -> guestCardPayment(st, r, "creditcard", "Credit card"));
        server.on("experience_guest_pay_stripe", r -> guestCardPayment(st, r, "stripe", "Stripe"));
        server.on("experience_guest_pay_paypal", r -> {
            PaymentHandlers.gateway(st, "paypal");
            Rec b = payableEnquiry(st, r);
            r.need("txn_id", "PayPal transaction");
            markPaid(st, b, "PayPal", r.s("txn_id"), r.currency("user_currencycode"));
            return StubServer.ok("Payment successful");
        });

        server.on("experience_history", r -> history(st, st.existingUser(r.s("user_id")), "Experience bookings", r.currency()));

        server.on("view_your_exp_cancellation", r -> {
            Rec b = ownExpBooking(st, r.need("bookingNo", "Booking"), r.need("user_id", "User"));
            if (!b.b("cancelled")) {
                throw new Fail("This booking has not been cancelled");
            }
            Rec e = st.experience(b.s("exp_id"));
            return StubServer.ok("Cancellation").with("your_dispute", List.of(Rec.of("experience_image", cover(st, e),
                    "experience_title", e.s("title"), "exp_address", e.rec("address").s("address"),
                    "message", b.s("cancel_message"), "dispute_date", b.s("cancelled_on"))));
        });

        server.on("add_exp_cancellation", r -> {
            Rec u = st.existingUser(r.s("user_id"));
            Rec b = ownExpBooking(st, r.need("bookingNo", "Booking"), u.s("id"));
            String message = r.need("message", "Message");
            if (b.b("cancelled")) {
                throw new Fail("This booking is already cancelled");
            }
            if (!cancelAllowed(st, b)) {
                throw new Fail("This booking can no longer be cancelled");
            }
            Rec e = st.experience(b.s("exp_id"));
            b.put("cancelled", true);
            b.put("cancel_message", message);
            b.put("cancelled_on", Store.ymd(Store.today()));
            if (b.b("paid")) {
                double refund = Store.round2(b.d("total") * (100 - e.d("cancel_percentage")) / 100);
                b.put("refund", refund);
                if (refund > 0) {
                    PaymentHandlers.credit(st, u.s("id"), refund, b.s("currency"));
                }
            }
            return history(st, u, "Booking cancelled", r.currency());
        });

        server.on("send_exp_message", r -> {
            Rec b = ownExpBooking(st, r.need("bookingno", "Booking"), r.need("sender_id", "Sender"));
            Rec e = st.experience(b.s("exp_id"));
            String to = r.s("sender_id").equals(e.s("host_id")) ? b.s("user_id") : e.s("host_id");
            st.insert("exp_messages", Rec.of("booking_no", b.s("booking_no"), "exp_id", e.s("id"), "sender_id", r.s("sender_id"),
                    "receiver_id", to, "message", r.need("message", "Message"), "date", Store.now()));
            return StubServer.ok("Message sent to the host");
        });

        server.on("view_your_exp_review", r -> {
            Rec b = ownExpBooking(st, r.need("bookingNo", "Booking"), r.need("user_id", "User"));
            Rec rv = st.find("exp_reviews", "booking_no", b.s("booking_no"));
            if (rv == null) {
                throw new Fail("You have not reviewed this experience yet");
            }
            Rec by = st.user(rv.s("user_id"));
            Rec review = Rec.of("name", st.fullName(by), "review", rv.s("review"), "review_date", rv.s("date"),
                    "star_rating", rv.i("rating"), "user_image", st.imageUrl(by.s("image")),
                    "rental_name", st.experience(b.s("exp_id")).s("title"), "booking_no", b.s("booking_no"));
            Rec out = StubServer.ok("Your review").with("your_review", List.of(review));
            out.putAll(review);
            return out;
        });

        server.on("add_exp_review", r -> {
            Rec u = st.existingUser(r.s("user_id"));
            Rec b = ownExpBooking(st, r.need("bookingno", "Booking"), u.s("id"));
            int rating = (int) r.num("total_review");
            if (rating < 1 || rating > 5) {
                throw new Fail("Please give a rating from 1 to 5 stars");
            }
            if (!b.s("status").equals("Booked") || b.b("cancelled") || !eventDate(st, b).isBefore(Store.today().plusDays(1))) {
                throw new Fail("You can review an experience once it has taken place");
            }
            if (st.find("exp_reviews", "booking_no", b.s("booking_no")) != null) {
                throw new Fail("You have already reviewed this experience");
            }
            st.insert("exp_reviews", Rec.of("exp_id", b.s("exp_id"), "booking_no", b.s("booking_no"), "user_id", u.s("id"),
                    "host_id", st.experience(b.s("exp_id")).s("host_id"), "review", r.need("review", "Review"),
                    "rating", rating, "date", Store.ymd(Store.today())));
            return history(st, u, "Thank you for your review", r.currency());
        });

        server.on("mobile_experiencelistview", r -> {
            Rec host = st.existingUser(r.s("user_id"));
            String code = r.currency();
            Rec commission = st.setting("experience_commission");
            List<Rec> listings = new ArrayList<>();
            for (Rec e : st.where("experiences", "host_id", host.s("id"))) {
                double admin = adminAmountUsd(st, e);
                listings.add(Rec.of("remaining_steps", CreateExperienceHandlers.remaining(e), "experience_image", cover(st, e),
                        "experience_title", e.s("title"), "experience_price", e.s("price"), "experience_status", e.s("status"),
                        "hostname", host.s("firstname"), "experience_id", e.i("id"), "created_date", e.s("created"),
                        "commission_type", commission.s("type"), "commission", commission.s("value"),
                        "Admin_Amount_In_USD", Store.money(admin),
                        "App_Currency_Admin_Amount", Store.money(st.convert(admin, "USD", code)),
                        "experience_currency_code", e.s("currency"), "experience_currency_symbol", st.symbol(e.s("currency")),
                        "payable", e.s("status").equals("Pay"), "host_id", host.s("id")));
            }
            List<Rec> reservations = new ArrayList<>();
            for (Rec b : st.table("exp_bookings")) {
                Rec e = st.experience(b.s("exp_id"));
                Rec s = findSchedule(e, b.s("date_id"));
                if (!e.s("host_id").equals(host.s("id")) || b.s("status").equals("Enquiry") || s == null) {
                    continue;
                }
                Rec guest = st.user(b.s("user_id"));
                Rec a = e.rec("address");
                Rec first = s.recs("times").isEmpty() ? new Rec() : s.recs("times").get(0);
                reservations.add(Rec.of("id", b.s("id"), "experience_title", e.s("title"), "experience_price", b.d("unit_price"),
                        "booking_dates", s.s("from") + " - " + s.s("to"), "checkin", s.s("from"), "checkout", s.s("to"),
                        "numofdates", String.valueOf(ChronoUnit.DAYS.between(Store.date(s.s("from")), Store.date(s.s("to"))) + 1),
                        "experience_address", a.s("address"), "country", a.s("country"), "state", a.s("state"),
                        "city", a.s("city"), "post_code", a.s("zip"), "experience_id", e.s("id"),
                        "service_fee", (int) Math.round(b.d("service_fee")), "sub_total", (int) Math.round(b.d("sub_total")),
                        "NoofGuest", b.s("guests"), "cancellation_policy", e.s("cancel_policy"),
                        "total", (int) Math.round(b.d("total")), "payment_status", b.b("paid") ? "Paid" : "Pending",
                        "approval_status", b.b("cancelled") ? "Cancelled" : b.s("status"), "paid_currency_code", b.s("currency"),
                        "paid_currency_symbol", st.symbol(b.s("currency")), "user_name", st.fullName(guest),
                        "bookingno", b.s("booking_no"), "user_image", st.imageUrl(guest.s("image")),
                        "date_title", first.s("title"), "scheduled_date", first.s("date").isEmpty() ? s.s("from") : first.s("date"),
                        "start_time", first.s("start"), "end_time", first.s("end")));
            }
            return StubServer.ok("Your experiences").with("experience_listing", listings).with("my_reservation", reservations);
        });

        server.on("experience_host_pay_stripe", r -> {
            PaymentHandlers.gateway(st, "stripe");
            Rec e = ownPayableExperience(st, r);
            PaymentHandlers.checkCard(r.s("cardNumber"), null, r.s("CCExpMonth"), r.s("CCExpYear"), r.s("creditCardIdentifier"));
            payListing(st, e, "Stripe", "");
            return StubServer.ok("Listing fee paid");
        });

        server.on("experience_host_pay_paypal", r -> {
            PaymentHandlers.gateway(st, "paypal");
            Rec e = ownPayableExperience(st, r);
            payListing(st, e, "PayPal", r.need("txn_id", "PayPal transaction"));
            return StubServer.ok("Listing fee paid");
        });
    }

    // ------------------------------------------------------------------ helpers

    static Rec schedule(Rec e, String dateId) {
        Rec s = findSchedule(e, dateId);
        if (s == null) {
            throw new Fail("Date not found");
        }
        return s;
    }

    /** The schedule date, or null once the host has deleted it. */
    static Rec findSchedule(Rec e, String dateId) {
        for (Rec s : e.recs("schedules")) {
            if (s.s("id").equals(dateId)) {
                return s;
            }
        }
        return null;
    }

    private static int seatsTaken(Store st, Rec e, String dateId) {
        int n = 0;
        for (Rec b : st.where("exp_bookings", "exp_id", e.s("id"))) {
            if (b.s("date_id").equals(dateId) && b.s("status").equals("Booked") && !b.b("cancelled")) {
                n += Math.max(1, b.i("guests"));
            }
        }
        return n;
    }

    static String cover(Store st, Rec e) {
        List<Rec> photos = e.recs("photos");
        return photos.isEmpty() ? "" : st.imageUrl(photos.get(0).s("path"));
    }

    static String typeName(Store st, Rec e) {
        Rec t = st.find("experience_types", "id", e.s("type"));
        return t == null ? "" : t.s("name");
    }

    static String categoryName(Store st, Rec e) {
        Rec c = st.find("experience_categories", "id", e.s("category_id"));
        return c == null ? "" : c.s("title");
    }

    private static int average(List<Rec> reviews) {
        double sum = 0;
        for (Rec r : reviews) {
            sum += r.d("rating");
        }
        return reviews.isEmpty() ? 0 : (int) Math.round(sum / reviews.size());
    }

    /** Prices an experience booking in its currency: unit price x guests, service fee, deposit. */
    private static void price(Store st, Rec b, Rec e) {
        String code = b.s("currency");
        double unit = st.convert(e.d("price"), e.s("currency"), code);
        double sub = Store.round2(unit * Math.max(1, b.i("guests")));
        double fee = PropertyHandlers.serviceFee(st, sub, e.s("currency"), code);
        double deposit = st.convert(e.d("security_deposit"), e.s("currency"), code);
        b.put("unit_price", unit);
        b.put("sub_total", sub);
        b.put("service_fee", fee);
        b.put("security_deposit", deposit);
        b.put("total", Store.round2(sub + fee + deposit));
    }

    private static Rec ownExpBooking(Store st, String bookingNo, String userId) {
        Rec b = st.find("exp_bookings", "booking_no", bookingNo);
        if (b == null) {
            throw new Fail("Booking " + bookingNo + " not found");
        }
        if (!b.s("user_id").equals(userId) && !st.experience(b.s("exp_id")).s("host_id").equals(userId)) {
            throw new Fail("This booking belongs to another user");
        }
        return b;
    }

    static LocalDate eventDate(Store st, Rec b) {
        return Store.date(schedule(st.experience(b.s("exp_id")), b.s("date_id")).s("from"));
    }

    /**
     * A booking keeps its status once cancelled (the cancellation is kept beside it); it can be
     * cancelled until the day of the experience.
     */
    private static boolean cancelAllowed(Store st, Rec b) {
        return b.s("status").equals("Booked") && eventDate(st, b).isAfter(Store.today());
    }

    private static Rec payableEnquiry(Store st, Req r) {
        Rec b = st.find("exp_bookings", "id", r.need("enquiry_id", "Booking"));
        if (b == null || !b.s("user_id").equals(r.s("user_id"))) {
            throw new Fail("Booking not found");
        }
        if (!b.s("status").equals("Booked") || b.b("cancelled")) {
            throw new Fail("Only confirmed bookings can be paid");
        }
        if (b.b("paid")) {
            throw new Fail("This booking is already paid");
        }
        if (eventDate(st, b).isBefore(Store.today())) {
            throw new Fail("This experience has already taken place");
        }
        return b;
    }

    private static Rec guestCardPayment(Store st, Req r, String gateway, String method) {
        PaymentHandlers.gateway(st, gateway);
        Rec b = payableEnquiry(st, r);
        PaymentHandlers.checkCard(r.s("cardNumber"), null, r.s("CCExpMonth"), r.s("CCExpYear"), r.s("creditCardIdentifier"));
        markPaid(st, b, method, gateway.toUpperCase(Locale.ROOT) + "-" + b.s("booking_no"), r.currency("user_currencycode"));
        return StubServer.ok("Payment successful");
    }

    /** Charges the booking's total in the currency the guest pays in (the app's), as the history showed it. */
    private static void markPaid(Store st, Rec b, String method, String txn, String code) {
        b.put("paid", true);
        b.put("payment_method", method);
        b.put("txn_id", txn);
        st.insert("transactions", Rec.of("user_id", b.s("user_id"), "bookingno", b.s("booking_no"),
                "amount", st.convert(b.d("total"), b.s("currency"), code),
                "currency", code, "method", method, "txn_id", txn, "date", Store.ymd(Store.today())));
    }

    private static double adminAmountUsd(Store st, Rec e) {
        Rec c = st.setting("experience_commission");
        double usd = st.convert(e.d("price"), e.s("currency"), "USD");
        return c.s("type").equals("flat") ? c.d("value") : Store.round2(usd * c.d("value") / 100);
    }

    private static Rec ownPayableExperience(Store st, Req r) {
        Rec e = st.experience(r.need("exp_id", "Experience"));
        if (e == null || !e.s("host_id").equals(r.s("host_id"))) {
            throw new Fail("Experience not found");
        }
        if (!e.s("status").equals("Pay")) {
            throw new Fail(e.b("paid") ? "This experience is already paid" : "Complete every step before paying");
        }
        return e;
    }

    private static void payListing(Store st, Rec e, String method, String txn) {
        e.put("paid", true);
        e.put("status", "Listed");
        st.insert("transactions", Rec.of("user_id", e.s("host_id"), "exp_id", e.s("id"), "amount", adminAmountUsd(st, e),
                "currency", "USD", "method", method, "txn_id", txn, "date", Store.ymd(Store.today())));
    }

    /** The guest's bookings, their amounts in the currency the request asks for. */
    private static Rec history(Store st, Rec u, String message, String code) {
        List<Rec> present = new ArrayList<>();
        List<Rec> past = new ArrayList<>();
        for (Rec b : st.where("exp_bookings", "user_id", u.s("id"))) {
            Rec e = st.experience(b.s("exp_id"));
            Rec s = findSchedule(e, b.s("date_id"));
            if (b.s("status").equals("Enquiry") || s == null) {
                continue;
            }
            Rec host = st.user(e.s("host_id"));
            boolean expired = Store.date(s.s("to")).isBefore(Store.today());
            List<Rec> times = new ArrayList<>();
            for (Rec t : s.recs("times")) {
                times.add(Rec.of("ScheduleTitle", t.s("title"), "ScheduleDate", t.s("date"),
                        "ScheduleTime", t.s("start") + " - " + t.s("end")));
            }
            Rec currency = st.currency(b.s("currency"));
            Rec row = Rec.of("expired", expired, "ExpId", e.s("id"), "BookedOn", b.s("created"), "expName", e.s("title"),
                    "expImage", cover(st, e), "HostName", host.s("firstname"), "HostId", host.s("id"),
                    "EventDate", s.s("from"), "Address", e.rec("address").s("address"), "BookingNo", b.s("booking_no"),
                    "Total_Amount", st.convert(b.d("total"), b.s("currency"), code),
                    "Total_Amount_In_USD", st.convert(b.d("total"), b.s("currency"), "USD"),
                    "Tax", st.convert(b.d("service_fee"), b.s("currency"), code), "CurrencyCode", b.s("currency"), "CurrencySymbol", st.symbol(b.s("currency")),
                    "currency_cron_id", String.valueOf(st.table("currencies").indexOf(currency) + 1),
                    "BookingStatus", b.s("status"), "PayableStatus", b.s("status").equals("Booked") && !b.b("cancelled") && !b.b("paid") && !expired,
                    "HostApproval", "Accept", "HostStatus", host.s("status"),
                    "isReviewed", st.find("exp_reviews", "booking_no", b.s("booking_no")) != null,
                    "CancelAllowed", cancelAllowed(st, b), "isCancelled", b.b("cancelled"),
                    "CancelPercentage", e.s("cancel_percentage").isEmpty() ? "0" : e.s("cancel_percentage"),
                    "ExpSchedules", times);
            if (expired) {
                past.add(row);
            } else {
                row.put("Booking_id", b.s("id"));
                row.put("exp_price", Store.money(b.d("unit_price")));
                row.put("exp_currency_symbol", st.symbol(b.s("currency")));
                present.add(row);
            }
        }
        return StubServer.ok(message).with("present_experience", present).with("past_experience", past);
    }
}
