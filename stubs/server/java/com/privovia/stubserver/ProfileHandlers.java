// Stand-in for the app's backend (stub server): profiles (with the reviews, disputes and
// cancellations about and by a user), profile edits, e-mail and phone verification, account
// settings, and the host's answers to cancellation requests and disputes.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

final class ProfileHandlers {

    private static final Random RANDOM = new Random();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private ProfileHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_user_details", r -> profile(st, st.existingUser(r.any("userid", "user_id")), "Profile"));

        server.on("mobile_updateprofile", r -> {
            Rec u = st.existingUser(r.any("userid", "user_id"));
            if (r.has("email_id_verified") || r.has("email_verified")) {
                u.put("email_verified", Boolean.parseBoolean(r.any("email_id_verified", "email_verified")));
                return profile(st, u, "Email verified");
            }
            String first = r.need("u_first_name", "First name");
            u.put("firstname", first);
            u.put("lastname", r.s("u_last_name"));
            u.put("phone", r.s("u_phone"));
            u.put("description", r.s("u_about"));
            u.put("work", r.s("work"));
            u.put("school", r.s("school"));
            u.put("language", r.s("language"));
            if (!r.s("photos").isEmpty()) {
                String path = st.saveUpload(r.s("photos"));
                if (path.isEmpty()) {
                    throw new Fail("The photo could not be read");
                }
                u.put("image", path);
            }
            return profile(st, u, "Profile updated");
        });

        server.on("trust_verification", r -> {
            Rec u = st.existingUser(r.s("user_id"));
            if (u.s("phone").isEmpty()) {
                throw new Fail("Add a phone number to your profile first");
            }
            u.put("verification_code", String.format("%04d", RANDOM.nextInt(10000)));
            return StubServer.ok("A verification code has been sent to " + u.s("phone"));
        });

        server.on("trust_verification_validator", r -> {
            Rec u = st.existingUser(r.s("user_id"));
            String code = r.need("mobile_verification_code", "Verification code");
            if (u.s("verification_code").isEmpty() || !u.s("verification_code").equals(code)) {
                throw new Fail("The verification code is wrong");
            }
            u.remove("verification_code");
            u.put("phone_verified", true);
            return StubServer.ok("Phone number verified");
        });

        server.on("mobile_user_account_details", r -> account(st, st.existingUser(r.any("userid", "user_id")), "Account details"));

        server.on("mobile_updateaccount", r -> {
            Rec u = st.existingUser(r.any("userid", "user_id"));
            if (r.has("accname") || r.has("paypal_email")) {
                String paypal = r.s("paypal_email");
                if (!paypal.isEmpty() && !EMAIL.matcher(paypal).matches()) {
                    throw new Fail("Please enter a valid PayPal email");
                }
                u.put("payout", Rec.of("accname", r.s("accname"), "accno", r.s("accno"), "bankname", r.s("bankname"),
                        "paypal_email", paypal));
            } else if (r.has("social_recommend") || r.has("search_by_profile")) {
                u.put("privacy", Rec.of("search_by_profile", Boolean.parseBoolean(r.s("search_by_profile")),
                        "social_recommend", Boolean.parseBoolean(r.s("social_recommend"))));
            } else if (r.has("notifications") || r.has("email_notifications")) {
                u.put("notifications", Rec.of("email_notifications", r.s("email_notifications"),
                        "reservation_request", r.s("notifications")));
            } else if (r.has("country") || r.has("country_id")) {
                String country = r.any("country", "country_id");
                if (st.find("countries", "id", country) == null) {
                    throw new Fail("Please choose a country");
                }
                u.put("country", country);
            } else {
                throw new Fail("Nothing to update");
            }
            return account(st, u, "Account info updated");
        });

        server.on("host_accept_cancel_request", r -> {
            Rec c = pendingCancellation(st, r.need("cancel_id", "Cancellation"), r.need("user_id", "User"));
            Rec b = st.booking(c.s("bookingno"));
            c.put("status", "Accept");
            double paid = b.containsKey("paid_total") ? b.d("paid_total") : 0;
            double refund = Store.round2(paid * (100 - c.d("percentage")) / 100);
            c.put("refund", refund);
            if (refund > 0) {
                PaymentHandlers.credit(st, b.s("guest_id"), refund, b.s("currency"));
            }
            return StubServer.ok("Cancellation accepted");
        });

        server.on("host_reject_cancel_request", r -> {
            Rec c = pendingCancellation(st, r.any("cancel_id", "disputeId"), r.need("user_id", "User"));
            Rec b = st.booking(c.s("bookingno"));
            c.put("status", "Reject");
            b.put("is_canceled", false);
            b.put("booking_status", "Booked");
            b.put("cancelled_by", "");
            return StubServer.ok("Cancellation rejected");
        });

