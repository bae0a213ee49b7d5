/*
 * Stand-in for the app's backend (not the real service): the MyAccount service path.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.torbedex.lift.stubserver.StubServer.Call;
import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.User;

/** Accounts: register, log in (account or third party), reset and change the password, edit the profile. */
final class AccountService {

    static final String PATH = "MyAccount";

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(PATH, "registerUser", c -> {
            String account = c.str("Account");
            if (account == null || account.trim().isEmpty() || c.str("Pwd") == null) {
                throw new Failure("Account and password are required");
            }
            if (store.userByAccount(account) != null) {
                throw new Failure("This account is already registered");
            }
            User u = store.newUser();
            u.account = account;
            u.pwd = c.str("Pwd");
            u.nickName = c.str("NickName");
            u.gender = c.num("Gender");
            c.login(u, store);
            return userInfo(server, u);
        });

        server.on(PATH, "login", c -> {
            User u = store.userByAccount(c.str("Account"));
            if (u == null || u.pwd == null || !u.pwd.equals(c.str("Pwd"))) {
                throw new Failure("Wrong account or password");
            }
            c.login(u, store);
            return userInfo(server, u);
        });

        server.on(PATH, "loginPlatform", c -> {
            String openId = c.str("OpenId");
            if (openId == null || openId.isEmpty()) {
                throw new Failure("Sign-in was not completed");
            }
            String key = c.num("LoginType") + ":" + openId;
            User u = store.userByPlatform(key);
            if (u == null) {
                u = store.newUser();
                u.platformKey = key;
                u.nickName = c.str("NickName");
                u.gender = c.num("Gender");
                u.photo = c.str("PicUrl") == null ? "" : c.str("PicUrl");
            }
            c.login(u, store);
            return userInfo(server, u);
        });

        server.on(PATH, "forgetPwd", c -> {
            User u = store.userByAccount(c.str("Account"));
            if (u == null) {
                throw new Failure("No account is registered under this address");
            }
            // a stand-in: nothing is mailed
            return new JsonPrimitive("A reset link has been sent to " + u.account);
        });

        server.on(PATH, "changeUserPwd", c -> {
            User u = c.me();
            if (u.pwd == null || !u.pwd.equals(c.str("OldPwd"))) {
                throw new Failure("The old password is wrong");
            }
            u.pwd = c.str("NewPwd");
            return null;
        });

        // Action 1 nickname, 2 signature, 3 gender (Data "男" = male 0, else female 1, as the app stores it)
        server.on(PATH, "changeUserInfo", c -> {
            User u = c.me();
            String data = c.str("Data");
            switch (c.num("Action")) {
                case 1:
                    u.nickName = data;
                    break;
                case 2:
                    u.signature = data;
                    break;
                case 3:
                    u.gender = "男".equals(data) ? 0 : 1;
                    break;
                default:
                    throw new Failure("Unknown action");
            }
            return null;
        });
    }

    /** The user as the app's UserInfo reads it. */
    static JsonObject userInfo(StubServer server, User u) {
        JsonObject o = PeopleService.person(server, u);
        o.addProperty("Gender", u.gender);
        o.addProperty("PersonalitySignature", u.signature);
        o.addProperty("NowTicks", Store.now());
        return o;
    }

    private AccountService() {
    }
}
