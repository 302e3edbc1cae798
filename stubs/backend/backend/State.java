// Backend replacement: the state it keeps across restarts (installs, users with their
// passwords, login tokens, answers, coupons taken and used, view counts), saved as JSON.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class State {
    transient Path file;
    Map<String, String> installs = new LinkedHashMap<>();
    List<User> users = new ArrayList<>();
    Map<String, String> tokens = new LinkedHashMap<>();
    Map<String, Integer> views = new LinkedHashMap<>();

    static class User {
        String id;
        String email;
        String password;
        String facebookID;
        String first_name = "";
        String last_name = "";
        String mobile = "";
        String birthday = "";
        String gender = "";
        String img_profile = "";
        List<String> answered = new ArrayList<>();
        Map<String, String> coupons = new LinkedHashMap<>();

        String name() {
            return (first_name + " " + last_name).trim();
        }
    }

    static State load(Path file) throws IOException {
        State state = Files.exists(file)
                ? BackendServer.GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), State.class)
                : new State();
        state.file = file;
        return state;
    }

    synchronized void save() {
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.write(file, BackendServer.GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    synchronized User byEmail(String email) {
        for (User user : users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    synchronized User byFacebook(String facebookID) {
        for (User user : users) {
            if (facebookID != null && facebookID.equals(user.facebookID)) {
                return user;
            }
        }
        return null;
    }

    synchronized User newUser() {
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        users.add(user);
        return user;
    }

    synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    synchronized String install(String fcmToken) {
        String uuid = installs.get(fcmToken);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            installs.put(fcmToken, uuid);
        }
        return uuid;
    }

    synchronized void count(String action, String id) {
        views.merge(action + ":" + id, 1, Integer::sum);
    }

    static void setPassword(User user, String password) {
        user.password = password;
    }

    static boolean checkPassword(User user, String password) {
        return user.password != null && user.password.equals(password);
    }

    /** Profile pictures live beside the state file. */
    synchronized String savePicture(User user, byte[] bytes) {
        String name = user.id + "-" + System.currentTimeMillis() + ".jpg";
        try {
            Path dir = file.resolveSibling("pictures");
            Files.createDirectories(dir);
            Files.write(dir.resolve(name), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return name;
    }

    synchronized byte[] picture(String name) {
        Path path = file.resolveSibling("pictures").resolve(name);
        try {
            return Files.exists(path) ? Files.readAllBytes(path) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
