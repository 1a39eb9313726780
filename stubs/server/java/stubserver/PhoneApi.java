/*
 * STAND-IN, not the real service: the routes of the stub server (StubServer) that only the phone
 * front end calls (network.ApiService); the paths it shares with the TV are served by the other
 * route files. It answers from the same state.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonObject;

final class PhoneApi {
    private PhoneApi() {
    }

    static void register(StubServer s) {
        s.route("GET", "/api/v1/channels", OPTIONAL, c -> ok(s.arr("channels")));

        // Analytics events: only kept in the request log.
        s.route("POST", "/api/v1/event", OPTIONAL, c -> ok(null));

        // A signed-in phone confirms the code of a TV's QR login for its user.
        s.route("POST", "/api/v1/auth/authorize-code", USER, c -> {
            JsonObject qr = need(find(s.arr("qr_codes"), q -> String.valueOf(c.s("code")).equals(str(q, "code"))));
            qr.addProperty("user_id", id(c.user()));
            return ok(null);
        });
    }
}
