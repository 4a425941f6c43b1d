package com.zenrofen.engineershome;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zenrofen.engineershome.network.bean.LoginData;
import com.zenrofen.engineershome.utils.Constant;
import com.zenrofen.engineershome.utils.SharedPreferencesHelp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;

/**
 * Base of the screen tests: the stand-in server runs with its seed, and a screen's requests run on
 * the test thread while their replies wait on the main looper until idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
        Constant.lat = 0;
        Constant.lng = 0;
        Constant.city = "城市";
        Constant.isShow = false;
        Constant.location = "";
        Constant.token = "";
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(null);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // ButterKnife turns clicks on again through the main looper, whose queue each test drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** The platform's geocoder, answering as it would in Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京市");
            return Collections.singletonList(address);
        }
    }

    /** Puts the device in Beijing's Chaoyang, as its location provider would, with permission given. */
    protected static void locateInBeijing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.92);
        location.setLongitude(116.44);
        location.setTime(1);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in through the server and stores the login data, as LoginActivity does. */
    protected LoginData login(String phone) throws Exception {
        post("getCode", "phone", phone);
        String reply = post("login", "phone", phone, "code", server.getLastCode(phone), "invite_code", "");
        LoginData data = new Gson().fromJson(
                JsonParser.parseString(reply).getAsJsonObject().get("data"), LoginData.class);
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).putLoginData(data);
        Constant.token = data.getToken();
        return data;
    }

    /** Test-only: gives the user membership days, as a completed payment would. */
    protected void grantMembership(int userId, int days) {
        server.store().user(userId).addProperty("member_day", days);
        server.store().user(userId).addProperty("member_time", System.currentTimeMillis() / 1000);
    }

    private String post(String method, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(StubServer.BASE + "/api/" + method).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
