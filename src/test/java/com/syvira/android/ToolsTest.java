/*
 * Exercises the tool screens against the stub server and a fake media library. Before each test,
 * album copies the launcher icon to five fixed files and registers Media under MediaStore's
 * authority, so the album screens list those files. It also empties the static
 * PhotoStore.selectedPhotos, which the album, gallery and sign-up screens share and which would
 * otherwise keep selections between tests. Helpers wrap repeated Robolectric steps: picking labels
 * in the city dialog, toggling a photo cell, pressing a popup button and returning a result to a
 * paused activity. Server state is checked through StubServer.store() or a direct request in
 * companies.
 */
package com.syvira.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.syvira.android.activity.AlbumActivity;
import com.syvira.android.activity.GalleryActivity;
import com.syvira.android.activity.ImageFile;
import com.syvira.android.activity.IntoActivity;
import com.syvira.android.activity.MieagePriceDetialActivity;
import com.syvira.android.activity.MileagePriceActivity;
import com.syvira.android.activity.ShowAllPhoto;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.activity.YelloPagerActivity;
import com.syvira.android.activity.YelloPagerDetialActivity;
import com.syvira.android.activity.YellowPagerItemActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.PhotoStore;
import com.syvira.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

/** 工具：里程计算、物流通讯录、物流公司入驻（拍照、相册选图、上传全景图）、网页 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/** 本机相册：Camera 目录 3 张，Screenshots 目录 2 张（固定路径，相册读取一次后缓存） */
	static final File[] PHOTOS = { new File("target/photos/Camera/c1.png"), new File("target/photos/Camera/c2.png"),
			new File("target/photos/Camera/c3.png"), new File("target/photos/Screenshots/s1.png"), new File("target/photos/Screenshots/s2.png") };

	/** MediaStore 的替身：列出 PHOTOS */
	public static class Media extends ContentProvider {
		/**
		 * Ignores uri, selection, args and order and returns every file in PHOTOS. Values go in by
		 * position (absolute path, file name, folder name), so the caller must ask for exactly
		 * three columns in that order; otherwise MatrixCursor.addRow rejects the row for its
		 * length.
		 */
		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(columns);
			for (File f : PHOTOS) {
				c.addRow(new Object[] { f.getAbsolutePath(), f.getName(), f.getParentFile().getName() });
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded; it has no state to prepare.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The write methods do nothing and report no rows changed, so the fake library only
			// answers queries.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void album() throws Exception {
		for (File f : PHOTOS) {
			f.getParentFile().mkdirs();
			// Every file gets the same icon bytes; REPLACE_EXISTING lets setup run again over
			// files left by an earlier test.
			Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Registering under MediaStore.AUTHORITY sends the app's media queries to Media.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		// 入驻页关闭时清空已选图片
		PhotoStore.selectedPhotos.clear();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 在打开的城市选择框里依次点选 */
	static void pick(String... labels) {
		// Uses whichever dialog opened last, so the city picker must already be showing.
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		for (String label : labels) {
			// The adapter is read again for each label because each click moves the grid to the
			// next level, e.g. 上海, then 上海市, then 浦东新区.
			ListAdapter a = grid.getAdapter();
			int i = 0;
			while (!label.equals(a.getItem(i))) {
				i++;
			}
			// No row view is passed, and the position doubles as the item id.
			grid.performItemClick(null, i, i);
		}
	}

	/** 点相片网格的一格（选中或取消） */
	static void tap(GridView grid, int position) {
		// Builds a fresh row view for the position instead of using a laid-out child, then clicks
		// its toggle button.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.toggle_button).performClick();
	}

	/** 底部弹出框里的按钮 */
	static void popup(int id) {
		// Takes the application's latest popup and fails unless it is showing before clicking the
		// button.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		p.getContentView().findViewById(id).performClick();
	}

	/** 打开的外部页面（拍照、裁剪）返回结果：本页先停下，结果回来后重新显示 */
	static <T extends Activity> void result(ActivityController<T> c, int requestCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(c.get()).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		// Stopping before the result and restarting after it mirrors coming back from another
		// activity, so the screen's result and resume handlers run in that order.
		c.pause().stop();
		shadowOf(c.get()).receiveResult(started.intent, Activity.RESULT_OK, data);
		c.restart().resume();
	}

	static int companies(String sfd, String mdd) {
		// Bypasses the screens: sends the yellow-pages request and counts the entries in the data
		// list of the reply with code 84.
		return AppHost.reply(ApiRequests.getYellowPages(sfd, mdd), 84).getBundle("data").getParcelableArrayList("data").size();
	}

	@Test
	public void mileagePrice() {
		MileagePriceActivity a = Robolectric.buildActivity(MileagePriceActivity.class).setup().get();
		// With no destination chosen, the click only shows a toast and starts nothing.
		a.findViewById(R.id.btn_ok).performClick();
		assertEquals("请选择目的地！", AppHost.toast());
		assertNull(shadowOf(a).getNextStartedActivity());

		a.findViewById(R.id.mprice_mdd_b).performClick();
		// Three labels walk the picker down three levels, ending on 北京市.
		pick("北京", "北京市", "北京市");
		assertEquals("北京市", text(a, R.id.mprice_mdd_b));
		a.findViewById(R.id.btn_ok).performClick();
		MieagePriceDetialActivity detail = AppHost.next(a);
		Intent i = detail.getIntent();
		// The origin extras hold 宁夏 and 石嘴山 although the test never picks an origin, so they come
		// from the screen itself.
		assertArrayEquals(new String[] { "宁夏", "石嘴山", "北京", "北京市" }, new String[] { i.getStringExtra("sfdprovice"),
				i.getStringExtra("sfdcity"), i.getStringExtra("mddprovice"), i.getStringExtra("mddcity") });
		// 路线按两个节点（省、市）查询：里程，下一步显示各步的说明
		AppHost.await(() -> text(detail, R.id.my_title).startsWith("此路线"));
		assertEquals("此路线的里程大约为:865.8公里", text(detail, R.id.my_title));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_next).getVisibility());
		ViewGroup map = (ViewGroup) detail.findViewById(R.id.mymap);
		detail.findViewById(R.id.btn_next).performClick();
		// Each next click appends one TextView to mymap, so the newest step is the last child:
		// first the departure, then the arrival.
		assertEquals("从宁夏石嘴山出发", ((TextView) map.getChildAt(map.getChildCount() - 1)).getText().toString());
		detail.findViewById(R.id.btn_next).performClick();
		assertEquals("到达北京北京市", ((TextView) map.getChildAt(map.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void yellowPages() {
		AppHost.signIn("13800000001", "123456");
		YelloPagerActivity a = Robolectric.buildActivity(YelloPagerActivity.class).setup().get();
		a.findViewById(R.id.btn_ok).performClick();
		assertEquals("请选择目的地！", AppHost.toast());

		a.findViewById(R.id.mprice_sfd_b).performClick();
		pick("上海", "上海市", "浦东新区");
		a.findViewById(R.id.mprice_mdd_b).performClick();
		pick("北京", "北京市", "北京市");
		a.findViewById(R.id.btn_ok).performClick();
		YellowPagerItemActivity list = AppHost.next(a);
		// The title joins the deepest picked origin level with the destination.
		assertEquals("浦东新区—北京市", text(list, R.id.title));
		ListView lv = (ListView) list.findViewById(R.id.yp_listview);
		AppHost.await(() -> lv.getAdapter().getCount() == 1);
		// When results exist, common_content is hidden.
		assertEquals(View.GONE, list.findViewById(R.id.common_content).getVisibility());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("顺达物流", text(row, R.id.pd_name));
		assertEquals("浏览：25", text(row, R.id.pd_account));
		assertEquals("13700000003", text(row, R.id.pd_phone));

		lv.performItemClick(row, 0, 0);
		YelloPagerDetialActivity detail = AppHost.next(list);
		assertEquals("顺达物流", text(detail, R.id.title));
		assertEquals("02150000003", text(detail, R.id.yp_telephone));
		assertEquals("上海—北京 专线", text(detail, R.id.yp_route));
		detail.findViewById(R.id.img_telephone).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		// The phone icon starts ACTION_CALL with a tel: URI built from the detail's telephone
		// number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02150000003", call.getDataString());
	}

	@Test
	public void yellowPagesOfTheRouteOnly() {
		AppHost.signIn("13800000001", "123456");
		// Extra keys are spelled exactly as the screen reads them, mddvlaues included.
		Intent i = new Intent().putExtra("sfd", "石嘴山").putExtra("mdd", "北京市").putExtra("sfdvalues", "640200").putExtra("mddvlaues", "110100");
		YellowPagerItemActivity list = Robolectric.buildActivity(YellowPagerItemActivity.class, i).setup().get();
		// With no company on this route, the tip view turns visible and shows the empty message.
		AppHost.await(() -> list.findViewById(R.id.tip).getVisibility() == View.VISIBLE);
		assertEquals("未查到相关数据！", text(list, R.id.tip));
		// 地区相互包含即在线路上（省含市、市含区）；方向不同不在
		assertEquals(1, companies("310000", "110108"));
		assertEquals(0, companies("110100", "310100"));
	}

	@Test
	public void companySignUp() throws Exception {
		AppHost.signIn("13900000002", "123456");
		YelloPagerActivity yp = Robolectric.buildActivity(YelloPagerActivity.class).setup().get();
		yp.findViewById(R.id.right).performClick();
		// The right title button starts IntoActivity; building it from that intent yields a
		// controller, so the test can pause and resume it.
		ActivityController<IntoActivity> c = Robolectric.buildActivity(IntoActivity.class, shadowOf(yp).getNextStartedActivity()).setup();
		IntoActivity into = c.get();
		GridView grid = (GridView) into.findViewById(R.id.gridview);
		into.findViewById(R.id.into_submit).performClick();
		assertEquals("请上传公司的全景图！", AppHost.toast());

		// 全景图：拍一张，相册再选一张（至少 2 张才上传）
		grid.performItemClick(null, 0, 0);
		popup(R.id.item_popupwindows_camera);
		// Request code 1 answers the panorama camera shot, with the bitmap in the data extra.
		result(c, 1, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		into.findViewById(R.id.send).performClick();
		// With one photo the send button refuses: at least two are required.
		assertEquals("选择图片至少2张！！", AppHost.toast());
		grid.performItemClick(null, 1, 1);
		popup(R.id.item_popupwindows_Photo);
		// The sign-up screen is paused and stopped before the album opens, as leaving it on a
		// device would.
		c.pause().stop();
		AlbumActivity album = AppHost.next(into);
		// Cell 3 follows the cursor order, so it is PHOTOS[3]; the counter then reads 2/4), the
		// camera shot plus this file.
		tap((GridView) album.findViewById(R.id.myGrid), 3);
		assertEquals("2/4)", text(album, R.id.ok_button));
		album.findViewById(R.id.ok_button).performClick();
		assertTrue(album.isFinishing());
		c.restart().resume();
		// After resuming, the grid shows three entries for the two chosen photos.
		AppHost.await(() -> grid.getAdapter().getCount() == 3);

		into.findViewById(R.id.send).performClick();
		// The upload counts as done once a ProgressDialog is the latest dialog and no longer
		// showing.
		AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
		List<Map<String, Object>> uploads = StubServer.store().table("uploads");
		// One upload row per photo; the second arrives under field file1 with the bytes of the
		// file picked in the album.
		assertEquals(2, uploads.size());
		assertEquals("file1", uploads.get(1).get("field"));
		assertArrayEquals(Files.readAllBytes(PHOTOS[3].toPath()), (byte[]) uploads.get(1).get("data"));
		into.findViewById(R.id.into_submit).performClick();
		assertEquals("请上传物流LOGO图片！", AppHost.toast());

		// logo：拍照（写到 logo.jpg）后裁剪
		into.findViewById(R.id.photo_ll).performClick();
		popup(R.id.item_popupwindows_camera);
		// logo.jpg is placed in external storage before the camera result with request code 4,
		// since the screen reads the logo from that file; request code 6 then returns from
		// cropping with no data.
		Files.copy(PHOTOS[0].toPath(), new File(Environment.getExternalStorageDirectory(), "logo.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
		result(c, 4, null);
		result(c, 6, null);

		((TextView) into.findViewById(R.id.into_lxr)).setText("赵经理");
		((TextView) into.findViewById(R.id.into_lxdh)).setText("02150000009");
		((TextView) into.findViewById(R.id.into_gssjhm)).setText("1370000000");
		((TextView) into.findViewById(R.id.into_fsxl)).setText("上海—北京 零担");
		into.findViewById(R.id.into_submit).performClick();
		// Checks come in order: destination, then mobile number, then, after waiting, a reply
		// asking for the short name while the screen stays open.
		assertEquals("请选择目的地！", AppHost.toast());
		into.findViewById(R.id.into_mdd).performClick();
		pick("北京", "北京市", "北京市");
		into.findViewById(R.id.into_submit).performClick();
		assertEquals("请输入正确的手机号码！", AppHost.toast());
		((TextView) into.findViewById(R.id.into_gssjhm)).setText("13700000009");
		into.findViewById(R.id.into_submit).performClick();
		AppHost.await(() -> "请填写公司简称".equals(AppHost.toast()));
		assertFalse(into.isFinishing());

		((TextView) into.findViewById(R.id.into_gsjc)).setText("安达物流");
		into.findViewById(R.id.into_submit).performClick();
		AppHost.await(into::isFinishing);
		assertEquals("入驻成功", AppHost.toast());
		// Success finishes the screen and empties the shared selection.
		assertTrue(PhotoStore.selectedPhotos.isEmpty());
		Map<String, Object> company = StubServer.store().find("yellowPages", "gsjc", "安达物流");
		assertEquals("13700000009", company.get("gssjhm"));
		assertEquals("上海市", company.get("sfdmc"));
		assertEquals("110100", company.get("mdd"));
		// dz holds the two panorama upload URLs joined by a comma in upload order; tpdz holds the
		// third upload, the logo.
		assertEquals(uploads.get(0).get("url") + "," + uploads.get(1).get("url"), company.get("dz"));
		assertEquals(company.get("tpdz"), uploads.get(2).get("url"));
		// 通讯录里的新公司：logo 由 universal-image-loader 从上传的地址取回
		Intent route = new Intent().putExtra("sfd", "上海市").putExtra("mdd", "北京市").putExtra("sfdvalues", "310100").putExtra("mddvlaues", "110100");
		YellowPagerItemActivity list = Robolectric.buildActivity(YellowPagerItemActivity.class, route).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.yp_listview);
		AppHost.await(() -> lv.getAdapter().getCount() == 2);
		// The new company is the second row, after the one already stored for this route.
		ImageView logo = (ImageView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.pd_picture);
		AppHost.await(() -> logo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		// 重新连上后再载入，通讯录已空：列表随之清空
		StubServer.store().table("yellowPages").clear();
		AppHost.reconnected();
		AppHost.await(() -> lv.getCount() == 0);
	}

	@Test
	public void albumFoldersAndPreview() throws Exception {
		// 一张未选时打开相册：完成按钮颜色是隐藏的文本，Color.parseColor("") 抛出异常
		assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(AlbumActivity.class).setup());

		PhotoBean camera = new PhotoBean();
		camera.setPath(PHOTOS[0].getAbsolutePath());
		PhotoStore.selectedPhotos.add(camera);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, new Intent()).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.myGrid);
		// All five files from Media appear, across both folders.
		assertEquals(5, grid.getAdapter().getCount());
		tap(grid, 0);
		tap(grid, 1);
		tap(grid, 2);
		// Tapping cell 0 adds an entry instead of removing the preselected bean with the same
		// path, so three taps plus it reach 4/4).
		assertEquals("4/4)", text(album, R.id.ok_button));
		tap(grid, 3);
		// A fifth pick is refused with a toast.
		assertEquals("已达到可选图片数量上限", AppHost.toast());
		tap(grid, 2);
		// Tapping cell 2 again deselects it, leaving three.
		assertEquals(3, PhotoStore.selectedPhotos.size());

		// 返回：相册目录 → 一个目录的相片
		album.findViewById(R.id.back).performClick();
		ImageFile folders = AppHost.next(album);
		GridView fg = (GridView) folders.findViewById(R.id.fileGridView);
		// Folder position 1 is Screenshots, the second folder in cursor order.
		View screenshots = fg.getAdapter().getView(1, null, fg);
		assertEquals("Screenshots", text(screenshots, R.id.name));
		screenshots.findViewById(R.id.file_image).performClick();
		ShowAllPhoto one = AppHost.next(folders);
		assertEquals("Screenshots", text(one, R.id.headerTitle));
		tap((GridView) one.findViewById(R.id.myGrid), 1);
		assertEquals("完成(4/4)", text(one, R.id.ok_button));
		one.findViewById(R.id.ok_button).performClick();
		// Finishing from the folder's photo screen closes all three album screens together.
		assertTrue(one.isFinishing() && folders.isFinishing() && album.isFinishing());

		// 预览（入驻页点第 3 张）：起始页的键是隐藏的文本，总从第 1 张开始；删除当前一张
		Intent preview = new Intent().putExtra("position", "1").putExtra("ID", 2);
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, preview).setup().get();
		assertEquals("4/4)", text(gallery, R.id.send_button));
		// The gallery opens on the first photo, so delete removes the preselected camera bean and
		// the counter drops to 3/4).
		gallery.findViewById(R.id.gallery_del).performClick();
		assertEquals("3/4)", text(gallery, R.id.send_button));
		assertFalse(PhotoStore.selectedPhotos.contains(camera));
		assertEquals(3, PhotoStore.selectedPhotos.size());
		// 预览解码过的相片仍可序列化（如放进 Intent），读回后按路径重新解码
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(PhotoStore.selectedPhotos.get(0));
		assertNotNull(((PhotoBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject()).getImage());
	}

	@Test
	public void webPage() {
		Intent i = new Intent().putExtra("data", "http://203.0.113.10/app/help.html").putExtra("title", "帮助说明");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();
		assertEquals("帮助说明", text(web, R.id.title));
		WebView wv = (WebView) web.findViewById(R.id.webview);
		// The page URL comes from the data extra and the title from the title extra.
		assertEquals("http://203.0.113.10/app/help.html", shadowOf(wv).getLastLoadedUrl());
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		ProgressBar bar = (ProgressBar) web.findViewById(R.id.progressbar);
		// Progress goes through the WebChromeClient the screen installed: below 100 the bar shows
		// the value, at 100 it is hidden.
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
		assertEquals(View.GONE, bar.getVisibility());
		// The left title button closes the page.
		web.findViewById(R.id.left).performClick();
		assertTrue(web.isFinishing());
	}
}
