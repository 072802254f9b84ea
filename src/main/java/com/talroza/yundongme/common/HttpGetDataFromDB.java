/*
 * Wraps a set of server calls that fill a list screen or a profile form. Each public load method
 * builds a new anonymous VolleyHandler, stores it in handler, collects request parameters into a
 * map and passes both to VolleyHttpRequest.sendRequest with an address. When a reply comes back,
 * the handler checks its success field and copies the named JSON array's entries into rawList. It
 * then runs the matching parse method over them and gives listView a new adapter of the matching
 * kind. Network errors end in a toast and JSON errors are only printed. The refresh and load-more
 * methods write an HttpPath address into url, while the other list methods send to whatever url
 * holds, so the order of calls decides where those requests go.
 */
package com.talroza.yundongme.common;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.talroza.yundongme.adapter.AllBaomingListAdapter;
import com.talroza.yundongme.adapter.DongquanAdapter;
import com.talroza.yundongme.adapter.JinridingdanAdapter;
import com.talroza.yundongme.adapter.OrganizeBasketballListAdapter;
import com.talroza.yundongme.adapter.OrganizeJianshenListAdapter;
import com.talroza.yundongme.volley.VolleyHandler;
import com.talroza.yundongme.volley.VolleyHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.talroza.yundongme.R;

/**
 * Fetches lists from the server with Volley and keeps each entry's raw JSON string in rawList. It
 * turns those strings into maps in resultList and sets a fresh adapter on listView each time a
 * response arrives. Every load method shares the same rawList: a load-more builds on the data that
 * earlier calls left there, while a refresh or a full load replaces it.
 */
public class HttpGetDataFromDB {
    /**
     * Address used by the methods that do not pick their own. The constructors set it, and the
     * refresh and load-more methods overwrite it with an HttpPath address, which later calls to
     * loadBasketball, loadJianshen, loadDongquan and the other url-based methods will then reuse.
     */
    private String url = null;

    /**
     * Each successful list reply replaces this view's adapter with a newly built one, so it must
     * be set before any list method's reply arrives.
     */
    ListView listView = null;
    //原始的返回数据链表，包含从服务器获得的所有JSON字符串
    ArrayList rawList = null;
    //处理后的数据链表，包含给Adapter使用的所有数据
    List resultList = null;

    //Context对象
    Context context = null;

    /**
     * Replaced by every load method before its request is sent; the request itself receives the
     * new instance, so overwriting this field does not affect a request already in flight.
     */
    private VolleyHandler handler = null;

    /**
     * Tag passed to every Log.v call in this class.
     */
    String tag;

    /**
     * Sets only context, leaving rawList, listView and url null. Only loadImage and
     * loadUserProfile avoid all three, so the list methods need one of the other constructors.
     */
    public HttpGetDataFromDB(Context context) {
        this.context = context;
    }

    /**
     * 声明一个可以记载数据库信息的构造函数，包含ArrayList rawList, Context context, ListView listView, String url
     */
    public HttpGetDataFromDB(ArrayList rawList, Context context, ListView listView, String url) {
        // The caller's list is kept by reference, so the load methods fill and clear the very list
        // the caller passed in, and the caller sees those changes.
        this.rawList = rawList;
        this.context = context;
        this.listView = listView;
        this.url = url;
    }

    /**
     * Same as the four-argument form, plus the log tag. The other constructors leave tag null.
     */
    public HttpGetDataFromDB(ArrayList rawList, String tag, Context context, ListView listView, String url) {
        this.rawList = rawList;
        this.tag = tag;
        this.context = context;
        this.listView = listView;
        this.url = url;
    }

