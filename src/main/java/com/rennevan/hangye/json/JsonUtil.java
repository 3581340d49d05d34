/*
 * Turns JSON response text from the server into entity objects and small result arrays for the
 * app's screens. Most public parsers follow one path: reject null or empty text, build a
 * JSONObject, read "status" and "param" into a ResponseStatus in slot 0, and fill the remaining
 * slots only when that status is 0. Private helpers such as parseShop, parseSellGoods,
 * parseNeedGoods, parseCategory, parseArea and parseNews map one JSON object to one entity and are
 * reused by the list parsers. Each public method catches and logs JSONException itself, so callers
 * must check for null results and null slots. The class keeps no fields, so its methods can be
 * called in any order.
 */
package com.rennevan.hangye.json;

import android.text.TextUtils;
import android.util.Log;

import com.rennevan.hangye.entity.AppItem;
import com.rennevan.hangye.entity.BaseItem;
import com.rennevan.hangye.entity.Category;
import com.rennevan.hangye.entity.DemandItem;
import com.rennevan.hangye.entity.Event;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.JobInfo;
import com.rennevan.hangye.entity.LoginUser;
import com.rennevan.hangye.entity.NeedGoods;
import com.rennevan.hangye.entity.ResponseStatus;
import com.rennevan.hangye.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回数据解析类
 */
public final class JsonUtil
{
    /**
     * Copies a shop object field by field, setting only keys that are present, so absent keys
     * leave ShopInfo's initial values. Apart from the x and y reads, every read is an opt call or
     * a get behind a has check. A JSONException from x or y therefore propagates to
     * parseShopDetail or parseShopByList, which then leave their data slots null.
     */
    private static ShopInfo parseShop(JSONObject json) throws JSONException
    {
        ShopInfo shop = new ShopInfo();

        if (json.has("user_id"))
        {
            // optInt gives 0 when user_id is JSON null or text that is not a number; numeric text
            // such as "15" is converted to 15.
            shop.setUserId(json.optInt("user_id"));
        }

        if (json.has("name"))
        {
            shop.setName(json.optString("name"));
        }

        if (json.has("description"))
        {
            shop.setDescription(json.optString("description"));
        }

        if (json.has("publish_time"))
        {
            shop.setPublishTime(json.optString("publish_time"));
        }

        if (json.has("detail"))
        {
            shop.setDetail(json.optString("detail"));
        }

        if (json.has("around"))
        {
            shop.setAround(json.optString("around"));
        }

        if (json.has("is_reg"))
        {
            // Only the number 1 or the text "1" gives true; 0, 2, JSON null or non-numeric text
            // all give false, because optInt falls back to 0 for unreadable values.
            shop.setReg(json.optInt("is_reg") == 1);
        }

        if (json.has("catalog_name"))
        {
            shop.setCatalogName(json.optString("catalog_name"));
        }

        if (json.has("app_url"))
        {
            shop.setAppUrl(json.optString("app_url"));
        }

        if (json.has("call"))
        {
            shop.setCall(json.optString("call"));
        }

        if (json.has("location"))
        {
            shop.setLocation(json.optString("location"));
        }

        // The coordinate is set only when the value is neither null (JSON null or the text
        // "null") nor an empty string; otherwise X keeps whatever ShopInfo starts with. Any other
        // non-numeric text makes getDouble throw, and that aborts the caller's whole parse.
        if (json.has("x") && (json.optString("x").equals("null") == false)
                && (json.optString("x").equals("") == false))
        {
            shop.setX((float) json.getDouble("x"));
        }

        if (json.has("y") && (json.optString("y").equals("null") == false)
                && (json.optString("y").equals("") == false))
        {
            shop.setY((float) json.getDouble("y"));
        }

        if (json.has("contact"))
        {
            shop.setContact(json.optString("contact"));
        }

        if (json.has("like_id"))
        {
            shop.setLikeId(json.optString("like_id"));
        }

        if (json.has("area_name"))
        {
            shop.setAreaName(json.optString("area_name"));
        }

        if (json.has("android_url"))
        {
            shop.setAndroidUrl(json.optString("android_url"));
        }

        if (json.has("area_id"))
        {
            shop.setAreaId(json.optInt("area_id"));
        }

        // The raw value is compared with the strings "null" and "", so only those two texts are
        // skipped, and then the id keeps its earlier value. Any other value goes through optInt,
        // which gives 0 when it cannot be read as a number. Example: "7" sets 7, and 7.9 sets 7
        // because the fraction is truncated.
        if (json.has("pCatalog_id") && (json.get("pCatalog_id").equals("null") == false)
                && (json.get("pCatalog_id").equals("") == false))
        {
            shop.setPCatalogId(json.optInt("pCatalog_id"));
        }

        // Same rule as the first-level id: only the texts "null" and "" are skipped, and other
        // values go through optInt with 0 as the fallback.
        if (json.has("sCatalog_id") && (json.get("sCatalog_id").equals("null") == false)
                && (json.get("sCatalog_id").equals("") == false))
        {
            shop.setSCatalogId(json.optInt("sCatalog_id"));
        }

        return shop;
    }

    /**
     * Returns the value stored under the key named by the json parameter, as text, or null when
     * source is empty or is not a valid JSON object. Because optString is used, a missing key
     * gives "" and a JSON null gives the text "null". Callers therefore cannot tell a missing key
     * from an empty value.
     */
    public static String parseKey(String source, String json)
    {
        String key = null;
        if (!TextUtils.isEmpty(source))
        {
            try
            {
                JSONObject builder = new JSONObject(source);
                key = builder.optString(json);
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseKey-e:" + e.getMessage());
            }
        }
        return key;
    }

