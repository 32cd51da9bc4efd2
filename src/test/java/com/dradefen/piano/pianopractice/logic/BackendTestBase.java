package com.dradefen.piano.pianopractice.logic;

import backend.BackendServer;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Runs the app's logic singletons against the backend replacement, collecting what they post on EventBus. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static BackendServer server;
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(Integer.getInteger("backend.port", 18080));
    }

    /** A new event bus for each test: screens of earlier tests stay registered on the old one. */
    @Before
    public void subscribe() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Runs the main looper until an event of the type that passes the check arrives. */
    protected <T> T await(Class<T> type, Predicate<T> check) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            for (Object e : events) {
                if (type.isInstance(e) && check.test(type.cast(e))) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            sleep();
        }
        throw new AssertionError("no " + type.getSimpleName() + " arrived");
    }

    /** Signs in through the SMS flow with the code the server sent; returns the user id. */
    protected int login(String phone) {
        MessagePage.getInstance().getMessagePage(phone);
        for (int i = 0; i < 400 && server.smsCode(phone) == null; i++) sleep();
        MessageLoginPage.getInstance().getMessageLoginPage(phone, server.smsCode(phone));
        await(LogicAuth.AuthEvent.class, e -> e.result == 1);
        return AppConfig.userId;
    }

    protected static void guest() {
        LogicAuth.getInstace().setToken("");
        LogicAuth.getInstace().setUid(0);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
