/*
 * Shows the pictures or videos saved on the device for one camera, grouped by the subfolders under
 * that camera's folder, and lets the user mark files and delete them. ScanLocalMedia reads the
 * base folder picked by type plus cameraid. It builds one VideoImg per subfolder, holding the
 * matching file paths, and hands the list to FileAdapter, whose rows each build a two-column
 * ImageAdapter for their paths. A Boolean EventBus event switches delete mode by showing or hiding
 * layDown. In that mode, taps or the select-all toggle add paths to the shared dele_file_content
 * queue, and the confirm button deletes them and rescans. Outside delete mode a tap opens the
 * image viewer or the video player.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.VideoImg;
import com.gardalor.equipment.commom.MyDialog;
import com.alvatix.myviewlib.dialoglib.MyDialogOnClick;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.videosdk.config.DefaultConts;
import com.gardalor.equipment.videosdk.util.Util;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileList extends BaseFragment {

    /**
     * Select-all indicator: its visibility is the select-all state. lay_select toggles it, and
     * unticking any single item hides it.
     */
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * Delete bar. Its visibility is the delete-mode flag that both adapters read when binding and
     * handling taps.
     */
    @BindView(R.id.lay_down)
    LinearLayout layDown;
    @BindView(R.id.rv)
    RecyclerView rv;
    FileAdapter adapter;
    /**
     * Subfolder name under both media base paths. It must be set before the first scan, because a
     * null id is joined into the folder path as the text null.
     */
    String cameraid;


    /**
     * 1 scans pictures and 2 scans videos; any other value makes ScanLocalMedia leave the adapter
     * untouched. Item binding also reads type, treating 1 as pictures and every other value as
     * video.
     */
    public void setType(int type) {
        this.type = type;
    }

    SimpleDateFormat df;
    int type = 1;
    List<VideoImg> list = new ArrayList<>();




    /**
     * The name is passed on to the video player. configViews also assigns this field from the
     * preference key cameranema, so whichever runs last wins.
     */
    public void setCameraname(String cameraname) {
        this.cameraname = cameraname;
        show_Toast(cameraname);
    }

    String cameraname = "";

    public void setCameraid(String cameraid) {
        this.cameraid = cameraid;
    }

    List<String> dele_file = new ArrayList<>();
    /**
     * Absolute paths queued for the confirm button to delete. Taps and select-all binding add to
     * it and unticking removes from it. Every rescan path in this fragment replaces it with a new
     * empty list, so a selection never outlives a rescan.
     */
    List<String> dele_file_content = new ArrayList<>();


    @Override
    protected void findViews() {

    }

    /**
     * Rescans and clears the queue only when hidden is true, that is when the fragment becomes
     * hidden. Becoming visible again triggers nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("filelist", hidden + "");
        if (hidden) {
            Log.i("filelist", "     onHiddenChanged");
            ScanLocalMedia();
            dele_file_content = new ArrayList<>();
            dele_file = new ArrayList<>();
        }
    }

    /**
     * Each resume rebuilds the list from disk so that files added or removed elsewhere show up,
     * and drops any pending selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("filelist", "     onResume");
        ScanLocalMedia();
        dele_file_content = new ArrayList<>();
        dele_file = new ArrayList<>();

    }

    @Override
    protected void configViews() {
        // Reassigned here because the field initializer runs getActivity() during construction,
        // before the fragment is attached, when it returns null. The permission dialog and the
        // settings launch use this field.
        activity = getActivity();
        cameraname =MySharedPreference.get("cameranema","",getContext());
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>"+cameraname);
        // Paired with unregister in onDestroy. Without it, the Boolean delete-mode events never
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileAdapter(getActivity());
        rv.setAdapter(adapter);
        // The adapter starts on the empty field list so the RecyclerView has data before the first
        // scan replaces it.
        adapter.setDatas(list);

        ScanLocalMedia();
    }

    /**
     * Each entry under base/cameraid becomes a group named after that entry, with the files inside
     * it collected by getjpg or getmov. A group is kept only if at least one file matched. A
     * missing folder, or one with no matches, leaves the adapter on an empty list. The method
     * writes into adapter, so it relies on configViews having created it.
     */
    private void ScanLocalMedia() {

        if (type == 1) {
            List<VideoImg> list_file = new ArrayList<>();
            File f = new File(DefaultConts.picPath + "/" + cameraid);
            if (f.exists() && f.isDirectory()) {
                for (int i = 0; i < f.listFiles().length; i++) {
                    String path = f.listFiles()[i].getAbsolutePath();
                    // The group name is the text after the last slash. For a path ending in /cam/X
                    // the name is X, and FileAdapter later inserts dashes into it.
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    VideoImg vid = new VideoImg();
                    vid.setFilename(name);
                    ArrayList<String> li = new ArrayList<>();
                    li = (ArrayList) getjpg(name);
                    vid.setContent(li);
                    // Plain files at this level give empty lists, because getjpg only lists
                    // directories, so they are dropped here along with empty subfolders.
                    if (li.size() > 0) {
                        list_file.add(vid);
                    }
                }
            }
            // list_file is never null here. The empty branch still sets a fresh empty list, so
            // rows from an earlier scan disappear.
            if (list_file != null && list_file.size() > 0) {
                adapter.setDatas(list_file);
            } else {
                List<VideoImg> list_file_null = new ArrayList<>();
                adapter.setDatas(list_file_null);
            }
        } else if (type == 2) {
            List<VideoImg> list_file = new ArrayList<>();
            File f = new File(DefaultConts.movPath + "/" + cameraid);
            if (f.exists() && f.isDirectory()) {
                for (int i = 0; i < f.listFiles().length; i++) {
                    String path = f.listFiles()[i].getAbsolutePath();
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    VideoImg vid = new VideoImg();
                    vid.setFilename(name);
                    ArrayList<String> li = new ArrayList<>();
                    li = (ArrayList) getmov(name);
                    vid.setContent(li);
                    if (li.size() > 0) {
                        list_file.add(vid);
                    }
                }
            }
            if (list_file != null && list_file.size() > 0) {
                adapter.setDatas(list_file);
            } else {
                List<VideoImg> list_file_null = new ArrayList<>();
                adapter.setDatas(list_file_null);
            }
        }
    }

    /**
     * Returns the absolute paths of the entries directly inside picPath/cameraid/data that
     * Util.isJpg accepts. A missing folder or no match gives an empty ArrayList, never null, which
     * the size() check and the ArrayList cast in ScanLocalMedia rely on.
     */
    private List<String> getjpg(String data) {
        List<String> list = new ArrayList<>();
        String fileurl = DefaultConts.picPath + "/" + cameraid + "/" + data;

        File f = new File(fileurl);
        if (f.exists() && f.isDirectory()) {
            for (int i = 0; i < f.listFiles().length; i++) {
                if (Util.isJpg(f.listFiles()[i].getAbsolutePath())) {
                    list.add(f.listFiles()[i].getAbsolutePath());
                }
            }
        }
        if (list != null && list.size() > 0) {
        } else {
            List<String> li = new ArrayList<>();
            return li;
        }
        return list;
    }

    /**
     * Works like getjpg, but under movPath and filtered by Util.isMov.
     */
    private List<String> getmov(String data) {
        List<String> list = new ArrayList<>();

        String fileurl = DefaultConts.movPath + "/" + cameraid + "/" + data;
        File f = new File(fileurl);
        List<String> list_dele = new ArrayList<>();
        if (f.exists() && f.isDirectory()) {
            for (int i = 0; i < f.listFiles().length; i++) {
                if (Util.isMov(f.listFiles()[i].getAbsolutePath())) {
                    list.add(f.listFiles()[i].getAbsolutePath());
                }
            }
        }
        for (int i = 0; i < list_dele.size(); i++) {
            Util.deleteFile(list_dele.get(i));
        }
        if (list != null && list.size() > 0) {
        } else {
            List<String> li = new ArrayList<>();
            return li;
        }

        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.file_list;
    }


    /**
     * Select-all first clears the queue, then flips ivSelect and passes the new state to
     * FileAdapter. Its rebind makes each inner grid tick and queue paths as they are bound while
     * delete mode is on. Turning it off leaves the queue empty, and ticks are then drawn only from
     * queue membership.
     */
    @OnClick({R.id.lay_select, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_select:
                dele_file_content = new ArrayList<>();
                dele_file = new ArrayList<>();
                if (ivSelect.getVisibility() == View.GONE) {
                    ivSelect.setVisibility(View.VISIBLE);
                    adapter.setIs_all(true);
                } else {
                    ivSelect.setVisibility(View.GONE);
                    adapter.setIs_all(false);
                }

                break;
            case R.id.tv_ok:
                Log.i("filelist", dele_file_content.size() + "     xx");
                // Deletion runs synchronously between showing and dismissing the progress dialog.
                // Afterwards the queue is emptied and the list rescanned, so deleted files leave
                // the screen.
                showProgressDialog();
                for (int i = 0; i < dele_file_content.size(); i++) {
                    Log.i("filelist", dele_file_content.get(i).toString() + "     xx");
                    Util.deleteFile(dele_file_content.get(i));
                }
                dele_file_content = new ArrayList<>();
                dele_file = new ArrayList<>();
                ScanLocalMedia();
                dismissProgressDialog();
                break;
        }
    }

    //获取预览图
    public static Bitmap createVideoThumbnail(String filePath, int width, int height) {
        // Returns null for an empty path, a missing file, or a file whose frame cannot be read.
        // Otherwise it returns a frame near 1 microsecond (getFrameAtTime takes microseconds),
        // scaled with filtering. Once a data source has been tried, the retriever is released in
        // finally so native resources are freed even after a failure, and release errors are
        // ignored.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (TextUtils.isEmpty(filePath)) {
            return bitmap;
        } else {
            File mediaFile = new File(filePath);
            if (!mediaFile.exists()) {
                return bitmap;
            } else {
                try {
                    retriever.setDataSource(filePath);
                    bitmap = retriever.getFrameAtTime(1);
                } catch (IllegalArgumentException e) {
                    // unreadable file: no thumbnail
                } catch (RuntimeException e) {
                    // frame extraction failed: no thumbnail
                } finally {
                    try {
                        retriever.release();
                    } catch (java.io.IOException | RuntimeException e) {
                        // ignore release failure
                    }

                }

                if (bitmap != null) {
                    // Scaled to exactly width by height. With the 100 by 100 that ImageAdapter
                    // asks for, every frame becomes a square whatever its original shape.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap;

            }
        }
    }

    /**
     * Receives any posted Boolean on the main thread: true enters delete mode and false leaves it.
     * Both cases rescan and empty the queue, and the rebinding that follows redraws ticks for the
     * new mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Boolean is_dele) {
        if (is_dele) {
            layDown.setVisibility(View.VISIBLE);
        } else {
            layDown.setVisibility(View.GONE);
        }
        ScanLocalMedia();
        dele_file_content = new ArrayList<>();
        dele_file = new ArrayList<>();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One row per subfolder group. is_all is the select-all flag it hands to every row's inner
     * grid.
     */
    public class FileAdapter extends BaseRecyclerAdapter<VideoImg, FileAdapter.HomeView> {
        LayoutInflater inflater;
        ImageAdapter imageAdapter;
        boolean is_all=false;
        /**
         * notifyDataSetChanged rebinds every row, and each rebind builds a fresh inner
         * ImageAdapter carrying the new flag.
         */
        public void setIs_all(boolean is_all) {
            this.is_all = is_all;
            notifyDataSetChanged();
        }

        public FileAdapter(Activity con) {
            super(con);
            inflater = LayoutInflater.from(con);
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_file, parent, false));
        }

        @Override
        public void onBind(HomeView viewHolder, int realPosition, VideoImg data) {
            // Inserting before index 6 first keeps index 4 unshifted, so 12345678 becomes
            // 123456-78 and then 1234-56-78. A name shorter than six characters makes insert throw
            // StringIndexOutOfBoundsException.
            StringBuilder sb = new StringBuilder(data.getFilename());
            sb.insert(6, "-");
            sb.insert(4, "-");
            String markStrNew = sb.toString();
            viewHolder.tv_name.setText(""+markStrNew);
            viewHolder.adddata(data.getContent(),is_all);

        }

        @Override
        public HomeView onCreateHead(View headView) {
            return new HomeView(headView);
        }

        public class HomeView extends RecyclerView.ViewHolder {
            ImageView iv_select;
            RelativeLayout rl_alldele;
            RecyclerView rcv;
            TextView tv_name;


            public HomeView(View itemView) {
                super(itemView);
                iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
                rl_alldele = itemView.findViewById(R.id.rl_alldele);
                rcv = itemView.findViewById(R.id.rv);
                tv_name = itemView.findViewById(R.id.tv_name);
            }

            /**
             * Each bind builds a new two-column grid and a new ImageAdapter, so the shared
             * imageAdapter field holds only the most recently bound row's adapter. The select-all
             * flag is applied only in delete mode, and an empty list leaves the grid adapter
             * without data.
             */
            public void adddata(ArrayList<String> datalist,Boolean is_all) {
                rcv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                imageAdapter = new ImageAdapter(getActivity());
                if (type == 1) {
                    if (datalist.size() != 0) {
                        imageAdapter.setDatas(datalist);
                        if (layDown.getVisibility() == View.VISIBLE) {
                            imageAdapter.setIs_all(is_all);
                        }
                    }
                } else {
                    if (datalist.size() != 0) {
                        imageAdapter.setDatas(datalist);
                        if (layDown.getVisibility() == View.VISIBLE) {
                            imageAdapter.setIs_all(is_all);
                        }
                    }
                }

                rcv.setAdapter(imageAdapter);

            }
        }
    }


    /**
     * Grid of file paths for one group. Binding draws the ticks and, as a side effect, adds ticked
     * paths to dele_file_content.
     */
    public class ImageAdapter extends BaseRecyclerAdapter<String, ImageAdapter.HomeView> {
        LayoutInflater inflater;
        boolean is_all=false;

        public boolean is_all() {
            return is_all;
        }

        public void setIs_all(boolean is_all) {
            this.is_all = is_all;
            notifyDataSetChanged();

        }

        public ImageAdapter(Activity con) {
            super(con);
            inflater = LayoutInflater.from(con);
        }

        @Override
        public HomeView onCreateHolder(ViewGroup parent, int viewType) {
            return new HomeView(inflater.inflate(R.layout.item_image, parent, false));
        }

        @Override
        public void onBind(HomeView viewHolder, int realPosition, String data) {
            // Reset first, because a recycled holder still shows the tick from the path it showed
            // before.
            viewHolder.iv_select.setVisibility(View.GONE);
            if (layDown.getVisibility() == View.VISIBLE) {
                if (is_all) {
                    viewHolder.iv_select.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.iv_select.setVisibility(View.GONE);
                    // Without select-all, the tick follows whether this path is already queued,
                    // so selections made by tapping survive a rebind.
                    if (dele_file_content.contains(data)) {
                        viewHolder.iv_select.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Any path drawn ticked, whether by select-all or by an earlier tap, is queued here.
            // So select-all fills the queue only as items are actually bound.
            if (viewHolder.iv_select.getVisibility() == View.VISIBLE){
                    // A path is queued only once, however many times its item is bound.
                    if (!dele_file_content.contains(data)) {
                        dele_file_content.add(data);
                    }
            }


            // Type 1 loads pictures with Glide. Other types treat each path as a video and build
            // its thumbnail synchronously during binding.
            if (type == 1) {
                Log.i("filelist", data);
                Glide.with(getActivity())
                        .load(data)
                        .into(viewHolder.iv_image);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside delete mode, a tap opens the viewer at this position with the
                        // group's whole path list. In delete mode it toggles the tick, the queue
                        // entry and the dimming. Unticking also hides the select-all icon.
                        if (layDown.getVisibility() == View.GONE) {
                            Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                            intent.putExtra("position", realPosition);
                            intent.putExtra("pathlist", (ArrayList) mDatas);
                            startActivity(intent);
                        } else {
                            if (viewHolder.iv_select.getVisibility()== View.GONE){
                                viewHolder.iv_select.setVisibility(View.VISIBLE);
                                dele_file_content.add(data);
                                viewHolder.iv_image.setAlpha(0.5f);

                            }else {
                                if (ivSelect.getVisibility() == View.VISIBLE) {
                                    ivSelect.setVisibility(View.GONE);
                                }
                                viewHolder.iv_select.setVisibility(View.GONE);
                                dele_file_content.remove(data);
                                viewHolder.iv_image.setAlpha( 1.0f);
                            }
                        }
                    }
                });
            } else {
                // A null thumbnail picks the last branch, where a tap starts playback without
                // checking permission.
                Bitmap bitmap = createVideoThumbnail(data, 100, 100);
                if (bitmap != null) {
                    viewHolder.iv_image.setImageBitmap(bitmap);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (layDown.getVisibility() == View.GONE) {
                                // Playback needs Tools.havePerssion. If it is refused, the
                                // dialog's confirm opens this app's system settings page with
                                // request code P_Setting, so that onActivityResult can react on
                                // return.
                                if (Tools.havePerssion(getActivity())){
                                    String path = data;
                                    Intent intent = new Intent(getActivity(), LocalMediaPlayActivity.class);
                                    intent.putExtra("path", path);
                                    intent.putExtra("cameraname",cameraname);
                                    startActivity(intent);
                                }else{
                                    MyDialog myDialog=new MyDialog(activity,-1,"提示","因您已拒绝该权限，若要使用该功能，请先允许读取本级识别码权限",new MyDialogOnClick() {
                                        @Override
                                        public void sureOnClick(View view) {
                                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            activity.startActivityForResult(intent, P_Setting);
                                        }

                                        @Override
                                        public void cancleOnClick(View v) {

                                        }
                                    });
                                    myDialog.show();
                                }

                            }else {
                                if (viewHolder.iv_select.getVisibility()==View.GONE){
                                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                                    dele_file_content.add(data);
                                    viewHolder.iv_image.setAlpha(0.5f);

                                }else {
                                    if (ivSelect.getVisibility() == View.VISIBLE) {
                                        ivSelect.setVisibility(View.GONE);
                                    }
                                    viewHolder.iv_select.setVisibility(View.GONE);
                                    dele_file_content.remove(data);
                                    viewHolder.iv_image.setAlpha( 1.0f);
                                }
                            }
                        }
                    });
                } else {
                    // Used when no thumbnail could be made. It has the same select toggling as
                    // above, and outside delete mode it plays the file directly.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (layDown.getVisibility() == View.GONE) {
                                String path = data;
                                Intent intent = new Intent(getActivity(), LocalMediaPlayActivity.class);
                                intent.putExtra("path", path);
                                intent.putExtra("cameraname",cameraname);
                                startActivity(intent);
                            } else {
                                if (viewHolder.iv_select.getVisibility()==View.GONE){
                                    viewHolder.iv_select.setVisibility(View.VISIBLE);
                                    viewHolder.iv_image.setAlpha(0.5f);
                                    dele_file_content.add(data);

                                }else {
                                        if (ivSelect.getVisibility() == View.VISIBLE) {
                                            ivSelect.setVisibility(View.GONE);
                                        }
                                        viewHolder.iv_select.setVisibility(View.GONE);
                                        viewHolder.iv_image.setAlpha( 1.0f);
                                        dele_file_content.remove(data);
                                    }
                            }
                        }
                    });

                }
            }

        }

        @Override
        public HomeView onCreateHead(View headView) {
            return new HomeView(headView);
        }

        public class HomeView extends RecyclerView.ViewHolder {
            ImageView iv_select;
            RelativeLayout rl;
            TextView tv_text;
            ImageView iv_image;


            public HomeView(View itemView) {
                super(itemView);
                iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
                rl = itemView.findViewById(R.id.rl);
                tv_text = itemView.findViewById(R.id.tv_text);
                iv_image = itemView.findViewById(R.id.iv_image);
            }
        }
    }

    /**
     * Null while the fragment is being constructed; configViews assigns the attached activity.
     */
    Activity activity = getActivity();
    /**
     * Request code for the settings-screen launch, matched again in onActivityResult.
     */
    int P_Setting = 256;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings with the permission now granted, starts MainActivity. A refusal,
        // or any other request code, does nothing.
        if (requestCode == P_Setting) {
            if (Tools.havePerssion(getActivity())){
                Intent intent=new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
            }
        }
    }
}