    /**
     * Parses a two-level category tree. Parents come from the top-level "data2" array, and each
     * parent's children come from that parent's own "data" array. It returns null for empty
     * source. Otherwise slot 0 holds the status, slot 1 the parent list and slot 2 the list of
     * child lists. If source is not valid JSON, every slot stays null.
     */
    public static Object[] parseCategoryTree(String source)
    {
        Object[] objects = null;
        if (!TextUtils.isEmpty(source))
        {
            // The array is created before parsing starts. A caller with non-empty source therefore
            // gets a non-null array whose slots may all be null when the text cannot be parsed.
            // This holds for every Object[] parser in the class.
            objects = new Object[3];
            try
            {
                JSONObject builder = new JSONObject(source);
                // optInt gives 0 when "status" is missing or not numeric, so such a response is
                // handled the same way as one whose status is 0.
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    List<Category> categoryList = new ArrayList<Category>();
                    List<List<Category>> childLists = new ArrayList<List<Category>>();
                    // getJSONArray throws when "data2" is missing or is not an array. That skips
                    // both result slots and leaves only the status in slot 0.
                    JSONArray jsonArray = builder.getJSONArray("data2");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Category category = parseCategory(jsonObject);
                        categoryList.add(category);
                        List<Category> subList = new ArrayList<Category>();
                        if (jsonObject.has("data"))
                        {
                            // A "data" key holding JSON null or any other non-array value throws
                            // here and ends the whole tree parse, not just this parent.
                            JSONArray array = jsonObject.getJSONArray("data");
                            int len = array.length();
                            for (int j = 0; j < len; j++)
                            {
                                JSONObject object = array.getJSONObject(j);
                                Category child = parseCategory(object);
                                subList.add(child);
                            }
                        }
                        // A child list is added for every parent, even an empty one. So
                        // childLists.get(i) always holds the children of categoryList.get(i).
                        childLists.add(subList);
                    }
                    // Both lists are stored only after the loop finishes, so a failure midway
                    // never leaves a half-built tree in the result.
                    objects[1] = categoryList;
                    objects[2] = childLists;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseCategoryTree-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Maps an area entry to InfoDetail, putting area_id into the id and area_name into the title.
     * Absent keys leave the defaults. Every read is an opt call, so this helper cannot throw.
     */
    private static InfoDetail parseArea(JSONObject json)
    {
        InfoDetail info = new InfoDetail();
        if (json.has("area_id"))
        {
            info.setId(json.optInt("area_id"));
        }

        if (json.has("area_name"))
        {
            info.setTitle(json.optString("area_name"));
        }

        return info;
    }

    /**
     * Parses a list of areas from "data" and a category tree from "data2" in the same response.
     * Slot 1 holds the areas, slot 2 the parent categories and slot 3 the matching child lists.
     * The tree is built the same way as in parseCategoryTree.
     */
    public static Object[] parseAreaUser(String source)
    {
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];
            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    List<InfoDetail> infoList = new ArrayList<InfoDetail>();
                    List<Category> categoryList = new ArrayList<Category>();
                    List<List<Category>> childLists = new ArrayList<List<Category>>();
                    JSONArray jsonArray = builder.getJSONArray("data");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        InfoDetail info = parseArea(jsonObject);
                        infoList.add(info);
                    }
                    // The areas are stored before "data2" is read. If "data2" is missing or
                    // malformed, the caller still gets slot 1 filled while slots 2 and 3 stay
                    // null.
                    objects[1] = infoList;

                    JSONArray jsonArray2 = builder.getJSONArray("data2");
                    int length2 = jsonArray2.length();
                    for (int i = 0; i < length2; i++)
                    {
                        JSONObject jsonObject = jsonArray2.getJSONObject(i);
                        Category category = parseCategory(jsonObject);
                        categoryList.add(category);
                        List<Category> subList = new ArrayList<Category>();
                        if (jsonObject.has("data"))
                        {

                            JSONArray array = jsonObject.getJSONArray("data");
                            int len = array.length();
                            for (int j = 0; j < len; j++)
                            {
                                JSONObject object = array.getJSONObject(j);
                                Category child = parseCategory(object);
                                subList.add(child);
                            }
                        }
                        // One list is added per category, empty when it has no data, so
                        // childLists.get(i) always matches categoryList.get(i).
                        childLists.add(subList);
                    }
                    objects[2] = categoryList;
                    objects[3] = childLists;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseAreaUser-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Returns the raw value under key in slot 1 without interpreting it. The value may be a
     * JSONObject, JSONArray, String, Number, Boolean or JSONObject.NULL, and the caller must check
     * and cast it.
     */
    public static Object[] parseObjectByKey(String source, String key)
    {
        Object[] objects = null;
        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];
            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    // get throws when key is absent. A missing key therefore leaves slot 1 null
                    // even though slot 0 already holds status 0.
                    objects[1] = builder.get(key);
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseObjectByKey-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Maps a supply entry keyed by sell_* names to a DemandItem. The item gets a new ShopInfo that
     * holds only the call and user_id from the same entry.
     */
    private static DemandItem parseSellGoods(JSONObject jsonObject) throws JSONException
    {
        DemandItem sellGoods = new DemandItem();
        if (jsonObject.has("sell_id"))
        {
            sellGoods.setId(jsonObject.optInt("sell_id"));
        }

        if (jsonObject.has("sell_name"))
        {
            sellGoods.setTitle(jsonObject.optString("sell_name"));
        }

        if (jsonObject.has("sell_price"))
        {
            // getDouble accepts numbers and numeric text but throws on anything else, including
            // JSON null. The exception propagates out of this helper and ends the whole list in
            // parseSellPage.
            sellGoods.setPrice((float) jsonObject.getDouble("sell_price"));
        }

        if (jsonObject.has("sell_time"))
        {
            sellGoods.setTime(jsonObject.optString("sell_time"));
        }

        // The ShopInfo is created and attached even when call and user_id are both absent, so
        // every returned item carries a shop object.
        ShopInfo shop = new ShopInfo();
        if (jsonObject.has("call"))
        {
            shop.setCall(jsonObject.optString("call"));
        }

        if (jsonObject.has("user_id"))
        {
            shop.setUserId(jsonObject.optInt("user_id"));
        }

        sellGoods.setShop(shop);

        if (jsonObject.has("sell_description"))
        {
            sellGoods.setRemarks(jsonObject.optString("sell_description"));
        }

        if (jsonObject.has("detail"))
        {
            sellGoods.setDetail(jsonObject.optString("detail"));
        }

        if (jsonObject.has("like_id"))
        {
            sellGoods.setLikeId(jsonObject.optString("like_id"));
        }

        if (jsonObject.has("sell_pic"))
        {
            // A JSON null here becomes the text "null", not an empty string.
            sellGoods.setImageUrl(jsonObject.optString("sell_pic", ""));
        }

        return sellGoods;
    }

    /**
     * Parses a supply list whose entries use the keys id, goods_name, price, time, remarks and
     * buyer_*, not the sell_* keys that parseSellGoods reads. Slot 1 holds the items, each typed
     * "0". Slot 2 holds the total count, slot 3 the page count, and slot 4 a list that nothing in
     * this method adds to.
     */
    public static Object[] parseSellByList(String source)
    {
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];
            List<DemandItem> pGoodses = new ArrayList<DemandItem>();
            List<DemandItem> nGoodses = new ArrayList<DemandItem>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray pGoodArray = builder.getJSONArray("data");

                    int pLength = pGoodArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = pGoodArray.getJSONObject(i);
                        DemandItem sellGoods = new DemandItem();
                        if (jsonObject.has("id"))
                        {
                            sellGoods.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("goods_name"))
                        {
                            sellGoods.setTitle(jsonObject.optString("goods_name"));
                        }

                        if (jsonObject.has("price"))
                        {
                            // A price that is not numeric throws and ends the whole list parse,
                            // leaving slots 1 to 4 null because they are assigned only after the
                            // loop.
                            sellGoods.setPrice((float) jsonObject.getDouble("price"));
                        }

                        if (jsonObject.has("time"))
                        {
                            sellGoods.setTime(jsonObject.optString("time"));
                        }

                        // The buyer, buyer_call and buyer_location values become the name, call
                        // and location of the item's ShopInfo.
                        ShopInfo shop = new ShopInfo();
                        if (jsonObject.has("buyer"))
                        {
                            shop.setName(jsonObject.optString("buyer"));
                        }

                        if (jsonObject.has("buyer_call"))
                        {
                            shop.setCall(jsonObject.optString("buyer_call"));
                        }

                        if (jsonObject.has("buyer_location")) {

                            shop.setLocation(jsonObject.optString("buyer_location"));
                        }


                        sellGoods.setShop(shop);

                        if (jsonObject.has("remarks"))
                        {
                            sellGoods.setRemarks(jsonObject.optString("remarks"));
                        }

                        pGoodses.add(sellGoods);
                        // get(i) is the item just appended, since exactly one item is added in
                        // each pass. Type "0" marks it as coming from the "data" array.
                        pGoodses.get(i).setType("0");
                    }
                    objects[1] = pGoodses;

