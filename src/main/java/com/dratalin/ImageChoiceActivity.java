/*
 * Lets the user pick up to a set number of device images from a grid and returns copies of them to
 * the caller. On the UI thread, each tap toggles the checked flag in the shared image list and
 * updates the running count. It then queues a snapshot of that image to a single background
 * thread. That thread maintains the selection list and writes a downscaled JPEG copy for each tap
 * into the temp folder. The confirm button first waits for the queue to drain, then returns the
 * selection as the result.
 */
package com.dratalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratalin.multicheckgallery.ImageModel;
import com.dratalin.multicheckgallery.ImageWork;
import com.dratalin.multicheckgallery.Utils;
import com.dratalin.utils.BitmapUtils;
import com.dratalin.utils.FileUtils;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageChoiceActivity extends  Activity implements View.OnClickListener {
    /**
     * The executor is static, so every instance of this activity shares the one worker thread, and
     * tasks run one at a time in the order queued.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    private LayoutInflater mLayoutInflater;
    private ImageWork mImageWork;
    private GridView mGridView;
    /**
     * mImageList holds every image found, with its checked flag, and the adapter reads it.
     * mImageListSelect changes only inside saveImage on the worker thread.
     */
    private ArrayList<ImageModel> mImageList,mImageListSelect;
    private Adapter mAdapter;
    private TextView confirm;
    /**
     * maxstr is the selection limit, and count is the number of images now checked in mImageList.
     */
    private int maxstr = 0;
    int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = UZResourcesIDFinder.getResLayoutID("activity_image_choice");
        setContentView(layoutId);
        // getInt gives 0 when the extra is missing. With a limit of 0, every tap on an unchecked
        // image is refused.
        maxstr = getIntent().getExtras().getInt("maxstr");
        init();
    }

    void init(){
        int gv_mainId = UZResourcesIDFinder.getResIdID("gv_main");
        mGridView = (GridView) findViewById(gv_mainId);
        findViewById(UZResourcesIDFinder.getResIdID("back")).setOnClickListener(this);
        findViewById(UZResourcesIDFinder.getResIdID("cancel")).setOnClickListener(this);
        mImageWork = new ImageWork(this);
        mLayoutInflater = LayoutInflater.from(ImageChoiceActivity.this);
        mImageList = Utils.getImages(this); // 查找图片
        mImageListSelect = new ArrayList<ImageModel>();
        mAdapter = new Adapter();
        mGridView.setAdapter(mAdapter);

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A fling pauses loading only when Utils.hasHoneycomb() returns false; any other
                // scroll state resumes it.
                if (scrollState == SCROLL_STATE_FLING) {
                    if (!Utils.hasHoneycomb()) {
                        mImageWork.setPauseWork(true);
                    }
                } else {
                    mImageWork.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The four branches come down to this: at the limit, an unchecked image is
                // refused; otherwise the tap flips the flag and moves count by one. With maxstr 3
                // and count 3, tapping an unchecked image only shows the toast, while tapping a
                // checked one drops count to 2.
                if(count >= maxstr && !mImageList.get(position).getIsChecked() ){
                    Toast.makeText(getApplication(), "图片选择完成", Toast.LENGTH_SHORT).show();
                } else if(count >= maxstr && mImageList.get(position).getIsChecked()){
                    count--;
                    mImageList.get(position).setIsChecked(false);
                } else if(count < maxstr && !mImageList.get(position).getIsChecked() ){
                    count++;
                    mImageList.get(position).setIsChecked(true);
                }else if(count < maxstr && mImageList.get(position).getIsChecked()){
                    count--;
                    mImageList.get(position).setIsChecked(false);
                }
                if(count > 0){
                    confirm.setTextColor(Color.RED);
                }else {
                    confirm.setTextColor(Color.GRAY);
                }
                confirm.setText(count + "/" + maxstr + " 完成");
                mAdapter.notifyDataSetChanged();
                // Decoding and compressing run off the UI thread, one tap after another, each with
                // the checked state of its own tap. The selection list therefore changes only when
                // the save runs, not when the tap happens.
                final ImageModel tapped = mImageList.get(position);
                final ImageModel state = new ImageModel(tapped.getId(), tapped.getPath(), tapped.getIsChecked());
                // A save is queued on every tap, including a refused one. A refused tap's snapshot
                // is unchecked, so its save removes nothing.
                SAVE_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(state);
                    }
                });
            }
        });
        // confirm is looked up after the tap listener is registered. That is still in time,
        // because the listener reads it only when a tap arrives, after init has returned.
        int confirmId = UZResourcesIDFinder.getResIdID("confirm");
        confirm = (TextView) findViewById(confirmId);
        confirm.setText("0/" + maxstr + " 完成");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits for the saves of earlier taps, so the selection is complete and each of its
                // copies written.
                try {
                    // With a single worker thread, this empty task runs only after every save
                    // queued before it, so get() blocks until then. A failed wait is only printed,
                    // and the result is then built from whatever the list holds.
                    SAVE_EXECUTOR.submit(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ArrayList lists = new ArrayList();
                // The selection list travels as the only element of an outer list, so the caller
                // must take element 0 under this key.
                lists.add(mImageListSelect);
                bundle.putSerializable("mImageListSelect", lists);
                intent.putExtras(bundle);
                // With nothing selected the activity stays open.
                if (mImageListSelect.size() > 0) {
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(getApplication(), "请选择图片", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void saveImage(ImageModel imageModel){
        // The copy is named after the image id, so tapping the same image again targets the same
        // file name.
        File imgFile = FileUtils.createTmpFile(FileUtils.getTempPath(getApplication()), imageModel
                .getId() + ".jpg");
        Log.i("Imagepath", "Imagepath " + imgFile);
        File file = new File(imageModel.getPath());

        if(!imageModel.getIsChecked() ){
            // Every entry with the unchecked id is removed. The i-- steps back so the element
            // shifted into slot i is also checked.
            for(int i=0;i<mImageListSelect.size();i++){
                if( imageModel.getId().equals(mImageListSelect.get(i).getId()) ){
                    mImageListSelect.remove(i--);
                }
            }
        }else{
            // The selected entry points at the temp copy, not at the original file.
            ImageModel imageM = new ImageModel(imageModel.getId(), imgFile.toString());
            mImageListSelect.add(imageM);
        }
        // The copy is written on both branches, unchecked taps included.
        createImgThumbnailFile(file, imgFile);

    }

    private File createImgThumbnailFile(File file, File compressFile) {
        // The image is decoded with 800 by 600 passed as the target size, then compressed into
        // compressFile. The bitmap is recycled afterwards only when decoding returned one.
        Bitmap b = BitmapUtils.decodeSampledBitmapFromFile(file, 800, 600);
        BitmapUtils.compressBitmapToFile(b, compressFile);
        if (b != null) {
            b.recycle();
        }

        return compressFile;
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object getItem(int i) {
            return mImageList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            final ImageModel imageModel = (ImageModel) getItem(i);
            String path = imageModel.getPath();

            // The grid reuses inflated views, and the ViewHolder stored in the tag spares the id
            // lookups on reuse.
            if (view == null) {
                holder = new ViewHolder();
                int LayoutId=UZResourcesIDFinder.getResLayoutID("imageview");
                int iv_imageViewId = UZResourcesIDFinder.getResIdID("iv_imageView");
                int cb_imageviewId = UZResourcesIDFinder.getResIdID("cb_imageview");
                view = mLayoutInflater.inflate(LayoutId, null);
                holder.imageView = (ImageView) view.findViewById(iv_imageViewId);
                holder.cb_imageView = (ImageView) view.findViewById(cb_imageviewId);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The check image is set on every bind, because a reused view still shows its previous
            // item's state.
            if (imageModel.getIsChecked()) {
                holder.cb_imageView.setBackgroundResource(UZResourcesIDFinder.getResDrawableID("btn_check_dark"));
            } else {
                holder.cb_imageView.setBackgroundResource(UZResourcesIDFinder.getResDrawableID("btn_check_light"));
            }
            mImageWork.loadImage(path, holder.imageView);
            Log.i("Imagepath","Imagepath" + path);
            return view;
        }
        class ViewHolder {
            ImageView imageView;
            ImageView cb_imageView;
        }

    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        int backId=UZResourcesIDFinder.getResIdID("back");
        int cancelId=UZResourcesIDFinder.getResIdID("cancel");
        // Back and cancel both finish without setResult, so the caller receives RESULT_CANCELED.
        if(id==backId){
            finish();
        }else if(id==cancelId){
            finish();
        }
    }

}
