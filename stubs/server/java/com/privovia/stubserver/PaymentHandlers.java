// Stand-in for the app's backend (stub server): payment gateways, card and PayPal payments of
// trips and listing fees, coupons and the wallet. Cards are checked as a gateway would: the
// number by its brand's prefix, length and Luhn sum, the expiry not past, the CVV length.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;

final class PaymentHandlers {

    private PaymentHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("payment_gateway_status", r -> {
            Rec g = st.setting("gateways");
            return StubServer.ok("Payment gateways").with("paypal_status", g.b("paypal"))
                    .with("stripe_status", g.b("stripe")).with("creditcard_status", g.b("creditcard"))
                    .with("paymaya_status", g.b("paymaya"));
        });

        server.on("trip_pay_by_credit_card", r -> tripCardPayment(st, r, "creditcard", "Credit card"));
        server.on("trip_pay_by_stripe", r -> tripCardPayment(st, r, "stripe", "Stripe"));

        server.on("trip_paypal_success", r -> {
            gateway(st, "paypal");
            Rec b = payableBooking(st, r.need("enquiryid", "Booking"), r.need("user_id", "User"));
            r.need("txn_id", "PayPal transaction");
            double charged = settle(st, b, r, "PayPal");
            b.put("txn_id", r.s("txn_id"));
            return StubServer.ok("Payment successful").with("payment_success",
                    List.of(Rec.of("total_price", r.num("payment_gross") > 0 ? r.num("payment_gross") : charged)));
        });

        server.on("listing_pay_by_credit_card", r -> listingCardPayment(st, r, "creditcard"));
        server.on("listing_pay_by_stripe", r -> listingCardPayment(st, r, "stripe"));

        server.on("list_paypal_success", r -> {
            gateway(st, "paypal");
            Rec p = st.property(r.need("property_id", "Property"));
            if (p == null) {
                throw new Fail("Property not found");
            }
            r.need("txn_id", "PayPal transaction");
            double paid = payListing(st, p, "PayPal", r.s("txn_id"), r.num("payment_gross"), r.currency("currencycode"));
            return StubServer.ok("Listing fee paid").with("payment_success", List.of(Rec.of("total_price", paid)));
        });

        server.on("mobile_coupon_code_apply", r -> {
            Rec c = st.find("coupons", "code", r.need("coupon_code", "Coupon code").toUpperCase(Locale.ROOT));
            if (c == null) {
                throw new Fail("Invalid coupon code");
            }
            String problem = couponProblem(c);
            if (problem != null) {
                throw new Fail(problem);
            }
            if (!c.strings("product_ids").contains(r.s("product_id"))) {
                throw new Fail("This coupon does not apply to this property");
            }
            String code = r.currency();
            double sub = r.num("sub_total");
            double discount = discount(st, c, sub, code);
            double total = Store.round2(sub - discount + r.num("service_fee") + r.num("deposit_fee"));
            return StubServer.ok("Coupon applied").with("coupon_amount", List.of(Rec.of(
                    "coupon_price", c.s("type").equals("Flat") ? st.symbol(code) + Store.money(st.convert(c.d("value"), c.s("currency"), code)) : c.s("value") + "%",
                    "amount_discount", Store.money(discount), "sub_total", Store.money(sub),
                    "subtotal_with_discount_amount", Store.money(sub - discount), "total_amount", Store.money(total))));
        });

        server.on("mobile_wallet_apply", r -> {
            String userId = r.need("user_id", "User");
            String code = r.currency();
            double balance = walletBalance(st, userId, code);
            if (balance <= 0) {
                throw new Fail("Your wallet is empty");
            }
            double sub = r.num("sub_total");
            double total = Store.round2(sub + r.num("service_fee") + r.num("deposit_fee"));
            double used = Math.min(balance, total);
            double rest = Store.round2(total - used);
            return StubServer.ok("Wallet applied").with("wallet_amount_details", List.of(Rec.of(
                    "user_currency_symbol", st.symbol(code), "sub_total", Store.money(sub), "wallet_amount", Store.money(used),
                    "wallet_balance_amount", Store.money(balance - used), "deposit_fee", Store.money(r.num("deposit_fee")),
                    "service_fee", Store.money(r.num("service_fee")), "total_amount", Store.money(rest),
                    "paypal_USD_amount", Store.money(st.convert(rest, code, "USD")))));
        });

