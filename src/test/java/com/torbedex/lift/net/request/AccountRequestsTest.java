package com.torbedex.lift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.net.response.IRegisterRes;
import com.torbedex.lift.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    private StubServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        ApiConstants.baseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private IRegisterRes register(String account, String pwd, String nickName, int gender) throws Exception {
        RecordingCallback<IRegisterRes> cb = new RecordingCallback<IRegisterRes>();
        RegisterRequest request = new RegisterRequest(context, cb);
        request.account = account;
        request.pwd = pwd;
        request.nickName = nickName;
        request.gender = gender;
        request.execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        return cb.response;
    }

    private ILoginRes login(String account, String pwd) throws Exception {
        RecordingCallback<ILoginRes> cb = new RecordingCallback<ILoginRes>();
        new AccountLoginRequest(context, cb, account, pwd).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        return cb.response;
    }

    @Test
    public void registerThenLoginGivesBackTheStoredUser() throws Exception {
        IRegisterRes registered = register("ann@example.com", "secret", "Ann", 1);
        assertTrue(registered.isSuccess());
        assertNotNull(registered.Value.UserId);

        ILoginRes res = login("ann@example.com", "secret");
        assertTrue(res.isSuccess());
        assertEquals(registered.Value.UserId, res.Value.UserId);
        assertEquals("Ann", res.Value.NickName);
        assertEquals(1, res.Value.Gender);
        // server time is epoch ms + 8 h
        assertTrue(Math.abs(res.Value.NowTicks - (System.currentTimeMillis() + 28800000L)) < 60000L);
    }

    @Test
    public void takenAccountIsRefused() throws Exception {
        assertTrue(register("bob@example.com", "one", "Bob", 0).isSuccess());
        IRegisterRes again = register("bob@example.com", "two", "Bobby", 0);
        assertFalse(again.isSuccess());
        assertEquals("This account is already registered", again.ExceptionMsg);
    }

    @Test
    public void wrongPasswordIsNotSuccessfulWithTheServersMessage() throws Exception {
        register("cy@example.com", "right", "Cy", 0);
        ILoginRes res = login("cy@example.com", "wrong");
        assertFalse(res.isSuccess());
        assertEquals("Wrong account or password", res.ExceptionMsg);
    }

    @Test
    public void passwordChangeUsesTheLoginSession() throws Exception {
        register("di@example.com", "old", "Di", 1);
        login("di@example.com", "old");
        RecordingCallback<BaseResponse2> cb = new RecordingCallback<BaseResponse2>();
        new ChangePasswordRequest(context, cb, "old", "new").execute();
        assertTrue(cb.await().response.isSuccess());

        assertFalse(login("di@example.com", "old").isSuccess());
        assertTrue(login("di@example.com", "new").isSuccess());
    }
}
