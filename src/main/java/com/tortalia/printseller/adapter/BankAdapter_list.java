/*
 * Shows the user's bank cards. refreshView copies the shared BankBean_lsit list. getView binds
 * each card's short bank name, card code and alias, loads its background image through Universal
 * Image Loader, and wires two taps to the owner's Handler. The delete label sends code 2 with the
 * card id, and a tap on the row sends code 4 with the whole bean, both through HandlerUtils.
 * zoomBitmap stretches each loaded image to the ImageView's current size.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.BankBean_lsit;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 银行卡列表
 */

public class BankAdapter_list extends BaseAdapter {

    private Context mContext;
    private ArrayList<BankBean_lsit.ListBean> mAl = new ArrayList<>();
    private Handler mHandler;

    public BankAdapter_list(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public void refreshView() {
        mAl.clear();
        mAl.addAll(BankBean_lsit.instance().getList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder view;
        if (null == convertView) {
            view = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_bank_list_item, null);
            view.item = (LinearLayout) convertView.findViewById(R.id.bank_list_item_ll);
            view.bank_bg = (ImageView) convertView.findViewById(R.id.bank_list_item_iv_bank_bg);
            view.tv_del = (TextView) convertView.findViewById(R.id.bank_list_item_tv_del);

            view.tv_alias = (TextView) convertView.findViewById(R.id.bank_list_item_tv_alias);
            view.tv_bank_name = (TextView) convertView.findViewById(R.id.bank_list_item_tv_bank_name);
            view.tv_card = (TextView) convertView.findViewById(R.id.bank_list_item_tv_card);

            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        final BankBean_lsit.ListBean listBean = mAl.get(position);
        // Final copy of the holder for the loading listener, which may run after getView returns.
        final ViewHolder finalViewHolder = view;
        // Built anew on each bind. The default card background stands in while loading, for an
        // empty address and on failure, and results are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.bank_bg_default)
                .showImageForEmptyUri(R.mipmap.bank_bg_default)
                .showImageOnFail(R.mipmap.bank_bg_default)
                .cacheInMemory(true)//是否緩存都內存中
                .cacheOnDisc(true)//是否緩存到sd卡上
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Rescales only when a bitmap arrived and the view has been laid out; with zero
                // width or height the image the loader displayed stays as it is.
                if (loadedImage != null && finalViewHolder.bank_bg.getWidth() > 0 && finalViewHolder.bank_bg.getHeight() > 0) {
                    Bitmap bitmap = zoomBitmap(loadedImage, finalViewHolder.bank_bg.getWidth(), finalViewHolder.bank_bg.getHeight());
                    finalViewHolder.bank_bg.setImageBitmap(bitmap);
                }
            }
        };

        // Any exception from the display call is printed, and the row still gets its text and
        // listeners below.
        try {
            ImageLoader.getInstance().displayImage(listBean.getBg_view(), view.bank_bg, options,simpleImageLoadingListener );
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.tv_bank_name.setText(listBean.getBank_name_short());
        view.tv_card.setText(listBean.getBank_code());
        view.tv_alias.setText(listBean.getAlias());

        // Listeners are reset on every bind so a recycled row acts on its current card. Delete
        // sends only the id, while the row tap below sends the whole bean.
        view.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, 2, listBean.getId());
            }
        });

        view.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandlerUtils.sendMessage(mHandler, 4, listBean);
            }
        });
        return convertView;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 600x400 image fitted to
     * 300x100 uses factors 0.5 and 0.25 and becomes 300x100. Filtering is on for smoother scaling.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    class ViewHolder {
        private LinearLayout item;
        private ImageView bank_bg;
        private TextView tv_del;
        private TextView tv_bank_name, tv_card, tv_alias;
    }
}
