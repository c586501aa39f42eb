/*
 * Shows each account from the shared EleAccBean_bankList singleton as a group row with its banks
 * as child rows in a two-level list. refreshView rebuilds one tree per account and then calls
 * expand(), which opens every group and hands the trees to the base adapter. The base adapter then
 * calls the bind methods with group and child positions, and these read straight from dts. A tap
 * sends the tapped Account (code 20) or Bank (code -20) to the handler given at construction.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.SecondListDataTree;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class EleAccAdapter_OrderList extends SecondListAdapter<EleAccAdapter_OrderList.GroupItemViewHolder,EleAccAdapter_OrderList.SubItemViewHolder> {

    /**
     * One tree per account, pairing the Account with its bank list. Group and child positions from
     * the base class index into this list, so it must be filled by refreshView before rows are
     * bound.
     */
    private List<SecondListDataTree<EleAccBean_bankList.Account, EleAccBean_bankList.Account.Bank>> dts = new ArrayList<>();
    private Context context;
    private Handler handler;
    /**
     * Group index last passed to expand(int), or -1 if that method has not been called.
     */
    private int expandIndex = -1;

    private final DisplayImageOptions options;

    public EleAccAdapter_OrderList(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
        // Image options that use the default bank background as the stub, for an empty URI and on
        // failure, with caching in memory and on disc.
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
     * Clears the trees and rebuilds them from the singleton's current accounts, in the same order.
     * An empty account list leaves no rows. expand() then republishes dts with every group open.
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
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_acc_list_item, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_bank_list_item, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder vh, int groupPosition, boolean isExpand) {

        GroupItemViewHolder holder = (GroupItemViewHolder) vh;

        // Each group row reads its Account by groupPosition.
        holder.tv_username.setText(dts.get(groupPosition).getGroupItem().getUserName());

        holder.tv_idnum.setText(dts.get(groupPosition).getGroupItem().getIdNum());

        // Account status "1" shows as normal. Any other value, including null, shows as disabled;
        // calling equals on the literal keeps a null status from throwing.
        holder.tv_state.setText("状态 : "+("1".equals(dts.get(groupPosition).getGroupItem().getAccountStatus())?"正常":"禁用"));

        // Claim status "0" overrides the text set above with the pending-claim label. For example,
        // account status "1" with claim status "0" still shows pending claim.
        if ("0".equals(dts.get(groupPosition).getGroupItem().getClaimStatus())) {
            holder.tv_state.setText("状态 : 待认领");
        }

    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder vh, int groupPosition, int childPosition) {

        SubItemViewHolder holder = (SubItemViewHolder)vh;

        // Each field is copied from the Bank at childPosition within this group's list. Only the
        // bank state is mapped: "1" becomes normal and anything else becomes disabled.
        holder.tv_bank_name.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankName());

        holder.tv_state.setText("状态 : "+("1".equals(dts.get(groupPosition).getSubItems().get(childPosition).getBankState())?"正常":"禁用"));

        holder.tv_balance.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankBalance());

        holder.tv_alias.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankAlias());

        holder.tv_card.setText(dts.get(groupPosition).getSubItems().get(childPosition).getBankCode());

    }

    @Override
    public void onGroupItemClick(Boolean isExpanded, GroupItemViewHolder vh, int groupPosition) {

        // isExpanded is not consulted. Every group tap posts the Account with code 20, and the
        // receiving handler tells group taps from bank taps by this code.
        HandlerUtils.sendMessage(handler,20,dts.get(groupPosition).getGroupItem());

    }

    @Override
    public void onSubItemClick(SubItemViewHolder vh, int groupPosition, int childPosition) {

        // A bank tap posts the tapped Bank object with code -20.
        HandlerUtils.sendMessage(handler,-20,dts.get(groupPosition).getSubItems().get(childPosition));

    }

    /**
     * Holds the account row's text views, looked up once per inflated view so that binding only
     * sets text.
     */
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
     * Holds the bank row's views, including the background container and image, so rebinding a
     * recycled row needs no lookups.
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
     * Marks every group expanded in the inherited state before passing dts on, so after a refresh
     * the banks of all accounts are visible.
     */
    public void expand() {
        expandAllItem();
        notifyNewData(dts);
    }

    /**
     * Opens only the given group and records its index, then republishes dts. The index is not
     * checked against the size of dts here.
     */
    public void expand(int groupPosition) {
        expandIndex = groupPosition;
        openParentItem(expandIndex);
        notifyNewData(dts);
    }

    private int rlWidth = 0;
    private int rlHigh = 0;
}
