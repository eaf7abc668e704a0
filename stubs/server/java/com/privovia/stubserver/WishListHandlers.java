// Stand-in for the app's backend (stub server): wish lists of properties and experiences.
// Every call answers with the user's wish lists as they are after the change.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class WishListHandlers {

    private WishListHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_wishlistview", r -> view(st, user(st, r.any("userid", "user_id")), "Wish lists"));

        server.on("create_wishlist", r -> {
            Rec u = user(st, r.any("userid", "user_id"));
            String title = r.need("wishlist_title", "Wish list name");
            for (Rec w : st.where("wishlists", "user_id", u.s("id"))) {
                if (w.s("title").equalsIgnoreCase(title)) {
                    throw new Fail("You already have a wish list called " + title);
                }
            }
            Rec w = st.insert("wishlists", Rec.of("user_id", u.s("id"), "title", title,
                    "property_ids", new ArrayList<>(), "experience_ids", new ArrayList<>(), "notes", new Rec()));
            String item = r.s("property_id");
            if (st.property(item) != null) {
                w.list("property_ids").add(item);
            } else if (st.experience(item) != null) {
                w.list("experience_ids").add(item);
            }
            return view(st, u, "Wish list created");
        });

        server.on("add_wishlist_property", r -> add(st, r, "property_ids", "property_id", "Property", st::property));
        server.on("add_wishlist_experience", r -> add(st, r, "experience_ids", "experience_id", "Experience", st::experience));

        server.on("remove_wishlist_property", r -> {
            Rec u = user(st, r.s("user_id"));
            remove(st, u, "property_ids", r.need("property_id", "Property"));
            return view(st, u, "Removed from your wish lists");
        });

        server.on("remove_wishlist_experience", r -> {
            Rec u = user(st, r.s("user_id"));
            remove(st, u, "experience_ids", r.need("experience_id", "Experience"));
            return view(st, u, "Removed from your wish lists");
        });
    }

    private static Rec user(Store st, String id) {
        Rec u = id.isEmpty() ? null : st.user(id);
        if (u == null) {
            throw new Fail("Please sign in to use wish lists");
        }
        return u;
    }

    private static Rec ownList(Store st, Rec u, String id) {
        Rec w = st.find("wishlists", "id", id);
        if (w == null || !w.s("user_id").equals(u.s("id"))) {
            throw new Fail("Wish list not found");
        }
        return w;
    }

    /** Adds the item named by field (a property or an experience, found by find) to the list. */
    private static Rec add(Store st, Req r, String key, String field, String label, Function<String, Rec> find) {
        Rec u = user(st, r.s("user_id"));
        Rec w = ownList(st, u, r.need("wishlist_id", "Wish list"));
        String id = r.need(field, label);
        if (find.apply(id) == null) {
            throw new Fail(label + " not found");
        }
        if (!w.strings(key).contains(id)) {
            w.list(key).add(id);
        }
        return view(st, u, "Added to " + w.s("title"));
    }

    private static void remove(Store st, Rec u, String key, String id) {
        boolean removed = false;
        for (Rec w : st.where("wishlists", "user_id", u.s("id"))) {
            removed |= w.list(key).removeIf(x -> Rec.text(x).equals(id));
        }
        if (!removed) {
            throw new Fail("This item is not in your wish lists");
        }
    }

    static boolean isFavourite(Store st, String userId, String itemId, String key) {
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        for (Rec w : st.where("wishlists", "user_id", userId)) {
            if (w.strings(key).contains(itemId)) {
                return true;
            }
        }
        return false;
    }

    private static Rec view(Store st, Rec u, String message) {
        List<Rec> lists = new ArrayList<>();
        for (Rec w : st.where("wishlists", "user_id", u.s("id"))) {
            Rec notes = w.rec("notes");
            String cover = "";
            List<Rec> properties = new ArrayList<>();
            for (String id : w.strings("property_ids")) {
                Rec p = st.property(id);
                if (p == null) {
                    continue;
                }
                Rec host = st.user(p.s("host_id"));
                List<Rec> images = new ArrayList<>();
                for (Rec i : p.recs("images")) {
                    images.add(Rec.of("property_image", st.imageUrl(i.s("path"))));
                }
                if (cover.isEmpty()) {
                    cover = PropertyHandlers.firstImage(st, p);
                }
                properties.add(Rec.of("property_id", p.i("id"), "property_title", p.s("title"),
                        "property_address", p.s("address"), "bedrooms", p.s("bedrooms"), "bathrooms", p.s("bathrooms"),
                        "notes_id", (long) p.i("id"), "notes_desc", notes.s(id),
                        "property_price", (int) Math.round(p.d("price")), "host_id", host.i("id"),
                        "property_currency_code", p.s("currency"), "property_currency_symbol", st.symbol(p.s("currency")),
                        "user_image", st.imageUrl(host.s("image")), "property_images", images));
            }
            List<Rec> experiences = new ArrayList<>();
            for (String id : w.strings("experience_ids")) {
                Rec e = st.experience(id);
                if (e == null) {
                    continue;
                }
                Rec host = st.user(e.s("host_id"));
                List<Rec> images = new ArrayList<>();
                for (Rec i : e.recs("photos")) {
                    images.add(Rec.of("experience_image", st.imageUrl(i.s("path"))));
                }
                if (cover.isEmpty()) {
                    cover = ExperienceHandlers.cover(st, e);
                }
                experiences.add(Rec.of("experience_id", e.i("id"), "experience_title", e.s("title"),
                        "experience_address", e.rec("address").s("address"), "notes_desc", notes.s(id),
                        "experience_price", (int) Math.round(e.d("price")),
                        "experience_currency_symbol", st.symbol(e.s("currency")),
                        "experience_currency_code", e.s("currency"),
                        "host_id", host.i("id"), "user_image", st.imageUrl(host.s("image")), "expeience_images", images));
            }
            lists.add(Rec.of("wishlist_id", w.i("id"), "wishlist_title", w.s("title"), "wishlist_image", cover,
                    "property_details", properties, "experience_details", experiences));
        }
        return StubServer.ok(message).with("wishlist", lists);
    }
}
