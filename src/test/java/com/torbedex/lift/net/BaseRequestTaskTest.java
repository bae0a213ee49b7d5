/*
 * Checks how a request task reports to its callback when it is cancelled and when no server is
 * listening. Each test drives an AccountLoginRequest and reads the result through
 * RecordingCallback, whose await pumps the main looper until the first callback arrives.
 * Cancellation must report CANCEL once, and a refused connection must report FAILED, both with no
 * response.
 */
package com.torbedex.lift.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.request.AccountLoginRequest;
import com.torbedex.lift.net.response.ILoginRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTaskTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void cancelledRequestCallsBackCancelOnce() throws Exception {
        RecordingCallback<ILoginRes> cb = new RecordingCallback<ILoginRes>();
        AccountLoginRequest task = new AccountLoginRequest(RuntimeEnvironment.getApplication(), cb, "a@b.cn", "pw");
        task.execute();
        // Cancelling straight after execute lets the cancel reach the task before the worker can
        // finish the login.
        task.cancelIfRunning();
        cb.await();
        // the worker's own answer, arriving later, is dropped
        Thread.sleep(300);
        // Runs anything posted during the sleep, so the later count of 1 shows that the worker's
        // result never reached the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallbackStatus.CANCEL, cb.status);
        assertNull(cb.response);
        assertEquals(1, cb.calls);
    }

    @Test
    public void noServerGivesFailureWithNullResponse() throws Exception {
        // Binding to port 0 takes a free loopback port, and closing it at once leaves a port that
        // nothing listens on, so the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        // The base URL is a static field read by the requests, so this points the login request at
        // the closed port.
        ApiConstants.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/";
        RecordingCallback<ILoginRes> cb = new RecordingCallback<ILoginRes>();
        new AccountLoginRequest(RuntimeEnvironment.getApplication(), cb, "a@b.cn", "pw").execute();
        cb.await();
        assertEquals(CallbackStatus.FAILED, cb.status);
        assertNull(cb.response);
    }
}
