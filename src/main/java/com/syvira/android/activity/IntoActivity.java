/*
 * Collects a company entry form: text fields, origin and destination cities from a CityPicker, a
 * logo from camera or gallery, and photos held in the shared PhotoStore.selectedPhotos list. A
 * bottom popup offers camera, album and cancel, and isLogoPick decides whether a pick feeds the
 * logo flow or the photo list. Photos are posted as files by uploadImages; submitInfo validates
 * the form and sends the field map through ApiClient, and the what 85 reply re-enables submit and,
 * on code 0, clears the photos and closes the screen.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.syvira.android.R;
import com.syvira.android.adapter.PublishedGridAdapter;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.BitmapUtils;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.ImageSaver;
import com.syvira.android.utils.PhotoStore;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class IntoActivity extends Activity implements View.OnClickListener,
		ResultCallback {
	private EditText companyNameEdit;
	private EditText contactEdit;
	private EditText contactPhoneEdit;
	private EditText companyPhoneEdit;
	private EditText contactAddressEdit;
	private EditText routeEdit;
	private Button submitButton;
	private LinearLayout photoLayout;
	private ImageView photoView;
	private ApiClient requestManager;
	private GridView imageGrid;
	private PublishedGridAdapter imageAdapter;
	LinearLayout popupLayout;
	View contentView;
	String address;
	Button originButton;
	Button destinationButton;
	private CityPicker cityPicker;
	/**
	 * originCity and originCode start filled, so the origin check in submitInfo passes without a
	 * pick; destinationCity and destinationCode start null, so a destination must be assigned
	 * before submitInfo sends.
	 */
	String originCity = "\u4e0a\u6d77\u5e02";
	PopupWindow popupWindow = null;
	int pendingCount = 0;
	String originCode = "310100";
	String destinationCode = null;
	String destinationCity;
	boolean hasPanoramaPhoto = false;
	private Bitmap logoBitmap;
	/**
	 * Set true when the logo area is tapped; the camera and album buttons read it to choose the
	 * logo flow (requests 4 and 5) or the photo flow (request 1 and AlbumActivity).
	 */
	boolean isLogoPick = false;
	/**
	 * The camera writes the full logo shot to logo.jpg in external storage, cropImage reads and
	 * overwrites the same file, and request 6 decodes it from there.
	 */
	Uri logoUri = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory(), "logo.jpg"));
	ProgressDialog progressDialog = null;
	public static IntoActivity instance = null;
	public static Bitmap addPicIcon;
	int progressMax = 100;
	int sentCount = 0;
	/**
	 * Empty until a logo is decoded in onActivityResult; submitInfo treats a blank value as no
	 * logo.
	 */
	private String logoBase64 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		addPicIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		// The root view is inflated by hand and kept, because showAtLocation needs a view of this
		// window to anchor the popup.
		contentView = getLayoutInflater().inflate(
				R.layout.activity_into, null);
		setContentView(contentView);
		initPopupWindow();
		initViews();
		requestManager = new ApiClient(this, this);
		new TitleBar(this, new IntoBackListener(this));
	}

	/**
	 * Returns null when the URI cannot be opened (the exception is only logged) or when the stream
	 * does not decode to an image.
	 */
	private Bitmap decodeBitmap(Uri uri) {
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeStream(getContentResolver()
					.openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bm;
	}

	private void initViews() {
		cityPicker = new CityPicker(this, 3);
		companyNameEdit = (EditText) findViewById(R.id.into_gsjc);
		contactEdit = (EditText) findViewById(R.id.into_lxr);
		contactPhoneEdit = (EditText) findViewById(R.id.into_lxdh);
		companyPhoneEdit = (EditText) findViewById(R.id.into_gssjhm);
		contactAddressEdit = (EditText) findViewById(R.id.into_lxdz);
		routeEdit = (EditText) findViewById(R.id.into_fsxl);
		submitButton = (Button) findViewById(R.id.into_submit);
		photoLayout = (LinearLayout) findViewById(R.id.photo_ll);
		photoView = (ImageView) findViewById(R.id.photo_iv);
		originButton = (Button) findViewById(R.id.into_sfd);
		destinationButton = (Button) findViewById(R.id.into_mdd);
		submitButton.setOnClickListener(this);
		originButton.setOnClickListener(this);
		destinationButton.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		imageGrid = (GridView) findViewById(R.id.gridview);
		findViewById(R.id.send).setOnClickListener(this);
		imageAdapter = new PublishedGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new IntoItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// selectedPhotos is static and shared, so it is emptied when the screen goes away to keep
		// the next entry from starting with these photos.
		PhotoStore.selectedPhotos.clear();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			uploadImages("http://" + Constants.serverHost() + ":8003/ftp_img/upimg.php");
			break;

		case R.id.item_popupwindows_null:
		case R.id.item_popupwindows_cancel:
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
		case R.id.photo_ll:
			// Marks the next camera or album choice as a logo pick before sliding the popup in at
			// the bottom.
			isLogoPick = true;
			popupLayout.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in));
			popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.into_sfd:
			cityPicker.show();
			// The one picker is shared by both buttons; the listener set after show decides
			// whether the result fills the origin or the destination.
			cityPicker.setListener(new IntoOriginPickListener(this));
			break;
		case R.id.into_mdd:
			cityPicker.show();
			cityPicker.setListener(new IntoDestinationPickListener(this));
			break;
		case R.id.into_submit:
			submitInfo();
			break;
		case R.id.item_popupwindows_camera:// 拍照
			if (isLogoPick) {
				// Logo shots go full-size to logoUri (request 4) so they can be cropped from the
				// file; other shots return only the thumbnail in the "data" extra (request 1).
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, logoUri);
				startActivityForResult(cameraIntent, 4);
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 1);
			}
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
		case R.id.item_popupwindows_Photo:// 相册选择图片
			if (isLogoPick) {
				// The gallery picker is asked to crop to 150x150 and return the bitmap inline,
				// which request 5 reads.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				intent.putExtra("scale", true);
				intent.putExtra("return-data", true);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true); // no face detection
				// 返回启动系统裁剪
				startActivityForResult(intent, 5);
			} else {
				// AlbumActivity edits selectedPhotos itself, so no temp copy is taken here: a copy
				// would be written back in onResume and undo the picks.
				Intent intent = new Intent(this, AlbumActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
			}
			popupWindow.dismiss();
			popupLayout.clearAnimation();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the system crop activity to crop uri to a square of outputX by outputY and write the
	 * result back over the same uri; with return-data false, the caller must decode the file when
	 * requestCode comes back.
	 */
	private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	private void uploadImages(String url) {
		RequestParams requestParams = new RequestParams();
		// At least two photos are required. Each path must exist on disk, otherwise a toast is
		// shown and nothing is sent; files go in as file0, file1 and so on, so three photos give
		// file0 to file2.
		if (PhotoStore.selectedPhotos.size() >= 2) {
			for (int i = 0; i < PhotoStore.selectedPhotos.size(); i++) {
				if (new File(((PhotoBean) PhotoStore.selectedPhotos.get(i)).getPath()).exists()) {
					try {
						requestParams.put("file" + i, new File(((PhotoBean) PhotoStore.selectedPhotos
								.get(i)).getPath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(this, "找不到该图片的路径，请检查！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			if (PhotoStore.selectedPhotos.size() > 0) {
				// 上传图片到服务器
				AsyncHttpClient httpClient = new AsyncHttpClient();
				httpClient.setTimeout(20000);
				httpClient.post(url, requestParams,
						new ImageUploadHandler(this));
			} else {
				Toast.makeText(this, "请选择上传的图片！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "选择图片至少2张！！", Toast.LENGTH_SHORT).show();
		}
	}

	private void initPopupWindow() {
		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater()
				.inflate(R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background together with focusable and outside-touchable lets a touch outside the
		// popup dismiss it; the four buttons all route to this activity's onClick.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		View cameraButton = view.findViewById(R.id.item_popupwindows_camera);
		View albumButton = view.findViewById(R.id.item_popupwindows_Photo);
		View cancelButton = view.findViewById(R.id.item_popupwindows_cancel);
		View blankArea = view.findViewById(R.id.item_popupwindows_null);
		blankArea.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void submitInfo() {
		// Checks run in order and stop at the first failure: panorama, logo, origin, destination,
		// then the company phone.
		if (!hasPanoramaPhoto) {
			Toast.makeText(this, "请上传公司的全景图！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (logoBase64.trim().equals("")) {
			Toast.makeText(this, "请上传物流LOGO图片！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (originCity == null) {
			Toast.makeText(this, "请选择出发地！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (destinationCity == null) {
			Toast.makeText(this, "请选择目的地！", Toast.LENGTH_SHORT).show();
			return;
		}
		String companyNameStr = companyNameEdit.getText().toString().trim();
		String contactStr = contactEdit.getText().toString().trim();
		String contactPhoneStr = contactPhoneEdit.getText().toString().trim();
		String companyPhoneStr = companyPhoneEdit.getText().toString().trim();
		// Only the length is checked: a 10-digit entry is rejected, while any 11 characters pass.
		if (companyPhoneStr.length() != 11) {
			Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		String contactAddressStr = contactAddressEdit.getText().toString()
				.trim();
		String routeStr = routeEdit.getText().toString().trim();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("gsjc", companyNameStr);
		map.put("lxr", contactStr);
		map.put("lxdh", contactPhoneStr);
		map.put("gssjhm", companyPhoneStr);
		map.put("lxdz", contactAddressStr);
		map.put("fsxl", routeStr);
		map.put("dz", address);
		map.put("sfd", originCode);
		map.put("mdd", destinationCode);
		map.put("sfdmc", originCity);
		map.put("mddmc", destinationCity);
		map.put("logo", logoBase64);
		// Sends the photo count, not the photos; those travel separately through uploadImages.
		map.put("length", PhotoStore.selectedPhotos.size());
		requestManager.send(ApiRequests.submitInto(map));
		// Stays disabled until the what 85 reply re-enables it, which keeps repeated taps from
		// sending the form twice.
		submitButton.setClickable(false);// 提交信息之后，提交按钮不可用
	}

	@Override
	public void onResult(int what, int code, String msg, Bundle data) {
		switch (what) {
		case 85:
			submitButton.setClickable(true);
			// The server message is shown whether or not code is 0; only success clears the shared
			// photos and closes the screen.
			if (code == 0) {
				PhotoStore.selectedPhotos.clear();
				this.finish();
			}
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Redraws the photo grid when the screen comes back, for example after AlbumActivity
		// edited selectedPhotos.
		imageAdapter.refresh();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.v("TAG", "Bimp.tempSelectBitmap_other.size()"
				+ PhotoStore.tempSelectedPhotos.size());
		// A non-empty temp list replaces selectedPhotos on every resume, since it is not cleared
		// here.
		if (PhotoStore.tempSelectedPhotos.size() > 0) {
			Log.v("TAG", "Bimp.tempSelectBitmap_other.size()"
					+ PhotoStore.tempSelectedPhotos.size());
			PhotoStore.selectedPhotos.clear();
			PhotoStore.selectedPhotos.addAll(PhotoStore.tempSelectedPhotos);
		}
		requestManager.register();
		super.onResume();
	}

	@Override
	protected void onPause() {
		requestManager.unregister();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Adds a camera thumbnail only while fewer than 4 photos are held: with 3 held one
			// more is added, with 4 the shot is dropped. It is saved under the current time in
			// milliseconds with path ImageSaver.dirPath + name + ".JPEG".
			if (PhotoStore.selectedPhotos.size() < 4 && resultCode == Activity.RESULT_OK) {
				String name = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				ImageSaver.saveBitmap(bm, name);
				PhotoBean bean = new PhotoBean();
				bean.setImage(bm);
				bean.setPath(ImageSaver.dirPath + name + ".JPEG");
				PhotoStore.selectedPhotos.add(bean);
			}
			break;
		case 4:// logo拍照
			if (resultCode == RESULT_OK && logoUri != null) {
				cropImage(logoUri, 150, 150, 6);
			}
			break;
		case 5:// logo 相册
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = null;
				Log.i("main", Build.VERSION.SDK_INT + "");
				// Above API 19 the picked image is decoded from the returned URI; otherwise the
				// cropped bitmap is taken from the "data" extra.
				if (Build.VERSION.SDK_INT > 19) {
					try {
						Uri uri = data.getData();
						InputStream in = getContentResolver().openInputStream(uri);
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					bitmap = data.getParcelableExtra("data");
				}
				logoBase64 = BitmapUtils.toBase64(bitmap);
				photoView.setImageBitmap(bitmap);
			}
			break;
		case 6:// logo裁剪后的回调
			if (resultCode == RESULT_OK && logoUri != null) {
				// Decodes the cropped file that cropImage wrote over logoUri, then stores it as
				// Base64 and shows it.
				logoBitmap = decodeBitmap(logoUri);
				logoBase64 = BitmapUtils.toBase64(logoBitmap);
				photoView.setImageBitmap(logoBitmap);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
