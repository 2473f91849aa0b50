// Backend replacement (stubs/backend) for the app's own server, which cannot be had here: one signed request.
package backend;

import java.util.Map;

/** One signed request of the backend stand-in: its parameters, the user its user_token names, the answer message. */
final class Req {
    final Map<String, String> params;
    /** Null for a guest (no user_token, or one that no longer names a user). */
    final Accounts.User user;
    String msg = "请求成功";

    Req(Map<String, String> params, Accounts.User user) {
        this.params = params;
        this.user = user;
    }

    /** A required, non-empty parameter; otherwise the answer is code 400. */
    String str(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "缺少参数 " + name);
        }
        return v.trim();
    }

    String opt(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    long num(String name) {
        String v = str(name);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, "参数错误 " + name);
        }
    }

    int integer(String name) {
        return (int) num(name);
    }

    int optInt(String name, int def) {
        return params.get(name) == null || params.get(name).trim().isEmpty() ? def : integer(name);
    }

    /** A page number of 1 or more, 1 when absent. */
    int page() {
        int p = optInt("page", 1);
        if (p < 1) {
            throw new BackendServer.ApiError(400, "参数错误 page");
        }
        return p;
    }

    /** For the endpoints whose data is a plain String: the data and the message are the same text. */
    String done(String text) {
        msg = text;
        return text;
    }
}