        server.on("mobile_coupon_details", r -> {
            r.need("user_id", "User");
            List<Rec> list = new java.util.ArrayList<>();
            for (Rec c : st.table("coupons")) {
                if (couponProblem(c) == null) {
                    Rec json = couponJson(c);
                    if (c.s("type").equals("Flat")) {
                        // An amount coupon's value in the app's currency, as the list shows it.
                        json.put("coupon_price_value", Store.money(st.convert(c.d("value"), c.s("currency"), r.currency())));
                    }
                    json.put("coupon_available_count", String.valueOf(c.i("limit") - c.i("purchase_count")));
                    List<Rec> products = new java.util.ArrayList<>();
                    for (String id : c.strings("product_ids")) {
                        Rec p = st.property(id);
                        if (p != null) {
                            products.add(Rec.of("id", id, "product_title", p.s("title"), "address", p.s("address")));
                        }
                    }
                    json.put("coupon_assigned_products", products);
                    list.add(json);
                }
            }
            return StubServer.ok(list.isEmpty() ? "No coupons available" : "Coupons").with("coupon_details", list);
        });

        server.on("mobile_overall_wallet", r -> {
            Rec u = st.user(r.need("user_id", "User"));
            if (u == null) {
                throw new Fail("User not found");
            }
            Rec w = wallet(st, u.s("id"));
            String code = r.currency();
            return StubServer.ok("Wallet").with("user_wallet", List.of(Rec.of(
                    "balance_from_wallet", Store.money(st.convert(w.d("total") - w.d("used"), w.s("currency"), code)),
                    "total_wallet_amount", Store.money(st.convert(w.d("total"), w.s("currency"), code)),
                    "used_from_wallet", Store.money(st.convert(w.d("used"), w.s("currency"), code)),
                    "user_id", u.s("id"), "user_currency_symbol", st.symbol(code), "user_email", u.s("email"),
                    "user_name", st.fullName(u))));
        });
    }

    // ------------------------------------------------------------------ trips

    private static Rec tripCardPayment(Store st, Req r, String gateway, String method) {
        gateway(st, gateway);
        Rec b = payableBooking(st, r.need("enquiryid", "Booking"), r.need("user_id", "User"));
        checkCard(r.s("cardnumber"), r.s("cardtype"), r.s("cc_exp_day"), r.s("cc_exp_year"), r.s("credit_card_identifier"));
        double charged = settle(st, b, r, method);
        b.put("txn_id", gateway.toUpperCase(Locale.ROOT) + "-" + b.s("bookingno") + "-" + st.nextId("transactions"));
        return StubServer.ok("Payment successful").with("total_price", Store.money(charged));
    }

    private static Rec payableBooking(Store st, String enquiryId, String userId) {
        Rec b = st.find("bookings", "id", enquiryId);
        if (b == null) {
            throw new Fail("Booking not found");
        }
        if (!b.s("guest_id").equals(userId)) {
            throw new Fail("This booking belongs to another guest");
        }
        if (b.s("payment_status").equals("Paid")) {
            throw new Fail("This booking is already paid");
        }
        if (!b.s("approval").equals("Accept") || !b.s("booking_status").equals("Pending")) {
            throw new Fail("The host has not accepted this booking yet");
        }
        Rec p = st.property(b.s("property_id"));
        if (!PropertyHandlers.available(st, p, Store.date(b.s("checkin")), Store.date(b.s("checkout")), b)) {
            throw new Fail("Those dates have been booked by someone else");
        }
        return b;
    }

    /** Applies the offer (coupon or wallet), marks the booking paid and returns the amount charged. */
    private static double settle(Store st, Rec b, Req r, String method) {
        double due = b.d("total");
        // An offer applies to the figures the payment screen posted, as its apply call did, so the
        // amount charged is the one the screen showed.
        double posted = Store.round2(r.num("subtotal") + r.num("serviceFee") + r.num("depositFee"));
        String offer = r.s("offer_type");
        if (offer.equals("coupon")) {
            Rec c = st.find("coupons", "code", r.s("coupon_code").toUpperCase(Locale.ROOT));
            if (c == null || couponProblem(c) != null || !c.strings("product_ids").contains(b.s("property_id"))) {
                throw new Fail("The coupon can no longer be used");
            }
            double discount = discount(st, c, r.num("subtotal"), b.s("currency"));
            c.put("purchase_count", String.valueOf(c.i("purchase_count") + 1));
            b.put("coupon_code", c.s("code"));
            b.put("coupon_amount", discount);
            due = posted - discount;
        } else if (offer.equals("wallet")) {
            double used = Math.min(walletBalance(st, b.s("guest_id"), b.s("currency")), posted);
            Rec w = wallet(st, b.s("guest_id"));
            w.put("used", Store.round2(w.d("used") + st.convert(used, b.s("currency"), w.s("currency"))));
            b.put("wallet_amount", used);
            due = posted - used;
        }
        due = Store.round2(due);
        b.put("paid_total", due);
        b.put("payment_status", "Paid");
        b.put("booking_status", "Booked");
        b.put("payment_method", method);
        b.put("paid_on", Store.ymd(Store.today()));
        st.insert("transactions", Rec.of("user_id", b.s("guest_id"), "bookingno", b.s("bookingno"), "amount", due,
                "currency", b.s("currency"), "method", method, "date", Store.ymd(Store.today())));
        InboxHandlers.addMessage(st, b.s("bookingno"), b.s("guest_id"), b.s("host_id"), false,
                "Payment completed. Booking " + b.s("bookingno") + " is confirmed.");
        return due;
    }

    // ------------------------------------------------------------------ listings

    private static Rec listingCardPayment(Store st, Req r, String gateway) {
        gateway(st, gateway);
        Rec p = st.property(r.need("property_id", "Property"));
        if (p == null) {
            throw new Fail("Property not found");
        }
        if (!p.s("host_id").equals(r.need("user_id", "User"))) {
            throw new Fail("Only the host can pay for this listing");
        }
        checkCard(r.s("cardnumber"), r.s("cardtype"), r.s("cc_exp_day"), r.s("cc_exp_year"), r.s("credit_card_identifier"));
        double fee = payListing(st, p, gateway.equals("stripe") ? "Stripe" : "Credit card", "",
                r.num("total_price"), r.currency("currencycode"));
        return StubServer.ok("Listing fee paid").with("total_price", Store.money(fee));
    }

    /**
     * Marks the listing fee paid with the amount the app charged, in that currency; a complete
     * listing goes live. Returns the amount.
     */
    private static double payListing(Store st, Rec p, String method, String txn, double fee, String code) {
        if (p.b("paid")) {
            throw new Fail("This listing is already paid");
        }
        if (ListingHandlers.remainingSteps(p) > 0) {
            throw new Fail("Complete every step of the listing before paying");
        }
        p.put("paid", true);
        p.put("status", "Listed");
        st.insert("transactions", Rec.of("user_id", p.s("host_id"), "property_id", p.s("id"), "amount", fee,
                "currency", code, "method", method, "txn_id", txn, "date", Store.ymd(Store.today())));
        return fee;
    }

    // ------------------------------------------------------------------ shared rules

    static void gateway(Store st, String name) {
        if (!st.setting("gateways").b(name)) {
            throw new Fail("This payment method is disabled");
        }
    }

    /** Card brand by prefix and length: visa, mastercard, amex, discover, or null. */
    static String brand(String number) {
        int len = number.length();
        if (number.startsWith("4") && (len == 13 || len == 16 || len == 19)) {
            return "visa";
        }
        if (len == 15 && (number.startsWith("34") || number.startsWith("37"))) {
            return "amex";
        }
        if (len == 16 && number.length() >= 4) {
            int two = Integer.parseInt(number.substring(0, 2));
            int four = Integer.parseInt(number.substring(0, 4));
            if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
                return "mastercard";
            }
        }
        if (len >= 16 && len <= 19 && (number.startsWith("6011") || number.startsWith("65")
                || (number.startsWith("64") && number.charAt(2) >= '4'))) {
            return "discover";
        }
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return number.length() > 0 && sum % 10 == 0;
    }

    /** Checks a card; declaredType (the client's brand name) is compared when given. */
    static void checkCard(String number, String declaredType, String month, String year, String cvv) {
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) {
            throw new Fail("Invalid card number");
        }
        String brand = brand(digits);
        if (brand == null || !luhn(digits)) {
            throw new Fail("Invalid card number");
        }
        if (declaredType != null && !declaredType.isEmpty()) {
            String declared = declaredType.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
            if (declared.equals("americanexpress")) {
                declared = "amex";
            }
            if (!declared.equals(brand)) {
                throw new Fail("The card number does not match the card type " + declaredType);
            }
        }
        int m;
        int y;
        try {
            m = Integer.parseInt(month.trim());
            y = Integer.parseInt(year.trim());
        } catch (NumberFormatException e) {
            throw new Fail("Invalid expiry date");
        }
        if (y < 100) {
            y += 2000;
        }
        if (m < 1 || m > 12 || YearMonth.of(y, m).isBefore(YearMonth.now())) {
            throw new Fail("The card has expired");
        }
        int cvvLength = brand.equals("amex") ? 4 : 3;
        if (!cvv.trim().matches("\\d{" + cvvLength + "}")) {
            throw new Fail("Invalid CVV");
        }
    }

    /** Why a coupon can't be used now, or null. */
    static String couponProblem(Rec c) {
        LocalDate today = Store.today();
        LocalDate from = Store.date(c.s("date_from"));
        LocalDate to = Store.date(c.s("date_to"));
        if (!c.s("status").equals("Active") || (from != null && today.isBefore(from))) {
            return "This coupon is not active";
        }
        if (to != null && today.isAfter(to)) {
            return "This coupon has expired";
        }
        if (c.i("purchase_count") >= c.i("limit")) {
            return "This coupon has been used up";
        }
        return null;
    }

    static double discount(Store st, Rec c, double subTotal, String code) {
        double d = c.s("type").equals("Flat") ? st.convert(c.d("value"), c.s("currency"), code)
                : subTotal * c.d("value") / 100;
        return Store.round2(Math.min(d, subTotal));
    }

    static Rec couponJson(Rec c) {
        return Rec.of("coupon_name", c.s("name"), "coupon_code", c.s("code"), "coupon_type", c.s("type"),
                "coupon_price_value", c.s("value"), "coupon_limit", c.s("limit"), "coupon_purchase_count", c.s("purchase_count"),
                "coupon_datefrom", c.s("date_from"), "coupon_dateto", c.s("date_to"), "coupon_status", c.s("status"));
    }

    static Rec wallet(Store st, String userId) {
        Rec w = st.find("wallets", "user_id", userId);
        if (w == null) {
            w = st.insert("wallets", Rec.of("user_id", userId, "total", 0, "used", 0, "currency", "USD"));
        }
        return w;
    }

    static double walletBalance(Store st, String userId, String code) {
        if (userId == null || userId.isEmpty() || st.user(userId) == null) {
            return 0;
        }
        Rec w = wallet(st, userId);
        return st.convert(w.d("total") - w.d("used"), w.s("currency"), code);
    }

    /** Adds money to a user's wallet (refunds). */
    static void credit(Store st, String userId, double amount, String code) {
        Rec w = wallet(st, userId);
        w.put("total", Store.round2(w.d("total") + st.convert(amount, code, w.s("currency"))));
    }
}