    /**
     * 将JSON字符串解析出来，源数据保存在baomingList中
     */
    private List parseBaomingData(List baomingList) {
        // Reads the list it is given rather than the rawList field, although loadBaomingList
        // passes rawList. Each entry must be the JSON text of an object with username, nickname,
        // profession and age, and each map keeps those same four key names.
        List arrayList = new ArrayList();
        Map map = null;
        // A null list gives an empty result instead of an exception.
        if (baomingList != null) {
            // The try encloses the whole loop, so the first entry that fails to parse or lacks a
            // key ends it; with five entries where the third lacks "age", two maps are returned
            // and the rest are dropped.
            try {
                for (int i = 0; i < baomingList.size(); i++) {
                    map = new HashMap();
                    String baomingStr = (String) baomingList.get(i);
                    JSONObject obj = new JSONObject(baomingStr);
                    String baomingUsername = obj.getString("username");
                    String baomingNickname = obj.getString("nickname");
                    String baomingProfession = obj.getString("profession");
                    String baomingAge = obj.getString("age");
                    map.put("username", baomingUsername);
                    map.put("nickname", baomingNickname);
                    map.put("profession", baomingProfession);
                    map.put("age", baomingAge);
                    Log.v(tag, "response is getAllBaomingData nickname is" + baomingNickname);
                    arrayList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * 将JSON字符串解析出来，源数据保存在rawList中
     */
    final List parseBasketballData() {
        // Rebuilds the whole result from rawList on every call, so after a load-more the returned
        // list holds the earlier pages too. Keys are renamed from the server's underscore form,
        // e.g. "basketball_fare" becomes "basketballFare".
        List arrayList = new ArrayList();
        Map map = null;
        if (rawList != null) {
            // As in the other parse methods, one bad entry stops the loop and only the maps built
            // before it are returned.
            try {
                for (int i = 0; i < rawList.size(); i++) {
                    map = new HashMap();
                    String basketballStr = (String) rawList.get(i);
                    JSONObject obj = new JSONObject(basketballStr);
                    String basketballName = obj.getString("basketball_name");
                    String basketballLocal = obj.getString("basketball_local");
                    String basketballTime = obj.getString("basketball_time");
                    String basketballFare = obj.getString("basketball_fare");
                    map.put("basketballName", basketballName);
                    map.put("basketballLocal", basketballLocal);
                    map.put("basketballTime", basketballTime);
                    map.put("basketballFare", basketballFare);
                    Log.v(tag, "response is basketballName is" + basketballName);
                    arrayList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * 将JSON字符串解析出来，源数据保存在rawList中
     */
    final List parseJianshenData() {
        // Same scheme as parseBasketballData for the four jianshen fields, renamed the same way,
        // e.g. "jianshen_local" becomes "jianshenLocal".
        List arrayList = new ArrayList();
        Map map = null;
        if (rawList != null) {
            try {
                for (int i = 0; i < rawList.size(); i++) {
                    map = new HashMap();
                    String jianshenStr = (String) rawList.get(i);
                    JSONObject obj = new JSONObject(jianshenStr);
                    String jianshenName = obj.getString("jianshen_name");
                    String jianshenLocal = obj.getString("jianshen_local");
                    String jianshenTime = obj.getString("jianshen_time");
                    String jianshenFare = obj.getString("jianshen_fare");
                    map.put("jianshenName", jianshenName);
                    map.put("jianshenLocal", jianshenLocal);
                    map.put("jianshenTime", jianshenTime);
                    map.put("jianshenFare", jianshenFare);
                    Log.v(tag, "response is jianshenName is" + jianshenName);
                    arrayList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only this parse method logs the null case; it still returns an empty list.
            Log.v(tag, "response is organizeArrayList is null");
        }

        return arrayList;
    }

    /**
     * Parses the three canyuhuodong fields (name, local, time) from every rawList entry; used by
     * both joined-activity loaders, whose replies share this entry format.
     */
    final List parseCanyuhuodongData() {
        List arrayList = new ArrayList();
        Map map = null;
        if (rawList != null) {
            try {
                for (int i = 0; i < rawList.size(); i++) {
                    map = new HashMap();
                    String canyuStr = (String) rawList.get(i);
                    JSONObject obj = new JSONObject(canyuStr);
                    String canyuhuodongName = obj.getString("canyuhuodong_name");
                    String canyuhuodongLocal = obj.getString("canyuhuodong_local");
                    String canyuhuodongTime = obj.getString("canyuhuodong_time");
                    map.put("canyuhuodongName", canyuhuodongName);
                    map.put("canyuhuodongLocal", canyuhuodongLocal);
                    map.put("canyuhuodongTime", canyuhuodongTime);
                    Log.v(tag, "response is canyuhuodong is" + canyuhuodongName);
                    arrayList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Parses the three dongquan fields (name, content, date) into camel-case keys; used by
     * loadDongquan and loadDongquanByDate.
     */
    final List parseDongquanData() {
        List arrayList = new ArrayList();
        Map map = null;
        if (rawList != null) {
            try {
                for (int i = 0; i < rawList.size(); i++) {
                    map = new HashMap();
                    String dongquanStr = (String) rawList.get(i);
                    JSONObject obj = new JSONObject(dongquanStr);
                    String dongquanName = obj.getString("dongquan_name");
                    String dongquanContent = obj.getString("dongquan_content");
                    String dongquanDate = obj.getString("dongquan_date");
                    map.put("dongquanName", dongquanName);
                    map.put("dongquanContent", dongquanContent);
                    map.put("dongquanDate", dongquanDate);
                    Log.v(tag, "response is dongquanName is" + dongquanName);
                    arrayList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Sends no parameters to the stored url and shows the returned dongquan_list through a
     * DongquanAdapter.
     */
    public void loadDongquan() {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleDongquanResponse((String) o);
            }

            public void handleDongquanResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    // Android's JSONObject.getString turns a number into text, so a success of
                    // either 0 or "0" passes this test.
                    if (success.equals("0")) {
                        JSONArray dongquanArray = obj.getJSONArray("dongquan_list");
                        // As in loadDongquanByDate, a successful reply replaces what rawList held,
                        // so loading again does not repeat the posts.
                        rawList.clear();
                        for (int i = 0; i < dongquanArray.length(); i++) {
                            String dongquanStr = dongquanArray.getString(i);
                            // After the clear, inserting at index i is the same as appending, so
                            // rawList keeps the server's order.
                            rawList.add(i, dongquanStr);
                        }

                        resultList = parseDongquanData();
                        DongquanAdapter adapter = new DongquanAdapter(context, resultList);
                        // A new adapter is built on every reply instead of updating the old one,
                        // so the list is redrawn from the start.
                        listView.setAdapter(adapter);
                    } else {
                        // rawList is only cleared inside the success branch, so a refused reply
                        // leaves the previous entries and the current adapter in place.
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        // Passes null as the parameter map, so the request carries no form fields.
        VolleyHttpRequest.sendRequest(url, null, handler);
    }

    /**
     * Loads a page of city basketball entries. With refresh true the list is emptied when the
     * request is sent and the reply fills it from index 0; with refresh false the reply is added
     * after what rawList already holds, and the whole list is reparsed and shown again.
     */
    public void loadBasketballPage(int from, int to, final boolean refresh, final String city) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleBasketballPageResponse((String) o);
            }

            public void handleBasketballPageResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    //如果是下拉刷新，代表从头添加，否则从rawList.size()位置开始添加
                    int start = 0;
                    if (refresh) {
                        start = 0;
                    } else {
                        // Read when the reply arrives, not when the request was sent; with 10
                        // entries held and a 5-entry reply, the new entries land at indexes 10 to
                        // 14 and the adapter receives 15 maps.
                        start = rawList.size();
                    }
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray basketballArray = obj.getJSONArray("basketball_list");
                        for (int i = 0; i < basketballArray.length(); i++) {
                            String basketballStr = basketballArray.getString(i);
                            // start + i is never above rawList.size() here, because start equals
                            // the size when the loop begins and each insert grows it by one.
                            rawList.add(start + i, basketballStr);
                        }

                        resultList = parseBasketballData();
                        OrganizeBasketballListAdapter adapter = new OrganizeBasketballListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        // from and to are sent as decimal strings together with the city; this class does no
        // paging arithmetic of its own.
        Map params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("current_city", city);
        if (refresh) {
            // Writing the address into the shared url field means later calls to loadBasketball,
            // loadJianshen or the other url-based methods also go to this address.
            url = HttpPath.getBasketballRefreshUrl();
            // The list is emptied at send time, so it stays empty while the refresh is pending,
            // and it stays empty if the request fails or the reply is refused.
            rawList.clear();
        } else {
            url = HttpPath.getBasketballLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * The url parameter shadows the field, so loading an image leaves the stored address unchanged
     * and touches no list state.
     */
    public void loadImage(ImageView view, String url) {
        // Volley's image listener takes the resource id to show while loading and the one to show
        // on error.
        VolleyHttpRequest.loadImage(url, ImageLoader.getImageListener(view, R.mipmap.jiazaizhong, R.mipmap.jiazaishibai));
    }

    /**
     * Sends the city to the stored url and, on success, replaces the whole of rawList with the
     * reply's basketball_list.
     */
    public void loadBasketball(String city) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleBasketballResponse((String) o);
            }

            public void handleBasketballResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray basketballArray = obj.getJSONArray("basketball_list");
                        // Cleared only after success is confirmed, so a refused reply keeps the
                        // earlier list.
                        rawList.clear();
                        for (int i = 0; i < basketballArray.length(); i++) {
                            String basketballStr = basketballArray.getString(i);
                            rawList.add(i, basketballStr);
                        }

                        resultList = parseBasketballData();
                        OrganizeBasketballListAdapter adapter = new OrganizeBasketballListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("current_city", city);
        VolleyHttpRequest.sendRequest(url, params, handler);
    }



    /**
     * Fills three text fields from the user record, using the fixed HttpPath user-info address
     * rather than url. It touches neither rawList nor listView, so it works with the context-only
     * constructor.
     */
    public void loadUserProfile(String username, final EditText nickname, final EditText profession, final EditText age) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleUserProfileResponse((String) o);
            }

            public void handleUserProfileResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Read with getInt here, which also accepts the text "0"; a non-numeric value
                    // throws and lands in the catch.
                    int success = obj.getInt("success");
                    if (success == 0) {
                        // getString returns the JSON text of a nested object, so this works
                        // whether the server sends userinfo as an object or as a string holding
                        // JSON.
                        String userinfo = obj.getString("userinfo");
                        JSONObject userObj = new JSONObject(userinfo);
                        String nicknameStr = userObj.getString("nickname");
                        String professionStr = userObj.getString("profession");
                        String ageStr = userObj.getString("age");
                        Log.v(tag, "nickname = " + nicknameStr + " profession = " + professionStr + " age = " + ageStr);
                        nickname.setText(nicknameStr);
                        profession.setText(professionStr);
                        // There is no else branch: a non-zero success changes none of the fields
                        // and shows no message.
                        age.setText(ageStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
                Log.v(tag, "response is error" + error);
            }
        };
        Map params = new HashMap();
        params.put("username", username);
        VolleyHttpRequest.sendRequest(HttpPath.getUserInfoUrl(), params, handler);
    }

    /**
     * Sends the username and canyu_time to the stored url and shows the reply's canyu_list through
     * a JinridingdanAdapter, replacing rawList on success.
     */
    public void loadJoinedActivities(String username, String canyuTime) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleJoinedActivitiesResponse((String) o);
            }

            public void handleJoinedActivitiesResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray canyuArray = obj.getJSONArray("canyu_list");
                        rawList.clear();
                        for (int i = 0; i < canyuArray.length(); i++) {
                            String canyuhuodongStr = canyuArray.getString(i);
                            rawList.add(i, canyuhuodongStr);
                        }

                        resultList = parseCanyuhuodongData();
                        JinridingdanAdapter adapter = new JinridingdanAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        Map params = new HashMap();
        params.put("username", username);
        params.put("canyu_time", canyuTime);
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Sends the activity's name, place and time to the stored url and shows who has signed up, or
     * a one-row placeholder when the server reports no data.
     */
    public void loadBaomingList(String name, String local, String time) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleBaomingResponse((String) o);
            }

            public void handleBaomingResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    // getString throws when the key is absent, so a reply without "message" ends
                    // in the catch and no adapter is set.
                    String message = obj.getString("message");
                    if (success.equals("0")) {
                        // On "noData" only resultList is replaced; rawList is not touched here and
                        // keeps whatever an earlier call left in it.
                        if (message != null && message.equals("noData")) {
                            Map map = new HashMap();
                            // The placeholder map holds just the allbaomingName key, so none of
                            // the four keys that parseBaomingData produces are present in it.
                            map.put("allbaomingName", "暂无报名信息");
                            resultList = new ArrayList();
                            resultList.add(map);
                        } else {
                            JSONArray baomingArray = obj.getJSONArray("baoming_list");
                            Log.v(tag, "response is baoming_list length" + baomingArray.length());
                            rawList.clear();
                            for (int i = 0; i < baomingArray.length(); i++) {
                                String canyuhuodongStr = baomingArray.getString(i);
                                rawList.add(i, canyuhuodongStr);
                            }

                            // rawList is passed in explicitly, which is the only reason
                            // parseBaomingData takes a parameter.
                            resultList = parseBaomingData(rawList);
                        }
                        // Both the placeholder and the parsed branch reach this adapter, so any
                        // success reply replaces the list view's contents.
                        AllBaomingListAdapter adapter = new AllBaomingListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        Map params = new HashMap();
        params.put("canyuhuodong_name", name);
        params.put("canyuhuodong_local", local);
        params.put("canyuhuodong_time", time);
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Loads one author's basketball entries, sending the author as "faqiren" with no from or to,
     * and picking the organizer refresh or load-more address by the refresh flag.
     */
    public void loadAuthorBasketball(String author, final boolean refresh) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleAuthorBasketballResponse((String) o);
            }

            public void handleAuthorBasketballResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray basketballArray = obj.getJSONArray("basketball_list");
                        for (int i = 0; i < basketballArray.length(); i++) {
                            String basketballStr = basketballArray.getString(i);
                            // Appending with add gives the same result as inserting from
                            // rawList.size(), as the page methods do.
                            rawList.add(basketballStr);
                        }

                        resultList = parseBasketballData();
                        OrganizeBasketballListAdapter adapter = new OrganizeBasketballListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        Map params = new HashMap();
        params.put("faqiren", author);
        // A refresh empties rawList when it is sent; the reply's entries are then added after
        // those held, so a load-more appends its page.
        if (refresh) {
            url = HttpPath.getOrganizerBasketballRefreshUrl();
            rawList.clear();
        } else {
            url = HttpPath.getOrganizerBasketballLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Works like loadBasketballPage, but sends the author as "faqiren" instead of a city and uses
     * the organizer addresses.
     */
    public void loadAuthorBasketballPage(int from, int to, final boolean refresh, final String author) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleAuthorBasketballPageResponse((String) o);
            }

            public void handleAuthorBasketballPageResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    //如果是下拉刷新，代表从头添加，否则从rawList.size()位置开始添加
                    int start = 0;
                    if (refresh) {
                        start = 0;
                    } else {
                        // As in loadBasketballPage, the size is taken when the reply arrives, so
                        // the page is placed after everything held at that moment.
                        start = rawList.size();
                    }
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray basketballArray = obj.getJSONArray("basketball_list");
                        for (int i = 0; i < basketballArray.length(); i++) {
                            String basketballStr = basketballArray.getString(i);
                            rawList.add(start + i, basketballStr);
                        }

                        resultList = parseBasketballData();
                        OrganizeBasketballListAdapter adapter = new OrganizeBasketballListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("faqiren", author);
        // Refresh empties rawList at send time; load-more leaves it so the reply can extend it.
        if (refresh) {
            url = HttpPath.getOrganizerBasketballRefreshUrl();
            rawList.clear();
        } else {
            url = HttpPath.getOrganizerBasketballLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Sends the city to the stored url and replaces rawList with the reply's jianshen_list.
     */
    public void loadJianshen(String city) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleJianshenResponse((String) o);
            }

            public void handleJianshenResponse(String result) {
                Log.v(tag, "response is " + result);
                // Here the list is emptied before success is checked, so a refused or unparsable
                // reply leaves rawList empty while listView keeps showing its previous adapter.
                rawList.clear();
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray jianshenArray = obj.getJSONArray("jianshen_list");
                        for (int i = 0; i < jianshenArray.length(); i++) {
                            String jianshenStr = jianshenArray.getString(i);
                            rawList.add(i, jianshenStr);
                        }

                        resultList = parseJianshenData();
                        OrganizeJianshenListAdapter adapter = new OrganizeJianshenListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("current_city", city);
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Loads one author's jianshen entries; like loadAuthorBasketball for the request, but the
     * reply is placed using the start index as in the page methods.
     */
    public void loadAuthorJianshen(final String author, final boolean refresh) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleAuthorJianshenResponse((String) o);
            }

            public void handleAuthorJianshenResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    //如果是下拉刷新，代表从头添加，否则从rawList.size()位置开始添加
                    int start = 0;
                    // rawList was cleared when a refresh was sent, so index 0 is also its end when
                    // the reply arrives.
                    if (refresh) {
                        start = 0;
                    } else {
                        start = rawList.size();
                    }
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray jianshenArray = obj.getJSONArray("jianshen_list");
                        for (int i = 0; i < jianshenArray.length(); i++) {
                            String jianshenStr = jianshenArray.getString(i);
                            rawList.add(start + i, jianshenStr);
                        }

                        resultList = parseJianshenData();
                        OrganizeJianshenListAdapter adapter = new OrganizeJianshenListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("faqiren", author);
        // The chosen organizer address is stored in url, so it also becomes the target of later
        // url-based calls.
        if (refresh) {
            url = HttpPath.getOrganizerJianshenRefreshUrl();
            rawList.clear();
        } else {
            url = HttpPath.getOrganizerJianshenLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * The jianshen form of loadBasketballPage: same from, to and city parameters, same refresh and
     * load-more placement, with the jianshen addresses and adapter.
     */
    public void loadJianshenPage(int from, int to, final boolean refresh, final String city) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleJianshenPageResponse((String) o);
            }

            public void handleJianshenPageResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    //如果是下拉刷新，代表从头添加，否则从rawList.size()位置开始添加
                    int start = 0;
                    if (refresh) {
                        start = 0;
                    } else {
                        // With 8 entries held and a 4-entry reply, the new ones go to indexes 8 to
                        // 11 and the adapter gets 12 maps.
                        start = rawList.size();
                    }
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray jianshenArray = obj.getJSONArray("jianshen_list");
                        for (int i = 0; i < jianshenArray.length(); i++) {
                            String jianshenStr = jianshenArray.getString(i);
                            rawList.add(start + i, jianshenStr);
                        }

                        resultList = parseJianshenData();
                        OrganizeJianshenListAdapter adapter = new OrganizeJianshenListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("current_city", city);
        if (refresh) {
            url = HttpPath.getJianshenRefreshUrl();
            // Emptied at send time, as in the other refresh paths.
            rawList.clear();
        } else {
            url = HttpPath.getJianshenLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Sends only the username to the stored url; the reply's list is read from "allcanyu_list" and
     * shown with the same parser and adapter as loadJoinedActivities.
     */
    public void loadUserJoinedActivities(String username) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleUserJoinedActivitiesResponse((String) o);
            }

            public void handleUserJoinedActivitiesResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray canyuArray = obj.getJSONArray("allcanyu_list");
                        // Cleared only on success, so a refused reply keeps the earlier entries.
                        rawList.clear();
                        for (int i = 0; i < canyuArray.length(); i++) {
                            String canyuhuodongStr = canyuArray.getString(i);
                            rawList.add(i, canyuhuodongStr);
                        }

                        resultList = parseCanyuhuodongData();
                        JinridingdanAdapter adapter = new JinridingdanAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        Map params = new HashMap();
        params.put("username", username);
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * The author form of loadJianshenPage, sending "faqiren" with from and to and using the
     * organizer jianshen addresses.
     */
    public void loadAuthorJianshenPage(int from, int to, final boolean refresh, final String author) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleAuthorJianshenPageResponse((String) o);
            }

            public void handleAuthorJianshenPageResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    //如果是下拉刷新，代表从头添加，否则从rawList.size()位置开始添加
                    int start = 0;
                    if (refresh) {
                        start = 0;
                    } else {
                        // Counted when the reply arrives, so entries added by another reply in
                        // between are kept ahead of this page.
                        start = rawList.size();
                    }
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray jianshenArray = obj.getJSONArray("jianshen_list");
                        for (int i = 0; i < jianshenArray.length(); i++) {
                            String jianshenStr = jianshenArray.getString(i);
                            rawList.add(start + i, jianshenStr);
                        }

                        resultList = parseJianshenData();
                        OrganizeJianshenListAdapter adapter = new OrganizeJianshenListAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };
        Map params = new HashMap();
        params.put("from", String.valueOf(from));
        params.put("to", String.valueOf(to));
        params.put("faqiren", author);
        // Refresh clears rawList when sent; load-more keeps it so the reply is appended after it.
        if (refresh) {
            url = HttpPath.getOrganizerJianshenRefreshUrl();
            rawList.clear();
        } else {
            url = HttpPath.getOrganizerJianshenLoadMoreUrl();
        }
        VolleyHttpRequest.sendRequest(url, params, handler);
    }

    /**
     * Same reply handling as loadDongquan, but sends the chosen date as "dongquan_date" to the
     * stored url.
     */
    public void loadDongquanByDate(String date) {
        handler = new VolleyHandler() {
            @Override
            public void handleResponse(Object o) {
                handleDongquanByDateResponse((String) o);
            }

            public void handleDongquanByDateResponse(String result) {
                Log.v(tag, "response is " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String success = obj.getString("success");
                    if (success.equals("0")) {
                        JSONArray dongquanArray = obj.getJSONArray("dongquan_list");
                        // A successful reply replaces the list, so choosing another date shows
                        // only that date's entries.
                        rawList.clear();
                        for (int i = 0; i < dongquanArray.length(); i++) {
                            String dongquanStr = dongquanArray.getString(i);
                            rawList.add(i, dongquanStr);
                        }

                        resultList = parseDongquanData();
                        DongquanAdapter adapter = new DongquanAdapter(context, resultList);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, "Failed!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(String error) {
                Log.v(tag, "response is " + error);
                Toast.makeText(context, "网络连接异常，请连接网络！", Toast.LENGTH_LONG).show();
            }
        };

        Map params = new HashMap();
        params.put("dongquan_date", date);
        // Uses whatever url holds, so a preceding refresh or load-more call that changed url also
        // changes where this request goes.
        VolleyHttpRequest.sendRequest(url, params, handler);
    }
}
