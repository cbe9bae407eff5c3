/*
 * Checks the network layer against the stub server from ServerRule: a login through ApiWrapper
 * yields the merchant's user data or fails with the server's message, and a raw request with a bad
 * signature is refused.
 */
package com.lansavio.tiesimerchant.network;

import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansavio.tiesimerchant.module.UserInfoData;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiWrapperTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both the value and the error go to the same setter, so the result is a UserInfoData on
     * success or a Throwable on failure, and each test casts it to what it expects.
     */
    private Object login(String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        ApiWrapper.getInstance().login(RuntimeEnvironment.getApplication(), "13800138000", password)
                .subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginAnswersTheMerchantAndAToken() {
        UserInfoData user = (UserInfoData) login("abc12345");
        assertEquals(10001, user.getMerchantId());
        assertEquals("湖畔小馆", user.getMerchantName());
        assertEquals("1", user.getMerchantType());
        // The token must name an account in the stub server's state, which shows the server issued
        // it.
        assertNotNull(server.state().account(user.getAuthToken()));
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        Throwable error = (Throwable) login("wrong");
        assertEquals("账号或密码错误", error.getMessage());
    }

    @Test
    public void badSignatureIsRefused() throws Exception {
        // A plain OkHttpClient is used instead of ApiWrapper, so the made-up checkToken reaches
        // the server as written.
        Request request = new Request.Builder()
                .url(server.server().url() + "/api/v1/homepage/route?stampToken=1&checkToken=0123456789abcdef")
                .build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        // The refusal arrives as a JSON body whose status field is the string "403".
        assertEquals("403", answer.get("status").getAsString());
        assertTrue(answer.get("message").getAsString().contains("签名错误"));
    }
}
