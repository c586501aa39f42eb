/*
 * Shows a two-level list of monthly order summaries, with each month as a group row and its orders
 * as sub-rows. refreshView rebuilds the tree list from the shared EleAccBean_tmpOutterOrderList
 * singleton by pairing each Month with its order list, and then expands every group through the
 * base SecondListAdapter. The bind hooks read straight from dts by group and sub position. A tap
 * on an order row forwards that order object to the supplied Handler as message 20. The base class
 * decides which holder to create and calls these bind and click hooks.
 */
package com.tortalia.printseller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_tmpOutterOrderList;
import com.tortalia.printseller.bean.SecondListDataTree;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class EleAccAdapter_outterOrderList extends SecondListAdapter<EleAccAdapter_outterOrderList.GroupItemViewHolder, EleAccAdapter_outterOrderList.SubItemViewHolder> {

    private Context context;
    /**
     * Holds one tree node per month, in the order the singleton returns them; indexes into this
     * list are the parentPosition values used by the bind and click hooks.
     */
    private List<SecondListDataTree<EleAccBean_tmpOutterOrderList.Month, EleAccBean_tmpOutterOrderList.Month.Order>> dts = new ArrayList<>();
    /**
     * Set only by expand(int) and stays -1 until that is called.
     */
    private int expandIndex = -1;//一级展开的position
    private Handler handler;

    public EleAccAdapter_outterOrderList(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The singleton's month list must be filled before this call; until then dts stays empty and
     * the list shows nothing.
     */
    public void refreshView() {
        dts.clear();
        for (EleAccBean_tmpOutterOrderList.Month bean_month : EleAccBean_tmpOutterOrderList.instance().getMonthList()) {
            // The raw SecondListDataTree constructor is used, so the generic types are not checked
            // here; the month's own order list object becomes the sub-items.
            dts.add(new SecondListDataTree(bean_month, bean_month.getOrderList()));
        }
        notifyDataSetChanged();
        // Expanding right after the reload opens every month, so all orders are visible without
        // tapping a group.
        expand();
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_outter_order_list_item_fu, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        return new SubItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_outter_order_list_item_zi, parent, false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder vh, int position, boolean isExpand) {
        GroupItemViewHolder holder = (GroupItemViewHolder) vh;
        holder.tv_date.setText(dts.get(position).getGroupItem().getMonth());
        holder.tv_money.setText(dts.get(position).getGroupItem().getTotalMoney());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder vh, int position, int subposition) {
        SubItemViewHolder holder = (SubItemViewHolder) vh;
        // %S upper-cases the card mark, so mark "abc" with account "123" is shown as "ABC(123)".
        holder.tv_mkt_name.setText(String.format("%S(%s)", dts.get(position).getSubItems().get(subposition).getCardMark(), dts.get(position).getSubItems().get(subposition).getAccount()));
        holder.tv_date.setText(dts.get(position).getSubItems().get(subposition).getDate());
        holder.tv_money.setText(dts.get(position).getSubItems().get(subposition).getMoney());
        // A switch on a String compares with equals, so a null state throws NullPointerException
        // here. Codes 3 and 5 are shown in green, -1 and -2 share one label in red, and the other
        // listed codes are shown in yellow.
        switch (dts.get(position).getSubItems().get(subposition).getState()) {
            case "0":
                holder.tv_info.setText("待验证");
                holder.tv_info.setTextColor(Color.YELLOW);
                break;
            case "1":
                holder.tv_info.setText("待内转");
                holder.tv_info.setTextColor(Color.YELLOW);
                break;
            case "2":
                holder.tv_info.setText("内转中");
                holder.tv_info.setTextColor(Color.YELLOW);
                break;
            case "3":
                holder.tv_info.setText("已到账户");
                holder.tv_info.setTextColor(Color.GREEN);
                break;
            case "4":
                holder.tv_info.setText("已到账户,转出中");
                holder.tv_info.setTextColor(Color.YELLOW);
                break;
            case "5":
                holder.tv_info.setText("已到银行卡");
                holder.tv_info.setTextColor(Color.GREEN);
                break;
            case "-1":
                holder.tv_info.setText("已全额退款");
                holder.tv_info.setTextColor(Color.RED);
                break;
            case "-2":
                holder.tv_info.setText("已全额退款");
                holder.tv_info.setTextColor(Color.RED);
                break;
            case "-3":
                holder.tv_info.setText("转出失败");
                holder.tv_info.setTextColor(Color.YELLOW);
                break;
            // Any unlisted code, such as "7", shows the label prefix followed by the raw code. It
            // also restores the colour captured when the holder was built, because a recycled row
            // may still carry a colour from an earlier state.
            default:
                holder.tv_info.setText("状态：" + dts.get(position).getSubItems().get(subposition).getState());
                holder.tv_info.setTextColor(holder.infoDefaultColors);
                break;
        }
    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder parentViewHolder, int parentPosition) {
    }

    @Override
    public void onSubItemClick(SubItemViewHolder subItemViewHolder, int parentPosition, int subItemPosition) {
        // Sends the order object itself as the payload of message 20.
        HandlerUtils.sendMessage(handler, 20, dts.get(parentPosition).getSubItems().get(subItemPosition));
    }

    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_money;

        public GroupItemViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_fu_tv_date);
            tv_money = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_fu_tv_money);
        }
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_mkt_name, tv_money, tv_date, tv_info;
        /**
         * Text colours read from the layout before any bind changes them; the default branch uses
         * them to undo a colour left on a recycled row.
         */
        ColorStateList infoDefaultColors;

        public SubItemViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.act_eleacc_outter_order_list_item_zi_ll_item);
            tv_mkt_name = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_zi_tv_card);
            tv_money = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_zi_tv_money);
            tv_date = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_zi_tv_date);
            tv_info = (TextView) view.findViewById(R.id.act_eleacc_outter_order_list_item_zi_tv_info);
            infoDefaultColors = tv_info.getTextColors();
        }
    }

    /*
     * 父item的点击回调
     */
    public interface OnParentItemClickListener {
        void onParentClick(View view, int position);
    }

    /*
     * 设置子item的点击事件
     */
    public interface OnSubItemClickListener {
        void onChildClick(int parentPosition, int subItemPosition);
    }

    /**
     * Opens every group through the base class, then hands dts back so the flattened rows are
     * rebuilt.
     */
    public void expand() {
        expandAllItem();
        notifyNewData(dts);
    }

    /**
     * Records the parent position in expandIndex and opens only that group before the rows are
     * rebuilt.
     */
    public void expand(int position) {
        expandIndex = position;
        openParentItem(position);
        notifyNewData(dts);
    }

}
