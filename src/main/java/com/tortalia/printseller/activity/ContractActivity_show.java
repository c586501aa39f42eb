/*
 * Fetches the user's contract link, opens it in an outside viewer, and closes itself when the user
 * returns. getContract runs once from myInitData. On HANDLER_GET_CONTRACT an empty URL only shows
 * a tip; any other URL is launched with a VIEW intent. The canExit flag, set by that result, makes
 * the next myOnResume finish the activity.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ContractBean_show;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ContractManager_show;
import com.tortalia.printseller.utils.TipsUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ContractActivity_show extends BaseActivity {
    private final int HANDLER_GET_CONTRACT = 1;
    private TitleBar titleBar;
    private boolean canExit = false;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            // -1 is the error code paired with HANDLER_GET_CONTRACT in getContract, and msg.obj
            // carries the text shown.
            case -1:
                TipsUtils.simpleTips(this,msg.obj.toString());
                break;
            case HANDLER_GET_CONTRACT:
                // The flag is set before either branch runs, so the next myOnResume call finishes
                // the screen whether a link was opened or only the tip was shown.
                canExit = true;
                // The empty-string check is the only test on the URL. Any other value goes to
                // Uri.parse and startActivity as it is.
                if("".equals(ContractBean_show.instance().getUrl())) {
                    TipsUtils.simpleTips(this,"您还未签约合同");
                }else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(ContractBean_show.instance().getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_tangyu_arrearslist);
    }

    @Override
    public void myInitView() {
        titleBar = findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> finish());
        titleBar.setTitle("电子合同");
    }

    @Override
    public void myInitData() {
        getContract();
    }

    @Override
    public void myOnResume() {
        // The flag is cleared before finish(), so a resume that comes before a result does
        // nothing.
        if (canExit) {
            canExit = false;
            finish();
        }
    }

    private void getContract() {
        mLoadingDialog.show();
        ContractManager_show.instance().execute_http_post(mHandler,new int[]{HANDLER_GET_CONTRACT,-1},new String[]{
                UserBean.instance().getUUID()
        });
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {

    }
}
