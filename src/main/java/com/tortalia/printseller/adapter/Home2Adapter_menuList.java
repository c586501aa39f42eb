/*
 * Builds one row of a home-screen menu grid for each entry in the shared menu list held by
 * HomeBean_menuList. The owning screen calls refreshView to copy that list into the adapter and
 * redraw. For each row, getView reads the entry's id string and picks two things from it: the icon
 * drawable and what a tap does. A tap either opens a specific Activity through the stored Context
 * or shows a toast. Any id not matched by the chain gets a maintenance icon and a message asking
 * the user to update the app.
 */
package com.tortalia.printseller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.activity.AboutActivity_about;
import com.tortalia.printseller.activity.AccessActivity_record;
import com.tortalia.printseller.activity.BankActivity_list;
import com.tortalia.printseller.activity.CardActivity_main_list;
import com.tortalia.printseller.activity.CardActivity_reportTheLoss;
import com.tortalia.printseller.activity.CardActivity_vice_list;
import com.tortalia.printseller.activity.ContractActivity_show;
import com.tortalia.printseller.activity.DaiMaiActivity_list;
import com.tortalia.printseller.activity.ExtendActivity_etc;
import com.tortalia.printseller.activity.FeedBackActivity;
import com.tortalia.printseller.activity.FeiYongActivity_list;
import com.tortalia.printseller.activity.LoginActivity_changeMkt;
import com.tortalia.printseller.activity.MenuActivity_modify;
import com.tortalia.printseller.activity.NewSuYanActivity_GYSList;
import com.tortalia.printseller.activity.NewSuYanActivity_show;
import com.tortalia.printseller.activity.OrderActivity_waitPay;
import com.tortalia.printseller.activity.PanDianActivity;
import com.tortalia.printseller.activity.PoolActivity_apply;
import com.tortalia.printseller.activity.RecvMoneyActivity;
import com.tortalia.printseller.activity.ReportActivity_choose;
import com.tortalia.printseller.activity.SongLiActivity;
import com.tortalia.printseller.activity.SpanActivity_doSpan;
import com.tortalia.printseller.activity.SpareActivity_10019;
import com.tortalia.printseller.activity.TangYuActivity_arrearsList;
import com.tortalia.printseller.activity.TangYuQianKuanActivity_list;
import com.tortalia.printseller.activity.TextSizeActivity_show;
import com.tortalia.printseller.activity.WaterActivity_addWater;
import com.tortalia.printseller.activity.XingZhuanActivity;
import com.tortalia.printseller.activity.jinHuoActivity;
import com.tortalia.printseller.bean.HomeBean_menuList;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;

/**
 * A list adapter whose rows are driven entirely by a string menu id. Its row set stays empty until
 * refreshView is called. A new id only gets its own icon and tap target by adding a branch to the
 * chain in getView.
 */
public class Home2Adapter_menuList extends BaseAdapter {
    /**
     * The adapter's own copy of the menu entries. Positions passed to getCount, getItem and
     * getView index into this list, not into the shared HomeBean_menuList list.
     */
    private ArrayList<HomeBean_menuList.ListBean> mAl = new ArrayList<>();
    private Context mContext;
    private Handler mHandler;
    public Home2Adapter_menuList(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        // The list was just created and is already empty, so a new adapter reports zero rows until
        // refreshView copies data in.
        mAl.clear();
    }

