/*
 * Lists the screenshots and recordings saved on the device for one camera, grouped by day. Files
 * sit under external storage, then the app's package name, then the camera's "sn" extra, with one
 * subfolder per day. initFile turns each non-empty day folder into a FileGroupBean whose
 * ImageRemark entries are its files. Both days and files are ordered newest first, and the result
 * goes to ImageFileAdapter. Both pull directions are disabled, so the list is built once, in init.
 */
package com.gardalor.equipment.view.activity.main.camera.realplay;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.FileGroupBean;
import com.gardalor.equipment.bean.main.ImageRemark;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.camera.ImageFileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 查看本地图片
 */
public class CameraFileActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;
    @BindView(R.id.rv)
    PullableRecyclerView rv;

    /**
     * list is reused across builds: initFile clears it first, so a rebuild never repeats groups.
     */
    ImageFileAdapter adapter;
    List<FileGroupBean> list = new ArrayList<>();


    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("本地截图/录像");

        // The empty-state view is hidden, and nothing in this class shows it again, even when no
        // groups are found.
        rl_null.setVisibility(View.GONE);

        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        adapter = new ImageFileAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        String sn = getIntent().getStringExtra("sn");
        initFile(sn);

    }


    private void initFile(String sn) {
        // For sn "ABC" this gives the storage root, then the package name, then ABC, with a
        // trailing slash.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + getApplicationContext().getPackageName() + "/" + sn+ "/";

        File file = new File(filePath);
        // A missing camera folder shows a toast and closes the screen. The return stops the
        // adapter from being filled for a finishing activity.
        if (!file.exists()) {
            show_Toast("暂无录像！");
            finish();
            return;
        }
        list.clear();

        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory. An empty array makes
        // the loop run zero times and hands the adapter an empty list.
        if (files == null) {
            files = new File[0];
        }
        FileComparatorDate fileComparatorDate = new FileComparatorDate();
        Arrays.sort(files, fileComparatorDate);
        for (File f : files) {
            File fil[] = f.listFiles();
            // Empty day folders are skipped, so every group shown has at least one file.
            if (fil.length != 0) {
                FileGroupBean FileGroupBean = new FileGroupBean();
                // The folder name is split into its first four characters as year, the next two as
                // month and the rest as day, each followed by its Chinese unit. A name shorter
                // than six characters throws here.
                FileGroupBean.setName(f.getName().substring(0, 4) + "年" + f.getName().substring(4, 6) + "月" + f.getName().substring(6) + "日");
                List<ImageRemark> imageList = FileGroupBean.getImageList();
                // The day's files are listed again and sorted with the same comparator, so they
                // too appear newest first.
                File[] rectFiles = f.listFiles();
                Arrays.sort(rectFiles, fileComparatorDate);
                for (File rectFileTemp : rectFiles) {
                    imageList.add(new ImageRemark(rectFileTemp.getPath(), rectFileTemp.getName()));
                }
                list.add(FileGroupBean);
            }
        }
        adapter.setDatas(list);
    }

    /**
     * Orders files by lastModified, newest first. A file modified at 2000 ms against one at 1000
     * ms returns -1 and goes first. Equal times return 0, which keeps their listing order because
     * Arrays.sort on objects is stable.
     */
    class FileComparatorDate implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            if (o1.lastModified() == o2.lastModified()) {
                return 0;
            }
            if (o1.lastModified() < o2.lastModified()) {
                return 1;
            }
            return -1;
        }
    }


    @Override
    public int setlayout() {
        return R.layout.activity_msg_content;
    }


}
