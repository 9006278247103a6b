/*
 * Helpers for WebView pages: deciding whether a new URL is the same page on a mobile host variant,
 * pulling the host out of a URL, testing whether text looks like a web address, appending a
 * timestamp parameter, and drawing a WebView into a Bitmap. IsRepeatWebSite trims both URLs to
 * host and path segments and passes the hosts to ISMobileDomain; the other methods stand alone.
 */
package com.norverex.eplatform.english.utiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView 工具类
 */
public class WebViewUtil {
    /**
     * Object.toString on a Class gives "class " followed by the full class name.
     */
    private String TAG = getClass().toString();


    private boolean ISMobileDomain(String Domain,String TargetDomains){
        boolean result=false;
        if(!Domain.equals("")){
            String[] Domains=Domain.split("\\.");

            Log.i(TAG,"查看移动域名 ：   "+Domains.length);
            String Domain1="m";
            String Domain2="mt";
            String Domain3="3g";

            // Starts at 1 so that the first label is dropped and the remaining labels are appended
            // to each prefix.
            for(int i=1;i<Domains.length;i++){
                Domain1+="."+Domains[i];
                Domain2+="."+Domains[i];
                Domain3+="."+Domains[i];
            }

            Log.i(TAG,"查看移动域名 ：   "+Domain+"   *   "+Domain1+"  "+Domain2+"  "+Domain3 +"  "+TargetDomains+"  "+Domains.length);

            if(TargetDomains.contains(Domain1) ||TargetDomains.contains(Domain2)||TargetDomains.contains(Domain3)||TargetDomains.contains(Domain)){
                result=true;
            }
        }
        return result;
    }

    public boolean IsRepeatWebSite(String lastUrl,String newUrl){
        boolean result=false;
        if(lastUrl != null && newUrl != null) {
            Log.i(TAG, "重定向判断0  ： lastUrl  newUrl ：  "+lastUrl+"  "+newUrl+"  "+lastUrl.indexOf("?"));

            if (lastUrl.indexOf("?") != -1) lastUrl = lastUrl.substring(0, lastUrl.indexOf("?"));
            if (newUrl.indexOf("?") != -1) newUrl = newUrl.substring(0, newUrl.indexOf("?"));
            String[] Domain1;
            String[] Domain2;

            if (lastUrl.contains("https")) {
                lastUrl = lastUrl.substring("https://".length(), lastUrl.length());
                Domain1 = lastUrl.split("/");
            } else {
                lastUrl = lastUrl.substring("http://".length(), lastUrl.length());
                Domain1 = lastUrl.split("/");
            }

            if (newUrl.contains("https")) {
                newUrl = newUrl.substring("https://".length(), newUrl.length());
                Domain2 = newUrl.split("/");
            } else {
                newUrl = newUrl.substring("http://".length(), newUrl.length());
                Domain2 = newUrl.split("/");
            }

            Log.i(TAG, "重定向判断1  ： lastUrl  newUrl ：  "+lastUrl+"  "+newUrl);

            // The segment counts are checked first, so the loop below never indexes past either
            // array.
            if (Domain1.length == Domain2.length && ISMobileDomain(Domain1[0], Domain2[0])) {
                Log.i(TAG, "重定向判断2   ： Domain1.length  Domain2.length ：  "+Domain1.length+"  "+Domain2.length);

                for (int i = 1; i < Domain1.length; i++) {
                    Log.i(TAG, "重定向判断3   ： Domain1[i]  Domain2[i] ：  "+Domain1[i]+"  "+Domain2[i]);

                    if (!Domain1[i].equals(Domain2[i])) {
                        return result;
                    }
                }
                return true;
            }
        }
        return result;
    }

    public static String getDoMain(String url){
        String Domain;
        if(url.contains("https")){
            Domain=url.substring("https://".length(),url.length()).split("/")[0];
        }else if(url.contains("http")){
            Domain=url.substring("http://".length(),url.length()).split("/")[0];
        }else{
            Domain=url.split("/")[0];
        }
        return Domain;
    }

    /**
     * 页面截图
     * @param webView 网页页面
     * @param w 网页宽度
     * @param h 网页高度
     * @return  截图
     */
    public Bitmap getWebScreen(WebView webView,int w,int h){
        Bitmap webBitmap=null;
        if(webView!=null) {
            // A zero or negative width or height leaves the bitmap null, so the method returns
            // null, as it also does for a null webView.
            if(w > 0 && h > 0)
                webBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

            if(webBitmap!=null) {
                Canvas c= new Canvas(webBitmap);
                webView.draw(c);
            }
        }
        return webBitmap;
    }



    //“截屏”方法 -- 采用Picture截图
    private Bitmap captureWebView(WebView webView){
        Picture snapShot = webView.capturePicture();
        // The target is a fixed 480×480 area, so picture content beyond it is cut off.
        Bitmap bmp = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }

    //截取webView绘图缓存的 480x480 区域 -- 采用Bitmap截图
    private Bitmap captureWebViewVisibleSize(WebView webView){
        //截取屏幕
        Bitmap bmp = webView.getDrawingCache();
        Rect frame = new Rect(0,0,480,480);
        // Crops the top-left 480×480 region of the drawing cache, so the cache must be at least
        // that large in both directions.
        Bitmap bitmap = Bitmap.createBitmap(bmp, frame.left, frame.top, frame.width(), frame.height());

        return bitmap;
    }

    /**
     * 判断文本是不是Url地址
     * @param url 待判断的地址
     * @return 是否为Url地址
     */
    public static boolean IsUrl(String url){
        String standard="^(http://www.|www.)[\\S]+\\.(com|org|net|mil|edu|int|COM|ORG|NET|MIL|EDU|cn|red|com.cn|wang|cc|ren|pub|co|org.cn|gov.cn|net.cn|com.cn)$";
        Pattern pattern=Pattern.compile(standard);
        Matcher match=pattern.matcher(url);
        return match.find();
    }

    public static String addUrlTimestamp(String url) {
        String timestamp = "" + System.currentTimeMillis();

        // Uses "&" when a query already exists and "?" otherwise, so "a/b" becomes "a/b?t=" plus
        // the current milliseconds and repeated loads carry distinct URLs.
        if (url.indexOf("?") >= 0) {
            url += "&t=" + timestamp;
        }
        else {
            url += "?t=" + timestamp;
        }
        return url;
    }
}
