/*
 * Drives pull-to-refresh and load-more for a day-by-day order list. Refresh clears the shared
 * PrintBean_allDay_consume data and queries from the current time; load-more queries from the next
 * date that bean reports. Each query goes through a manager singleton chosen by the static
 * mQueryMode. The handler and three message codes are passed with it: OK, error, and a no-data
 * code that differs between refresh and load-more, so the handler can tell which gesture produced
 * an empty result. Results reach the caller only through those handler messages.
 */
package com.tortalia.printseller.listener;

import android.content.Context;
import android.os.Handler;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PrintManager_day_consume;
import com.tortalia.printseller.data.PrintManager_getSomeOrder;
import com.tortalia.printseller.dialog.LoadingDialog;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.view.MyPullToRefreshLayout;

public class PrintListener_refresh implements MyPullToRefreshLayout.OnRefreshListener {
    private Context mContext;
    private Handler mHandler;
    private LoadingDialog mLoadingDialog;
    /**
     * Static, so every instance sees one shared mode. 0 selects the consume query; 1, 2 and 3
     * select the other query with filter "0", "1" or "2"; any other value falls back to "1".
     */
    public static int mQueryMode;//查询模式
    private int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH;
    private int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE;
    private int HANDLER_QUERY_RECORD_DAY_OK;
    private int HANDLER_QUERY_RECORD_DAY_ERR;
    public PrintListener_refresh(Context context,Handler handler,LoadingDialog loadingDialog,int HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH,int HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE,int HANDLER_QUERY_RECORD_DAY_OK,int HANDLER_QUERY_RECORD_DAY_ERR){
        this.mContext=context;
        this.mHandler=handler;
        this.mLoadingDialog=loadingDialog;
        this.HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH=HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH;
        this.HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE=HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE;
        this.HANDLER_QUERY_RECORD_DAY_OK=HANDLER_QUERY_RECORD_DAY_OK;
        this.HANDLER_QUERY_RECORD_DAY_ERR=HANDLER_QUERY_RECORD_DAY_ERR;
    }
    @Override
    public void onRefresh( MyPullToRefreshLayout pullToRefreshLayout) {
        // The shared list starts empty before this query's results arrive.
        PrintBean_allDay_consume.instance().clear();
        queryDayOrder_day(DataUtil.getYDMHMS(),HANDLER_QUERY_RECORD_DAY_NO_DATA_REFRESH);
    }

    @Override
    public void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout) {
        // Continues from the bean's next query date and leaves data already loaded in place.
        queryDayOrder_day(PrintBean_allDay_consume.instance().getNextQueryDate(),HANDLER_QUERY_RECORD_DAY_NO_DATA_LOAD_MORE);
    }
    private void queryDayOrder_day(String date,int HANDLER_QUERY_RECORD_DAY_NO_DATA){
        SafeBean safeBean=SafeBean.instance();
        if(mQueryMode==0){
            // The code array is ordered OK, error, no-data. Mode 0 sends six strings, while the
            // other branches send five.
            PrintManager_day_consume.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA},new String[]{UserBean.instance().getUUID(),safeBean.getUserBeanType(), "1", "1", date,""});
        }else if(1==mQueryMode){
            PrintManager_getSomeOrder.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA},new String[]{UserBean.instance().getUUID(),safeBean.getUserBeanType(), "1", date,"0"});
        }else if(2==mQueryMode){
            PrintManager_getSomeOrder.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA},new String[]{UserBean.instance().getUUID(),safeBean.getUserBeanType(), "1", date,"1"});
        }else if(3==mQueryMode){
            PrintManager_getSomeOrder.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA},new String[]{UserBean.instance().getUUID(),safeBean.getUserBeanType(), "1", date,"2"});
        }else{
            PrintManager_getSomeOrder.instance().execute_http_post(mHandler,new int[]{HANDLER_QUERY_RECORD_DAY_OK,HANDLER_QUERY_RECORD_DAY_ERR,HANDLER_QUERY_RECORD_DAY_NO_DATA},new String[]{UserBean.instance().getUUID(),safeBean.getUserBeanType(), "1", date,"1"});
        }

    }
}
