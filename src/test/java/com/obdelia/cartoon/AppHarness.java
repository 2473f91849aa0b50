package com.obdelia.cartoon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.retrofit.ApiService;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.utils.StaticUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;

/** Shared set-up of the app's tests: the backend replacement on this machine, a guest with consent given. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHarness {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(Integer.getInteger("backend.port", 8090));
    }

    @Before
    public void guest() throws ReflectiveOperationException {
        // ButterKnife re-enables clicks by a post that Robolectric drops between tests.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests stay registered on EventBus; a fresh bus keeps their answers out.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Glide keeps one engine per JVM; a fresh one belongs to this test's application. The last one is not shut
        // down: earlier tests' screens keep it, and a late network answer to one of them may still load an image.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Constant.TOKEN = "";
        SPUtils.getInstance().remove("token");
        StaticUtil.isCheck = false;
        SPUtils.getInstance().put("first_app", true);
        // A returning user: the new-user guides are done (the guide tests clear these).
        SPUtils.getInstance().put("guide_app_new", true);
        SPUtils.getInstance().put("guide_task_app_new", true);
        SPUtils.getInstance().put("cartoonGuide", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds (network answers arrive from io threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending network answers and posted work finish. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ApiService api() {
        return RetrofitUtilsNew.getApiService();
    }

    public static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Logs the phone in on the backend with the SMS code it issued, through the app's ApiService; the first time makes the account. */
    public static void register(String phone) {
        api().getSmsCode(params("phone", phone)).blockingFirst();
        api().userLogin(params("phone", phone, "auth_code", server.lastSmsCode(phone))).blockingFirst();
    }

    /** Logs the phone's user in as the app does after SMS login: the backend's token handed to TCApplication. */
    public static void loginAs(String phone) {
        TCApplication.getInstance().loginSuccess(server.tokenOf(phone));
    }

    /** A user with this phone, logged in on the backend and in the app. */
    public static void login(String phone) {
        register(phone);
        loginAs(phone);
    }
}