                    // optInt gives 0 when allnums or allpages is absent, so a response without
                    // paging values reports zero totals instead of failing.
                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                    objects[4] = nGoodses;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseSellByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Maps an entry keyed by need_* names to NeedGoods, with a ShopInfo holding only call and
     * user_id. need_description goes into remarks here, whereas parseNeed stores the same key as
     * the description.
     */
    private static NeedGoods parseNeedGoods(JSONObject jsonObject) throws JSONException
    {
        NeedGoods needGoods = new NeedGoods();

        if (jsonObject.has("need_id"))
        {
            needGoods.setId(jsonObject.optInt("need_id"));
        }

        if (jsonObject.has("need_name"))
        {
            needGoods.setTitle(jsonObject.optString("need_name"));
        }

        if (jsonObject.has("need_description"))
        {
            needGoods.setRemarks(jsonObject.optString("need_description"));
        }

        if (jsonObject.has("need_price"))
        {
            // As with sell_price, a need_price that is not numeric throws and ends the whole
            // parseNeedByList result.
            needGoods.setPrice((float) jsonObject.getDouble("need_price"));
        }

        if (jsonObject.has("need_time"))
        {
            needGoods.setTime(jsonObject.optString("need_time"));
        }

        if (jsonObject.has("need_nums"))
        {
            needGoods.setNums(jsonObject.optInt("need_nums"));
        }

        ShopInfo shop = new ShopInfo();
        if (jsonObject.has("call"))
        {
            shop.setCall(jsonObject.optString("call"));
        }

        if (jsonObject.has("user_id"))
        {
            shop.setUserId(jsonObject.optInt("user_id"));
        }

        needGoods.setShop(shop);

        // Only the texts "null" and "" are skipped. Other values pass through optInt, which falls
        // back to 0 when it cannot read a number.
        if (jsonObject.has("pCatalog_id")
                && (jsonObject.get("pCatalog_id").equals("null") == false)
                && (jsonObject.get("pCatalog_id").equals("") == false))
        {
            needGoods.setPCatalogId(jsonObject.optInt("pCatalog_id"));
        }

        if (jsonObject.has("sCatalog_id")
                && (jsonObject.get("sCatalog_id").equals("null") == false)
                && (jsonObject.get("sCatalog_id").equals("") == false))
        {
            needGoods.setSCatalogId(jsonObject.optInt("sCatalog_id"));
        }

        if (jsonObject.has("detail"))
        {
            needGoods.setDetail(jsonObject.optString("detail"));
        }

        if (jsonObject.has("like_id"))
        {
            needGoods.setLikeId(jsonObject.optString("like_id"));
        }

        return needGoods;
    }

