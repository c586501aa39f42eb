/*
 * Process-wide holder for one content string, empty until set. After clear(), the next instance()
 * call returns a new object whose content is empty again.
 */
package com.tortalia.printseller.bean;

public class UserAgreeBean_uA {
    private static final String TAG = "UserAgreeBean_uA";
    private static UserAgreeBean_uA mUserAgreeBean_uA = null;
    private UserAgreeBean_uA() {}
    public static UserAgreeBean_uA instance(){
        if (mUserAgreeBean_uA == null){
            synchronized (UserAgreeBean_uA.class){
                if (mUserAgreeBean_uA == null){
                    mUserAgreeBean_uA = new UserAgreeBean_uA();
                }
            }
        }
        return mUserAgreeBean_uA;
    }
    public void clear(){
        mUserAgreeBean_uA = new UserAgreeBean_uA();
    }

    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
