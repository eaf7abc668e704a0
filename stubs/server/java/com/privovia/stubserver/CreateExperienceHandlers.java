// Stand-in for the app's backend (stub server): the host's 17-step experience wizard. Each save
// stores its step and answers the whole experience (every section), as the wizard re-renders all
// steps from it; schedule dates with their time sheets, and the items the host provides.
package com.privovia.stubserver;

import com.privovia.stubserver.StubServer.Fail;
import com.privovia.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class CreateExperienceHandlers {

    /** The wizard's steps, in order, by the section key each answer carries. */
    static final String[] SECTIONS = {"Basics", "Languages", "Organization", "Experience_Title", "Timing", "Tagline",
            "Photos", "What_you_will_do", "where_you_will_be", "where_we_will_meet", "what_you_will_provide", "notes",
            "about_you", "guest_reqirement", "group_size", "price", "cancellation_policy"};
    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private CreateExperienceHandlers() {
    }

    private interface Step {
        String save(Rec e, Req r);
    }

    static void register(StubServer server) {
        Store st = server.store();
        for (Rec e : st.table("experiences")) {
            if (!e.containsKey("done")) {
                List<Object> done = new ArrayList<>();
                for (int i = 0; i < SECTIONS.length; i++) {
                    done.add(i < e.i("completed_steps"));
                }
                e.put("done", done);
            }
        }

        server.on("manage_experience", r -> {
            if (r.s("exp_id").isEmpty()) {
                st.existingUser(r.s("user_id"));
                return Rec.of("status", 0, "message", "New experience").with("experience_categories", categories(st));
            }
            return answer(st, own(st, r), "Experience");
        });

        server.on("add_experience_basic", r -> {
            Rec host = st.existingUser(r.s("user_id"));
            String type = r.need("experience_type", "Experience type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new Fail("Please choose the type of experience");
            }
            int count = (int) r.num(type.equals("1") ? "total_count_date" : "total_count_time");
            if (count < 1) {
                throw new Fail(type.equals("1") ? "Please choose the number of days" : "Please choose the number of hours");
            }
            String category = r.need("category_id", "Category");
            if (st.find("experience_categories", "id", category) == null) {
                throw new Fail("Please choose a category");
            }
            Rec e;
            if (r.s("exp_id").isEmpty()) {
                List<Object> done = new ArrayList<>();
                for (String ignored : SECTIONS) {
                    done.add(false);
                }
                e = st.insert("experiences", Rec.of("host_id", host.s("id"), "languages", new ArrayList<>(),
                        "organization", "", "organization_des", "", "title", "", "tagline", "", "photos", new ArrayList<>(),
                        "what_we_do", "", "location_description", "", "address", Rec.of("address", "", "city", "", "state", "",
                                "country", "", "zip", "", "lat", "", "lng", ""),
                        "kits", new ArrayList<>(), "note_to_guest", "", "about_host", "", "guest_requirement", "",
                        "group_size", "", "price", 0, "currency", st.knownCurrency(r.currency()),
                        "cancel_policy", "", "cancel_percentage", "", "cancel_policy_des", "", "security_deposit", "",
                        "meta_title", "", "meta_keyword", "", "meta_description", "", "video_url", "", "views", 0,
                        "status", "Unlisted", "paid", false, "created", Store.ymd(Store.today()),
                        "schedules", new ArrayList<>(), "done", done));
            } else {
                e = own(st, r);
            }
            e.put("type", type);
            e.put("category_id", category);
            e.put("date_count", type.equals("1") ? count : 0);
            e.put("total_hours", type.equals("2") ? count : 0);
            return saved(st, e, 0, "Basics saved");
        });

        step(server, st, "add_experience_language", 1, (e, r) -> {
            List<String> codes = PropertyHandlers.ids(r.s("languages_known"));
            if (codes.isEmpty()) {
                throw new Fail("Please choose at least one language");
            }
            for (String code : codes) {
                if (st.find("languages", "code", code) == null) {
                    throw new Fail("Unknown language " + code);
                }
            }
            e.put("languages", new ArrayList<Object>(codes));
            return "Languages saved";
        });
        step(server, st, "add_organization_dtls", 2, (e, r) -> {
            e.put("organization", r.s("organization"));
            e.put("organization_des", r.s("organization_des"));
            return "Organization saved";
        });
        step(server, st, "add_experience_title", 3, (e, r) -> {
            e.put("title", r.need("experience_title", "Title"));
            return "Title saved";
        });
        step(server, st, "add_experience_tagline", 5, (e, r) -> {
            e.put("tagline", r.need("exp_tagline", "Tagline"));
            return "Tagline saved";
        });
        step(server, st, "add_what_you_will_do", 7, (e, r) -> {
            e.put("what_we_do", r.need("what_we_do", "Description"));
            return "Saved";
        });
        step(server, st, "add_where_you_will_be", 8, (e, r) -> {
            e.put("location_description", r.need("location_description", "Description"));
            return "Saved";
        });
        step(server, st, "add_location_details", 9, (e, r) -> {
            e.put("address", Rec.of("address", r.need("address_location", "Address"), "city", r.need("city", "City"),
                    "state", r.s("state"), "country", r.need("country", "Country"), "zip", r.s("post_code"),
                    "lat", r.s("latitude"), "lng", r.s("longitude")));
            return "Meeting point saved";
        });
        step(server, st, "add_notes_to_guest", 11, (e, r) -> {
            e.put("note_to_guest", r.need("note_to_guest", "Note"));
            return "Saved";
        });
        step(server, st, "add_host_details", 12, (e, r) -> {
            e.put("about_host", r.need("about_host", "About you"));
            return "Saved";
        });
        step(server, st, "add_guest_requirements", 13, (e, r) -> {
            e.put("guest_requirement", r.need("guest_requirement", "Guest requirements"));
            return "Saved";
        });
        step(server, st, "add_group_size", 14, (e, r) -> {
            int size = (int) r.num("group_size");
            if (size < 1) {
                throw new Fail("Please choose the group size");
            }
            e.put("group_size", String.valueOf(size));
            return "Group size saved";
        });
        step(server, st, "add_price", 15, (e, r) -> {
            double price = r.num("price");
            if (price <= 0) {
                throw new Fail("Please enter a price");
            }
            String code = r.s("currency").isEmpty() ? r.currency() : r.s("currency");
            if (st.currency(code) == null) {
                throw new Fail("Currency " + code + " is not supported");
            }
            e.put("price", price);
            e.put("currency", code);
            return "Price saved";
        });
        step(server, st, "add_experience_cancel_policy", 16, (e, r) -> {
            String policy = r.need("cancel_policy", "Cancellation policy");
            double percentage = r.num("cancel_percentage");
            if (percentage < 0 || percentage > 100) {
                throw new Fail("The cancellation percentage must be between 0 and 100");
            }
            e.put("cancel_policy", policy);
            e.put("cancel_percentage", r.s("cancel_percentage").isEmpty() ? "0" : r.s("cancel_percentage"));
            e.put("cancel_policy_des", r.s("cancel_policy_des"));
            e.put("security_deposit", r.s("sec_deposit").isEmpty() ? "0" : r.s("sec_deposit"));
            e.put("meta_title", r.s("meta_title"));
            e.put("meta_keyword", r.s("meta_keyword"));
            e.put("meta_description", r.s("meta_description"));
            return "Cancellation policy saved";
        });

        step(server, st, "add_experience_photos", 6, (e, r) -> {
            for (String photo : r.s("photos").split(",")) {
                if (!photo.trim().isEmpty()) {
                    String path = st.saveUpload(photo);
                    if (path.isEmpty()) {
                        throw new Fail("A photo could not be read");
                    }
                    e.recs("photos").add(Rec.of("id", st.nextId("nested"), "path", path));
                }
            }
            if (e.recs("photos").isEmpty()) {
                throw new Fail("Please add at least one photo");
            }
            return "Photos saved";
        });
        server.on("delete_experience_photos", r -> {
            Rec e = own(st, r);
            String id = r.need("image_id", "Image");
            if (!e.recs("photos").removeIf(p -> p.s("id").equals(id))) {
                throw new Fail("Image not found");
            }
            return saved(st, e, 6, e.recs("photos").isEmpty() ? null : true, "Photo deleted");
        });

        server.on("add_experience_schedule", r -> {
            Rec e = own(st, r);
            LocalDate from = Store.date(r.need("from_date", "Start date"));
            LocalDate to = Store.date(r.need("to_date", "End date"));
            if (from == null || to == null || to.isBefore(from)) {
                throw new Fail("Please choose valid dates");
            }
            if (from.isBefore(Store.today())) {
                throw new Fail("The start date has passed");
            }
            long days = ChronoUnit.DAYS.between(from, to) + 1;
            if (e.s("type").equals("1") && e.i("date_count") > 0 && days != e.i("date_count")) {
                throw new Fail("This experience lasts " + e.s("date_count") + " days");
            }
            if (e.s("type").equals("2") && days != 1) {
                throw new Fail("This experience takes place on a single day");
            }
            for (Rec s : e.recs("schedules")) {
                if (!from.isAfter(Store.date(s.s("to"))) && !to.isBefore(Store.date(s.s("from")))) {
                    throw new Fail("These dates overlap another schedule");
                }
            }
            e.recs("schedules").add(Rec.of("id", st.nextId("nested"), "from", Store.ymd(from), "to", Store.ymd(to),
                    "status", true, "times", new ArrayList<>()));
            return saved(st, e, 4, "Dates added, now add the time sheet");
        });
        server.on("delete_experience_schedule", r -> {
            Rec e = own(st, r);
            Rec s = ExperienceHandlers.schedule(e, r.need("date_id", "Date"));
            for (Rec b : st.where("exp_bookings", "date_id", s.s("id"))) {
                if (b.s("status").equals("Booked")) {
                    throw new Fail("Guests have booked this date");
                }
            }
            e.recs("schedules").remove(s);
            return saved(st, e, 4, e.recs("schedules").isEmpty() ? null : true, "Dates deleted");
        });
        server.on("change_exp_date_status", r -> {
            Rec e = own(st, r);
            Rec s = ExperienceHandlers.schedule(e, r.need("date_id", "Date"));
            s.put("status", r.need("status", "Status").equals("1"));
            return answer(st, e, s.b("status") ? "Dates activated" : "Dates deactivated");
        });

        server.on("view_experience_timesheet", r -> {
            Rec e = st.experience(r.need("exp_id", "Experience"));
            if (e == null) {
                throw new Fail("Experience not found");
            }
            return timeList(st, e, ExperienceHandlers.schedule(e, r.need("date_id", "Date")), "Time sheet");
        });
        server.on("add_experience_timesheet", r -> {
            Rec e = experience(st, r);
            Rec s = ExperienceHandlers.schedule(e, r.need("date_id", "Date"));
            LocalDate day = Store.date(r.need("schedule_date", "Date"));
            String title = r.need("title", "Title");
            checkTime(e, s, day, r.need("start_time", "Start time"), r.need("end_time", "End time"), null);
            s.recs("times").add(Rec.of("id", st.nextId("nested"), "date", Store.ymd(day), "start", r.s("start_time"),
                    "end", r.s("end_time"), "title", title, "description", r.s("description"), "status", true));
            return timeList(st, e, s, "Time sheet added");
        });
        server.on("update_experience_timesheet", r -> {
            Rec e = experience(st, r);
            Rec[] found = time(e, r.need("time_id", "Time sheet"));
            LocalDate day = Store.date(r.need("schedule_date", "Date"));
            String title = r.need("title", "Title");
            checkTime(e, found[0], day, r.need("start_time", "Start time"), r.need("end_time", "End time"), found[1]);
            found[1].put("date", Store.ymd(day));
            found[1].put("start", r.s("start_time"));
            found[1].put("end", r.s("end_time"));
            found[1].put("title", title);
            found[1].put("description", r.s("description"));
            return StubServer.ok("Time sheet updated");
        });
        server.on("delete_experience_timesheet", r -> {
            Rec e = experience(st, r);
            Rec[] found = time(e, r.need("time_id", "Time sheet"));
            found[0].recs("times").remove(found[1]);
            return timeList(st, e, found[0], "Time sheet deleted");
        });
        server.on("change_exp_timesheet_status", r -> {
            Rec e = experience(st, r);
            Rec[] found = time(e, r.need("time_id", "Time sheet"));
            found[1].put("status", r.need("status", "Status").equals("1"));
            return timeList(st, e, found[0], found[1].b("status") ? "Time sheet activated" : "Time sheet deactivated");
        });
        server.on("edit_experience_timesheet", r -> {
            String id = r.need("time_id", "Time sheet");
            for (Rec e : st.table("experiences")) {
                for (Rec s : e.recs("schedules")) {
                    for (Rec t : s.recs("times")) {
                        if (t.s("id").equals(id)) {
                            return StubServer.ok("Time sheet").with("total_hours", e.i("total_hours"))
                                    .with("Time_details", List.of(Rec.of("time_id", t.s("id"), "date_id", s.s("id"),
                                            "schedule_date", mdy(t.s("date")), "start_time", t.s("start"),
                                            "end_time", t.s("end"), "title", t.s("title"), "description", t.s("description"))));
                        }
                    }
                }
            }
            throw new Fail("Time sheet not found");
        });

        server.on("add_kit_details", r -> {
            Rec e = own(st, r);
            e.recs("kits").add(Rec.of("id", st.nextId("nested"), "title", r.need("kit_title", "Item"),
                    "details", r.s("kit_detailed"), "count", r.s("kit_count"), "description", r.s("kit_description")));
            setDone(e, 10, true);
            return StubServer.ok("Item added");
        });
        server.on("edit_kit_details", r -> {
            String id = r.need("kit_id", "Item");
            for (Rec e : st.table("experiences")) {
                for (Rec k : e.recs("kits")) {
                    if (k.s("id").equals(id)) {
                        return StubServer.ok("Item").with("kit_id", k.s("id")).with("kit_details", Rec.of(
                                "kit_title", k.s("title"), "kit_details", k.s("details"), "kit_count", k.s("count"),
                                "kit_description", k.s("description")));
                    }
                }
            }
            throw new Fail("Item not found");
        });
        server.on("update_kit_details", r -> {
            Rec k = kit(own(st, r), r.need("kit_id", "Item"));
            k.put("title", r.need("kit_title", "Item"));
            k.put("details", r.s("kit_detailed"));
            k.put("count", r.s("kit_count"));
            k.put("description", r.s("kit_description"));
            return StubServer.ok("Item updated");
        });
        server.on("delete_kit_details", r -> {
            Rec e = own(st, r);
            e.recs("kits").remove(kit(e, r.need("kit_id", "Item")));
            return saved(st, e, 10, e.recs("kits").isEmpty() ? null : true, "Item deleted");
        });
    }

    // ------------------------------------------------------------------ steps

    private static void step(StubServer server, Store st, String path, int index, Step step) {
        server.on(path, r -> {
            Rec e = own(st, r);
            String message = step.save(e, r);
            return saved(st, e, index, message);
        });
    }

    /** The experience of the request (exp_id); the time sheet calls send no user. */
    private static Rec experience(Store st, Req r) {
        Rec e = st.experience(r.need("exp_id", "Experience"));
        if (e == null) {
            throw new Fail("Experience not found");
        }
        return e;
    }

    /** The experience of the request (exp_id), which must be the user's (user_id). */
    private static Rec own(Store st, Req r) {
        Rec e = st.experience(r.need("exp_id", "Experience"));
        if (e == null) {
            throw new Fail("Experience not found");
        }
        if (!e.s("host_id").equals(r.s("user_id"))) {
            throw new Fail("This experience belongs to another host");
        }
        return e;
    }

    private static Rec saved(Store st, Rec e, int index, String message) {
        return saved(st, e, index, true, message);
    }

    /** completed null marks the step not done (its last item was removed). */
    private static Rec saved(Store st, Rec e, int index, Boolean completed, String message) {
        setDone(e, index, completed != null && completed);
        return answer(st, e, message);
    }

    private static void setDone(Rec e, int index, boolean completed) {
        e.list("done").set(index, completed);
        if (remaining(e) == 0) {
            e.put("status", e.b("paid") ? "Listed" : "Pay");
        } else if (!e.s("status").equals("Listed")) {
            e.put("status", "Unlisted");
        }
    }

    static int remaining(Rec e) {
        int n = 0;
        for (Object done : e.list("done")) {
            if (!Boolean.TRUE.equals(done)) {
                n++;
            }
        }
        return n;
    }

    /** Steps completed from the first on, without a gap: the wizard resumes after them. */
    private static int completedSteps(Rec e) {
        int n = 0;
        for (Object done : e.list("done")) {
            if (!Boolean.TRUE.equals(done)) {
                break;
            }
            n++;
        }
        return n;
    }

    private static Rec kit(Rec e, String id) {
        for (Rec k : e.recs("kits")) {
            if (k.s("id").equals(id)) {
                return k;
            }
        }
        throw new Fail("Item not found");
    }

    /** {schedule, time sheet} of a time id. */
    private static Rec[] time(Rec e, String id) {
        for (Rec s : e.recs("schedules")) {
            for (Rec t : s.recs("times")) {
                if (t.s("id").equals(id)) {
                    return new Rec[]{s, t};
                }
            }
        }
        throw new Fail("Time sheet not found");
    }

    private static LocalTime clock(String text) {
        for (String p : new String[]{"hh:mm a", "h:mm a", "HH:mm", "h a", "hh a"}) {
            try {
                return LocalTime.parse(text.trim().toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern(p, Locale.US));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static void checkTime(Rec e, Rec s, LocalDate day, String start, String end, Rec except) {
        if (day == null || day.isBefore(Store.date(s.s("from"))) || day.isAfter(Store.date(s.s("to")))) {
            throw new Fail("The date must be between " + s.s("from") + " and " + s.s("to"));
        }
        LocalTime from = clock(start);
        LocalTime to = clock(end);
        if (from != null && to != null && !to.isAfter(from)) {
            throw new Fail("The end time must be after the start time");
        }
        if (e.s("type").equals("2") && from != null && to != null && e.i("total_hours") > 0
                && ChronoUnit.MINUTES.between(from, to) > e.i("total_hours") * 60L) {
            throw new Fail("Allowed time limit is " + e.s("total_hours") + " hours");
        }
        for (Rec t : s.recs("times")) {
            if (t != except && t.s("date").equals(Store.ymd(day))) {
                throw new Fail("This date already has a time sheet");
            }
        }
    }

    private static String mdy(String ymd) {
        LocalDate d = Store.date(ymd);
        return d == null ? ymd : d.format(Store.MDY);
    }

    // ------------------------------------------------------------------ answers

    private static List<Rec> categories(Store st) {
        List<Rec> list = new ArrayList<>();
        for (Rec c : st.table("experience_categories")) {
            list.add(Rec.of("id", c.s("id"), "experience_title", c.s("title")));
        }
        return list;
    }

    private static Rec timeList(Store st, Rec e, Rec s, String message) {
        List<Rec> times = new ArrayList<>();
        List<Rec> used = new ArrayList<>();
        for (Rec t : s.recs("times")) {
            times.add(Rec.of("date_id", s.s("id"), "time_id", t.s("id"), "schedule_date", mdy(t.s("date")),
                    "start_time", t.s("start"), "end_time", t.s("end"), "title", t.s("title"), "time_status", t.b("status")));
            used.add(Rec.of("schedule_date", mdy(t.s("date"))));
        }
        LocalDate from = Store.date(s.s("from"));
        LocalDate to = Store.date(s.s("to"));
        return StubServer.ok(message).with("date_id", s.s("id")).with("from_date", from.format(SLASHED))
                .with("to_date", to.format(SLASHED)).with("total_days", (int) ChronoUnit.DAYS.between(from, to) + 1)
                .with("remaining_days", (int) Math.max(0, ChronoUnit.DAYS.between(Store.today(), from)))
                .with("total_hours", e.i("total_hours")).with("Time_details", times).with("selected_times", used);
    }

    static Rec answer(Store st, Rec e, String message) {
        List<Object> done = e.list("done");
        Rec[] sec = new Rec[SECTIONS.length];
        for (int i = 0; i < SECTIONS.length; i++) {
            sec[i] = Rec.of("step_completed", Boolean.TRUE.equals(done.get(i)), "exp_id", e.s("id"));
        }
        sec[0].with("exp_type", e.s("type")).with("exp_category", e.s("category_id"))
                .with("date_count", e.i("date_count")).with("total_hours", e.i("total_hours"));
        sec[1].with("selected_languages", String.join(",", e.strings("languages")));
        sec[2].with("organization", e.s("organization")).with("organization_des", e.s("organization_des"));
        sec[3].with("experience_title", e.s("title"));
        List<Rec> schedules = new ArrayList<>();
        for (Rec s : e.recs("schedules")) {
            LocalDate from = Store.date(s.s("from"));
            LocalDate to = Store.date(s.s("to"));
            int active = 0;
            for (Rec t : s.recs("times")) {
                active += t.b("status") ? 1 : 0;
            }
            schedules.add(Rec.of("date_id", s.s("id"), "from_date", s.s("from"), "to_date", s.s("to"),
                    "date_status", s.b("status"), "total_days", (int) ChronoUnit.DAYS.between(from, to) + 1,
                    "remaining_days", (int) Math.max(0, ChronoUnit.DAYS.between(Store.today(), from)),
                    "total_hours", e.i("total_hours"), "visibility_count", active));
        }
        sec[4].with("exp_type", e.s("type")).with("date_count", e.i("date_count")).with("total_hours", e.i("total_hours"))
                .with("schedules", schedules);
        sec[5].with("exp_tagline", e.s("tagline"));
        List<Rec> photos = new ArrayList<>();
        for (Rec p : e.recs("photos")) {
            photos.add(Rec.of("product_image", st.imageUrl(p.s("path")), "image_id", p.s("id")));
        }
        sec[6].with("exp_images", photos);
        sec[7].with("experience_description", e.s("what_we_do"));
        sec[8].with("location_description", e.s("location_description"));
        Rec a = e.rec("address");
        sec[9].with("latitude", a.d("lat")).with("longitude", a.d("lng")).with("city", a.s("city"))
                .with("state", a.s("state")).with("country", a.s("country")).with("zip", a.s("zip"))
                .with("address", a.s("address"));
        List<Rec> kits = new ArrayList<>();
        for (Rec k : e.recs("kits")) {
            kits.add(Rec.of("kit_id", k.s("id"), "kit_title", k.s("title"), "kit_details", k.s("details"),
                    "kit_count", k.s("count"), "kit_description", k.s("description")));
        }
        sec[10].with("kit_details", kits);
        sec[11].with("note_to_guest", e.s("note_to_guest"));
        sec[12].with("about_host", e.s("about_host"));
        sec[13].with("guest_requirement", e.s("guest_requirement"));
        sec[14].with("group_size", e.s("group_size"));
        sec[15].with("price", (int) Math.round(e.d("price"))).with("currency_code", e.s("currency"));
        sec[16].with("cancel_policy", e.s("cancel_policy")).with("cancel_percentage", e.s("cancel_percentage"))
                .with("cancel_policy_description", e.s("cancel_policy_des")).with("security_deposit", e.s("security_deposit"))
                .with("currency_code", e.s("currency")).with("meta_title", e.s("meta_title"))
                .with("meta_keyword", e.s("meta_keyword")).with("meta_description", e.s("meta_description"));
        Rec result = new Rec();
        for (int i = 0; i < SECTIONS.length; i++) {
            result.put(SECTIONS[i], sec[i]);
        }
        List<Rec> languages = new ArrayList<>();
        for (Rec l : st.table("languages")) {
            languages.add(Rec.of("language_code", l.s("code"), "language_name", l.s("name")));
        }
        List<Rec> currencies = new ArrayList<>();
        int n = 0;
        for (Rec c : st.table("currencies")) {
            currencies.add(Rec.of("id", String.valueOf(++n), "country_symbols", c.s("symbol"), "currency_type", c.s("code")));
        }
        return StubServer.ok(message).with("experience_id", e.s("id")).with("completed_steps", completedSteps(e))
                .with("experience_status", e.s("status"))
                .with("experience_categories", categories(st)).with("known_languages", languages)
                .with("Currency", currencies).with("result", List.of(result));
    }
}
