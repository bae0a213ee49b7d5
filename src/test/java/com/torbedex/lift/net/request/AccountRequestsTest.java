package com.torbedex.lift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.net.response.IRegisterRes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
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
    public void wrongPasswordIsNotSuccessfulWithTheServersMessage() throws Exception {
        register("cy@example.com", "right", "Cy", 0);
        ILoginRes res = login("cy@example.com", "wrong");
        assertFalse(res.isSuccess());
        assertEquals("Wrong account or password", res.ExceptionMsg);
    }
}
