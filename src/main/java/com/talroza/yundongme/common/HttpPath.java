/*
 * Builds each server address by appending a fixed endpoint name to a base address that is chosen
 * again on every call. The base comes from the yundongme.server system property when it is set,
 * and otherwise from the server_url string resource of the App instance, so a change to the
 * property applies on the next call. No separator is added, so the base must end with one: a base
 * of B/ gives B/login.php.
 */
package com.talroza.yundongme.common;

import com.talroza.yundongme.R;
import com.talroza.yundongme.application.App;

/**
 * 服务器地址。根地址取自设置 server_url（res/values/settings.xml），设置了系统属性 yundongme.server 时取它。
 */
public class HttpPath {

    /**
     * Name of the system property that overrides the resource base; path reads it on every call
     * instead of caching it.
     */
    public static final String SERVER_SETTING = "yundongme.server";

    private static String path(String name) {
        String server = System.getProperty(SERVER_SETTING);
        // Falls back to the resource only when the property is unset, and that fallback needs
        // App.onCreate to have stored the instance.
        return (server != null ? server : App.getInstance().getString(R.string.server_url)) + name;
    }

    // 用户
    public static String getLoginUrl() {
        return path("login.php");
    }

    public static String getRegisterUrl() {
        return path("register.php");
    }

    public static String getAddUserInfoUrl() {
        return path("add_userinfo.php");
    }

    public static String getUserInfoUrl() {
        return path("userinfo.php");
    }

    public static String getUpdateUserInfoPath() {
        return path("update_userinfo.php");
    }

    public static String getUpdateUrl() {
        return path("update.php");
    }

    // 动圈
    public static String getZhishiPath() {
        return path("zhishi.php");
    }

    public static String getJiankangyinshiPath() {
        return path("jiankangyinshi.php");
    }

    public static String getQuwenPath() {
        return path("quwen.php");
    }

    public static String getRebosaishiPath() {
        return path("rebosaishi.php");
    }

    public static String getMeituPath(int i) {
        // The image number goes straight into the file name, so getMeituPath(3) gives the base
        // followed by meitu/3.png.
        return path("meitu/" + i + ".png");
    }

    // 健身活动
    public static String getJianshenUrl() {
        return path("jianshen.php");
    }

    public static String getJianshenPageUrl() {
        // The page, refresh and loadmore variants differ here only in the endpoint name they
        // append.
        return path("jianshen_page.php");
    }

    public static String getJianshenRefreshUrl() {
        return path("jianshen_refresh.php");
    }

    public static String getJianshenLoadMoreUrl() {
        return path("jianshen_loadmore.php");
    }

    public static String getJianshenByUserPath() {
        return path("jianshen_by_user.php");
    }

    public static String getMoreJianshenByUserPath() {
        return path("jianshen_by_user_page.php");
    }

    public static String getOrganizerJianshenRefreshUrl() {
        return path("organizer_jianshen_refresh.php");
    }

    public static String getOrganizerJianshenLoadMoreUrl() {
        return path("organizer_jianshen_loadmore.php");
    }

    // 篮球活动
    public static String getJoinBasketballPath() {
        // The basketball group mirrors the jianshen group endpoint for endpoint, with "basketball"
        // in place of "jianshen", though its first two getters are named getJoinBasketballPath and
        // getMoreJoinBasketballPath.
        return path("basketball.php");
    }

    public static String getMoreJoinBasketballPath() {
        return path("basketball_page.php");
    }

    public static String getBasketballRefreshUrl() {
        return path("basketball_refresh.php");
    }

    public static String getBasketballLoadMoreUrl() {
        return path("basketball_loadmore.php");
    }

    public static String getBasketballByUserPath() {
        return path("basketball_by_user.php");
    }

    public static String getMoreBasketballByUserPath() {
        return path("basketball_by_user_page.php");
    }

    public static String getOrganizerBasketballRefreshUrl() {
        return path("organizer_basketball_refresh.php");
    }

    public static String getOrganizerBasketballLoadMoreUrl() {
        return path("organizer_basketball_loadmore.php");
    }

    // 报名与订单
    public static String getJoinUrl() {
        return path("join.php");
    }

    public static String getJoinStatusUrl() {
        return path("join_status.php");
    }

    public static String getAllBaomingPath() {
        return path("all_baoming.php");
    }

    public static String getJinridingdanPath() {
        return path("jinridingdan.php");
    }

    public static String getAllCanyuPath() {
        return path("all_canyu.php");
    }
}