    /**
     * Replaces the adapter's rows with the current contents of the shared menu list and asks the
     * attached view to redraw. Call it after the shared list changes; nothing else here reloads
     * it.
     */
    public void refreshView() {
        mAl.clear();
        // addAll copies the element references into mAl. Later additions to or removals from the
        // shared list stay invisible until the next refreshView. If the shared list is empty, the
        // grid becomes empty.
        mAl.addAll(HomeBean_menuList.instance().getList());
        // Without this call the attached AdapterView would keep showing the old row count and
        // views after mAl changed.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The row count follows mAl alone. For example, after a refresh that copies five entries,
        // the view asks for positions 0 to 4.
        return mAl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ListBean at that position. A position outside 0 to size minus one throws
        // IndexOutOfBoundsException from ArrayList.
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart. BaseAdapter's default
        // hasStableIds of false is left in place.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row view is inflated on each call and convertView is ignored. Because of that,
        // every icon and listener is set from scratch, and no listener can carry over from another
        // row. Passing null as the parent means the item layout's root does not get layout params
        // from the grid at inflate time.
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_home_2_menu_item, null);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.activity_home_2_menu_item_ll);
        TextView tv = (TextView) v.findViewById(R.id.activity_home_2_menu_item_tv);
        ImageView iv = (ImageView) v.findViewById(R.id.activity_home_2_menu_item_iv);
        // Marking the TextView selected is what lets a marquee ellipsize setting, if the item
        // layout uses one, scroll a long menu name.
        tv.setSelected(true);
        // The id and name come from the entry at this position in mAl. The id drives all the
        // branching below, while the name is shown as is.
        String id = mAl.get(position).getId();
        String name = mAl.get(position).getName();
        // The label is set before branching, so every row, including the fallback row, shows the
        // entry's name whatever its id.
        tv.setText(name);
        // menu id decides icon and click target
        if("10001".equals(id)) {       //银行卡管理
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_bakcard));
            // The tap handler goes on the inner LinearLayout found by id, not on the returned row
            // view v. The row therefore reacts only to taps that land within that layout.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting the Activity goes through the Context given to the constructor.
                    // Each branch builds a plain explicit Intent that carries no extras, so the
                    // target screen gets no data from the menu entry.
                    mContext.startActivity(new Intent().setClass(mContext, BankActivity_list.class));
                }
            });
        } else if("10002".equals(id)) {    //记录查询
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_consume));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, AccessActivity_record.class));
                }
            });
        } else if("10003".equals(id)) {   //副卡管理
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_fu_card));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, CardActivity_vice_list.class));
                }
            });
        } else if("10004".equals(id)) {       //欠款管理
            // This id shows a debt icon, but its tap only displays a toast instead of opening a
            // screen.
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_debt));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext, "欠款功能即将开放!敬请期待!");
                }
            });
        } else if("10005".equals(id)) {
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_origin));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, NewSuYanActivity_show.class));
                }
            });
        } else if("10006".equals(id)) {      //反馈列表
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_feedback));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, FeedBackActivity.class));
                }
            });
        } else if("10007".equals(id)) {      //关于
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_about));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, AboutActivity_about.class));
                }
            });
        } else if("10008".equals(id)) {     //待付款
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_wait_pay));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, OrderActivity_waitPay.class));
                }
            });
        } else if("10009".equals(id)) {     //查看主卡
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_show_main_card));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, CardActivity_main_list.class));
                }
            });
        } else if("10010".equals(id)) {     //泳池报名
            tv.setText(name);
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_show_pool));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, PoolActivity_apply.class));
                }
            });
        } else if("10011".equals(id)){
            tv.setText(name);
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_origin));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, NewSuYanActivity_GYSList.class));
                }
            });
        } else if("10012".equals(id)){      //挂失
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_lose));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, CardActivity_reportTheLoss.class));
                }
            });
        } else if("10013".equals(id)) {      //扫码支付
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_menu_scan));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext, "扫码支付即将开放!敬请期待!");
                }
            });
        } else if("10014".equals(id)) {     //字体大小
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_textsize));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, TextSizeActivity_show.class));
                }
            });
        } else if("10015".equals(id)) { //切换市场
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_changemarket));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, LoginActivity_changeMkt.class));
                }
            });
        } else if("10016".equals(id)) { //查看/调整菜单
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_menu_icon));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, MenuActivity_modify.class));
                }
            });
        } else if("10017".equals(id)) {
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_show_etc));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, ExtendActivity_etc.class));
                }
            });
        } else if("10018".equals(id)) { //span
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_span_mkt));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, SpanActivity_doSpan.class));
                }
            });
        } else if("10019".equals(id)) {
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.logo));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, SpareActivity_10019.class));
                }
            });
        } else if("10020".equals(id)){ //进货
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_jinhuo));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, jinHuoActivity.class));
                }
            });
        } else if("10021".equals(id)){ //盘点
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_pandian));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, PanDianActivity.class));
                }
            });
        } else if("10022".equals(id)){
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_xingzhuan));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, XingZhuanActivity.class));
                }
            });
        } else if("10023".equals(id)){ //盈利分析
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_yingli));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext,"即将开放!敬请期待!");
                }
            });
        } else if("10024".equals(id)){ //配送
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_peisong));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext,"即将开放!敬请期待!");
                }
            });
        } else if("10025".equals(id)){
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_weiyang));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext,"即将开放!敬请期待!");
                }
            });
        } else if("10027".equals(id)){// 补水
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_add_water));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, WaterActivity_addWater.class));
                }
            });
        } else if("10028".equals(id)) {  // 送礼
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_liwu));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, SongLiActivity.class));
                }
            });
        } else if("10031".equals(id)) { // 塘鱼 欠款单
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_debt));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, TangYuQianKuanActivity_list.class));
                }
            });
        } else if("10032".equals(id)) {// 费用
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_feiyong));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, FeiYongActivity_list.class));
                }
            });
        } else if("10033".equals(id)) {
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_daimai));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, DaiMaiActivity_list.class));
                }
            });
        } else if("10034".equals(id)) {// 报表
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_baobiao));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, ReportActivity_choose.class));
                }
            });
        } else if("10035".equals(id)) {//收银
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_shouyin));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, RecvMoneyActivity.class));
                }
            });
        } else if("10036".equals(id)) {//塘鱼 欠款单
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_debt));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, TangYuActivity_arrearsList.class));
                }
            });
        } else if("10037".equals(id)) {//合同
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_contract));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent().setClass(mContext, ContractActivity_show.class));
                }
            });
        } else {
            iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.home_left_maintain));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.StartToast(mContext, "请将程序更新至最新版本,才可以使用此功能!");
                }
            });
        }
        // The returned row holds the name, the icon chosen by id, and the listener set on its
        // inner layout. Because the view is rebuilt on every call, these always match the entry
        // currently at this position.
        return v;
    }
}
