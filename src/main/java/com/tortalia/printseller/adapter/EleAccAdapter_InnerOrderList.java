/*
 * Shows inner-transfer orders grouped by month in a two-level RecyclerView list built on
 * SecondListAdapter. Each month is a group row with its total money, and that month's orders are
 * its sub rows. refreshView rebuilds the month trees from the EleAccBean_tmpInnerOrderList
 * singleton, notifies, and then expands every group, so all orders are visible after each refresh.
 * Sub rows show the market name with card number, date, amount and a state label coloured by
 * state. Tapping a sub row sends its order object to the supplied Handler through HandlerUtils
 * with what value -20.
 */
package com.tortalia.printseller.adapter;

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
import com.tortalia.printseller.bean.EleAccBean_tmpInnerOrderList;
import com.tortalia.printseller.bean.SecondListDataTree;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子账户 内转订单列表 的 adapter
 */
public class EleAccAdapter_InnerOrderList
        extends SecondListAdapter<EleAccAdapter_InnerOrderList.GroupItemViewHolder, EleAccAdapter_InnerOrderList.SubItemViewHolder> {

    private Context context;
    /**
     * One tree per month: the Month is the group item and its order list is the sub item list.
     */
    private List<SecondListDataTree<EleAccBean_tmpInnerOrderList.Month,EleAccBean_tmpInnerOrderList.Month.Order>> dts = new ArrayList<>();
    /**
     * Position last passed to expand(int); stays -1 until that is called.
     */
    private int expandIndex = -1;
    private Handler handler;

    public EleAccAdapter_InnerOrderList(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void refreshView(){
        // Clears first so each refresh holds exactly one tree per month of the singleton's current
        // list.
        dts.clear();
        for (EleAccBean_tmpInnerOrderList.Month month: EleAccBean_tmpInnerOrderList.instance().getMonthList()){
            dts.add(new SecondListDataTree<>(month,month.getOrderList()));
        }
        notifyDataSetChanged();
        // Expands every month, so a refresh always ends with all orders shown, whatever was
        // collapsed before.
        expand();
    }

    /**
     * 返回一个group的ViewHolder.
     * 设置好了布局文件, 返回view
     *
     * @param parent 直接传递parent即可
     * @return GroupViewHolder
     */
    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        // Inflates with the parent but attachToRoot false, so the RecyclerView attaches the view
        // itself while the parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_inner_order_list_item_fu,parent, false);
        return new GroupItemViewHolder(view);
    }

    /**
     * 返回一个child的ViewHolder.
     * 设置好布局文件,返回viewholder .数据绑定在 onSubItemBindViewHolder 中处理
     *
     * @param parent 直接传递parent即可
     */
    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        // Built the same way as the group view; the texts are filled later in
        // onSubItemBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_eleacc_inner_order_list_item_zi, parent, false);
        return new SubItemViewHolder(view);
    }

    /**
     * 将group条目数据填充.
     *
     * @param groupViewHolder view holder
     * @param groupPosition   which group
     * @param isExpand        group isExpand or not
     */
    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder groupViewHolder, int groupPosition, boolean isExpand) {
        GroupItemViewHolder holder = (GroupItemViewHolder) groupViewHolder;
        // The month label and total come straight from the group's Month item.
        holder.tv_date.setText(dts.get(groupPosition).getGroupItem().getMonth());
        holder.tv_money.setText(dts.get(groupPosition).getGroupItem().getTotalMoney());
    }

    @Override
    public void onGroupItemClick(Boolean aBoolean, GroupItemViewHolder viewHolder, int position) {
    }
    /**
     * 将子条目数据填充.
     *
     * @param holder view holder
     * @param groupPosition  which group
     * @param childPosition  that position in the group
     */
    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        SubItemViewHolder holder2 = (SubItemViewHolder)holder;
        // %S upper-cases the market name while %s leaves the card number as is; market "abc" with
        // card "123" shows "ABC(123)".
        holder2.tv_mkt_name.setText(String.format("%S(%s)",dts.get(groupPosition).getSubItems().get(childPosition).getMktName(),dts.get(groupPosition).getSubItems().get(childPosition).getCardNum()));
        holder2.tv_date.setText(dts.get(groupPosition).getSubItems().get(childPosition).getDate());
        holder2.tv_money.setText(dts.get(groupPosition).getSubItems().get(childPosition).getMoney());
        // The state is matched as a string, so a null state would throw NullPointerException.
        // States "-1" and "-2" share the same red label.
        switch (dts.get(groupPosition).getSubItems().get(childPosition).getState()){

            case "1": //待内转
                holder2.tv_info.setText("待内转");
                holder2.tv_info.setTextColor(Color.YELLOW);
                break;
            case "2": //内转中
                holder2.tv_info.setText("内转中");
                holder2.tv_info.setTextColor(Color.YELLOW);
                break;
            // Only states "3" and "5" are green; the other named states apart from the refunds are
            // yellow, including "-3".
            case "3": //已到账户
                holder2.tv_info.setText("已到账户");
                holder2.tv_info.setTextColor(Color.GREEN);
                break;
            case "-1": //已全额退款
                holder2.tv_info.setText("已全额退款");
                holder2.tv_info.setTextColor(Color.RED);
                break;
            case "-2": //已全额退款
                holder2.tv_info.setText("已全额退款");
                holder2.tv_info.setTextColor(Color.RED);
                break;
            case "4": //已到账户，转出中
                holder2.tv_info.setText("已到账户,转出中");
                holder2.tv_info.setTextColor(Color.YELLOW);
                break;

            case "5": //已到银行卡
                holder2.tv_info.setText("已到银行卡");
                holder2.tv_info.setTextColor(Color.GREEN);
                break;
            case "0": //待验证
                holder2.tv_info.setText("待验证");
                holder2.tv_info.setTextColor(Color.YELLOW);
                break;
            case "-3": //转出失败
                holder2.tv_info.setText("转出失败");
                holder2.tv_info.setTextColor(Color.YELLOW);
                break;
            // Any other state shows its raw code after "状态：". It also restores the colour captured
            // when the holder was made, since a reused holder may still carry yellow, green or red
            // from an earlier order.
            default:
                holder2.tv_info.setText("状态："+dts.get(groupPosition).getSubItems().get(childPosition).getState());
                holder2.tv_info.setTextColor(holder2.infoDefaultColors);
                break;
        }
    }

    @Override
    public void onSubItemClick(SubItemViewHolder subItemViewHolder, int groupPosition, int childPosition) {
        // Sends the Order object itself, not its position, with what value -20.
        HandlerUtils.sendMessage(handler, -20,dts.get(groupPosition).getSubItems().get(childPosition));
    }

    /**
     * Opens every group through the inherited expandAllItem, then passes dts to notifyNewData so
     * the base class receives the current trees.
     */
    public void expand() {
        expandAllItem();
        notifyNewData(dts);
    }

    /**
     * Opens only the group at position and records it in expandIndex before passing dts to
     * notifyNewData.
     */
    public void expand(int position) {
        expandIndex = position;
        openParentItem(position);
        notifyNewData(dts);
    }

    public interface OnSubItemClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public interface OnParentItemClickListener {
        void onParentClick(View view, int index);
    }


    /**
     * Holds the month row's date and total views, looked up once when the holder is made.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date,tv_money;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_fu_tv_date);
            tv_money = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_fu_tv_money);
        }
    }

    /**
     * Holds a sub row's views and the info text's original colours.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mkt_name,tv_date,tv_money,tv_info;
        ColorStateList infoDefaultColors;
        LinearLayout ll_item;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.act_eleacc_inner_order_list_item_zi_ll_item);
            tv_mkt_name = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_zi_tv_mkt_name);
            tv_money = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_zi_tv_money);
            tv_date = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_zi_tv_date);
            tv_info = itemView.findViewById(R.id.act_eleacc_inner_order_list_item_zi_tv_info);
            // Captured here, before any binding sets a colour, so the default state case can put
            // the layout's own colour back.
            infoDefaultColors = tv_info.getTextColors();
        }
    }
}
