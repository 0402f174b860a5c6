/*
 * Lets a web page pick images, either several through ImageChoiceActivity or one from the gallery
 * or camera, then uploads them one at a time to uploadflowUrl and returns the server URLs and
 * local paths to the JS callback. A Handler drives the uploads: each WHAT_START message uploads
 * mImageList[position], and each successful response appends its URL to mList and posts WHAT_START
 * again. When position reaches the list size, the batch is reported and all state is reset.
 * WHAT_STOP discards the batch and flashes an error overlay. A jsmethod must set mJsCallback and
 * uploadflowUrl before onActivityResult starts an upload.
 */
package com.dratalin.moduleDemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratalin.ImageChoiceActivity;
import com.dratalin.multicheckgallery.ImageModel;
import com.dratalin.utils.BitmapUtils;
import com.dratalin.utils.CommonUtil;
import com.dratalin.utils.FileUtils;
import com.dratalin.utils.PermissionUtils;
import com.uzmap.pkg.openapi.APICloud;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.uzmap.pkg.uzkit.request.HttpParams;
import com.uzmap.pkg.uzkit.request.HttpPost;
import com.uzmap.pkg.uzkit.request.HttpResult;
import com.uzmap.pkg.uzkit.request.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIModuleDemo extends UZModule{
    /**
     * Request code for the multi-image chooser; the constructor reuses it for the permission
     * request.
     */
    static final int ACTIVITY_REQUEST_CODE_A=100;
	private static final int RESULT_GALLERY =200;
	private static final int RESULT_CAMERA =300;
	private static final String TAG = "APIModuleDemo";
	/**
	 * URLs returned by the server, in upload order; entry i belongs to mImageList entry i.
	 */
	private List<String> mList;
	private Vibrator mVibrator;
	/**
	 * Camera output file path, set before the camera launches and read back in the RESULT_CAMERA
	 * branch.
	 */
	private String curPhotoPath = "";
	private ArrayList<ImageModel>mImageList;
	private AlertDialog.Builder mAlert;
	/**
	 * Pending JS callback; it is cleared after one successful report.
	 */
	private UZModuleContext mJsCallback;
	private View rootview = null;
	private RelativeLayout.LayoutParams rlp;
	private String uploadflowUrl="";
	/**
	 * Chooses the result keys: true gives allimgjs/alllocalpath, false gives
	 * oneimgjs/onelocalpath.
	 */
	private boolean typeAll=true;
	/**
	 * Index of the next image in mImageList to upload.
	 */
	private int position=0;
	private static final int WHAT_START = 0x01;  //开始发的消息
	private static final int WHAT_STOP = 0x02;  //停止发的消息

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the module, so
	 * upload callbacks reach this state through that thread.
	 */
	private Handler mHandler = new Handler() { //匿名内部类
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_START:  //开始图片传输
					// With three images, the messages seen at position 0, 1 and 2 start uploads,
					// and the fourth message, sent after the third success, finds position equal
					// to 3 and finishes the batch.
					if(position<mImageList.size()) {
						sendImage(mImageList.get(position).getPath());
						position++;
					}else {
						if (mList!=null&&mJsCallback!=null) {
							JSONObject json=new JSONObject();
							JSONArray array=new JSONArray();
							JSONArray local=new JSONArray();
							// Pairs each uploaded URL with the local path at the same index.
							for(int i=0;i<mList.size();i++){
								array.put(mList.get(i));
								local.put(mImageList.get(i).getPath());
								Log.d(TAG, "handleMessage: "+mList.get(i)+" == "+mImageList.get(i).getPath());
							}
							try {
								if (typeAll){
									json.put("allimgjs",array);
									json.put("alllocalpath",local);
								}else {
									json.put("oneimgjs",array);
									json.put("onelocalpath",local);
								}
								mJsCallback.success(json, true);
								// Cleared so a later batch cannot report to an old request.
								mJsCallback=null;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Resets the shared state so the next batch starts at index 0, and removes
						// the progress overlay.
						position=0;
						mImageList.clear();
						mList.clear();
						removeViewFromCurWindow(rootview);
					}
					break;
				case WHAT_STOP: //传输失败
					// Partial results are dropped and mJsCallback is not answered, so it stays set
					// until the next jsmethod call or onClean.
					position=0;
					mImageList.clear();
					mList.clear();
					removeViewFromCurWindow(rootview);
					// Swaps the progress overlay for the error variant (showProgress false), which
					// is removed after 1500 ms.
					final int LayoutId = UZResourcesIDFinder.getResLayoutID("view_image_progress");
					rootview = createItemRootView(null, LayoutId, false);
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					insertViewToCurWindow(rootview, rlp);
					runOnUiThreadDelay(new Runnable(){
						@Override
						public void run(){
							removeViewFromCurWindow(rootview);
						}
					}, 1500);
					break;
			}
		}
	};

	/**
	 * Sets up the SDK and the shared HTTP client that sendImage uses; on API 23 and above it asks
	 * for any missing permissions.
	 */
	public APIModuleDemo(UZWebView webView) {
		super(webView);
		APICloud.initialize(mContext);
		APICloudHttpClient.createInstance(mContext);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean isAllGranted = PermissionUtils.checkPermissionAllGranted(mContext);
			if(!isAllGranted){
				PermissionUtils.requestPermissions(mContext, ACTIVITY_REQUEST_CODE_A);
			}
		}
	}

	public void jsmethod_choice(UZModuleContext moduleContext) {
		typeAll=true;
		mJsCallback=moduleContext;
		Intent intent = new Intent(getContext(), ImageChoiceActivity.class);
		Bundle bundle=new Bundle();
		// The page's maxstr value caps how many images the chooser allows.
		bundle.putInt("maxstr",moduleContext.optInt("maxstr"));//可选择的最大张数
		uploadflowUrl=moduleContext.optString("uploadflowUrl");
		intent.putExtras(bundle);
		startActivityForResult(intent,ACTIVITY_REQUEST_CODE_A);
		// Clearing after the launch is fine because the result arrives later, in onActivityResult.
		position=0;
		if (mImageList!=null){
			mImageList.clear();
		}
		if (mList!=null){
			mList.clear();
		}
	}

	/**
	 * Single-image entry point: dialog item 0 opens the chooser capped at one image, and item 1
	 * starts the camera.
	 */
	public void jsmethod_Takingone(final UZModuleContext moduleContext) {
		typeAll=false;
		mJsCallback=moduleContext;
		uploadflowUrl=moduleContext.optString("uploadflowUrl");
		AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(
				new String[] { "从相册选择", "拍照"},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								Intent intent = new Intent(getContext(), ImageChoiceActivity.class);
								Bundle bundle=new Bundle();
								bundle.putInt("maxstr",1);
								intent.putExtras(bundle);
								startActivityForResult(intent,RESULT_GALLERY);
								try {
									position=0;
									mImageList.clear();
									mList.clear();
								}catch (Exception e){
									e.printStackTrace();
								}
								break;
							case 1: //photo
								String path = FileUtils.getTempPath(mContext);
								String fileName = System.currentTimeMillis() + ".jpg";
								File f = FileUtils.createTmpFile(path, fileName);
								// The camera starts only if the temp file could be created;
								// otherwise nothing happens and the callback stays pending.
								if (f != null && f.exists()) {
									curPhotoPath = f.getPath();
									Intent intentCamera = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
									startActivityForResult(intentCamera, RESULT_CAMERA);
								}
								break;
						}
					}
				}
		).create();
		dialog.show();
	}

	/**
	 * Only RESULT_OK is handled; both lists are replaced with new ones, so the earlier batch lists
	 * are dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode==Activity.RESULT_OK){
			mImageList=new ArrayList<ImageModel>();
			mList=new ArrayList<>();
			Bundle bundle;
			switch (requestCode){
				case ACTIVITY_REQUEST_CODE_A:
					bundle = data.getExtras();
					if (bundle!=null){
						// The chooser returns a list of lists under "mImageListSelect", and only
						// the first inner list is used.
						ArrayList<ArrayList<ImageModel>> lists = (ArrayList<ArrayList<ImageModel>>)bundle.getSerializable("mImageListSelect");
						mImageList=lists.get(0);
						if (mImageList.size()>0){
							final int LayoutId = UZResourcesIDFinder.getResLayoutID("view_image_progress");
							rootview = createItemRootView(null, LayoutId, true);
							rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							insertViewToCurWindow(rootview, rlp);
							// Starts the upload chain at position 0.
							mHandler.sendEmptyMessage(WHAT_START);
						}
					}
					break;
				case RESULT_GALLERY:
					bundle = data.getExtras();
					if(bundle!=null) {
						ArrayList<ArrayList<ImageModel>> lists = (ArrayList<ArrayList<ImageModel>>) bundle.getSerializable("mImageListSelect");
						mImageList = lists.get(0);
						if (mImageList.size()>0){
							curPhotoPath = mImageList.get(0).getPath();
							// The picked path is removed so that doSendPic can add its compressed
							// copy as the only entry.
							mImageList.remove(0);
							doSendPic(curPhotoPath);
						}
					}
					break;
				case RESULT_CAMERA:
					doSendPic(curPhotoPath);
					break;
			}

		}

	}


	/**
	 * Decodes the image twice. The first pass reads only the bounds, so that a sample size can be
	 * chosen for a 480x800 target; the second pass decodes it. The bitmap is then written as JPEG
	 * at quality 70 to a new temp file. If any step throws, picPath keeps the original path and
	 * the original file is uploaded.
	 */
	private void doSendPic(String picPath) {
		if (!CommonUtil.isBlank(picPath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picPath, options);
			options.inSampleSize = BitmapUtils.calculateInSampleSize(
					options, 480, 800);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
			try {
				String fileName = System.currentTimeMillis()+ ".jpg";
				File f = FileUtils.createTmpFile(
						FileUtils.getTempPath(mContext), fileName);
				FileOutputStream bos = new FileOutputStream(f);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
					bos.flush();
				} finally {
					bos.close();
				}
				// The bitmap is freed once its pixels are written to disk.
				bitmap.recycle();
				picPath = f.getPath();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Queues the compressed file, or the original if compression failed, as the batch
			// entry and starts the upload; after the add, the size check is always true.
			File f=new File(picPath);
			if (f.exists()){
				ImageModel imageModel=new ImageModel(null,f.getPath(),true);
				mImageList.add(imageModel);
				if (mImageList.size()>0){
					final int LayoutId = UZResourcesIDFinder.getResLayoutID("view_image_progress");
					rootview = createItemRootView(null, LayoutId, true);
					rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					insertViewToCurWindow(rootview, rlp);
					mHandler.sendEmptyMessage(WHAT_START);
				}
			}
		}
	}


	/**
	 * Sends one multipart POST with the image under the "file" field and a 60-second timeout. The
	 * callback either records the URL and advances the chain, or ends the batch with WHAT_STOP.
	 */
	public void sendImage(final String path) {
		Log.d(TAG, "sendImage: path "+path);
		try {
			final File file = new File(path);
			String postUrl = uploadflowUrl;
			HttpParams params = new HttpParams();
			params.addFile("file",file.getAbsolutePath());
			HttpPost post = new HttpPost(postUrl,params);
			post.setTimeout(60000);
			post.setCallback(new RequestCallback() {
				@Override
				public void onFinish(HttpResult result) {
					if(!CommonUtil.isBlank(result.data)){
						try {
							// The server's JSON must carry the uploaded URL under "ok"; anything
							// else, or no answer, ends the batch through WHAT_STOP.
							String mediaUrl = new JSONObject(result.data).getString("ok");
							Log.d(TAG, "sendImage: mediaUrl "+mediaUrl);
							mList.add(mediaUrl);
							// The next WHAT_START either uploads the following image or reports
							// the finished batch.
							mHandler.sendEmptyMessage(WHAT_START);
						}catch (Exception e){
							e.printStackTrace();
							//stop upload
							mHandler.sendEmptyMessage(WHAT_STOP);
						}
					}else {
						mHandler.sendEmptyMessage(WHAT_STOP);
					}
				}
			});
			APICloudHttpClient.instance().request(post);
		}catch (Exception e){
			e.printStackTrace();
			mHandler.sendEmptyMessage(WHAT_STOP);
		}
	}

	/**
	 * Inflates the overlay layout and shows exactly one of its "progress" or "error" children.
	 */
	private View createItemRootView(ViewGroup parentView, int layout, boolean showProgress) {
		View rootView = View.inflate(getContext(), layout, parentView);
		LinearLayout progress = (LinearLayout)rootView.findViewById(UZResourcesIDFinder.getResIdID("progress"));
		LinearLayout error = (LinearLayout)rootView.findViewById(UZResourcesIDFinder.getResIdID("error"));
		if (showProgress){
			error.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		}else {
			progress.setVisibility(View.GONE);
			error.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	/**
	 * Drops the held dialog builder and pending callback when the module is cleaned up.
	 */
	protected void onClean() {
		if (mAlert!=null){
			mAlert=null;
		}
		if (mJsCallback!=null){
			mJsCallback=null;
		}
	}

}