        server.on("mobile_dispute_status_change", r -> {
            Rec d = st.find("disputes", "id", r.need("disputeId", "Dispute"));
            if (d == null || !d.s("bookingno").equals(r.s("booking_no"))) {
                throw new Fail("Dispute not found");
            }
            String change = r.need("change_status", "Status");
            String from = d.s("status");
            boolean allowed = (from.equals("Pending") && (change.equals("Processing") || change.equals("Reject")))
                    || (from.equals("Processing") && change.equals("Completed"));
            if (!allowed) {
                throw new Fail("A " + from + " dispute cannot become " + change);
            }
            d.put("status", change);
            return StubServer.ok("Dispute status changed to " + change);
        });
    }

    private static Rec pendingCancellation(Store st, String id, String hostId) {
        Rec c = st.find("cancellations", "id", id);
        if (c == null) {
            throw new Fail("Cancellation not found");
        }
        if (!c.s("host_id").equals(hostId)) {
            throw new Fail("Only the host can answer this cancellation");
        }
        if (!c.s("status").equals("Pending")) {
            throw new Fail("This cancellation has already been answered");
        }
        return c;
    }

    static Rec profile(Store st, Rec u, String message) {
        String id = u.s("id");
        List<Rec> reviewsAbout = new ArrayList<>();
        List<Rec> reviewsBy = new ArrayList<>();
        for (Rec rv : st.table("reviews")) {
            if (rv.s("reviewee_id").equals(id) || rv.s("reviewer_id").equals(id)) {
                Rec p = st.property(rv.s("property_id"));
                // A review by the user names the one reviewed: the client shows "to <name>".
                Rec by = st.user(rv.s(rv.s("reviewer_id").equals(id) ? "reviewee_id" : "reviewer_id"));
                Rec json = Rec.of("reviewer_id", by.s("id"), "review_property_id", p.s("id"),
                        "review_property_name", p.s("title"), "reviewer_name", st.fullName(by),
                        "reviewer_comments", rv.s("review"), "reviewer_rating", rv.s("rating"),
                        "review_booking_no", rv.s("bookingno"), "reviwer_image", st.imageUrl(by.s("image")),
                        "review_date", rv.s("date"));
                (rv.s("reviewer_id").equals(id) ? reviewsBy : reviewsAbout).add(json);
            }
        }
        List<Rec> disputesAbout = new ArrayList<>();
        List<Rec> disputesBy = new ArrayList<>();
        for (Rec d : st.table("disputes")) {
            boolean by = d.s("user_id").equals(id);
            if (by || d.s("host_id").equals(id)) {
                Rec p = st.property(d.s("property_id"));
                Rec other = st.user(by ? d.s("host_id") : d.s("user_id"));
                (by ? disputesBy : disputesAbout).add(Rec.of("dispute_id", d.s("id"), "rental_name", p.s("title"),
                        "host_name", st.fullName(other), "message", d.s("message"), "booking_no", d.s("bookingno"),
                        "created_date", d.s("date"), "user_image", st.imageUrl(other.s("image")),
                        "review_email", other.s("email"), "status", d.s("status")));
            }
        }
        List<Rec> cancelAbout = new ArrayList<>();
        List<Rec> cancelBy = new ArrayList<>();
        List<Rec> hostCancellations = new ArrayList<>();
        for (Rec c : st.table("cancellations")) {
            boolean byHost = c.s("cancelled_by").equals("Host");
            String canceller = byHost ? c.s("host_id") : c.s("user_id");
            String otherParty = byHost ? c.s("user_id") : c.s("host_id");
            if (!canceller.equals(id) && !otherParty.equals(id)) {
                continue;
            }
            boolean mine = canceller.equals(id);
            Rec p = st.property(c.s("property_id"));
            Rec shown = st.user(mine ? otherParty : canceller);
            (mine ? cancelBy : cancelAbout).add(Rec.of("cancel_id", c.s("id"), "booking_no", c.s("bookingno"),
                    "created_date", c.s("date"), "message", c.s("message"),
                    "review_email", st.user(c.s("host_id")).s("email"), "property_name", p.s("title"),
                    "status", c.s("status"), "host_name", st.fullName(shown), "user_image", st.imageUrl(shown.s("image"))));
            if (byHost && mine) {
                Rec b = st.booking(c.s("bookingno"));
                double paid = b.containsKey("paid_total") ? b.d("paid_total") : 0;
                hostCancellations.add(Rec.of("product_title", p.s("title"), "booking_no", b.s("bookingno"),
                        "paid_amount", Store.money(paid), "cancellation_amount", Store.money(paid - c.d("refund")),
                        "balance_amount", Store.money(c.d("refund")), "paid_status", b.s("payment_status"),
                        "bookedDate", b.s("created"), "checkin", b.s("checkin"), "checkout", b.s("checkout"),
                        "currencycode", b.s("currency"), "user_image", st.imageUrl(st.user(b.s("guest_id")).s("image"))));
            }
        }
        List<Rec> listings = new ArrayList<>();
        for (Rec p : st.where("properties", "host_id", id)) {
            if (p.s("status").equals("Listed")) {
                listings.add(Rec.of("property_id", p.i("id"), "property_image", PropertyHandlers.firstImage(st, p),
                        "property_title", p.s("title"), "property_address", p.s("address")));
            }
        }
        Rec info = Rec.of("id", id, "email", u.s("email"), "firstname", u.s("firstname"), "lastname", u.s("lastname"),
                "gender", u.s("gender"), "user_image", st.imageUrl(u.s("image")), "phone_no", u.s("phone"),
                "description", u.s("description"), "work", u.s("work"), "school", u.s("school"), "language", u.s("language"),
                "member_since", u.s("created"),
                "cancellation_aboutYou_count", cancelAbout.size(), "cancellation_byYou_count", cancelBy.size(),
                "dispute_byYou_count", disputesBy.size(), "dispute_aboutYou_count", disputesAbout.size());
        return StubServer.ok(message).with("profileinfo", List.of(info))
                .with("trust_verify", List.of(Rec.of("country", u.i("country"), "email_id_verified", u.b("email_verified"),
                        "phone_verified", u.b("phone_verified"))))
                .with("reviews_about_you", reviewsAbout).with("reviews_by_you", reviewsBy)
                .with("dispute_about_you", disputesAbout).with("dispute_by_you", disputesBy)
                .with("cancellation_about_you", cancelAbout).with("cancellation_by_you", cancelBy)
                .with("host_cancellation", hostCancellations).with("property_listing", listings);
    }

    static Rec account(Store st, Rec u, String message) {
        String id = u.s("id");
        List<Rec> completed = new ArrayList<>();
        for (Rec t : st.where("payouts", "user_id", id)) {
            completed.add(Rec.of("dateadded", t.s("date"), "amount", t.s("amount"), "transaction_method", t.s("method"),
                    "currency_code", t.s("currency"), "currency_symbol", st.symbol(t.s("currency")),
                    "transaction_id", t.s("transaction_id"), "bookingno", t.s("bookingno")));
        }
        for (Rec t : st.where("transactions", "user_id", id)) {
            completed.add(Rec.of("dateadded", t.s("date"), "amount", Store.money(t.d("amount")),
                    "transaction_method", t.s("method"), "currency_code", t.s("currency"),
                    "currency_symbol", st.symbol(t.s("currency")), "transaction_id", t.s("txn_id").isEmpty() ? "TXN" + t.s("id") : t.s("txn_id"),
                    "bookingno", t.s("bookingno")));
        }
        double hostFee = st.table("settings").get(0).d("host_fee_percent");
        List<Rec> future = new ArrayList<>();
        for (Rec b : st.where("bookings", "host_id", id)) {
            if (b.s("payment_status").equals("Paid") && !Store.date(b.s("checkin")).isBefore(Store.today())) {
                Rec p = st.property(b.s("property_id"));
                double fee = Store.round2(b.d("sub_total") * hostFee / 100);
                future.add(Rec.of("property_title", p.s("title"), "dateadded", b.s("created"),
                        "currency_symbol", st.symbol(b.s("currency")), "currency_code", b.s("currency"),
                        "bookingno", b.s("bookingno"), "firstname", u.s("firstname"), "host_fee", Store.money(fee),
                        "payable_amount", Store.money(b.b("is_canceled") ? 0 : b.d("sub_total") - fee),
                        "property_price", Store.money(b.d("price_per_night")), "service_fee", Store.money(b.d("service_fee")),
                        "totalAmt", Store.money(b.d("total")), "security_deposit", Store.money(b.d("security_deposit")),
                        "sub_total", Store.money(b.d("sub_total")), "cancel_by",
                        b.s("cancelled_by").isEmpty() ? "Not Cancelled" : TripHandlers.cancelledBy(b)));
            }
        }
        List<Rec> countries = new ArrayList<>();
        for (Rec c : st.table("countries")) {
            countries.add(Rec.of("id", c.i("id"), "country_name", c.s("name")));
        }
        Rec n = u.rec("notifications");
        Rec pay = u.rec("payout");
        Rec priv = u.rec("privacy");
        return StubServer.ok(message)
                .with("notifications", List.of(Rec.of("email_notifications", n.s("email_notifications"),
                        "reservation_request", n.s("reservation_request"))))
                .with("payout_perference", List.of(Rec.of("accname", pay.s("accname"), "accno", pay.s("accno"),
                        "bankname", pay.s("bankname"), "paypal_email", pay.s("paypal_email"))))
                .with("completed_transaction", completed).with("future_transaction", future)
                .with("privacy", List.of(Rec.of("search_by_profile", priv.b("search_by_profile"),
                        "social_recommend", priv.b("social_recommend"))))
                .with("accountinfo", List.of(Rec.of("country", u.i("country"))))
                .with("country_list", countries);
    }
}
