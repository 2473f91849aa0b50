/*
 * A single check that the test backend verifies the signature the app's UserAgentInterceptor adds:
 * the same request is answered with code 200 when sent as signed, and refused with 401 and a
 * signature message once a query parameter changes after signing. answer sends a request
 * synchronously and returns its JSON body.
 */
package com.obdelia.cartoon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.retrofit.UserAgentInterceptor;

import org.junit.Test;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The backend replacement's checks not already proven by the screens' tests. */
public class BackendTest extends AppHarness {

    static JsonObject answer(OkHttpClient client, HttpUrl url) throws IOException {
        // execute() is synchronous and the try-with-resources closes the response; the body is
        // parsed as a JSON object, so any other body fails the test.
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** Signed by the app's interceptor a request is answered; changed after signing, it is refused. */
    @Test
    public void requestWhoseTokenDoesNotMatchIsRefused() throws IOException {
        HttpUrl url = HttpUrl.get(Constant.BASE_URL + "vip/vip_package/packages");
        OkHttpClient signed = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).build();
        assertEquals(200, answer(signed, url).get("code").getAsInt());
        // newBuilder keeps the signing interceptor and appends this one; application interceptors
        // run in the order added, so device_type is rewritten after the signature was computed.
        OkHttpClient changed = signed.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().setQueryParameter("device_type", "ios").build()).build()))
                .build();
        JsonObject refused = answer(changed, url);
        assertEquals(401, refused.get("code").getAsInt());
        assertEquals("签名错误", refused.get("msg").getAsString());
    }
}
