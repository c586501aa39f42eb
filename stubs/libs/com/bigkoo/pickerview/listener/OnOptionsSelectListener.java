// Stand-in for PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener): told the
// chosen index of each level when the options picker's "确定" is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
