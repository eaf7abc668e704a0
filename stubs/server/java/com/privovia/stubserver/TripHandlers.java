// Stand-in for the app's backend (stub server): a guest's trips and what can be done with a
// trip: review, dispute, cancel (and view each afterwards), and the invoice.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TripHandlers {

    private TripHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_your_trips", r -> {
            Rec guest = st.userByEmail(r.need("email", "Email"));
            if (guest == null) {
                throw new Fail("User not found");
            }
            List<Rec> bookings = st.where("bookings", "guest_id", guest.s("id"));
            bookings.sort(Comparator.comparing((Rec b) -> b.s("checkin")).reversed());
            List<Rec> trips = new ArrayList<>();
            for (Rec b : bookings) {
                trips.add(trip(st, b));
            }
            return StubServer.ok(trips.isEmpty() ? "No trips yet" : "Your trips").with("mytrips", trips);
        });

        server.on("your_review", r -> {
            Rec b = ownBooking(st, r.need("booking_no", "Booking"), r.need("user_id", "User"));
            Rec rv = null;
            for (Rec x : st.where("reviews", "bookingno", b.s("bookingno"))) {
                if (x.s("reviewer_id").equals(r.s("user_id"))) {
                    rv = x;
                }
            }
            if (rv == null) {
                throw new Fail("You have not reviewed this stay yet");
            }
            Rec p = st.property(b.s("property_id"));
            Rec by = st.user(rv.s("reviewer_id"));
            Rec review = Rec.of("name", st.fullName(by), "review", rv.s("review"), "review_date", rv.s("date"),
                    "star_rating", rv.i("rating"), "user_image", st.imageUrl(by.s("image")),
                    "rental_name", p.s("title"), "booking_no", b.s("bookingno"));
            Rec out = StubServer.ok("Your review").with("your_review", List.of(review));
            out.putAll(review);
            return out;
        });

        server.on("your_dispute", r -> {
            Rec b = ownBooking(st, r.need("booking_no", "Booking"), r.need("user_id", "User"));
            Rec d = st.find("disputes", "bookingno", b.s("bookingno"));
            if (d == null) {
                throw new Fail("No dispute on this booking");
            }
            Rec p = st.property(b.s("property_id"));
            return StubServer.ok("Your dispute").with("your_dispute", List.of(Rec.of("product_name", p.s("title"),
                    "booking_no", b.s("bookingno"), "product_address", p.s("address"), "dispute", d.s("message"),
                    "dispute_date", d.s("date"))));
        });

        server.on("property_cancel_view", r -> {
            Rec b = ownBooking(st, r.need("bookingno", "Booking"), r.need("user_id", "User"));
            Rec c = st.find("cancellations", "bookingno", b.s("bookingno"));
            if (c == null) {
                throw new Fail("This booking has not been cancelled");
            }
            Rec p = st.property(b.s("property_id"));
            return StubServer.ok("Cancellation").with("Cancel_details", List.of(Rec.of("name", p.s("title"),
                    "Booking_no", b.s("bookingno"), "address", p.s("address"), "message", c.s("message"),
                    "cancelled_date", c.s("date"))));
        });

        server.on("add_property_cancel", r -> {
            Rec b = ownBooking(st, r.need("bookingno", "Booking"), r.need("user_id", "User"));
            if (!b.s("guest_id").equals(r.s("user_id"))) {
                throw new Fail("Only the guest can cancel this trip");
            }
            String message = r.need("message", "Message");
            if (b.b("is_canceled")) {
                throw new Fail("This trip is already cancelled");
            }
            if (!b.s("booking_status").equals("Booked")) {
                throw new Fail("Only booked trips can be cancelled");
            }
            if (!Store.date(b.s("checkin")).isAfter(Store.today())) {
                throw new Fail("A trip can be cancelled only before check-in");
            }
            Rec p = st.property(b.s("property_id"));
            // The booking stays "Booked" and is marked cancelled: the trip row keeps its menu, whose
            // "Canceled" item shows the request, and the host answers it (J55).
            b.put("is_canceled", true);
            b.put("cancelled_by", "Guest");
            st.insert("cancellations", Rec.of("property_id", p.s("id"), "bookingno", b.s("bookingno"),
                    "user_id", b.s("guest_id"), "host_id", b.s("host_id"), "cancelled_by", "Guest", "message", message,
                    "date", Store.ymd(Store.today()), "status", "Pending", "percentage", p.s("cancel_percentage")));
            InboxHandlers.addMessage(st, b.s("bookingno"), b.s("guest_id"), b.s("host_id"), false, "Trip cancelled: " + message);
            return StubServer.ok("Your cancellation request has been sent to the host");
        });

        server.on("add_dispute", r -> {
            Rec b = ownBooking(st, r.need("bookingno", "Booking"), r.need("user_id", "User"));
            String message = r.need("message", "Message");
            if (!b.s("booking_status").equals("Booked") && !b.b("is_canceled")) {
                throw new Fail("Only booked trips can be disputed");
            }
            if (st.find("disputes", "bookingno", b.s("bookingno")) != null) {
                throw new Fail("A dispute is already open for this booking");
            }
            st.insert("disputes", Rec.of("property_id", b.s("property_id"), "bookingno", b.s("bookingno"),
                    "user_id", b.s("guest_id"), "host_id", b.s("host_id"), "message", message,
                    "date", Store.ymd(Store.today()), "status", "Pending"));
            return StubServer.ok("Your dispute has been sent");
        });

        server.on("add_review", r -> {
            Rec b = ownBooking(st, r.need("bookingno", "Booking"), r.need("user_id", "User"));
            String review = r.need("review", "Review");
            int rating = (int) r.num("star_rating");
            if (rating < 1 || rating > 5) {
                throw new Fail("Please give a rating from 1 to 5 stars");
            }
            if (!reviewable(b)) {
                throw new Fail("You can review a stay once it has started");
            }
            for (Rec x : st.where("reviews", "bookingno", b.s("bookingno"))) {
                if (x.s("reviewer_id").equals(r.s("user_id"))) {
                    throw new Fail("You have already reviewed this stay");
                }
            }
            st.insert("reviews", Rec.of("property_id", b.s("property_id"), "bookingno", b.s("bookingno"),
                    "reviewer_id", r.s("user_id"), "reviewee_id", b.s("host_id"), "review", review,
                    "rating", String.valueOf(rating), "date", Store.ymd(Store.today())));
            return StubServer.ok("Thank you for your review");
        });

        server.on("invoice", r -> {
            Rec b = ownBooking(st, r.need("booking_no", "Booking"), r.need("user_id", "User"));
            Rec p = st.property(b.s("property_id"));
            String code = b.s("currency");
            double paid = b.containsKey("paid_total") ? b.d("paid_total") : 0;
            return StubServer.ok("Invoice").with("invoice_details", Rec.of(
                    "numofdates", b.s("nights"), "NoofGuest", b.s("guests"),
                    "product_unit_price", Store.money(b.d("price_per_night")), "product_title", p.s("title"),
                    "payment_option", b.s("payment_method"), "approval", b.s("approval"), "booking_no", b.s("bookingno"),
                    "booking_status", b.s("booking_status"), "cancelled_status", b.b("is_canceled") ? "Yes" : "No",
                    "currencycode", p.s("currency"), "currency_symbol", st.symbol(code), "currency_code", code,
                    "securityDepositeTemp", Store.money(b.d("security_deposit")), "address", p.s("address"),
                    "street", p.s("street"), "area", p.s("zip"), "location", p.s("city"), "city", p.s("city"),
                    "state", p.s("state"), "country", p.s("country"), "product_id", p.s("id"),
                    "checkindate", b.s("checkin"), "checkoutdate", b.s("checkout"),
                    "TotalAmt_temp", Store.money(b.d("total")), "securityDeposite", Store.money(b.d("security_deposit")),
                    "TotalwithoutService", Store.money(b.d("sub_total")), "servicefee", Store.money(b.d("service_fee")),
                    "TotalAmt", Store.money(b.d("total")), "is_wallet_used", b.d("wallet_amount") > 0 ? "Yes" : "No",
                    "wallet_Amount", Store.money(b.d("wallet_amount")), "paidTotal", Store.money(paid),
                    "is_coupon_used", b.d("coupon_amount") > 0 ? "Yes" : "No",
                    "couponDiscount", Store.money(b.d("coupon_amount"))));
        });
    }

    /** The booking by number, visible to its guest and its host only. */
    static Rec ownBooking(Store st, String bookingNo, String userId) {
        Rec b = st.booking(bookingNo);
        if (b == null) {
            throw new Fail("Booking " + bookingNo + " not found");
        }
        if (!b.s("guest_id").equals(userId) && !b.s("host_id").equals(userId)) {
            throw new Fail("This booking belongs to another user");
        }
        return b;
    }

    static boolean reviewable(Rec b) {
        return b.s("booking_status").equals("Booked") && !Store.date(b.s("checkin")).isAfter(Store.today());
    }

    static String cancelledBy(Rec b) {
        return b.s("cancelled_by").isEmpty() ? "" : "Cancelled By " + b.s("cancelled_by");
    }

    private static Rec trip(Store st, Rec b) {
        Rec p = st.property(b.s("property_id"));
        Rec host = st.user(b.s("host_id"));
        Rec guest = st.user(b.s("guest_id"));
        Rec gateways = st.setting("gateways");
        String code = b.s("currency");
        LocalDate checkin = Store.date(b.s("checkin"));
        LocalDate checkout = Store.date(b.s("checkout"));
        boolean booked = b.s("booking_status").equals("Booked");
        boolean reviewed = false;
        for (Rec x : st.where("reviews", "bookingno", b.s("bookingno"))) {
            reviewed |= x.s("reviewer_id").equals(guest.s("id"));
        }
        boolean disputed = st.find("disputes", "bookingno", b.s("bookingno")) != null;
        boolean allowed = !checkin.isBefore(Store.today()) && PropertyHandlers.available(st, p, checkin, checkout, b);
        return Rec.of("id", b.s("id"), "property_title", p.s("title"),
                "property_price", (int) Math.round(st.convert(p.d("price"), p.s("currency"), code)),
                "property_currency_code", p.s("currency"), "bookedon", b.s("created"),
                "booking_status", b.s("booking_status"), "approval_status", b.s("approval"),
                "checkin", Store.serverTime(checkin), "checkout", Store.serverTime(checkout),
                "numofdates", b.s("nights"), "property_address", p.s("address"), "expiredate", b.s("checkin"),
                "country", p.s("country"), "state", p.s("state"), "city", p.s("city"), "property_id", p.s("id"),
                "host_name", host.s("firstname"), "house_rules", p.s("house_rules"),
                "service_fee", Store.money(b.d("service_fee")), "sub_total", (int) Math.round(b.d("sub_total")),
                "security_deposit", (int) Math.round(b.d("security_deposit")), "NoofGuest", b.s("guests"),
                "cancel_show_status", booked && !b.b("is_canceled") && checkin.isAfter(Store.today()),
                "dispute_show_status", booked && !disputed,
                "is_canceled", b.b("is_canceled"), "cancel_percentage", p.s("cancel_percentage"),
                "cancellation_policy", p.s("cancellation_policy"), "total", b.d("total"),
                "paid_currency_code", code, "paid_currency_symbol", st.symbol(code),
                "property_image", PropertyHandlers.firstImage(st, p),
                "is_previous", checkout.isBefore(Store.today()), "bookingno", b.s("bookingno"),
                "is_review", reviewed, "is_dispute", disputed,
                "show_status", booked && !checkin.isAfter(Store.today()) && !checkout.isBefore(Store.today()),
                "payable_paypal_symbol", st.symbol("USD"), "payable_paypal_currency", "USD",
                "payable_paypal_total", Store.money(st.convert(b.d("total"), code, "USD")),
                "guest_id", guest.s("id"), "guest_email", guest.s("email"), "host_id", host.s("id"),
                "cancelled_by", cancelledBy(b), "user_currency_code", code, "user_currency_symbol", st.symbol(code),
                "paypal_status", gateways.b("paypal") ? "Enable" : "Disable",
                "Stripe_status", gateways.b("stripe") ? "Enable" : "Disable",
                "Credit_Card_status", gateways.b("creditcard") ? "Enable" : "Disable",
                "is_coupon_used", b.d("coupon_amount") > 0 ? "Yes" : "No",
                "is_wallet_used", b.d("wallet_amount") > 0 ? "Yes" : "No",
                "coupon_amount", Store.money(b.d("coupon_amount")), "wallet_Amount", Store.money(b.d("wallet_amount")),
                "review_show_status", reviewable(b),
                "wallet_balance_amount", Store.money(PaymentHandlers.walletBalance(st, guest.s("id"), code)),
                "is_booking_allowed", allowed ? "allowed" : "not allowed");
    }
}
