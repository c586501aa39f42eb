/*
 * Process-wide singleton holding a single url string that starts empty. instance() creates it
 * lazily, and clear() replaces it with a fresh holder, which leaves earlier references on the old
 * url.
 */
package com.tortalia.printseller.bean;

public class ContractBean_show {
    private static final String TAG = ContractBean_show.class.getSimpleName();

    private static ContractBean_show mContractBean_show;

    /**
     * Stays empty until setUrl is called on the current instance.
     */
    private String url = "";

    private ContractBean_show() {
    }

    public static ContractBean_show instance() {
        if (mContractBean_show == null) {
            synchronized (ContractBean_show.class) {
                if (mContractBean_show == null) {
                    mContractBean_show = new ContractBean_show();
                }
            }
        }
        return mContractBean_show;
    }

    public void clear() {
        mContractBean_show = new ContractBean_show();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
