// Stand-in for the app's backend (stub server): the inbox. Messages belong to a booking's thread
// between its guest and its host; an inbox row is the latest message of a thread the user is in.
// Star and archive marks sit on that message, so a new message brings an archived thread back.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

final class InboxHandlers {

    private InboxHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("inbox", r -> list(st, r, (m, b) -> !m.b("archived")));
        server.on("mobile_inbox_archived_message", r -> list(st, r, (m, b) -> m.b("archived")));
        server.on("mobile_inbox_pending_req_message", r -> list(st, r,
                (m, b) -> !m.b("archived") && b != null && b.s("approval").equals("Pending")));
        server.on("mobile_inbox_starred_message", r -> list(st, r, (m, b) -> m.b("starred")));
        server.on("mobile_inbox_unread_message", r -> list(st, r,
                (m, b) -> unreadIn(st, m.s("bookingno"), r.any("userid", "user_id")) > 0));
        server.on("mobile_inbox_reservation_message", r -> list(st, r,
                (m, b) -> !m.b("archived") && b != null && b.s("host_id").equals(r.any("userid", "user_id"))));

        server.on("mobile_inbox_star_status", r -> {
            Rec m = message(st, r.need("message_id", "Message"));
            String change = r.need("star_change_status", "Star status");
            m.put("starred", change.equalsIgnoreCase("Yes"));
            return StubServer.ok(m.b("starred") ? "Conversation starred" : "Star removed");
        });

        server.on("mobile_inbox_archive_status", r -> {
            Rec m = message(st, r.need("message_id", "Message"));
            m.put("archived", !m.b("archived"));
            return StubServer.ok(m.b("archived") ? "Conversation archived" : "Conversation moved to the inbox");
        });

        server.on("inbox_conversation", r -> {
            String userId = r.need("userid", "User");
            Rec b = TripHandlers.ownBooking(st, r.need("bookingid", "Booking"), userId);
            Rec p = st.property(b.s("property_id"));
            Rec host = st.user(b.s("host_id"));
            Rec guest = st.user(b.s("guest_id"));
            Rec other = userId.equals(host.s("id")) ? guest : host;
            List<Rec> messages = new ArrayList<>();
            for (Rec m : st.where("messages", "bookingno", b.s("bookingno"))) {
                if (m.s("receiver_id").equals(userId)) {
                    m.put("read", true);
                }
                Rec by = st.user(m.s("sender_id"));
                messages.add(Rec.of("Id", m.s("id"), "message", m.s("message"), "is_subject", m.b("subject"),
                        "server_time", time(m.s("date")), "is_receiver_read", m.b("read"),
                        "message_by", m.s("sender_id"), "user_image", st.imageUrl(by.s("image"))));
            }
            return StubServer.ok("Conversation").with("property_id", p.s("id")).with("property_name", p.s("title"))
                    .with("host_id", host.s("id")).with("host_name", st.fullName(host))
                    .with("host_image", st.imageUrl(host.s("image"))).with("requester_id", guest.s("id"))
                    .with("requester_name", st.fullName(guest)).with("requester_image", st.imageUrl(guest.s("image")))
                    .with("booking_id", b.s("bookingno"))
                    .with("checkin", Store.serverTime(Store.date(b.s("checkin"))))
                    .with("checkout", Store.serverTime(Store.date(b.s("checkout"))))
                    .with("approval", b.s("approval")).with("no_of_guest", b.s("guests"))
                    .with("member_from", Store.serverTime(Store.date(other.s("created"))))
                    .with("total_amount", b.d("total")).with("property_currency_code", b.s("currency"))
                    .with("messages", messages);
        });

        server.on("mobile_host_approval", r -> respond(st, r, "Accept"));
        server.on("mobile_host_decline", r -> respond(st, r, "Decline"));

