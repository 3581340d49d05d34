/*
 * Feeds JsonUtil's parsers hand-written answers and checks the result of each one. Where a parser
 * returns an Object[], these tests read a ResponseStatus from slot 0 and the parsed item, lists or
 * counts from the later slots. The slot numbers used are the ones each parser fills. The last test
 * covers a refused status, empty lists, a price that is not a number, null-like coordinates, and
 * text that is not JSON.
 */
package com.rennevan.hangye.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JsonUtil's public parsers on the answers they are written for, read under their readers' names. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	/** JSON written with single quotes. */
	private static String j(String text) {
		// Every single quote becomes a double quote, so any test text with an apostrophe in a
		// value would be changed too.
		return text.replace('\'', '"');
	}

	/**
	 * Casts slot 0; a null slot or a slot of another type throws rather than failing an assertion.
	 */
	private static int status(Object[] parsed) {
		return ((ResponseStatus) parsed[0]).getStatus();
	}

	/**
	 * The cast is unchecked: T comes from the caller's variable, so a wrong item type shows up
	 * only as a ClassCastException at the assignment.
	 */
	private static <T> T first(Object list) {
		return (T) ((List) list).get(0);
	}

	@Test
	public void statusAndSingleValues() throws Exception {
		assertEquals(3, JsonUtil.parseStatus(j("{'status':3,'param':'x'}")).getStatus());
		assertEquals("abc", JsonUtil.parseKey(j("{'token':'abc'}"), "token"));
		// A missing key gives an empty string, not null, which is why AccessTokenTask tests the
		// token with TextUtils.isEmpty.
		assertEquals("", JsonUtil.parseKey(j("{'token':'abc'}"), "other"));
		// Slot 1 holds the raw JSONObject found under the key.
		assertEquals(7, ((JSONObject) JsonUtil.parseObjectByKey(j("{'status':0,'user':{'id':7}}"), "user")[1]).getInt("id"));

		// is_reg 1 reads as isReg() true, and user_id comes back as an int.
		LoginUser user = (LoginUser) JsonUtil.parseLogin(j("{'status':0,'user_id':12,'is_reg':1,'name':'李','call':'139'}"))[1];
		assertEquals(12, user.getUserId());
		assertTrue(user.isReg());
		assertEquals("李", user.getName());
		// Slot 1 is the is_reg of the data object, as a number.
		assertEquals(1, JsonUtil.parseUserInfo(j("{'status':0,'data':{'is_reg':1}}"))[1]);

		// logo goes to slot 1 and reg_mobile to slot 3. Slot 4 reads a field this answer lacks and
		// comes back as an empty string rather than null.
		Object[] app = JsonUtil.parseAppInfo(j("{'status':0,'data':{'logo':'http://h/l.png','description':'d','reg_mobile':'m'}}"));
		assertEquals("http://h/l.png", app[1]);
		assertEquals("m", app[3]);
		assertEquals("", app[4]);
		List<AppItem> apps = JsonUtil.parseAppInfoList(j("{'status':0,'data':[{'name':'a'},{'name':'b'}]}"));
		assertEquals("b", apps.get(1).getName());
		// A status other than 0 gives an empty list, not null; null is returned for empty text
		// (see errorPaths).
		assertEquals(0, JsonUtil.parseAppInfoList(j("{'status':2,'data':[{'name':'a'}]}")).size());
	}

	@Test
	public void newsAndMessages() {
		// allnums goes to slot 2 and allpages to slot 3 as integers; pic becomes the image URL and
		// publish_time the time.
		Object[] news = JsonUtil.parseNewsByList(j("{'status':0,'allnums':31,'allpages':4,'data':[{'id':5,'title':'t',"
				+ "'description':'d','publish_time':'2026-11-01 08:00:00','detail':'http://h/5','pic':'http://h/5.png'}]}"));
		InfoDetail item = first(news[1]);
		assertEquals(5, item.getId());
		assertEquals("d", item.getDescription());
		assertEquals("2026-11-01 08:00:00", item.getTime());
		assertEquals("http://h/5", item.getDetail());
		assertEquals("http://h/5.png", item.getImageUrl());
		assertEquals(31, news[2]);
		assertEquals(4, news[3]);

		// In the header answer, url rather than detail fills getDetail; data2 goes to slot 2 and
		// allpages to slot 4.
		Object[] header = JsonUtil.parseNewsHeaderByList(j("{'status':0,'allpages':1,'data':[{'id':1,'title':'h',"
				+ "'pic':'http://h/1.png','url':'http://h/1'}],'data2':[{'id':2,'title':'n'}]}"));
		InfoDetail headline = first(header[1]);
		assertEquals("http://h/1", headline.getDetail());
		assertEquals("http://h/1.png", headline.getImageUrl());
		assertEquals("n", ((InfoDetail) first(header[2])).getTitle());
		assertEquals(1, header[4]);

		// Notices reuse InfoDetail: message_info becomes the title and message_publish_time the
		// time.
		InfoDetail notice = first(JsonUtil.parseNotifyByList(j("{'status':0,'data':[{'message_id':3,"
				+ "'message_info':'m','message_publish_time':'x'}]}"))[1]);
		assertEquals("m", notice.getTitle());
		assertEquals("x", notice.getTime());
		// back_content is kept as the description, next to content.
		InfoDetail message = first(JsonUtil.parseMsgByList(j("{'status':0,'data':[{'id':4,'name':'n','content':'c','back_content':'b'}]}"))[1]);
		assertEquals("c", message.getContent());
		assertEquals("b", message.getDescription());
	}

	@Test
	public void categoriesAndAreas() {
		// Slot 1 lists the top categories from data2. Slot 2 is a list of child lists in the same
		// order, which is empty where a category has no data array.
		Object[] tree = JsonUtil.parseCategoryTree(j("{'status':0,'data2':[{'id':1,'name':'a','data':[{'id':11,'name':'a1'}]},{'id':2,'name':'b'}]}"));
		assertEquals("b", ((List<Category>) tree[1]).get(1).getName());
		List<List<Category>> children = (List<List<Category>>) tree[2];
		assertEquals(11, children.get(0).get(0).getId());
		assertEquals(0, children.get(1).size());

		// area_name becomes the title, and data2 is read into slot 3.
		Object[] areaUser = JsonUtil.parseAreaUser(j("{'status':0,'data':[{'area_id':9,'area_name':'城区'}],'data2':[{'id':1,'name':'a'}]}"));
		assertEquals("城区", ((InfoDetail) first(areaUser[1])).getTitle());
		assertEquals(1, ((List) areaUser[3]).size());
		assertEquals(9, ((InfoDetail) first(JsonUtil.parseAreaByList(j("{'status':0,'data':[{'area_id':9}]}"))[1])).getId());
		Object[] flat = JsonUtil.parseSupplyCategoryByList(j("{'status':0,'allnums':1,'data':[{'id':3,'name':'c'}]}"));
		assertEquals("c", ((Category) first(flat[1])).getName());
	}

	@Test
	public void supplyAndPurchase() {
		// sell_price may be a string or a number. Rows from data go to slot 1 with type "0", and
		// rows from data2 go to slot 4 with type "1"; call is put on the attached shop.
		Object[] sells = JsonUtil.parseSellPage(j("{'status':0,'allnums':2,'allpages':1,'data':[{'sell_id':1,'sell_name':'苹果',"
				+ "'sell_price':'12.5','sell_time':'2026-11-01 08:00:00','call':'139','sell_pic':'http://h/p.png'}],"
				+ "'data2':[{'sell_id':2,'sell_name':'梨','sell_price':3}]}"));
		DemandItem sell = first(sells[1]);
		assertEquals("苹果", sell.getTitle());
		assertEquals(12.5f, sell.getPrice(), 0);
		assertEquals("0", sell.getType());
		assertEquals("139", sell.getShop().getCall());
		assertEquals("http://h/p.png", sell.getImageUrl());
		assertEquals("1", ((DemandItem) first(sells[4])).getType());

		// The catalog ids here are the text null and an empty string, and the row still parses;
		// errorPaths shows that an empty pCatalog_id reads as 0.
		Object[] needs = JsonUtil.parseNeedByList(j("{'status':0,'data':[{'need_id':1,'need_name':'化肥','need_price':2,"
				+ "'need_nums':30,'call':'138','pCatalog_id':'null','sCatalog_id':''}]}"));
		NeedGoods need = first(needs[1]);
		assertEquals("化肥", need.getTitle());
		assertEquals(30, need.getNums());
		assertEquals("138", need.getShop().getCall());

		// In order lists, buyer_call rather than call fills the shop's phone.
		DemandItem order = first(JsonUtil.parseSellByList(j("{'status':0,'data':[{'id':1,'goods_name':'g','price':1,'buyer_call':'137'}]}"))[1]);
		assertEquals("g", order.getTitle());
		assertEquals("137", order.getShop().getCall());
		NeedGoods needOrder = first(JsonUtil.parseNeedOrderByList(j("{'status':0,'data':[{'goods_name':'g','nums':4,'goods_pic':'http://h/g.png'}]}"))[1]);
		assertEquals(4, needOrder.getNums());
		assertEquals("http://h/g.png", needOrder.getImageUrl());

		// Each entry of pics becomes an InfoDetail whose image type is "1".
		DemandItem detail = (DemandItem) JsonUtil.parseSell(j("{'status':0,'data':{'sell_id':1,'sell_name':'s','sell_price':2,"
				+ "'call':'136','pics':[{'id':1,'pic':'http://h/1.png'}]}}"))[1];
		InfoDetail pic = detail.getPics().get(0);
		assertEquals("1", pic.getImageType());
		assertEquals("http://h/1.png", pic.getImageUrl());
		NeedGoods needDetail = (NeedGoods) JsonUtil.parseNeed(j("{'status':0,'data':{'need_name':'n','need_price':2,'need_nums':5,'call':'135'}}"))[1];
		assertEquals(5, needDetail.getNums());
		assertEquals("135", needDetail.getShop().getCall());
	}

	@Test
	public void shopsProductsJobsAndEvents() {
		// x is read as the float 104.5 and pCatalog_id as an int.
		ShopInfo shop = (ShopInfo) JsonUtil.parseShopDetail(j("{'status':0,'message_nums':2,'data':{'call':'139','x':104.5,'pCatalog_id':3}}"))[1];
		assertEquals("139", shop.getCall());
		assertEquals(104.5f, shop.getX(), 0);
		assertEquals(3, shop.getPCatalogId());
		assertEquals("1", ((ShopInfo) first(JsonUtil.parseShopByList(j("{'status':0,'data':[{'call':'1'}]}"))[1])).getCall());

		// The title comes from the top level and the pictures from data, typed "1" as in
		// parseSell.
		BaseItem product = (BaseItem) JsonUtil.parseProductInfo(j("{'status':0,'title':'p','data':[{'id':1,'pic':'http://h/1.png'}]}"))[1];
		assertEquals("p", product.getTitle());
		assertEquals("1", product.getPics().get(0).getImageType());
		assertEquals("http://h/2.png", ((BaseItem) first(JsonUtil.parseProductInfoByList(
				j("{'status':0,'data':[{'product_id':2,'product_name':'q','pic':'http://h/2.png'}]}"))[1])).getPic());
		// nums stays a string, so a range such as 2-3 is kept whole.
		JobInfo job = first(JsonUtil.parseJobInfoByList(j("{'status':0,'data':[{'id':1,'title':'j','nums':'2-3'}]}"))[1]);
		assertEquals("2-3", job.getNums());

		// begin_time and end_time are kept as given, not parsed as dates.
		Event event = first(JsonUtil.parseShowByList(j("{'status':0,'data':[{'title':'e','begin_time':'2026-11-01',"
				+ "'end_time':'2026-11-03','location':'l','pic':'http://h/e.png'}]}"))[1]);
		assertEquals("2026-11-01", event.getBeginTime());
		assertEquals("2026-11-03", event.getEndTime());
		assertEquals("http://h/e.png", event.getImageUrl());
	}

	@Test
	public void errorPaths() {
		// With status 2 the body is skipped, so slots 1 and 2 are null even though data and
		// allnums are present.
		Object[] refused = JsonUtil.parseNewsByList(j("{'status':2,'param':'p','data':[{'id':1}],'allnums':1}"));
		assertEquals(2, status(refused));
		assertNull(refused[1]);
		assertNull(refused[2]);

		// An empty data array, or an empty or null data2, still gives an empty list in slot 4, not
		// null.
		assertEquals(0, ((List) JsonUtil.parseSellPage(j("{'status':0,'data':[]}"))[4]).size());
		assertEquals(0, ((List) JsonUtil.parseNeedByList(j("{'status':0,'data':[],'data2':null}"))[4]).size());

		// One price that is not a number drops the whole list: status stays 0 but slot 1 is null.
		Object[] badPrice = JsonUtil.parseSellPage(j("{'status':0,'data':[{'sell_price':1},{'sell_price':'free'}]}"));
		assertEquals(0, status(badPrice));
		assertNull(badPrice[1]);

		// The text null and empty strings for x, y and pCatalog_id read as 0.
		ShopInfo shop = (ShopInfo) JsonUtil.parseShopDetail(j("{'status':0,'data':{'x':'null','y':'','pCatalog_id':'null'}}"))[1];
		assertEquals(0f, shop.getX(), 0);
		assertEquals(0, shop.getPCatalogId());
		// A JSON null x in the shop list also reads as 0.
		assertEquals(0f, ((ShopInfo) first(JsonUtil.parseShopByList(j("{'status':0,'data':[{'x':null,'y':null}]}"))[1])).getX(), 0);
		// parseNeed differs: a JSON null x leaves the shop's x as NaN.
		assertTrue(Float.isNaN(((NeedGoods) JsonUtil.parseNeed(j("{'status':0,'data':{'need_price':1,'x':null}}"))[1]).getShop().getX()));
		NeedGoods need = first(JsonUtil.parseNeedByList(j("{'status':0,'data':[{'pCatalog_id':''}]}"))[1]);
		assertEquals(0, need.getPCatalogId());

		// Empty or null text gives a null result. Text that is not JSON, such as <html>, still
		// gives an array, but its status slot is null.
		assertNull(JsonUtil.parseNewsByList(""));
		assertNull(JsonUtil.parseSellPage(null));
		assertNull(JsonUtil.parseStatus(""));
		assertNull(JsonUtil.parseAppInfoList(""));
		assertNull(JsonUtil.parseNewsByList("<html>")[0]);
	}
}
