package com.torbedex.lift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.request.AccountLoginRequest;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.stubserver.StubServer;
import com.torbedex.lift.view.model.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Shared setup of the screen tests: the stand-in server on loopback with ApiConstants.baseUrl
 * pointed at it, users in it, and waiting on the main looper for a request's answer.
 */
public final class ServerFixture {
    public final StubServer server;

    public ServerFixture() throws IOException {
        server = StubServer.start();
        ApiConstants.baseUrl = server.baseUrl();
    }

    /** Stops the server and forgets the signed-in user (app singletons outlive a test). */
    public void stop() {
        server.stop();
        UserSession.getInstance().clear();
    }

    /** An account user known to the server. */
    public Store.User addUser(String account, String pwd, String nickName) {
        synchronized (server.store) {
            Store.User u = server.store.newUser();
            u.account = account;
            u.pwd = pwd;
            u.nickName = nickName;
            return u;
        }
    }

    /** Adds the user and signs in through the app's own request, so later requests carry the session. */
    public Store.User signIn(String account, String pwd, String nickName) {
        Store.User u = addUser(account, pwd, nickName);
        final boolean[] done = { false };
        new AccountLoginRequest(RuntimeEnvironment.getApplication(), new IRequestCallback<ILoginRes>() {
            @Override
            public void OnCompleteData(String url, CallbackStatus status, ILoginRes res) {
                if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
                    UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), res.Value);
                }
                done[0] = true;
            }
        }, account, pwd).execute();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        assertTrue(UserSession.getInstance().isLoggedIn());
        return u;
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s: requests answer on a worker
     * thread and call back on the main looper.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets a request that should change nothing run to its answer (there is nothing to wait on). */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
