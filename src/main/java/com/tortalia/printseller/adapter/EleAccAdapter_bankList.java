/*
 * Shows accounts from the EleAccBean_bankList singleton as group rows, each with its banks as
 * child rows. Each bank row also gets a background image that is loaded by URL and stretched to
 * fill its container. refreshView rebuilds the trees from the singleton and expands every group,
 * and the bind methods read those trees by position. The image listener records the container size
 * in two fields that all rows share, and it uses that size to scale each later bitmap. Taps post
 * the Account (code 20) or Bank (code -20) to the supplied handler.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.SecondListDataTree;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class EleAccAdapter_bankList extends SecondListAdapter<EleAccAdapter_bankList.GroupItemViewHolder,EleAccAdapter_bankList.SubItemViewHolder> {

    /**
     * One tree per account (the Account plus its bank list). Binding and click positions index
     * into this list.
     */
    private List<SecondListDataTree<EleAccBean_bankList.Account, EleAccBean_bankList.Account.Bank>> dts = new ArrayList<>();
    private Context context;
    private Handler handler;
    private int expandIndex = -1;

    /**
     * The default bank background is shown while loading, for an empty URI and on failure. Images
     * are cached in memory and on disc.
     */
    private final DisplayImageOptions options;

    public EleAccAdapter_bankList(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.bank_bg_default)
                .showImageForEmptyUri(R.mipmap.bank_bg_default)
                .showImageOnFail(R.mipmap.bank_bg_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Rebuilds dts from the singleton's current accounts in order, then calls expand() so the base
     * adapter receives the new trees with every group open.
     */
    public void refreshView() {
        dts.clear();
        for (EleAccBean_bankList.Account a : EleAccBean_bankList.instance().getAccounts()) {
            dts.add(new SecondListDataTree<EleAccBean_bankList.Account, EleAccBean_bankList.Account.Bank>(a, a.getBankList()));
        }
        notifyDataSetChanged();
        expand();
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup group) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.activity_eleacc_acc_list_item, group, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_bank_list_item, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, boolean isExpand) {

        GroupItemViewHolder vh = (GroupItemViewHolder) holder;

        vh.tv_username.setText(dts.get(groupPosition).getGroupItem().getUserName());

        vh.tv_idnum.setText(dts.get(groupPosition).getGroupItem().getIdNum());

        // Account status "1" reads as normal, and anything else, including null, reads as
        // disabled.
        vh.tv_state.setText("状态 : "+("1".equals(dts.get(groupPosition).getGroupItem().getAccountStatus())?"正常":"禁用"));

        // Claim status "0" replaces the status text with the pending-claim label, whatever the
        // account status is.
        if ("0".equals(dts.get(groupPosition).getGroupItem().getClaimStatus())) {
            vh.tv_state.setText("状态 : 待认领");
        }

    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {

        SubItemViewHolder vh = (SubItemViewHolder)holder;

        // Text fields come directly from the Bank at childPosition. The state "1" maps to normal
        // and any other state to disabled.
        vh.tv_bank_name.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankName());

        vh.tv_state.setText("状态 : "+("1".equals(dts.get(groupPosition).getSubItems().get(childPosition).getBankState())?"正常":"禁用"));

        vh.tv_balance.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankBalance());

        vh.tv_alias.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankAlias());

        vh.tv_card.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankCode());

        // Recycled holders may still carry an earlier bank's scaled background, so it is cleared
        // before the new image arrives.
        vh.rl_bg.setBackground(null);

        // An exception thrown while starting the load is only printed. The row keeps its text and
        // has no background.
        try {

            // Loads the bank's background URL into iv_bg. The listener below also paints a
            // stretched copy of the loaded bitmap as rl_bg's background.
            ImageLoader.getInstance().displayImage(dts.get(groupPosition).getSubItems().get(childPosition).getBgImg(), vh.iv_bg, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            // The shared size is replaced only when this container's measured
                            // height exceeds the stored height, so it holds the tallest container
                            // seen so far. For example, with 0 stored, a 300x180 container records
                            // 300x180, and later 300x180 rows leave it unchanged.
                            if (vh.rl_bg.getMeasuredHeight() > rlHigh) {
                                rlWidth = vh.rl_bg.getWidth();
                                rlHigh = vh.rl_bg.getHeight();
                            }

                            // While no laid-out container has been recorded, both values stay 0
                            // and no background is set. An image that arrives before the first
                            // layout therefore leaves rl_bg empty.
                            if (loadedImage != null && rlWidth > 0 && rlHigh > 0) {
                                // The bitmap is scaled to exactly rlWidth by rlHigh, without
                                // keeping its aspect ratio.
                                vh.rl_bg.setBackground(new BitmapDrawable(context.getResources(), zoomBitmap(loadedImage, rlWidth, rlHigh)));
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGroupItemClick(Boolean isExpanded, GroupItemViewHolder vh, int groupPosition) {

        // Group taps post the Account with code 20 and do not look at isExpanded.
        HandlerUtils.sendMessage(handler,20,dts.get(groupPosition).getGroupItem());

    }

    @Override
    public void onSubItemClick(SubItemViewHolder vh, int groupPosition, int childPosition) {

        // Bank taps post the tapped Bank with code -20.
        HandlerUtils.sendMessage(handler,-20,dts.get(groupPosition).getSubItems().get(childPosition));

    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username;
        TextView tv_idnum;
        TextView tv_state;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            tv_username = itemView.findViewById(R.id.eleacc_acc_list_item_tv_username);
            tv_idnum = itemView.findViewById(R.id.eleacc_acc_list_item_tv_idnum);
            tv_state = itemView.findViewById(R.id.eleacc_acc_list_item_tv_state);
        }
    }

    /**
     * Caches the bank row's views. rl_bg receives the scaled bitmap, and iv_bg is the target of
     * the image loader.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_name;
        TextView tv_state;
        TextView tv_balance;
        TextView tv_alias;
        TextView tv_card;

        RelativeLayout rl_bg;
        ImageView iv_bg;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            tv_bank_name = itemView.findViewById(R.id.bank_list_item_tv_bank_name);
            tv_state = itemView.findViewById(R.id.bank_list_item_tv_state);
            tv_balance = itemView.findViewById(R.id.bank_list_item_tv_balance);
            tv_alias = itemView.findViewById(R.id.bank_list_item_tv_alias);
            tv_card = itemView.findViewById(R.id.bank_list_item_tv_card);

            rl_bg = itemView.findViewById(R.id.bank_list_item_rl_bg);
            iv_bg = itemView.findViewById(R.id.bank_list_item_iv_bank_bg);
        }
    }


    /**
     * 组条目点击事件
     */
    public interface OnParentItemClickListener {
        void onParentClick(View view, int groupPosition);
    }

    /**
     * 子条目点击事件
     */
    public interface OnSubItemClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    /**
     * Expands all groups in the inherited state, then passes dts on, so every account shows its
     * banks.
     */
    public void expand() {
        expandAllItem();
        notifyNewData(dts);
    }

    /**
     * Records and opens a single group, then republishes dts. The index is not range-checked here.
     */
    public void expand(int groupPosition) {
        expandIndex = groupPosition;
        openParentItem(expandIndex);
        notifyNewData(dts);
    }

    /**
     * Container size shared by all bank rows and used as the scaling target for backgrounds. A
     * value of 0 means no size has been recorded yet.
     */
    private int rlWidth = 0;
    private int rlHigh = 0;
    /**
     * Scales each axis independently using float division, with filtering on. For example, a
     * 600x400 bitmap with w=300 and h=100 gets scales of 0.5 and 0.25, which gives a 300x100
     * result.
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
}