        server.on("mobile_send_message", r -> {
            String sender = r.need("sender_id", "Sender");
            Rec b = TripHandlers.ownBooking(st, r.need("bookingno", "Booking"), sender);
            String text = r.need("message", "Message");
            String receiver = sender.equals(b.s("host_id")) ? b.s("guest_id") : b.s("host_id");
            addMessage(st, b.s("bookingno"), sender, receiver, false, text);
            return StubServer.ok("Message sent");
        });
    }

    private static Rec respond(Store st, Req r, String decision) {
        String hostId = r.need("sender_id", "Sender");
        Rec b = TripHandlers.ownBooking(st, r.need("bookingno", "Booking"), hostId);
        if (!b.s("host_id").equals(hostId)) {
            throw new Fail("Only the host can answer this request");
        }
        if (!b.s("approval").equals("Pending")) {
            throw new Fail("This request has already been answered");
        }
        if (decision.equals("Accept") && !PropertyHandlers.available(st, st.property(b.s("property_id")),
                Store.date(b.s("checkin")), Store.date(b.s("checkout")), b)) {
            throw new Fail("Those dates are no longer available");
        }
        b.put("approval", decision);
        if (decision.equals("Decline")) {
            b.put("booking_status", "Declined");
        }
        String text = r.s("message").isEmpty() ? (decision.equals("Accept") ? "Request pre-approved" : "Request declined") : r.s("message");
        addMessage(st, b.s("bookingno"), hostId, b.s("guest_id"), false, text);
        return StubServer.ok(decision.equals("Accept") ? "Request pre-approved" : "Request declined");
    }

    private static Rec message(Store st, String id) {
        Rec m = st.find("messages", "id", id);
        if (m == null) {
            throw new Fail("Message not found");
        }
        return m;
    }

    static Rec addMessage(Store st, String bookingNo, String sender, String receiver, boolean subject, String text) {
        return st.insert("messages", Rec.of("bookingno", bookingNo, "sender_id", sender, "receiver_id", receiver,
                "subject", subject, "message", text, "date", LocalDateTime.now().withNano(0).toString(), "read", false));
    }

    /** Seed dates are days; stored times are ISO; the client reads "yyyy-MM-dd hh:mm:ss". */
    static String time(String stored) {
        if (stored.length() <= 10) {
            return Store.serverTime(LocalDate.parse(stored));
        }
        return LocalDateTime.parse(stored).format(Store.SERVER_TIME);
    }

    static int unreadIn(Store st, String bookingNo, String userId) {
        int n = 0;
        for (Rec m : st.where("messages", "bookingno", bookingNo)) {
            if (m.s("receiver_id").equals(userId) && !m.b("read")) {
                n++;
            }
        }
        return n;
    }

    static int unreadCount(Store st, String userId) {
        int n = 0;
        for (Rec m : st.table("messages")) {
            if (m.s("receiver_id").equals(userId) && !m.b("read")) {
                n++;
            }
        }
        return n;
    }

    /** The latest message of each thread the user is in, newest thread first. */
    private static Rec list(Store st, Req r, BiPredicate<Rec, Rec> filter) {
        String userId = r.any("userid", "user_id");
        if (userId.isEmpty() || st.user(userId) == null) {
            throw new Fail("User not found");
        }
        List<String> only = new ArrayList<>();
        for (String no : r.all("booking_numbers[]")) {
            if (!no.trim().isEmpty()) {
                only.add(no.trim());
            }
        }
        Map<String, Rec> latest = new LinkedHashMap<>();
        for (Rec m : st.table("messages")) {
            if (m.s("sender_id").equals(userId) || m.s("receiver_id").equals(userId)) {
                latest.remove(m.s("bookingno"));
                latest.put(m.s("bookingno"), m);
            }
        }
        List<Rec> threads = new ArrayList<>(latest.values());
        threads.sort((a, c) -> c.s("date").compareTo(a.s("date")));
        List<Rec> rows = new ArrayList<>();
        for (Rec m : threads) {
            Rec b = st.booking(m.s("bookingno"));
            if (!filter.test(m, b) || (!only.isEmpty() && !only.contains(m.s("bookingno")))) {
                continue;
            }
            Rec p = b == null ? new Rec() : st.property(b.s("property_id"));
            String otherId = m.s("sender_id").equals(userId) ? m.s("receiver_id") : m.s("sender_id");
            Rec other = st.user(otherId);
            int unread = unreadIn(st, m.s("bookingno"), userId);
            boolean host = b != null && b.s("host_id").equals(userId);
            String read = unread == 0 ? "Yes" : "No";
            rows.add(Rec.of("id", m.s("id"), "property_id", p.s("id"), "dateAdded", time(m.s("date")),
                    "message", m.s("message"), "subject", p.s("title") + " (" + m.s("bookingno") + ")",
                    "bookingno", m.s("bookingno"), "msg_read", read, "status", b == null ? "" : b.s("approval"),
                    "user_msgread_status", host ? "Yes" : read, "host_msgread_status", host ? read : "Yes",
                    "sender_name", st.fullName(other), "user_image", st.imageUrl(other == null ? "" : other.s("image")),
                    "msg_unread_count", String.valueOf(unread), "star_status", m.b("starred") ? 1 : 0,
                    "host_archive_status", m.b("archived") ? "Yes" : "No",
                    "user_archive_status", m.b("archived") ? "Yes" : "No"));
        }
        return StubServer.ok(rows.isEmpty() ? "No messages" : "Messages").with("message_values", rows);
    }
}
