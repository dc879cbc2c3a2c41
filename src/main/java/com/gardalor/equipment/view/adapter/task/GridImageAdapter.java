/*
 * Feeds an AdapterView of photo and video tiles from a list of path strings that the adapter
 * shares with its caller rather than copying. When adding is enabled, an extra last tile acts as
 * an add button and reports through ImageAdapterListener.onAddClick. The other tiles show an image
 * or a video thumbnail, open a photo preview or the video player when tapped, and, when deletion
 * is enabled, remove their entry from the shared list after telling the listener. The isLocal flag
 * decides whether paths are used as-is or prefixed with AppConfig.pictureUrl.
 */
package com.gardalor.equipment.view.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MyVideoThumbLoader;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class GridImageAdapter extends BaseAdapter {
    /**
     * Deletion and the add tile are on by default, and paths are treated as remote until
     * setLocal(true) is called.
     */
    private boolean isDeleteAble=true;
    private boolean isAddable=true;
    private boolean isLocal=false;
    private List<String > datalist;
    Activity activity;
    private ImageAdapterListener listener;
    private MyVideoThumbLoader mVideoThumbLoader;
    public GridImageAdapter(Activity activity, List<String> datalist){
        this.activity=activity;
        this.datalist=datalist;
        mVideoThumbLoader = new MyVideoThumbLoader(false);
    }

    public boolean isDeleteAble() {
        return isDeleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        isDeleteAble = deleteAble;
    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
        // The thumbnail loader is rebuilt with the new flag, since it only receives isLocal
        // through its constructor.
        mVideoThumbLoader = new MyVideoThumbLoader(isLocal);
    }

    public void setListener(ImageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With the add tile enabled, the count is one more than the list size, so an empty or null
        // list still yields the add tile alone. Without it, a null list gives zero rows.
        if(isAddable){
            return datalist!=null?datalist.size()+1:1;
        }else{
            return datalist==null?0:datalist.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView=null;
        if(convertView==null){
            holdView=new HoldView();
            convertView= LayoutInflater.from(activity).inflate(R.layout.item_photo,null);
            holdView.photo=(ImageView)convertView.findViewById(R.id.photo);
            holdView.del=(ImageView)convertView.findViewById(R.id.del);
            holdView.play=(ImageView)convertView.findViewById(R.id.play);
            convertView.setTag(holdView);
        }else{
            holdView=(HoldView)convertView.getTag();
        }

        // The add tile is always the last position. isAddable must be checked too, otherwise the
        // last real item would be drawn as the add button.
        if(position==getCount()-1 && isAddable){
            holdView.play.setVisibility(View.GONE);
            holdView.photo.setTag(R.id.tag_list_img,"add");
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load("").thumbnail(0.1f).placeholder(R.mipmap.pic_zhaopian)).error(R.mipmap.pic_zhaopian)).into(holdView.photo);
            // Click listeners are reassigned on every call because a recycled convertView still
            // carries the listener of the tile it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onAddClick();
                    }
                }
            });
            holdView.del.setVisibility(View.GONE);

        }else{
            if(isDeleteAble) {
                holdView.del.setVisibility(View.VISIBLE);
            }else{
                holdView.del.setVisibility(View.GONE);
            }

            // Videos are recognised only by a lowercase .mp4 or .mov ending; anything else,
            // including an uppercase extension, is handled as an image.
            if(datalist.get(position).endsWith(".mp4")||datalist.get(position).endsWith(".mov")){
                holdView.play.setVisibility(View.VISIBLE);
                holdView.photo.setImageResource(R.mipmap.pic_default);
                String path=datalist.get(position);
                holdView.photo.setTag(R.id.tag_list_img,path);
                mVideoThumbLoader.showThumbByAsynctack(path,holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Remote videos are played from AppConfig.pictureUrl plus the stored path;
                        // local ones are played from the path itself.
                        String path=AppConfig.pictureUrl+datalist.get(position);

                        if(isLocal){
                            path=datalist.get(position);
                        }
                        VideoPlayerActivity.launch(activity,path);
                    }
                });
            }else{
                holdView.play.setVisibility(View.GONE);
                holdView.photo.setTag(R.id.tag_list_img,datalist.get(position));
                // Remote image tiles get the resize suffix, while local paths are loaded
                // unchanged.
                String url=AppConfig.pictureUrl+datalist.get(position)+AppConfig.pictureResize;

                if(isLocal){
                    url=datalist.get(position);
                }
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(url).centerCrop()).thumbnail(0.1f).placeholder(R.mipmap.pic_default)).error(R.mipmap.ic_broken_image)).into(holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> images = new ArrayList<>();
                        // videos are skipped, so the clicked image's index in the preview list differs from position
                        int current = 0;
                        // For datalist [a.jpg, b.mp4, c.jpg] and position 2, the loop builds
                        // [a.jpg, c.jpg] and sets current to 1.
                        int index = 0;
                        for(String path : datalist){
                            if(!path.endsWith(".mp4")&&!path.endsWith(".mov")){
                                if(index==position){
                                    current=images.size();
                                }
                                if(!isLocal){
                                    path=AppConfig.pictureUrl+path;
                                }
                                images.add(path);
                            }
                            index++;
                        }
                        PhotoPreview.builder().setPhotos(images).setCurrentItem(current).setShowDeleteButton(false).start(activity);
                    }
                });
            }

            // The listener sees the path before it is removed from the shared list.
            // notifyDataSetChanged then rebinds every tile, so the positions captured by these
            // listeners match the shortened list.
            holdView.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onDelClick(datalist.get(position));
                    }
                    datalist.remove(position);

                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Replaces the list the adapter reads and deletes from, then redraws all tiles.
     */
    public void setDatalist(List<String> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    class HoldView{
        ImageView photo;
        ImageView del;
        ImageView play;
    }

    public interface ImageAdapterListener{
        void onDelClick(String pathStr);
        void onAddClick();
    }
}
