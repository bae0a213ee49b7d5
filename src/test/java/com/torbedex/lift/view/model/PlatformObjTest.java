package com.torbedex.lift.view.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformObjTest {

    @Test
    public void platformIdentitySurvivesAParcel() {
        PlatformObj obj = new PlatformObj(2);
        obj.openId = "1234";
        obj.accessToken = "token";
        obj.expiresIn = 1700000000000L;
        obj.nickName = "Ann";
        obj.picUrl = "http://127.0.0.1/a.png";
        obj.refreshToken = "refresh";

        Parcel parcel = Parcel.obtain();
        obj.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlatformObj copy = PlatformObj.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.loginType);
        assertEquals("1234", copy.openId);
        assertEquals("token", copy.accessToken);
        assertEquals(1700000000000L, copy.expiresIn);
        assertEquals("Ann", copy.nickName);
        assertEquals("http://127.0.0.1/a.png", copy.picUrl);
        assertEquals("refresh", copy.refreshToken);
    }
}
