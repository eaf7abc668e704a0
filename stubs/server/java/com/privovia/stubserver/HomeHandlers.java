// Stand-in for the app's backend (stub server): currencies, the home page cities, and the outside
// APIs the app calls through ApiInterface: Google Places autocomplete and nearby search (matched
// against the cities, listings and experience meeting points held here) and LinkedIn OAuth.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_get_currency_symbol", r -> {
            String code = r.currency();
            if (st.currency(code) == null) {
                throw new Fail("Currency " + code + " is not supported");
            }
            return StubServer.ok("Currency list").with("currency_list", currencyList(st, code));
        });

        server.on("property_home", r -> {
            String userId = r.any("userid", "user_id");
            String unread = String.valueOf(userId.isEmpty() ? 0 : InboxHandlers.unreadCount(st, userId));
            List<Rec> cities = new ArrayList<>();
            for (Rec c : st.table("cities")) {
                cities.add(Rec.of("name", c.s("name"), "image_url", st.imageUrl(c.s("image")),
                        "property_url", st.baseUrl + "/json/rental-list?city=" + c.s("name").replace(" ", "%20"),
                        "overAll_unread_count", unread));
            }
            String code = st.knownCurrency(r.currency());
            return StubServer.ok("Home page").with("Home_page_details", cities)
                    .with("currency_list", currencyList(st, code));
        });

        server.on("maps/api/place/autocomplete/json", r -> {
            if (r.s("key").isEmpty()) {
                return Rec.of("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.",
                        "predictions", new ArrayList<>());
            }
            String input = r.s("input").toLowerCase(Locale.ROOT);
            if (input.isEmpty()) {
                return Rec.of("status", "INVALID_REQUEST", "predictions", new ArrayList<>());
            }
            List<Rec> predictions = new ArrayList<>();
            for (Rec p : places(st)) {
                String all = (p.s("main") + ", " + p.s("secondary")).toLowerCase(Locale.ROOT);
                if (all.contains(input) && predictions.size() < 5) {
                    predictions.add(Rec.of("description", p.s("main") + ", " + p.s("secondary"),
                            "place_id", p.s("place_id"),
                            "structured_formatting", Rec.of("main_text", p.s("main"), "secondary_text", p.s("secondary")),
                            "types", List.of(p.s("type"))));
                }
            }
            return Rec.of("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
        });

        server.on("maps/api/place/nearbysearch/json", r -> {
            if (r.s("key").isEmpty()) {
                return Rec.of("status", "REQUEST_DENIED", "error_message", "The provided API key is invalid.",
                        "results", new ArrayList<>());
            }
            String[] latLng = r.s("location").split(",");
            if (latLng.length != 2) {
                return Rec.of("status", "INVALID_REQUEST", "results", new ArrayList<>());
            }
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(latLng[0].trim());
                lng = Double.parseDouble(latLng[1].trim());
            } catch (NumberFormatException e) {
                return Rec.of("status", "INVALID_REQUEST", "results", new ArrayList<>());
            }
            // A missing or non-positive radius falls back to 500 meters here, whereas Google's
            // Nearby Search answers INVALID_REQUEST when no radius is given and results are not
            // ranked by distance.
            double radius = r.num("radius") > 0 ? r.num("radius") : 500;
            List<Rec> near = new ArrayList<>();
            for (Rec p : places(st)) {
                double meters = distance(lat, lng, p.d("lat"), p.d("lng"));
                if (meters <= radius) {
                    near.add(p.with("distance", meters));
                }
            }
            // Results are sorted nearest first and all matches come back in one page; Google ranks
            // by prominence unless asked to rank by distance, and pages its results, at most 20
            // per page, with a next_page_token.
            near.sort(Comparator.comparingDouble(p -> p.d("distance")));
            List<Rec> results = new ArrayList<>();
            for (Rec p : near) {
                results.add(Rec.of("name", p.s("main"), "place_id", p.s("place_id"), "vicinity", p.s("secondary"),
                        "types", List.of(p.s("type")),
                        "geometry", Rec.of("location", Rec.of("lat", p.d("lat"), "lng", p.d("lng")))));
            }
            return Rec.of("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
        });

        // LinkedIn OAuth: the authorization code is exchanged for a token, the token for the profile.
        server.on("oauth/v2/accessToken", r -> {
            // Only the code is checked here; LinkedIn's token endpoint also requires grant_type,
            // client_id, client_secret and redirect_uri, and rejects the exchange when they are
            // missing or do not match.
            if (r.s("code").isEmpty()) {
                return Rec.of("error", "invalid_request", "error_description", "A required parameter \"code\" is missing");
            }
            return Rec.of("access_token", "li-token-" + r.s("code"), "expires_in", 5184000);
        });
        // The member's OpenID Connect profile (scope "openid profile email").
        server.on("v2/userinfo", r -> {
            String auth = r.headers.getOrDefault("authorization", "");
            if (!auth.startsWith("Bearer li-token-")) {
                return Rec.of("serviceErrorCode", 65600, "message", "Invalid access token", "status", 401);
            }
            // Any token with the expected prefix gets the first stored profile, whereas LinkedIn
            // returns the member the token was issued to.
            Rec li = st.table("linkedin_profiles").get(0);
            return Rec.of("sub", li.s("id"), "name", li.s("firstName") + " " + li.s("lastName"),
                    "given_name", li.s("firstName"), "family_name", li.s("lastName"),
                    "email", li.s("emailAddress"), "email_verified", true);
        });
    }

    /** The currencies with their value against the base code, e.g. base EUR gives USD 1.087. */
    static List<Rec> currencyList(Store st, String base) {
        double baseRate = st.rate(base);
        List<Rec> list = new ArrayList<>();
        for (Rec c : st.table("currencies")) {
            String value = BigDecimal.valueOf(c.d("rate") / baseRate).setScale(6, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
            list.add(Rec.of("currency_code", c.s("code"), "currency_symbol", c.s("symbol"), "currency_value", value));
        }
        return list;
    }

    /** Every place the Places stand-in knows: cities, listed properties, experience meeting points. */
    static List<Rec> places(Store st) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : st.table("cities")) {
            out.add(Rec.of("place_id", "city-" + c.s("name").replace(" ", "_"), "main", c.s("name"),
                    "secondary", join(c.s("state"), c.s("country")), "lat", c.d("lat"), "lng", c.d("lng"), "type", "locality"));
        }
        for (Rec p : st.table("properties")) {
            if (!p.s("address").isEmpty() && !p.s("lat").isEmpty()) {
                out.add(Rec.of("place_id", "property-" + p.s("id"), "main", p.s("street").isEmpty() ? p.s("address") : p.s("street"),
                        "secondary", join(p.s("city"), p.s("country")), "lat", p.d("lat"), "lng", p.d("lng"), "type", "street_address"));
            }
        }
        for (Rec e : st.table("experiences")) {
            Rec a = e.rec("address");
            if (!a.s("address").isEmpty() && !a.s("lat").isEmpty()) {
                out.add(Rec.of("place_id", "experience-" + e.s("id"), "main", a.s("address"),
                        "secondary", join(a.s("city"), a.s("country")), "lat", a.d("lat"), "lng", a.d("lng"), "type", "point_of_interest"));
            }
        }
        return out;
    }

    private static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + ", " + b;
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
