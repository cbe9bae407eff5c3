package com.lansavio.tiesimerchant.testutil;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.config.Constant;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/**
 * Starts the stand-in server on a free loopback port and points the app at it (system property tiesi.server;
 * RetrofitHelper rebuilds when it changes), and stops it after the test. It also gives the device a media scanner
 * for the camera screens. Use as {@code @Rule}.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("tiesi.server", server.url());
        Robolectric.setupContentProvider(MediaScanner.class, "media");
    }

    @Override
    protected void after() {
        System.clearProperty("tiesi.server");
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    /** Signs in the seed's first account as LoginActivity leaves it: a token the server knows and the session prefs. */
    public JsonObject signIn() {
        JsonObject account = state().seed("account").getAsJsonArray("accounts").get(0).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(context, Constant.USER_TOKEN, state().login(account));
        PreferencesUtil.putBoolean(context, Constant.IS_LOGIN, true);
        PreferencesUtil.putLong(context, Constant.USER_ID, account.get("merchantId").getAsLong());
        PreferencesUtil.putString(context, Constant.USER_NAME, account.get("merchantName").getAsString());
        PreferencesUtil.putString(context, Constant.MERCHANT_TYPE, account.get("merchantType").getAsString());
        return account;
    }
}
