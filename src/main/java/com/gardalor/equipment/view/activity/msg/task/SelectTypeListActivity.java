/*
 * Lets the user pick several entries from a server-supplied flat list arranged as a tree, with
 * text search, and returns the chosen ids and names to the caller. init reads dataType, the street
 * id, attribute ids, pre-selected ids and isEdit from the intent, then calls getList. The response
 * marks pre-selected items, builds a tree with setArea and gives the roots to UnitTypeAdapter. In
 * read-only mode only the pre-selected items are kept. search filters the flat list by name and
 * rebuilds a tree from the matches, and the confirm button joins each root's selections and
 * finishes with RESULT_OK.
 */
package com.gardalor.equipment.view.activity.msg.task;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.myviewlib.pullableview.PullToRefreshLayout;
import com.alvatix.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.AreaBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.task.UnitTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectTypeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;

    UnitTypeAdapter adapter;
    @BindView(R.id.et_search)
    EditText et_search;
    String streetId = "";
    String attrIds = "";
    String ids = "";
    /**
     * Values 1 and 2 change the title and which request parameters carry values; any other value
     * keeps the default title.
     */
    int dataType;
    /**
     * Flat items from the server; areaTreeList holds only the roots of the tree built from them,
     * and the two result lists are the search counterparts.
     */
    List<AreaBean> areaList = new ArrayList<>();
    List<AreaBean> areaTreeList = new ArrayList<>();
    List<AreaBean> areaTreeListResoult = new ArrayList<>();
    List<AreaBean> areaListResoult = new ArrayList<>();
    /**
     * Defaults to true when the extra is absent; false hides the confirm button and lists only
     * pre-selected items.
     */
    boolean isEdit;

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvTitle.setText("区域列表");

        dataType = getIntent().getIntExtra("dataType", 0);
        if (dataType == 1) {
            tvTitle.setText("单位类型（多选）");
        } else if (dataType == 2) {
            tvTitle.setText("物品类型（多选）");
        }

        streetId = getIntent().getStringExtra("id");
        attrIds = getIntent().getStringExtra("attrIds");
        // Comma-separated ids that should start out selected.
        ids = getIntent().getStringExtra("ids");

        isEdit = getIntent().getBooleanExtra("isEdit", true);

        if (!isEdit) {
            tvR.setVisibility(View.GONE);
            tvTitle.setText("已选列表");
        }

        // The whole list comes from one request, so both pull directions are off and the empty
        // pull handlers below are not triggered by gestures.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UnitTypeAdapter(activity, isEdit);

        adapter.setDatas(areaList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = "";
                String name = "";
                // Only the roots in areaTreeList are visited; what each one contributes comes from
                // AreaBean's getSelectIds and getSelectNames. A search does not replace this list.
                for (AreaBean info : areaTreeList) {
                    name += info.getSelectNames();
                    id += info.getSelectIds();
                }
                // An empty joined id string means nothing was chosen. Otherwise the first
                // character is cut from both strings; for example, a joined ",3,7" becomes "3,7".
                if (id.length() > 0) {
                    id = id.substring(1);
                    if (name.length() > 0) {
                        name = name.substring(1);
                    }
                    // Only the returned names are shortened. A 45-character name string becomes
                    // its first 30 characters plus "…", while ids are never cut.
                    if (name.length() > 30) {
                        name = name.substring(0, 30) + "…";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ids", id);
                    intent.putExtra("names", name);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    show_Toast("请至少选择一个");
                }
            }
        });


        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs only on the keyboard's search action, and returning true consumes
                // that action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getGoodsTypeList;

        // For dataType 1 divisionId is sent empty, and attrIds carries a value only for dataType
        // 2.
        OkHttpUtils.post().url(url).addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", dataType == 1 ? "" : streetId + "")//单位没有传街道ID
                .addParams("attrIds", dataType == 2 ? attrIds + "" : "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("获取列表失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> curDevice = gson.fromJson(jsonObject.getString("data"), type);
                        areaList.clear();
                        areaList.addAll(curDevice);
                        if (areaList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        // curDevice is reused to collect the pre-selected items now that its
                        // contents have been copied into areaList.
                        curDevice.clear();
                        for (AreaBean info : areaList) {
                            if (ids.length() > 0) {
                                // The field is wrapped in commas on every pass. "3,7" becomes
                                // ",3,7," and then ",,3,7,,", and each id stays between commas, so
                                // the check below still matches.
                                ids = "," + ids + ",";
                                // Matching ",id," keeps id 3 from matching inside 13.
                                if (ids.contains("," + info.getId() + ",")) {
                                    info.setSelect(true);
                                    curDevice.add(info);
                                }
                            }
                        }

                        if (!isEdit) {
                            areaList.clear();
                            areaList.addAll(curDevice);
                        }


                        // setArea attaches children and marks them hasParent, returning only the
                        // nodes that have no parent in the list.
                        areaTreeList = setArea(areaList);

                        // setArea never clears hasParent itself, so the flags are reset here for
                        // any later setArea call over these same objects.
                        for (AreaBean info : areaList) {
                            info.setHasParent(false);
                        }

                        adapter.setDatas(areaTreeList);

                    } else {
                        show_Toast(jsonObject.getString("message"));
                    }
                    // This call and the dialog dismiss sit inside the try; if parsing throws,
                    // the catch dismisses the progress dialog instead.
                    ptrl.refreshFinish(0);
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ptrl.refreshFinish(0);
                    dismissProgressDialog();
                    show_Toast("获取列表失败");
                }
            }
        });
    }

    /**
     * 获取树状结构的集合
     *
     * @param list 全部节点集合
     */
    public static List<AreaBean> setArea(List<AreaBean> list) {
        // areaChild fills each node's children by matching parentId to the node's id. For A(id 1),
        // B(parent 1) and C(parent B's id), A gets [B[C]], B gets [C] and the roots are [A]. A
        // node whose parent is absent from the list stays a root. Subtrees are rebuilt both
        // recursively and in this outer loop, and parentId links that form a cycle would recurse
        // without end.
        for (AreaBean obj : list) {
            //递归获取每个节点的子集
            obj.setChildren(areaChild(list, obj));
        }
        List<AreaBean> rootList = new ArrayList<>();//没有上级节点的根节点集合
        for (AreaBean obj : list) {
            if (!obj.isHasParent()) {
                rootList.add(obj);
            }
        }
        return rootList;
    }

    /**
     * 获取该节点的子集
     *
     * @param list -全部节点集合
     * @param obj  -当前节点
     */
    private static List<AreaBean> areaChild(List<AreaBean> list, AreaBean obj) {
        List<AreaBean> childList = new ArrayList<>();//子集
        for (AreaBean info : list) {
            // The current node's id must be non-null, since it is the receiver of equals; a null
            // parentId simply never matches.
            if (obj.getId().equals(info.getParentId())) {
                //往集合里添加子集
                info.setHasParent(true);
                info.setParent(obj);
                info.setChildren(areaChild(list, info));
                childList.add(info);
            }
        }
        return childList;
    }

    @Override
    public int setlayout() {
        return R.layout.activity_list;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    private void search() {
        // The flat areaList is scanned, so matches are found at any depth of the tree.
        areaListResoult = search(et_search.getText().toString(), areaList);
        if (areaListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        // A match becomes a root unless its parent also matched; for example, a child whose name
        // alone matches is shown at the top level.
        for (AreaBean info : areaListResoult) {
            info.setHasParent(false);
        }
        // setArea rewrites children and parent on the same AreaBean objects that areaTreeList
        // holds, so a search also changes those nodes in the stored tree.
        areaTreeListResoult = setArea(areaListResoult);
        adapter.setDatas(areaTreeListResoult);
    }

    /**
     * Returns the matching item objects themselves in their original order, as a new list.
     */
    public static List<AreaBean> search(String search, List<AreaBean> list) {
        List<AreaBean> curDeviceList = new ArrayList<>();
        // search text is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(search));
        for (int i = 0; i < list.size(); i++) {
            // find matches the text anywhere in the name, case-sensitively, and an empty search
            // matches every item.
            Matcher matcher = pattern.matcher(list.get(i).getName());
            if (matcher.find()) {
                curDeviceList.add(list.get(i));
            }
        }
        return curDeviceList;
    }
}
