/*
 * Signs every outgoing OkHttp request by adding common device and session parameters and an MD5
 * "token" computed over them. For a POST with a FormBody, the common fields and the original form
 * fields go into one map, which is sorted by key and joined as key+value pairs, each followed by
 * "|". Constant.SECRET and the encoded URL path are appended, the string is hashed, and the hash
 * is added as "token". The request body is then rebuilt as the original encoded form joined to the
 * common fields. A GET gets the same fields and token as query parameters, and any other request
 * passes through unchanged.
 */
package com.obdelia.cartoon.retrofit;

import android.text.TextUtils;

import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.utils.MD5;
import com.obdelia.cartoon.utils.PackageUtils;
import com.obdelia.cartoon.utils.PhoneUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        HttpUrl.Builder pathUrlBuilder = originalRequest.url().newBuilder();
        if (TextUtils.equals("POST", originalRequest.method())) {
            RequestBody originalRequestBody = originalRequest.body();
            if (originalRequestBody instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                //添加表单提交的公共参数
                String device_type = "android";
                formBodyBuilder.add("device_type", device_type);
                String version = PackageUtils.getVersionName(TCApplication.getInstance());
                formBodyBuilder.add("version", version);
                String channel = TCApplication.getInstance().getChannel();
                formBodyBuilder.add("platform", channel);
                String deviceId = PhoneUtils.getUniqueId(TCApplication.getInstance());
                formBodyBuilder.add("device_id", deviceId);
                String time = String.valueOf(System.currentTimeMillis());
                formBodyBuilder.add("time", time);
                String user_token = Constant.TOKEN;
                if (!TextUtils.isEmpty(user_token)) {
                    formBodyBuilder.add("user_token", user_token);
                }
                // This map holds only what enters the signature, and it repeats the common fields
                // added to the form above, so a field added in one place and not the other makes
                // the signed set differ from the sent set.
                Map<String, String> keyMap = new HashMap<>();
                keyMap.put("device_type", device_type);
                keyMap.put("platform", channel);
                keyMap.put("version", version);
                keyMap.put("device_id", deviceId);
                keyMap.put("time", time);
                if (!TextUtils.isEmpty(user_token)) {
                    keyMap.put("user_token", user_token);
                }
                // This is the same object as originalRequestBody, which the instanceof check above
                // has already confirmed is a FormBody.
                FormBody formBody = (FormBody) originalRequest.body();
                StringBuffer urlBuffer = new StringBuffer();
                // The original fields are put after the common ones, so an original field with a
                // common name overrides that value in the signature while the body carries both; a
                // name repeated in the form keeps only its last value.
                for (int i = 0; i < formBody.size(); i++) {
                    keyMap.put(formBody.name(i), formBody.value(i));
                }
                //排序并获取参数集合
                Map<String, String> sortMap = sortMapByKey(keyMap);
                Set<Map.Entry<String, String>> entries = sortMap.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    // For example, the entries {a=1, time=5} produce "a1|time5|".
                    urlBuffer.append((entry.getKey() + entry.getValue()) + "|");
                }
                // The path excludes the query, so a form posted to "/api/list" is signed over
                // "a1|time5|" + secret + "/api/list".
                urlBuffer.append(Constant.SECRET).append(originalRequest.url().encodedPath());
                String token = MD5.getMD5(urlBuffer.toString());
                formBodyBuilder.add("token", token);
                FormBody formNewBody = formBodyBuilder.build();
                String oldParamsJson = bodyToString(originalRequestBody);
                // Both strings are already form-encoded, so "&" joins them into a valid body, and
                // an empty original form adds no leading "&". For example, "a=1" becomes
                // "a=1&device_type=android&...".
                String newParamsJson = oldParamsJson + (oldParamsJson.length() > 0 ? "&" : "") + bodyToString(formNewBody);
                requestBuilder.post(RequestBody
                        .create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newParamsJson));
            }
        }
        // The GET branch returns on its own below, so the fall-through at the end handles only
        // POST and other methods.
        if ("GET".equals(originalRequest.method())) {
            HttpUrl httpUrl = originalRequest.url();
            String device_type = "android";
            // The values are passed to the encoded variant, so the builder treats them as already
            // encoded.
            pathUrlBuilder.addEncodedQueryParameter("device_type", device_type); //添加公共请求参数
            String version = PackageUtils.getVersionName(TCApplication.getInstance());
            pathUrlBuilder.addEncodedQueryParameter("version", version); //添加公共请求参数
            String channel = TCApplication.getInstance().getChannel();
            pathUrlBuilder.addEncodedQueryParameter("platform", channel); //添加公共请求参数
            String deviceId = PhoneUtils.getUniqueId(TCApplication.getInstance());
            pathUrlBuilder.addEncodedQueryParameter("device_id", deviceId); //添加公共请求参数
            String time = String.valueOf(System.currentTimeMillis());
            pathUrlBuilder.addEncodedQueryParameter("time", time); //添加公共请求参数
            String user_token = Constant.TOKEN;
            if (!TextUtils.isEmpty(user_token)) {
                pathUrlBuilder.addEncodedQueryParameter("user_token", user_token); //添加公共请求参数
            }
            Map<String, String> keyMap = new HashMap<>();
            keyMap.put("device_type", device_type);
            keyMap.put("platform", channel);
            keyMap.put("version", version);
            keyMap.put("device_id", deviceId);
            keyMap.put("time", time);
            if (!TextUtils.isEmpty(user_token)) {
                keyMap.put("user_token", user_token);
            }
            StringBuffer urlBuffer = new StringBuffer();
            // These names are read from the original URL, so the common parameters just added to
            // the builder are not seen again. A name repeated in the query contributes only its
            // first value.
            Set<String> keys = httpUrl.queryParameterNames();//获取原有请求参数
            for (String key : keys) {
                keyMap.put(key, httpUrl.queryParameter(key));
            }
            //排序并获取参数集合
            Map<String, String> sortMap = sortMapByKey(keyMap);
            Set<Map.Entry<String, String>> entries = sortMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                urlBuffer.append((entry.getKey() + entry.getValue()) + "|");
            }
            // The GET signature follows the same layout as the POST one: sorted pairs, then the
            // secret, then the encoded path.
            urlBuffer.append(Constant.SECRET).append(httpUrl.encodedPath());
            String token = MD5.getMD5(urlBuffer.toString());
            pathUrlBuilder.addEncodedQueryParameter("token", token); //添加签名请求参数
            requestBuilder.url(pathUrlBuilder.build());
            return chain.proceed(requestBuilder.build());
        }
        // For a form POST the builder already holds the rebuilt body, and this keeps the URL
        // unchanged.
        Request newRequest = requestBuilder.url(originalRequest.url()).build();

        return chain.proceed(newRequest);

    }

    /**
     * 使用 Map按key进行排序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Callers must handle null on empty input; the callers in this class never pass an empty
        // map.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                // Natural String order compares UTF-16 code units, so uppercase keys sort before
                // lowercase ones ("Z" before "a").
                return str1.compareTo(str2);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Serializes the body into an okio Buffer and reads it back as UTF-8. A null body yields "",
     * and an IOException yields the fixed text "did not work", which then becomes part of the
     * rebuilt body.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
