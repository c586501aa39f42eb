package com.tortalia.printseller.bean;

/**
 * Single shared holder for one url string, which starts as "". clear() replaces the instance, so
 * references taken earlier keep the old url.
 */
public class ContractBean_show {
    private static final String TAG = ContractBean_show.class.getSimpleName();

    private static ContractBean_show mFeiYongBean_list;

    private String url = "";

    private ContractBean_show() {
    }

    public static ContractBean_show instance() {
        if (mFeiYongBean_list == null) {
            synchronized (ContractBean_show.class) {
                if (mFeiYongBean_list == null) {
                    mFeiYongBean_list = new ContractBean_show();
                }
            }
        }
        return mFeiYongBean_list;
    }

    public void clear() {
        mFeiYongBean_list = new ContractBean_show();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
