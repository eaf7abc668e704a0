// Stand-in for the app's backend (stub server): sign-in, sign-up (e-mail and social),
// forgotten password and password change. Passwords are kept in memory as given.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;

import java.util.List;
import java.util.regex.Pattern;

final class AuthHandlers {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private AuthHandlers() {
    }

    static void register(StubServer server) {
        Store st = server.store();

        server.on("mobile_login", r -> {
            String email = r.need("u_email", "Email");
            String password = r.need("u_psd", "Password");
            Rec user = st.userByEmail(email);
            if (user == null || user.s("password").isEmpty() || !user.s("password").equals(password)) {
                throw new Fail("Invalid email or password");
            }
            checkActive(user);
            user.put("firebase_token", r.s("firebase_token"));
            return signedIn(st, user, "Login successful");
        });

        server.on("mobile_signup", r -> {
            String type = r.s("login_type");
            String email = r.s("u_email");
            if (!EMAIL.matcher(email).matches()) {
                throw new Fail("Please enter a valid email address");
            }
            Rec user = st.userByEmail(email);
            if (type.isEmpty()) {
                String password = r.need("u_psd", "Password");
                r.need("u_first_name", "First name");
                if (user != null) {
                    throw new Fail("This email is already registered");
                }
                user = newUser(st, email, r.s("u_first_name"), r.s("u_last_name"));
                user.put("password", password);
                user.put("firebase_token", r.s("firebase_token"));
                return signedIn(st, user, "Registered successfully");
            }
            if (!List.of("facebook", "google", "linkedin").contains(type)) {
                throw new Fail("Unknown login type " + type);
            }
            String key = r.need("u_key", "Social account id");
            if (user == null) {
                for (Rec u : st.table("users")) {
                    if (u.s("login_type").equals(type) && u.s("key").equals(key)) {
                        user = u;
                    }
                }
            }
            String message = "Login successful";
            if (user == null) {
                user = newUser(st, email, r.s("u_first_name"), r.s("u_last_name"));
                message = "Registered successfully";
            }
            checkActive(user);
            user.put("login_type", type);
            user.put("key", key);
            user.put("firebase_token", r.s("firebase_token"));
            return signedIn(st, user, message);
        });

        server.on("mobile_forgotpsd", r -> {
            String email = r.need("u_email", "Email");
            Rec user = st.userByEmail(email);
            if (user == null) {
                throw new Fail("No account is registered with " + email);
            }
            st.insert("password_resets", Rec.of("user_id", user.s("id"), "email", user.s("email"), "date", Store.now()));
            return StubServer.ok("A link to reset your password has been sent to " + user.s("email"));
        });

        server.on("rest_password", r -> {
            Rec user = st.user(r.need("userid", "User"));
            if (user == null) {
                throw new Fail("User not found");
            }
            String oldPassword = r.need("old_password", "Current password");
            String newPassword = r.need("new_password", "New password");
            if (!user.s("password").equals(oldPassword)) {
                throw new Fail("The current password is wrong");
            }
            if (newPassword.equals(oldPassword)) {
                throw new Fail("The new password must differ from the current one");
            }
            user.put("password", newPassword);
            return StubServer.ok("Password changed successfully");
        });
    }

    private static void checkActive(Rec user) {
        if (user.s("status").equalsIgnoreCase("Inactive")) {
            throw new Fail("This account is inactive");
        }
    }

    private static Rec newUser(Store st, String email, String first, String last) {
        Rec user = Rec.of("email", email.trim(), "password", "", "firstname", first, "lastname", last,
                "image", "", "phone", "", "description", "", "work", "", "school", "", "language", "", "gender", "",
                "country", "", "email_verified", false, "phone_verified", false, "created", Store.ymd(Store.today()),
                "status", "Active", "login_type", "", "key", "",
                "payout", Rec.of("accname", "", "accno", "", "bankname", "", "paypal_email", ""),
                "privacy", Rec.of("search_by_profile", true, "social_recommend", false),
                "notifications", Rec.of("email_notifications", "", "reservation_request", "reservation_request"));
        st.insert("users", user);
        PaymentHandlers.wallet(st, user.s("id"));
        return user;
    }

    static Rec signedIn(Store st, Rec user, String message) {
        return StubServer.ok(message).with("user_details", List.of(Rec.of(
                "userid", user.s("id"), "email", user.s("email"), "firstname", user.s("firstname"),
                "lastname", user.s("lastname"), "key", user.s("key"), "userimage", st.imageUrl(user.s("image")))));
    }
}