    /**
     * 获取当前订单列表中的需求商品
     */
    public static Object[] parseNeedOrderByList(String source)
    {
        // Writes the raw response to the log. It then parses a list whose entries use the keys id,
        // goods_name, price, time, nums, goods_pic and buyer_*, not the need_* keys of
        // parseNeedGoods. That is why the items are built inline instead of through that helper.
        Log.i("XFMain", "need->" + source);
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];
            List<NeedGoods> pGoodses = new ArrayList<NeedGoods>();
            List<NeedGoods> nGoodses = new ArrayList<NeedGoods>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray pGoodArray = builder.getJSONArray("data");

                    int pLength = pGoodArray.length();
                    for (int i = 0; i < pLength; i++) {
                        JSONObject jsonObject = pGoodArray.getJSONObject(i);
                        NeedGoods needGoods = new NeedGoods();
                        if (jsonObject.has("id")) {
                            needGoods.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("goods_name"))
                        {
                            needGoods.setTitle(jsonObject.optString("goods_name"));
                        }

                        if (jsonObject.has("price"))
                        {
                            // getDouble throws for a price that is not numeric, which leaves slots
                            // 1 to 4 null.
                            needGoods.setPrice((float) jsonObject.getDouble("price"));
                        }

                        if (jsonObject.has("time"))
                        {
                            needGoods.setTime(jsonObject.optString("time"));
                        }

                        if (jsonObject.has("nums"))
                        {
                            needGoods.setNums(jsonObject.optInt("nums"));
                        }

                        ShopInfo shop = new ShopInfo();
                        if (jsonObject.has("buyer"))
                        {
                            shop.setName(jsonObject.optString("buyer"));
                        }

                        if (jsonObject.has("buyer_call"))
                        {
                            shop.setCall(jsonObject.optString("buyer_call"));
                        }

                        if (jsonObject.has("buyer_location")) {

                            shop.setLocation(jsonObject.optString("buyer_location"));
                        }

                        needGoods.setShop(shop);
                        if (jsonObject.has("goods_pic"))
                        {
                            needGoods.setImageUrl(jsonObject.optString("goods_pic"));
                        }

                        pGoodses.add(needGoods);
                        // Exactly one item is appended per pass, so get(i) is the one just added
                        // and is typed "0". As in parseSellByList, slot 4 gets a list that stays
                        // empty.
                        pGoodses.get(i).setType("0");
                    }
                    objects[1] = pGoodses;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                    objects[4] = nGoodses;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNeedOrderByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析分类
     */
    private static Category parseCategory(JSONObject jsonObject)
    {
        // Reads id, name and sonnums with has checks and opt calls only, so this helper cannot
        // throw. Errors in the tree parsers come from the array and object lookups around it.
        Category category = new Category();
        if (jsonObject.has("id"))
        {
            category.setId(jsonObject.optInt("id"));
        }
        if (jsonObject.has("name"))
        {
            category.setName(jsonObject.optString("name"));
        }
        if (jsonObject.has("sonnums"))
        {
            category.setSonNums(jsonObject.optInt("sonnums"));
        }
        return category;
    }

    /**
     * 解析通知列表
     */
    public static Object[] parseNotifyByList(String source)
    {
        // Writes the raw response to the log. Then it maps each notification's message_id,
        // message_info, detail and message_publish_time into the id, title, detail and time of an
        // InfoDetail.
        Log.i("XFMain", "JsonUtil-parseNotifyByList-source:" + source);
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            List<InfoDetail> pNews = new ArrayList<InfoDetail>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    // A missing or non-array "data" throws here and leaves slots 1 to 3 null even
                    // though the status was 0.
                    JSONArray pNewsArray = builder.getJSONArray("data");

                    int pLength = pNewsArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = pNewsArray.getJSONObject(i);
                        InfoDetail info = new InfoDetail();
                        if (jsonObject.has("message_id"))
                        {
                            info.setId(jsonObject.optInt("message_id"));
                        }

                        if (jsonObject.has("message_info"))
                        {
                            info.setTitle(jsonObject.optString("message_info"));
                        }

                        if (jsonObject.has("detail"))
                        {
                            info.setDetail(jsonObject.optString("detail"));
                        }

                        if (jsonObject.has("message_publish_time"))
                        {
                            info.setTime(jsonObject.optString("message_publish_time"));
                        }

                        pNews.add(info);
                    }
                    objects[1] = pNews;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNotifyByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Maps a news entry for parseNewsByList and for the "data2" part of parseNewsHeaderByList.
     * Every read is guarded by has and uses an opt call, so it cannot throw.
     */
    private static InfoDetail parseNews(JSONObject jsonObject)
    {
        InfoDetail news = new InfoDetail();

        if (jsonObject.has("id"))
        {
            news.setId(jsonObject.optInt("id"));
        }

        if (jsonObject.has("title"))
        {
            news.setTitle(jsonObject.optString("title"));
        }

        if (jsonObject.has("description"))
        {
            news.setDescription(jsonObject.optString("description"));
        }

        if (jsonObject.has("publish_time"))
        {
            news.setTime(jsonObject.optString("publish_time"));
        }

        if (jsonObject.has("detail"))
        {
            news.setDetail(jsonObject.optString("detail"));
        }

        if (jsonObject.has("like_id"))
        {
            news.setLikeId(jsonObject.optString("like_id"));
        }

        if (jsonObject.has("pic"))
        {
            news.setImageUrl(jsonObject.optString("pic", ""));
        }

        return news;
    }

