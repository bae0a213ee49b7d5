package com.torbedex.lift;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.nineoldandroids.animation.ValueAnimator;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.connect.auth.QQAuth;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.stubserver.StubServer;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.activity.HabitScreens;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Shared setup of the screen tests, as a rule ({@code @Rule public final ServerFixture fixture =
 * new ServerFixture();}): the stand-in server on loopback with ApiConstants.baseUrl pointed at it
 * for the test, users in it, and waiting on the main looper for a request's answer.
 */
public final class ServerFixture extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws IOException {
        server = StubServer.start();
        ApiConstants.baseUrl = server.baseUrl();
    }

    /**
     * Lets the requests still running answer inside this test (a late answer would run in the next
     * one), then stops the server and forgets the signed-in user (third-party sign-ins too), what
     * the app cached for them, the objects handed to screens the test never opened, the image
     * loader, the identities and place handed to the SDK stand-ins, and the animations still running
     * (app singletons outlive a test; a running animation would keep the next test's from starting).
     */
    @Override
    protected void after() {
        do {
            waitUntil(() -> !requestRunning());
            shadowOf(Looper.getMainLooper()).idle();
        } while (requestRunning());
        server.stop();
        UserSession.getInstance().clear();
        HabitManager.getInstance().entity = null;
        HabitManager.getInstance().groupings = null;
        OffLineCheckManager.getInstance().cachedEntity = null;
        try {
            Field objects = TempObjectHolder.class.getDeclaredField("objects");
            objects.setAccessible(true);
            ((SparseArray<?>) objects.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LoginManager.getInstance().qqLogin = null;
        LoginManager.getInstance().weiboLogin = null;
        QQAuth.setTestIdentity(null, null, 0L, null);
        WeiboAuth.clearTestIdentity();
        LocationClient.clearTestLocation();
        HabitScreens.reset();
        ValueAnimator.clearAllAnimations();
    }

    /** A request of the app is on its worker thread (BaseRequestTask names it "request <method>"). */
    private static boolean requestRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("request ")) {
                return true;
            }
        }
        return false;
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
        GroupSteps.signInAgain(u);
        return u;
    }

    /** Holds each call of the method (at most 5 s) until the test counts the latch down. */
    public CountDownLatch hold(String path, String name) {
        final CountDownLatch reply = new CountDownLatch(1);
        server.on(path, name, c -> {
            try {
                reply.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            return new JsonArray();
        });
        return reply;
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
