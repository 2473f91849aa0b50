package com.obdelia.cartoon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpsUtils {
    /**
     * 根据URL获取InputStream，封装在了方法里面
     * @param path
     * @return
     */
    public static InputStream getInputStreamFromUrl(String path) {
        // Returns null when the status is not 200 or an IOException occurs, so callers must check
        // for null before reading.
        InputStream is = null;
        try {
            URL url = new URL(path);
            /*
            知识点：HttpURLConnection和HttpsURLConnection用于管理http和Https的网络连接。
             */
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setReadTimeout(5000);
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");
            if (con.getResponseCode() == 200) {
                is = con.getInputStream();
            } else {
                con.disconnect();
            }
        } catch (IOException e) {
            System.out.println("获取网络图片出现异常，图片路径为：" + path);
            e.printStackTrace();
        }
        return is;
    }

    /**
     * 生成缩放后的Bitmap
     * @param is
     * @return
     * @throws Exception
     */
    public static Bitmap getFitSampleBitmap(InputStream is) throws Exception{
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        /*Options的类型成员变量有 inJustDecodeBounds
        If set to true, the decoder will return null (no bitmap), but the out… fields will still be set,
        allowing the caller to query the bitmap without having to allocate the memory for its pixels.
         */
        localOptions.inJustDecodeBounds = true;
        // The stream can be read only once, so it is buffered into bytes to allow the two decode
        // passes below.
        byte[] arrayOfByte = readStream(is);
        //decodeByteArray中需配置localOptions的outWidth、outHeight等参数 其bitmap为空。
        BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, localOptions);
        // Fixed factor of 2 halves each side regardless of the measured size, e.g. 800x600 decodes
        // to 400x300, a quarter of the pixels.
        localOptions.inSampleSize = 2;
        //上面的设置必须是false，否则bitmap为空
        localOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, localOptions);
    }

    /**
     * 将inputstream转换成byte数组
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while (( len = inputStream.read(buffer))!=-1) {
            byteArrayOutputStream.write(buffer,0,len);
        }
        byteArrayOutputStream.close();
        // Closes the caller's stream. A null stream throws NullPointerException at read.
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