    /**
     * Reads title and content from the top level of the response, not from "data". It also reads
     * an optional "data" array of pictures. The result is one BaseItem in slot 1.
     */
    public static Object[] parseProductInfo(String source)
    {
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    BaseItem productInfo = new BaseItem();
                    productInfo.setTitle(builder.optString("title"));
                    productInfo.setContent(builder.optString("content"));
                    List<InfoDetail> pics = new ArrayList<InfoDetail>();
                    // Without "data", the item still gets an empty picture list, so setPics
                    // receives a list in both cases.
                    if (builder.has("data"))
                    {
                        JSONArray jsonArray = builder.getJSONArray("data");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++)
                        {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            InfoDetail pic = new InfoDetail();
                            if (jsonObject.has("id"))
                            {
                                pic.setId(jsonObject.optInt("id"));
                            }

                            if (jsonObject.has("pic"))
                            {
                                pic.setImageUrl(jsonObject.optString("pic"));
                            }
                            // Each picture is given image type "1", as parseSell does for its
                            // "pics" entries.
                            pic.setImageType("1");
                            pics.add(pic);
                        }
                    }
                    productInfo.setPics(pics);

                    objects[1] = productInfo;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseProductInfo-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析消息列表
     */
    public static Object[] parseMsgByList(String source)
    {
        // Maps each message's id, name, content, back_content and time into the id, title,
        // content, description and time of an InfoDetail. Totals go into slots 2 and 3.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            List<InfoDetail> infos = new ArrayList<InfoDetail>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray newsArray = builder.getJSONArray("data");

                    int pLength = newsArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = newsArray.getJSONObject(i);
                        InfoDetail info = new InfoDetail();
                        if (jsonObject.has("id"))
                        {
                            info.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("name"))
                        {
                            info.setTitle(jsonObject.optString("name"));
                        }

                        if (jsonObject.has("content"))
                        {
                            info.setContent(jsonObject.optString("content"));
                        }

                        if (jsonObject.has("back_content"))
                        {
                            info.setDescription(jsonObject.optString("back_content"));
                        }

                        if (jsonObject.has("time"))
                        {
                            info.setTime(jsonObject.optString("time"));
                        }

                        infos.add(info);
                    }
                    objects[1] = infos;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseMsgByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析招聘信息列表
     */
    public static Object[] parseJobInfoByList(String source)
    {
        // Reads job entries into JobInfo. nums and pay are kept as text through optString, so a
        // numeric nums such as 3 becomes "3".
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            List<JobInfo> infos = new ArrayList<JobInfo>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray jobInfoArray = builder.getJSONArray("data");

                    int pLength = jobInfoArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = jobInfoArray.getJSONObject(i);
                        JobInfo info = new JobInfo();
                        if (jsonObject.has("id"))
                        {
                            info.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("title"))
                        {
                            info.setTitle(jsonObject.optString("title"));
                        }

                        if (jsonObject.has("content"))
                        {
                            info.setContent(jsonObject.optString("content"));
                        }

                        if (jsonObject.has("nums"))
                        {
                            info.setNums(jsonObject.optString("nums"));
                        }

                        if (jsonObject.has("pay"))
                        {
                            info.setPay(jsonObject.optString("pay"));
                        }

                        infos.add(info);
                    }
                    objects[1] = infos;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseJobInfoByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析产品列表
     */
    public static Object[] parseProductInfoByList(String source)
    {
        // Writes the raw response to the log. Each product's product_id, product_name and pic go
        // into the id, title and pic of a BaseItem; the picture goes to pic, not to an image URL
        // field.
        Log.i("XFMain", "JsonUtil-parseProductInfoByList-source:" + source);
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            List<BaseItem> baseItems = new ArrayList<BaseItem>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray productArray = builder.getJSONArray("data");

                    int pLength = productArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = productArray.getJSONObject(i);
                        BaseItem info = new BaseItem();
                        if (jsonObject.has("product_id"))
                        {
                            info.setId(jsonObject.optInt("product_id"));
                        }

                        if (jsonObject.has("product_name"))
                        {
                            info.setTitle(jsonObject.optString("product_name"));
                        }

                        if (jsonObject.has("pic"))
                        {
                            info.setPic(jsonObject.optString("pic"));
                        }

                        baseItems.add(info);
                    }
                    objects[1] = baseItems;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseProductInfoByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Parses one shop from the "data" object into slot 1 through parseShop. message_nums goes into
     * slot 2 as an Integer, which is 0 when the key is absent.
     */
    public static Object[] parseShopDetail(String source)
    {
        Object[] objects = null;
        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[3];
            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    // getJSONObject throws when "data" is missing or is not an object, and
                    // parseShop can throw on a bad x or y. In both cases slots 1 and 2 stay null.
                    objects[1] = parseShop(builder.getJSONObject("data"));
                    objects[2] = builder.optInt("message_nums");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseShopDetail-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Runs each "data" entry through parseShop and reads totals into slots 2 and 3.
     */
    public static Object[] parseShopByList(String source)
    {
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];
            List<ShopInfo> shops = new ArrayList<ShopInfo>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray shopArray = builder.getJSONArray("data");

                    int gLength = shopArray.length();
                    for (int i = 0; i < gLength; i++)
                    {
                        shops.add(parseShop(shopArray.getJSONObject(i)));
                    }
                    // The list is stored only after the loop, so one bad coordinate in any entry
                    // leaves slots 1 to 3 null instead of returning the shops read so far.
                    objects[1] = shops;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseShopByList-e:" + e.getMessage());
            }
        }

        return objects;
    }

    /**
     * 解析需求详细
     */
    public static Object[] parseNeed(String source)
    {
        // Parses the detail of one need from the "data" object. Slot 1 stays null when "data" is
        // absent. It also stays null when need_price is missing or not numeric, because getDouble
        // throws before the item is stored.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];
            NeedGoods needGoods = null;

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    if (builder.has("data"))
                    {
                        JSONObject jsonObject = builder.getJSONObject("data");
                        needGoods = new NeedGoods();
                        // Unlike in parseNeedGoods, these reads have no has checks. Missing keys
                        // therefore store optInt's 0 and optString's "" instead of leaving the
                        // defaults.
                        needGoods.setId(jsonObject.optInt("need_id"));
                        needGoods.setTitle(jsonObject.optString("need_name"));
                        needGoods.setPrice((float) jsonObject.getDouble("need_price"));
                        needGoods.setDescription(jsonObject.optString("need_description"));
                        needGoods.setNums(jsonObject.optInt("need_nums"));
                        needGoods.setTime(jsonObject.optString("need_time"));

                        // Besides call and user_id, this shop also gets name, location and
                        // coordinates, which parseNeedGoods does not read.
                        ShopInfo shop = new ShopInfo();
                        if (jsonObject.has("name"))
                        {
                            shop.setName(jsonObject.optString("name"));
                        }

                        if (jsonObject.has("location"))
                        {
                            shop.setLocation(jsonObject.optString("location"));
                        }

                        // Unlike parseShop, there is no guard for null or an empty string here.
                        // As in parseSell, such a value gives Float.NaN.
                        if (jsonObject.has("x"))
                        {
                            shop.setX((float) jsonObject.optDouble("x"));
                        }

                        if (jsonObject.has("y"))
                        {
                            shop.setY((float) jsonObject.optDouble("y"));
                        }

                        if (jsonObject.has("call"))
                        {
                            shop.setCall(jsonObject.optString("call"));
                        }

                        if (jsonObject.has("user_id"))
                        {
                            shop.setUserId(jsonObject.optInt("user_id"));
                        }

                        if ((jsonObject.has("pCatalog_id"))
                                && (jsonObject.get("pCatalog_id").equals("null") == false)
                                && (jsonObject.get("pCatalog_id").equals("") == false))
                        {
                            needGoods.setPCatalogId(jsonObject.optInt("pCatalog_id"));
                        }

                        if ((jsonObject.has("sCatalog_id"))
                                && (jsonObject.get("sCatalog_id").equals("null") == false)
                                && (jsonObject.get("sCatalog_id").equals("") == false))
                        {
                            needGoods.setSCatalogId(jsonObject.optInt("sCatalog_id"));
                        }

                        needGoods.setShop(shop);
                    }
                    // needGoods is still null here when "data" was absent, so status 0 can come
                    // back with a null item.
                    objects[1] = needGoods;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNeed-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析供应详细
     */
    public static Object[] parseSell(String source)
    {
        // Parses the detail of one supply from the "data" object. The result has a ShopInfo with
        // name, location, coordinates, call and user_id, the two category ids, and a picture list
        // taken from "pics".
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];
            DemandItem supplyGoods = null;

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    if (builder.has("data"))
                    {
                        JSONObject jsonObject = builder.getJSONObject("data");
                        supplyGoods = new DemandItem();
                        supplyGoods.setId(jsonObject.optInt("sell_id"));
                        supplyGoods.setTitle(jsonObject.optString("sell_name"));
                        // There is no has check before getDouble, so a missing or non-numeric
                        // sell_price throws and slot 1 stays null.
                        supplyGoods.setPrice((float) jsonObject.getDouble("sell_price"));
                        supplyGoods.setDescription(jsonObject.optString("sell_description"));

                        ShopInfo shop = new ShopInfo();
                        if (jsonObject.has("name"))
                        {
                            shop.setName(jsonObject.optString("name"));
                        }

                        if (jsonObject.has("location"))
                        {
                            shop.setLocation(jsonObject.optString("location"));
                        }

                        if (jsonObject.has("x"))
                        {
                            // optDouble yields NaN for a value that is not a number, so X becomes
                            // Float.NaN instead of the parse failing.
                            shop.setX((float) jsonObject.optDouble("x"));
                        }

                        if (jsonObject.has("y"))
                        {
                            shop.setY((float) jsonObject.optDouble("y"));
                        }

                        if (jsonObject.has("call"))
                        {
                            shop.setCall(jsonObject.optString("call"));
                        }

                        if (jsonObject.has("user_id"))
                        {
                            shop.setUserId(jsonObject.optInt("user_id"));
                        }

                        supplyGoods.setShop(shop);

                        if ((jsonObject.has("pCatalog_id"))
                                && (jsonObject.get("pCatalog_id").equals("null") == false)
                                && (jsonObject.get("pCatalog_id").equals("") == false))
                        {
                            supplyGoods.setPCatalogId(jsonObject.optInt("pCatalog_id"));
                        }

                        if ((jsonObject.has("sCatalog_id"))
                                && (jsonObject.get("sCatalog_id").equals("null") == false)
                                && (jsonObject.get("sCatalog_id").equals("") == false))
                        {
                            supplyGoods.setSCatalogId(jsonObject.optInt("sCatalog_id"));
                        }


                        List<InfoDetail> picList = new ArrayList<InfoDetail>();
                        // Without "pics" the list is empty. A "pics" value that is not an array
                        // throws and leaves slot 1 null.
                        if (jsonObject.has("pics"))
                        {
                            JSONArray picArray = jsonObject.getJSONArray("pics");

                            int picLength = picArray.length();
                            for (int i = 0; i < picLength; i++)
                            {
                                JSONObject infoObject = picArray.getJSONObject(i);

                                InfoDetail pic = new InfoDetail();
                                // Picture entries are read with opt calls, so a missing id gives 0
                                // and a missing pic gives "".
                                pic.setId(infoObject.optInt("id"));
                                pic.setImageUrl(infoObject.optString("pic"));
                                pic.setImageType("1");

                                picList.add(pic);
                            }

                        }

                        supplyGoods.setPics(picList);
                    }
                    objects[1] = supplyGoods;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseSell-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析用户信息
     */
    public static Object[] parseUserInfo(String source)
    {
        // Slot 1 is the Integer from is_reg inside the "data" object, and it is 0 when that key is
        // absent. A missing "data" object throws and leaves slot 1 null.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONObject jsonObject = builder.getJSONObject("data");
                    objects[1] = jsonObject.optInt("is_reg");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseUserInfo-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析登录结果
     */
    public static Object[] parseLogin(String source)
    {
        // Writes the raw response to the log. The user fields are read from the top level of the
        // response, not from "data". Missing keys give 0, false or "", and is_reg maps to true
        // only for 1.
        Log.i("XFMain", "login-source:" + source);
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {

                    LoginUser loginUser = new LoginUser();
                    loginUser.setUserId(builder.optInt("user_id"));
                    loginUser.setReg(builder.optInt("is_reg") == 1);
                    loginUser.setName(builder.optString("name"));
                    loginUser.setCall(builder.optString("call"));

                    objects[1] = loginUser;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseLogin-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析返回状态
     */
    public static ResponseStatus parseStatus(String source)
    {
        // Returns only the ResponseStatus, without an array. The result is null when source is
        // empty or is not valid JSON. A missing "status" key gives code 0 through optInt.
        ResponseStatus status = null;

        if (!TextUtils.isEmpty(source))
        {
            try
            {
                JSONObject builder = new JSONObject(source);
                status = new ResponseStatus(builder.optInt("status"), builder.optString("param"));
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseStatus-e:" + e.getMessage());
            }
        }
        return status;
    }

    /**
     * 解析区域列表
     */
    public static Object[] parseAreaByList(String source)
    {
        // Reads areas from "data" through parseArea into slot 1. No totals are read, so the array
        // has only two slots.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[2];
            List<InfoDetail> areas = new ArrayList<InfoDetail>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray areaArray = builder.getJSONArray("data");

                    int pLength = areaArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = areaArray.getJSONObject(i);
                        InfoDetail info = parseArea(jsonObject);

                        areas.add(info);
                    }
                    objects[1] = areas;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseAreaByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析供应商品列表，data 的条目类型为 "0"，data2 的条目类型为 "1"
     */
    public static Object[] parseSellPage(String source)
    {
        // Parses two supply lists through parseSellGoods. "data" fills slot 1 with items typed
        // "0", and the optional "data2" fills slot 4 with items typed "1". Totals go into slots 2
        // and 3.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];
            List<DemandItem> pGoodses = new ArrayList<DemandItem>();
            List<DemandItem> nGoodses = new ArrayList<DemandItem>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray pGoodArray = builder.getJSONArray("data");

                    int pLength = pGoodArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        pGoodses.add(parseSellGoods(pGoodArray.getJSONObject(i)));
                        // One item is appended per pass, so get(i) is the item just parsed.
                        pGoodses.get(i).setType("0");
                    }

                    // Comparing the lowercased text skips "data2" when it is JSON null or the text
                    // "null" in any letter case, such as "NULL". A missing key is skipped by has.
                    // Any other value that is not an array throws in getJSONArray.
                    if (builder.has("data2")
                            && (builder.get("data2").toString().toLowerCase().equals("null") == false))
                    {
                        JSONArray nGoodArray = builder.getJSONArray("data2");

                        int nLength = nGoodArray.length();
                        for (int i = 0; i < nLength; i++)
                        {
                            nGoodses.add(parseSellGoods(nGoodArray.getJSONObject(i)));
                            nGoodses.get(i).setType("1");
                        }
                    }

                    // All slots are assigned after both loops, so an error in either list leaves
                    // slots 1 to 4 null.
                    objects[1] = pGoodses;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                    objects[4] = nGoodses;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseSellPage-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析采购商品列表，data 的条目类型为 "0"，data2 的条目类型为 "1"
     */
    public static Object[] parseNeedByList(String source)
    {
        // Writes the raw response to the log. Then it follows parseSellPage step for step with
        // NeedGoods: "data" is typed "0" into slot 1, the optional "data2" is typed "1" into slot
        // 4, and totals go into slots 2 and 3.
        Log.i("XFMain", "need->" + source);
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];
            List<NeedGoods> pGoodses = new ArrayList<NeedGoods>();
            List<NeedGoods> nGoodses = new ArrayList<NeedGoods>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray pGoodArray = builder.getJSONArray("data");

                    int pLength = pGoodArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        pGoodses.add(parseNeedGoods(pGoodArray.getJSONObject(i)));
                        pGoodses.get(i).setType("0");
                    }

                    // Skips JSON null and the text "null" in any letter case. Any other value that
                    // is not an array throws in getJSONArray.
                    if (builder.has("data2")
                            && (builder.get("data2").toString().toLowerCase().equals("null") == false))
                    {
                        JSONArray nGoodArray = builder.getJSONArray("data2");

                        int nLength = nGoodArray.length();
                        for (int i = 0; i < nLength; i++)
                        {
                            nGoodses.add(parseNeedGoods(nGoodArray.getJSONObject(i)));
                            nGoodses.get(i).setType("1");
                        }
                    }

                    objects[1] = pGoodses;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                    objects[4] = nGoodses;
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNeedByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析分类列表
     */
    public static Object[] parseSupplyCategoryByList(String source)
    {
        // Reads a flat category list from "data" through parseCategory and reads the totals. Child
        // lists are not built here, unlike in parseCategoryTree.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];
            List<Category> categories = new ArrayList<Category>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray categoryArray = builder.getJSONArray("data");

                    int pLength = categoryArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        categories.add(parseCategory(categoryArray.getJSONObject(i)));
                    }

                    objects[1] = categories;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseSupplyCategoryByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Maps each event's id, title, description, publish_time, begin_time, end_time, location,
     * detail and pic into an Event. Absent keys keep the Event defaults, and totals go into slots
     * 2 and 3.
     */
    public static Object[] parseShowByList(String source)
    {
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];

            List<Event> events = new ArrayList<Event>();

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray eventArray = builder.getJSONArray("data");

                    int pLength = eventArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        JSONObject jsonObject = eventArray.getJSONObject(i);
                        Event event = new Event();
                        if (jsonObject.has("id"))
                        {
                            event.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("title"))
                        {
                            event.setTitle(jsonObject.optString("title"));
                        }

                        if (jsonObject.has("description"))
                        {
                            event.setDescription(jsonObject.optString("description"));
                        }

                        if (jsonObject.has("publish_time"))
                        {
                            event.setPublishTime(jsonObject.optString("publish_time"));
                        }

                        if (jsonObject.has("begin_time"))
                        {
                            event.setBeginTime(jsonObject.optString("begin_time"));
                        }

                        if (jsonObject.has("end_time"))
                        {
                            event.setEndTime(jsonObject.optString("end_time"));
                        }

                        if (jsonObject.has("location"))
                        {
                            event.setLocation(jsonObject.optString("location"));
                        }

                        if (jsonObject.has("detail"))
                        {
                            event.setDetail(jsonObject.optString("detail"));
                        }

                        if (jsonObject.has("pic"))
                        {
                            event.setImageUrl(jsonObject.optString("pic"));
                        }

                        events.add(event);
                    }
                    objects[1] = events;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseShowByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Reads four strings from the "data" object: logo into slot 1, description into slot 2,
     * reg_mobile into slot 3 and reg_des into slot 4. Each is "" when its key is absent.
     */
    public static Object[] parseAppInfo(String source)
    {
        Object[] objects = null;
        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONObject object = builder.getJSONObject("data");
                    objects[1] = object.optString("logo");
                    objects[2] = object.optString("description");
                    objects[3] = object.optString("reg_mobile");
                    objects[4] = object.optString("reg_des");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseAppInfo-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * Unlike the other parsers, this returns a list instead of an array and does not return the
     * status. The result is null for empty source. It is an empty list for invalid JSON, a
     * non-zero status or a missing "data" key.
     */
    public static List<AppItem> parseAppInfoList(String source)
    {
        List<AppItem> list = new ArrayList<AppItem>();
        if (!TextUtils.isEmpty(source))
        {
            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                if (status.getStatus() == 0 && builder.has("data"))
                {
                    JSONArray appArray = builder.getJSONArray("data");
                    // Items are added as they are built. An exception partway through keeps the
                    // items already added, so the caller can get a partial list.
                    for (int i = 0; i < appArray.length(); i++)
                    {
                        JSONObject object = appArray.getJSONObject(i);
                        list.add(new AppItem(object));
                    }
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseAppInfoList-e:" + e.getMessage());
            }
        }
        else
        {
            // This is the only path that returns null. Non-empty source gives a list object,
            // possibly empty.
            list = null;
        }
        return list;
    }

    /**
     * 解析新闻头条列表（data）与新闻列表（data2）
     */
    public static Object[] parseNewsHeaderByList(String source)
    {
        // Parses header entries from "data" and a news list from "data2" through parseNews. Slot 1
        // holds the headers, slot 2 the news, slot 3 allnums and slot 4 allpages.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[5];

            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {

                    JSONArray newsheaderArray = builder.getJSONArray("data");
                    List<InfoDetail> headerList = new ArrayList<InfoDetail>();
                    int newsheaderLength = newsheaderArray.length();
                    for (int i = 0; i < newsheaderLength; i++)
                    {
                        JSONObject jsonObject = newsheaderArray.getJSONObject(i);

                        InfoDetail news = new InfoDetail();

                        if (jsonObject.has("id"))
                        {
                            news.setId(jsonObject.optInt("id"));
                        }

                        if (jsonObject.has("title"))
                        {
                            news.setTitle(jsonObject.optString("title"));
                        }
                        if (jsonObject.has("pic"))
                        {
                            news.setImageUrl(jsonObject.optString("pic"));
                        }

                        if (jsonObject.has("url"))
                        {
                            // The url value is stored through setDetail, so a header's detail
                            // holds the url, while parseNews fills detail from the "detail" key.
                            news.setDetail(jsonObject.optString("url"));
                        }

                        headerList.add(news);
                    }

                    // "data2" is required: if it is missing it throws. Because the slots are
                    // assigned only after both loops, the headers already parsed are lost too.
                    JSONArray newsArray = builder.getJSONArray("data2");

                    List<InfoDetail> newsList = new ArrayList<InfoDetail>();
                    int pLength = newsArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        newsList.add(parseNews(newsArray.getJSONObject(i)));
                    }
                    objects[1] = headerList;
                    objects[2] = newsList;

                    objects[3] = builder.optInt("allnums");
                    objects[4] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNewsHeaderByList-e:" + e.getMessage());
            }
        }
        return objects;
    }

    /**
     * 解析新闻列表
     */
    public static Object[] parseNewsByList(String source)
    {
        // Runs each "data" entry through parseNews. The list goes into slot 1, and allnums and
        // allpages go into slots 2 and 3, each 0 when absent.
        Object[] objects = null;

        if (!TextUtils.isEmpty(source))
        {
            objects = new Object[4];
            List<InfoDetail> newses = new ArrayList<InfoDetail>();
            try
            {
                JSONObject builder = new JSONObject(source);
                ResponseStatus status = new ResponseStatus(builder.optInt("status"),
                        builder.optString("param"));
                objects[0] = status;
                if (status.getStatus() == 0)
                {
                    JSONArray newsArray = builder.getJSONArray("data");

                    int pLength = newsArray.length();
                    for (int i = 0; i < pLength; i++)
                    {
                        newses.add(parseNews(newsArray.getJSONObject(i)));
                    }
                    objects[1] = newses;

                    objects[2] = builder.optInt("allnums");
                    objects[3] = builder.optInt("allpages");
                }
            }
            catch (JSONException e)
            {
                Log.i("XFMain", "JsonUtil-parseNewsByList-e:" + e.getMessage());
            }
        }
        return objects;
    }
}
